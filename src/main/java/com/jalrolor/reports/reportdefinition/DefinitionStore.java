package com.jalrolor.reports.reportdefinition;

import com.jalrolor.reports.common.ChangeType;
import com.jalrolor.reports.common.TwipSize;
import com.jalrolor.reports.formulas.FormulaInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * The content of a report: its field definitions (one catalog, which every lookup goes through)
 * and its page settings.
 */
public class DefinitionStore
{
    private final ReportDocument document;
    private final FieldDefinitionCatalog catalog = new FieldDefinitionCatalog();
    private boolean changeWebPageSetting;
    private boolean dissociateWithPrinter;
    private TwipSize webPageSize;
    private MarginFormulas marginFormulas;

    DefinitionStore(ReportDocument document)
    {
        this.document = document;
    }

    public FieldDefinitionCatalog getCatalog()
    {
        return catalog;
    }

    public IFieldManager getFieldManager()
    {
        return catalog;
    }

    /**
     * Returns what in this store uses one of the given definitions.
     */
    public Collection getReferences(Set definitions)
    {
        List references = new ArrayList();
        if (marginFormulas != null && marginFormulas.usesAny(definitions))
        {
            references.add(marginFormulas);
        }
        return references;
    }

    public FormulaFieldDefinition getFormulaField(String name)
    {
        return catalog.getFormula(name);
    }

    public FormulaFieldDefinition addFormula(String name, String text, FormulaInfo.Syntax syntax,
            FormulaFieldDefinition.FormulaType formulaType) throws ReportModificationException
    {
        checkNewName(name);
        FormulaFieldDefinition formula = new FormulaFieldDefinition(name, formulaType,
                new FormulaInfo(text, syntax, FormulaInfo.NullTreatment.DEFAULT));
        catalog.add(formula);
        return formula;
    }

    public CustomFunctionFieldDefinition getCustomFunction(String name)
    {
        return catalog.getCustomFunction(name);
    }

    public CustomFunctionFieldDefinition addCustomFunction(String name, String text, FormulaInfo.Syntax syntax)
            throws ReportModificationException
    {
        checkNewName(name);
        CustomFunctionFieldDefinition function = new CustomFunctionFieldDefinition(name,
                new FormulaInfo(text, syntax, FormulaInfo.NullTreatment.DEFAULT));
        catalog.add(function);
        return function;
    }

    /**
     * Formula and custom function names share one name space.
     */
    void checkNewName(String name) throws ReportModificationException
    {
        if (catalog.getFormula(name) != null || catalog.getCustomFunction(name) != null)
        {
            throw new ReportModificationException(ReportDefinitionResources.getFactory(), "FieldNameAlreadyExists",
                    new String[] {name});
        }
    }

    /**
     * Marks the document modified and tells its listeners.
     */
    public void notifyChanged()
    {
        document.setModifiedFlag(true);
        document.notifyAllListeners(ChangeType.CHANGED, this);
    }

    public boolean isChangeWebPageSetting()
    {
        return changeWebPageSetting;
    }

    public void setChangeWebPageSetting(boolean changeWebPageSetting)
    {
        this.changeWebPageSetting = changeWebPageSetting;
    }

    public boolean isDissociateWithPrinter()
    {
        return dissociateWithPrinter;
    }

    public void setDissociateWithPrinter(boolean dissociateWithPrinter)
    {
        this.dissociateWithPrinter = dissociateWithPrinter;
    }

    public TwipSize getWebPageSize()
    {
        return webPageSize;
    }

    public void setWebPageSize(TwipSize webPageSize)
    {
        this.webPageSize = webPageSize;
    }

    public MarginFormulas getMarginFormulas()
    {
        return marginFormulas;
    }

    public void setMarginFormulas(MarginFormulas marginFormulas)
    {
        this.marginFormulas = marginFormulas;
    }

    public void setMargins(FormulaFieldDefinition left, FormulaFieldDefinition top, FormulaFieldDefinition right,
            FormulaFieldDefinition bottom)
    {
        this.marginFormulas = new MarginFormulas(left, top, right, bottom);
    }
}
