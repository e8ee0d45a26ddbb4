/*
 * Forwards debug messages to android.util.Log with the given tag.
 */
package com.telvoria.telvoria.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
