/*
 * Holds one interface-function record as a service data object whose attributes are addressed by
 * position. The class appends 24 named attributes after the ones its parent already defines, keeps
 * their names in a static table, and gives each attribute a typed getter and setter. Every typed
 * accessor reads or writes through the inherited getSVCProperty or setSVCProperty, using a cached
 * position constant. Two index-based dispatch methods map a position back to its typed accessor,
 * and any position that belongs to none of the 24 goes straight to the inherited property store.
 * The constructor hands the static tables to each instance, and class initialization fills those
 * tables before any instance can exist.
 */
package oracle.apps.fnd.rep.ws;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.ClobDomain;
import oracle.svc.DataObjectImpl;

public class InterfaceFunction extends DataObjectImpl  {
    public static final String RCS_ID="$Header: InterfaceFunction.java 120.2 2006/04/28 05:17 devuser noship $";
    /**
     * Evaluated during class initialization, so the version string is registered with VersionInfo
     * under this package name when the class is first loaded; the boolean only keeps the call's
     * result.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws");
  /**
   *
   * This is the default constructor
   */
  public InterfaceFunction() {
      // Points the inherited name table at this class's extended array, so positions from
      // BASE_ATTRIBUTE_POSITION upward resolve to the 24 names below while lower positions keep
      // the parent's names; every instance shares the same static arrays.
      mAttributeNames = ATTRIBUTE_NAMES;
      mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }
  

  //
  // ATTRIBUTES ARRAY (entity attributes are appended to inherited attributes)
  //
  private static final long serialVersionUID = 1L;
  
  /**
   * Number of attributes the parent defines, which is also the index the first local attribute
   * takes, so local positions never collide with inherited ones. It comes from the parent's array
   * length at run time rather than from a compile-time constant, and it must stay declared above
   * the constants that add to it.
   */
  private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;

  /**
   * Full attribute-name table: the parent's names copied into the front slots, then this class's
   * 24 names at their cached positions; it is filled once, in the static block below.
   */
  private static final String [] ATTRIBUTE_NAMES;
  private static final String [] ATTRIBUTE_INNER_CLASS;

  //
  // For each attribute in this object, we generate a final attribute to cache the position within the 
  // parent collection...this is used in getPropertyInvokeAccessor() and setPropertyInvokeAccessor().
  //
                                     
  private static final int SVC_ATTR_FUNCTION_ID                      = BASE_ATTRIBUTE_POSITION + 0;
  /**
   * Offsets run from 0 to 23 with no gaps. Each one must be unique and below 24, the size added to
   * both arrays in the static block; otherwise the name assignment there either overwrites another
   * entry or throws ArrayIndexOutOfBoundsException. For example, with a parent table of 3 names,
   * FunctionId sits at 3, FunctionName at 4 and IrepClassId at 26, and the arrays have length 27.
   */
  private static final int SVC_ATTR_FUNCTION_NAME                    = BASE_ATTRIBUTE_POSITION + 1;
  private static final int SVC_ATTR_APPLICATION_ID                   = BASE_ATTRIBUTE_POSITION + 2;
  private static final int SVC_ATTR_PARAMETERS                       = BASE_ATTRIBUTE_POSITION + 3;
  private static final int SVC_ATTR_TYPE                             = BASE_ATTRIBUTE_POSITION + 4;
  private static final int SVC_ATTR_USER_FUNCTION_NAME               = BASE_ATTRIBUTE_POSITION + 5;
  private static final int SVC_ATTR_DESCRIPTION                      = BASE_ATTRIBUTE_POSITION + 6;
  private static final int SVC_ATTR_OBJECT_ID                        = BASE_ATTRIBUTE_POSITION + 7;
  private static final int SVC_ATTR_REGION_APPLICATION_ID            = BASE_ATTRIBUTE_POSITION + 8;
  private static final int SVC_ATTR_REGION_CODE                      = BASE_ATTRIBUTE_POSITION + 9;
  private static final int SVC_ATTR_MAINTENANCE_MODE_SUPPORT         = BASE_ATTRIBUTE_POSITION + 10;
  private static final int SVC_ATTR_CONTEXT_DEPENDENCE               = BASE_ATTRIBUTE_POSITION + 11;
  private static final int SVC_ATTR_IREP_METHOD_NAME                 = BASE_ATTRIBUTE_POSITION + 12;
  private static final int SVC_ATTR_IREP_OVERLOAD_SEQUENCE           = BASE_ATTRIBUTE_POSITION + 13;
  private static final int SVC_ATTR_IREP_SCOPE                       = BASE_ATTRIBUTE_POSITION + 14;
  private static final int SVC_ATTR_IREP_LIFECYCLE                   = BASE_ATTRIBUTE_POSITION + 15;
  private static final int SVC_ATTR_IREP_DESCRIPTION                 = BASE_ATTRIBUTE_POSITION + 16;
  private static final int SVC_ATTR_IREP_COMPATIBILITY               = BASE_ATTRIBUTE_POSITION + 17;
  private static final int SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION     = BASE_ATTRIBUTE_POSITION + 18;
  private static final int SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION    = BASE_ATTRIBUTE_POSITION + 19;
  private static final int SVC_ATTR_IREP_SYNCHRO                     = BASE_ATTRIBUTE_POSITION + 20;
  private static final int SVC_ATTR_IREP_DIRECTION                   = BASE_ATTRIBUTE_POSITION + 21;
  private static final int SVC_ATTR_IREP_ASSOC_FUNCTION_NAME         = BASE_ATTRIBUTE_POSITION + 22;
  /**
   * Last offset. A new attribute would take offset 24, which means raising the array size in the
   * static block to match, adding a name entry and typed accessors, and adding a branch to both
   * dispatch methods.
   */
  private static final int SVC_ATTR_IREP_CLASS_ID                    = BASE_ATTRIBUTE_POSITION + 23;

