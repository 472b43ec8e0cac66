/*
 * Lets TFCTemperatureForecast supply the weekly temperature forecast in place of
 * TemperatureGenerator.generateWeekForecast, passing the level, chunk position and biome id
 * through unchanged.
 */
package net.Rentezo.projectatmospherefortfc.mixin;

import net.Rentezo.projectatmosphere.modules.temperature.util.TemperatureGenerator;
import net.Rentezo.projectatmospherefortfc.bridge.TFCTemperatureForecast;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TemperatureGenerator.class, remap = false)
public abstract class TemperatureGeneratorMixin {

    @Inject(method = "generateWeekForecast", at = @At("HEAD"), cancellable = true)
    private static void projectatmospherefortfc$useTfcForecast(
            ServerLevel level,
            BlockPos chunkPos,
            ResourceLocation biomeId,
            CallbackInfoReturnable<float[][]> cir
    ) {
        // Only override when a forecast is available.
        float[][] week = TFCTemperatureForecast.generate(level, chunkPos, biomeId);
        // A null array leaves the original generator to build the forecast; any non-null array,
        // including an empty one, is returned as is and cancels the original.
        if (week != null) {
            cir.setReturnValue(week);
        }
    }
}
