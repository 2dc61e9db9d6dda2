/*
 * Describes the execution of a scheduled report job as an occurrence and audits it when it
 * completes or fails. The JobInfo constructor registers the event under the job's report URL and
 * issuer, then copies the job's properties through setAttributesFromJobInfo. setDeliveryParameters
 * stores the raw delivery Properties and also decodes its OUTPUTS and DESTINATIONS JSON into lists
 * of Properties. getOutputInfo and getDeliveryInfo wrap those lists as OutputInfo and DeliveryInfo
 * arrays, and logAuditEvent flattens them together with the job fields into one AuditUtil call.
 */
package oracle.xdo.servlet.monitor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.monitor.audit.AuditUtil;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.JobInfo;

public class ScheduledReportRequestEvent extends AbstractReportRequestEvent 
  implements Constants
{
    public static final String DESCR = "execution of scheduled report request";
    public static final String NAME = "scheduled_request";

    private static final String[] ATTRNAMES = { "reportName", "userName",
                                                "endDate", "runType",
                                                "scheduleDescr",
                                                "startDate", "userJobDescr",
                                                "userJobName", "bursting",
                                                "shared", "deliveryInfo",
                                                "jobGroup",
                                                "deliveryDescription",
                                                "reportParameters",
                                                "scheduleParams",
                                                "deliveryParams",
                                                "outputInfo" };
    /**
     * This constructor and the next leave every job attribute unset until a caller uses the
     * setters or setAttributesFromJobInfo.
     */
    public ScheduledReportRequestEvent(String reportname, String username)
    {
        super(reportname, username);
    }
    
    public ScheduledReportRequestEvent(ReportRequest request)
    {
        super(request);
    }

    /**
     * Uses the implicit base constructor and calls registerEvent itself, because the report name
     * and user must first be read from the job; the job's report URL serves as the report name.
     */
    public ScheduledReportRequestEvent(JobInfo jobInfo)
    {
        String reportname = jobInfo.getReportURL();
        String username = jobInfo.getIssuer();
        registerEvent(reportname, username); 
        setAttributesFromJobInfo(jobInfo);
    }
    
    /**
     * Copies the job through the public setters, so the same conversions apply as when a caller
     * sets each value by hand: setDeliveryParameters also fills outputInfo and deliveryInfo, and
     * the job id and run type are boxed.
     */
    public void setAttributesFromJobInfo(JobInfo jobInfo)
    {
        setBursting(jobInfo.isBursting());
        setDeliveryDescription(jobInfo.getDeliveryDescription());
        setDeliveryParameters(jobInfo.getDeliveryParameters());
        setEndDate(jobInfo.getEndDate());
        setJobGroup(jobInfo.getJobGroup());
        setJobId(jobInfo.getJobId());
        setReportParameters(jobInfo.getReportParameters());
        setRunType(jobInfo.getRunType());
        setScheduleDescription(jobInfo.getScheduleDescription());
        setScheduleParameters(jobInfo.getScheduleParameters());
        setStartDate(jobInfo.getStartDate());
        setUserJobDescription(jobInfo.getUserDescription());
        setUserJobName(jobInfo.getUserJobName());
    }
    
    private void parseDeliveryParameters(Properties props)
    {
        if (props != null)
        {
            // Each property holds a JSON array of objects, which Gson turns into a List of
            // Properties. For example, OUTPUTS holding [{"x":"1"},{"x":"2"}] yields two Properties
            // entries.
            Gson gson = new Gson();
            String outputs = props.getProperty("OUTPUTS");
            // Missing or empty text leaves the attribute untouched, so a value from an earlier
            // call stays. Malformed JSON makes Gson throw, by which point deliveryParams has
            // already been stored by the caller.
            if (outputs != null && outputs.length() > 0)
            {
                List <Properties> outputList = 
                gson.fromJson(outputs, 
                              new TypeToken<List<Properties>>(){}.getType());
                setAttribute("outputInfo", outputList);
            }
            String dests =  props.getProperty("DESTINATIONS");
            if (dests != null && dests.length() > 0)
            {
                List <Properties> deliveryList= 
                    gson.fromJson(dests, 
                                  new TypeToken<List<Properties>>(){}.getType());
                setAttribute("deliveryInfo", deliveryList);
            }
        }
    }
    
    public Date getEndDate()
    {
       return (Date)getAttribute("endDate");
    }
    
    public String getReportName()
    {
        return getStringAttribute("reportName");
    }
   
    public char getRunType()
    {
        Character type = null;
        // Returns 'O' when no run type was stored, as for events built without a JobInfo.
        if ((type = (Character)getAttribute("runType")) != null)
        {
            return type.charValue();
        }
        return 'O';
    }
    
    public String getScheduleDescription()
    {
        return getStringAttribute("scheduleDescr");
    }
    
    public Date getStartDate()
    {
        return (Date)getAttribute("startDate");
    }
    
    public String getUserJobDescription()
    {
        return getStringAttribute("userJobDescr");
    }
    
    public String getUserJobName()
    {
        return getStringAttribute("userJobName");
    }
    
    public String getUserName()
    {
        return getStringAttribute("userName");
    }
    
    public boolean isBursting()
    {
       return getBooleanAttribute("bursting");
    }
    

    public void occurred()
    {
        super.occurred();
        // Audited after the base call with success true; errored() logs the same fields with
        // false.
        logAuditEvent(true);
    }

    public void errored() 
    {
        super.errored();
        logAuditEvent(false);
    }
    
    /**
     * Is this a bursting job
     */
    public void setBursting(boolean isBursting)
    {
        // Boxed as a Boolean so that getBooleanAttribute can read it back.
        setAttribute("bursting", new Boolean(isBursting));
    }
    
    /**
     * set job end date
     */
    public void setEndDate(Date endDate)
    {
        setAttribute("endDate", endDate);
    }

    /**
     * get delivery info
     */
    public DeliveryInfo[] getDeliveryInfo()
    {
        List<Properties> deliveryInfo = null;
        // Raw List cast of the stored value; within this class only parseDeliveryParameters stores
        // this key, and it stores a List of Properties.
        if ((deliveryInfo = (List)getAttribute("deliveryInfo")) != null)
        {
            // Builds one DeliveryInfo per decoded destination in list order; when nothing was
            // decoded the method returns an empty array, not null.
            DeliveryInfo objs[] = new DeliveryInfo[deliveryInfo.size()];
            for (int i=0; i < deliveryInfo.size(); i++)
            {
                objs[i] = new DeliveryInfo(deliveryInfo.get(i));
            }
            return objs;
        }
        return new DeliveryInfo[0];
    }
    
    public OutputInfo[] getOutputInfo()
    {
        List<Properties> outputInfo = null;
        if ((outputInfo = (List)getAttribute("outputInfo")) != null)
        {
            // Builds one OutputInfo per decoded output in list order; when nothing was decoded the
            // method returns an empty array.
            OutputInfo objs[] = new OutputInfo[outputInfo.size()];
            for (int i=0; i < outputInfo.size(); i++)
            {
                objs[i] = new OutputInfo(outputInfo.get(i));
            }
            return objs;
        }
        return new OutputInfo[0];
    }

    

    /**
     * set run type of the job
     */
    public void setRunType(char runType)
    {
        // Boxed as a Character so that getRunType can tell an unset value (null) from a stored
        // one.
        setAttribute("runType", new Character(runType));
    }
    /**
     * set schedule /trigger description
     */
    public void setScheduleDescription(String schedulerDesc)
    {
        setAttribute("scheduleDescr", schedulerDesc);
    }
    
    /**
     * set job start date
     */
    public void setStartDate(Date startDate)
    {
        setAttribute("startDate", startDate);
    }
    
    /**
     * Set user job description
     */
    public void setUserJobDescription(String userJobDesc)
    {
        setAttribute("userJobDescr", userJobDesc);
    }
   
    /**
     * Set user job name
     */
    public void setUserJobName(String userJobName)
    {
        setAttribute("userJobName", userJobName);
    }
    
    /**
     * set job group name
     */
    public void setJobGroup(String jobGroup)
    {
        setAttribute("jobGroup", jobGroup);
    }
    /**
     * get job group name
     */
    public String getJobGroup()
    {
        return getStringAttribute("jobGroup");
    }
    
    /**
     * Set jobid
     */
    public void setJobId(long jobId)
    {
        // Boxed as a Long so that getLongAttribute can read it back.
        setAttribute("jobId", new Long(jobId));
    }
    /**
     * get jobId
     */
    public long getJobId()
    {
        return getLongAttribute("jobId");
    }
    
    /**
     * Set schedule parameters -- trigger
     */
    public void setScheduleParameters(Properties pScheduleParameters) 
    {
        setAttribute("scheduleParams", pScheduleParameters);
    }
    
    /**
     * return schedule parameters -- trigger
     */
    public Properties getScheduleParameters() 
    {
        return (Properties)getAttribute("scheduleParams");    
    }    
   
   /**
    * set delivery description
    */
   public void setDeliveryDescription(String descr)
   {
       setAttribute("deliveryDescription", descr);
   }
   
   /**
    * get delivery description
    */
   public String getDeliveryDescription()
   {
       return getStringAttribute("deliveryDescription");
   }   
   
   /**
   * set report parameters
   */
  public void setReportParameters(Properties params)
  {
      setAttribute("reportParameters", params);
  }
  /**
   * get report parameters 
   */
  public Properties getReportParameters()
  {
      return (Properties)getAttribute("reportParameters");
  }

    /**
     * Set delivery parameters for the scheduled report job
     */
    public void setDeliveryParameters(Properties controlProps) 
    {
        // The raw properties are stored before parsing, so getDeliveryParameters still returns
        // them if the JSON decoding throws.
        setAttribute("deliveryParams", controlProps);
        parseDeliveryParameters(controlProps);
    }

    /**
     * Return delivery parameters
     */
    public Properties getDeliveryParameters() 
    {
        return (Properties)getAttribute("deliveryParams");
    }

    public String[] getAttributeNames()
    {
        return ATTRNAMES;
    }

    private void logAuditEvent(boolean status)
    {
        // Arrays.toString gives "[]" when nothing was decoded and otherwise lists each element's
        // toString between brackets.
        String outputInfo = Arrays.toString(getOutputInfo());
        String deliveryInfo = Arrays.toString(getDeliveryInfo());
        
        // The job id and run type are passed as strings, so job id 42 becomes "42" and run type
        // 'O' becomes "O"; the dates are passed as stored and are null when never set.
        AuditUtil.logScheduledReportRequest(status,
                                            getUserName(),
                                            getErrorMessage(),
                                            "",
                                            getReportName(),
                                            Long.toString(getJobId()),
                                            getUserJobName(),
                                            getUserJobDescription(),
                                            getJobGroup(),
                                            Character.toString(getRunType()),
                                            isBursting(),
                                            outputInfo,
                                            deliveryInfo,
                                            getStartDate(),
                                            getEndDate());
    }

}
