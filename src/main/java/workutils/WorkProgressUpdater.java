package workutils;

import androidx.work.impl.WorkDatabase;

import executor.TaskExecutor;

import futures.Logger;
import futures.ProgressUpdater;

/**
 * Both constructor arguments are ignored and no state is kept.
 */
public class WorkProgressUpdater implements ProgressUpdater {

    static {
        Logger.tagWithPrefix("WorkProgressUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
    }
}
