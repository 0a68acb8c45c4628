package com.talreria.philipssdk;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
