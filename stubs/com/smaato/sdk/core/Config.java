// Stand-in for the Smaato SDK core (com.smaato.sdk.core): only the members this project calls.
package com.smaato.sdk.core;

import com.smaato.sdk.core.log.LogLevel;

/**
 * SDK settings; the stand-in ignores them.
 */
public class Config {
    private Config() {
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static class ConfigBuilder {
        public ConfigBuilder setLogLevel(LogLevel logLevel) {
            return this;
        }

        public ConfigBuilder setHttpsOnly(boolean httpsOnly) {
            return this;
        }

        public Config build() {
            return new Config();
        }
    }
}
