/*
 * Stand-in for the game's server: an overworld, and the lifecycle and tick events the real server posts on
 * the Forge bus.
 */
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class MinecraftServer {

    private final ServerLevel overworld = new ServerLevel();

    /** overworld */
    public ServerLevel m_129783_() {
        return this.overworld;
    }

    public void start() {
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /** One server tick: the START and END tick events around the level's day time moving on. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        this.overworld.setDayTime(this.overworld.m_46468_() + 1);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
    }
}
