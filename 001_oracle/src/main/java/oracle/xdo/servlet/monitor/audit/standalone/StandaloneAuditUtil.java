/*
 * Connects the report server's audit hooks to a standalone Auditor. The static init builds a
 * filter configuration and audit properties from static settings the class inherits. It then
 * creates the Auditor from the supplied component event definitions and registers a new instance
 * through AuditUtil.init. Each protected report and user method follows the same path: ask the
 * shared Auditor whether the named event is enabled for the given outcome, build the matching
 * event object bound to the shared AuditContext, copy the call's values onto it, log it, and write
 * a statement-level trace. An AuditException from checking or logging is logged and not rethrown,
 * and shutdownAuditor shuts the shared Auditor down.
 */
package oracle.xdo.servlet.monitor.audit.standalone;

import java.io.InputStream;
import java.util.Date;

import oracle.security.audit.AuditContext;
import oracle.security.audit.AuditException;
import oracle.security.audit.AuditFilterConfig;
import oracle.security.audit.AuditProperties;
import oracle.security.audit.Auditor;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.monitor.audit.AuditUtil;

/**
 * Class StandaloneAuditUtil
 */
public class StandaloneAuditUtil extends AuditUtil {

  //***************** Member Variables ********************
  private Auditor                   m_auditor = null;
  /**
   * This one context is passed to every event the instance creates. The constructor casts its
   * untyped arguments, so an object of another type throws ClassCastException at construction,
   * while null is stored as is.
   */
  private AuditContext              m_ctx = null;
   
  //*******************************************************
  //******************* Constructor ***********************
  //********************************************************
  /**
   * Constructor for the StandaloneAuditUtil.
   * @param auditor - The Auditor object to use.
   * @param ctx - The AuditContext to bind the auditor to.
   */ 
  public StandaloneAuditUtil(Object auditor, Object ctx)
  {
    // Get an auditor object
    m_auditor = (Auditor)auditor;

    // Instantiate an audit context reference
    m_ctx = (AuditContext)ctx;
  
  }
  //*******************************************************
  //**************** MAIN AUDITING ROUTINES ***************
  //********************************************************
  protected void reportDelivery(boolean status, String initiator, String messageText,
                                String failureCode, String resource, String dlvryType, 
                                String jobId, long prcstime, String outputName, 
                                String deliveryProps, long freeMemory,long totalMemory, 
                                long redownloadableFileLen) {
      // An AuditException from the enabled check or from log is caught below and only logged, so a
      // failed audit does not propagate into the delivery being reported.
      try
      {
          // The outcome flag is passed along with the event name, so whether an event is recorded
          // can depend on success or failure as well as on the name. When the check returns false,
          // no event object is built and nothing is logged.
          if ( m_auditor.isEnabled("ReportDelivery", status, null)==true )
          {
              // Get a ReportDelivery event and populate with data
              EventReportDelivery ae = new EventReportDelivery(m_ctx, status, initiator, messageText, failureCode);
              ae.setResource(resource);
              ae.setDeliveryMethod(dlvryType);
              ae.setJobId(jobId);
              ae.setProcessTime(prcstime);
              // The event's data size is the redownloadable file length passed in by the caller,
              // not a size computed here.
              ae.setDataSize(redownloadableFileLen);
              ae.setOutputName(outputName);
              ae.setDeliveryProperties(deliveryProps);
              ae.setFreeMemory(freeMemory);
              ae.setTotalMemory(totalMemory);
              
              // The trace line below is written only when log returns without throwing.
              m_auditor.log(ae);
              Logger.log("EventReportDelivery audit event logged", Logger.STATEMENT);
            }
          
      } // try
      catch(AuditException ae)
      {
          // Only the exception is logged, so the trace line above is absent for a failed event.
          Logger.log(ae, Logger.EXCEPTION);
      }
    
  }
  
  protected void reportDownload(boolean status, String initiator, String messageText,
                                String failureCode, String resource, String fileName, String outputId)
  {
    // The same check, build, log and trace sequence as reportDelivery, with the ReportDownload
    // event name.
    try
    {
      // Only perform auditing if we have turned on this event
        if ( m_auditor.isEnabled("ReportDownload", status, null)==true )
        {
          // Get a ReportDownload event and populate with data
            EventReportDownload ae = new EventReportDownload(m_ctx, status, initiator, messageText, failureCode);
            ae.setResource(resource);
            ae.setOutputId(outputId);
            // The event's format field receives the fileName argument exactly as passed.
            ae.setFormat(fileName);
            
            m_auditor.log(ae);
            Logger.log("EventReportDownload audit event logged", Logger.STATEMENT);
          }

    } // try
    catch(AuditException ae)
    {
      Logger.log(ae, Logger.EXCEPTION);
    }
  }
  

