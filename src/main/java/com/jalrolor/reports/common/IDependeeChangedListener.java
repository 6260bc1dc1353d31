/*
 * Callback interface that a dependent object implements to hear of changes.
 */
package com.jalrolor.reports.common;

/**
 * Told when an object it depends on changes.
 */
public interface IDependeeChangedListener
{
    void onDependeeChanged(Object source, ChangeType type, Object data);
}
