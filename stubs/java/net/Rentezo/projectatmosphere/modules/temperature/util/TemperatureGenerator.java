/* Stand-in for the atmosphere mod's own forecast: 7 days spread 5 degrees around the current temperature. */
package net.Rentezo.projectatmosphere.modules.temperature.util;

import net.Rentezo.projectatmosphere.manager.ForecastOrchestrator;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public final class TemperatureGenerator {

    private TemperatureGenerator() {}

    public static float[][] generateWeekForecast(ServerLevel level, BlockPos pos, ResourceLocation biome) {
        float current = ForecastOrchestrator.getCurrentTemperature(level, pos, 0L);
        float[][] week = new float[7][];
        for (int day = 0; day < 7; day++) {
            week[day] = new float[] {current - 5F, current + 5F};
        }
        return week;
    }
}
