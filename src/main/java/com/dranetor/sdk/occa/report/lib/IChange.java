/*
 * Wraps a single edit in a callback whose run call performs it.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * A deferred assignment, run by ControllableMixin.makeChange directly or around the controller.
 */
public interface IChange {
    void run();
}
