/*
 * Declares the controller's switch and locale. hasEnabledController reports false both for a
 * missing controller and for one that is not enabled.
 */
package com.dranetor.sdk.occa.report.lib;

import java.util.Locale;

/**
 * The controller of a document, attached by the document's owner through
 * ControllableMixin.setControllerInterface. disable and enable come in nested pairs; while
 * disabled, edits apply directly.
 */
public interface IControllerInterface {
    Locale getLocale();

    boolean isEnabled();

    void enable();

    void disable();
}