  static {
    // Sized for the inherited names plus exactly 24 local ones, so the index of every local
    // constant falls inside this length.
    ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION+24];
    ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION+24];
    // The copy fills slots 0 through BASE_ATTRIBUTE_POSITION - 1 and the 24 assignments below fill
    // the rest, so every slot of the name array ends up holding a name.
    System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
    
    // These strings are the names this class gives the attributes at each position;
    // InterfaceFunctionFilter refers to FunctionId, FunctionName and IrepClassId by the same
    // spellings, so renaming one in only one place would make them differ.
    ATTRIBUTE_NAMES[SVC_ATTR_FUNCTION_ID]                    = "FunctionId";
    ATTRIBUTE_NAMES[SVC_ATTR_FUNCTION_NAME]                  = "FunctionName";
    ATTRIBUTE_NAMES[SVC_ATTR_APPLICATION_ID]                 = "ApplicationId";
    ATTRIBUTE_NAMES[SVC_ATTR_PARAMETERS]                     = "Parameters";
    ATTRIBUTE_NAMES[SVC_ATTR_TYPE]                           = "Type";
    ATTRIBUTE_NAMES[SVC_ATTR_USER_FUNCTION_NAME]             = "UserFunctionName";
    ATTRIBUTE_NAMES[SVC_ATTR_DESCRIPTION]                    = "Description";
    ATTRIBUTE_NAMES[SVC_ATTR_OBJECT_ID]                      = "ObjectId";
    ATTRIBUTE_NAMES[SVC_ATTR_REGION_APPLICATION_ID]          = "RegionApplicationId";
    ATTRIBUTE_NAMES[SVC_ATTR_REGION_CODE]                    = "RegionCode";
    ATTRIBUTE_NAMES[SVC_ATTR_MAINTENANCE_MODE_SUPPORT]       = "MaintenanceModeSupport";
    ATTRIBUTE_NAMES[SVC_ATTR_CONTEXT_DEPENDENCE]             = "ContextDependence";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_METHOD_NAME]               = "IrepMethodName";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_OVERLOAD_SEQUENCE]         = "IrepOverloadSequence";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_SCOPE]                     = "IrepScope";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_LIFECYCLE]                 = "IrepLifecycle";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_DESCRIPTION]               = "IrepDescription";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_COMPATIBILITY]             = "IrepCompatibility";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION]   = "IrepInboundXmlDescription";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION]  = "IrepOutboundXmlDescription";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_SYNCHRO]                   = "IrepSynchro";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_DIRECTION]                 = "IrepDirection";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_ASSOC_FUNCTION_NAME]       = "IrepAssocFunctionName";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_CLASS_ID]                  = "IrepClassId";
  }

  //
  // ACCESSORS
  //

  public oracle.jbo.domain.Number getFunctionId() {
    // Casts whatever the property store holds at this position; a stored value of another type
    // throws ClassCastException here, and a null value comes back as null.
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_FUNCTION_ID);  
  }


  public void setFunctionId(oracle.jbo.domain.Number value) {
    // Every typed setter passes its value straight to setSVCProperty at the cached position; the
    // parameter type is what keeps the cast in the matching getter from failing for values stored
    // through these setters.
    setSVCProperty(SVC_ATTR_FUNCTION_ID, value);
  }


  public String getFunctionName() {
    return (String) getSVCProperty(SVC_ATTR_FUNCTION_NAME);  
  }


  public void setFunctionName(String value) {
    setSVCProperty(SVC_ATTR_FUNCTION_NAME, value);
  }


  public oracle.jbo.domain.Number getApplicationId() {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_APPLICATION_ID);  
  }


  public void setApplicationId(oracle.jbo.domain.Number value) {
    setSVCProperty(SVC_ATTR_APPLICATION_ID, value);
  }


  public String getParameters() {
    return (String) getSVCProperty(SVC_ATTR_PARAMETERS);  
  }


  public void setParameters(String value) {
    setSVCProperty(SVC_ATTR_PARAMETERS, value);
  }


  public String getType() {
    return (String) getSVCProperty(SVC_ATTR_TYPE);  
  }


  public void setType(String value) {
    setSVCProperty(SVC_ATTR_TYPE, value);
  }


  public String getUserFunctionName() {
    return (String) getSVCProperty(SVC_ATTR_USER_FUNCTION_NAME);  
  }


  public void setUserFunctionName(String value) {
    setSVCProperty(SVC_ATTR_USER_FUNCTION_NAME, value);
  }


  public String getDescription() {
    return (String) getSVCProperty(SVC_ATTR_DESCRIPTION);  
  }


  public void setDescription(String value) {
    setSVCProperty(SVC_ATTR_DESCRIPTION, value);
  }


  public oracle.jbo.domain.Number getObjectId() {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_OBJECT_ID);  
  }


  public void setObjectId(oracle.jbo.domain.Number value) {
    setSVCProperty(SVC_ATTR_OBJECT_ID, value);
  }


  public oracle.jbo.domain.Number getRegionApplicationId() {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_REGION_APPLICATION_ID);  
  }


  public void setRegionApplicationId(oracle.jbo.domain.Number value) {
    setSVCProperty(SVC_ATTR_REGION_APPLICATION_ID, value);
  }


  public String getRegionCode() {
    return (String) getSVCProperty(SVC_ATTR_REGION_CODE);  
  }


  public void setRegionCode(String value) {
    setSVCProperty(SVC_ATTR_REGION_CODE, value);
  }


  public String getMaintenanceModeSupport() {
    return (String) getSVCProperty(SVC_ATTR_MAINTENANCE_MODE_SUPPORT);  
  }


  public void setMaintenanceModeSupport(String value) {
    setSVCProperty(SVC_ATTR_MAINTENANCE_MODE_SUPPORT, value);
  }


  public String getContextDependence() {
    return (String) getSVCProperty(SVC_ATTR_CONTEXT_DEPENDENCE);  
  }


  public void setContextDependence(String value) {
    setSVCProperty(SVC_ATTR_CONTEXT_DEPENDENCE, value);
  }


  public String getIrepMethodName() {
    return (String) getSVCProperty(SVC_ATTR_IREP_METHOD_NAME);  
  }


  public void setIrepMethodName(String value) {
    setSVCProperty(SVC_ATTR_IREP_METHOD_NAME, value);
  }


  public oracle.jbo.domain.Number getIrepOverloadSequence() {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_IREP_OVERLOAD_SEQUENCE);  
  }


  public void setIrepOverloadSequence(oracle.jbo.domain.Number value) {
    setSVCProperty(SVC_ATTR_IREP_OVERLOAD_SEQUENCE, value);
  }


  public String getIrepScope() {
    return (String) getSVCProperty(SVC_ATTR_IREP_SCOPE);  
  }


  public void setIrepScope(String value) {
    setSVCProperty(SVC_ATTR_IREP_SCOPE, value);
  }


  public String getIrepLifecycle() {
    return (String) getSVCProperty(SVC_ATTR_IREP_LIFECYCLE);  
  }


  public void setIrepLifecycle(String value) {
    setSVCProperty(SVC_ATTR_IREP_LIFECYCLE, value);
  }


  public ClobDomain getIrepDescription() {
    // This attribute and the inbound and outbound XML descriptions are the three typed as
    // ClobDomain; the getter, setter and the casts in setPropertyInvokeAccessor must all agree on
    // that type.
    return (ClobDomain) getSVCProperty(SVC_ATTR_IREP_DESCRIPTION);  
  }


  public void setIrepDescription(ClobDomain value) {
    setSVCProperty(SVC_ATTR_IREP_DESCRIPTION, value);
  }


  public String getIrepCompatibility() {
    return (String) getSVCProperty(SVC_ATTR_IREP_COMPATIBILITY);  
  }


  public void setIrepCompatibility(String value) {
    setSVCProperty(SVC_ATTR_IREP_COMPATIBILITY, value);
  }


  public ClobDomain getIrepInboundXmlDescription() {
    return (ClobDomain) getSVCProperty(SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION);  
  }


  public void setIrepInboundXmlDescription(ClobDomain value) {
    setSVCProperty(SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION, value);
  }


  public ClobDomain getIrepOutboundXmlDescription() {
    return (ClobDomain) getSVCProperty(SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION);  
  }


  public void setIrepOutboundXmlDescription(ClobDomain value) {
    setSVCProperty(SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION, value);
  }


  public String getIrepSynchro() {
    return (String) getSVCProperty(SVC_ATTR_IREP_SYNCHRO);  
  }


  public void setIrepSynchro(String value) {
    setSVCProperty(SVC_ATTR_IREP_SYNCHRO, value);
  }


  public String getIrepDirection() {
    return (String) getSVCProperty(SVC_ATTR_IREP_DIRECTION);  
  }


  public void setIrepDirection(String value) {
    setSVCProperty(SVC_ATTR_IREP_DIRECTION, value);
  }


  public String getIrepAssocFunctionName() {
    return (String) getSVCProperty(SVC_ATTR_IREP_ASSOC_FUNCTION_NAME);  
  }


  public void setIrepAssocFunctionName(String value) {
    setSVCProperty(SVC_ATTR_IREP_ASSOC_FUNCTION_NAME, value);
  }


  public oracle.jbo.domain.Number getIrepClassId() {
    return (oracle.jbo.domain.Number) getSVCProperty(SVC_ATTR_IREP_CLASS_ID);  
  }


  public void setIrepClassId(oracle.jbo.domain.Number value) {
    setSVCProperty(SVC_ATTR_IREP_CLASS_ID, value);
  }

  /**
   * @param index index of the property to set
   * @param value of the property to set
   */
  public void setPropertyInvokeAccessor(int index, Object value) {
      // Chooses the typed setter by comparing index with each cached position in turn; for
      // example, an index equal to BASE_ATTRIBUTE_POSITION + 4 calls setType with the value cast
      // to String. A value of the wrong type throws ClassCastException at the cast, while null
      // passes every cast and is stored as null.
      if (index == SVC_ATTR_FUNCTION_ID) {
        // The cast is to oracle.jbo.domain.Number, not java.lang.Number, so a plain
        // java.lang.Integer passed here fails the cast.
        setFunctionId((oracle.jbo.domain.Number)value);
      }
      else if (index == SVC_ATTR_FUNCTION_NAME) {
        setFunctionName((String)value);
      }
      else if (index == SVC_ATTR_APPLICATION_ID) {
        setApplicationId((oracle.jbo.domain.Number)value);
      }
      else if (index == SVC_ATTR_PARAMETERS) {
        setParameters((String)value);
      }
      else if (index == SVC_ATTR_TYPE) {
        setType((String)value);
      }
      else if (index == SVC_ATTR_USER_FUNCTION_NAME) {
        setUserFunctionName((String)value);
      }
      else if (index == SVC_ATTR_DESCRIPTION) {
        setDescription((String)value);
      }
      else if (index == SVC_ATTR_OBJECT_ID) {
        setObjectId((oracle.jbo.domain.Number)value);
      }
      else if (index == SVC_ATTR_REGION_APPLICATION_ID) {
        setRegionApplicationId((oracle.jbo.domain.Number)value);
      }
      else if (index == SVC_ATTR_REGION_CODE) {
        setRegionCode((String)value);
      }
      else if (index == SVC_ATTR_MAINTENANCE_MODE_SUPPORT) {
        setMaintenanceModeSupport((String)value);
      }
      else if (index == SVC_ATTR_CONTEXT_DEPENDENCE) {
        setContextDependence((String)value);
      }
      else if (index == SVC_ATTR_IREP_METHOD_NAME) {
        setIrepMethodName((String)value);
      }
      else if (index == SVC_ATTR_IREP_OVERLOAD_SEQUENCE) {
        setIrepOverloadSequence((oracle.jbo.domain.Number)value);
      }
      else if (index == SVC_ATTR_IREP_SCOPE) {
        setIrepScope((String)value);
      }
      else if (index == SVC_ATTR_IREP_LIFECYCLE) {
        setIrepLifecycle((String)value);
      }
      else if (index == SVC_ATTR_IREP_DESCRIPTION) {
        setIrepDescription((ClobDomain)value);
      }
      else if (index == SVC_ATTR_IREP_COMPATIBILITY) {
        setIrepCompatibility((String)value);
      }
      else if (index == SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION) {
        setIrepInboundXmlDescription((ClobDomain)value);
      }
      else if (index == SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION) {
        setIrepOutboundXmlDescription((ClobDomain)value);
      }
      else if (index == SVC_ATTR_IREP_SYNCHRO) {
        setIrepSynchro((String)value);
      }
      else if (index == SVC_ATTR_IREP_DIRECTION) {
        setIrepDirection((String)value);
      }
      else if (index == SVC_ATTR_IREP_ASSOC_FUNCTION_NAME) {
        setIrepAssocFunctionName((String)value);
      }
      else if (index == SVC_ATTR_IREP_CLASS_ID) {
        setIrepClassId((oracle.jbo.domain.Number)value);
      }
      else {
        // Indexes that match none of the 24 positions, such as the inherited ones below
        // BASE_ATTRIBUTE_POSITION, are written directly to the property store without any cast.
        setSVCProperty(index, value);
      }
  }

  /**
   * @param index index of the property to return
   * @return value of the property to return
   */
  public Object getPropertyInvokeAccessor(int index) {
      // Mirrors setPropertyInvokeAccessor: each matched position returns through its typed getter,
      // so a stored value of the wrong type fails there with ClassCastException instead of being
      // returned.
      if (index == SVC_ATTR_FUNCTION_ID) {
        return getFunctionId();
      }
      if (index == SVC_ATTR_FUNCTION_NAME) {
        return getFunctionName();
      }
      if (index == SVC_ATTR_APPLICATION_ID) {
        return getApplicationId();
      }
      if (index == SVC_ATTR_PARAMETERS) {
        return getParameters();
      }
      if (index == SVC_ATTR_TYPE) {
        return getType();
      }
      if (index == SVC_ATTR_USER_FUNCTION_NAME) {
        return getUserFunctionName();
      }
      if (index == SVC_ATTR_DESCRIPTION) {
        return getDescription();
      }
      if (index == SVC_ATTR_OBJECT_ID) {
        return getObjectId();
      }
      if (index == SVC_ATTR_REGION_APPLICATION_ID) {
        return getRegionApplicationId();
      }
      if (index == SVC_ATTR_REGION_CODE) {
        return getRegionCode();
      }
      if (index == SVC_ATTR_MAINTENANCE_MODE_SUPPORT) {
        return getMaintenanceModeSupport();
      }
      if (index == SVC_ATTR_CONTEXT_DEPENDENCE) {
        return getContextDependence();
      }
      if (index == SVC_ATTR_IREP_METHOD_NAME) {
        return getIrepMethodName();
      }
      if (index == SVC_ATTR_IREP_OVERLOAD_SEQUENCE) {
        return getIrepOverloadSequence();
      }
      if (index == SVC_ATTR_IREP_SCOPE) {
        return getIrepScope();
      }
      if (index == SVC_ATTR_IREP_LIFECYCLE) {
        return getIrepLifecycle();
      }
      if (index == SVC_ATTR_IREP_DESCRIPTION) {
        return getIrepDescription();
      }
      if (index == SVC_ATTR_IREP_COMPATIBILITY) {
        return getIrepCompatibility();
      }
      if (index == SVC_ATTR_IREP_INBOUND_XML_DESCRIPTION) {
        return getIrepInboundXmlDescription();
      }
      if (index == SVC_ATTR_IREP_OUTBOUND_XML_DESCRIPTION) {
        return getIrepOutboundXmlDescription();
      }
      if (index == SVC_ATTR_IREP_SYNCHRO) {
        return getIrepSynchro();
      }
      if (index == SVC_ATTR_IREP_DIRECTION) {
        return getIrepDirection();
      }
      if (index == SVC_ATTR_IREP_ASSOC_FUNCTION_NAME) {
        return getIrepAssocFunctionName();
      }
      if (index == SVC_ATTR_IREP_CLASS_ID) {
        return getIrepClassId();
      }
      else {
        // This else belongs only to the last if, but every earlier branch returns, so any index
        // that matches none of the 24 positions reaches this inherited lookup.
        return getSVCProperty(index);
      }
  }

  /**
   * Path-style name built from the package and class name, following the same pattern
   * InterfaceFunctionFilter uses for its own name.
   */
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/rep/ws/InterfaceFunction";
}
