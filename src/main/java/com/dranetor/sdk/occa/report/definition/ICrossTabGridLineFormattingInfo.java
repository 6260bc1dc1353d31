package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.IClone;

import java.util.List;

/**
 * The grid line options of a cross-tab, one per CrossTabGridLineType, at index type.value().
 */
public interface ICrossTabGridLineFormattingInfo extends IClone {
    List<ICrossTabGridLineOptions> getGridLineOptionsList();

    ICrossTabGridLineOptions getGridLineOptionsByType(CrossTabGridLineType type);

    void setGridLineOptionsByType(CrossTabGridLineType type, ICrossTabGridLineOptions options);
}
