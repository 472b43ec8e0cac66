/* Stand-in for Forge's event posted while the server stops. */
package net.minecraftforge.event.server;

public class ServerStoppingEvent {
}
