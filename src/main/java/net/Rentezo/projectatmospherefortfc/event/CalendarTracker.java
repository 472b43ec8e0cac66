/*
 * Tracks the TFC server calendar's season in one static field and calls
 * AtmosphereManager.onSeasonChange each time checkSeasonChange sees it differ from the last
 * recorded season.
 */
package net.Rentezo.projectatmospherefortfc.event;

import net.Rentezo.projectatmosphere.manager.AtmosphereManager;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.Season;
import net.minecraft.server.level.ServerLevel;

public class CalendarTracker {

    private static Season lastSeason;

    public CalendarTracker() {
        lastSeason = Calendars.SERVER.getCalendarMonthOfYear().getSeason();
    }

    public static Season getSeason() {
        return lastSeason;
    }

    public void checkSeasonChange(ServerLevel level) {

        Season current = Calendars.SERVER
                .getCalendarMonthOfYear()
                .getSeason();

        // Without a recorded season, the first reading is only stored, so no change event fires
        // for it.
        if (lastSeason == null) {
            lastSeason = current;
            return;
        }

        if (current != lastSeason) {
            lastSeason = current;
            AtmosphereManager.onSeasonChange(level);
        }
    }
}
