package oracle.apps.fnd.cp.program.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Business Object for Concurrent Programs.
 */
public class ConcurrentProgramEOImpl extends OATLEntityImpl
{
  /**
   * Attribute indexes must equal each attribute's position in the entity definition and the
   * matching case numbers in the two accessor switches.
   */
  protected static final int ROWID = 0;
  protected static final int RESOURCECONSUMERGROUP = 1;
  protected static final int ROLLBACKSEGMENT = 2;
  protected static final int OPTIMIZERMODE = 3;
  protected static final int SECURITYGROUPID = 4;
  protected static final int APPLICATIONID = 5;
  protected static final int CONCURRENTPROGRAMID = 6;
  protected static final int CONCURRENTPROGRAMNAME = 7;
  protected static final int LASTUPDATEDATE = 8;
  protected static final int LASTUPDATEDBY = 9;
  protected static final int CREATIONDATE = 10;
  protected static final int CREATEDBY = 11;
  protected static final int LASTUPDATELOGIN = 12;
  protected static final int EXECUTABLEAPPLICATIONID = 13;
  protected static final int EXECUTABLEID = 14;
  protected static final int EXECUTIONMETHODCODE = 15;
  protected static final int ARGUMENTMETHODCODE = 16;
  protected static final int QUEUECONTROLFLAG = 17;
  protected static final int QUEUEMETHODCODE = 18;
  protected static final int REQUESTSETFLAG = 19;
  protected static final int ENABLEDFLAG = 20;
  protected static final int PRINTFLAG = 21;
  protected static final int RUNALONEFLAG = 22;
  protected static final int SRSFLAG = 23;
  protected static final int CLASSAPPLICATIONID = 24;
  protected static final int CONCURRENTCLASSID = 25;
  protected static final int EXECUTIONOPTIONS = 26;
  protected static final int SAVEOUTPUTFLAG = 27;
  protected static final int REQUIREDSTYLE = 28;
  protected static final int OUTPUTPRINTSTYLE = 29;
  protected static final int PRINTERNAME = 30;
  protected static final int MINIMUMWIDTH = 31;
  protected static final int MINIMUMLENGTH = 32;
  protected static final int REQUESTPRIORITY = 33;
  protected static final int OUTPUTFILETYPE = 34;
  protected static final int ENABLETRACE = 35;
  protected static final int RESTART = 36;
  protected static final int NLSCOMPLIANT = 37;
  protected static final int ICONNAME = 38;
  protected static final int CDPARAMETER = 39;
  protected static final int INCREMENTPROC = 40;
  protected static final int MLSEXECUTABLEAPPID = 41;
  protected static final int MLSEXECUTABLEID = 42;
  protected static final int ENABLETIMESTATISTICS = 43;
  protected static final int REFRESHPORTLET = 44;
  protected static final int PROGRAMTYPE = 45;
  protected static final int ACTIVITYSUMMARIZER = 46;
  protected static final int USERCONCURRENTPROGRAMNAME = 47;
  protected static final int DESCRIPTION = 48;
  protected static final int ALLOWMULTIPLEPENDINGREQUEST = 49;
  protected static final int DELETELOGFILE = 50;
  protected static final int TEMPLATECODE = 51;
  protected static final int TEMPLATEAPPLSHORTNAME = 52;
  protected static final int MULTIORGCATEGORY = 53;
  

  public static final String RCS_ID="$Header: ConcurrentProgramEOImpl.java 120.2 2006/01/20 03:50:27 jdoe noship $";
  /**
   * Evaluated once when the class is loaded, recording RCS_ID.
   */
  public static final boolean RCS_ID_RECORDED =  
                         VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private static OAEntityDefImpl mDefinitionObject;


  /**
   * This is the default constructor.
   */
  public ConcurrentProgramEOImpl()
  { 
  }

  /**
   * Looks up the definition on the first call and caches it. It is synchronized so that
   * simultaneous first calls leave one stored instance. The definition found must be an
   * OAEntityDefImpl or the cast fails.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null) 
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
                                           "oracle.apps.fnd.cp.program.server.ConcurrentProgramEO");
    }
    return mDefinitionObject;
  }

	/**
	 * Gets the table handler package.
	 *
	 * @return the table handler package.
	 */
	public String getTableHandlerPackageName()
	 {
	     // OATLEntityImpl uses this name for its table-handler calls. It must match the database
	     // package name exactly.
	     return "FND_CONCURRENT_PROGRAMS_PKG";
	 }

  /**
   * Retrieves the attribute RowId.
   *
   * @return the rowId column that is used to update or delete to support
   * legacy forms logic.
   */
  public RowID  getRowId() 
  {
    return (RowID) getAttributeInternal(ROWID);
  }


  /**
   * Sets <code>value</code> as attribute value for RowId.
   * @param value oracle.jbo.domain.RowID
   */
  public void setRowId(RowID value)
  {
    setAttributeInternal(ROWID, value);
  }

  /**
   * Retrieves the resource consumer group this concurrent program
   * belongs to.
   */
  public java.lang.String getResourceConsumerGroup()
  {
    return (java.lang.String)getAttributeInternal(RESOURCECONSUMERGROUP);
  }

  /**
   * Sets <code>value</code> as attribute value for ResourceConsumerGroup.
   * @param value java.lang.String
   */
  public void setResourceConsumerGroup(String value)
  {
    setAttributeInternal(RESOURCECONSUMERGROUP, value);
  }

  /**
   * Retrieves the rollback segment for for a concurrent program.
   */
  public java.lang.String getRollbackSegment()
  {
    return (java.lang.String)getAttributeInternal(ROLLBACKSEGMENT);
  }

  /**
   * Sets <code>value</code> as attribute value for RollbackSegment.
   * @param value java.lang.String
   */
  public void setRollbackSegment(String value)
  {
    setAttributeInternal(ROLLBACKSEGMENT, value);
  }


