/*
 * Sends the reporting server's audit events to the JPS audit framework. The static init looks up
 * the AuditService in the current JPS context and gets an auditor for the component "xmlpserver".
 * It then registers, through AuditUtil.init, one instance that holds that auditor and a fresh
 * AuditContext. Each event method first asks the auditor whether its event type is enabled for the
 * given status; only then does it build the matching event, fill in its attributes, log it and
 * write a trace line. An AuditException from any of these steps is traced and not rethrown.
 */
package oracle.xdo.servlet.monitor.audit.jps;

import java.io.InputStream;
import java.util.Date;

import oracle.security.jps.ContextFactory;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.service.audit.AuditContext;
import oracle.security.jps.service.audit.AuditException;
import oracle.security.jps.service.audit.AuditService;
import oracle.security.jps.service.audit.Auditor;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.monitor.audit.AuditUtil;

public class JPSAuditUtil extends AuditUtil {
    /**
     * Set once in the constructor and shared by every event method; shutdownAuditor is the only
     * method that tests it for null.
     */
    private Auditor m_auditor;
    /**
     * Passed to every event constructor; init creates one AuditContext, so all events logged by
     * that instance share it.
     */
    private AuditContext m_ctx;

    /**
     * The parameters are typed Object and cast here, so an argument of the wrong type fails with a
     * ClassCastException at construction rather than at the first event.
     */
    public JPSAuditUtil(Object auditor, Object ctx) {
        super();
        m_auditor = (Auditor)auditor;
        m_ctx = (AuditContext)ctx;
    }

    protected void reportDataDownload(boolean status, String initiator, String messageText, String failureCode, String resource, String outputId) {
        try {
            // The filter check comes first, so no event object is built when ReportDataDownload is
            // disabled for this status; the third argument is passed as null.
            if (m_auditor.isEnabled("ReportDataDownload", status, null)) {
                EventReportDataDownload ae =
                    new EventReportDataDownload(m_ctx, status, initiator, messageText, failureCode);
                // The five-argument constructor takes only the common fields, so the
                // download-specific attributes are set afterwards, before the event is logged.
                ae.setResource(resource);
                ae.setOutputId(outputId);
                m_auditor.log(ae);
                // The trace line follows log, so it appears only when log returned without
                // throwing.
                Logger.log("EventReportDataDownload" + " event logged",
                           Logger.STATEMENT);
            }
        } catch (AuditException ae) {
            // The exception is traced and not rethrown, so the caller gets no sign that the event
            // was lost.
            Logger.log(ae, Logger.EXCEPTION);
        }
    }

    protected void reportDataProcess(boolean status, String initiator, String messageText, String failureCode, String resource, String format, String template, String locale, long prcstime, long freeMemory, long totalMemory, long dataFileLength) {
        try {
            if (m_auditor.isEnabled("ReportDataProcess", status, null)) {
                EventReportDataProcess ae = new EventReportDataProcess(m_ctx, status, initiator, messageText, failureCode);
                ae.setResource(resource);
                ae.setFormat(format);
                ae.setTemplate(template);
                ae.setLocale(locale);
                // The values are mapped by their role, not by their position in the parameter
                // list: the last parameter, dataFileLength, becomes DataSize, and prcstime becomes
                // ProcessTime.
                ae.setDataSize(dataFileLength);
                ae.setProcessTime(prcstime);
                ae.setFreeMemory(freeMemory);
                ae.setTotalMemory(totalMemory);
                m_auditor.log(ae);
                Logger.log("EventReportDataProcess" + " audit event logged",
                           Logger.STATEMENT);
            }
        } catch (AuditException ae) {
            Logger.log(ae, Logger.EXCEPTION);
        }
    }

