/*
 * Records diagnostic messages for one scheduled job. createMessage builds a
 * SchedulerDiagnosticMessage, and addMessage stores only that message's code against jobId through
 * a TableHandler. The query, clear and mode methods hold no state: they return null or false, or
 * do nothing.
 */
package oracle.xdo.enterpriseScheduler.util;

import java.text.MessageFormat;

import oracle.xdo.common.diagnostic.DiagnosticMessage;
import oracle.xdo.common.diagnostic.DiagnosticObject;
import oracle.xdo.common.diagnostic.MessageFilter;
import oracle.xdo.common.diagnostic.MessageResultSet;

public class SchedulerDiagnosticObject implements DiagnosticObject
{
    /**
     * Each instance owns its own handler, and only addMessage uses it.
     */
    TableHandler handler = new TableHandler();
    int jobId;
    public SchedulerDiagnosticObject()
    {
        // -1 marks that no job is set yet, so setJobId must run before addMessage stores anything.
        jobId = -1;
    }  
    
    public SchedulerDiagnosticObject(int jobid)
    {
        jobId = jobid;
    }
    
    public void setJobId(int jobid)
    {
        jobId = jobid;
    }

    public DiagnosticMessage createMessage(String code, String defaultMessage, String componentName, String[] callerInfo)
    {
        return new SchedulerDiagnosticMessage(code, defaultMessage, componentName, callerInfo);
    }

    public void addMessage(DiagnosticMessage message)
    {
        try {
            // A zero or negative id, including the -1 default, skips the table write, so the
            // message is dropped without notice.
            if(jobId > 0)
                handler.addDiagnosticMessage(jobId, message.getCode());
        } catch (Throwable e) {
            // Any Throwable from the write is logged with the job id and message, not rethrown, so
            // a diagnostics failure never reaches the caller.
            ProcessorUtil.logException("SchedulerDiagnosticObject", "Error when update job status detail: [JOB_ID="+jobId+"]:[STATUS_DETAIL="+message+"]");
           
        }
    }

    public MessageResultSet getMessages(long start, long end)
    {
        return null;
    }

    public MessageResultSet getLatestMessages(int num)
    {
        return null;
    }

    public MessageResultSet getMessages(MessageFilter filter)
    {
        return null;
    }

    public void clearAll()
    {

    }

    public void setDefaultFormat(MessageFormat format)
    {

    }

    public void setOnOffMode(boolean enabled)
    {

    }

    public boolean isEnabled()
    {
        return false;
    }

}
