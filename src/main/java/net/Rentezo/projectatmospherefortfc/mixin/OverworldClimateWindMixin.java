/*
 * Substitutes Project Atmosphere wind for the wind vector that TFC's overworld climate model
 * returns, converting the sampled WindVector to TFC's Vec2 form through
 * ProjectAtmosphereClimateSampler.toTfcWindVector. When the level is not a ServerLevel or no wind
 * is sampled, TFC's own getWindVector body runs.
 */
package net.Rentezo.projectatmospherefortfc.mixin;

import net.Rentezo.projectatmosphere.modules.core.WindVector;
import net.Rentezo.projectatmospherefortfc.bridge.ProjectAtmosphereClimateSampler;
import net.dries007.tfc.util.climate.OverworldClimateModel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = OverworldClimateModel.class, remap = false)
public abstract class OverworldClimateWindMixin {

    @Inject(method = "getWindVector", at = @At("HEAD"), cancellable = true)
    private void projectatmospherefortfc$useProjectAtmosphereWind(
            Level level,
            BlockPos pos,
            long calendarTicks,
            CallbackInfoReturnable<Vec2> cir
    ) {
        // Only overrides the wind on server levels.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        WindVector wind = ProjectAtmosphereClimateSampler.sampleWind(serverLevel, pos, calendarTicks);
        // A null sample falls through to TFC's own wind, because no return value is set.
        if (wind == null) {
            return;
        }

        // Setting the return value cancels the original method, so TFC's wind is not computed at
        // all.
        cir.setReturnValue(ProjectAtmosphereClimateSampler.toTfcWindVector(wind));
    }
}
