/*
 * Maps one row of form-function data, including the Irep-prefixed columns, to typed Java getters
 * and setters. Every accessor reads or writes through getAttributeInternal or setAttributeInternal
 * using an int index constant, so each accessor and the constant it passes must agree. The
 * framework reaches the same accessors generically through getAttrInvokeAccessor and
 * setAttrInvokeAccessor, which switch on that index and hand any unknown index to the superclass.
 * The entity definition is looked up by name on first use and cached in a static field, and
 * createPrimaryKey builds a key from the function id alone.
 */
package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Declares no instance fields of its own, so all row state sits behind getAttributeInternal in the
 * superclass; the only static state is the cached definition object.
 */
public class FndFormFunctionsVLEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl 
{


  /**
* Web Host Name.
*/
public String getWebHostName()
{
// The cast assumes the stored value is a String; a value of another type throws ClassCastException
// here, while a null stored value passes the cast and is returned as null.
return (String)getAttributeInternal(WEBHOSTNAME);
}

/**
* Web Host Name.
*/
public void setWebHostName(String value)
{
// Writes use the same WEBHOSTNAME index that getWebHostName reads, so getter and setter share one
// attribute slot; changing the constant in one but not the other would split them.
setAttributeInternal(WEBHOSTNAME, value);
}

/**
* Web Agent Name.
*/
public String getWebAgentName()
{
return (String)getAttributeInternal(WEBAGENTNAME);
}

/**
* Web Agent Name.
*/
public void setWebAgentName(String value)
{
setAttributeInternal(WEBAGENTNAME, value);
}

/**
* Web HTML Call.
*/
public String getWebHtmlCall()
{
return (String)getAttributeInternal(WEBHTMLCALL);
}

/**
* Web HTML Call.
*/
public void setWebHtmlCall(String value)
{
setAttributeInternal(WEBHTMLCALL, value);
}

/**
* Web Encrypt Parameters.
*/
public String getWebEncryptParameters()
{
return (String)getAttributeInternal(WEBENCRYPTPARAMETERS);
}

/**
* Web Encrypt Parameters.
*/
public void setWebEncryptParameters(String value)
{
setAttributeInternal(WEBENCRYPTPARAMETERS, value);
}

/**
* Web Secured.
*/
public String getWebSecured()
{
return (String)getAttributeInternal(WEBSECURED);
}

/**
* Web Secured.
*/
public void setWebSecured(String value)
{
setAttributeInternal(WEBSECURED, value);
}

/**
* Web Icon.
*/
public String getWebIcon()
{
return (String)getAttributeInternal(WEBICON);
}

/**
* Web Icon.
*/
public void setWebIcon(String value)
{
setAttributeInternal(WEBICON, value);
}

/**
* Function Id.
*/
public oracle.jbo.domain.Number getFunctionId()
{
// The id is an oracle.jbo.domain.Number, not a java.lang.Number, so a caller holding a Java long
// or Integer must wrap it before using the setter.
return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
}

/**
* Function Id.
*/
public void setFunctionId(oracle.jbo.domain.Number value)
{
// FUNCTIONID is also the single constituent of the key built by createPrimaryKey, so this value is
// the one that identifies the row.
setAttributeInternal(FUNCTIONID, value);
}

/**
* Function Name.
*/
public String getFunctionName()
{
return (String)getAttributeInternal(FUNCTIONNAME);
}

/**
* Function Name.
*/
public void setFunctionName(String value)
{
setAttributeInternal(FUNCTIONNAME, value);
}

/**
* Application Id.
*/
public oracle.jbo.domain.Number getApplicationId()
{
return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
}

/**
* Application Id.
*/
public void setApplicationId(oracle.jbo.domain.Number value)
{
setAttributeInternal(APPLICATIONID, value);
}

/**
* Form Id.
*/
public oracle.jbo.domain.Number getFormId()
{
return (oracle.jbo.domain.Number)getAttributeInternal(FORMID);
}

/**
* Form Id.
*/
public void setFormId(oracle.jbo.domain.Number value)
{
setAttributeInternal(FORMID, value);
}

/**
* Parameters.
*/
public String getParameters()
{
return (String)getAttributeInternal(PARAMETERS);
}

/**
* Parameters.
*/
public void setParameters(String value)
{
setAttributeInternal(PARAMETERS, value);
}

/**
* Creation Date.
*/
public oracle.jbo.domain.Date getCreationDate()
{
// Dates use oracle.jbo.domain.Date rather than java.util.Date; the cast fails for any other date
// type.
return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
}

/**
* Creation Date.
*/
public void setCreationDate(oracle.jbo.domain.Date value)
{
setAttributeInternal(CREATIONDATE, value);
}

/**
* Created By.
*/
public oracle.jbo.domain.Number getCreatedBy()
{
return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
}

/**
* Created By.
*/
public void setCreatedBy(oracle.jbo.domain.Number value)
{
setAttributeInternal(CREATEDBY, value);
}

/**
* Last Update Date.
*/
public oracle.jbo.domain.Date getLastUpdateDate()
{
return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
}

/**
* Last Update Date.
*/
public void setLastUpdateDate(oracle.jbo.domain.Date value)
{
setAttributeInternal(LASTUPDATEDATE, value);
}

/**
* Last Updated By.
*/
public oracle.jbo.domain.Number getLastUpdatedBy()
{
return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
}

/**
* Last Updated By.
*/
public void setLastUpdatedBy(oracle.jbo.domain.Number value)
{
setAttributeInternal(LASTUPDATEDBY, value);
}

/**
* Last Update Login.
*/
public oracle.jbo.domain.Number getLastUpdateLogin()
{
return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
}

/**
* Last Update Login.
*/
public void setLastUpdateLogin(oracle.jbo.domain.Number value)
{
setAttributeInternal(LASTUPDATELOGIN, value);
}

/**
* Type.
*/
public String getType()
{
// This getType reads the TYPE attribute as a String; it is an attribute accessor, not a query
// about the Java type of the object.
return (String)getAttributeInternal(TYPE);
}

/**
* Type.
*/
public void setType(String value)
{
setAttributeInternal(TYPE, value);
}

/**
* User Function Name.
*/
public String getUserFunctionName()
{
return (String)getAttributeInternal(USERFUNCTIONNAME);
}

/**
* User Function Name.
*/
public void setUserFunctionName(String value)
{
setAttributeInternal(USERFUNCTIONNAME, value);
}

/**
* Description.
*/
public String getDescription()
{
return (String)getAttributeInternal(DESCRIPTION);
}

/**
* Description.
*/
public void setDescription(String value)
{
setAttributeInternal(DESCRIPTION, value);
}

/**
* Object Id.
*/
public oracle.jbo.domain.Number getObjectId()
{
return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
}

/**
* Object Id.
*/
public void setObjectId(oracle.jbo.domain.Number value)
{
setAttributeInternal(OBJECTID, value);
}

/**
* Region Application Id.
*/
public oracle.jbo.domain.Number getRegionApplicationId()
{
return (oracle.jbo.domain.Number)getAttributeInternal(REGIONAPPLICATIONID);
}

/**
* Region Application Id.
*/
public void setRegionApplicationId(oracle.jbo.domain.Number value)
{
setAttributeInternal(REGIONAPPLICATIONID, value);
}

/**
* Region Code.
*/
public String getRegionCode()
{
return (String)getAttributeInternal(REGIONCODE);
}

/**
* Region Code.
*/
public void setRegionCode(String value)
{
setAttributeInternal(REGIONCODE, value);
}

/**
* Maintenance Mode Support.
*/
public String getMaintenanceModeSupport()
{
return (String)getAttributeInternal(MAINTENANCEMODESUPPORT);
}

/**
* Maintenance Mode Support.
*/
public void setMaintenanceModeSupport(String value)
{
setAttributeInternal(MAINTENANCEMODESUPPORT, value);
}

/**
* Context Dependence.
*/
public String getContextDependence()
{
return (String)getAttributeInternal(CONTEXTDEPENDENCE);
}

/**
* Context Dependence.
*/
public void setContextDependence(String value)
{
setAttributeInternal(CONTEXTDEPENDENCE, value);
}

/**
* Jrad Ref Path.
*/
public String getJradRefPath()
{
return (String)getAttributeInternal(JRADREFPATH);
}

/**
* Jrad Ref Path.
*/
public void setJradRefPath(String value)
{
setAttributeInternal(JRADREFPATH, value);
}

/**
* Method Name.
*/
public String getIrepMethodName()
{
return (String)getAttributeInternal(IREPMETHODNAME);
}

/**
* Method Name.
*/
public void setIrepMethodName(String value)
{
setAttributeInternal(IREPMETHODNAME, value);
}

/**
* Overload Sequence.
*/
public oracle.jbo.domain.Number getIrepOverloadSequence()
{
return (oracle.jbo.domain.Number)getAttributeInternal(IREPOVERLOADSEQUENCE);
}

/**
* Overload Sequence.
*/
public void setIrepOverloadSequence(oracle.jbo.domain.Number value)
{
setAttributeInternal(IREPOVERLOADSEQUENCE, value);
}

/**
* Scope.
*/
public String getIrepScope()
{
return (String)getAttributeInternal(IREPSCOPE);
}

/**
* Scope.
*/
public void setIrepScope(String value)
{
setAttributeInternal(IREPSCOPE, value);
}

/**
* Lifecycle.
*/
public String getIrepLifecycle()
{
return (String)getAttributeInternal(IREPLIFECYCLE);
}

/**
* Lifecycle.
*/
public void setIrepLifecycle(String value)
{
setAttributeInternal(IREPLIFECYCLE, value);
}

/**
* Description.
*/
public oracle.jbo.domain.ClobDomain getIrepDescription()
{
// ClobDomain holds large character data and is returned as the domain object itself, not a String,
// so callers needing text must read it out of the domain.
return (oracle.jbo.domain.ClobDomain)getAttributeInternal(IREPDESCRIPTION);
}

/**
* Description.
*/
public void setIrepDescription(oracle.jbo.domain.ClobDomain value)
{
setAttributeInternal(IREPDESCRIPTION, value);
}

/**
* Compatibility.
*/
public String getIrepCompatibility()
{
return (String)getAttributeInternal(IREPCOMPATIBILITY);
}

/**
* Compatibility.
*/
public void setIrepCompatibility(String value)
{
setAttributeInternal(IREPCOMPATIBILITY, value);
}

/**
* Inbound Xml Description.
*/
public oracle.jbo.domain.ClobDomain getIrepInboundXmlDescription()
{
return (oracle.jbo.domain.ClobDomain)getAttributeInternal(IREPINBOUNDXMLDESCRIPTION);
}

/**
* Inbound Xml Description.
*/
public void setIrepInboundXmlDescription(oracle.jbo.domain.ClobDomain value)
{
setAttributeInternal(IREPINBOUNDXMLDESCRIPTION, value);
}

/**
* Outbound Xml Description.
*/
public oracle.jbo.domain.ClobDomain getIrepOutboundXmlDescription()
{
return (oracle.jbo.domain.ClobDomain)getAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION);
}

