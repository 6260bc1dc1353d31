/*
 * Turns message keys into localized text, falling back to the key itself.
 */
package com.jalrolor.reports.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Loads localized messages from one named resource bundle and formats them with
 * MessageFormat ({0}-style arguments).
 */
public class CrystalResourcesFactory
{
    private final String bundleName;

    public CrystalResourcesFactory(String bundleName)
    {
        this.bundleName = bundleName;
    }

    public String loadMessage(Locale locale, String key, Object[] args)
    {
        String text;
        try
        {
            text = ResourceBundle.getBundle(bundleName, locale == null ? Locale.getDefault() : locale).getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing bundle or key yields the key, so a message always has some text.
            return key;
        }
        if (args == null || args.length == 0)
        {
            // Without arguments the text is returned raw, so MessageFormat quoting applies only
            // when arguments are given: "Can''t open {0}" with {"a.rpt"} gives "Can't open a.rpt".
            return text;
        }
        return new MessageFormat(text, locale == null ? Locale.getDefault() : locale).format(args);
    }

    public String loadMessage(String key, Object... args)
    {
        return loadMessage(Locale.getDefault(), key, args);
    }
}
