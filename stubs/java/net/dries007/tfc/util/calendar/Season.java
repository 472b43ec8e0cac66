/* Stand-in for TerraFirmaCraft's seasons. */
package net.dries007.tfc.util.calendar;

public enum Season { SPRING, SUMMER, FALL, WINTER }
