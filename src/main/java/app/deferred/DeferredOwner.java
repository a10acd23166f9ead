/*
 * Keeps a static list that only grows; handBack appends, so nothing is ever removed and a target
 * handed back twice appears twice.
 */
package app.deferred;

import java.util.ArrayList;

/**
 * Owns the deferred targets: each DeferredCall, when run, hands its target back here.
 */
public final class DeferredOwner {

    /** The targets handed back, in the order their calls ran. */
    static final ArrayList<DeferredTarget> targets = new ArrayList<>();

    static void handBack(DeferredTarget target) {
        targets.add(target);
    }
}
