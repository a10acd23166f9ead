package app.deferred;

/**
 * Something whose handling is deferred: a DeferredCall queued for later hands it back to its
 * owner when the call runs.
 */
public interface DeferredTarget {
}