  protected void reportDataDownload(boolean status, String initiator, String messageText,
                                    String failureCode, String resource, String uid)
  {
    // Same pattern under the ReportDataDownload name; only the resource and id are copied beyond
    // the common fields.
    try
    {
      // Only perform auditing if we have turned on this event
        if ( m_auditor.isEnabled("ReportDataDownload", status, null)==true )
        {
          // Get a ReportDataDownload event and populate with data
            EventReportDataDownload ae = new EventReportDataDownload(m_ctx, status, initiator, messageText, failureCode);
            ae.setResource(resource);
            // The uid argument is recorded as the output id of the data download event.
            ae.setOutputId(uid);
            
            // log the audit event
            m_auditor.log(ae);
              Logger.log("EventReportDataDownload event logged", Logger.STATEMENT);

        }

    } // try
    catch(AuditException ae)
    {
        Logger.log(ae, Logger.EXCEPTION);
    }
  }

  protected void reportDataProcess( boolean status, String initiator, String messageText, 
                                    String failureCode, String resource, String outputFmt, 
                                    String template, String locale, long prcstime, long free, 
                                    long total, long dfLength)

  {
    // Data processing events are recorded only when ReportDataProcess is enabled for this outcome,
    // and failures are logged like the others.
    try { 
      // Only perform auditing if we have turned on this event
      if (m_auditor.isEnabled("ReportDataProcess", status, null)==true) {
          // Get a ReportDataProcess audit event object & populate with data
      EventReportDataProcess ae= new EventReportDataProcess(m_ctx, status, initiator, messageText, failureCode);
      ae.setResource(resource);
      ae.setProcessTime(prcstime);
      ae.setFreeMemory(free);
      ae.setTotalMemory(total);
      ae.setFormat(outputFmt);
      ae.setTemplate(template);
      ae.setLocale(locale);
      // dfLength, the data length supplied by the caller, becomes the event's data size alongside
      // the timing and memory figures.
      ae.setDataSize(dfLength);

      m_auditor.log(ae);
      Logger.log("EventReportDataProcess audit event logged", Logger.STATEMENT);
      }
      
    }

    catch(AuditException ae) {
      Logger.log(ae, Logger.EXCEPTION);

    }
  }
    protected void reportRendering(boolean status, String initiator, String messageText, 
                                   String failureCode, String resource, String outputFormat,
                                   String templateId, String locale, long prctime, long freeMemory,
				   long totalMemory, long outputDataLength){
    // Rendering events follow the same pattern under the ReportRendering name.
    try {
      if (m_auditor.isEnabled("ReportRendering", status, null)==true) {
        EventReportRendering ae=new EventReportRendering(m_ctx, status, initiator, messageText, failureCode);
      ae.setResource(resource);
      ae.setFormat(outputFormat);
      ae.setTemplate(templateId);
      ae.setLocale(locale);
      // Here the recorded size is the rendered output length given by the caller.
      ae.setDataSize(outputDataLength);
      ae.setProcessTime(prctime);
      ae.setFreeMemory(freeMemory);
      ae.setTotalMemory(totalMemory);

      m_auditor.log(ae);
      Logger.log("EventReportRendering audit event logged", Logger.STATEMENT);
      }
    }
     
    catch(AuditException ae){
      Logger.log(ae, Logger.EXCEPTION);
    }
  }

  /**
   * The caller's message text reaches the event constructor as userMessage, in the same position
   * as messageText in the other methods.
   */
  protected void reportRequest(boolean status, String initiator, String userMessage, 
                               String failureCode, String resource, String format, 
                               String template, boolean synchronousFlag){
    try {
      if(m_auditor.isEnabled("ReportRequest", status, null)==true)
	{
      EventReportRequest ae = new EventReportRequest(m_ctx,  status, initiator, userMessage, failureCode);
      ae.setResource(resource);
      ae.setFormat(format);
      ae.setTemplate(template);
      // The boolean reaches setIsScheduled exactly as received, so its meaning comes from the
      // caller.
      ae.setIsScheduled(synchronousFlag);

      m_auditor.log(ae);
      Logger.log("EventReportRequest audit event logged", Logger.STATEMENT);
      }
    }
    catch(AuditException ae){
      Logger.log(ae, Logger.EXCEPTION);
    }
  }
  

    /**
     * Republish events carry the resource, the republish message and the sync or schedule flag.
     */
    protected void reportRepublish(boolean status, String initiator, String userMessage, 
                               String failureCode, String resource, String repubMsg, boolean syncOrSched){
    try {
      if(m_auditor.isEnabled("ReportRepublish", status, null)==true)
	{
      EventReportRepublish ae = new EventReportRepublish(m_ctx,  status, initiator, userMessage, failureCode);
      ae.setResource(resource);
      // The repubMsg string is stored as the event's republish id.
      ae.setRepublishId(repubMsg);
      ae.setIsScheduled(syncOrSched);

      m_auditor.log(ae);
      Logger.log("EventReportRepublish audit event logged", Logger.STATEMENT);
      }
    }
    catch(AuditException ae){
      Logger.log(ae, Logger.EXCEPTION);
    }
  }


