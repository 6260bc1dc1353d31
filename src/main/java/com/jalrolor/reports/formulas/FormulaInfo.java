/*
 * Immutable holder of a formula's text, syntax and null treatment; the two enums list the choices.
 * The constructor stores its arguments as given, with no null checks.
 */
package com.jalrolor.reports.formulas;

/**
 * The text of a formula with the syntax it is written in and how it treats null field values.
 */
public final class FormulaInfo
{
    public enum Syntax
    {
        CRYSTAL, BASIC
    }

    public enum NullTreatment
    {
        DEFAULT, EXCEPTION_FOR_NULLS
    }

    private final String text;
    private final Syntax syntax;
    private final NullTreatment nullTreatment;

    public FormulaInfo(String text, Syntax syntax, NullTreatment nullTreatment)
    {
        this.text = text;
        this.syntax = syntax;
        this.nullTreatment = nullTreatment;
    }

    public String getText()
    {
        return text;
    }

    public Syntax getSyntax()
    {
        return syntax;
    }

    public NullTreatment getNullTreatment()
    {
        return nullTreatment;
    }
}
