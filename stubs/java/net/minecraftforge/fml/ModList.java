/* Stand-in for Forge's list of loaded mods, set by the loader. */
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.Set;

public final class ModList {

    private static final ModList INSTANCE = new ModList();
    private Set<String> loaded = Set.of();

    public static ModList get() {
        return INSTANCE;
    }

    public void setLoaded(Collection<String> modIds) {
        this.loaded = Set.copyOf(modIds);
    }

    public boolean isLoaded(String modId) {
        return this.loaded.contains(modId);
    }
}
