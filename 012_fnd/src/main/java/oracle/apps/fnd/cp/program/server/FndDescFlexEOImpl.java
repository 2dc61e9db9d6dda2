package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

//---------------------------------------------------------------------------------
//---    File:  FndDescFlexEOImpl.java
//---------------------------------------------------------------------------------
public class FndDescFlexEOImpl extends OAEntityImpl
{
  /**
   * Positions of the 22 attributes (0 to 21) in the entity definition. Getters, setters and both
   * index switches use these numbers. Inserting or reordering an attribute means renumbering every
   * later constant in step with the definition, or accessors read and write the wrong column.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int APPLICATIONTABLENAME = 1;
  protected static final int DESCRIPTIVEFLEXFIELDNAME = 2;
  protected static final int TABLEAPPLICATIONID = 3;
  protected static final int LASTUPDATEDATE = 4;
  protected static final int LASTUPDATEDBY = 5;
  protected static final int CREATIONDATE = 6;
  protected static final int CREATEDBY = 7;
  protected static final int LASTUPDATELOGIN = 8;
  protected static final int CONTEXTREQUIREDFLAG = 9;
  protected static final int CONTEXTCOLUMNNAME = 10;
  protected static final int CONTEXTUSEROVERRIDEFLAG = 11;
  protected static final int CONCATENATEDSEGMENTDELIMITER = 12;
  protected static final int FREEZEFLEXDEFINITIONFLAG = 13;
  protected static final int PROTECTEDFLAG = 14;
  protected static final int DEFAULTCONTEXTFIELDNAME = 15;
  protected static final int DEFAULTCONTEXTVALUE = 16;
  protected static final int CONTEXTDEFAULTTYPE = 17;
  protected static final int CONTEXTDEFAULTVALUE = 18;
  protected static final int CONTEXTOVERRIDEVALUESETID = 19;
  protected static final int CONTEXTRUNTIMEPROPERTYFUNCT = 20;
  protected static final int ROWID = 21;
  public static final String RCS_ID="$Header: FndDescFlexEOImpl.java 120.0 2005/05/07 07:01:58 appldev noship $";
  /**
   * Evaluated when the class loads, so the header string is registered with VersionInfo without
   * any caller reading this field.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public FndDescFlexEOImpl()
  {
  }

  /**
   * Definition shared by every instance of this entity. It stays null until the first
   * getDefinitionObject call fills it.
   */
  private static OAEntityDefImpl mDefinitionObject; 

  /**
   * Synchronized so the null check and the assignment happen as one step, and concurrent first
   * callers cannot both assign. If the lookup yields null, the field stays null and the next call
   * looks up again. A definition that is not an OAEntityDefImpl fails the cast with
   * ClassCastException.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    if( mDefinitionObject == null) {
      mDefinitionObject = 
        (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cp.program.server.FndDescFlexEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for the EO attribute ApplicationId 
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as attribute value for ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for the EO attribute ApplicationTableName 
   */
  public String getApplicationTableName()
  {
    return (String)getAttributeInternal(APPLICATIONTABLENAME);
  }

  /**Sets <code>value</code> as attribute value for ApplicationTableName
   */
  public void setApplicationTableName(String value)
  {
    setAttributeInternal(APPLICATIONTABLENAME, value);
  }

  /**Gets the attribute value for the EO attribute DescriptiveFlexfieldName 
   */
  public String getDescriptiveFlexfieldName()
  {
    return (String)getAttributeInternal(DESCRIPTIVEFLEXFIELDNAME);
  }

  /**Sets <code>value</code> as attribute value for DescriptiveFlexfieldName
   */
  public void setDescriptiveFlexfieldName(String value)
  {
    setAttributeInternal(DESCRIPTIVEFLEXFIELDNAME, value);
  }

  /**Gets the attribute value for the EO attribute TableApplicationId 
   */
  public Number getTableApplicationId()
  {
    return (Number)getAttributeInternal(TABLEAPPLICATIONID);
  }

  /**Sets <code>value</code> as attribute value for TableApplicationId
   */
  public void setTableApplicationId(Number value)
  {
    setAttributeInternal(TABLEAPPLICATIONID, value);
  }

  /**Gets the attribute value for the EO attribute LastUpdateDate 
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    // In FndCompiledDescFlexEOImpl the last-update accessors return null and drop values. Here the
    // last-update attributes are stored, at indexes 4, 5 and 8, and appear in both switches.
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for the EO attribute LastUpdatedBy 
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for the EO attribute CreationDate 
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CreationDate
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for the EO attribute CreatedBy 
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for the EO attribute LastUpdateLogin 
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for the EO attribute ContextRequiredFlag 
   */
  public String getContextRequiredFlag()
  {
    return (String)getAttributeInternal(CONTEXTREQUIREDFLAG);
  }

  /**Sets <code>value</code> as attribute value for ContextRequiredFlag
   */
  public void setContextRequiredFlag(String value)
  {
    setAttributeInternal(CONTEXTREQUIREDFLAG, value);
  }

