/* Stand-in for the atmosphere mod's season access: it reads seasons through the delegate set, neutral without one. */
package net.Rentezo.projectatmosphere.seasons;

import net.minecraft.world.level.Level;

public final class SeasonTimeHelper {

    private static SeasonTimeDelegate delegate;

    private SeasonTimeHelper() {}

    public static void setDelegate(SeasonTimeDelegate value) {
        delegate = value;
    }

    public static SeasonSnapshot snapshot(Level level) {
        return delegate != null ? delegate.snapshot(level) : SeasonSnapshot.neutral();
    }
}
