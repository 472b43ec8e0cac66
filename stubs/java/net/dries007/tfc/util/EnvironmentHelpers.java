/* Stand-in for TerraFirmaCraft's environment checks: rain or snow falls on a block when the level rains and it sees the sky. */
package net.dries007.tfc.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class EnvironmentHelpers {

    private EnvironmentHelpers() {}

    public static boolean isRainingOrSnowing(Level level, BlockPos pos) {
        return level.getRainLevel(1F) > 0.2F && level.m_45527_(pos);
    }
}
