/*
 * Stand-in for TerraFirmaCraft's calendar: calendar ticks turned into months and fractions of the month and
 * year; a day is 24000 ticks and a year 12 months.
 */
package net.dries007.tfc.util.calendar;

public interface ICalendar {

    long TICKS_IN_DAY = 24000L;

    static long getCalendarTicksInYear(int daysInMonth) {
        return 12L * daysInMonth * TICKS_IN_DAY;
    }

    static Month getMonthOfYear(long calendarTicks, int daysInMonth) {
        return Month.values()[(int) (calendarTicks / (daysInMonth * TICKS_IN_DAY) % 12)];
    }

    long getCalendarTicks();

    int getCalendarDaysInMonth();

    default long getCalendarTicksInYear() {
        return getCalendarTicksInYear(getCalendarDaysInMonth());
    }

    default Month getCalendarMonthOfYear() {
        return getMonthOfYear(getCalendarTicks(), getCalendarDaysInMonth());
    }

    default float getCalendarFractionOfYear() {
        return (float) (getCalendarTicks() % getCalendarTicksInYear()) / getCalendarTicksInYear();
    }

    default float getCalendarFractionOfMonth() {
        long ticksInMonth = getCalendarDaysInMonth() * TICKS_IN_DAY;
        return (float) (getCalendarTicks() % ticksInMonth) / ticksInMonth;
    }
}
