/*
 * Stand-in for TerraFirmaCraft's months: each has its season and a temperature modifier from -1 in the
 * depth of winter to 1 at the height of summer.
 */
package net.dries007.tfc.util.calendar;

public enum Month {
    JANUARY(Season.WINTER), FEBRUARY(Season.WINTER), MARCH(Season.SPRING), APRIL(Season.SPRING),
    MAY(Season.SPRING), JUNE(Season.SUMMER), JULY(Season.SUMMER), AUGUST(Season.SUMMER),
    SEPTEMBER(Season.FALL), OCTOBER(Season.FALL), NOVEMBER(Season.FALL), DECEMBER(Season.WINTER);

    private final Season season;

    Month(Season season) {
        this.season = season;
    }

    public Season getSeason() {
        return this.season;
    }

    /** A cosine over the year, coldest in mid-January and warmest in mid-July. */
    public float getTemperatureModifier() {
        return (float) -Math.cos(2 * Math.PI * ordinal() / 12.0);
    }

    public Month next() {
        return values()[(ordinal() + 1) % 12];
    }
}
