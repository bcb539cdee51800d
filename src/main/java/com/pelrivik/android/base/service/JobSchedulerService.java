package com.pelrivik.android.base.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The periodic job WatchDogService schedules: each run starts the work service again (when it has
 * stopped) through DaemonEnv.
 */
public class JobSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        DaemonEnv.startServiceMayBind(DaemonEnv.workServiceClass, JobSchedulerService.class.getName() + " -> onStartJob()");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
