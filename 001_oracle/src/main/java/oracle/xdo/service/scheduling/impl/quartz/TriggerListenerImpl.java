/*
 * Drops the job run that follows a misfire seen while the job's trigger was paused.
 * triggerMisfired looks up the trigger state by job name and group and, if it is paused, remembers
 * a key built from the two; the next vetoJobExecution for that key forgets it and returns true, so
 * Quartz skips one run per remembered misfire. Both methods share mPauseMisfired; the other
 * callbacks do nothing.
 */
package oracle.xdo.service.scheduling.impl.quartz;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerListener;

/**
 * TriggerListener implementation class for Quartz.
 * Vetoes the execution of jobs whose trigger misfired while paused.
 */
public class TriggerListenerImpl  implements TriggerListener {	

	private Logger mLogger = Logger.getLogger("oracle.xdo.server.scheduling");
	private Scheduler mScheduler;
	/**
	 * Only whether a key is present matters; values are empty strings. Keys are the job name
	 * followed directly by the group, e.g. name "report" and group "daily" give "reportdaily".
	 */
	private Properties mPauseMisfired;
	
    public static final String TRIGGER_LISTENER = "trigger_listener";
    
    /**
     * Constructor
     * 
     * @param mTriggerScheduler the scheduler used to look up trigger states.
     */
	public TriggerListenerImpl(Scheduler mTriggerScheduler) {
		mScheduler = mTriggerScheduler;
		mPauseMisfired = new Properties();
	}
    
    ////////////////////////////////////////////////////////////////////////
    // Implements TriggerListener methods
    ////////////////////////////////////////////////////////////////////////
    public String getName() {   
        return TRIGGER_LISTENER;
    }

    /**
     * @see org.quartz.TriggerListener#triggerComplete(org.quartz.Trigger, org.quartz.JobExecutionContext, int)
     */
    public void triggerComplete(Trigger trigger,
            JobExecutionContext context, int triggerInstructionCode) {
    }
    
    /**
     * @see org.quartz.TriggerListener#triggerFired(org.quartz.Trigger, org.quartz.JobExecutionContext)
     */
    public void triggerFired(Trigger trigger, JobExecutionContext context)  {
	}
    
    /**
     * @see org.quartz.TriggerListener#triggerMisfired(org.quartz.Trigger)
     */
    public void triggerMisfired(Trigger trigger) {
    	// Stays -1 if the lookup fails, so nothing is remembered.
    	int curState = -1;
        try {
			curState = mScheduler.getTriggerState(trigger.getJobName(), trigger.getJobGroup());
			
		} catch (SchedulerException e) {
			mLogger.log(Level.WARNING, "Error in triggerMisfired: getTriggerState('" + trigger.getJobName() + "','" + trigger.getJobGroup() + "')", e);
		}
		// Any state other than paused leaves the next run alone.
		if (curState == Trigger.STATE_PAUSED)
			mPauseMisfired.setProperty(trigger.getJobName() + trigger.getJobGroup(),"");
    }
    
    /**
     * @see org.quartz.TriggerListener#vetoJobExecution(org.quartz.Trigger, org.quartz.JobExecutionContext)
     */
    public boolean vetoJobExecution(Trigger trigger, JobExecutionContext context)  {
    	boolean bVetoJob = false;
    	String strKey = trigger.getJobName() + trigger.getJobGroup(); 
    	if (mPauseMisfired.containsKey(strKey)) {
    		// Removing the key limits the veto to one run; later firings go ahead.
    		mPauseMisfired.remove(strKey);
        	bVetoJob = true;
    	}
    	return bVetoJob;
	}
}
