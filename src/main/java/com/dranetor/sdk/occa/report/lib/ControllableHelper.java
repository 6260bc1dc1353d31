/*
 * Static helpers for objects edited through a controller. copyToPreservingReferences works in
 * three steps. It records dst's members in enumerateMembers order, then shallow-copies src into
 * dst, so dst briefly shares src's members. It then walks the members again and, position by
 * position, copies each new member into the old one and puts the old one back. The identity map
 * passed down the recursion stops any old member from being filled twice.
 */
package com.dranetor.sdk.occa.report.lib;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for controller-routed editing.
 */
public class ControllableHelper {
    private ControllableHelper() {
    }

    public static boolean hasEnabledController(IControllable controllable) {
        // A missing controller counts as not enabled.
        IControllerInterface controller = controllable.getControllableMixin().getControllerInterface();
        return controller != null && controller.isEnabled();
    }

    /**
     * Makes dst's content equal to src's while dst keeps its own member objects: wherever dst owns
     * a member of the same class at the same enumerateMembers position as src, src's member is
     * copied into it (recursively) instead of replacing it. copied collects the dst members already
     * filled; callers pass null.
     */
    public static void copyToPreservingReferences(IClone src, IClone dst, Map<Object, Object> copied) {
        if (src == null || dst == null || src == dst) {
            return;
        }
        final List<IClone> kept = new ArrayList<IClone>();
        if (dst instanceof IControllable) {
            ((IControllable) dst).enumerateMembers(new IMemberVisitor() {
                @Override
                public <T extends IClone> T visit(T member, boolean isOwnedType) {
                    kept.add(member);
                    return member;
                }
            });
        }
        src.copyTo(dst, false);
        // When dst is not IControllable or has no members, the shallow copy is the whole result.
        if (kept.isEmpty()) {
            return;
        }
        final Map<Object, Object> done = copied == null ? new IdentityHashMap<Object, Object>() : copied;
        ((IControllable) dst).enumerateMembers(new IMemberVisitor() {
            private int index = 0;

            @Override
            @SuppressWarnings("unchecked")
            public <T extends IClone> T visit(T member, boolean isOwnedType) {
                // Pairs by position, so enumerateMembers must list members in the same order on
                // both passes; positions past the old count keep src's member.
                IClone old = index < kept.size() ? kept.get(index) : null;
                index++;
                // src's member stays when the slot is not an owned type, either side is null, both
                // are the same object, their classes differ, or the old member was already filled.
                if (!isOwnedType || old == null || member == null || old == member
                        || old.getClass() != member.getClass() || done.containsKey(old)) {
                    return member;
                }
                // Recorded before recursing, so a cycle that leads back to old stops at the check
                // above.
                done.put(old, member);
                // E.g. dst held A and src holds B of the same class: the slot now holds B, B is
                // copied into A, and A is returned to the slot.
                copyToPreservingReferences(member, old, done);
                return (T) old;
            }
        });
    }
}