  /**Gets the attribute value for the EO attribute ContextColumnName 
   */
  public String getContextColumnName()
  {
    return (String)getAttributeInternal(CONTEXTCOLUMNNAME);
  }

  /**Sets <code>value</code> as attribute value for ContextColumnName
   */
  public void setContextColumnName(String value)
  {
    setAttributeInternal(CONTEXTCOLUMNNAME, value);
  }

  /**Gets the attribute value for the EO attribute ContextUserOverrideFlag 
   */
  public String getContextUserOverrideFlag()
  {
    return (String)getAttributeInternal(CONTEXTUSEROVERRIDEFLAG);
  }

  /**Sets <code>value</code> as attribute value for ContextUserOverrideFlag
   */
  public void setContextUserOverrideFlag(String value)
  {
    setAttributeInternal(CONTEXTUSEROVERRIDEFLAG, value);
  }

  /**Gets the attribute value for the EO attribute ConcatenatedSegmentDelimiter 
   */
  public String getConcatenatedSegmentDelimiter()
  {
    return (String)getAttributeInternal(CONCATENATEDSEGMENTDELIMITER);
  }

  /**Sets <code>value</code> as attribute value for ConcatenatedSegmentDelimiter
   */
  public void setConcatenatedSegmentDelimiter(String value)
  {
    setAttributeInternal(CONCATENATEDSEGMENTDELIMITER, value);
  }

  /**Gets the attribute value for the EO attribute FreezeFlexDefinitionFlag 
   */
  public String getFreezeFlexDefinitionFlag()
  {
    return (String)getAttributeInternal(FREEZEFLEXDEFINITIONFLAG);
  }

  /**Sets <code>value</code> as attribute value for FreezeFlexDefinitionFlag
   */
  public void setFreezeFlexDefinitionFlag(String value)
  {
    setAttributeInternal(FREEZEFLEXDEFINITIONFLAG, value);
  }

