/*
 * Builds a seven-day min/max temperature forecast for one position from a main-thread snapshot of
 * TFC calendar and climate data. Each day starts from the biome-season average corrected for
 * altitude, shifted so the current TFC reading is honoured, then adds a yearly sine term, chunk
 * noise and seeded random noise. Day and night offsets produce the min and max, which are eased
 * and bounded by Project Atmosphere's biome clamp when one exists. Any RuntimeException or missing
 * snapshot yields null.
 */
package net.Rentezo.projectatmospherefortfc.bridge;

import com.mojang.logging.LogUtils;

import java.util.Objects;
import java.util.Random;

import net.Rentezo.projectatmosphere.ProjectAtmosphere;
import net.Rentezo.projectatmosphere.modules.temperature.config.BiomeTempConfig;
import net.Rentezo.projectatmosphere.util.AsyncAtmosphereService;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.ICalendar;
import net.dries007.tfc.util.calendar.Month;
import net.dries007.tfc.util.calendar.Season;
import net.dries007.tfc.util.climate.Climate;
import net.dries007.tfc.util.climate.KoppenClimateClassification;
import net.dries007.tfc.world.chunkdata.ChunkData;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Generates a 7-day temperature forecast from TerraFirmaCraft climate data.
 *
 * <p>Uses Project Atmosphere's biome temperature config ranges and clamps where available.</p>
 */
public final class TFCTemperatureForecast {

    private static final Logger LOGGER = LogUtils.getLogger();

    // Shared constants.
    private static final float BOUND_TEMP = 65.0F;
    /**
     * Reference height for the altitude correction.
     */
    private static final float SEA_LEVEL = 63.0F;
    /**
     * Degrees per block above SEA_LEVEL; y = 163 gives 100 * -0.0065 = -0.65 degrees.
     */
    private static final float LAPSE_RATE = -0.0065F;

    private TFCTemperatureForecast() {
    }

    /**
     * Generates 7 forecast days of {@code {tempMin, tempMax}}.
     *
     * <p>Returns {@code null} when the base data is unavailable or generation fails.</p>
     */
    @Nullable
    public static float[][] generate(ServerLevel level, BlockPos pos, ResourceLocation biomeKey) {
        try {
            // TFC calendar and chunk reads go through callOnMainThread; everything after uses only
            // the returned snapshot.
            var base = AsyncAtmosphereService.callOnMainThread(() -> sampleBaseData(level, pos, biomeKey));
            if (base == null) return null;

            float[][] forecast = new float[7][2];
            // Mixes the packed position, biome key hash and world seed, so the same place, biome
            // and seed always give the same random sequence.
            long noiseSeed = pos.m_121878_() ^ biomeKey.hashCode() ^ ProjectAtmosphere.seed;
            Random rand = new Random(noiseSeed);

            float biomeSeasonAvg = clampToSeason(biomeKey, base.averageTemperature(), base.currentSeason());
            float altitudeComponent = biomeSeasonAvg + (pos.m_123342_() - SEA_LEVEL) * LAPSE_RATE;
            // Offset between the live reading and the baseline, added to every day; e.g. baseline
            // 12 and current 15 adds +3 throughout.
            float realtimeComponent = base.currentTemperature() - altitudeComponent;

            // Tropical climates get half the swing: random noise within +/-4 instead of +/-8,
            // terrain noise within +/-2 instead of +/-4.
            float randomSwing = selectAmplitude(base.tropical(), 4.0f, 8.0f);
            float noiseSwing = selectAmplitude(base.tropical(), 2.0f, 4.0f);

            for (int day = 0; day < 7; day++) {
                // Sinusoidal swing of up to 10 degrees over the year.
                float progress = (float) (base.cycleTicks() + day * base.dayDuration())
                        / base.seasonDuration();
                // progress is the fraction of the year reached that day and may pass 1 for later
                // days; sin repeats, so 0.25 gives -10 and 0.75 gives +10.
                float seasonModifier = (float) Math.sin(progress * 2.0f * Math.PI) * -10.0f;
                float dailyAvg = altitudeComponent + seasonModifier + realtimeComponent;

                // Uses the chunk and the level's current day index, not the forecast day.
                float terrainNoise = getDailyFluctuation(level, pos, noiseSwing);
                // Uniform in [-randomSwing, randomSwing).
                float randomNoise = (rand.nextFloat() * 2 * randomSwing) - randomSwing;
                float finalDailyBase = dailyAvg + terrainNoise + randomNoise;

                // 21000, 12000 and 18000 fall in the night branch and 6000 and 9000 in the day
                // branch, so min and max are always the base minus and plus 4 (2 if tropical).
                float[] keyTimes = {21000, 6000, 9000, 12000, 18000};
                float minTemp = Float.POSITIVE_INFINITY;
                float maxTemp = Float.NEGATIVE_INFINITY;

                for (float timeOfDay : keyTimes) {
                    float modifier = getNighttimeTempModifier(timeOfDay, base.tropical());
                    float tempAtTime = finalDailyBase + modifier;
                    minTemp = Math.min(minTemp, tempAtTime);
                    maxTemp = Math.max(maxTemp, tempAtTime);
                }

                // Without a clamp the raw values stand; otherwise min eases toward the night
                // average and max toward the day average before bounding.
                if (base.clamp() != null) {
                    float easedMin = easeTowardAverage(minTemp, base.clamp().avgNight());
                    minTemp = applyClamp(easedMin, base.clamp().minMin(), base.clamp().maxMax());

                    float easedMax = easeTowardAverage(maxTemp, base.clamp().avgDay());
                    maxTemp = applyClamp(easedMax, base.clamp().minMin(), base.clamp().maxMax());
                }

                forecast[day][0] = minTemp;
                forecast[day][1] = maxTemp;
            }

            return forecast;
        } catch (RuntimeException e) {
            // Null here is the caller's signal to fall back to its own forecast.
            LOGGER.debug("Falling back to Serene Seasons forecast generation after failure", e);
            return null;
        }
    }

