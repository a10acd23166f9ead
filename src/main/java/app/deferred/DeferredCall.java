package app.deferred;

// Hands the target back to its owner when run.
final class DeferredCall
    implements Runnable
{

    /**
     * Keeps the target so the call can be queued and run later.
     */
    DeferredCall(DeferredTarget target)
    {
        this.target = target;
    }

    @Override
    public void run()
    {
        DeferredOwner.handBack(target);
    }

    final DeferredTarget target;
}
