package com.jalrolor.reports.reportdefinition;

/**
 * Version and build information for ReportDefinition.
 */
public final class BuildVersionHistory
{
        /**
         * These are compile-time constants, so code compiled against them keeps copies; changing
         * them requires rebuilding those callers.
         */
        public static final String VERSION = "12.2.216.2042";
        public static final String CODE_NAME = "JRC-CR12-Gemini";
}
