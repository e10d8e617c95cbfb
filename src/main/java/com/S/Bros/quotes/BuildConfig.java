package com.S.Bros.quotes;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
