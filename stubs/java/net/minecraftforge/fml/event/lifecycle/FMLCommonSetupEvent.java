/* Stand-in for Forge's common setup event: work queued on it runs after the setup listeners. */
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FMLCommonSetupEvent {

    private final List<Runnable> queuedWork = new ArrayList<>();

    public void enqueueWork(Runnable work) {
        this.queuedWork.add(work);
    }

    /** The loader's part, once every setup listener has run. */
    public void runQueuedWork() {
        this.queuedWork.forEach(Runnable::run);
    }
}