  /**
   * Scheduled request events carry the job identity, description, group, output and delivery
   * details, and the date range.
   */
  protected void scheduledReportRequest( boolean status, String initiator, 
                                         String messageText, String failureCode, String resource, 
                                         String jobId,String jobName, String jobDesc, String jobGrp, 
                                         String schedule, boolean postProcCallback,
                                         String outputInfo, String deliveryInfo, Date startDate, 
                                         Date endDate){
    try {
      if(m_auditor.isEnabled("ScheduledReportRequest", status, null)==true)
	{
        EventScheduledReportRequest ae=
              new EventScheduledReportRequest(m_ctx,  status, initiator, messageText, failureCode);
      ae.setResource(resource);
      ae.setJobId(jobId);
      ae.setUserJobName(jobName);
      ae.setUserJobDescription(jobDesc);
      ae.setJobGroup(jobGrp);
      // The schedule string is stored as the run type, and postProcCallback as the bursting flag.
      ae.setRunType(schedule);
      ae.setBursting(postProcCallback);
      ae.setOutputInfo(outputInfo);
      ae.setDeliveryInfo(deliveryInfo);
      // Both dates are passed to the event as given; this method does not check them for null.
      ae.setStartDate(startDate);
      ae.setEndDate(endDate);

      m_auditor.log(ae);
      Logger.log("EventScheduledReportRequest audit event logged", Logger.STATEMENT);

      }
    }
    catch(AuditException ae){
      Logger.log(ae, Logger.EXCEPTION);
    }
  }

  /**
   * Records a login only when UserLogin is enabled for this outcome, as logout does.
   */
  protected void userLogin( boolean status, String initiator, String userMessage, 
                            String failureCode){
    try {
      if(m_auditor.isEnabled("UserLogin", status, null)==true)
	{
      // Login events carry only the four common values: outcome, initiator, message and failure
      // code.
      EventUserLogin ae=new EventUserLogin(m_ctx, status, initiator, userMessage, failureCode);
      m_auditor.log(ae);
      Logger.log("EventUserLogin audit event logged" ,Logger.STATEMENT);
      }
    }
    catch(AuditException ae){
      Logger.log(ae, Logger.EXCEPTION);
    }
  }

  protected void userLogout(boolean status, String initiator, String userMessage, 
                            String failureCode){
    try {
      if(m_auditor.isEnabled("UserLogout", status, null)==true)
	{
      // Logout events likewise carry only the common values.
      EventUserLogout ae = new EventUserLogout( m_ctx, status, initiator, userMessage, failureCode);
      m_auditor.log(ae);
      Logger.log("EventUserLogout audit event logged", Logger.STATEMENT);
      }
    }
     
    catch(AuditException ae){
      Logger.log(ae ,Logger.EXCEPTION);
    }
  }


    /**
     * Any Exception is caught here, not only AuditException, so this method does not throw.
     */
    protected void shutdownAuditor() {
	try {
	    // The null check lets shutdown be called on an instance built with a null auditor without
	    // failing.
	    if(m_auditor != null) {
		m_auditor.shutdown();
		Logger.log("Standalone auditor shutdown completed",
			   Logger.STATEMENT);
	    }
	}
	catch(Exception e) {
	    Logger.log(e, Logger.EXCEPTION);
	}
    }
    

  
    /**
     * Exceptions from building the configuration or creating the Auditor propagate to the caller,
     * unlike the event methods, which swallow AuditException. The created Auditor and context
     * exist only inside the registered instance.
     */
    public static void init(InputStream compEvents) throws Exception {
	  
	  AuditFilterConfig fConfig = new AuditFilterConfig();
	  // The filter preset is always applied.
	  fConfig.setFilterPreset(m_filterPreset);
	  
	  // Custom events and special users are applied only when non-null, so a null setting leaves
	  // that option unset on the config.
	  if(m_customEvents != null) {
	      fConfig.setCustomEvents(m_customEvents);
	  }

	  if(m_specialUsers != null) {
	      fConfig.setSpecialUsers(m_specialUsers);
	  }
	  
	  AuditProperties props = new AuditProperties();
	  // The inherited busstop directory setting becomes the audit log directory.
	  props.setLogDirectory(m_busstopDir);

	  Auditor auditor = 
	      Auditor.createAuditorForStandalone(compEvents, fConfig, props);

	  // A single fresh AuditContext is created here and shared by every event logged through the
	  // registered instance.
	  AuditContext ctx = new AuditContext();
	  AuditUtil.init(new StandaloneAuditUtil(auditor, ctx));
	  
	  // The directory is read back from the auditor rather than from m_busstopDir. Null settings
	  // appear in the message as the text null, through string concatenation.
	  Logger.log("Standalone auditor: " +
		     "log directory=[" + auditor.getBusstopDir() + "]"
		     + ", filter preset=[" + m_filterPreset + "]"
		     + ", custom events=[" + m_customEvents + "]"
		     + ", special users=[" + m_specialUsers + "]", 
		      Logger.STATEMENT);
    }
    
}
