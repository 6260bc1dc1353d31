/*
 * Static helpers for the query builders. BooleanParam is a mutable boolean holder for out
 * parameters. loadMappings fills a name-to-index table, and findMapping queries it, trying a
 * suffixed name before the plain one.
 */
package com.jalrolor.reports.queryengine.querybuilder;

import java.util.HashMap;

/**
 * Helpers shared by the query builders.
 */
public final class QueryBuilderUtilities {

    /**
     * A boolean a called method can change.
     */
    public static final class BooleanParam {
        public boolean value;
    }

    private QueryBuilderUtilities() {
    }

    /**
     * Entry i of entries lists comma-separated mapping names; each name is mapped to Integer i.
     * Names are trimmed and empty ones skipped.
     */
    public static void loadMappings(String[] entries, HashMap lookup) {
        for (int i = 0; i < entries.length; i++) {
            // Entries {"A, B", "C"} map A and B to 0 and C to 1; a name listed again later is
            // remapped to the later index.
            for (String name : entries[i].split(",")) {
                name = name.trim();
                if (name.length() > 0) {
                    lookup.put(name, Integer.valueOf(i));
                }
            }
        }
    }

    /**
     * Looks up name followed by suffix, then name alone, case-sensitively; e.g. ODBC3SQLServer with
     * suffix 65 finds ODBC3SQLServer65. Returns the mapped Integer, or null.
     */
    public static Object findMapping(HashMap lookup, String name, String suffix) {
        if (name == null) {
            return null;
        }
        // With a null suffix the plain name is looked up, and the fallback repeats the same
        // lookup.
        Object value = lookup.get(suffix == null ? name : name + suffix);
        return value != null ? value : lookup.get(name);
    }
}
