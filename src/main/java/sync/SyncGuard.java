/*
 * Declares only the nested callback type; a GuardedBlock's run returns a plain Object that callers
 * cast.
 */
package sync;

/** A guard that runs blocks of work one at a time (the data transport runtime's synchronization guard, as the code names it). */
public interface SyncGuard {

    /** A block of work run inside the guard; its result is handed back to the caller. */
    interface GuardedBlock {
        Object run();
    }
}
