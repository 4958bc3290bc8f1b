/*
 * Keeps the given ApiService together with a logger obtained under the "common" name; both are
 * fixed at construction.
 */
package config;

import api.ApiService;

import logging.Logger;
import logging.LoggerFactory;

public final class SettingsHolder {
    private final ApiService settings;
    private final Logger logger;

    public SettingsHolder(ApiService apiService) {
        Logger settingsHolder = LoggerFactory.getLogger("common");
        this.settings = apiService;

        this.logger = settingsHolder;
    }
}
