package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's FacebookSdk (its served aar needs jars no registry serves):
 * sdkInitialize(Context) exists for the application's start-up and does nothing, as no Facebook
 * sign-in is made here.
 */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
