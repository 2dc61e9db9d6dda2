package oracle.apps.fnd.cp.program.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/*
This is a wrapper class over ConcurrentProgramEOImpl.
Please refer to the ViewDefObject associated with this class
for a list of persistent attributes.
*/

public class ConcurrentProgramVORowImpl extends OAViewRowImpl {


    /**
     *
     *  ATTRIBUTE CLASS DEFINITIONS.
     *
     */
 protected static final int ROWID = 0;
  /**
   * Each constant here, starting with ROWID at 0, is an attribute's position in this view row's
   * definition. Both dispatch switches below select on these positions. The numbers run without
   * gaps from 0 to 52. They must follow the order in which the view declares its attributes;
   * otherwise a read or write by index reaches a different attribute than the one named.
   */
  protected static final int RESOURCECONSUMERGROUP = 1;
  protected static final int ROLLBACKSEGMENT = 2;
  protected static final int OPTIMIZERMODE = 3;
  protected static final int SECURITYGROUPID = 4;
  protected static final int APPLICATIONID = 5;
  protected static final int CONCURRENTPROGRAMID = 6;
  protected static final int CONCURRENTPROGRAMNAME = 7;
  protected static final int EXECUTABLEAPPLICATIONID = 8;
  protected static final int EXECUTABLEID = 9;
  protected static final int EXECUTIONMETHODCODE = 10;
  protected static final int ARGUMENTMETHODCODE = 11;
  protected static final int QUEUECONTROLFLAG = 12;
  protected static final int QUEUEMETHODCODE = 13;
  protected static final int REQUESTSETFLAG = 14;
  protected static final int ENABLEDFLAG = 15;
  protected static final int ALLOWDISABLEDVALUES = 16;
  protected static final int USEINSRS = 17;
  protected static final int PRINTFLAG = 18;
  protected static final int RUNALONEFLAG = 19;
  protected static final int SRSFLAG = 20;
  protected static final int CLASSAPPLICATIONID = 21;
  protected static final int CONCURRENTCLASSID = 22;
  protected static final int EXECUTIONOPTIONS = 23;
  protected static final int SAVEOUTPUTFLAG = 24;
  protected static final int REQUIREDSTYLE = 25;
  protected static final int OUTPUTPRINTSTYLE = 26;
  protected static final int PRINTERNAME = 27;
  protected static final int MINIMUMWIDTH = 28;
  protected static final int MINIMUMLENGTH = 29;
  protected static final int REQUESTPRIORITY = 30;
  protected static final int OUTPUTFILETYPE = 31;
  protected static final int ENABLETRACE = 32;
  protected static final int RESTART = 33;
  protected static final int NLSCOMPLIANT = 34;
  protected static final int ICONNAME = 35;
  protected static final int CDPARAMETER = 36;
  protected static final int INCREMENTPROC = 37;
  protected static final int MLSEXECUTABLEAPPID = 38;
  protected static final int MLSEXECUTABLEID = 39;
  protected static final int ENABLETIMESTATISTICS = 40;
  protected static final int REFRESHPORTLET = 41;
  protected static final int PROGRAMTYPE = 42;
  protected static final int ACTIVITYSUMMARIZER = 43;
  protected static final int USERCONCURRENTPROGRAMNAME = 44;
  protected static final int DESCRIPTION = 45;
  /**
   * Index 46 is a second application id attribute, separate from ApplicationId at index 5. The two
   * are read and written independently, and nothing in this class keeps them equal.
   */
  protected static final int APPLICATIONID1 = 46;
  protected static final int APPLICATIONNAME = 47;
  protected static final int ALLOWMULTIPLEPENDINGREQUEST = 48;
  protected static final int DELETELOGFILE = 49;

  /**
   * Indexes 50 to 52 are served by accessors declared after the dispatch methods. A new attribute
   * after 52 needs a new constant, a typed getter and setter, and a case in both switches; without
   * the cases, reads and writes of it go to the superclass handler.
   */
  protected static final int TEMPLATECODE = 50;
  protected static final int TEMPLATEAPPLSHORTNAME = 51;
  protected static final int MULTIORGCATEGORY = 52;

  /**
   *
   * Gets concurrentProgramEO entity object.
   */
  public ConcurrentProgramEOImpl getConcurrentProgramEO() {
    // Entity index 0 is the first entity usage of this view. The cast holds only while
    // ConcurrentProgramEO stays first in that order.
    return (ConcurrentProgramEOImpl) getEntity(0);
  }
    /**
     *
     * Gets applicationEO entity object.
     */
    public ApplicationEOImpl getApplicationEO() {
        // Entity index 1 is the second entity usage. If the usage order is swapped, both this cast
        // and the one above throw ClassCastException.
        return (ApplicationEOImpl)getEntity(1);
    }

