package com.brarolia.library.constant;

/**
 * Library-wide settings. EdenApi.getInstance sets isDebug; lock objects and the HTTP client read it
 * when they are made.
 */
public class Config {
    /** Logs protocol steps and HTTP bodies when true. */
    public static boolean isDebug;
}
