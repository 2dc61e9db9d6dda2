/*
 * Adapts a stored JobInfo to the SchedulerJobInfo interface as a read-only view; each getter
 * forwards to the wrapped object at call time, so any later change to that JobInfo shows through.
 */
package oracle.xdo.server.impl;

import java.util.Date;
import java.util.Properties;

import oracle.xdo.server.SchedulerJobInfo;
import oracle.xdo.servlet.scheduler.JobInfo;

public class SchedulerJobInfoImpl implements SchedulerJobInfo
{
    /**
     * The wrapped job row, set once by the constructor; a null JobInfo makes every getter except
     * isReportSet throw NullPointerException.
     */
    JobInfo  jInfo = null;
    public SchedulerJobInfoImpl(JobInfo jobInfo)
    {
        jInfo = jobInfo;
    }

    public int getJobId()
    {
        return jInfo.getJobId();
    }
    public String getJobName()
    {
        // Job name is the user-given job name, the value setSchedule stores from ujobname, not the
        // report name.
        return jInfo.getUserJobName();
    }
    public String getJobGroup()
    {
        return jInfo.getJobGroup();
    }
    public String getReportURL()
    {
        return jInfo.getReportURL();
    }
    public String getReportName()
    {
        return jInfo.getReportName();
    }
    public String getUsername()
    {
        return jInfo.getUsername();
    }
    public Properties getReportParameters()
    {
        return jInfo.getReportParameters();
    }
    public Properties getScheduleParameters()
    {
        return jInfo.getScheduleParameters();
    }
    public Properties getDeliveryParameters()
    {
        return jInfo.getDeliveryParameters();
    }
    public Properties getBurstingParameters()
    {
        return jInfo.getBurstingParameters();
    }
    public String getScheduleDescription()
    {
        return jInfo.getScheduleDescription();
    }
    public String getDeliveryDescription()
    {
        return jInfo.getDeliveryDescription();
    }
    public char getStatus()
    {
        return jInfo.getStatus();
    }
    public char getRunType()
    {
        return jInfo.getRunType();
    }
    public String getLocale()
    {
        return jInfo.getLocale();
    }
    public Date getStartDate()
    {
        return jInfo.getStartDate();
    }
    public Date getEndDate()
    {
        return jInfo.getEndDate();
    }
    public Date getJobSubmitDate()
    {
        // Submit date is the row's creation date.
        return jInfo.getDateCreated();
    }
    public boolean isBursting()
    {
        return jInfo.isBursting();
    }
    
    public boolean isReportSet(){
        // Always false; nothing is read from the JobInfo.
        return false;
    }
}
