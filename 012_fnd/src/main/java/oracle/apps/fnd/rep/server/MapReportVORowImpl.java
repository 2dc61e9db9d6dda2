package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the map report, with five String attributes at indexes 0 to 4 in the attribute order of
 * the view definition.
 */
public class MapReportVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: MapReportVORowImpl.java 120.0 2005/05/07 08:43:11 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**
   * These indexes are used by getAttributeInternal and by both dispatch switches, so renumbering
   * one means updating all three places.
   */
  protected static final int TARGETXML = 0;
  protected static final int REQUIREDOPTIONAL = 1;
  protected static final int TRANSFORMATION = 2;
  protected static final int SOURCE = 3;
  protected static final int FIELDCONSTRAINT = 4;
  /**This is the default constructor (do not remove)
   */
  public MapReportVORowImpl() {
  }


  /**Gets the attribute value for TargetXML using the alias name TargetXML
   */
  public String getTargetXML() {
    return (String)getAttributeInternal(TARGETXML);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for TargetXML using the alias name TargetXML
   */
  public void setTargetXML(String value) {
    setAttributeInternal(TARGETXML, value);
  }

  /**Gets the attribute value for RequiredOptional using the alias name RequiredOptional
   */
  public String getRequiredOptional() {
    return (String)getAttributeInternal(REQUIREDOPTIONAL);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for RequiredOptional using the alias name RequiredOptional
   */
  public void setRequiredOptional(String value) {
    setAttributeInternal(REQUIREDOPTIONAL, value);
  }

  /**Gets the attribute value for Transformation using the alias name Transformation
   */
  public String getTransformation() {
    return (String)getAttributeInternal(TRANSFORMATION);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for Transformation using the alias name Transformation
   */
  public void setTransformation(String value) {
    setAttributeInternal(TRANSFORMATION, value);
  }

  /**Gets the attribute value for Source using the alias name Source
   */
  public String getSource() {
    return (String)getAttributeInternal(SOURCE);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for Source using the alias name Source
   */
  public void setSource(String value) {
    setAttributeInternal(SOURCE, value);
  }

  /**Gets the attribute value for FieldConstraint using the alias name FieldConstraint
   */
  public String getFieldConstraint() {
    return (String)getAttributeInternal(FIELDCONSTRAINT);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for FieldConstraint using the alias name FieldConstraint
   */
  public void setFieldConstraint(String value) {
    setAttributeInternal(FIELDCONSTRAINT, value);
  }

  /**@param index, the index identifier for the attribute. One of the constants in this class
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Generic reads by index or name come through here, and any index outside 0 to 4 goes to the
    // superclass.
    switch (index) {
    case TARGETXML:
        return getTargetXML();
    case REQUIREDOPTIONAL:
        return getRequiredOptional();
    case TRANSFORMATION:
        return getTransformation();
    case SOURCE:
        return getSource();
    case FIELDCONSTRAINT:
        return getFieldConstraint();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**@param index, the index identifier for the attribute. One of the constants in this class
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // The value must be a String or null, otherwise the cast throws ClassCastException before
    // anything is stored.
    switch (index) {
    case TARGETXML:
        setTargetXML((String)value);
        return;
    case REQUIREDOPTIONAL:
        setRequiredOptional((String)value);
        return;
    case TRANSFORMATION:
        setTransformation((String)value);
        return;
    case SOURCE:
        setSource((String)value);
        return;
    case FIELDCONSTRAINT:
        setFieldConstraint((String)value);
        return;
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