/**
* Outbound Xml Description.
*/
public void setIrepOutboundXmlDescription(oracle.jbo.domain.ClobDomain value)
{
setAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION, value);
}

/**
* getAttrInvokeAccessor: dispatches an attribute index to its getter.
*/
protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
{
// Maps an attribute index to its typed getter; for example index 6 matches FUNCTIONID and returns
// getFunctionId(). Each case returns at once, so there is no fall-through between cases.
switch (index)
{
case WEBHOSTNAME:
return getWebHostName();
case WEBAGENTNAME:
return getWebAgentName();
case WEBHTMLCALL:
return getWebHtmlCall();
case WEBENCRYPTPARAMETERS:
return getWebEncryptParameters();
case WEBSECURED:
return getWebSecured();
case WEBICON:
return getWebIcon();
case FUNCTIONID:
return getFunctionId();
case FUNCTIONNAME:
return getFunctionName();
case APPLICATIONID:
return getApplicationId();
case FORMID:
return getFormId();
case PARAMETERS:
return getParameters();
case CREATIONDATE:
return getCreationDate();
case CREATEDBY:
return getCreatedBy();
case LASTUPDATEDATE:
return getLastUpdateDate();
case LASTUPDATEDBY:
return getLastUpdatedBy();
case LASTUPDATELOGIN:
return getLastUpdateLogin();
case TYPE:
return getType();
case USERFUNCTIONNAME:
return getUserFunctionName();
case DESCRIPTION:
return getDescription();
case OBJECTID:
return getObjectId();
case REGIONAPPLICATIONID:
return getRegionApplicationId();
case REGIONCODE:
return getRegionCode();
case MAINTENANCEMODESUPPORT:
return getMaintenanceModeSupport();
case CONTEXTDEPENDENCE:
return getContextDependence();
case JRADREFPATH:
return getJradRefPath();
case IREPMETHODNAME:
return getIrepMethodName();
case IREPOVERLOADSEQUENCE:
return getIrepOverloadSequence();
case IREPSCOPE:
return getIrepScope();
case IREPLIFECYCLE:
return getIrepLifecycle();
case IREPDESCRIPTION:
return getIrepDescription();
case IREPCOMPATIBILITY:
return getIrepCompatibility();
case IREPINBOUNDXMLDESCRIPTION:
return getIrepInboundXmlDescription();
case IREPOUTBOUNDXMLDESCRIPTION:
return getIrepOutboundXmlDescription();
// Indexes 33 to 37 are declared further down the class, yet work as case labels here because a
// static final int initialized with a literal is a compile-time constant wherever it is declared.
case IREPSYNCHRO:
return getIrepSynchro();
case IREPDIRECTION:
return getIrepDirection();
case IREPASSOCFUNCTIONID:
return getIrepAssocFunctionId();
case IREPCLASSID:
return getIrepClassId();
case IREPASSOCFUNCTIONNAME:
return getIrepAssocFunctionName();
// Any index not listed, including FNDIREPFUNCTIONFLAVORSEO at 38, goes to the superclass accessor
// unchanged.
default:
return super.getAttrInvokeAccessor(index, attrDef);
}
}