    protected void reportDelivery(boolean status, 
                                  String initiator, 
                                  String messageText, 
                                  String failureCode, 
                                  String resource, 
                                  String method, 
                                  String jobId, 
                                  long prcstime, 
                                  String outputName, 
                                  String deliveryProps, 
                                  long freeMemory, 
                                  long totalMemory, 
                                  long fileLength) {
        try {
            // The type name here is a literal, while the scheduled-request, login and logout
            // methods pass the event classes' TYPE constants.
            if (m_auditor.isEnabled("ReportDelivery", status, null)) {
                EventReportDelivery ae =
                    new EventReportDelivery(m_ctx, status, initiator, messageText, failureCode);
                ae.setResource(resource);
                ae.setDeliveryMethod(method);
                ae.setJobId(jobId);
                ae.setProcessTime(prcstime);
                // fileLength is recorded as DataSize, the same attribute the data-process and
                // rendering events use for dataFileLength.
                ae.setDataSize(fileLength);
                ae.setOutputName(outputName);
                ae.setDeliveryProperties(deliveryProps);
                ae.setFreeMemory(freeMemory);
                ae.setTotalMemory(totalMemory);
                m_auditor.log(ae);
                Logger.log("EventReportDelivery" + " audit event logged",
                           Logger.STATEMENT);
            }
        } catch (AuditException ae) {
            Logger.log(ae, Logger.EXCEPTION);
        }
    }

    protected void reportDownload(boolean status, String initiator, String messageText, String failureCode, String resource, String format, String outputId) {
        try {
            if (m_auditor.isEnabled("ReportDownload", status, null)) {
                EventReportDownload ae =
                    new EventReportDownload(m_ctx, status, initiator, messageText, failureCode);
                ae.setResource(resource);
                ae.setOutputId(outputId);
                ae.setFormat(format);
                m_auditor.log(ae);
                Logger.log("EventReportDownload" + " audit event logged",
                           Logger.STATEMENT);
            }
        } catch (AuditException ae) {
            Logger.log(ae, Logger.EXCEPTION);
        }
    }

    protected void reportRendering(boolean status, String initiator, String messageText, String failureCode, String resource, String format, String template, String locale, long prcstime, long freeMemory, long totalMemory, long dataFileLength) {
        try {
            if (m_auditor.isEnabled("ReportRendering", status, null)) {
                // Sets the same attributes as reportDataProcess but is logged as a ReportRendering
                // event, so the filter can enable the two separately.
                EventReportRendering ae = new EventReportRendering(m_ctx, status, initiator, messageText, failureCode);
                ae.setResource(resource);
                ae.setFormat(format);
                ae.setTemplate(template);
                ae.setLocale(locale);
                ae.setDataSize(dataFileLength);
                ae.setProcessTime(prcstime);
                ae.setFreeMemory(freeMemory);
                ae.setTotalMemory(totalMemory);
                m_auditor.log(ae);
                Logger.log("EventReportRendering" + " audit event logged",
                           Logger.STATEMENT);
            }
        } catch (AuditException ae) {
            Logger.log(ae, Logger.EXCEPTION);
        }
    }

    protected void reportRepublish(boolean status, String initiator, String messageText, String failureCode, String resource, String republishId, boolean scheduled) {
        try {
            if (m_auditor.isEnabled("ReportRepublish", status, null)) {
                EventReportRepublish ae =
                    new EventReportRepublish(m_ctx, status, initiator, messageText, failureCode);
                ae.setResource(resource);
                ae.setRepublishId(republishId);
                // The scheduled flag goes to setIsScheduled unchanged, as it does in
                // reportRequest.
                ae.setIsScheduled(scheduled);
                m_auditor.log(ae);
                Logger.log("EventReportRepublish" + " audit event logged",
                           Logger.STATEMENT);
            }
        } catch (AuditException ae) {
            Logger.log(ae, Logger.EXCEPTION);
        }
    }

    protected void reportRequest(boolean status, String initiator, String messageText, String failureCode, String resource, String format, String template, boolean scheduled) {
        try {
            if (m_auditor.isEnabled("ReportRequest", status, null)) {
                EventReportRequest ae =
                    new EventReportRequest(m_ctx, status, initiator, messageText, failureCode);
                ae.setResource(resource);
                ae.setFormat(format);
                ae.setTemplate(template);
                ae.setIsScheduled(scheduled);
                m_auditor.log(ae);
                Logger.log("EventReportRequest" + " audit event logged",
                           Logger.STATEMENT);
            }
        } catch (AuditException ae) {
            Logger.log(ae, Logger.EXCEPTION);
        }
    }

