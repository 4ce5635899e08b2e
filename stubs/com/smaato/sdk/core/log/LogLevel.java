// Stand-in for the Smaato SDK core (com.smaato.sdk.core.log): only the members this project calls.
package com.smaato.sdk.core.log;

public enum LogLevel {
    ERROR
}
