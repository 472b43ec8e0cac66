/*
 * Stand-in for TerraFirmaCraft's overworld climate: the chunk's average temperature moved by the month, and
 * a light wind that turns with the days.
 */
package net.dries007.tfc.util.climate;

import net.dries007.tfc.util.calendar.ICalendar;
import net.dries007.tfc.world.chunkdata.ChunkData;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.Vec2;

public class OverworldClimateModel {

    public float getTemperature(LevelReader level, BlockPos pos, ChunkData data, long calendarTicks, int daysInMonth) {
        return data.getAverageTemp(pos) + 10F * ICalendar.getMonthOfYear(calendarTicks, daysInMonth).getTemperatureModifier();
    }

    public Vec2 getWindVector(Level level, BlockPos pos, long calendarTicks) {
        float angle = (float) (calendarTicks / ICalendar.TICKS_IN_DAY);
        return new Vec2(Mth.m_14089_(angle), Mth.m_14031_(angle)).m_165903_(0.1F);
    }
}
