/* Stand-in for Forge's tick events; only the server's. */
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;

/**
 * Tick events carry their phase, and the server's also carries its server.
 */
public abstract class TickEvent {

    public enum Phase { START, END }

    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ServerTickEvent extends TickEvent {

        private final MinecraftServer server;

        public ServerTickEvent(Phase phase, MinecraftServer server) {
            super(phase);
            this.server = server;
        }

        public MinecraftServer getServer() {
            return this.server;
        }
    }
}
