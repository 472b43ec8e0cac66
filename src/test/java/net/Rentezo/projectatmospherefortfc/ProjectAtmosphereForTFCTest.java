/*
 * Drives the TFC compatibility mod through the game and TFC classes as woven by the mixin agent,
 * and checks each bridge it builds: seasons read from TFC's calendar and reported to
 * AtmosphereManager, TFC temperature and wind taken from ForecastOrchestrator, TFC rain and
 * on-screen rain taken from the clouds, and the week forecast built from TFC chunk climate. Every
 * test starts from setUp, which loads the mod afresh and resets the static flags of
 * AtmosphereManager and ForecastOrchestrator that would otherwise carry over between tests.
 * tearDown takes the mod off the event bus again. The nested classes hold the edge cases of each
 * bridge and reuse the outer fields and helpers.
 */
package net.Rentezo.projectatmospherefortfc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.nonamecrackers2.simpleclouds.common.world.CloudManager;
import host.GameHost;
import net.Rentezo.projectatmosphere.manager.AtmosphereManager;
import net.Rentezo.projectatmosphere.manager.ForecastOrchestrator;
import net.Rentezo.projectatmosphere.modules.core.WindVector;
import net.Rentezo.projectatmosphere.modules.temperature.config.BiomeTempConfig;
import net.Rentezo.projectatmosphere.modules.temperature.util.TemperatureGenerator;
import net.Rentezo.projectatmosphere.seasons.SeasonSnapshot;
import net.Rentezo.projectatmosphere.seasons.SeasonStage;
import net.Rentezo.projectatmosphere.seasons.SeasonTimeHelper;
import net.Rentezo.projectatmospherefortfc.seasons.TfcSeasonDelegate;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** Runs with the loader's mixin agent (surefire argLine), so TFC's and the game's classes are woven as in the game. */
class ProjectAtmosphereForTFCTest {

    /**
     * Days per month passed to every Calendars.SERVER.set call, so a year is 12 months of 8 days;
     * the season tests build their expected lengths and progress from it.
     */
    static final int DAYS = 8;
    /** The first tick of September, when summer turns to fall. */
    static final long AUTUMN = 8 * DAYS * ICalendar.TICKS_IN_DAY;

    /**
     * JUnit makes a new instance for each test, nested ones included, so every test gets its own
     * server, level and position.
     */
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.m_129783_();
    final BlockPos pos = new BlockPos(8, 70, 8);
    /**
     * An unconfigured biome for the forecast tests; only aConfiguredClampAndRangeBoundTheDays
     * configures one of its own.
     */
    final ResourceLocation biome = new ResourceLocation("tfc", "plains");
    final OverworldClimateModel climate = new OverworldClimateModel();
    /**
     * The loaded mod instance, kept so tearDown and the sereneseasons test can take it off the
     * event bus.
     */
    Object mod;

    @BeforeEach
    void setUp() throws ReflectiveOperationException {
        // Cleared before loading, so any delegate seen afterwards is the one this load installed;
        // noDelegateWhenSereneSeasonsIsLoaded relies on that.
        SeasonTimeHelper.setDelegate(null);
        // 100 ticks before AUTUMN, the calendar is still in the last summer month.
        Calendars.SERVER.set(AUTUMN - 100, DAYS);
        mod = GameHost.loadMod(ProjectAtmosphereForTFC.class, "projectatmosphere", "tfc");
        // Set after loading and reset every time because these flags are static; readiness on and
        // no regeneration let the atmosphere values through.
        AtmosphereManager.isInitialGenerationDone = true;
        AtmosphereManager.seasonChanges = 0;
        ForecastOrchestrator.setRegenerating(false);
        // Speed 10 at angle 0 scales by 10 / 20 to the wind (0.5, 0) that several assertions
        // compare against.
        ForecastOrchestrator.setCurrent(21F, new WindVector(10F, 0F));
        // Chunk climate (12, 150); the forecast tests expect an 8-degree daily span from it, and 4
        // from (25, 300).
        ChunkData.get(level, pos).setClimate(12F, 150F);
    }

    @AfterEach
    void tearDown() {
        // Without this the earlier mod instance would stay subscribed alongside the next test's.
        MinecraftForge.EVENT_BUS.unregister(mod);
    }

    /**
     * Always asks at the AUTUMN time, so the answer depends on the level passed and the shared
     * static state, not on the running calendar.
     */
    float temperature(Level reader) {
        return climate.getTemperature(reader, pos, ChunkData.get(reader, pos), AUTUMN, DAYS);
    }

    Vec2 wind(Level reader) {
        return climate.getWindVector(reader, pos, AUTUMN);
    }

