/*
 * Supplies Project Atmosphere's season timing from a level's TFC calendar. snapshot maps the TFC
 * season to a SeasonStage, reports progress through the year, and turns the monthly temperature
 * modifier into a temperature offset. The season cycle is the TFC calendar year, and each season
 * is a quarter of it. Any exception from the calendar lookup yields a neutral snapshot or fixed
 * fallback durations.
 */
package net.Rentezo.projectatmospherefortfc.seasons;

import net.Rentezo.projectatmosphere.seasons.SeasonSnapshot;
import net.Rentezo.projectatmosphere.seasons.SeasonStage;
import net.Rentezo.projectatmosphere.seasons.SeasonTimeDelegate;
import net.Rentezo.projectatmospherefortfc.ProjectAtmosphereForTFC;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.ICalendar;
import net.dries007.tfc.util.calendar.Month;
import net.dries007.tfc.util.calendar.Season;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

public class TfcSeasonDelegate implements SeasonTimeDelegate {

    private static final ResourceLocation ID =
            new ResourceLocation(ProjectAtmosphereForTFC.MOD_ID, "season");

    /**
     * Scale from the interpolated month modifier to the snapshot's temperature offset; a modifier
     * of 0.5 gives 7.5.
     */
    private static final float SEASONAL_TEMPERATURE_SPAN = 15.0F;

    @Override
    public SeasonSnapshot snapshot(Level level) {
        try {
            ICalendar calendar = Calendars.get(level);

            Month month = calendar.getCalendarMonthOfYear();
            SeasonStage stage = mapStage(month.getSeason());

            float progress = Mth.m_14036_(calendar.getCalendarFractionOfYear(), 0.0F, 1.0F);

            // Interpolates between this month's and next month's temperature modifier.
            float monthProgress = calendar.getCalendarFractionOfMonth();
            // At monthProgress 0.25 with modifiers 0.2 and 0.6, the interpolation gives 0.2 + 0.25
            // × 0.4 = 0.3, and the offset becomes 4.5.
            float temperatureModifier = Mth.m_14179_(
                    monthProgress,
                    month.getTemperatureModifier(),
                    month.next().getTemperatureModifier()
            );

            float temperatureOffset = temperatureModifier * SEASONAL_TEMPERATURE_SPAN;

            return new SeasonSnapshot(ID, stage, progress, temperatureOffset);

        } catch (Exception ignored) {
            return SeasonSnapshot.neutral();
        }
    }

    @Override
    public long seasonCycleTicks(Level level) {
        try {
            return Calendars.get(level).getCalendarTicksInYear();
        } catch (Exception ignored) {
            // The fallbacks keep seasonCycleTicks at four times seasonDuration, matching the
            // quarter-year split used when the calendar is available.
            return ICalendar.TICKS_IN_DAY * 4L;
        }
    }

    @Override
    public long seasonDuration(Level level) {
        try {
            return Calendars.get(level).getCalendarTicksInYear() / 4L;
        } catch (Exception ignored) {
            return ICalendar.TICKS_IN_DAY;
        }
    }

    @Override
    public long dayDuration(Level level) {
        return ICalendar.TICKS_IN_DAY;
    }

    private static SeasonStage mapStage(Season season) {
        // A null season maps to NEUTRAL instead of reaching the switch, which would fail on null.
        if (season == null) return SeasonStage.NEUTRAL;

        return switch (season) {
            case SPRING -> SeasonStage.SPRING;
            case SUMMER -> SeasonStage.SUMMER;
            case FALL -> SeasonStage.AUTUMN;
            case WINTER -> SeasonStage.WINTER;
        };
    }
}
