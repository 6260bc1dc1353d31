/*
 * Static assertion helpers. Every variant funnels into the two-argument ASSERT, and the default
 * message is Assertion failed.
 */
package com.jalrolor.reports.common.asserts;

/**
 * Debug assertions. Callers carry on after a failed assertion, so a failure throws
 * AssertionError only when Java assertions are enabled (-ea); otherwise it does nothing.
 */
public final class CrystalAssert
{
    private CrystalAssert()
    {
    }

    public static void ASSERT(boolean condition)
    {
        ASSERT(condition, "Assertion failed");
    }

    public static void ASSERT(boolean condition, String message)
    {
        // desiredAssertionStatus tells whether assertions are enabled for this class, so -ea must
        // cover this package for a failure to throw. The condition is tested first, so a passing
        // assertion costs only that test.
        if (!condition && CrystalAssert.class.desiredAssertionStatus())
        {
            throw new AssertionError(message);
        }
    }

    public static void assertTrue(boolean condition)
    {
        ASSERT(condition);
    }

    public static void check(boolean condition)
    {
        ASSERT(condition);
    }

    public static void checkWithMessage(boolean condition, String message)
    {
        ASSERT(condition, message);
    }
}
