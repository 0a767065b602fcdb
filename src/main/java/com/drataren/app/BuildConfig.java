package com.drataren.app;

/**
 * Build constants generated at build time. Do not modify manually.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID  = "com.drataren.app";
    public static final String BUILD_TYPE           = "release";
    /** {@code false} for release builds; {@code true} for debug builds. */
    public static final boolean DEBUG               = false;

    // ---- Build identity -----------------------------------------------------------------
    public static final int    VERSION_CODE         = 7;
    public static final String VERSION_NAME         = "0.6.0";
}
