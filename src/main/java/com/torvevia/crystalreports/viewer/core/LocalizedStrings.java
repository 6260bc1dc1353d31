/*
 * Lets UI text sets switch language through one public call, which always hands the subclass a
 * non-null locale.
 */
package com.torvevia.crystalreports.viewer.core;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Base of the UI text sets: a subclass fills its fields from its bundle for the chosen locale.
 */
public abstract class LocalizedStrings
{
	// null selects the default locale
	public void setLocale(Locale locale)
	{	setUILanguageTo((locale == null) ? Locale.getDefault() : locale);
	}

	protected abstract void setUILanguageTo(Locale locale);

	/**
	 * Throws MissingResourceException when the bundle lacks the key, so every key a subclass asks
	 * for must exist in each bundle it uses.
	 */
	protected static String getString(ResourceBundle bundle, String key)
	{	return bundle.getString(key);
	}
}