    /** TFC's own wind here: what it gives while the atmosphere mod has nothing to say. */
    Vec2 tfcWind() {
        // With readiness off TFC answers with its own wind; the flag is restored so later calls
        // see the atmosphere again.
        AtmosphereManager.isInitialGenerationDone = false;
        Vec2 own = wind(level);
        AtmosphereManager.isInitialGenerationDone = true;
        return own;
    }

    /**
     * The calendar is set before each server tick, so ticks run at calendarStart up to
     * calendarStart + ticks - 1; runTicks(200, AUTUMN - 100) enters autumn on its 101st tick.
     */
    void runTicks(int ticks, long calendarStart) {
        for (int tick = 0; tick < ticks; tick++) {
            Calendars.SERVER.set(calendarStart + tick, DAYS);
            server.tick();
        }
    }

    @Test
    void loadRegistersTheCommonConfig() {
        // The load must hand over Config.SPEC itself, the same object, as the COMMON config.
        assertSame(Config.SPEC, FMLJavaModLoadingContext.get().getConfigs().get(ModConfig.Type.COMMON));
    }

    @Test
    void seasonsComeFromTheTfcCalendar() {
        // Three days into September: month 8 plus 3 of 8 days, over 12 months, gives a progress of
        // 8.375 / 12, about 0.698.
        Calendars.SERVER.set(AUTUMN + 3 * ICalendar.TICKS_IN_DAY, DAYS);
        SeasonSnapshot season = SeasonTimeHelper.snapshot(level);
        assertEquals(SeasonStage.AUTUMN, season.stage());
        assertEquals(new ResourceLocation("projectatmospherefortfc", "season"), season.id());
        assertEquals((8 + 3F / DAYS) / 12, season.progress(), 1e-5);
    }

    @Test
    void aSeasonTurnIsReportedOnce() {
        // Once the server has started, the 200 ticks cross the summer-to-autumn boundary once, so
        // exactly one turn may be counted.
        server.start();
        runTicks(200, AUTUMN - 100);
        assertEquals(1, AtmosphereManager.seasonChanges);
    }

    @Test
    void tfcTemperatureIsTheAtmosphereTemperature() {
        assertEquals(21F, temperature(level));
    }

    @Test
    void tfcWindIsTheAtmosphereWindScaledBySpeedOver20() {
        // Angle π/2 points along y: (cos, sin) × 10 / 20 gives (0, 0.5), within float rounding of
        // cos.
        ForecastOrchestrator.setCurrent(21F, new WindVector(10F, (float) (Math.PI / 2)));
        Vec2 wind = wind(level);
        assertEquals(0F, wind.x(), 1e-6);
        assertEquals(0.5F, wind.y(), 1e-6);
    }

    @Test
    void tfcRainFollowsTheCloudsAndTheSky() {
        // The clouds decide, not the level: 0.5 from the clouds rains, while level rain 1 with
        // clouds at 0 stays dry.
        CloudManager.get(level).setRainLevel(0.5F);
        assertTrue(EnvironmentHelpers.isRainingOrSnowing(level, pos));
        CloudManager.get(level).setRainLevel(0F);
        level.setRainLevel(1F);
        assertFalse(EnvironmentHelpers.isRainingOrSnowing(level, pos));
    }

    @Test
    void rainOnScreenIsTheCloudRainAtTheCamera() {
        // A client level placed in f_91073_ reports its cloud rain;
        // onlyThePlayersLevelIsSampledOnScreen shows one not placed there reports 0.
        ClientLevel client = new ClientLevel();
        Minecraft.m_91087_().f_91073_ = client;
        Minecraft.m_91087_().f_91063_.m_109153_().setPosition(new Vec3(1, 90, 2));
        CloudManager.get(client).setRainLevel(0.35F);
        assertEquals(0.35F, client.getRainLevel(1F));
    }

    @Test
    void forecastGivesSevenDaysFromTfcClimate() {
        // Seven {min, max} pairs; with chunk climate (12, 150) each day's max lies 8 above its
        // min.
        float[][] week = TemperatureGenerator.generateWeekForecast(level, pos, biome);
        assertEquals(7, week.length);
        for (float[] day : week) {
            assertEquals(8F, day[1] - day[0], 1e-4, "a temperate day spans the night and day bands");
        }
    }

    @Nested
    class Climate {

