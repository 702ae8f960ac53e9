package com.brarolia.library.http.config;

/**
 * Where the key server is. The address comes from the system property "brarolia.http.main"; without
 * it, this machine. It must end with "/".
 */
public class UrlHosts {
    private static final String DEFAULT_MAIN = "http://localhost/";

    public static String getHttpMainAddress() {
        String address = System.getProperty("brarolia.http.main", DEFAULT_MAIN);
        return address.endsWith("/") ? address : address + "/";
    }
}
