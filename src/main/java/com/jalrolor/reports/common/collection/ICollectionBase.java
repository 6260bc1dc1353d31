/*
 * Iterable collection that also reports its element count.
 */
package com.jalrolor.reports.common.collection;

/**
 * A collection of report objects that can be counted and walked through.
 */
public interface ICollectionBase<E> extends Iterable<E> {

    int size();
}
