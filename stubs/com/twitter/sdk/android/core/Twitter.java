package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * Stand-in for Twitter Kit's Twitter (not served by any registry): initialize(Context) exists for
 * the application's start-up and does nothing, as no Twitter sign-in is made here.
 */
public class Twitter {

    public static void initialize(Context context) {
    }
}
