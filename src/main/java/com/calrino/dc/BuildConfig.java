package com.calrino.dc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
