/*
 * Provides a map whose changes are wrapped in an IChange and run by its ControllableMixin. This
 * covers put, putAll, remove and clear, and also add and iterator removal on the key, entry and
 * value views. The map reports itself as not directly controllable. So, with an enabled
 * controller, the mixin passes each change to the nearest directly controllable ancestor; without
 * one, the change runs at once. When controllers are propagated, every IClone value counts as an
 * owned member.
 */
package com.dranetor.sdk.occa.report.lib;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ControllableMap<K, V> extends ClonableMap<K, V> implements IControllable {
    /**
     * Created in each constructor; it links this map to its controller and parent.
     */
    private final ControllableMixin m_controllableMixin;

    public ControllableMap(Map<? extends K, ? extends V> map) {
        super(map);
        this.m_controllableMixin = new ControllableMixin(this);
    }

    public ControllableMap() {
        this.m_controllableMixin = new ControllableMixin(this);
    }

    @Override
    public void doControllerModification(Object newObject) throws ReportSDKException {
        // isDirectlyControllable always returns false, so with assertions enabled any call fails;
        // the method changes nothing.
        assert isDirectlyControllable();
    }

    @Override
    public void enumerateMembers(IMemberVisitor visitor) {
        // Each IClone value is reported as owned, and the visitor's result is stored with
        // super.put, so visiting does not become a controlled change.
        for (K key : super.keySet()) {
            V value = super.get(key);
            if (value instanceof IClone) {
                super.put(key, (V) visitor.visit((IClone) value, true));
            }
        }
    }

    @Override
    public ControllableMixin getControllableMixin() {
        return this.m_controllableMixin;
    }

    @Override
    public boolean isDirectlyControllable() {
        return false;
    }

    /**
     * Reads pass straight through; only remove is wrapped, so removals through view iterators are
     * controlled too.
     */
    private class IteratorWrapper<W> implements Iterator<W> {
        private final Iterator<W> m_baseIterator;

        IteratorWrapper(Iterator<W> it) {
            this.m_baseIterator = it;
        }

        @Override
        public boolean hasNext() {
            return this.m_baseIterator.hasNext();
        }

        @Override
        public W next() {
            return this.m_baseIterator.next();
        }

        @Override
        public void remove() {
            ControllableMap.this.m_controllableMixin.makeChange(new IChange() {
                @Override
                public void run() {
                    IteratorWrapper.this.m_baseIterator.remove();
                }
            });
        }
    }

    /**
     * Backs keySet and entrySet. Size and iteration read the live set; add is wrapped in a change.
     */
    private class SetWrapper<W> extends AbstractSet<W> {
        private final Set<W> m_baseSet;

        SetWrapper(Set<W> set) {
            this.m_baseSet = set;
        }

        @Override
        public Iterator<W> iterator() {
            return new IteratorWrapper<W>(this.m_baseSet.iterator());
        }

        @Override
        public int size() {
            return this.m_baseSet.size();
        }

        @Override
        public boolean add(final W w) {
            // The result comes from a contains check made before the change runs, because the
            // change itself returns nothing.
            final boolean contains = this.m_baseSet.contains(w);
            ControllableMap.this.m_controllableMixin.makeChange(new IChange() {
                @Override
                public void run() {
                    SetWrapper.this.m_baseSet.add(w);
                }
            });
            return !contains;
        }
    }

    /**
     * Gives the values collection the same wrapping, exposed as an AbstractSet. Removals through
     * it use the inherited remove, which goes through the wrapped iterator.
     */
    private class CollectionWrapper<W> extends AbstractSet<W> {
        private final Collection<W> m_baseCollection;

        CollectionWrapper(Collection<W> collection) {
            this.m_baseCollection = collection;
        }

        @Override
        public Iterator<W> iterator() {
            return new IteratorWrapper<W>(this.m_baseCollection.iterator());
        }

        @Override
        public int size() {
            return this.m_baseCollection.size();
        }

        @Override
        public boolean add(final W w) {
            final boolean contains = this.m_baseCollection.contains(w);
            ControllableMap.this.m_controllableMixin.makeChange(new IChange() {
                @Override
                public void run() {
                    CollectionWrapper.this.m_baseCollection.add(w);
                }
            });
            return !contains;
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new SetWrapper<Map.Entry<K, V>>(super.entrySet());
    }

    @Override
    public Set<K> keySet() {
        return new SetWrapper<K>(super.keySet());
    }

    @Override
    public Collection<V> values() {
        return new CollectionWrapper<V>(super.values());
    }

    @Override
    public void clear() {
        // Runs as one IChange rather than as one removal per entry.
        this.m_controllableMixin.makeChange(new IChange() {
            @Override
            public void run() {
                ControllableMap.super.clear();
            }
        });
    }

    @Override
    public V put(final K key, final V value) {
        // Read before the change runs, because the change may be handed to an ancestor. It is null
        // both for an absent key and for a key mapped to null.
        final V oldValue = get(key);
        this.m_controllableMixin.makeChange(new IChange() {
            @Override
            public void run() {
                ControllableMap.super.put(key, value);
            }
        });
        return oldValue;
    }

    @Override
    public void putAll(final Map<? extends K, ? extends V> map) {
        this.m_controllableMixin.makeChange(new IChange() {
            @Override
            public void run() {
                ControllableMap.super.putAll(map);
            }
        });
    }

    @Override
    public V remove(final Object key) {
        // Read before the change, as in put.
        final V oldValue = get(key);
        this.m_controllableMixin.makeChange(new IChange() {
            @Override
            public void run() {
                ControllableMap.super.remove(key);
            }
        });
        return oldValue;
    }
}
