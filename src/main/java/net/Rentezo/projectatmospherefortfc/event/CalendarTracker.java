package net.Rentezo.projectatmospherefortfc.event;

import net.Rentezo.projectatmosphere.manager.AtmosphereManager;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.Season;
import net.minecraft.server.level.ServerLevel;

public class CalendarTracker {

    /**
     * Shared by every instance and read through getSeason; each new instance overwrites it with
     * the current season.
     */
    private static Season LAST_SEASON = null;

    public CalendarTracker() {
        LAST_SEASON = Calendars.SERVER.getCalendarMonthOfYear().getSeason();
    }

    public static Season getSeason() {
        return LAST_SEASON;
    }

    public void checkSeasonChange(ServerLevel level) {

        Season current = Calendars.SERVER
                .getCalendarMonthOfYear()
                .getSeason();

        // The first check only records the season, so no change event fires at startup.
        if (LAST_SEASON == null) {
            LAST_SEASON = current;
            return;
        }

        // Fires once per transition, and the stored season is updated before the callback runs.
        if (current != LAST_SEASON) {
            LAST_SEASON = current;
            AtmosphereManager.onSeasonChange(level);
        }
    }
}
