package com.test.mmAudioS;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