    private static ForecastBaseData sampleBaseData(ServerLevel level, BlockPos pos, ResourceLocation biomeKey) {
        ICalendar calendar = Calendars.get(level);
        long calendarTicks = calendar.getCalendarTicks();
        int daysInMonth = calendar.getCalendarDaysInMonth();
        long seasonDuration = ICalendar.getCalendarTicksInYear(daysInMonth);
        // Position within the current year, in ticks.
        long cycleTicks = calendarTicks % seasonDuration;
        long dayDuration = ICalendar.TICKS_IN_DAY;

        Month currentMonth = ICalendar.getMonthOfYear(calendarTicks, daysInMonth);
        Season tfcSeason = currentMonth.getSeason();
        BiomeTempConfig.Season currentSeason = mapSeason(tfcSeason);

        ChunkData chunkData = ChunkData.get(level, pos);
        float averageTemperature = chunkData.getAverageTemp(pos);
        float rainfall = chunkData.getRainfall(pos);

        float currentTemperature = Climate.getTemperature(level, pos);
        boolean tropical = isTropical(averageTemperature, rainfall);
        // May be null when no clamp is configured, which disables clamping in generate.
        BiomeTempConfig.DailyRange clamp = BiomeTempConfig.getClamp(biomeKey, currentSeason);

        return new ForecastBaseData(
                cycleTicks,
                seasonDuration,
                dayDuration,
                currentSeason,
                averageTemperature,
                currentTemperature,
                clamp,
                tropical
        );
    }

    // --- Shared overshoot smoother ---

    private static float applyClamp(float v, float min, float max) {
        // In-range values pass unchanged; only out-of-range ones are reshaped.
        if (v < min || v > max) {
            return smoothOvershoot(v, min, max);
        }
        return v;
    }

    /**
     * Overshoot space below soft cap, then ease toward the bounds' midpoint, then map into [min,max].
     */
    private static float smoothOvershoot(float v, float min, float max) {
        // Example with min 0, max 30 and v = 70: capped 65 plus credit 9.82 gives 74.82, easing
        // toward 15 gives 32.95, and being above 30 yields 28.
        final float sign = Math.signum(v);
        float a = Math.abs(v);

        // 1) Overshoot space
        float capped = sign * Math.min(BOUND_TEMP, a);
        float extra = computeCredit(v) * sign;
        v = capped + extra;

        // 2) Ease toward the bounds' midpoint
        float target = (min + max) / 2f;
        v = easeTowardAverage(v, target);

        // 3) Map into final bounds with a small interior margin
        if (v < min) v = min + 2f;
        else if (v > max) v = max - 2f;

        return v;
    }

