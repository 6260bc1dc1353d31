/*
 * Declares three on-off print flags together with the set of formulas that can compute them
 * instead.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * How a section prints: suppressed, kept together on one page, followed by a new page, and the
 * condition formulas that compute these per record.
 */
public interface ISectionFormat extends IClone {
    boolean getEnableSuppress();

    void setEnableSuppress(boolean enableSuppress);

    boolean getEnableKeepTogether();

    void setEnableKeepTogether(boolean enableKeepTogether);

    boolean getEnableNewPageAfter();

    void setEnableNewPageAfter(boolean enableNewPageAfter);

    /**
     * SectionAreaFormatConditionFormulaType has one constant per flag above: enableSuppress,
     * enableKeepTogether and enableNewPageAfter.
     */
    SectionAreaFormatConditionFormulas getConditionFormulas();

    void setConditionFormulas(SectionAreaFormatConditionFormulas conditionFormulas);
}
