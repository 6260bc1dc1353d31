/*
 * Loads the RTF exporter's localized messages through one shared resources factory, keyed by this
 * class's bundle name. loadString passes null as the message arguments.
 */
package com.dranetor.reports.exporters.format.page.rtf.common;

import com.jalrolor.reports.common.CrystalResourcesFactory;

import java.util.Locale;

/**
 * The RTF exporter's messages (RTFResources.properties beside this class).
 */
public final class RTFResources
{
  private static final CrystalResourcesFactory factory = new CrystalResourcesFactory(
    "com.dranetor.reports.exporters.format.page.rtf.common.RTFResources");
  
  private RTFResources()
  {
  }
  
  public static String loadString(Locale locale, String key)
  {
    return factory.loadMessage(locale, key, null);
  }
}