    /**
     *
     * Gets the attribute value for RowId using the alias name RowId.
     */
    public RowID getRowId() {
        // Each typed getter casts the stored object to the declared Java type, so a change to an
        // attribute's type in the view shows up at run time, not at compile time. An attribute
        // with no value reads as null. The only getter that supplies a default is the one for
        // AllowMultiplePendingRequest.
        return (RowID)getAttributeInternal(ROWID);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for RowId using the alias name RowId.
     */
    public void setRowId(RowID value) {
        // The typed setters write by index and do no checks of their own.
        // AllowMultiplePendingRequest and TemplateCode are the only setters that change or add to
        // what is written.
        setAttributeInternal(ROWID, value);
    }

    /**
     *
     * Gets the attribute value for ResourceConsumerGroup using the alias name ResourceConsumerGroup.
     */
    public java.lang.String getResourceConsumerGroup() {
        return (java.lang.String)getAttributeInternal(RESOURCECONSUMERGROUP);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for ResourceConsumerGroup using the alias name ResourceConsumerGroup.
     */
    public void setResourceConsumerGroup(java.lang.String value) {
        setAttributeInternal(RESOURCECONSUMERGROUP, value);
    }

    /**
     *
     * Gets the attribute value for RollbackSegment using the alias name RollbackSegment.
     */
    public java.lang.String getRollbackSegment() {
        return (java.lang.String)getAttributeInternal(ROLLBACKSEGMENT);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for RollbackSegment using the alias name RollbackSegment.
     */
    public void setRollbackSegment(java.lang.String value) {
        setAttributeInternal(ROLLBACKSEGMENT, value);
    }

    /**
     *
     * Gets the attribute value for OptimizerMode using the alias name OptimizerMode.
     */
    public java.lang.String getOptimizerMode() {
        return (java.lang.String)getAttributeInternal(OPTIMIZERMODE);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for OptimizerMode using the alias name OptimizerMode.
     */
    public void setOptimizerMode(java.lang.String value) {
        setAttributeInternal(OPTIMIZERMODE, value);
    }

    /**
     *
     * Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId.
     */
    public oracle.jbo.domain.Number getSecurityGroupId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for SecurityGroupId using the alias name SecurityGroupId.
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**
     *
     * Gets the attribute value for ApplicationId using the alias name ApplicationId.
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for ApplicationId using the alias name ApplicationId.
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     *
     * Gets the attribute value for ConcurrentProgramId using the alias name ConcurrentProgramId.
     */
    public oracle.jbo.domain.Number getConcurrentProgramId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CONCURRENTPROGRAMID);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for ConcurrentProgramId using the alias name ConcurrentProgramId.
     */
    public void setConcurrentProgramId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CONCURRENTPROGRAMID, value);
    }

    /**
     *
     * Gets the attribute value for ConcurrentProgramName using the alias name ConcurrentProgramName.
     */
    public java.lang.String getConcurrentProgramName() {
        return (java.lang.String)getAttributeInternal(CONCURRENTPROGRAMNAME);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for ConcurrentProgramName using the alias name ConcurrentProgramName.
     */
    public void setConcurrentProgramName(java.lang.String value) {
        setAttributeInternal(CONCURRENTPROGRAMNAME, value);
    }

    /**
     *
     * Gets the attribute value for ExecutableApplicationId using the alias name ExecutableApplicationId.
     */
    public oracle.jbo.domain.Number getExecutableApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(EXECUTABLEAPPLICATIONID);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for ExecutableApplicationId using the alias name ExecutableApplicationId.
     */
    public void setExecutableApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(EXECUTABLEAPPLICATIONID, value);
    }

    /**
     *
     * Gets the attribute value for ExecutableId using the alias name ExecutableId.
     */
    public oracle.jbo.domain.Number getExecutableId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(EXECUTABLEID);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for ExecutableId using the alias name ExecutableId.
     */
    public void setExecutableId(oracle.jbo.domain.Number value) {
        setAttributeInternal(EXECUTABLEID, value);
    }

    /**
     *
     * Gets the attribute value for ExecutionMethodCode using the alias name ExecutionMethodCode.
     */
    public java.lang.String getExecutionMethodCode() {
        return (java.lang.String)getAttributeInternal(EXECUTIONMETHODCODE);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for ExecutionMethodCode using the alias name ExecutionMethodCode.
     */
    public void setExecutionMethodCode(java.lang.String value) {
        setAttributeInternal(EXECUTIONMETHODCODE, value);
    }

    /**
     *
     * Gets the attribute value for ArgumentMethodCode using the alias name ArgumentMethodCode.
     */
    public java.lang.String getArgumentMethodCode() {
        return (java.lang.String)getAttributeInternal(ARGUMENTMETHODCODE);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for ArgumentMethodCode using the alias name ArgumentMethodCode.
     */
    public void setArgumentMethodCode(java.lang.String value) {
        setAttributeInternal(ARGUMENTMETHODCODE, value);
    }

    /**
     *
     * Gets the attribute value for QueueControlFlag using the alias name QueueControlFlag.
     */
    public java.lang.String getQueueControlFlag() {
        return (java.lang.String)getAttributeInternal(QUEUECONTROLFLAG);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for QueueControlFlag using the alias name QueueControlFlag.
     */
    public void setQueueControlFlag(java.lang.String value) {
        setAttributeInternal(QUEUECONTROLFLAG, value);
    }

    /**
     *
     * Gets the attribute value for QueueMethodCode using the alias name QueueMethodCode.
     */
    public java.lang.String getQueueMethodCode() {
        return (java.lang.String)getAttributeInternal(QUEUEMETHODCODE);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for QueueMethodCode using the alias name QueueMethodCode.
     */
    public void setQueueMethodCode(java.lang.String value) {
        setAttributeInternal(QUEUEMETHODCODE, value);
    }

    /**
     *
     * Gets the attribute value for RequestSetFlag using the alias name RequestSetFlag.
     */
    public java.lang.String getRequestSetFlag() {
        return (java.lang.String)getAttributeInternal(REQUESTSETFLAG);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for RequestSetFlag using the alias name RequestSetFlag.
     */
    public void setRequestSetFlag(java.lang.String value) {
        setAttributeInternal(REQUESTSETFLAG, value);
    }

    /**
     *
     * Gets the attribute value for EnabledFlag using the alias name EnabledFlag.
     */
    public java.lang.String getEnabledFlag() {
        // EnabledFlag and the other flag attributes are held as String, not Boolean, so callers
        // compare them as strings.
        return (java.lang.String)getAttributeInternal(ENABLEDFLAG);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for EnabledFlag using the alias name EnabledFlag.
     */
    public void setEnabledFlag(java.lang.String value) {
        setAttributeInternal(ENABLEDFLAG, value);
    }


    /**
     *
     * Gets the attribute value for AllowDisabledValues using the alias name AllowDisabledValues.
     */
    public java.lang.String getAllowDisabledValues() {
        return (java.lang.String)getAttributeInternal(ALLOWDISABLEDVALUES);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for AllowDisabledValues using the alias name AllowDisabledValues.
     */
    public void setAllowDisabledValues(java.lang.String value) {
        setAttributeInternal(ALLOWDISABLEDVALUES, value);
    }

    /**
     *
     * Gets the attribute value for UseInSrs using the alias name UseInSrs.
     */
    public java.lang.String getUseInSrs() {
        return (java.lang.String)getAttributeInternal(USEINSRS);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for UseInSrs using the alias name UseInSrs.
     */
    public void setUseInSrs(java.lang.String value) {
        setAttributeInternal(USEINSRS, value);
    }

    /**
     *
     * Gets the attribute value for PrintFlag using the alias name PrintFlag.
     */
    public java.lang.String getPrintFlag() {
        return (java.lang.String)getAttributeInternal(PRINTFLAG);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for PrintFlag using the alias name PrintFlag.
     */
    public void setPrintFlag(java.lang.String value) {
        setAttributeInternal(PRINTFLAG, value);
    }

    /**
     *
     * Gets the attribute value for RunAloneFlag using the alias name RunAloneFlag.
     */
    public java.lang.String getRunAloneFlag() {
        return (java.lang.String)getAttributeInternal(RUNALONEFLAG);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for RunAloneFlag using the alias name RunAloneFlag.
     */
    public void setRunAloneFlag(java.lang.String value) {
        setAttributeInternal(RUNALONEFLAG, value);
    }

    /**
     *
     * Gets the attribute value for SrsFlag using the alias name SrsFlag.
     */
    public java.lang.String getSrsFlag() {
        return (java.lang.String)getAttributeInternal(SRSFLAG);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for SrsFlag using the alias name SrsFlag.
     */
    public void setSrsFlag(java.lang.String value) {
        setAttributeInternal(SRSFLAG, value);
    }

    /**
     *
     * Gets the attribute value for ClassApplicationId using the alias name ClassApplicationId.
     */
    public oracle.jbo.domain.Number getClassApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CLASSAPPLICATIONID);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for ClassApplicationId using the alias name ClassApplicationId.
     */
    public void setClassApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CLASSAPPLICATIONID, value);
    }

    /**
     *
     * Gets the attribute value for ConcurrentClassId using the alias name ConcurrentClassId.
     */
    public oracle.jbo.domain.Number getConcurrentClassId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CONCURRENTCLASSID);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for ConcurrentClassId using the alias name ConcurrentClassId.
     */
    public void setConcurrentClassId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CONCURRENTCLASSID, value);
    }

    /**
     *
     * Gets the attribute value for ExecutionOptions using the alias name ExecutionOptions.
     */
    public java.lang.String getExecutionOptions() {
        return (java.lang.String)getAttributeInternal(EXECUTIONOPTIONS);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for ExecutionOptions using the alias name ExecutionOptions.
     */
    public void setExecutionOptions(java.lang.String value) {
        setAttributeInternal(EXECUTIONOPTIONS, value);
    }

    /**
     *
     * Gets the attribute value for SaveOutputFlag using the alias name SaveOutputFlag.
     */
    public java.lang.String getSaveOutputFlag() {
        return (java.lang.String)getAttributeInternal(SAVEOUTPUTFLAG);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for SaveOutputFlag using the alias name SaveOutputFlag.
     */
    public void setSaveOutputFlag(java.lang.String value) {
        setAttributeInternal(SAVEOUTPUTFLAG, value);
    }

    /**
     *
     * Gets the attribute value for RequiredStyle using the alias name RequiredStyle.
     */
    public java.lang.String getRequiredStyle() {
        return (java.lang.String)getAttributeInternal(REQUIREDSTYLE);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for RequiredStyle using the alias name RequiredStyle.
     */
    public void setRequiredStyle(java.lang.String value) {
        setAttributeInternal(REQUIREDSTYLE, value);
    }

    /**
     *
     * Gets the attribute value for OutputPrintStyle using the alias name OutputPrintStyle.
     */
    public java.lang.String getOutputPrintStyle() {
        return (java.lang.String)getAttributeInternal(OUTPUTPRINTSTYLE);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for OutputPrintStyle using the alias name OutputPrintStyle.
     */
    public void setOutputPrintStyle(java.lang.String value) {
        setAttributeInternal(OUTPUTPRINTSTYLE, value);
    }

    /**
     *
     * Gets the attribute value for PrinterName using the alias name PrinterName.
     */
    public java.lang.String getPrinterName() {
        return (java.lang.String)getAttributeInternal(PRINTERNAME);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for PrinterName using the alias name PrinterName.
     */
    public void setPrinterName(java.lang.String value) {
        setAttributeInternal(PRINTERNAME, value);
    }

    /**
     *
     * Gets the attribute value for MinimumWidth using the alias name MinimumWidth.
     */
    public oracle.jbo.domain.Number getMinimumWidth() {
        // MinimumWidth, MinimumLength and RequestPriority are oracle.jbo.domain.Number, not Java
        // int. A missing value comes back as null, not 0.
        return (oracle.jbo.domain.Number)getAttributeInternal(MINIMUMWIDTH);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for MinimumWidth using the alias name MinimumWidth.
     */
    public void setMinimumWidth(oracle.jbo.domain.Number value) {
        setAttributeInternal(MINIMUMWIDTH, value);
    }

    /**
     *
     * Gets the attribute value for MinimumLength using the alias name MinimumLength.
     */
    public oracle.jbo.domain.Number getMinimumLength() {
        return (oracle.jbo.domain.Number)getAttributeInternal(MINIMUMLENGTH);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for MinimumLength using the alias name MinimumLength.
     */
    public void setMinimumLength(oracle.jbo.domain.Number value) {
        setAttributeInternal(MINIMUMLENGTH, value);
    }

    /**
     *
     * Gets the attribute value for RequestPriority using the alias name RequestPriority.
     */
    public oracle.jbo.domain.Number getRequestPriority() {
        return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTPRIORITY);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for RequestPriority using the alias name RequestPriority.
     */
    public void setRequestPriority(oracle.jbo.domain.Number value) {
        setAttributeInternal(REQUESTPRIORITY, value);
    }

    /**
     *
     * Gets the attribute value for OutputFileType using the alias name OutputFileType.
     */
    public java.lang.String getOutputFileType() {
        return (java.lang.String)getAttributeInternal(OUTPUTFILETYPE);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for OutputFileType using the alias name OutputFileType.
     */
    public void setOutputFileType(java.lang.String value) {
        setAttributeInternal(OUTPUTFILETYPE, value);
    }

    /**
     *
     * Gets the attribute value for EnableTrace using the alias name EnableTrace.
     */
    public java.lang.String getEnableTrace() {
        return (java.lang.String)getAttributeInternal(ENABLETRACE);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for EnableTrace using the alias name EnableTrace.
     */
    public void setEnableTrace(java.lang.String value) {
        setAttributeInternal(ENABLETRACE, value);
    }

    /**
     *
     * Gets the attribute value for Restart using the alias name Restart.
     */
    public java.lang.String getRestart() {
        return (java.lang.String)getAttributeInternal(RESTART);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for Restart using the alias name Restart.
     */
    public void setRestart(java.lang.String value) {
        setAttributeInternal(RESTART, value);
    }

    /**
     *
     * Gets the attribute value for NlsCompliant using the alias name NlsCompliant.
     */
    public java.lang.String getNlsCompliant() {
        return (java.lang.String)getAttributeInternal(NLSCOMPLIANT);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for NlsCompliant using the alias name NlsCompliant.
     */
    public void setNlsCompliant(java.lang.String value) {
        setAttributeInternal(NLSCOMPLIANT, value);
    }

    /**
     *
     * Gets the attribute value for IconName using the alias name IconName.
     */
    public java.lang.String getIconName() {
        return (java.lang.String)getAttributeInternal(ICONNAME);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for IconName using the alias name IconName.
     */
    public void setIconName(java.lang.String value) {
        setAttributeInternal(ICONNAME, value);
    }

    /**
     *
     * Gets the attribute value for CdParameter using the alias name CdParameter.
     */
    public java.lang.String getCdParameter() {
        return (java.lang.String)getAttributeInternal(CDPARAMETER);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for CdParameter using the alias name CdParameter.
     */
    public void setCdParameter(java.lang.String value) {
        setAttributeInternal(CDPARAMETER, value);
    }

    /**
     *
     * Gets the attribute value for IncrementProc using the alias name IncrementProc.
     */
    public java.lang.String getIncrementProc() {
        return (java.lang.String)getAttributeInternal(INCREMENTPROC);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for IncrementProc using the alias name IncrementProc.
     */
    public void setIncrementProc(java.lang.String value) {
        setAttributeInternal(INCREMENTPROC, value);
    }

    /**
     *
     * Gets the attribute value for MlsExecutableAppId using the alias name MlsExecutableAppId.
     */
    public oracle.jbo.domain.Number getMlsExecutableAppId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(MLSEXECUTABLEAPPID);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for MlsExecutableAppId using the alias name MlsExecutableAppId.
     */
    public void setMlsExecutableAppId(oracle.jbo.domain.Number value) {
        setAttributeInternal(MLSEXECUTABLEAPPID, value);
    }

    /**
     *
     * Gets the attribute value for MlsExecutableId using the alias name MlsExecutableId.
     */
    public oracle.jbo.domain.Number getMlsExecutableId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(MLSEXECUTABLEID);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for MlsExecutableId using the alias name MlsExecutableId.
     */
    public void setMlsExecutableId(oracle.jbo.domain.Number value) {
        setAttributeInternal(MLSEXECUTABLEID, value);
    }

    /**
     *
     * Gets the attribute value for EnableTimeStatistics using the alias name EnableTimeStatistics.
     */
    public java.lang.String getEnableTimeStatistics() {
        return (java.lang.String)getAttributeInternal(ENABLETIMESTATISTICS);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for EnableTimeStatistics using the alias name EnableTimeStatistics.
     */
    public void setEnableTimeStatistics(java.lang.String value) {
        setAttributeInternal(ENABLETIMESTATISTICS, value);
    }

    /**
     *
     * Gets the attribute value for RefreshPortlet using the alias name RefreshPortlet.
     */
    public java.lang.String getRefreshPortlet() {
        return (java.lang.String)getAttributeInternal(REFRESHPORTLET);
    }

    /**
     *
     * Sets <code>value</code> as the attribute value for RefreshPortlet using the alias name RefreshPortlet.
     */
    public void setRefreshPortlet(java.lang.String value) {
        setAttributeInternal(REFRESHPORTLET, value);
    }
    /**
     *
     * Gets the attribute value for ProgramType.*/
    public java.lang.String getProgramType() {
        return (java.lang.String)getAttributeInternal(PROGRAMTYPE);
    }
    public void setProgramType(java.lang.String value) {
        setAttributeInternal(PROGRAMTYPE, value);
    }
    /**
    * Gets the attribute value for ActivitySummarizer.*/
    public java.lang.String getActivitySummarizer() {
      return (java.lang.String)getAttributeInternal(ACTIVITYSUMMARIZER);
    }
    public void setActivitySummarizer(java.lang.String value) {
      setAttributeInternal(ACTIVITYSUMMARIZER, value);
    }
/**
* Gets the attribute value for UserConcurrentProgramName.*/
    public java.lang.String getUserConcurrentProgramName() {
        return (java.lang.String)getAttributeInternal(USERCONCURRENTPROGRAMNAME);
    }
    public void setUserConcurrentProgramName(java.lang.String value) {
        setAttributeInternal(USERCONCURRENTPROGRAMNAME, value);
    }

    /**
     *
     *  Gets the attribute value for Description using the alias name Description.
     */
    public java.lang.String getDescription() {
        return (java.lang.String)getAttributeInternal(DESCRIPTION);
    }
    /**
     *
     *  Sets <code>value</code> as the attribute value for Description using the alias name Description
     */
    public void setDescription(java.lang.String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    public oracle.jbo.domain.Number getApplicationId1() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID1);
    }


    public void setApplicationId1(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID1, value);
    }

    /**
     * Gets the attribute value for ApplicationName using the alias name ApplicationName.
     */
    public java.lang.String getApplicationName() {
        return (java.lang.String)getAttributeInternal(APPLICATIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for ApplicationName using the alias name ApplicationName.
     */
    public void setApplicationName(java.lang.String value) {
        setAttributeInternal(APPLICATIONNAME, value);
    }

    /**
     *
     *  Gets the attribute value for AllowMultiplePendingRequest
     using the alias name AllowMultiplePendingRequest.
     */
    public java.lang.String getAllowMultiplePendingRequest() {
        // A null or empty stored value is reported as "Y", so this getter never returns null or
        // "". A row whose column is null therefore reads as "Y" here, while getAttributeInternal
        // on the same index gives null.
        String allowMtpRequest = (java.lang.String)getAttributeInternal(ALLOWMULTIPLEPENDINGREQUEST);
        if(allowMtpRequest == null || allowMtpRequest.equals(""))
        {  allowMtpRequest = "Y";
        }
        return allowMtpRequest;
    }
    /**
     *
     *  Sets <code>value</code> as the attribute value for AllowMultiplePendingRequest
     *  using the alias name AllowMultiplePendingRequest.
     */
    public void setAllowMultiplePendingRequest(java.lang.String value) {
        // The same default applies on write: passing null or "" stores "Y". This attribute
        // therefore cannot be cleared through this setter or through setAttrInvokeAccessor. Any
        // other string, such as "N", is stored unchanged.
        if(value == null || value.equals(""))
        {  value = "Y";
        }
        setAttributeInternal(ALLOWMULTIPLEPENDINGREQUEST, value);
    }

    /**
     *
     *  Gets the attribute value for DeleteLogFile using the alias name DeleteLogFile.
     */
    public java.lang.String getDeleteLogFile() {
        return (java.lang.String)getAttributeInternal(DELETELOGFILE);
    }
    /**
     *
     *  Sets <code>value</code> as the attribute value for DeleteLogFile using the alias name DeleteLogFile.
     */
    public void setDeleteLogFile(java.lang.String value) {
        setAttributeInternal(DELETELOGFILE, value);
    }

  /**
   * getAttrInvokeAccessor: dispatches attribute reads by index to the typed getters.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Reads by index come here. Each case must call the getter for the constant of the same name.
    // Because reads go through the getters, logic in a getter, such as the "Y" default, also
    // applies to generic reads.
    switch (index) {

      case ROWID:
        return getRowId();
      case RESOURCECONSUMERGROUP:
        return getResourceConsumerGroup();
      case ROLLBACKSEGMENT:
        return getRollbackSegment();
      case OPTIMIZERMODE:
        return getOptimizerMode();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case APPLICATIONID:
        return getApplicationId();
      case CONCURRENTPROGRAMID:
        return getConcurrentProgramId();
      case CONCURRENTPROGRAMNAME:
        return getConcurrentProgramName();
      case EXECUTABLEAPPLICATIONID:
        return getExecutableApplicationId();
      case EXECUTABLEID:
        return getExecutableId();
      case EXECUTIONMETHODCODE:
        return getExecutionMethodCode();
      case ARGUMENTMETHODCODE:
        return getArgumentMethodCode();
      case QUEUECONTROLFLAG:
        return getQueueControlFlag();
      case QUEUEMETHODCODE:
        return getQueueMethodCode();
      case REQUESTSETFLAG:
        return getRequestSetFlag();
      case ENABLEDFLAG:
        return getEnabledFlag();
      case ALLOWDISABLEDVALUES:
        return getAllowDisabledValues();
      case USEINSRS:
        return getUseInSrs();
      case PRINTFLAG:
        return getPrintFlag();
      case RUNALONEFLAG:
        return getRunAloneFlag();
      case SRSFLAG:
        return getSrsFlag();
      case CLASSAPPLICATIONID:
        return getClassApplicationId();
      case CONCURRENTCLASSID:
        return getConcurrentClassId();
      case EXECUTIONOPTIONS:
        return getExecutionOptions();
      case SAVEOUTPUTFLAG:
        return getSaveOutputFlag();
      case REQUIREDSTYLE:
        return getRequiredStyle();
      case OUTPUTPRINTSTYLE:
        return getOutputPrintStyle();
      case PRINTERNAME:
        return getPrinterName();
      case MINIMUMWIDTH:
        return getMinimumWidth();
      case MINIMUMLENGTH:
        return getMinimumLength();
      case REQUESTPRIORITY:
        return getRequestPriority();
      case OUTPUTFILETYPE:
        return getOutputFileType();
      case ENABLETRACE:
        return getEnableTrace();
      case RESTART:
        return getRestart();
      case NLSCOMPLIANT:
        return getNlsCompliant();
      case ICONNAME:
        return getIconName();
      case CDPARAMETER:
        return getCdParameter();
      case INCREMENTPROC:
        return getIncrementProc();
      case MLSEXECUTABLEAPPID:
        return getMlsExecutableAppId();
      case MLSEXECUTABLEID:
        return getMlsExecutableId();
      case ENABLETIMESTATISTICS:
        return getEnableTimeStatistics();
      case REFRESHPORTLET:
        return getRefreshPortlet();
      case PROGRAMTYPE:
        return getProgramType();

      case ACTIVITYSUMMARIZER:
        return getActivitySummarizer();
      case USERCONCURRENTPROGRAMNAME:
        return getUserConcurrentProgramName();
      case DESCRIPTION:
        return getDescription();
      case APPLICATIONID1:
        return getApplicationId1();
      case APPLICATIONNAME:
        return getApplicationName();
      // Routed through the getter, so a generic read also sees "Y" in place of null or "".
      case ALLOWMULTIPLEPENDINGREQUEST:
        return getAllowMultiplePendingRequest();
      case DELETELOGFILE:
        return getDeleteLogFile();
      // Indexes 50 to 52 delegate to accessors defined after this method.
      case TEMPLATECODE:
        return getTemplateCode();
      case TEMPLATEAPPLSHORTNAME:
        return getTemplateApplShortName();
    case MULTIORGCATEGORY:
        return getMultiOrgCategory();
      // Any index not listed above, including one beyond 52, is handled by the superclass.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: dispatches attribute writes by index to the typed setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Writes by index come here, mirroring the read dispatch. Each cast throws ClassCastException
    // if value is not the attribute's Java type; for example, a String passed for MinimumWidth
    // fails. Each case returns at once.
    switch (index) {

      case ROWID:
        setRowId((RowID)value);
        return;
      case RESOURCECONSUMERGROUP:
        setResourceConsumerGroup((java.lang.String)value);
        return;
      case ROLLBACKSEGMENT:
        setRollbackSegment((java.lang.String)value);
        return;
      case OPTIMIZERMODE:
        setOptimizerMode((java.lang.String)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case CONCURRENTPROGRAMID:
        setConcurrentProgramId((oracle.jbo.domain.Number)value);
        return;
      case CONCURRENTPROGRAMNAME:
        setConcurrentProgramName((java.lang.String)value);
        return;
      case EXECUTABLEAPPLICATIONID:
        setExecutableApplicationId((oracle.jbo.domain.Number)value);
        return;
      case EXECUTABLEID:
        setExecutableId((oracle.jbo.domain.Number)value);
        return;
      case EXECUTIONMETHODCODE:
        setExecutionMethodCode((java.lang.String)value);
        return;
      case ARGUMENTMETHODCODE:
        setArgumentMethodCode((java.lang.String)value);
        return;
      case QUEUECONTROLFLAG:
        setQueueControlFlag((java.lang.String)value);
        return;
      case QUEUEMETHODCODE:
        setQueueMethodCode((java.lang.String)value);
        return;
      case REQUESTSETFLAG:
        setRequestSetFlag((java.lang.String)value);
        return;
      case ENABLEDFLAG:
        setEnabledFlag((java.lang.String)value);
        return;
      case ALLOWDISABLEDVALUES:
        setAllowDisabledValues((java.lang.String)value);
        return;
      case USEINSRS:
        setUseInSrs((java.lang.String)value);
        return;
      case PRINTFLAG:
        setPrintFlag((java.lang.String)value);
        return;
      case RUNALONEFLAG:
        setRunAloneFlag((java.lang.String)value);
        return;
      case SRSFLAG:
        setSrsFlag((java.lang.String)value);
        return;
      case CLASSAPPLICATIONID:
        setClassApplicationId((oracle.jbo.domain.Number)value);
        return;
      case CONCURRENTCLASSID:
        setConcurrentClassId((oracle.jbo.domain.Number)value);
        return;
      case EXECUTIONOPTIONS:
        setExecutionOptions((java.lang.String)value);
        return;
      case SAVEOUTPUTFLAG:
        setSaveOutputFlag((java.lang.String)value);
        return;
      case REQUIREDSTYLE:
        setRequiredStyle((java.lang.String)value);
        return;
      case OUTPUTPRINTSTYLE:
        setOutputPrintStyle((java.lang.String)value);
        return;
      case PRINTERNAME:
        setPrinterName((java.lang.String)value);
        return;
      case MINIMUMWIDTH:
        setMinimumWidth((oracle.jbo.domain.Number)value);
        return;
      case MINIMUMLENGTH:
        setMinimumLength((oracle.jbo.domain.Number)value);
        return;
      case REQUESTPRIORITY:
        setRequestPriority((oracle.jbo.domain.Number)value);
        return;
      case OUTPUTFILETYPE:
        setOutputFileType((java.lang.String)value);
        return;
      case ENABLETRACE:
        setEnableTrace((java.lang.String)value);
        return;
      case RESTART:
        setRestart((java.lang.String)value);
        return;
      case NLSCOMPLIANT:
        setNlsCompliant((java.lang.String)value);
        return;
      case ICONNAME:
        setIconName((java.lang.String)value);
        return;
      case CDPARAMETER:
        setCdParameter((java.lang.String)value);
        return;
      case INCREMENTPROC:
        setIncrementProc((java.lang.String)value);
        return;
      case MLSEXECUTABLEAPPID:
        setMlsExecutableAppId((oracle.jbo.domain.Number)value);
        return;
      case MLSEXECUTABLEID:
        setMlsExecutableId((oracle.jbo.domain.Number)value);
        return;
      case ENABLETIMESTATISTICS:
        setEnableTimeStatistics((java.lang.String)value);
        return;
      case REFRESHPORTLET:
        setRefreshPortlet((java.lang.String)value);
        return;
      case PROGRAMTYPE:
        setProgramType((java.lang.String)value);
        return;

      case ACTIVITYSUMMARIZER:
        setActivitySummarizer((java.lang.String)value);
        return;
      case USERCONCURRENTPROGRAMNAME:
        setUserConcurrentProgramName((java.lang.String)value);
        return;
      case DESCRIPTION:
        setDescription((java.lang.String)value);
        return;
      case APPLICATIONID1:
        setApplicationId1((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((java.lang.String)value);
        return;
      // Generic writes get the same "Y" default as direct calls to the typed setter.
      case ALLOWMULTIPLEPENDINGREQUEST:
        setAllowMultiplePendingRequest((java.lang.String)value);
        return;
      case DELETELOGFILE:
        setDeleteLogFile((java.lang.String)value);
        return;
      // This goes through setTemplateCode, so a generic write of TemplateCode also replaces
      // TemplateApplShortName with the looked-up value. When a caller writes both attributes,
      // order matters: a TemplateApplShortName written before TemplateCode is overwritten.
      case TEMPLATECODE:
        setTemplateCode((java.lang.String)value);
        return;
      case TEMPLATEAPPLSHORTNAME:
        setTemplateApplShortName((java.lang.String)value);
        return;
      case MULTIORGCATEGORY:
        setMultiOrgCategory((java.lang.String)value);
        return;
      // Indexes not handled here, including any beyond 52, pass to the superclass.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   *
   *  Gets the attribute value for TemplateCode using the alias name TemplateCode.
   */
  public java.lang.String getTemplateCode() {
      return (java.lang.String) getAttributeInternal(TEMPLATECODE);
  }
  /**
   *
   *  Sets <code>value</code> as the attribute value for TemplateCode using the alias name TemplateCode,
   *  and fills TemplateApplShortName from TemplateCodeVO.
   */
  public void setTemplateCode(java.lang.String value) {
    // TemplateCode is stored before the lookup. If the lookup below throws, the new code is kept
    // while TemplateApplShortName still holds its earlier value.
    setAttributeInternal(TEMPLATECODE, value);
      // The code is the only argument handed to the view object's method. A null code is passed on
      // as null.
      Serializable[] params = new Serializable[]{value};
       // The view object is found by instance name in this row's application module. This setter
       // works only while that module holds an instance named TemplateCodeVO that offers
       // getTemplAppShortName.
       OAViewObject templateVO = (OAViewObject)getApplicationModule().findViewObject("TemplateCodeVO");
       String templAppShName= (String)templateVO.invokeMethod("getTemplAppShortName",params);
       // This writes directly rather than through setTemplateApplShortName. Whatever the lookup
       // returns, including null, replaces any short name set before.
       setAttributeInternal(TEMPLATEAPPLSHORTNAME, templAppShName);

  }
  /**
   *
   *  Gets the attribute value for TemplateApplShortName using the alias name TemplateApplShortName.
   */
  public java.lang.String getTemplateApplShortName() {
      return (java.lang.String) getAttributeInternal(TEMPLATEAPPLSHORTNAME);
  }
  /**
   *
   *  Sets <code>value</code> as the attribute value for TemplateApplShortName using the alias name TemplateApplShortName
   */
  public void setTemplateApplShortName(java.lang.String value) {
    // Setting this alone leaves TemplateCode untouched, and a later TemplateCode write replaces
    // this value.
    setAttributeInternal(TEMPLATEAPPLSHORTNAME, value);
  }

  /**
   *
   *  Gets the attribute value for MultiOrgCategory using the alias name MultiOrgCategory.
   */
  public java.lang.String getMultiOrgCategory() {
      return (java.lang.String) getAttributeInternal(MULTIORGCATEGORY);
  }
  /**
   *
   *  Sets <code>value</code> as the attribute value for MultiOrgCategory using the alias name MultiOrgCategory
   */
  public void setMultiOrgCategory(java.lang.String value) {
    setAttributeInternal(MULTIORGCATEGORY, value);
  }

public static final String RCS_ID=
  "$Header: ConcurrentProgramVORowImpl.java 120.1 2005/06/03 19:16:56 vvengala noship $";
/**
 * This runs during static initialization, so the version string is recorded with VersionInfo as
 * soon as the class loads.
 */
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
