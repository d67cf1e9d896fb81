/*
 * Runnable that logs that the last upload request was processed and then finishes the job held by
 * the uploader's callback, passing false as the second argument of finishJob.
 */
package data.transactions;

import android.app.job.JobParameters;

import java.util.Objects;

public final class JobUploadFinisher implements Runnable {
    public final Uploader uploader;
    public final MeasurementCore core;
    public final JobParameters params;

    public JobUploadFinisher(
            Uploader uploader,
            MeasurementCore core,
            JobParameters params
    ) {
        this.uploader = uploader;
        this.core = core;
        this.params = params;
    }

    @Override
    public final void run() {
        Uploader uploader = this.uploader;
        MeasurementCore core = this.core;
        JobParameters params = this.params;
        // A null uploader throws NullPointerException here, before anything is logged or the job
        // is finished.
        Objects.requireNonNull(uploader);
        // The callback is cast to JobHandler on the next line, so any other callback type fails
        // with ClassCastException after this message is logged.
        core.statusLog.log("AppMeasurementJobService processed last upload request.");
        ((JobHandler) uploader.callback).finishJob(params, false);
    }
}