    /**
     * Zero up to 65; just above 65 the log term is near 0, so credit starts at 0.5 * 4 = 2, over =
     * 1 gives about 5.0, and the result never exceeds 10.
     */
    private static float computeCredit(float v) {
        float a = Math.abs(v);
        float over = a - BOUND_TEMP;
        if (over <= 0f) return 0f;
        final float k = 2.5f;
        final float scale = 4.0f;
        final float maxCredit = 10.0f;
        float credit = (float) (Math.log(over + 1f) / Math.log(k)) + 0.5f;
        return Math.min(credit * scale, maxCredit);
    }

    /**
     * Smooth ease toward average: small deltas barely change, extremes compress.
     */
    private static float easeTowardAverage(float v, float avg) {
        // Delta 2 gives t of about 0.22 and keeps 1.56; delta 8 gives t of about 0.63 and keeps
        // 2.94; past about 9.6 t stays at 0.7, keeping 30 percent.
        float delta = v - avg;
        float a = Math.abs(delta);

        // Strength grows with distance; 8C reaches strong easing.
        float t = (float) (1.0 - Math.exp(-a / 8.0));
        t = Math.min(t, 0.7f);

        // Move v closer to avg based on t (keeps order when input isn’t wildly out of range)
        return avg + delta * (1.0f - t);
    }

    // --- Small helpers ---

    private static float clampToSeason(ResourceLocation biomeKey, float averageTemp, BiomeTempConfig.Season season) {
        // With no configured range the average passes through unchanged.
        BiomeTempConfig.Range range = BiomeTempConfig.getRange(biomeKey, season);
        if (range == null) return averageTemp;
        return Math.max(range.minC(), Math.min(range.maxC(), averageTemp));
    }

    private static float getNighttimeTempModifier(float timeOfDay, boolean isTropical) {
        // Times at or after 12000 or before 6000 count as night.
        if (timeOfDay >= 12000f || timeOfDay < 6000f) {
            return isTropical ? -2.0f : -4.0f;
        }
        return isTropical ? 2.0f : 4.0f;
    }

    private static float selectAmplitude(boolean isTropical, float tropical, float temperate) {
        return isTropical ? tropical : temperate;
    }

    private static boolean isTropical(float averageTemperature, float rainfall) {
        KoppenClimateClassification classification = KoppenClimateClassification.classify(averageTemperature, rainfall);
        return classification == KoppenClimateClassification.TROPICAL_RAINFOREST
                || classification == KoppenClimateClassification.TROPICAL_SAVANNA;
    }

    private static BiomeTempConfig.Season mapSeason(Season season) {
        return switch (season) {
            case SPRING -> BiomeTempConfig.Season.SPRING;
            case SUMMER -> BiomeTempConfig.Season.SUMMER;
            // TFC's FALL maps to AUTUMN.
            case FALL -> BiomeTempConfig.Season.AUTUMN;
            case WINTER -> BiomeTempConfig.Season.WINTER;
        };
    }

    private static float getDailyFluctuation(Level world, BlockPos pos, float tempRange) {
        long dayIndex = world.m_46468_() / ICalendar.TICKS_IN_DAY;
        // Shifting x and z right by 4 makes every block in a 16x16 column share the noise for a
        // given day.
        int hash = Objects.hash(pos.m_123341_() >> 4, pos.m_123343_() >> 4, dayIndex);
        // floorMod keeps negative hashes in 0..199, giving noise in [-1.00, 0.99].
        float noise = (Math.floorMod(hash, 200) - 100) / 100.0f;
        return noise * tempRange;
    }

    /**
     * Snapshot taken on the main thread so the forecast loop needs no further world access.
     */
    private record ForecastBaseData(
            long cycleTicks,
            long seasonDuration,
            long dayDuration,
            BiomeTempConfig.Season currentSeason,
            float averageTemperature,
            float currentTemperature,
            BiomeTempConfig.DailyRange clamp,
            boolean tropical
    ) {
    }
}
