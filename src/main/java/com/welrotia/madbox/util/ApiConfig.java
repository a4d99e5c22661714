package com.welrotia.madbox.util;

public final class ApiConfig {

    public static String baseUrl = "http://backend.example";

    public static void useStagingServer() {
        baseUrl = "http://backend-test.example";
    }
}
