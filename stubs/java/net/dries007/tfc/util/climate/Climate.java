/* Stand-in for TerraFirmaCraft's climate access: the temperature of a place now, from the overworld model. */
package net.dries007.tfc.util.climate;

import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.ICalendar;
import net.dries007.tfc.world.chunkdata.ChunkData;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class Climate {

    private static final OverworldClimateModel MODEL = new OverworldClimateModel();

    private Climate() {}

    public static float getTemperature(Level level, BlockPos pos) {
        ICalendar calendar = Calendars.get(level);
        return MODEL.getTemperature(level, pos, ChunkData.get(level, pos), calendar.getCalendarTicks(), calendar.getCalendarDaysInMonth());
    }
}
