/*
 * Routes TFC's EnvironmentHelpers.isRainingOrSnowing check through the Project Atmosphere
 * precipitation sampler at the given block position, with no check of which side the level belongs
 * to.
 */
package net.Rentezo.projectatmospherefortfc.mixin;

import net.Rentezo.projectatmospherefortfc.bridge.ProjectAtmospherePrecipitationSampler;
import net.dries007.tfc.util.EnvironmentHelpers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EnvironmentHelpers.class, remap = false)
public abstract class EnvironmentHelpersMixin {
    @Inject(method = "isRainingOrSnowing", at = @At("HEAD"), cancellable = true)
    private static void projectatmospherefortfc$useProjectAtmospherePrecipitation(Level level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        Boolean precipitating = ProjectAtmospherePrecipitationSampler.hasLocalPrecipitation(level, pos);
        // Null means the sampler has no answer, so TFC's own check runs; a non-null value, true or
        // false, replaces it and skips the original.
        if (precipitating != null) {
            cir.setReturnValue(precipitating);
        }
    }
}
