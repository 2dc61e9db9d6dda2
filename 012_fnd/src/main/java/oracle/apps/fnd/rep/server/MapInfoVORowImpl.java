package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row built on three entity usages: usage 0 is the classes entity, 1 is form functions and 2 is
 * lookups. getEntity takes that position, so the order must match the view definition.
 */
public class MapInfoVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: MapInfoVORowImpl.java 120.0 2005/05/07 08:43:04 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**
   * Attribute indexes 0 to 9 must follow the attribute order in the view definition. Both
   * getAttributeInternal and the dispatch switches rely on them.
   */
  protected static final int CLASSID = 0;
  protected static final int SOURCEFILEPRODUCT = 1;
  protected static final int SOURCEFILEPATH = 2;
  protected static final int SOURCEFILENAME = 3;
  protected static final int SOURCEFILEVERSION = 4;
  protected static final int IREPNAME = 5;
  protected static final int DISPLAYNAME = 6;
  protected static final int MEANING = 7;
  protected static final int LOOKUPTYPE = 8;
  protected static final int LOOKUPCODE = 9;  
  /**This is the default constructor (do not remove)
   */
  public MapInfoVORowImpl() {
  }


  /**Gets the entity object FndIrepClassesVLEO of this row.
   */
  public FndIrepClassesVLEOImpl getFndIrepClassesVLEO() {
    // Entity usage 0. The cast fails if the usage order in the view definition changes.
    return (FndIrepClassesVLEOImpl)getEntity(0);
  }

  /**Gets the attribute value for ClassId using the alias name ClassId
   */
  public oracle.jbo.domain.Number getClassId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for ClassId using the alias name ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(CLASSID, value);
  }

  /**Gets the attribute value for SourceFileProduct using the alias name SourceFileProduct
   */
  public String getSourceFileProduct() {
    return (String)getAttributeInternal(SOURCEFILEPRODUCT);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for SourceFileProduct using the alias name SourceFileProduct
   */
  public void setSourceFileProduct(String value) {
    setAttributeInternal(SOURCEFILEPRODUCT, value);
  }

  /**Gets the attribute value for SourceFilePath using the alias name SourceFilePath
   */
  public String getSourceFilePath() {
    return (String)getAttributeInternal(SOURCEFILEPATH);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for SourceFilePath using the alias name SourceFilePath
   */
  public void setSourceFilePath(String value) {
    setAttributeInternal(SOURCEFILEPATH, value);
  }

  /**Gets the attribute value for SourceFileName using the alias name SourceFileName
   */
  public String getSourceFileName() {
    return (String)getAttributeInternal(SOURCEFILENAME);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for SourceFileName using the alias name SourceFileName
   */
  public void setSourceFileName(String value) {
    setAttributeInternal(SOURCEFILENAME, value);
  }

  /**Gets the attribute value for SourceFileVersion using the alias name SourceFileVersion
   */
  public String getSourceFileVersion() {
    return (String)getAttributeInternal(SOURCEFILEVERSION);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for SourceFileVersion using the alias name SourceFileVersion
   */
  public void setSourceFileVersion(String value) {
    setAttributeInternal(SOURCEFILEVERSION, value);
  }

  /**Gets the attribute value for IrepName using the alias name IrepName
   */
  public String getIrepName() {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for IrepName using the alias name IrepName
   */
  public void setIrepName(String value) {
    setAttributeInternal(IREPNAME, value);
  }

  /**Gets the attribute value for DisplayName using the alias name DisplayName
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for DisplayName using the alias name DisplayName
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**@param index, the index identifier for the attribute. One of the constants in this class
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Generic reads by index or name come through here. Meaning, LookupType and LookupCode have
    // cases like the other attributes, and unknown indexes go to the superclass.
    switch (index) {
    case CLASSID:
        return getClassId();
    case SOURCEFILEPRODUCT:
        return getSourceFileProduct();
    case SOURCEFILEPATH:
        return getSourceFilePath();
    case SOURCEFILENAME:
        return getSourceFileName();
    case SOURCEFILEVERSION:
        return getSourceFileVersion();
    case IREPNAME:
        return getIrepName();
    case DISPLAYNAME:
        return getDisplayName();
    case MEANING:
        return getMeaning();  
    case LOOKUPTYPE:
        return getLookupType();  
    case LOOKUPCODE:
        return getLookupCode(); 
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**@param index, the index identifier for the attribute. One of the constants in this class
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // The value must be null or the cast type of that attribute, otherwise the cast throws
    // ClassCastException.
    switch (index) {
    case CLASSID:
        setClassId((oracle.jbo.domain.Number)value);
        return;
    case SOURCEFILEPRODUCT:
        setSourceFileProduct((String)value);
        return;
    case SOURCEFILEPATH:
        setSourceFilePath((String)value);
        return;
    case SOURCEFILENAME:
        setSourceFileName((String)value);
        return;
    case SOURCEFILEVERSION:
        setSourceFileVersion((String)value);
        return;
    case IREPNAME:
        setIrepName((String)value);
        return;
    case DISPLAYNAME:
        setDisplayName((String)value);
        return;
        case MEANING:
            setMeaning((String)value);
            return;  
        case LOOKUPTYPE:
               setLookupType((String)value);
               return;     
        case LOOKUPCODE:
               setLookupCode((String)value);
               return;
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the entity object FndFormFunctionsVLEO of this row.
   */
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO() {
      // Entity usage 1, which depends on the same usage order as usage 0.
      return (FndFormFunctionsVLEOImpl)getEntity(1);
  }
    
    /**Gets the entity object FndLookupsEO of this row.
     */
  public FndLookupsEOImpl getFndLookupsEO() {
      // Entity usage 2, the lookups entity.
      return (FndLookupsEOImpl)getEntity(2);
  }
    
    /**
     * Meaning, LookupType and LookupCode read and write by index in the same way as the accessors
     * above, using indexes 7 to 9.
     */
    public String getMeaning() {
      return (String)getAttributeInternal(MEANING);
    }
       
    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    public String getLookupType() {
      return (String)getAttributeInternal(LOOKUPTYPE);
    }
       
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    public String getLookupCode() {
      return (String)getAttributeInternal(LOOKUPCODE);
    }
       
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }
}
