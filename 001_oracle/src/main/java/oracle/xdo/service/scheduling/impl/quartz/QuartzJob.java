package oracle.xdo.service.scheduling.impl.quartz;

import java.util.Properties;

import oracle.xdo.enterpriseScheduler.SchedulerJob;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.servlet.scheduler.Constants;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * An implementation of <code>org.quartz.Job</code> interface which
 * does the actual executing of jobs.
 *
 * @see org.quartz.Job
 * @see org.quartz.JobDataMap
 * @see org.quartz.JobExecutionContext
 */

public class QuartzJob implements Job, Constants{       
        
    /**
    * <p>
    * Called by the <code>{@link org.quartz.Scheduler}</code> when a
    * <code>{@link org.quartz.Trigger}</code> fires that is associated with
    * the <code>Job</code>.
    * </p>
    *
    * @throws JobExecutionException
    *          if there is an exception while executing the job.
    */
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException { 
                        
        Properties props = getJobProperties(jobExecutionContext);
        try {
            SchedulerJob.execute("QuartzJob", props, false, null);         
        }catch (Exception e) {
            ProcessorUtil.logException("QuartzJob.execute", "SchedulerJob.execute throws exception:" + e.getMessage() + ":: " + ProcessorUtil.getStackTrace(e));
            throw new JobExecutionException(e);
        }       
    }
        
    /**
     * Extract the job properties from the merged jobDataMap in jobExecutionContext
     * @param jobExecutionContext
     * @return Properties for the job to be executed
     */
    private Properties getJobProperties(JobExecutionContext jobExecutionContext){
        
        JobDataMap mMap = jobExecutionContext.getMergedJobDataMap();
        String[] keys = mMap.getKeys();
        Properties prop = new Properties();
        if (keys.length > 0) {
            for(int i=0;i<keys.length; i++){
                   prop.put(keys[i], mMap.get(keys[i]));
            }
        }      
        return prop;
    }       
}