/**
* setAttrInvokeAccessor: dispatches an attribute index to its setter.
*/
protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
{
// The value arrives as Object and each case casts it to its accessor's parameter type; a value of
// the wrong type throws ClassCastException at the cast, before setAttributeInternal is reached.
switch (index)
{
case WEBHOSTNAME:
setWebHostName((String)value);
return;
case WEBAGENTNAME:
setWebAgentName((String)value);
return;
case WEBHTMLCALL:
setWebHtmlCall((String)value);
return;
case WEBENCRYPTPARAMETERS:
setWebEncryptParameters((String)value);
return;
case WEBSECURED:
setWebSecured((String)value);
return;
case WEBICON:
setWebIcon((String)value);
return;
case FUNCTIONID:
setFunctionId((oracle.jbo.domain.Number)value);
return;
case FUNCTIONNAME:
setFunctionName((String)value);
return;
case APPLICATIONID:
setApplicationId((oracle.jbo.domain.Number)value);
return;
case FORMID:
setFormId((oracle.jbo.domain.Number)value);
return;
case PARAMETERS:
setParameters((String)value);
return;
case CREATIONDATE:
setCreationDate((oracle.jbo.domain.Date)value);
return;
case CREATEDBY:
setCreatedBy((oracle.jbo.domain.Number)value);
return;
case LASTUPDATEDATE:
setLastUpdateDate((oracle.jbo.domain.Date)value);
return;
case LASTUPDATEDBY:
setLastUpdatedBy((oracle.jbo.domain.Number)value);
return;
case LASTUPDATELOGIN:
setLastUpdateLogin((oracle.jbo.domain.Number)value);
return;
case TYPE:
setType((String)value);
return;
case USERFUNCTIONNAME:
setUserFunctionName((String)value);
return;
case DESCRIPTION:
setDescription((String)value);
return;
case OBJECTID:
setObjectId((oracle.jbo.domain.Number)value);
return;
case REGIONAPPLICATIONID:
setRegionApplicationId((oracle.jbo.domain.Number)value);
return;
case REGIONCODE:
setRegionCode((String)value);
return;
case MAINTENANCEMODESUPPORT:
setMaintenanceModeSupport((String)value);
return;
case CONTEXTDEPENDENCE:
setContextDependence((String)value);
return;
case JRADREFPATH:
setJradRefPath((String)value);
return;
case IREPMETHODNAME:
setIrepMethodName((String)value);
return;
case IREPOVERLOADSEQUENCE:
setIrepOverloadSequence((oracle.jbo.domain.Number)value);
return;
case IREPSCOPE:
setIrepScope((String)value);
return;
case IREPLIFECYCLE:
setIrepLifecycle((String)value);
return;
case IREPDESCRIPTION:
// The Clob-backed attributes (29, 31, 32) expect a ClobDomain here, not a String.
setIrepDescription((oracle.jbo.domain.ClobDomain)value);
return;
case IREPCOMPATIBILITY:
setIrepCompatibility((String)value);
return;
case IREPINBOUNDXMLDESCRIPTION:
setIrepInboundXmlDescription((oracle.jbo.domain.ClobDomain)value);
return;
case IREPOUTBOUNDXMLDESCRIPTION:
setIrepOutboundXmlDescription((oracle.jbo.domain.ClobDomain)value);
return;
case IREPSYNCHRO:
setIrepSynchro((String)value);
return;
case IREPDIRECTION:
setIrepDirection((String)value);
return;
case IREPASSOCFUNCTIONID:
setIrepAssocFunctionId((oracle.jbo.domain.Number)value);
return;
case IREPCLASSID:
setIrepClassId((oracle.jbo.domain.Number)value);
return;
case IREPASSOCFUNCTIONNAME:
setIrepAssocFunctionName((String)value);
return;
// Index 38 has no case and no setter in this class, so a generic write to it is left entirely to
// the superclass.
default:
super.setAttrInvokeAccessor(index, value, attrDef);
// The explicit return matches the other cases; with a void method it only ends the switch.
return;
}
}

