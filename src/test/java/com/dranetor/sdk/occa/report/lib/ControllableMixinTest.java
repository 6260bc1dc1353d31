/*
 * Drives a Box and a Box.Items through one Ctrl to check how edits reach the controller. An edit
 * to a bag becomes a modify request for the whole box, and list adds and removes become their own
 * calls. A refusal surfaces as ReportSDKRuntimeException and leaves the state as it was. A bag
 * can't take a second controlled parent, and a failing makeChange is undone. The Ctrl's calls list
 * and refuse flag are cleared or reset between sections.
 */
package com.dranetor.sdk.occa.report.lib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ControllableMixinTest {

    @Test
    void editsGoThroughTheController() {
        Box.Ctrl ctrl = new Box.Ctrl();
        Box box = new Box();
        PropertyBag bag = box.bag;
        // Setting the controller on the box also sets it on the bag, as the bag's own mixin shows
        // later.
        box.getControllableMixin().setControllerInterface(ctrl);

        // The bag is not directly controllable, so its edit goes to the box as a whole.
        bag.putIntValue("n", 2);
        assertEquals(Arrays.asList("modify"), ctrl.calls);
        // The request holds an edited copy of the box with n=2, yet the box keeps the same bag
        // object, which now holds 2.
        assertEquals(2, ((Box) box.lastRequest).bag.getIntValue("n"));
        assertSame(bag, box.bag);
        assertEquals(2, bag.getIntValue("n"));

        ctrl.refuse = true;
        // Ctrl's checked refusal reaches these calls as ReportSDKRuntimeException.
        assertThrows(ReportSDKRuntimeException.class, () -> bag.putIntValue("n", 3));
        assertThrows(ReportSDKRuntimeException.class, () -> bag.remove("n"));
        assertSame(bag, box.bag);
        assertEquals(2, bag.getIntValue("n"));
        assertSame(ctrl, bag.getControllableMixin().getControllerInterface());
        // Refusals leave the disabled count at zero, because Ctrl throws before disabling.
        assertTrue(ctrl.isEnabled());

        // A list's adds and removes call the controller, which does them.
        ctrl.refuse = false;
        ctrl.calls.clear();
        Box.Items items = new Box.Items();
        items.getControllableMixin().setControllerInterface(ctrl);
        PropertyBag element = new PropertyBag();
        items.add(element);
        assertSame(element, items.get(0));
        // Adding through the controlled list gives the element the list's controller.
        assertSame(ctrl, element.getControllableMixin().getControllerInterface());
        items.remove(0);
        assertEquals(Arrays.asList("add", "remove"), ctrl.calls);
        assertTrue(items.isEmpty());
        ctrl.refuse = true;
        assertThrows(ReportSDKRuntimeException.class, () -> items.add(new PropertyBag()));
        assertTrue(items.isEmpty());

        // A controlled bag given to a second controlled parent.
        Box second = new Box();
        second.getControllableMixin().setControllerInterface(ctrl);
        ReportSDKMultipleParentsException e = assertThrows(ReportSDKMultipleParentsException.class,
                () -> second.getControllableMixin().propagateController(bag));
        assertEquals("The PropertyBag object already belongs to another parent and cannot be added to a second one.",
                e.getMessage());

        // A change that throws is rolled back, and the controller stays attached.
        Box failing = new Box();
        failing.getControllableMixin().setControllerInterface(ctrl);
        assertThrows(IllegalStateException.class, () -> failing.getControllableMixin().makeChange(() -> {
            failing.other = new PropertyBag();
            throw new IllegalStateException();
        }));
        // other was null before makeChange and is null again after the throw.
        assertNull(failing.other);
        assertSame(ctrl, failing.bag.getControllableMixin().getControllerInterface());
    }
}
