/*
 * Looks up client texts by key and fills in their placeholders.
 */
package com.jalrolor.client.helper;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Texts and settings of the client, from the SDKResources bundle. A null locale means the default
 * one, since a freed adapter passes null.
 */
public class SDKResourceManager
{
    private static final String BUNDLE = "com.jalrolor.client.helper.SDKResources";

    private SDKResourceManager()
    {
    }

    public static String getString(String key, Locale locale)
    {
        // A missing bundle or key throws MissingResourceException; nothing here falls back to the
        // key.
        return ResourceBundle.getBundle(BUNDLE, locale == null ? Locale.getDefault() : locale).getString(key);
    }

    /**
     * The text under key with {0}, {1}... filled from params.
     */
    public static String getStringWithParams(String key, Locale locale, Object[] params)
    {
        Locale loc = locale == null ? Locale.getDefault() : locale;
        // The locale also formats the parameters: the pattern "{0} of {1}" with params {3, 10}
        // gives "3 of 10".
        return new MessageFormat(getString(key, loc), loc).format(params);
    }
}