/**
* Attribute indexes used by the accessors.
*/
protected static final int WEBHOSTNAME = 0;
/**
 * Together with the block declared lower down, the indexes run 0 to 38 with no gaps or repeats,
 * which keeps every case label in both switches distinct, as Java requires.
 */
protected static final int WEBAGENTNAME = 1;
protected static final int WEBHTMLCALL = 2;
protected static final int WEBENCRYPTPARAMETERS = 3;
protected static final int WEBSECURED = 4;
protected static final int WEBICON = 5;
protected static final int FUNCTIONID = 6;
protected static final int FUNCTIONNAME = 7;
protected static final int APPLICATIONID = 8;
protected static final int FORMID = 9;
protected static final int PARAMETERS = 10;
protected static final int CREATIONDATE = 11;
protected static final int CREATEDBY = 12;
protected static final int LASTUPDATEDATE = 13;
protected static final int LASTUPDATEDBY = 14;
protected static final int LASTUPDATELOGIN = 15;
protected static final int TYPE = 16;
protected static final int USERFUNCTIONNAME = 17;
protected static final int DESCRIPTION = 18;
protected static final int OBJECTID = 19;
protected static final int REGIONAPPLICATIONID = 20;
protected static final int REGIONCODE = 21;
protected static final int MAINTENANCEMODESUPPORT = 22;
protected static final int CONTEXTDEPENDENCE = 23;
protected static final int JRADREFPATH = 24;
protected static final int IREPMETHODNAME = 25;
protected static final int IREPOVERLOADSEQUENCE = 26;
protected static final int IREPSCOPE = 27;
protected static final int IREPLIFECYCLE = 28;
protected static final int IREPDESCRIPTION = 29;
protected static final int IREPCOMPATIBILITY = 30;
protected static final int IREPINBOUNDXMLDESCRIPTION = 31;
/**
 * This block stops at 32; numbering continues at 33 with IREPSYNCHRO near the end of the class.
 */
