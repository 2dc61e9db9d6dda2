package oracle.apps.fnd.cp.program.server;

import com.sun.java.util.collections.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one parameter column of a concurrent program's descriptive flexfield. Its key is
 * application id, flexfield name, context code and application column name, and rows are written
 * through the table handler package returned by getTableHandlerPackageName.
 */
public class ParamDescFlexColEOImpl extends OATLEntityImpl 
{
  public static final String RCS_ID=
    "$Header: ParamDescFlexColEOImpl.java 120.0 2005/05/07 07:02:34 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");  
  /**
   * Attribute indexes used by getAttributeInternal, setAttributeInternal and both accessor
   * switches. Each must match the attribute's position in the entity definition, so adding or
   * reordering an attribute means renumbering these and both switches together.
   */
  protected static final int ROWID = 0;
  protected static final int RUNTIMEPROPERTYFUNCTION = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int DESCRIPTIVEFLEXFIELDNAME = 3;
  protected static final int DESCRIPTIVEFLEXCONTEXTCODE = 4;
  protected static final int APPLICATIONCOLUMNNAME = 5;
  protected static final int ENDUSERCOLUMNNAME = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATEDBY = 8;
  protected static final int CREATIONDATE = 9;
  protected static final int CREATEDBY = 10;
  protected static final int LASTUPDATELOGIN = 11;
  protected static final int COLUMNSEQNUM = 12;
  protected static final int ENABLEDFLAG = 13;
  protected static final int REQUIREDFLAG = 14;
  protected static final int SECURITYENABLEDFLAG = 15;
  protected static final int DISPLAYFLAG = 16;
  protected static final int DISPLAYSIZE = 17;
  protected static final int MAXIMUMDESCRIPTIONLEN = 18;
  protected static final int CONCATENATIONDESCRIPTIONLEN = 19;
  protected static final int FLEXVALUESETID = 20;
  protected static final int RANGECODE = 21;
  protected static final int DEFAULTTYPE = 22;
  protected static final int DEFAULTVALUE = 23;
  protected static final int SRWPARAM = 24;
  protected static final int FORMLEFTPROMPT = 25;
  protected static final int FORMABOVEPROMPT = 26;
  protected static final int DESCRIPTION = 27;  
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove)
   */
  public ParamDescFlexColEOImpl()
  {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Looked up on first use only. The synchronized method keeps concurrent first callers from
    // racing the lookup.
    if (mDefinitionObject == null)
    {
      // The name must match the entity definition's full name exactly, or no definition is found.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cp.program.server.ParamDescFlexColEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for RowId, using the alias name RowId
   */
  public RowID getRowId()
  {
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * Sets the attribute value for RowId using the alias name RowId
   */
  public void setRowId(RowID value)
  {
    setAttributeInternal(ROWID, value);
  }

  /**
   * Gets the attribute value for RuntimePropertyFunction, using the alias name RuntimePropertyFunction
   */
  public String getRuntimePropertyFunction()
  {
    return (String)getAttributeInternal(RUNTIMEPROPERTYFUNCTION);
  }

  /**
   * Sets the attribute value for RuntimePropertyFunction using the alias name RuntimePropertyFunction
   */
  public void setRuntimePropertyFunction(String value)
  {
    setAttributeInternal(RUNTIMEPROPERTYFUNCTION, value);
  }

  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets the attribute value for ApplicationId using the alias name ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for DescriptiveFlexfieldName, using the alias name DescriptiveFlexfieldName
   */
  public String getDescriptiveFlexfieldName()
  {
    return (String)getAttributeInternal(DESCRIPTIVEFLEXFIELDNAME);
  }

  /**
   * Sets the attribute value for DescriptiveFlexfieldName using the alias name DescriptiveFlexfieldName
   */
  public void setDescriptiveFlexfieldName(String value)
  {
    setAttributeInternal(DESCRIPTIVEFLEXFIELDNAME, value);
  }

  /**
   * Gets the attribute value for DescriptiveFlexContextCode, using the alias name DescriptiveFlexContextCode
   */
  public String getDescriptiveFlexContextCode()
  {
    return (String)getAttributeInternal(DESCRIPTIVEFLEXCONTEXTCODE);
  }

  /**
   * Sets the attribute value for DescriptiveFlexContextCode using the alias name DescriptiveFlexContextCode
   */
  public void setDescriptiveFlexContextCode(String value)
  {
    setAttributeInternal(DESCRIPTIVEFLEXCONTEXTCODE, value);
  }

  /**
   * Gets the attribute value for ApplicationColumnName, using the alias name ApplicationColumnName
   */
  public String getApplicationColumnName()
  {
    return (String)getAttributeInternal(APPLICATIONCOLUMNNAME);
  }

  /**
   * Sets the attribute value for ApplicationColumnName using the alias name ApplicationColumnName
   */
  public void setApplicationColumnName(String value)
  {
    setAttributeInternal(APPLICATIONCOLUMNNAME, value);
  }

  /**
   * Gets the attribute value for EndUserColumnName, using the alias name EndUserColumnName
   */
  public String getEndUserColumnName()
  {
    return (String)getAttributeInternal(ENDUSERCOLUMNNAME);
  }

  /**
   * Sets the attribute value for EndUserColumnName using the alias name EndUserColumnName
   */
  public void setEndUserColumnName(String value)
  {
    setAttributeInternal(ENDUSERCOLUMNNAME, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets the attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for ColumnSeqNum, using the alias name ColumnSeqNum
   */
  public Number getColumnSeqNum()
  {
    return (Number)getAttributeInternal(COLUMNSEQNUM);
  }

  /**
   * Sets the attribute value for ColumnSeqNum using the alias name ColumnSeqNum
   */
  public void setColumnSeqNum(Number value)
  {
    setAttributeInternal(COLUMNSEQNUM, value);
  }

  /**
   * Gets the attribute value for EnabledFlag, using the alias name EnabledFlag
   */
  public String getEnabledFlag()
  {
    return (String)getAttributeInternal(ENABLEDFLAG);
  }

  /**
   * Sets the attribute value for EnabledFlag using the alias name EnabledFlag
   */
  public void setEnabledFlag(String value)
  {
    setAttributeInternal(ENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for RequiredFlag, using the alias name RequiredFlag
   */
  public String getRequiredFlag()
  {
    return (String)getAttributeInternal(REQUIREDFLAG);
  }

  /**
   * Sets the attribute value for RequiredFlag using the alias name RequiredFlag
   */
  public void setRequiredFlag(String value)
  {
    setAttributeInternal(REQUIREDFLAG, value);
  }

  /**
   * Gets the attribute value for SecurityEnabledFlag, using the alias name SecurityEnabledFlag
   */
  public String getSecurityEnabledFlag()
  {
    return (String)getAttributeInternal(SECURITYENABLEDFLAG);
  }

  /**
   * Sets the attribute value for SecurityEnabledFlag using the alias name SecurityEnabledFlag
   */
  public void setSecurityEnabledFlag(String value)
  {
    setAttributeInternal(SECURITYENABLEDFLAG, value);
  }

  /**
   * Gets the attribute value for DisplayFlag, using the alias name DisplayFlag
   */
  public String getDisplayFlag()
  {
    return (String)getAttributeInternal(DISPLAYFLAG);
  }

  /**
   * Sets the attribute value for DisplayFlag using the alias name DisplayFlag
   */
  public void setDisplayFlag(String value)
  {
    setAttributeInternal(DISPLAYFLAG, value);
  }

  /**
   * Gets the attribute value for DisplaySize, using the alias name DisplaySize
   */
  public Number getDisplaySize()
  {
    return (Number)getAttributeInternal(DISPLAYSIZE);
  }

  /**
   * Sets the attribute value for DisplaySize using the alias name DisplaySize
   */
  public void setDisplaySize(Number value)
  {
    setAttributeInternal(DISPLAYSIZE, value);
  }

  /**
   * Gets the attribute value for MaximumDescriptionLen, using the alias name MaximumDescriptionLen
   */
  public Number getMaximumDescriptionLen()
  {
    return (Number)getAttributeInternal(MAXIMUMDESCRIPTIONLEN);
  }

  /**
   * Sets the attribute value for MaximumDescriptionLen using the alias name MaximumDescriptionLen
   */
  public void setMaximumDescriptionLen(Number value)
  {
    setAttributeInternal(MAXIMUMDESCRIPTIONLEN, value);
  }

  /**
   * Gets the attribute value for ConcatenationDescriptionLen, using the alias name ConcatenationDescriptionLen
   */
  public Number getConcatenationDescriptionLen()
  {
    return (Number)getAttributeInternal(CONCATENATIONDESCRIPTIONLEN);
  }

  /**
   * Sets the attribute value for ConcatenationDescriptionLen using the alias name ConcatenationDescriptionLen
   */
  public void setConcatenationDescriptionLen(Number value)
  {
    setAttributeInternal(CONCATENATIONDESCRIPTIONLEN, value);
  }

  /**
   * Gets the attribute value for FlexValueSetId, using the alias name FlexValueSetId
   */
  public Number getFlexValueSetId()
  {
    return (Number)getAttributeInternal(FLEXVALUESETID);
  }

  /**
   * Sets the attribute value for FlexValueSetId using the alias name FlexValueSetId
   */
  public void setFlexValueSetId(Number value)
  {
    setAttributeInternal(FLEXVALUESETID, value);
  }

  /**
   * Gets the attribute value for RangeCode, using the alias name RangeCode
   */
  public String getRangeCode()
  {
    return (String)getAttributeInternal(RANGECODE);
  }

  /**
   * Sets the attribute value for RangeCode using the alias name RangeCode
   */
  public void setRangeCode(String value)
  {
    setAttributeInternal(RANGECODE, value);
  }

  /**
   * Gets the attribute value for DefaultType, using the alias name DefaultType
   */
  public String getDefaultType()
  {
    return (String)getAttributeInternal(DEFAULTTYPE);
  }

  /**
   * Sets the attribute value for DefaultType using the alias name DefaultType
   */
  public void setDefaultType(String value)
  {
    setAttributeInternal(DEFAULTTYPE, value);
  }

  /**
   * Gets the attribute value for DefaultValue, using the alias name DefaultValue
   */
  public String getDefaultValue()
  {
    return (String)getAttributeInternal(DEFAULTVALUE);
  }

  /**
   * Sets the attribute value for DefaultValue using the alias name DefaultValue
   */
  public void setDefaultValue(String value)
  {
    setAttributeInternal(DEFAULTVALUE, value);
  }

  /**
   * Gets the attribute value for SrwParam, using the alias name SrwParam
   */
  public String getSrwParam()
  {
    return (String)getAttributeInternal(SRWPARAM);
  }

  /**
   * Sets the attribute value for SrwParam using the alias name SrwParam
   */
  public void setSrwParam(String value)
  {
    setAttributeInternal(SRWPARAM, value);
  }

  /**
   * Gets the attribute value for FormLeftPrompt, using the alias name FormLeftPrompt
   */
  public String getFormLeftPrompt()
  {
    return (String)getAttributeInternal(FORMLEFTPROMPT);
  }

  /**
   * Sets the attribute value for FormLeftPrompt using the alias name FormLeftPrompt
   */
  public void setFormLeftPrompt(String value)
  {
    setAttributeInternal(FORMLEFTPROMPT, value);
  }

  /**
   * Gets the attribute value for FormAbovePrompt, using the alias name FormAbovePrompt
   */
  public String getFormAbovePrompt()
  {
    return (String)getAttributeInternal(FORMABOVEPROMPT);
  }

  /**
   * Sets the attribute value for FormAbovePrompt using the alias name FormAbovePrompt
   */
  public void setFormAbovePrompt(String value)
  {
    setAttributeInternal(FORMABOVEPROMPT, value);
  }

  /**
   * Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets the attribute value for Description using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }  

  /**
   * getAttrInvokeAccessor: generated method. Used to call getters and setters.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Routes generic framework reads through the same typed getters Java callers use. Indexes not
    // listed here fall through to the superclass.
    switch (index)
    {
      case ROWID:
        return getRowId();
      case RUNTIMEPROPERTYFUNCTION:
        return getRuntimePropertyFunction();
      case APPLICATIONID:
        return getApplicationId();
      case DESCRIPTIVEFLEXFIELDNAME:
        return getDescriptiveFlexfieldName();
      case DESCRIPTIVEFLEXCONTEXTCODE:
        return getDescriptiveFlexContextCode();
      case APPLICATIONCOLUMNNAME:
        return getApplicationColumnName();
      case ENDUSERCOLUMNNAME:
        return getEndUserColumnName();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case COLUMNSEQNUM:
        return getColumnSeqNum();
      case ENABLEDFLAG:
        return getEnabledFlag();
      case REQUIREDFLAG:
        return getRequiredFlag();
      case SECURITYENABLEDFLAG:
        return getSecurityEnabledFlag();
      case DISPLAYFLAG:
        return getDisplayFlag();
      case DISPLAYSIZE:
        return getDisplaySize();
      case MAXIMUMDESCRIPTIONLEN:
        return getMaximumDescriptionLen();
      case CONCATENATIONDESCRIPTIONLEN:
        return getConcatenationDescriptionLen();
      case FLEXVALUESETID:
        return getFlexValueSetId();
      case RANGECODE:
        return getRangeCode();
      case DEFAULTTYPE:
        return getDefaultType();
      case DEFAULTVALUE:
        return getDefaultValue();
      case SRWPARAM:
        return getSrwParam();
      case FORMLEFTPROMPT:
        return getFormLeftPrompt();
      case FORMABOVEPROMPT:
        return getFormAbovePrompt();
      case DESCRIPTION:
        return getDescription();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Used to call getters and setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Casts the untyped value to the attribute's declared type, so a value of another type throws
    // ClassCastException here instead of being stored.
    switch (index)
    {
      case ROWID:
        setRowId((RowID)value);
        return;
      case RUNTIMEPROPERTYFUNCTION:
        setRuntimePropertyFunction((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case DESCRIPTIVEFLEXFIELDNAME:
        setDescriptiveFlexfieldName((String)value);
        return;
      case DESCRIPTIVEFLEXCONTEXTCODE:
        setDescriptiveFlexContextCode((String)value);
        return;
      case APPLICATIONCOLUMNNAME:
        setApplicationColumnName((String)value);
        return;
      case ENDUSERCOLUMNNAME:
        setEndUserColumnName((String)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case COLUMNSEQNUM:
        setColumnSeqNum((Number)value);
        return;
      case ENABLEDFLAG:
        setEnabledFlag((String)value);
        return;
      case REQUIREDFLAG:
        setRequiredFlag((String)value);
        return;
      case SECURITYENABLEDFLAG:
        setSecurityEnabledFlag((String)value);
        return;
      case DISPLAYFLAG:
        setDisplayFlag((String)value);
        return;
      case DISPLAYSIZE:
        setDisplaySize((Number)value);
        return;
      case MAXIMUMDESCRIPTIONLEN:
        setMaximumDescriptionLen((Number)value);
        return;
      case CONCATENATIONDESCRIPTIONLEN:
        setConcatenationDescriptionLen((Number)value);
        return;
      case FLEXVALUESETID:
        setFlexValueSetId((Number)value);
        return;
      case RANGECODE:
        setRangeCode((String)value);
        return;
      case DEFAULTTYPE:
        setDefaultType((String)value);
        return;
      case DEFAULTVALUE:
        setDefaultValue((String)value);
        return;
      case SRWPARAM:
        setSrwParam((String)value);
        return;
      case FORMLEFTPROMPT:
        setFormLeftPrompt((String)value);
        return;
      case FORMABOVEPROMPT:
        setFormAbovePrompt((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }



  /**
   * @return the name of the table handler package
   */
  public String getTableHandlerPackageName() 
  {
    return "FND_CONCURRENT_ARGUMENTS_PKG";
  }

  /**
   * Perform whatever custom validation is required for the entity or its 
   * attributes.
   */
  protected void validateEntity() 
  {
    // If the superclass validation throws, none of the custom checks below run.
    super.validateEntity();

    // Depends on ConcurrentProgramVO existing in the root application module and being positioned
    // on the program that owns this parameter, because the execution method is read from its
    // current row.
    ViewObject concurrentProgramVO = getOADBTransaction().getRootApplicationModule().findViewObject("ConcurrentProgramVO");
    Row concurrentProgramVORow =  concurrentProgramVO.getCurrentRow();
    String executionMethodCode = (String) concurrentProgramVORow.getAttribute("ExecutionMethodCode");

	    // Programs with execution method P or K need a token for each parameter
	    if((("P".equals(executionMethodCode)) || ("K".equals(executionMethodCode))) && getSrwParam() == null) 
            {
              // Marks the row invalid so it is validated again and leaves the flag
              // tParamEoValidateRequired in the transaction. Every failure path below does the
              // same before throwing.
              setInvalid();
              ((OADBTransactionImpl)getDBTransaction()).putValue("tParamEoValidateRequired", new String ("Yes"));
              // Execution methods P and K require SrwParam, and its absence is reported against
              // the attribute named "Token".
              throw new OAAttrValException
              (121,
              getEntityDef().getFullName(), // EO name
              getPrimaryKey(), // EO PK
              "Token",  //Attribute name of the token that was missing
              null,
	      "FND",
	      "FND_CP_TOKEN_REQ_FOR_PROG");
	    }
    // Iterates over every instance of this entity held in the transaction, including this row
    // itself. The comparisons below narrow them by application id and flexfield name.
    Iterator iter = getEntityDef().getAllEntityInstancesIterator(getDBTransaction());
    String  applicationColumnName;
    String  descriptiveFlexfieldName;
    Number  applicationId;
    String  endUserColumnName;
    String  descriptiveFlexContextCode;
    Number  columnSeqNum;
    String  enabledFlag;
    String  cachedApplicationColumnName;
    String  cachedDetFlexFieldName;
    Number  cachedApplicationId;
    String  cachedEndUserColumnName;
    String  cachedDetFlexContextCode;
    Number  cachedColumnSeqNum;
    String  cachedenabledFlag;

    ParamDescFlexColEOImpl tParamEo;

    // Snapshot of this row's fields that take part in the uniqueness checks.
    descriptiveFlexfieldName = getDescriptiveFlexfieldName();
    applicationId = getApplicationId();
    endUserColumnName = getEndUserColumnName();
    descriptiveFlexContextCode = getDescriptiveFlexContextCode();
    columnSeqNum = getColumnSeqNum();
    enabledFlag  = getEnabledFlag();
    applicationColumnName = getApplicationColumnName();

    while (iter.hasNext())
    {
      tParamEo = (ParamDescFlexColEOImpl) iter.next();

      cachedDetFlexFieldName = tParamEo.getDescriptiveFlexfieldName();
      cachedApplicationId  = tParamEo.getApplicationId();
      cachedEndUserColumnName = tParamEo.getEndUserColumnName();
      cachedDetFlexContextCode = tParamEo.getDescriptiveFlexContextCode();
      cachedColumnSeqNum = tParamEo.getColumnSeqNum();
      cachedenabledFlag = tParamEo.getEnabledFlag();
      cachedApplicationColumnName = tParamEo.getApplicationColumnName();

      // Only rows on a different application column are compared, which is what keeps this row
      // from matching itself.
      if (!(applicationColumnName.equals(cachedApplicationColumnName)))
      {
      // Within the same application and flexfield, two parameters may not share an end-user name.
      // Both names are compared ignoring case, so "Start Date" and "START DATE" collide. Context
      // code plays no part in this check.
      if (cachedApplicationId.compareTo(applicationId) == 0)
         if (cachedDetFlexFieldName.equalsIgnoreCase(descriptiveFlexfieldName))
            if (cachedEndUserColumnName.equalsIgnoreCase(endUserColumnName))
            {
                setInvalid();
                ((OADBTransactionImpl)getDBTransaction()).putValue("tParamEoValidateRequired", new String ("Yes"));
                throw new OAAttrValException
                (121,
                getEntityDef().getFullName(), // EO name
                getPrimaryKey(), // EO PK
                "EndUserColumnName",  //Attribute Name
                endUserColumnName,  //The failed-validation attribute value 
                "FND",           //application short name
                "FLEX-DUPLICATE USER NAME"); //error message
            }
      // A sequence number may be reused only when the rows differ in application, flexfield,
      // context code or enabled flag. For example, two enabled parameters at ColumnSeqNum 10 in
      // the same context fail, while an enabled and a disabled one at 10 pass.
      if (cachedApplicationId.compareTo(applicationId) == 0)
         if (cachedDetFlexFieldName.equalsIgnoreCase(descriptiveFlexfieldName))
            if(cachedDetFlexContextCode.equalsIgnoreCase(descriptiveFlexContextCode))
               if (cachedColumnSeqNum.compareTo(columnSeqNum) == 0)
                   if (cachedenabledFlag.equalsIgnoreCase(enabledFlag))
                   {
                       setInvalid();
                       ((OADBTransactionImpl)getDBTransaction()).putValue("tParamEoValidateRequired", new String ("Yes"));
                       throw new OAAttrValException
                       (121,
                       getEntityDef().getFullName(), // EO name
                       getPrimaryKey(), // EO PK
                       "ColumnSeqNum",  //Attribute Name
                       columnSeqNum,  //The failed-validation attribute value
                       "FND",           //application short name
                       "FLEX-SEG NO ALREADY USED"); //error message
                   }
      }
    }
  }


  /**
   * Creates a primary key for this entity from the given values.
   * 
   */
  public static Key createPrimaryKey(Number applicationId, String descriptiveFlexfieldName, String descriptiveFlexContextCode, String applicationColumnName)
  {
    // The value order must match the entity's key attributes: application id, flexfield name,
    // context code, application column name. The same order is built in
    // ParamDescFlexColVOImpl.getKeyforCurrentRow.
    return new Key(new Object[] {applicationId, descriptiveFlexfieldName, descriptiveFlexContextCode, applicationColumnName});
  }

  /**
   * Add attribute defaulting logic in this method.
   */
  public void create(AttributeList attributeList)
  {
    // These flags are set after super.create, so a new parameter starts enabled and displayed
    // whatever the attribute list held for them.
    super.create(attributeList);
    setEnabledFlag("Y");
    setDisplayFlag("Y");
  }
}
