package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 *
 * This class is used for getting the profileOptionId attribute.
 */

public class ProfileVVORowImpl extends OAViewRowImpl 
{
  /**
   * This is the only attribute. Index 0 must stay the first attribute in the view object
   * definition.
   */
  protected static final int PROFILEOPTIONID = 0;

  /**
   *
   * This is the default constructor (do not remove)
   */
  public ProfileVVORowImpl()
  {
  }

  /**
   * Gets the attribute value for ProfileOptionId
   */
  public oracle.jbo.domain.Number getProfileOptionId() {
    // The value is typed as oracle.jbo.domain.Number, unlike the String ids in
    // ProfileOptionsVORowImpl. Values cannot pass between the two rows without conversion.
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ProfileOptionId
   */
  public void setProfileOptionId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    switch (index) {
    case PROFILEOPTIONID:
      return getProfileOptionId();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvoke: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
    throws Exception
  {
    switch (index) {
    case PROFILEOPTIONID:
      // A value that is not an oracle.jbo.domain.Number throws ClassCastException here.
      setProfileOptionId((oracle.jbo.domain.Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
  public static final String  RCS_ID = "$Header: ProfileVVORowImpl.java 120.0 2005/05/07 08:33:57 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");
}