    protected void scheduledReportRequest(boolean status, String initiator, String messageText, String failureCode, String resource, String jobId, String userJobName, String userJobDescr, String jobGroup, String runType, boolean bursting, String outputInfo, String deliveryInfo, Date start, Date end) {
        try {
            // Passing EventScheduledReportRequest.TYPE keeps the filter name identical to the type
            // the event stores.
            if (m_auditor.isEnabled(EventScheduledReportRequest.TYPE, status, null)) {
                EventScheduledReportRequest ae =
                    new EventScheduledReportRequest(m_ctx, status, initiator, messageText, failureCode);
                ae.setResource(resource);
                ae.setJobId(jobId);
                ae.setUserJobName(userJobName);
                ae.setUserJobDescription(userJobDescr);
                ae.setJobGroup(jobGroup);
                ae.setRunType(runType);
                ae.setBursting(bursting);
                ae.setOutputInfo(outputInfo);
                ae.setDeliveryInfo(deliveryInfo);
                ae.setStartDate(start);
                ae.setEndDate(end);
                m_auditor.log(ae);
                Logger.log("EventScheduledReportRequest" + " audit event logged",
                           Logger.STATEMENT);
            }
        } catch (AuditException ae) {
            Logger.log(ae, Logger.EXCEPTION);
        }
    }

    /**
     * Any Exception from shutdown is caught and traced here, not only an AuditException.
     */
    protected void shutdownAuditor() {
        try {
            // When the auditor is null, the method does nothing and writes no trace line.
            if (m_auditor != null) {
                m_auditor.shutdown();
                Logger.log("JPS auditor" + " shutdown completed",
                           Logger.STATEMENT);
            }
        } catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
    }

    protected void userLogin(boolean status, String initiator, String messageText, String failureCode) {
        try {
            // Like logout, a login is logged only when the auditor's filter enables it.
            if (m_auditor.isEnabled(EventUserLogin.TYPE, status, null)) {
                // Only the common fields are set, so the JobId, target component and application
                // attributes stay unset on login events logged here.
                EventUserLogin ae = new EventUserLogin(m_ctx, status, initiator, messageText, failureCode);
                m_auditor.log(ae);
                Logger.log("EventUserLogin" + " audit event logged", Logger.STATEMENT);
            }
        } catch (AuditException ae) {
            Logger.log(ae, Logger.EXCEPTION);
        }
    }

    protected void userLogout(boolean status, String initiator, String messageText, String failureCode) {
        try {
            if (m_auditor.isEnabled(EventUserLogout.TYPE, status, null)) {
                EventUserLogout ae = new EventUserLogout(m_ctx, status, initiator, messageText, failureCode);
                m_auditor.log(ae);
                Logger.log("EventUserLogout" + " audit event logged",
                           Logger.STATEMENT);
            }
        } catch (AuditException ae) {
            Logger.log(ae, Logger.EXCEPTION);
        }
    }

    /**
     * Creates the single instance and hands it to AuditUtil.init. A missing AuditService or a null
     * auditor raises an Exception before anything is registered.
     */
    public static void init(InputStream compEvents) throws Exception {
        Auditor auditor = null;
        try {
            ContextFactory ctxFactory = JpsContextFactory.getContextFactory();
            JpsContext ctx = ctxFactory.getContext();
            AuditService aService = (AuditService)ctx.getServiceInstance(
                                                                         AuditService.class);
            if (aService != null) {
                // compEvents is passed through unchanged, together with the component name
                // "xmlpserver".
                auditor = aService.getAuditor(compEvents, "xmlpserver", null);

                if (auditor == null) {
                    throw new Exception("JPS auditor" +
                                        " not available");
                }
            } else {
                throw new Exception("AuditService" +
                                    " unavailable in JPS context");
            }
            // One new AuditContext is created for each init call and shared by every event that
            // the registered instance logs.
            AuditContext audCtx = new AuditContext();
            JPSAuditUtil util = new JPSAuditUtil(auditor, audCtx);
            AuditUtil.init(util);
        } catch (ExceptionInInitializerError exi) {
            throw new Exception(exi);
        }
    }
}
