/* Stand-in for the atmosphere mod's manager: its readiness flag, and a count of the season turns it was told of. */
package net.Rentezo.projectatmosphere.manager;

import net.minecraft.server.level.ServerLevel;

public final class AtmosphereManager {

    public static boolean isInitialGenerationDone;
    public static int seasonChanges;

    private AtmosphereManager() {}

    public static void onSeasonChange(ServerLevel level) {
        seasonChanges++;
    }
}
