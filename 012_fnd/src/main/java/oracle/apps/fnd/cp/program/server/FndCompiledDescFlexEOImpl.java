package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

//---------------------------------------------------------------------------------
//---    File:  FndCompiledDescFlexEOImpl.java
//---------------------------------------------------------------------------------
public class FndCompiledDescFlexEOImpl extends OAEntityImpl
{
  /**
   * Positions of the nine attributes (0 to 8) in the entity definition, in order. The getters, the
   * setters and both index switches address attributes by these numbers. Each number must keep
   * matching the definition's order, or a getter returns another column's value.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int DESCRIPTIVEFLEXFIELDNAME = 1;
  protected static final int COMPILERVERSIONNUM = 2;
  protected static final int SEQUENCE = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int COMPILEDDEFINITION = 6;
  protected static final int LANGUAGE = 7;
  protected static final int ROWID = 8;
  public static final String RCS_ID="$Header: FndCompiledDescFlexEOImpl.java 120.0 2005/05/07 07:01:51 appldev noship $";
  /**
   * Evaluated when the class loads, so the header string is registered with VersionInfo without
   * any caller reading this field.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
 
  /**This is the default constructor (do not remove)
   */
  public FndCompiledDescFlexEOImpl()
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
        (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cp.program.server.FndCompiledDescFlexEO");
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

  /**Gets the attribute value for the EO attribute CompilerVersionNum 
   */
  public Number getCompilerVersionNum()
  {
    return (Number)getAttributeInternal(COMPILERVERSIONNUM);
  }

  /**Sets <code>value</code> as attribute value for CompilerVersionNum
   */
  public void setCompilerVersionNum(Number value)
  {
    setAttributeInternal(COMPILERVERSIONNUM, value);
  }

  /**Gets the attribute value for the EO attribute Sequence 
   */
  public Number getSequence()
  {
    return (Number)getAttributeInternal(SEQUENCE);
  }

  /**Sets <code>value</code> as attribute value for Sequence
   */
  public void setSequence(Number value)
  {
    setAttributeInternal(SEQUENCE, value);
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

  /**Gets the attribute value for the EO attribute CompiledDefinition 
   */
  public String getCompiledDefinition()
  {
    return (String)getAttributeInternal(COMPILEDDEFINITION);
  }

  /**Sets <code>value</code> as attribute value for CompiledDefinition
   */
  public void setCompiledDefinition(String value)
  {
    setAttributeInternal(COMPILEDDEFINITION, value);
  }

  /**Gets the attribute value for the EO attribute Language 
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**Sets <code>value</code> as attribute value for Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**Gets the attribute value for the EO attribute ROWID
   */
  public RowID getRowID()
  {
    // ROWID has a getter but no setter here. setAttrInvokeAccessor has no ROWID case, so
    // index-based writes to it go to the superclass.
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * Reads the attribute at index through its typed getter, so any logic added to a getter also
   * applies to index-based reads. Indexes outside 0 to 8 go to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case APPLICATIONID: return getApplicationId();
    case DESCRIPTIVEFLEXFIELDNAME: return getDescriptiveFlexfieldName();
    case COMPILERVERSIONNUM: return getCompilerVersionNum();
    case SEQUENCE: return getSequence();
    case CREATIONDATE: return getCreationDate();
    case CREATEDBY: return getCreatedBy();
    case COMPILEDDEFINITION: return getCompiledDefinition();
    case LANGUAGE: return getLanguage();
    case ROWID: return getRowID();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Writes through the typed setter. A value of the wrong type fails the cast with
   * ClassCastException, and null passes through as null. Index 8 (ROWID) has no case here.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case APPLICATIONID: setApplicationId((Number)value); return;
    case DESCRIPTIVEFLEXFIELDNAME: setDescriptiveFlexfieldName((String)value); return;
    case COMPILERVERSIONNUM: setCompilerVersionNum((Number)value); return;
    case SEQUENCE: setSequence((Number)value); return;
    case CREATIONDATE: setCreationDate((oracle.jbo.domain.Date)value); return;
    case CREATEDBY: setCreatedBy((Number)value); return;
    case COMPILEDDEFINITION: setCompiledDefinition((String)value); return;
    case LANGUAGE: setLanguage((String)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }

  /** No-op accessors for who-columns this entity does not have */
  public Number getLastUpdateLogin() {
    // This entity has no last-update attributes. These getters always return null and the setters
    // discard the value. They have no case in the index switches, so only direct calls reach them.
    return null;
  } 
  
  public void setLastUpdateLogin(Number value) {
  }

  public Number getLastUpdatedBy() {
    return null;
  }
  
  public void setLastUpdatedBy(Number value) {
  }

  public Date getLastUpdateDate() {
    return null;
  }
  
  public void setLastUpdateDate(Date value) {
  }

}