  /**
   * Retrieves the SQL optimizer mode for a Concurrent Program.
   */
  public java.lang.String getOptimizerMode()
  {
    return (java.lang.String)getAttributeInternal(OPTIMIZERMODE);
  }

  /**
   * Sets <code>value</code> as attribute value for OptimizerMode.
   * @param value java.lang.String
   */
  public void setOptimizerMode(String value)
  {
    setAttributeInternal(OPTIMIZERMODE, value);
  }

  /**
   * Retrieves the security group id.
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as attribute value for SecurityGroupId.
   * @param value oracle.jbo.domain.Number
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Retrieves the application id of the application to which this concurrent
   * program belongs.
   * @return the application id.
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId.
   * @param value oracle.jbo.domain.Number
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }




  /**
   * Retrieves the concurrent program id.
   */
  public oracle.jbo.domain.Number getConcurrentProgramId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CONCURRENTPROGRAMID);
  }

  /**
   * Sets <code>value</code> as attribute value for ConcurrentProgramId.
   * @param value oracle.jbo.domain.Number
   */
  public void setConcurrentProgramId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CONCURRENTPROGRAMID, value);
  }

  /**
   * Retrieves the concurrent program short Name.
   */
  public java.lang.String getConcurrentProgramName()
  {
    return (java.lang.String)getAttributeInternal(CONCURRENTPROGRAMNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ConcurrentProgramName which
   * uppercases the given <code>value</code>
   * @param value java.lang.String
   */
  public void setConcurrentProgramName(String value)
  {
    // Null is rejected with FND_CP_ITEM_NULL. The name is stored upper-cased, so "xx_report" is
    // kept as "XX_REPORT". The duplicate checks also compare ignoring case.
    if (value == null)
    {
      throw new OAAttrValException(121, 
                            getEntityDef().getFullName(), //EO name
                            getPrimaryKey(), //EO PK
                            "ConcurrentProgramName", // view object attribute name
                            value, // attribute value
                            "FND", // message product short name
                            "FND_CP_ITEM_NULL"); // message name 
    }
    setAttributeInternal(CONCURRENTPROGRAMNAME, value.toUpperCase());
  }

  /**
   * Retrieves the date this entity is last updated.
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate.
   * @param value oracle.jbo.domain.Date
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Retrieves the id of the user who last updated this entity.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy.
   * @param value oracle.jbo.domain.Number
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Retrieves the date this entity is created.
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate.
   * @param value oracle.jbo.domain.Date
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Retrieves the id of the user who created this entity.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy.
   * @param value oracle.jbo.domain.Number
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Retrieves the last Login.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin.
   * @param value oracle.jbo.domain.Number
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Retrieves the application id of the executable.
   */
  public oracle.jbo.domain.Number getExecutableApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EXECUTABLEAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ExecutableApplicationId.
   * @param value oracle.jbo.domain.Number
   */
  public void setExecutableApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EXECUTABLEAPPLICATIONID, value);
  }

  /**
   * Retrieves the executable id.
   */
  public oracle.jbo.domain.Number getExecutableId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EXECUTABLEID);
  }

  /**
   * Sets <code>value</code> as attribute value for ExecutableId.
   * @param value oracle.jbo.domain.Number
   */
  public void setExecutableId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EXECUTABLEID, value);
  }

  /**
   * Retrieves the execution Type(method) of a Concurrent Program.
   */
  public String getExecutionMethodCode()
  {
    return (String)getAttributeInternal(EXECUTIONMETHODCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for ExecutionMethodCode
   * and derives the ArgumentMethodCode from it.
   * @param value java.lang.String
   */
  public void setExecutionMethodCode(String value)
  {
    setAttributeInternal(EXECUTIONMETHODCODE, value);
    // Setting the execution method always overwrites ArgumentMethodCode. "A" gives "D", and any
    // other value, including null, gives "4". A caller wanting a different argument method must
    // set it after this call.
    if ("A".equals(value))
    {
      setArgumentMethodCode("D"); 
    }
    else
    {
      setArgumentMethodCode("4"); 
    }
  }

  /**
   * Retrieves the parameter type for the executable.
   */
  public String getArgumentMethodCode()
  {
    return (String)getAttributeInternal(ARGUMENTMETHODCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for ArgumentMethodCode.
   * @param value java.lang.String
   */
  public void setArgumentMethodCode(String value)
  {
    setAttributeInternal(ARGUMENTMETHODCODE, value);
  }

  /**
   * Retrieves if the concurrent program is managed by a concurrent
   * manager or service.
   */
  public String getQueueControlFlag()
  {
    return (String)getAttributeInternal(QUEUECONTROLFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for QueueControlFlag.
   * @param value java.lang.String
   */
  public void setQueueControlFlag(String value)
  {
    setAttributeInternal(QUEUECONTROLFLAG, value);
  }

  /**
   * Retrieves how a service instance manages the requests.
   */
  public String getQueueMethodCode()
  {
    return (String)getAttributeInternal(QUEUEMETHODCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for QueueMethodCode.
   * @param value java.lang.String
   */
  public void setQueueMethodCode(String value)
  {
    setAttributeInternal(QUEUEMETHODCODE, value);
  }

  /**
   * Retrieves if this concurrent program is a request set or not.
   */
  public String getRequestSetFlag() 
  {
    return (String)getAttributeInternal(REQUESTSETFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for RequestSetFlag.
   * @param value java.lang.String
   */
  public void setRequestSetFlag(String value)
  {
    setAttributeInternal(REQUESTSETFLAG, value);
  }

  /**
   * Retrieves if the program is enabled. Default value is 'Y'.
   */
  public String getEnabledFlag()
  {
    return (String)getAttributeInternal(ENABLEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for EnabledFlag.
   * @param value java.lang.String
   */
  public void setEnabledFlag(String value)
  {
    // Null, empty or all-blank input such as "  " is rejected with FND_CP_ITEM_NULL, and nothing
    // is stored.
    if ( (value == null) || ("".equals(value.trim())) )
    {
      throw new OAAttrValException(121, 
                            getEntityDef().getFullName(), //EO name
                            getPrimaryKey(), //EO PK
                            "EnabledFlag", // view object attribute name
                            value, // attribute value
                            "FND", // message product short name
                            "FND_CP_ITEM_NULL"); // message name 
    }
    else if ( (!value.equals("Y")) && (!value.equals("N")) )
    { 
      // Only exactly "Y" or "N" is stored. The comparison is case-sensitive and not trimmed, so
      // "y" or " Y" raises FND_CP_ITEM_YES_NO.
      throw new OAAttrValException( 121, 
                            getEntityDef().getFullName(), //EO name
                            getPrimaryKey(), //EO PK
                            "EnabledFlag", // view object attribute name
                            value, // attribute value
                            "FND", // message product short name
                            "FND_CP_ITEM_YES_NO"); // message name 
    } 
    else
    {
      setAttributeInternal(ENABLEDFLAG, value);
    }
  }

  /**
   * Retrieves the print flag from the full record.
   */
  public String getPrintFlag()
  {
    return (String)getAttributeInternal(PRINTFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for PrintFlag.
   * @param value java.lang.String
   */
  public void setPrintFlag(String value)
  {
    // Null or blank is rejected. Any other text is stored as given, because this flag is not
    // limited to "Y" or "N".
    if ( (value == null) || ("".equals(value.trim())) )
    {
      throw new OAAttrValException(121, 
                            getEntityDef().getFullName(), //EO name
                            getPrimaryKey(), //EO PK
                            "PrintFlag", // view object attribute name
                            value, // attribute value
                            "FND", // message product short name
                            "FND_CP_ITEM_NULL"); // message name 
    }
    else
    {
      setAttributeInternal(PRINTFLAG, value);
    }
  }

  /**
   * Retrieves whether the concurrent program can run with another or not.
   */
  public java.lang.String getRunAloneFlag()
  {
    return (java.lang.String)getAttributeInternal(RUNALONEFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for RunAloneFlag.
   * @param value java.lang.String
   */
  public void setRunAloneFlag(String value)
  {
    // Null or blank is rejected with FND_CP_ITEM_NULL. Other text is stored unchanged.
    if ( (value == null) || ("".equals(value.trim())) )
    {
      throw new OAAttrValException(121, 
                            getEntityDef().getFullName(), //EO name
                            getPrimaryKey(), //EO PK
                            "RunAloneFlag", // view object attribute name
                            value, // attribute value
                            "FND", // message product short name
                            "FND_CP_ITEM_NULL"); // message name 
    }
    else
    {
      setAttributeInternal(RUNALONEFLAG, value);
    }
  }

  /**
   * Retrieves whether it is an SRS flag.
   */
  public java.lang.String getSrsFlag()
  {
    return (java.lang.String)getAttributeInternal(SRSFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for SrsFlag.
   * @param value java.lang.String
   */
  public void setSrsFlag(String value)
  {
    setAttributeInternal(SRSFLAG, value);
  }

  /**
   * Retrieves the concurrent class application id for this program.
   */
  public oracle.jbo.domain.Number getClassApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ClassApplicationId.
   * @param value oracle.jbo.domain.Number
   */
  public void setClassApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CLASSAPPLICATIONID, value);
  }

  /**
   * Retrieves the concurrent class id for this program.
   */
  public oracle.jbo.domain.Number getConcurrentClassId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CONCURRENTCLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for ConcurrentClassId.
   * @param value oracle.jbo.domain.Number
   */
  public void setConcurrentClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CONCURRENTCLASSID, value);
  }

  /**
   * Retrieves the executionOptions for a Concurrent Program.
   */
  public java.lang.String getExecutionOptions()
  {
    return (java.lang.String)getAttributeInternal(EXECUTIONOPTIONS);
  }

  /**
   * Sets <code>value</code> as attribute value for ExecutionOptions.
   * @param value java.lang.String
   */
  public void setExecutionOptions(String value)
  {
    setAttributeInternal(EXECUTIONOPTIONS, value);
  }

  /**
   * Retrieves the save output value of the program.
   */
  public String getSaveOutputFlag()
  {
    return (String)getAttributeInternal(SAVEOUTPUTFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for SaveOutputFlag.
   * @param value java.lang.String
   */
  public void setSaveOutputFlag(String value)
  {
    // Null or blank is rejected with FND_CP_ITEM_NULL. Other text is stored unchanged.
    if ( (value == null) || ("".equals(value.trim())) )
    {
      throw new OAAttrValException(121, 
                            getEntityDef().getFullName(), //EO name
                            getPrimaryKey(), //EO PK
                            "SaveOutputFlag", // view object attribute name
                            value, // attribute value
                            "FND", // message product short name
                            "FND_CP_ITEM_NULL"); // message name 
    }
    else
    {
      setAttributeInternal(SAVEOUTPUTFLAG, value);
    }
  }

  /**
   * Retrieves a flag that determines if print style is required or not.
   * requiredStyle
   */
  public String getRequiredStyle()
  {
    return (String)getAttributeInternal(REQUIREDSTYLE);
  }

  /**
   * Sets <code>value</code> as attribute value for RequiredStyle.
   * @param value java.lang.String
   */
  public void setRequiredStyle(String value)
  {
    // Null or blank is rejected. validateEntity reads "Y" here as requiring a print style.
    if ( (value == null) || ("".equals(value.trim())) )
    {
      throw new OAAttrValException(121, 
                            getEntityDef().getFullName(), //EO name
                            getPrimaryKey(), //EO PK
                            "RequiredStyle", // view object attribute name
                            value, // attribute value
                            "FND", // message product short name
                            "FND_CP_ITEM_NULL"); // message name 
    }
    else
    {
      setAttributeInternal(REQUIREDSTYLE, value);
    }
  }

  /**
   * Retrieves the printer style.
   */
  public String getOutputPrintStyle()
  {
    return (String)getAttributeInternal(OUTPUTPRINTSTYLE);
  }

  /**
   * Sets <code>value</code> as attribute value for OutputPrintStyle.
   * @param value java.lang.String
   */
  public void setOutputPrintStyle(String value)
  {
    setAttributeInternal(OUTPUTPRINTSTYLE, value);
  }

  /**
   * Retrieves the printer name for printing with the concurrent program.
   */
  public String getPrinterName()
  {
    return (String)getAttributeInternal(PRINTERNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PrinterName.
   * @param value java.lang.String
   */
  public void setPrinterName(String value)
  {
    setAttributeInternal(PRINTERNAME, value);
  }

  /**
   * Retrieves the minimum width of the page to print.
   */
  public oracle.jbo.domain.Number getMinimumWidth()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MINIMUMWIDTH);
  }

  /**
   * Sets <code>value</code> as attribute value for MinimumWidth.
   * @param value oracle.jbo.domain.Number
   */
  public void setMinimumWidth(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MINIMUMWIDTH, value);
  }

  /**
   * Retrieves the minimum length of the page to print.
   */
  public oracle.jbo.domain.Number getMinimumLength()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MINIMUMLENGTH);
  }

  /**
   * Sets <code>value</code> as attribute value for MinimumLength.
   * @param value oracle.jbo.domain.Number
   */
  public void setMinimumLength(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MINIMUMLENGTH, value);
  }

  /**
   * Retrieves the priority number for this program.
   */
  public oracle.jbo.domain.Number getRequestPriority()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTPRIORITY);
  }

  /**
   * Sets <code>value</code> as attribute value for RequestPriority.
   * @param value oracle.jbo.domain.Number
   */
  public void setRequestPriority(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REQUESTPRIORITY, value);
  }

  /**
   * Retrieves the outputfile type of the program.
   */
  public String getOutputFileType()
  {
    return (String)getAttributeInternal(OUTPUTFILETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for OutputFileType.
   * @param value java.lang.String
   */
  public void setOutputFileType(String value)
  {
    setAttributeInternal(OUTPUTFILETYPE, value);
  }

  /**
   * Retrieves whether the enable trace option is on or off.
   */
  public String getEnableTrace()
  {
    return (String)getAttributeInternal(ENABLETRACE);
  }

  /**
   * Sets <code>value</code> as attribute value for EnableTrace.
   * @param value java.lang.String
   */
  public void setEnableTrace(String value)
  {
    // Null or blank is rejected with FND_CP_ITEM_NULL. Other text is stored unchanged.
    if ( (value == null) || ("".equals(value.trim())) )
    {
      throw new OAAttrValException(121, 
                            getEntityDef().getFullName(), //EO name
                            getPrimaryKey(), //EO PK
                            "EnableTrace", // view object attribute name
                            value, // attribute value
                            "FND", // message product short name
                            "FND_CP_ITEM_NULL"); // message name 
    }
    else
    {
      setAttributeInternal(ENABLETRACE, value);
    }
  }

  /**
   * Retrieves whether the restart option is on or off.
   */
  public String getRestart()
  {
    return (String)getAttributeInternal(RESTART);
  }

  /**
   * Sets <code>value</code> as attribute value for Restart.
   * @param value java.lang.String
   */
  public void setRestart(String value)
  {
    // Null or blank is rejected with FND_CP_ITEM_NULL. Other text is stored unchanged.
    if ( (value == null) || ("".equals(value.trim())) )
    {
      throw new OAAttrValException(121, 
                            getEntityDef().getFullName(), //EO name
                            getPrimaryKey(), //EO PK
                            "Restart", // view object attribute name
                            value, // attribute value
                            "FND", // message product short name
                            "FND_CP_ITEM_NULL"); // message name 
    }
    else
    {
      setAttributeInternal(RESTART, value);
    }
  }

  /**
   * Retrieves whether the nls compliant option is on or off.
   */
  public String getNlsCompliant()
  {
    return (String)getAttributeInternal(NLSCOMPLIANT);
  }

  /**
   * Sets <code>value</code> as attribute value for NlsCompliant.
   * @param value java.lang.String
   */
  public void setNlsCompliant(String value)
  {
    // Null or blank is rejected with FND_CP_ITEM_NULL. Other text is stored unchanged.
    if ( (value == null) || ("".equals(value.trim())) )
    {
      throw new OAAttrValException(121, 
                            getEntityDef().getFullName(), //EO name
                            getPrimaryKey(), //EO PK
                            "NlsCompliant", // view object attribute name
                            value, // attribute value
                            "FND", // message product short name
                            "FND_CP_ITEM_NULL"); // message name 
    }
    else
    {
      setAttributeInternal(NLSCOMPLIANT, value);
    }
  }

  /**
   * Retrieves the icon name.
   */
  public String getIconName()
  {
    return (String)getAttributeInternal(ICONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for IconName.
   * @param value java.lang.String
   */
  public void setIconName(String value)
  {
    setAttributeInternal(ICONNAME, value);
  }

  /**
   * Retrieves the CdParameter value.
   */
  public String getCdParameter()
  {
    return (String)getAttributeInternal(CDPARAMETER);
  }

  /**
   * Sets <code>value</code> as attribute value for CdParameter.
   * @param value java.lang.String
   */
  public void setCdParameter(String value)
  {
    setAttributeInternal(CDPARAMETER, value);
  }

  /**
   * Retrieves the stored procedure name.
   */
  public String getIncrementProc()
  {
    return (String)getAttributeInternal(INCREMENTPROC);
  }

  /**
   * Sets <code>value</code> as attribute value for IncrementProc.
   * @param value java.lang.String
   */
  public void setIncrementProc(String value)
  {
    setAttributeInternal(INCREMENTPROC, value);
  }

  /**
   * Retrieves the MLS application Id for Concurrent Program.
   */
  public oracle.jbo.domain.Number getMlsExecutableAppId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MLSEXECUTABLEAPPID);
  }

  /**
   * Sets <code>value</code> as attribute value for MlsExecutableAppId.
   * @param value oracle.jbo.domain.Number
   */
  public void setMlsExecutableAppId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MLSEXECUTABLEAPPID, value);
  }

  /**
   * Retrieves the MLS Exectuable Id for Concurrent Program.
   */
  public oracle.jbo.domain.Number getMlsExecutableId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MLSEXECUTABLEID);
  }

  /**
   * Sets <code>value</code> as attribute value for MlsExecutableId.
   * @param value oracle.jbo.domain.Number
   */
  public void setMlsExecutableId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MLSEXECUTABLEID, value);
  }

  /**
   * Retrieves whether the enable Time Statistics  is on or off.
   */
  public String getEnableTimeStatistics()
  {
    return (String)getAttributeInternal(ENABLETIMESTATISTICS);
  }

  /**
   * Sets <code>value</code> as attribute value for EnableTimeStatistics.
   * @param value java.lang.String
   */
  public void setEnableTimeStatistics(String value)
  {
    setAttributeInternal(ENABLETIMESTATISTICS, value);
  }

  /**
   * Retrieves the value of whether the Portlet will be refreshed upon the
   * completion of the associated Request.
   */
  public String getRefreshPortlet()
  {
    return (String)getAttributeInternal(REFRESHPORTLET);
  }

  /**
   * Sets <code>value</code> as attribute value for refreshPortlet.
   * @param value java.lang.String
   */
  public void setRefreshPortlet(String value)
  {
    setAttributeInternal(REFRESHPORTLET, value);
  }

  /**
   * Retrieves the Value of the program type.      
   */  
  public String getProgramType()
  {
    return (String)getAttributeInternal(PROGRAMTYPE);
  }
  /**
   * Sets <code>value</code> as attribute value for ProgramType.
   * @param value java.lang.String
   */
  public void setProgramType(String value)
  {
  	setAttributeInternal(PROGRAMTYPE, value);
  }
  /**
   * Retrieves the Concurrent Program Name defined by user 
   */  
  public String getUserConcurrentProgramName()
  {
    return (String)getAttributeInternal(USERCONCURRENTPROGRAMNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for UserConcurrentProgramName.
   * @param value java.lang.String
   */
  public void setUserConcurrentProgramName(String value)
  {
  	setAttributeInternal(USERCONCURRENTPROGRAMNAME, value);
  }
  
  /**
   * Retrieves the Description 
   */  
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description.
   * @param value java.lang.String
   */
  public void setDescription(String value)
  {
  	setAttributeInternal(DESCRIPTION, value);
  }
  

  // -----------------------------------------------------------------------------
  // DO NOT add code to the following get*AttrInvokeAccessor() or
  // set*AttrInvokeAccessor() methods. They are provided for internal use only.
  // -----------------------------------------------------------------------------
  // This method is used by the business components infrastructure to invoke
  // accessors for the entity object attributes.
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
   throws Exception
   {
       // Case numbers are the attribute index constants written as literals. Renumbering a
       // constant means changing the matching case here, in setAttrInvokeAccessor and the literal
       // index in create. Indexes outside 0 to 53 go to the superclass.
       switch (index)
            {
            case 0:
                       return getRowId();
                  case 1:
                       return getResourceConsumerGroup();
                  case 2:
                       return getRollbackSegment();
                  case 3:
                       return getOptimizerMode();
                  case 4:
                       return getSecurityGroupId();
                  case 5:
                       return getApplicationId();
                  case 6:
                       return getConcurrentProgramId();
                  case 7:
                       return getConcurrentProgramName();
                  case 8:
                       return getLastUpdateDate();
                  case 9:
                       return getLastUpdatedBy();
                  case 10:
                       return getCreationDate();
                  case 11:
                       return getCreatedBy();
                  case 12:
                       return getLastUpdateLogin();
                  case 13:
                       return getExecutableApplicationId();
                  case 14:
                       return getExecutableId();
                  case 15:
                       return getExecutionMethodCode();
                  case 16:
                       return getArgumentMethodCode();
                  case 17:
                       return getQueueControlFlag();
                  case 18:
                       return getQueueMethodCode();
                  case 19:
                       return getRequestSetFlag();
                  case 20:
                       return getEnabledFlag();
                  case 21:
                       return getPrintFlag();
                  case 22:
                       return getRunAloneFlag();
                  case 23:
                       return getSrsFlag();
                  case 24:
                       return getClassApplicationId();
                  case 25:
                       return getConcurrentClassId();
                  case 26:
                       return getExecutionOptions();
                  case 27:
                       return getSaveOutputFlag();
                  case 28:
                       return getRequiredStyle();
                  case 29:
                       return getOutputPrintStyle();
                  case 30:
                       return getPrinterName();
                  case 31:
                       return getMinimumWidth();
                  case 32:
                       return getMinimumLength();
                  case 33:
                       return getRequestPriority();
                  case 34:
                       return getOutputFileType();
                  case 35:
                       return getEnableTrace();
                  case 36:
                       return getRestart();
                  case 37:
                       return getNlsCompliant();
                  case 38:
                       return getIconName();
                  case 39:
                       return getCdParameter();
                  case 40:
                       return getIncrementProc();
                  case 41:
                       return getMlsExecutableAppId();
                  case 42:
                       return getMlsExecutableId();
                  case 43:
                       return getEnableTimeStatistics();
                  case 44:
                       return getRefreshPortlet();
                  case 45:
                       return getProgramType();
                  case 46:
                  	   return getActivitySummarizer();
                  case 47:
                  	   return getUserConcurrentProgramName();  
                  case 48:
                       return getDescription();   
                  case 49:
                       return getAllowMultiplePendingRequest(); 
                  case 50:
                       return getDeleteLogFile();
                  case 51:
                       return getTemplateCode();
                  case 52:
                       return getTemplateApplShortName();
                  case 53:
                       return getMultiOrgCategory();
                  default:
            return super.getAttrInvokeAccessor(index, attrDef);
            }
    }

  // This method is used by the business components infrastructure to invoke
  // accessors for the entity object attributes.
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
      // Values go through the public setters, so framework-driven sets get the same rules. Blank
      // flags throw, ConcurrentProgramName is upper-cased and must be non-null, and
      // ExecutionMethodCode resets ArgumentMethodCode.
      switch (index)
      {
          case 0:
              setRowId((RowID)value);
              return;
          case 1:
              setResourceConsumerGroup((String)value);
              return;
          case 2:
              setRollbackSegment((String)value);
              return;
          case 3:
              setOptimizerMode((String)value);
              return;
          case 4:
              setSecurityGroupId((oracle.jbo.domain.Number)value);
              return;
          case 5:
              setApplicationId((oracle.jbo.domain.Number)value);
              return;
          case 6:
              setConcurrentProgramId((oracle.jbo.domain.Number)value);
              return;
          case 7:
              setConcurrentProgramName((String)value);
              return;
          case 8:
              setLastUpdateDate((oracle.jbo.domain.Date)value);
              return;
          case 9:
              setLastUpdatedBy((oracle.jbo.domain.Number)value);
              return;
          case 10:
              setCreationDate((oracle.jbo.domain.Date)value);
              return;
          case 11:
              setCreatedBy((oracle.jbo.domain.Number)value);
              return;
          case 12:
              setLastUpdateLogin((oracle.jbo.domain.Number)value);
              return;
          case 13:
              setExecutableApplicationId((oracle.jbo.domain.Number)value);
              return;
          case 14:
              setExecutableId((oracle.jbo.domain.Number)value);
              return;
          case 15:
              setExecutionMethodCode((String)value);
              return;
          case 16:
              setArgumentMethodCode((String)value);
              return;
          case 17:
              setQueueControlFlag((String)value);
              return;
          case 18:
              setQueueMethodCode((String)value);
              return;
          case 19:
              setRequestSetFlag((String)value);
              return;
          case 20:
              setEnabledFlag((String)value);
              return;
          case 21:
              setPrintFlag((String)value);
              return;
          case 22:
              setRunAloneFlag((String)value);
              return;
          case 23:
              setSrsFlag((String)value);
              return;
          case 24:
              setClassApplicationId((oracle.jbo.domain.Number)value);
              return;
          case 25:
              setConcurrentClassId((oracle.jbo.domain.Number)value);
              return;
          case 26:
              setExecutionOptions((String)value);
              return;
          case 27:
              setSaveOutputFlag((String)value);
              return;
          case 28:
              setRequiredStyle((String)value);
              return;
          case 29:
              setOutputPrintStyle((String)value);
              return;
          case 30:
              setPrinterName((String)value);
              return;
          case 31:
              setMinimumWidth((oracle.jbo.domain.Number)value);
              return;
          case 32:
              setMinimumLength((oracle.jbo.domain.Number)value);
              return;
          case 33:
              setRequestPriority((oracle.jbo.domain.Number)value);
              return;
          case 34:
              setOutputFileType((String)value);
              return;
          case 35:
              setEnableTrace((String)value);
              return;
          case 36:
               setRestart((String)value);
            return;
      case 37:
               setNlsCompliant((String)value);
            return;
      case 38:
               setIconName((String)value);
            return;
      case 39:
               setCdParameter((String)value);
            return;      
      case 40:
               setIncrementProc((String)value);
            return;
          case 41:
               setMlsExecutableAppId((oracle.jbo.domain.Number)value);
            return;
          case 42:
               setMlsExecutableId((oracle.jbo.domain.Number)value);
            return;
      case 43:
               setEnableTimeStatistics((String)value);
            return;  
      case 44:
               setRefreshPortlet((String)value);
            return;  
      case 45:
               setProgramType((String)value);
            return;  
      case 46:
      		   setActivitySummarizer((String)value);
      		return;
      case 47:
               setUserConcurrentProgramName((String)value);
            return;      
      case 48:
               setDescription((String)value);
            return;      
      case 49:
               setAllowMultiplePendingRequest((String)value);
            return;
      
      case 50:
               setDeleteLogFile((String)value);
            return;
      case 51:
               setTemplateCode( (String)value);
            return;
      case 52:
               setTemplateApplShortName((String)value);
            return;
      case 53:
               setMultiOrgCategory((String)value);
            return;
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
  }




    /**
     * Creates a ConcurrentProgram Entity object with default values.
     *
     * @param attributeList The attribute list with values to default.
     */
    public void create(AttributeList attributeList)
    {
      OADBTransaction transaction = getOADBTransaction();

      // Generate the concurrent program ID from the FND sequence.
      oracle.jbo.domain.Number concurrentProgramId = transaction.getSequenceValue("FND_CONCURRENT_PROGRAMS_S");
      // Index 6 is CONCURRENTPROGRAMID and must stay in step with that constant. The id is drawn
      // from FND_CONCURRENT_PROGRAMS_S before super.create runs, so a new row has its id from the
      // start. Each call consumes a sequence value even if the row is never saved.
      populateAttributeAsChanged(6, concurrentProgramId); 
      // The defaults below are set after super.create, so for these attributes they take
      // precedence over values set during creation.
      super.create(attributeList);
      // Setters without checks accept null, which leaves these attributes empty on a new program.
      this.setDescription(null);
      this.setExecutionOptions(null);
      this.setRequestPriority(null);
      // Flags go through the checking setters, so each default must be a non-blank string. A null
      // here would throw FND_CP_ITEM_NULL.
      this.setSaveOutputFlag("Y");
      this.setPrintFlag("Y");
      this.setMinimumWidth(null);
      this.setMinimumLength(null);
      this.setOutputPrintStyle(null);
      this.setRequiredStyle("N");
      this.setPrinterName(null);
      this.setRunAloneFlag("N");
      this.setOutputFileType("TEXT");
      this.setEnableTrace("N");
      this.setRestart("Y");
      this.setNlsCompliant("Y");
      this.setIncrementProc(null);
      this.setEnableTimeStatistics("N"); 
      this.setSrsFlag("Y");
      this.setQueueControlFlag("N");
      this.setQueueMethodCode("I");
      this.setRequestSetFlag("N");
      this.setIconName(null);
      // setEnabledFlag accepts only the exact strings "Y" or "N", so this default must be one of
      // them.
      this.setEnabledFlag("Y");
      this.setAllowMultiplePendingRequest(("Y"));
    }

    protected void validateEntity()
    {
      /*
       * Validations that apply to the entity as a whole record.
       * All failures are collected and thrown together as one bundle.
       */

      super.validateEntity();
      // The name checks throw on the first duplicate, before any error is collected. A duplicate
      // name is therefore reported alone, and the print-style and option checks below are not
      // reached in that pass.
      this.validateConcurrentProgramName();

      // Row-level failures are collected here and thrown together at the end, so every print-style
      // and option error is reported in one pass.
      ArrayList exceptions = new ArrayList();

      String printStyle = this.getOutputPrintStyle();
      // With no print style, RequiredStyle "Y" is an error. Execution method "P" is also an error
      // once tRequestTabVisited is "true". Both can be added in the same pass.
      if (printStyle == null)
      {
        if ("Y".equals(this.getRequiredStyle()))
        {
          exceptions.add(new OARowValException(
                           121,
                           this.getEntityDef().getFullName(), //EO name
                           this.getPrimaryKey(), //EO PK
                           "FND",  // message product short name
                           "FND_CP_PRINT_STYLE_NULL")); // message name

        } 
        
        if ("P".equals(this.getExecutionMethodCode()) &&
            "true".equals(this.getOADBTransaction().getValue("tRequestTabVisited")))
        {
          exceptions.add(new OARowValException(
                           121,
                           this.getEntityDef().getFullName(), //EO name
                           this.getPrimaryKey(), //EO PK
                           "FND",  // message product short name
                           "FND_CP_PRINT_STYLE_REQ")); // message name
        }
      }
      else if ("DYNAMIC".equals(printStyle))
      {
        // A DYNAMIC print style must have no minimum width and needs RequiredStyle "Y". Either
        // failure, or both, is added to the bundle.
        if (this.getMinimumWidth() != null)
        {
          exceptions.add(new OARowValException(
                           121,
                           this.getEntityDef().getFullName(), //EO name
                           this.getPrimaryKey(), //EO PK
                           "FND",  // message product short name
                           "FND_CP_COL_PRINT_STYLE_DYNAMIC")); // message name
 
        }
        if ("DYNAMIC".equals(printStyle) && !"Y".equals(this.getRequiredStyle()))
        {
          exceptions.add(new OARowValException(
                           121,
                           this.getEntityDef().getFullName(), //EO name
                           this.getPrimaryKey(), //EO PK
                           "FND",  // message product short name
                           "FND_CP_STYLE_REQ_FOR_DYNAMIC")); // message name
        }
      }
      
      String execMethCod = this.getExecutionMethodCode();

      // Runs only when the transaction value "tRequestTabVisited" is the string "true", execution
      // options are set and the execution method is not null. Together with the nested test on
      // "E", options are allowed for methods R, P, X, H, L, K and E. Any other method gets
      // FND_CP_EXEC_OPTION_NOT_ALLOWED; for example, method "A" with options set fails.
      if ("true".equals(this.getOADBTransaction().getValue("tRequestTabVisited")) &&
         this.getExecutionOptions() != null &&
         execMethCod != null && 
         (!execMethCod.equals("R")) && 
         (!execMethCod.equals("P")) && 
         (!execMethCod.equals("X")) && 
         (!execMethCod.equals("H")) && 
         (!execMethCod.equals("L")) && 
         (!execMethCod.equals("K")))
        if ((!execMethCod.equals("E")))
        {
          exceptions.add(new OARowValException(
                           121,
                           this.getEntityDef().getFullName(), //EO name
                           this.getPrimaryKey(), //EO PK
                           "FND",  // message product short name
                           "FND_CP_EXEC_OPTION_NOT_ALLOWED")); // message name
        }

      // Throws only when at least one check failed. The bundle carries every collected error.
      if ((exceptions != null) && (exceptions.size() > 0))
      {
        throw OARowValException.getBundledOARowValException(exceptions);
      }
    }
    
      /**
       * Rejects a program whose short name or user name, compared ignoring case, is already used
       * by another program in the same application. It checks the entities cached in this
       * transaction first, then ConcProgNameVVO, and throws on the first clash found.
       */
      public void validateConcurrentProgramName()
      {
        // First check the programs cached in this transaction
        Iterator programIterator = this.getEntityDef().getAllEntityInstancesIterator(this.getDBTransaction());

        oracle.jbo.domain.Number conProgId = this.getConcurrentProgramId();
        oracle.jbo.domain.Number applId = this.getApplicationId();

        // A null name never matches, because equalsIgnoreCase(null) is false.
        String concProgram = this.getConcurrentProgramName();
        String userConcProgName = this.getUserConcurrentProgramName();
        while (programIterator.hasNext())
        {
          ConcurrentProgramEOImpl cachedProgram = (ConcurrentProgramEOImpl)programIterator.next();
          String cachedProgName = cachedProgram.getConcurrentProgramName();
          String cachedUserProgName = cachedProgram.getUserConcurrentProgramName();
          oracle.jbo.domain.Number cachedProgId = cachedProgram.getConcurrentProgramId();
          oracle.jbo.domain.Number cachedApplId = cachedProgram.getApplicationId();

          // The iterator also returns this entity. Rows with the same program id are skipped, and
          // every other cached program is compared, including ones not yet posted.
          if( cachedProgId.compareTo(conProgId)!= 0)
          {
            if (( cachedProgName != null) && (cachedApplId != null))
            {
              // Names clash only within one application. "XXREP" and "xxrep" in application 200
              // conflict, but the same name in application 201 does not. Cached rows with no name
              // or no application id are passed over.
              if ( (cachedProgName.equalsIgnoreCase(concProgram)) && (cachedApplId.equals(applId)))
              {
                throw new OAAttrValException(
                  121,
                  this.getEntityDef().getFullName(),//EO Name
                  this.getPrimaryKey(),//EO Primary Key
                  "ConcurrentProgramName",//Attribute Name
                  concProgram, // Attribute Value
                  "FND",//Message Product
                  "FND_CP_SHORT_NAME_EXISTS");//Message
              }
            }
            if ((cachedUserProgName != null) && (cachedApplId != null))
            {
              // Same rule for the user-visible name, raising CONC-DUPLICATE PROGRAM NAME.
              if ( (cachedUserProgName.equalsIgnoreCase(userConcProgName)) && (cachedApplId.equals(applId)))
              {
                throw new OAAttrValException(
                  121,
                  this.getEntityDef().getFullName(),//EO Name
                  this.getPrimaryKey(),//EO Primary Key
                  "UserConcurrentProgramName",//Attribute Name
                  userConcProgName, // Attribute Value
                  "FND",//Message Product
                  "CONC-DUPLICATE PROGRAM NAME");//Message
              }
            }
          }
        }

        OADBTransaction transaction = this.getOADBTransaction();

        OAApplicationModule vam = (OAApplicationModule)transaction.findApplicationModule("ConcurrentProgramVAM");

        // The application module is looked up by name first and created only when absent. Repeated
        // validations in one transaction reuse one instance and its view object.
        if (vam == null) 
        {   // standard caching technique for AMs
          vam = (OAApplicationModule)
                transaction.createApplicationModule (
                             "ConcurrentProgramVAM", 
                             "oracle.apps.fnd.cp.program.server.ConcurrentProgramVAM");
        }

        ConcProgNameVVOImpl cpNameVo = (ConcProgNameVVOImpl)vam.findViewObject("ConcProgNameVVO");

        // check if the concurrent program short name is already in use
        cpNameVo.initQuery(applId, conProgId, concProgram, true);
        // A returned row means the short name is taken. The final argument to initQuery is true
        // for this short-name check and false for the user-name check below.
        if (cpNameVo.hasNext())
        {
          throw new OAAttrValException(
            121,
            this.getEntityDef().getFullName(),//EO Name
            this.getPrimaryKey(),//EO Primary Key
            "ConcurrentProgramName",//Attribute Name
            concProgram, // Attribute Value
            "FND",//Message Product
            "FND_CP_SHORT_NAME_EXISTS");
        }
        // check if the user concurrent program name is already in use
        cpNameVo.initQuery(applId, conProgId, userConcProgName, false);
        // A returned row means the user name is taken, reported against UserConcurrentProgramName.
        if (cpNameVo.hasNext())
        {
          throw new OAAttrValException(
                      121,
                      this.getEntityDef().getFullName(),//EO Name
                      this.getPrimaryKey(),//EO Primary Key           
                      "UserConcurrentProgramName",//Attribute Name
                      userConcProgName, // Attribute Value
                      "FND",//Message Product
                      "CONC-DUPLICATE PROGRAM NAME");           
        }
      }

    /**
     * No check is made on this value. create defaults it to "Y".
     */
    public String getAllowMultiplePendingRequest()
    {
      return (String )getAttributeInternal(ALLOWMULTIPLEPENDINGREQUEST);
    }
    /**
     * Sets <code>value</code> as attribute value for allowMultiplePendingRequest.
     * @param value java.lang.String
     */
  
    public void setAllowMultiplePendingRequest(String value)
    {
      setAttributeInternal(ALLOWMULTIPLEPENDINGREQUEST, value);  
    } 

/**
 * Retrieves whether the delete log file is on or off.
 */
    public String getDeleteLogFile()
    {
      return (String)getAttributeInternal(DELETELOGFILE);
    }

/**
 * Sets <code>value</code> as attribute value for DeleteLogFile.
 * @param value java.lang.String
 */
  
    public void setDeleteLogFile(String value)
    {
      setAttributeInternal(DELETELOGFILE, value);  
    }

    public String getTemplateCode()
    {
        return (String)getAttributeInternal(TEMPLATECODE);
    }
    public void setTemplateCode(String value)
    {
        setAttributeInternal(TEMPLATECODE, value);
    }
  
   public String getTemplateApplShortName()
    {
        return (String)getAttributeInternal(TEMPLATEAPPLSHORTNAME);
    }
    public void setTemplateApplShortName(String value)
    {
        setAttributeInternal(TEMPLATEAPPLSHORTNAME, value);
    }
   public String getMultiOrgCategory()
    {
        return (String)getAttributeInternal(MULTIORGCATEGORY);
    }
    public void setMultiOrgCategory(String value)
    {
        setAttributeInternal(MULTIORGCATEGORY, value);
    }
    
    public String getActivitySummarizer()
    {
        return (String)getAttributeInternal(ACTIVITYSUMMARIZER);
    }
    public void setActivitySummarizer(String value)
    {
        setAttributeInternal(ACTIVITYSUMMARIZER, value);
    }

  
  /**
   * Creates a Key object based on given key constituents.
   * @param applicationId key constituent
   * @param concurrentProgramId key constituent
   * @return a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, 
                                     oracle.jbo.domain.Number concurrentProgramId )
  {
    // Key values are in the order applicationId, then concurrentProgramId. Swapping the arguments
    // builds a different key.
    return new Key(new Object[] {applicationId, concurrentProgramId});
  }
}
