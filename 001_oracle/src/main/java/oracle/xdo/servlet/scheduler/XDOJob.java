package oracle.xdo.servlet.scheduler;

import oracle.xdo.service.scheduling.impl.quartz.QuartzJob;

/**
 * The job class the server schedules its report jobs with: it runs the report job through
 * SchedulerJob, as QuartzJob does.
 */
public class XDOJob extends QuartzJob
{
}
