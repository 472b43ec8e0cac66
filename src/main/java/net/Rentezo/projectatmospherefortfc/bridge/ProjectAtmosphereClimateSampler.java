/*
 * Wraps Project Atmosphere's temperature and wind queries so callers get null instead of a value
 * whenever generation is not finished, a regeneration is running or the result is not finite. It
 * also converts a wind vector into a TFC-style Vec2 whose length grows with speed.
 */
package net.Rentezo.projectatmospherefortfc.bridge;

import net.Rentezo.projectatmosphere.manager.AtmosphereManager;
import net.Rentezo.projectatmosphere.manager.ForecastOrchestrator;
import net.Rentezo.projectatmosphere.modules.core.WindVector;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec2;

import org.jetbrains.annotations.Nullable;

/**
 * Samples Project Atmosphere on demand so TerraFirmaCraft can query its climate data whenever it needs it.
 */
public final class ProjectAtmosphereClimateSampler {

    /**
     * Wind speed at which the intensity ratio reaches 1; faster winds give ratios above 1 before
     * the 0..1 bounds in toTfcWindVector.
     */
    private static final float WIND_SPEED_FOR_FULL_TFC_INTENSITY_MPS = 20F;

    private ProjectAtmosphereClimateSampler() {}

    public static boolean isReady() {
        // Both samplers return null unless this is true, so callers must handle null during
        // startup and regeneration.
        return AtmosphereManager.isInitialGenerationDone && !ForecastOrchestrator.isRegenerating();
    }

    @Nullable
    public static Float sampleTemperature(ServerLevel level, BlockPos pos, long calendarTicks) {
        if (!isReady()) return null;
        float value = ForecastOrchestrator.getCurrentTemperature(level, pos, calendarTicks);
        // NaN or infinite readings become null, so callers see "no data" rather than a bad number.
        return Float.isFinite(value) ? value : null;
    }

    @Nullable
    public static WindVector sampleWind(ServerLevel level, BlockPos pos, long calendarTicks) {
        if (!isReady()) return null;
        WindVector vector = ForecastOrchestrator.getCurrentWind(level, pos, calendarTicks);
        if (vector == null) return null;

        // Both speed and angle must be finite or the whole vector is rejected.
        if (!Float.isFinite(vector.baseSpeed()) || !Float.isFinite(vector.angleRadians())) return null;
        return vector;
    }

    public static Vec2 toTfcWindVector(WindVector vector) {
        float speed = vector.baseSpeed();
        float angle = vector.angleRadians();

        // Zero or negative speed returns Vec2.f_82462_ without reading the angle.
        if (speed <= 0F) return Vec2.f_82462_;

        // Ratio example: speed 10 gives 10 / 20 = 0.5; speed 30 gives 1.5, which m_14036_ receives
        // with bounds 0 and 1.
        float intensity = Mth.m_14036_(speed / WIND_SPEED_FOR_FULL_TFC_INTENSITY_MPS, 0F, 1F);
        return new Vec2(Mth.m_14089_(angle), Mth.m_14031_(angle)).m_165903_(intensity);
    }
}
