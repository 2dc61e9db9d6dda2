package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupAssignmentsEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row joining FndLookupsEO and FndLookupAssignmentsEO, with two attributes: LookupCode and
 * Meaning.
 */
public class EntitiesAndMiscellaneousVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute positions 0 and 1. The entity getters also pass these same constants as entity usage
   * indexes, so renumbering them moves both the attribute and the entity lookups.
   */
  protected final static int LOOKUPCODE = 0;
  protected final static int MEANING = 1;
  public static final String RCS_ID = "$Header: EntitiesAndMiscellaneousVORowImpl.java 120.0 2005/05/07 08:38:19 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server" );

  /**This is the default constructor (do not remove)
   */
  public EntitiesAndMiscellaneousVORowImpl() {
  }


  /**Gets FndLookupsEO entity object.
   */
  public FndLookupsEOImpl getFndLookupsEO() {
    return (FndLookupsEOImpl)getEntity(LOOKUPCODE/*0*/);
  }

  /**Gets FndLookupAssignmentsEO entity object.
   */
  public FndLookupAssignmentsEOImpl getFndLookupAssignmentsEO() {
    return (FndLookupAssignmentsEOImpl)getEntity(MEANING/*1*/);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    // Dispatch on attribute index. Other indexes go to the superclass.
    case MEANING /*1*/: return getMeaning();
    case LOOKUPCODE /*0*/: return getLookupCode();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case MEANING /*1*/: setMeaning((String)value); return;
    case LOOKUPCODE /*0*/: setLookupCode((String)value); return;
    default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }

  /**Gets the attribute value for LookupCode using the alias name LookupCode
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE/*0*/);
  }

  /**Sets <code>value</code> as attribute value for LookupCode using the alias name LookupCode
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE/*0*/, value);
  }

  /**Gets the attribute value for Meaning using the alias name Meaning
   */
  public String getMeaning() {
    return (String)getAttributeInternal(MEANING/*1*/);
  }

  /**Sets <code>value</code> as attribute value for Meaning using the alias name Meaning
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING/*1*/, value);
  }
}
