package com.pelrivik.android.base.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The periodic job WatchDogService schedules: each run starts the work service again if the
 * system has stopped it.
 */
public class JobSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        if (DaemonEnv.enabled && DaemonEnv.workServiceClass != null) {
            DaemonEnv.startServiceMayBind(DaemonEnv.workServiceClass, JobSchedulerService.class.getName());
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
