/*
 * The two states of an undo unit, each carrying the number that the undo logic compares.
 */
package com.jalrolor.proxy.remoteagent;

/**
 * Whether an undo unit's action is in effect. performDo undoes a unit whose value is 0 and
 * performs one whose value is 1, so a new unit (DONE) can be undone.
 */
public enum UnitState
{
    DONE(0), UNDONE(1);

    private final int value;

    UnitState(int value)
    {
        this.value = value;
    }

    /**
     * Returns 0 for DONE and 1 for UNDONE, as fixed by the constructor arguments.
     */
    public int getValue()
    {
        return value;
    }
}
