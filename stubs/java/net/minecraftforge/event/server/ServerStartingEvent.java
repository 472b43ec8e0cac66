/* Stand-in for Forge's event posted while the server starts. */
package net.minecraftforge.event.server;

public class ServerStartingEvent {
}
