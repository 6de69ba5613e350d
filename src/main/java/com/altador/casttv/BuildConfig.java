package com.altador.casttv;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.altador.casttv";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
    public static final int VERSION_CODE = 16;
    public static final String VERSION_NAME = "1.1.15";
    public static final String ADMOB_OPEN_ID = "YOUR_ADMOB_OPEN_ID";
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String ADMOB_NATIVE_ID = "YOUR_ADMOB_NATIVE_ID";
    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";

    public BuildConfig() {
    }
}
