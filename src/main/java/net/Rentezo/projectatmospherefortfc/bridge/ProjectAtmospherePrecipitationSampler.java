/*
 * Reads SimpleClouds' rain level at a point for TerraFirmaCraft and reports null whenever that
 * source should not be used: atmosphere not ready on a level without the f_46443_ flag, vanilla
 * weather mode, a non-finite reading or any Throwable. hasLocalPrecipitation turns the sampled
 * level into a yes/no answer for a block, answering false for blocks not open to the sky.
 */
package net.Rentezo.projectatmospherefortfc.bridge;

import dev.nonamecrackers2.simpleclouds.common.world.CloudManager;

import net.Rentezo.projectatmosphere.manager.AtmosphereManager;
import net.Rentezo.projectatmosphere.manager.ForecastOrchestrator;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

import org.jetbrains.annotations.Nullable;

/**
 * Samples the local cloud-rain level from SimpleClouds for TerraFirmaCraft consumption.
 */
public final class ProjectAtmospherePrecipitationSampler {

    /**
     * Rain must be strictly above this to count, so exactly 0.01 reads as dry.
     */
    private static final float MIN_LOCAL_RAIN_LEVEL = 0.01F;

    private ProjectAtmospherePrecipitationSampler() {}

    @Nullable
    public static Float sampleLocalRainLevel(Level level, double x, double y, double z) {
        if (!isAuthoritative(level)) return null;

        try {
            CloudManager<Level> manager = CloudManager.get(level);
            // In vanilla weather mode this returns null, leaving callers to their own weather
            // source.
            if (manager.shouldUseVanillaWeather()) return null;

            float rainLevel = manager.getRainLevel((float) x, (float) y, (float) z);
            return Float.isFinite(rainLevel) ? Mth.m_14036_(rainLevel, 0F, 1F) : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Nullable
    public static Boolean hasLocalPrecipitation(Level level, BlockPos pos) {
        // Samples at the block's centre by adding 0.5 to each coordinate.
        Float rainLevel = sampleLocalRainLevel(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
        if (rainLevel == null) return null;
        // Null from the sampler is returned before the sky test; a covered block answers false
        // even when rain is falling above it.
        if (!isExposedToSky(level, pos)) return false;
        return rainLevel > MIN_LOCAL_RAIN_LEVEL;
    }

    private static boolean isAuthoritative(Level level) {
        // Levels with the f_46443_ flag set skip the readiness test and are always treated as
        // authoritative.
        if (!level.f_46443_) {
            if (!AtmosphereManager.isInitialGenerationDone || ForecastOrchestrator.isRegenerating()) {
                return false;
            }
        }
        return true;
    }

    private static boolean isExposedToSky(Level level, BlockPos pos) {
        // Both m_45527_ must hold and the MOTION_BLOCKING heightmap must be at or below the
        // block's y.
        return level.m_45527_(pos) && level.m_5452_(Heightmap.Types.MOTION_BLOCKING, pos).m_123342_() <= pos.m_123342_();
    }
}