        /**
         * Readiness takes the value of regenerating, so the loop covers both gates: first not
         * ready, then ready but regenerating; either way all three answers must be TFC's own.
         */
        @Test
        void nothingIsSampledBeforeGenerationIsDoneOrWhileItRegenerates() {
            CloudManager.get(level).setRainLevel(1F);
            for (boolean regenerating : new boolean[] {false, true}) {
                AtmosphereManager.isInitialGenerationDone = regenerating;
                ForecastOrchestrator.setRegenerating(regenerating);
                assertNotEquals(21F, temperature(level));
                assertNotEquals(new Vec2(0.5F, 0F), wind(level));
                assertFalse(EnvironmentHelpers.isRainingOrSnowing(level, pos), "TFC's own: the level itself is dry");
            }
        }

        @Test
        void nonFiniteValuesLeaveTfcsOwn() {
            // Taken before the bad values go in, so each later wind can be compared with TFC's
            // own.
            Vec2 own = tfcWind();
            ForecastOrchestrator.setCurrent(Float.NaN, new WindVector(Float.POSITIVE_INFINITY, 0F));
            // JUnit compares floats by their bits, so NaN equals NaN here and this fails if the
            // NaN comes through.
            assertNotEquals(Float.NaN, temperature(level));
            assertEquals(own, wind(level));
            // A finite speed with a NaN angle, then a null wind, must each fall back too.
            ForecastOrchestrator.setCurrent(21F, new WindVector(10F, Float.NaN));
            assertEquals(own, wind(level));
            ForecastOrchestrator.setCurrent(21F, null);
            assertEquals(own, wind(level));
        }

        @Test
        void clientLevelsKeepTfcsTemperatureAndWind() {
            // A client level is not a ServerLevel and keeps TFC's values even with the atmosphere
            // ready.
            ClientLevel client = new ClientLevel();
            assertNotEquals(21F, temperature(client));
            assertNotEquals(new Vec2(0.5F, 0F), wind(client));
        }

        @Test
        void windIntensityIsBoundedToOneAndCalmIsZero() {
            // 30 / 20 = 1.5 is capped at 1; the calm speeds 0 and -5 must both give Vec2.f_82462_,
            // so a negative speed is not scaled to -0.25.
            ForecastOrchestrator.setCurrent(21F, new WindVector(30F, 0F));
            assertEquals(new Vec2(1F, 0F), wind(level));
            for (float calm : new float[] {0F, -5F}) {
                ForecastOrchestrator.setCurrent(21F, new WindVector(calm, 0F));
                assertEquals(Vec2.f_82462_, wind(level));
            }
        }
    }

    @Nested
    class Precipitation {

        @Test
        void noSampleWhenTheCloudsDeferToVanillaWeather() {
            // Even full cloud rain is ignored once the cloud manager defers to vanilla weather.
            CloudManager.get(level).setRainLevel(1F);
            CloudManager.get(level).setVanillaWeather(true);
            assertFalse(EnvironmentHelpers.isRainingOrSnowing(level, pos));
        }

        @Test
        void dryUnderARoofWhileItRains() {
            CloudManager.get(level).setRainLevel(1F);
            level.setRainLevel(1F);
            // Puts the column top 5 above pos, so pos is roofed while clouds and level both rain
            // fully.
            level.setColumnTop(pos.m_123341_(), pos.m_123343_(), pos.m_123342_() + 5);
            assertFalse(EnvironmentHelpers.isRainingOrSnowing(level, pos));
        }

        @Test
        void rainStartsAboveTheThreshold() {
            // The threshold lies between 0.01, still dry, and 0.011, wet.
            CloudManager.get(level).setRainLevel(0.01F);
            assertFalse(EnvironmentHelpers.isRainingOrSnowing(level, pos));
            CloudManager.get(level).setRainLevel(0.011F);
            assertTrue(EnvironmentHelpers.isRainingOrSnowing(level, pos));
        }

        @Test
        void clientLevelsNeedNoAtmosphereReadiness() {
            // Readiness is off, yet the client level still rains from its clouds.
            AtmosphereManager.isInitialGenerationDone = false;
            ClientLevel client = new ClientLevel();
            CloudManager.get(client).setRainLevel(1F);
            assertTrue(EnvironmentHelpers.isRainingOrSnowing(client, pos));
        }

        @Test
        void onlyThePlayersLevelIsSampledOnScreen() {
            // A different, fresh level is made the game's own, so other's 0.8 cloud rain is not
            // shown.
            ClientLevel other = new ClientLevel();
            Minecraft.m_91087_().f_91073_ = new ClientLevel();
            CloudManager.get(other).setRainLevel(0.8F);
            assertEquals(0F, other.getRainLevel(1F));
        }
    }

    @Nested
    class Seasons {

