package com.jalrolor.reports.reportdefinition;

/**
 * Keeps a field definition taken out of a catalog so that it can be put back.
 */
class FieldDefinitionStreamWrapper
{
    private final FieldDefinitionCatalog catalog;
    private FieldDefinition definition;

    private FieldDefinitionStreamWrapper(FieldDefinitionCatalog catalog)
    {
        this.catalog = catalog;
    }

    static FieldDefinitionStreamWrapper create(ReportDefinition report, FieldDefinitionCatalog catalog)
    {
        return new FieldDefinitionStreamWrapper(catalog);
    }

    void capture(FieldDefinition definition)
    {
        this.definition = definition;
    }

    /**
     * Puts the captured definition back in the catalog, unless it is there already.
     */
    void restore(Section section)
    {
        if (catalog.findField(definition.getFieldID()) == null)
        {
            catalog.add(definition);
        }
    }

    void release()
    {
        definition = null;
    }
}
