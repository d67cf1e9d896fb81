/*
 * Holds what a foreground updater works with: the work spec DAO taken from the given work
 * database, the foreground processor and the task executor. The static initializer builds its log
 * tag from WMFgUpdater.
 */
package workutils;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.model.WorkSpecDao;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.foreground.ForegroundProcessor;

import futures.ForegroundUpdater;
import androidx.work.Logger;

public class WorkForegroundUpdater implements ForegroundUpdater {

    public final WorkSpecDao workSpecDao;

    public final ForegroundProcessor foregroundProcessor;

    public final TaskExecutor taskExecutor;

    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, TaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        // The DAO is fetched from the database once, at construction.
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
