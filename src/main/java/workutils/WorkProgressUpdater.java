/*
 * Implements ProgressUpdater with a constructor that receives a work database and a task executor
 * but stores neither; the static block builds its log tag.
 */
package workutils;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.Logger;
import futures.ProgressUpdater;

public class WorkProgressUpdater implements ProgressUpdater {

    static {
        Logger.tagWithPrefix("WorkProgressUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
    }
}
