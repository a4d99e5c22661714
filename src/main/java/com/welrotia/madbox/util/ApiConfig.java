/*
 * Holds the backend base URL, which useStagingServer switches to the test host for the whole app.
 */
package com.welrotia.madbox.util;

public final class ApiConfig {

    public static String baseUrl = "https://backend.example";

    public static void useStagingServer() {
        baseUrl = "https://backend-test.example";
    }
}
