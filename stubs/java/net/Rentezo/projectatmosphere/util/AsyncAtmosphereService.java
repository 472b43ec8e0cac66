/* Stand-in for the atmosphere mod's main-thread access; here the caller is the only thread, so it runs the work directly. */
package net.Rentezo.projectatmosphere.util;

import java.util.function.Supplier;

public final class AsyncAtmosphereService {

    private AsyncAtmosphereService() {}

    public static <T> T callOnMainThread(Supplier<T> work) {
        return work.get();
    }
}
