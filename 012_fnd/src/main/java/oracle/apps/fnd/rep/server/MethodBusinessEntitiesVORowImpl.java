package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row class oracle.apps.fnd.rep.server.MethodBusinessEntitiesVORowImpl
 */
public class MethodBusinessEntitiesVORowImpl extends OAViewRowImpl 
{
  /**
   * Header string that VersionInfo records for this class under the package name given below.
   */
  public static final String RCS_ID = 
    "$Header: MethodBusinessEntitiesVORowImpl.java 120.0 2005/05/07 08:43:22 appldev noship $";
  /**
   * The call runs once, when the class is loaded; the boolean only keeps its result, so the
   * version is registered before any row is built.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.rep.server");


  public MethodBusinessEntitiesVORowImpl() {
  }

  //Accessor for the attribute: LookupCode
  // This returns the Lookup Code associated with the business entity
  public String getLookupCode() {
        // The cast assumes attribute 0 holds a String; any other type raises ClassCastException
        // here. A null attribute comes back as null.
        return (String)getAttributeInternal(LOOKUPCODE);
    }

  // Setter for the attribute: LookupCode
  // Lookup code associated with the business entity
  public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

  //Accessor for the attribute: Meaning
  // This returns the Meaning associated with the business entity
  public String getMeaning() 
  {
    return (String)getAttributeInternal(MEANING);
  }

  // Setter for the attribute: Meaning
  // Meaning associated with the business entity
  public void setMeaning(String value) 
  {
    setAttributeInternal(MEANING, value);
  }

  //Attribute Index of the attributes
  protected static final int LOOKUPCODE= 0;
  /**
   * These indexes are positions in the view's attribute list: LookupCode is 0 and Meaning is 1.
   * Reordering attributes means renumbering these and both switches.
   */
  protected static final int MEANING= 1;

  /**
   * oracle.jbo.server.AttributeDefImpl corresponding to this ViewRow might
   * not have getter/setter defined.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
          // Known indexes go to the typed getters; any other index is passed to the superclass
          // unchanged.
          switch (index) {
          case LOOKUPCODE: return getLookupCode();
          case MEANING: return getMeaning();
          default: return super.getAttrInvokeAccessor(index, attrDef);
          }
  }

  /**
   * oracle.jbo.server.AttributeDefImpl corresponding to this ViewRow might
   * not have getter/setter defined.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
          switch (index) {
          // A value that is not a String fails the cast before the setter runs; null passes
          // through and is stored.
          case LOOKUPCODE: setLookupCode((String)value);break;
          case MEANING: setMeaning((String)value);break;
          default: super.setAttrInvokeAccessor(index, value, attrDef); break;
          }
  }
}
