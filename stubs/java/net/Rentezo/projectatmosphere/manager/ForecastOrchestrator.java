/* Stand-in for the atmosphere mod's forecasts: the current temperature and wind, and a regeneration flag, as set. */
package net.Rentezo.projectatmosphere.manager;

import net.Rentezo.projectatmosphere.modules.core.WindVector;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class ForecastOrchestrator {

    private static boolean regenerating;
    private static float temperature;
    private static WindVector wind;

    private ForecastOrchestrator() {}

    public static void setRegenerating(boolean value) {
        regenerating = value;
    }

    public static void setCurrent(float currentTemperature, WindVector currentWind) {
        temperature = currentTemperature;
        wind = currentWind;
    }

    public static boolean isRegenerating() {
        return regenerating;
    }

    public static float getCurrentTemperature(ServerLevel level, BlockPos pos, long calendarTicks) {
        return temperature;
    }

    public static WindVector getCurrentWind(ServerLevel level, BlockPos pos, long calendarTicks) {
        return wind;
    }
}
