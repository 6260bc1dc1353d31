package com.jalrolor.reports.reportdefinition;

import static org.junit.jupiter.api.Assertions.*;

import com.jalrolor.reports.common.value.NumberValue;
import com.jalrolor.reports.formulas.FormulaInfo;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class ReportModelTest
{
    @Test
    void colourPropertyEvaluatesItsFormula() throws Exception
    {
        FormatFormulaFieldDefinition formula = new FormatFormulaFieldDefinition("Back",
                new FormulaInfo("crGreen", FormulaInfo.Syntax.CRYSTAL, FormulaInfo.NullTreatment.DEFAULT));
        ColourProperty back = new ColourProperty("Back", Color.red, formula);
        ColourProperty green = back.evaluateFor((f, dflt) -> {
            assertSame(formula, f);
            assertEquals(255, ((NumberValue) dflt).getInt());
            return NumberValue.fromDouble(65280);
        });
        assertEquals(Color.green, green.getColor());
        assertEquals(Color.red, back.getColor());
        ColourProperty plain = new ColourProperty("Fore");
        assertSame(plain, plain.evaluateFor(null));
        assertEquals(Color.black, plain.getColor());
    }

    @Test
    void commandDirectoryListsTheCommands()
    {
        assertTrue(CommandDirectory.getCommands().containsAll(java.util.List.of("SetTextCommand",
                "ChangeCustomFunctionTextCommand", "SetWebPagePropertiesCommand")));
    }
}