protected static final int IREPOUTBOUNDXMLDESCRIPTION = 32;

  /**
   * Header string passed to recordClassVersion by the next field.
   */
  public static final String RCS_ID = "$Header: FndFormFunctionsVLEOImpl.java 120.0 2005/05/07 08:55:25 appldev noship $";
  /**
   * As a static final initializer, this call runs once, when the class is initialized; its boolean
   * result is only kept in this field.
   */
  public static final boolean RCS_ID_RECORDED =
    oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID,
                                                          "oracle.apps.fnd.rep.schema.server");


  /**
   * Default constructor.
   */
  public FndFormFunctionsVLEOImpl()
  {
  }


  /**
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is static and synchronized, so callers are serialized on the class object and a
    // found definition is cached once; if findDefObject returns null, the field stays null and the
    // next call looks again.
    if (mDefinitionObject == null)
    {
      // The lookup uses the definition's full name; the cast requires an OAEntityDefImpl,
      // otherwise ClassCastException is thrown and nothing is cached.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEO");
    }
    // The declared return type is EntityDefImpl, so callers needing the OAEntityDefImpl type must
    // cast the returned value back.
    return mDefinitionObject;
  }

  /**
   * Cached definition object for this entity.
   */
  private static OAEntityDefImpl mDefinitionObject;
  /**
   * Index 33; read and written like the accessors above, and dispatched in both invoke-accessor
   * switches.
   */
  public String getIrepSynchro()
  {
  return (String)getAttributeInternal(IREPSYNCHRO);
  }
  
  public void setIrepSynchro(String value)
  {
  setAttributeInternal(IREPSYNCHRO, value);
  }
  public String getIrepDirection()
  {
  return (String)getAttributeInternal(IREPDIRECTION);
  }
  
  public void setIrepDirection(String value)
  {
  setAttributeInternal(IREPDIRECTION, value);
  }
  /**
   * Index 35, cast to oracle.jbo.domain.Number like the other numeric ids.
   */
  public oracle.jbo.domain.Number getIrepAssocFunctionId()
  {
  return (oracle.jbo.domain.Number)getAttributeInternal(IREPASSOCFUNCTIONID);
  }
  
  public void setIrepAssocFunctionId(oracle.jbo.domain.Number value)
  {
  setAttributeInternal(IREPASSOCFUNCTIONID, value);
  }
  /**
   * Index 36, also an oracle.jbo.domain.Number.
   */
  public oracle.jbo.domain.Number getIrepClassId()
  {
  return (oracle.jbo.domain.Number)getAttributeInternal(IREPCLASSID);
  }
  
  public void setIrepClassId(oracle.jbo.domain.Number value)
  {
  setAttributeInternal(IREPCLASSID, value);
  }
  /**
   * Index 37, the last attribute reachable through both switches.
   */
  public String getIrepAssocFunctionName()
  {
  return (String)getAttributeInternal(IREPASSOCFUNCTIONNAME);
  }
  
  public void setIrepAssocFunctionName(String value)
  {
  setAttributeInternal(IREPASSOCFUNCTIONNAME, value);
  }
  /**
   * Index 38 yields a RowIterator rather than a column value; it has no setter here and appears in
   * neither switch, so only this method reads it directly.
   */
  public oracle.jbo.RowIterator getFndIrepFunctionFlavorsEO()
  {
  // The cast assumes the value held at index 38 is a RowIterator; any other type throws
  // ClassCastException.
  return (oracle.jbo.RowIterator)getAttributeInternal(FNDIREPFUNCTIONFLAVORSEO);
  }
  
  /**
   * These constants continue the 0 to 32 block above; each must stay unique across both blocks so
   * that the switch case labels do not collide.
   */
  protected static final int IREPSYNCHRO = 33;
  protected static final int IREPDIRECTION = 34;
  protected static final int IREPASSOCFUNCTIONID = 35;
  protected static final int IREPCLASSID = 36;
  protected static final int IREPASSOCFUNCTIONNAME = 37;
  /**
   * Used only by getFndIrepFunctionFlavorsEO.
   */
  protected static final int FNDIREPFUNCTIONFLAVORSEO = 38;

/**
* Creates a Key object based on given key constituents.
*/
public static Key createPrimaryKey(oracle.jbo.domain.Number functionId)
{
// Wraps the function id as the key's only constituent; the array's order and length must match the
// entity's key attributes, here just FUNCTIONID.
return new Key(new Object[] {functionId});
}


}
