/* Stand-in for TerraFirmaCraft's calendars: one for the server and one for the client. */
package net.dries007.tfc.util.calendar;

import net.minecraft.world.level.Level;

public final class Calendars {

    public static final Calendar SERVER = new Calendar();
    public static final Calendar CLIENT = new Calendar();

    private Calendars() {}

    public static ICalendar get(Level level) {
        return level.f_46443_ ? CLIENT : SERVER;
    }
}
