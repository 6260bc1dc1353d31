/*
 * Extends the enable/disable controller with getters for the section and cross-tab controllers, so
 * report objects reach both from one object.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * A report document's controller, with the controllers the report objects call before they
 * change.
 */
public interface IEROMControllerInterface extends IControllerInterface {
    IReportSectionController getReportSectionController();

    ICrossTabObjectController getCrossTabObjectController();
}
