/*
 * Replaces the temperature that TFC's overworld climate model computes for a position with
 * TFCTemperatureOverride.sample whenever that returns a value.
 */
package net.Rentezo.projectatmospherefortfc.mixin;

import net.Rentezo.projectatmospherefortfc.bridge.TFCTemperatureOverride;
import net.dries007.tfc.util.climate.OverworldClimateModel;
import net.dries007.tfc.world.chunkdata.ChunkData;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = OverworldClimateModel.class, remap = false)
public abstract class OverworldClimateModelMixin {

    @Inject(method = "getTemperature", at = @At("HEAD"), cancellable = true)
    private void projectatmospherefortfc$useProjectAtmosphere(LevelReader level, BlockPos pos, ChunkData data, long calendarTicks, int daysInMonth, CallbackInfoReturnable<Float> cir) {
        // Only the level, position and calendar ticks are passed on; the chunk data and
        // days-in-month arguments are ignored, and a null override leaves TFC's calculation to run
        // unchanged.
        Float override = TFCTemperatureOverride.sample(level, pos, calendarTicks);
        if (override != null) cir.setReturnValue(override);
    }
}
