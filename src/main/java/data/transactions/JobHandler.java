/*
 * A single callback that takes a job's parameters and whether to reschedule that job.
 */
package data.transactions;

import android.app.job.JobParameters;

/**
 * Tells the job scheduler an analytics upload job has finished.
 */
public interface JobHandler {
    void finishJob(JobParameters params, boolean reschedule);
}
