package com.android.internal.util;

/**
 * Stand-in for Android's hidden com.android.internal.util.Predicate (gone from SDK 35, so not on
 * the android-all classpath): a test of one value.
 */
public interface Predicate<T> {

    boolean apply(T t);
}