        @Test
        void noDelegateWhenSereneSeasonsIsLoaded() throws ReflectiveOperationException {
            // Removes setUp's mod and its delegate, then reloads with sereneseasons in the mod
            // list; a NEUTRAL snapshot shows no TFC delegate was installed.
            MinecraftForge.EVENT_BUS.unregister(mod);
            SeasonTimeHelper.setDelegate(null);
            mod = GameHost.loadMod(ProjectAtmosphereForTFC.class, "projectatmosphere", "tfc", "sereneseasons");
            assertEquals(SeasonStage.NEUTRAL, SeasonTimeHelper.snapshot(level).stage());
        }

        @Test
        void delegateFallsBackWhenTheCalendarThrows() {
            // With a level the cycle is 12 months and a season 3 months of DAYS days each; with a
            // null level the delegate gives a neutral snapshot and fixed fallbacks that do not
            // depend on DAYS.
            TfcSeasonDelegate delegate = new TfcSeasonDelegate();
            assertEquals(12 * DAYS * ICalendar.TICKS_IN_DAY, delegate.seasonCycleTicks(level));
            assertEquals(3 * DAYS * ICalendar.TICKS_IN_DAY, delegate.seasonDuration(level));
            assertEquals(SeasonSnapshot.neutral(), delegate.snapshot(null));
            assertEquals(96000L, delegate.seasonCycleTicks(null));
            assertEquals(24000L, delegate.seasonDuration(null));
        }

        @Test
        void notReportedAtStartupNorEarlierThanEvery20Ticks() {
            // Already one tick into autumn at start, so the first 40 ticks have no turn to report;
            // after the jump three months ahead, 19 more ticks (59 in all) report nothing and the
            // 60th does.
            Calendars.SERVER.set(AUTUMN + 1, DAYS);
            server.start();
            runTicks(40, AUTUMN + 1);
            assertEquals(0, AtmosphereManager.seasonChanges, "no turn reported at startup");
            runTicks(19, AUTUMN + 3 * DAYS * ICalendar.TICKS_IN_DAY);
            assertEquals(0, AtmosphereManager.seasonChanges);
            runTicks(1, AUTUMN + 3 * DAYS * ICalendar.TICKS_IN_DAY);
            assertEquals(1, AtmosphereManager.seasonChanges);
        }

        @Test
        void nothingIsReportedAfterServerStop() {
            // Stopped before ticking, so the crossing into autumn goes unreported.
            server.start();
            server.stop();
            runTicks(200, AUTUMN - 100);
            assertEquals(0, AtmosphereManager.seasonChanges);
        }
    }

    @Nested
    class Forecast {

        @Test
        void theSamePlaceGivesTheSameWeek() {
            assertArrayEquals(TemperatureGenerator.generateWeekForecast(level, pos, biome),
                    TemperatureGenerator.generateWeekForecast(level, pos, biome));
        }

        @Test
        void aConfiguredClampAndRangeBoundTheDays() {
            // Current 60 and chunk average 40 lie far above the 0 to 20 clamp set for steppe in
            // SUMMER; setUp's calendar is still in summer, so every day must land inside it.
            ForecastOrchestrator.setCurrent(60F, null);
            ChunkData.get(level, pos).setClimate(40F, 150F);
            ResourceLocation configured = new ResourceLocation("tfc", "steppe");
            BiomeTempConfig.configure(configured, BiomeTempConfig.Season.SUMMER,
                    new BiomeTempConfig.Range(5F, 15F), new BiomeTempConfig.DailyRange(8F, 14F, 0F, 20F));
            for (float[] day : TemperatureGenerator.generateWeekForecast(level, pos, configured)) {
                assertTrue(day[0] >= 0F && day[1] <= 20F, day[0] + ".." + day[1]);
            }
        }

        @Test
        void tropicalDaysSwingLessThanTemperateOnes() {
            // A warmer, wetter chunk, (25, 300), halves the daily span from 8 to 4.
            ChunkData.get(level, pos).setClimate(25F, 300F);
            for (float[] day : TemperatureGenerator.generateWeekForecast(level, pos, biome)) {
                assertEquals(4F, day[1] - day[0], 1e-4);
            }
        }

        @Test
        void unreadableBaseDataKeepsTheGeneratorsOwnWeek() {
            // Zero days per month makes the calendar input unusable, so each day must stay the
            // generator's own: 21 minus and plus 5, {16, 26}.
            Calendars.SERVER.set(AUTUMN, 0);
            for (float[] day : TemperatureGenerator.generateWeekForecast(level, pos, biome)) {
                assertArrayEquals(new float[] {16F, 26F}, day);
            }
        }
    }
}
