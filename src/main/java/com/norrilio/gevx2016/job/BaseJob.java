package com.norrilio.gevx2016.job;

import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.IOException;

/**
 * Base of the app's jobs. The JobManager's injector calls inject before the job runs; each job
 * class passes itself to the registry for its own transient fields.
 */
public abstract class BaseJob extends Job {

    protected BaseJob(Params params) {
        super(params);
    }

    public void inject(ComponentRegistry registry) {
    }

    /**
     * Network failures and server errors (5xx) are worth another try; client errors are not.
     */
    protected boolean shouldRetry(Throwable throwable) {
        if (throwable instanceof NetworkException) {
            return ((NetworkException) throwable).getCode() >= 500;
        }
        return throwable instanceof IOException;
    }
}
