package app;

/** The build's constants. */
public final class BuildConfig {
    public static final boolean IS_HEARING_FITNESS_SUPPORTED = false;
}
