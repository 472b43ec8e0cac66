/*
 * Stand-in for the part of the game's loader that starts a mod: the mod list, the @Mod class constructed with
 * a loading context of its own, common setup posted to its mod bus, then the work it queued.
 */
package host;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class GameHost {

    private GameHost() {}

    public static <T> T loadMod(Class<T> modClass, String... otherModIds) throws ReflectiveOperationException {
        List<String> modIds = new ArrayList<>(List.of(otherModIds));
        modIds.add(modClass.getAnnotation(Mod.class).value());
        ModList.get().setLoaded(modIds);
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.begin();
        T mod = modClass.getDeclaredConstructor().newInstance();
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        context.getModEventBus().post(setup);
        setup.runQueuedWork();
        return mod;
    }
}
