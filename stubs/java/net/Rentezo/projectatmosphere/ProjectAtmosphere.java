/* Stand-in for the atmosphere mod's main class; only the world seed it keeps. */
package net.Rentezo.projectatmosphere;

public final class ProjectAtmosphere {

    public static long seed;

    private ProjectAtmosphere() {}
}
