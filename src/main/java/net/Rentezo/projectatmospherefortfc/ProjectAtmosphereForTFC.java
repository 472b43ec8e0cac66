/*
 * Mod entry point that connects Project Atmosphere to TerraFirmaCraft and keeps a per-server
 * calendar tracker polled from the server tick. The constructor registers common setup on the mod
 * bus, this instance's event handlers on the Forge bus, and the COMMON config. Common setup
 * installs the TFC season delegate only when the needed mods are present. Server start creates a
 * fresh CalendarTracker and stop drops it, so season checks run only while a server is up, once
 * every 20 end-phase ticks.
 */
package net.Rentezo.projectatmospherefortfc;

import com.mojang.logging.LogUtils;

import net.Rentezo.projectatmosphere.seasons.SeasonTimeHelper;
import net.Rentezo.projectatmospherefortfc.event.CalendarTracker;
import net.Rentezo.projectatmospherefortfc.seasons.TfcSeasonDelegate;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(ProjectAtmosphereForTFC.MOD_ID)
public final class ProjectAtmosphereForTFC {

    public static final String MOD_ID = "projectatmospherefortfc";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Null before the first server start and after each stop; onServerTick treats null as "no
     * server running".
     */
    private CalendarTracker calendarTracker;
    /**
     * Counts end-phase ticks since the last season check; reset on each check, start and stop so a
     * new server begins from zero.
     */
    private int seasonCheckCounter;

    public ProjectAtmosphereForTFC() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::onCommonSetup);
        // Subscribes the @SubscribeEvent instance methods below, so this object must be the one
        // Forge constructs.
        MinecraftForge.EVENT_BUS.register(this);
        FMLJavaModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        // Deferred through enqueueWork instead of running directly inside the parallel setup
        // handler.
        event.enqueueWork(this::registerSeasonDelegate);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        this.calendarTracker = new CalendarTracker();
        this.seasonCheckCounter = 0;
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        this.calendarTracker = null;
        this.seasonCheckCounter = 0;
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // The START phase is skipped so the counter advances once per tick, and a null tracker
        // means no server is running.
        if (event.phase != TickEvent.Phase.END || this.calendarTracker == null) {
            return;
        }

        this.seasonCheckCounter++;
        // Check every 20 ticks (one second).
        if (this.seasonCheckCounter >= 20) {
            // With the counter starting at 0, ticks 1 to 19 only increment it and tick 20 runs the
            // check and resets it, giving one check per 20 ticks.
            this.calendarTracker.checkSeasonChange(event.getServer().m_129783_());
            this.seasonCheckCounter = 0;
        }
    }

    private void registerSeasonDelegate() {
        ModList modList = ModList.get();
        // Registers only when both projectatmosphere and tfc are loaded and sereneseasons is not.
        if (!modList.isLoaded("projectatmosphere") || !modList.isLoaded("tfc") || modList.isLoaded("sereneseasons")) {
            return;
        }

        try {
            SeasonTimeHelper.setDelegate(new TfcSeasonDelegate());
            LOGGER.info("Registered TerraFirmaCraft season delegate for Project Atmosphere.");
        } catch (Exception e) {
            LOGGER.warn("Failed to register TerraFirmaCraft season delegate; keeping default season provider.", e);
        }
    }
}
