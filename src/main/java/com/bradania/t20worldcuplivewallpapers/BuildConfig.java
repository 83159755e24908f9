package com.bradania.t20worldcuplivewallpapers;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
