/*
 * Looks up library texts in one resource bundle for a locale and fills in their placeholders.
 */
package com.dranetor.client.helper;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Texts of the SDK library, from the SDKCommonResources bundle.
 */
public class SDKCommonResourceManager {
    private static final String BUNDLE = "com.dranetor.client.helper.SDKCommonResources";

    private SDKCommonResourceManager() {
    }

    /**
     * The text under key with {0}, {1}... filled from params. A null locale means the default one.
     */
    public static String getStringWithParams(String key, Locale locale, Object[] params) {
        Locale loc = locale == null ? Locale.getDefault() : locale;
        // ResourceBundle throws MissingResourceException when the bundle cannot be found, and
        // getString does the same for an unknown key.
        String pattern = ResourceBundle.getBundle(BUNDLE, loc).getString(key);
        return new MessageFormat(pattern, loc).format(params);
    }
}
