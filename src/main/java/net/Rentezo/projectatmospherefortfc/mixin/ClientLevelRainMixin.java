/*
 * Replaces the rain level that Level.getRainLevel reports on the client with a value sampled from
 * Project Atmosphere at the camera position. Whenever the sampler has no value, the normal
 * calculation is used instead.
 */
package net.Rentezo.projectatmospherefortfc.mixin;

import net.Rentezo.projectatmospherefortfc.bridge.ProjectAtmospherePrecipitationSampler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Level.class)
public abstract class ClientLevelRainMixin {
    @Inject(method = "getRainLevel", at = @At("HEAD"), cancellable = true)
    private void projectatmospherefortfc$useProjectAtmosphereRainLevel(float partialTick, CallbackInfoReturnable<Float> cir) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The mixin targets Level, so server levels also enter here; they return early and keep
        // the vanilla result.
        if (!((Object) this instanceof ClientLevel level)) {
            return;
        }

        // Only the level the local player is in is sampled at the camera position.
        if (minecraft.f_91073_ != level) {
            return;
        }

        Vec3 samplePos = minecraft.f_91063_.m_109153_().m_90583_();
        Float rainLevel = ProjectAtmospherePrecipitationSampler.sampleLocalRainLevel(
                level,
                samplePos.f_82479_,
                samplePos.f_82480_,
                samplePos.f_82481_
        );
        // A null sample means there is no local value, and returning without setting one lets the
        // original method run.
        if (rainLevel != null) {
            cir.setReturnValue(rainLevel);
        }
    }
}
