/*
 * The start: does the game's part around the mod (woven by the loader's mixin agent), sets the world's state,
 * and prints what each of the mod's jobs gives.
 */
package host;

import java.util.Arrays;

import dev.nonamecrackers2.simpleclouds.common.world.CloudManager;
import net.Rentezo.projectatmosphere.manager.AtmosphereManager;
import net.Rentezo.projectatmosphere.manager.ForecastOrchestrator;
import net.Rentezo.projectatmosphere.modules.core.WindVector;
import net.Rentezo.projectatmosphere.modules.temperature.config.BiomeTempConfig;
import net.Rentezo.projectatmosphere.modules.temperature.util.TemperatureGenerator;
import net.Rentezo.projectatmosphere.seasons.SeasonTimeHelper;
import net.Rentezo.projectatmospherefortfc.ProjectAtmosphereForTFC;
import net.dries007.tfc.util.EnvironmentHelpers;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.ICalendar;
import net.dries007.tfc.util.climate.OverworldClimateModel;
import net.dries007.tfc.world.chunkdata.ChunkData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public final class Example {

    private static final int DAYS_IN_MONTH = 8;

    private Example() {}

    public static void main(String[] args) throws ReflectiveOperationException {
        GameHost.loadMod(ProjectAtmosphereForTFC.class, "projectatmosphere", "tfc");

        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = server.m_129783_();
        BlockPos open = new BlockPos(100, 80, -40);
        BlockPos roofed = new BlockPos(100, 70, -41);
        overworld.setColumnTop(100, -41, 76);
        ChunkData.get(overworld, open).setClimate(14F, 180F);
        CloudManager.get(overworld).setRainLevel(0.6F);
        AtmosphereManager.isInitialGenerationDone = true;
        ForecastOrchestrator.setCurrent(18.5F, new WindVector(10F, (float) (Math.PI / 3)));
        ResourceLocation biome = new ResourceLocation("tfc", "plains");
        BiomeTempConfig.configure(biome, BiomeTempConfig.Season.AUTUMN,
                new BiomeTempConfig.Range(8F, 16F), new BiomeTempConfig.DailyRange(9F, 19F, 2F, 26F));

        ClientLevel clientLevel = new ClientLevel();
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = clientLevel;
        minecraft.f_91063_.m_109153_().setPosition(new Vec3(12.5, 90, 7.5));
        CloudManager.get(clientLevel).setRainLevel(0.35F);

        // The calendar runs from 50 ticks before autumn (September) to 50 after it.
        long autumn = 8 * DAYS_IN_MONTH * ICalendar.TICKS_IN_DAY;
        Calendars.SERVER.set(autumn - 50, DAYS_IN_MONTH);
        server.start();
        for (long tick = -50; tick < 50; tick++) {
            Calendars.SERVER.set(autumn + tick, DAYS_IN_MONTH);
            server.tick();
        }

        OverworldClimateModel climate = new OverworldClimateModel();
        long now = Calendars.SERVER.getCalendarTicks();
        System.out.println("season:             " + SeasonTimeHelper.snapshot(overworld));
        System.out.println("season turns:       " + AtmosphereManager.seasonChanges);
        System.out.println("TFC temperature:    " + climate.getTemperature(overworld, open, ChunkData.get(overworld, open), now, DAYS_IN_MONTH));
        System.out.println("TFC wind:           " + climate.getWindVector(overworld, open, now));
        System.out.println("rain, open sky:     " + EnvironmentHelpers.isRainingOrSnowing(overworld, open));
        System.out.println("rain, under a roof: " + EnvironmentHelpers.isRainingOrSnowing(overworld, roofed));
        System.out.println("rain on screen:     " + clientLevel.getRainLevel(1F));
        System.out.println("forecast {min, max}: " + Arrays.deepToString(TemperatureGenerator.generateWeekForecast(overworld, open, biome)));
        server.stop();
    }
}