  /**Gets the attribute value for the EO attribute ProtectedFlag 
   */
  public String getProtectedFlag()
  {
    return (String)getAttributeInternal(PROTECTEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for ProtectedFlag
   */
  public void setProtectedFlag(String value)
  {
    setAttributeInternal(PROTECTEDFLAG, value);
  }

  /**Gets the attribute value for the EO attribute DefaultContextFieldName 
   */
  public String getDefaultContextFieldName()
  {
    return (String)getAttributeInternal(DEFAULTCONTEXTFIELDNAME);
  }

  /**Sets <code>value</code> as attribute value for DefaultContextFieldName
   */
  public void setDefaultContextFieldName(String value)
  {
    setAttributeInternal(DEFAULTCONTEXTFIELDNAME, value);
  }

  /**Gets the attribute value for the EO attribute DefaultContextValue 
   */
  public String getDefaultContextValue()
  {
    return (String)getAttributeInternal(DEFAULTCONTEXTVALUE);
  }

  /**Sets <code>value</code> as attribute value for DefaultContextValue
   */
  public void setDefaultContextValue(String value)
  {
    setAttributeInternal(DEFAULTCONTEXTVALUE, value);
  }

  /**Gets the attribute value for the EO attribute ContextDefaultType 
   */
  public String getContextDefaultType()
  {
    return (String)getAttributeInternal(CONTEXTDEFAULTTYPE);
  }

  /**Sets <code>value</code> as attribute value for ContextDefaultType
   */
  public void setContextDefaultType(String value)
  {
    setAttributeInternal(CONTEXTDEFAULTTYPE, value);
  }

  /**Gets the attribute value for the EO attribute ContextDefaultValue 
   */
  public String getContextDefaultValue()
  {
    return (String)getAttributeInternal(CONTEXTDEFAULTVALUE);
  }

  /**Sets <code>value</code> as attribute value for ContextDefaultValue
   */
  public void setContextDefaultValue(String value)
  {
    setAttributeInternal(CONTEXTDEFAULTVALUE, value);
  }

  /**Gets the attribute value for the EO attribute ContextOverrideValueSetId 
   */
  public Number getContextOverrideValueSetId()
  {
    return (Number)getAttributeInternal(CONTEXTOVERRIDEVALUESETID);
  }

  /**Sets <code>value</code> as attribute value for ContextOverrideValueSetId
   */
  public void setContextOverrideValueSetId(Number value)
  {
    setAttributeInternal(CONTEXTOVERRIDEVALUESETID, value);
  }

  /**Gets the attribute value for the EO attribute ContextRuntimePropertyFunct 
   */
  public String getContextRuntimePropertyFunct()
  {
    return (String)getAttributeInternal(CONTEXTRUNTIMEPROPERTYFUNCT);
  }

  /**Sets <code>value</code> as attribute value for ContextRuntimePropertyFunct
   */
  public void setContextRuntimePropertyFunct(String value)
  {
    setAttributeInternal(CONTEXTRUNTIMEPROPERTYFUNCT, value);
  }

  /**Gets the attribute value for the EO attribute ROWID
   */
  public RowID getRowID()
  {
    // ROWID is writable here, both through setRowID and through the index switch. In
    // FndCompiledDescFlexEOImpl it is read-only.
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * Reads the attribute at index through its typed getter, so any logic added to a getter also
   * applies to index-based reads. Indexes outside 0 to 21 go to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case APPLICATIONID: return getApplicationId();
    case APPLICATIONTABLENAME: return getApplicationTableName();
    case DESCRIPTIVEFLEXFIELDNAME: return getDescriptiveFlexfieldName();
    case TABLEAPPLICATIONID: return getTableApplicationId();
    case LASTUPDATEDATE: return getLastUpdateDate();
    case LASTUPDATEDBY: return getLastUpdatedBy();
    case CREATIONDATE: return getCreationDate();
    case CREATEDBY: return getCreatedBy();
    case LASTUPDATELOGIN: return getLastUpdateLogin();
    case CONTEXTREQUIREDFLAG: return getContextRequiredFlag();
    case CONTEXTCOLUMNNAME: return getContextColumnName();
    case CONTEXTUSEROVERRIDEFLAG: return getContextUserOverrideFlag();
    case CONCATENATEDSEGMENTDELIMITER: return getConcatenatedSegmentDelimiter();
    case FREEZEFLEXDEFINITIONFLAG: return getFreezeFlexDefinitionFlag();
    case PROTECTEDFLAG: return getProtectedFlag();
    case DEFAULTCONTEXTFIELDNAME: return getDefaultContextFieldName();
    case DEFAULTCONTEXTVALUE: return getDefaultContextValue();
    case CONTEXTDEFAULTTYPE: return getContextDefaultType();
    case CONTEXTDEFAULTVALUE: return getContextDefaultValue();
    case CONTEXTOVERRIDEVALUESETID: return getContextOverrideValueSetId();
    case CONTEXTRUNTIMEPROPERTYFUNCT: return getContextRuntimePropertyFunct();
    case ROWID: return getRowID();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Writes through the typed setter, so logic added to a setter also runs for index-based writes.
   * A value of the wrong type fails the cast with ClassCastException, and null passes through as
   * null.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case APPLICATIONID: setApplicationId((Number)value); return;
    case APPLICATIONTABLENAME: setApplicationTableName((String)value); return;
    case DESCRIPTIVEFLEXFIELDNAME: setDescriptiveFlexfieldName((String)value); return;
    case TABLEAPPLICATIONID: setTableApplicationId((Number)value); return;
    case LASTUPDATEDATE: setLastUpdateDate((oracle.jbo.domain.Date)value); return;
    case LASTUPDATEDBY: setLastUpdatedBy((Number)value); return;
    case CREATIONDATE: setCreationDate((oracle.jbo.domain.Date)value); return;
    case CREATEDBY: setCreatedBy((Number)value); return;
    case LASTUPDATELOGIN: setLastUpdateLogin((Number)value); return;
    case CONTEXTREQUIREDFLAG: setContextRequiredFlag((String)value); return;
    case CONTEXTCOLUMNNAME: setContextColumnName((String)value); return;
    case CONTEXTUSEROVERRIDEFLAG: setContextUserOverrideFlag((String)value); return;
    case CONCATENATEDSEGMENTDELIMITER: setConcatenatedSegmentDelimiter((String)value); return;
    case FREEZEFLEXDEFINITIONFLAG: setFreezeFlexDefinitionFlag((String)value); return;
    case PROTECTEDFLAG: setProtectedFlag((String)value); return;
    case DEFAULTCONTEXTFIELDNAME: setDefaultContextFieldName((String)value); return;
    case DEFAULTCONTEXTVALUE: setDefaultContextValue((String)value); return;
    case CONTEXTDEFAULTTYPE: setContextDefaultType((String)value); return;
    case CONTEXTDEFAULTVALUE: setContextDefaultValue((String)value); return;
    case CONTEXTOVERRIDEVALUESETID: setContextOverrideValueSetId((Number)value); return;
    case CONTEXTRUNTIMEPROPERTYFUNCT: setContextRuntimePropertyFunct((String)value); return;
    // Unlike the compiled entity, ROWID is routed to its own setter here instead of falling
    // through to the superclass.
    case ROWID: setRowID((RowID)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }

  /**Sets <code>value</code> as attribute value for ROWID
   */
  public void setRowID(RowID value)
  {
    // Public, so callers can overwrite the row identifier directly as well as by index.
    setAttributeInternal(ROWID, value);
  }

  /**Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(
    Number applicationId, 
    String descriptiveFlexfieldName)
  {
    // Values go into the key in argument order: application id first, then flexfield name. That
    // order must match the entity's primary key attributes for lookups with this key to find the
    // row. FndDescFlexVOImpl.initQuery filters on the same pair.
    return new Key(new Object[] {
        applicationId, 
        descriptiveFlexfieldName 
          });
  }

}
