/*
 * Checks that UndoUnit alternates between its forward step and its undo, and that the reverse flag
 * picks whether the remote agent or the action does the work. Also checks when the unit is handed
 * to the undo manager. Every call is logged to one shared list, so the order can be checked as a
 * whole.
 */
package com.jalrolor.proxy.remoteagent;

import static org.junit.jupiter.api.Assertions.*;

import com.jalrolor.undomanager.IUndoManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class UndoUnitTest {
    private final List<String> log = new ArrayList<>();

    private UndoUnit unit(boolean reverse) {
        UndoUnit unit = new UndoUnit();
        unit.setReverse(reverse);
        unit.setRemoteAgent(new IRemoteAgent() {
            public void undo(IRequestAction action) {
                log.add("agent.undo");
            }

            public void redo(IRequestAction action) {
                log.add("agent.redo");
            }
        });
        unit.setAction(new IRequestAction() {
            public void perform() {
                log.add("action.perform");
            }

            public void undo() {
                log.add("action.undo");
            }
        });
        return unit;
    }

    @Test
    void alternatesUndoAndRedo() throws Exception {
        // The manager only logs, so each "add" marks one registration.
        IUndoManager manager = u -> log.add("add");
        for (boolean reverse : new boolean[] {false, true}) {
            UndoUnit unit = unit(reverse);
            // execute takes the forward step (agent.redo or action.perform) and registers the
            // unit. Each performDo then flips direction, and a null manager skips only the
            // registration.
            unit.execute(manager);
            unit.performDo(manager);
            unit.performDo(null);
            unit.performDo(manager);
        }
        assertEquals(List.of("agent.redo", "add", "agent.undo", "add", "agent.redo", "agent.undo", "add",
                "action.perform", "add", "action.undo", "add", "action.perform", "action.undo", "add"), log);

        log.clear();
        // A fresh unit's first performDo also undoes, the same as right after execute.
        unit(false).performDo(manager);
        assertEquals(List.of("agent.undo", "add"), log);
    }
}
