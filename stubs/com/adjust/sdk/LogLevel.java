// Stand-in for the Adjust SDK, which is not rebuilt here: its log levels.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
