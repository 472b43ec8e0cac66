/*
 * Entry point for TerraFirmaCraft temperature queries: only ServerLevel inputs are sampled,
 * through ProjectAtmosphereClimateSampler, and any other level or any RuntimeException gives null,
 * with the exception logged at debug level.
 */
package net.Rentezo.projectatmospherefortfc.bridge;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelReader;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Central entry point TerraFirmaCraft can call to sample Project Atmosphere's current temperature.
 */
public final class TFCTemperatureOverride {

    private static final Logger LOGGER = LogUtils.getLogger();

    private TFCTemperatureOverride() {}

    @Nullable
    public static Float sample(LevelReader level, BlockPos pos, long calendarTicks) {
        // Any LevelReader that is not a ServerLevel returns null without sampling.
        if (!(level instanceof ServerLevel serverLevel)) return null;
        try {
            return ProjectAtmosphereClimateSampler.sampleTemperature(serverLevel, pos, calendarTicks);
        } catch (RuntimeException e) {
            LOGGER.debug("Unable to sample Project Atmosphere forecast for position {}", pos, e);
            return null;
        }
    }
}
