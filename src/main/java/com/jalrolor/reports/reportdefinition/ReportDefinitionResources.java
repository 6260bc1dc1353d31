/*
 * Gives shared access to the report definition's resource bundle through one static factory.
 */
package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.CrystalResourcesFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The message bundle of the report definition (ReportDefinitionResources.properties beside this
 * class), which also lists the commands under the key "Commands".
 */
public final class ReportDefinitionResources
{
    private static final String BUNDLE = "com.jalrolor.reports.reportdefinition.ReportDefinitionResources";
    private static final CrystalResourcesFactory factory = new CrystalResourcesFactory(BUNDLE);

    private ReportDefinitionResources()
    {
    }

    public static CrystalResourcesFactory getFactory()
    {
        return factory;
    }

    public static String loadMessage(Locale locale, String key, Object[] args)
    {
        // Message lookup is passed to the shared factory.
        return factory.loadMessage(locale, key, args);
    }

    public static List getCommands()
    {
        // The bundle is read for the default locale on every call. A value "A,B" gives the list
        // [A, B]; spaces are kept since nothing is trimmed, and the list cannot be modified.
        return Collections.unmodifiableList(Arrays.asList(ResourceBundle.getBundle(BUNDLE).getString("Commands").split(",")));
    }
}
