/* Stand-in for TerraFirmaCraft's calendar state: the calendar ticks and month length a start or a test sets. */
package net.dries007.tfc.util.calendar;

public class Calendar implements ICalendar {

    private long calendarTicks;
    private int daysInMonth = 8;

    public void set(long calendarTicks, int daysInMonth) {
        this.calendarTicks = calendarTicks;
        this.daysInMonth = daysInMonth;
    }

    @Override
    public long getCalendarTicks() {
        return this.calendarTicks;
    }

    @Override
    public int getCalendarDaysInMonth() {
        return this.daysInMonth;
    }
}
