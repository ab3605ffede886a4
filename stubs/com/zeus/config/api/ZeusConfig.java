// Stand-in for the com.zeus aggregator SDK, which is not here: the remote config is the
// key=value file zeus_config.properties shipped in stubs/.
package com.zeus.config.api;

import java.io.InputStreamReader;
import java.util.Properties;

public class ZeusConfig {

    private static ZeusConfig instance;
    private final Properties values = new Properties();

    public static ZeusConfig getInstance() {
        if (instance == null) instance = new ZeusConfig();
        return instance;
    }

    private ZeusConfig() {
        try {
            values.load(new InputStreamReader(ZeusConfig.class.getResourceAsStream("/zeus_config.properties"), "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("zeus_config.properties", e);
        }
    }

    public String getString(String key) {
        return values.getProperty(key);
    }
}
