/*
 * Passes through the command list held by ReportDefinitionResources.
 */
package com.jalrolor.reports.reportdefinition;

import java.util.List;

public final class CommandDirectory {
   public static List getCommands() {
      return ReportDefinitionResources.getCommands();
   }
}
