/*
 * Logging entry points that take a tag and a message; every method body is empty, so calls produce
 * no output.
 */
package com.welrotia.madbox.util;

public final class Logger {

    private static boolean debugEnabled = false;

    public static void logWarning(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }
}
