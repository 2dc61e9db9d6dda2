/*
 * Row class for a view object with three String attributes (an organization name, an org id and a
 * null org id) stored in slots 0 to 2 and reached through typed accessors. The two dispatch
 * overrides map the framework's index calls onto these accessors and hand other indices to
 * OAViewRowImpl.
 */
package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class DefaultOrgVORowImpl extends OAViewRowImpl
{
  protected static final int ORGANIZATIONNAME = 0;
  protected static final int ORGID = 1;
  protected static final int NULLORGID = 2;

  public DefaultOrgVORowImpl()
  {
  }

  public String getOrganizationName()
  {
    return (String)getAttributeInternal(ORGANIZATIONNAME);
  }

  public void setOrganizationName(String value)
  {
    setAttributeInternal(ORGANIZATIONNAME, value);
  }

  public String getOrgId()
  {
    // OrgId is kept as a String, not a Number, so callers that compare it with numeric ids must
    // convert it.
    return (String)getAttributeInternal(ORGID);
  }

  public void setOrgId(String value)
  {
    setAttributeInternal(ORGID, value);
  }

  public String getNullOrgId()
  {
    return (String)getAttributeInternal(NULLORGID);
  }

  public void setNullOrgId(String value)
  {
    setAttributeInternal(NULLORGID, value);
  }

  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
     // All three slots can be read through the index dispatch; for example, index 1 returns
     // getOrgId.
     switch (index)
     {
     case ORGANIZATIONNAME:
        return getOrganizationName();
     case ORGID:
        return getOrgId();
     case NULLORGID:
        return getNullOrgId();
     default:
        return super.getAttrInvokeAccessor(index, attrDef);
     }
  }

  // OrgId has no case here and is left to the superclass.
  protected void setAttrInvokeAccessor(int index, Object value,
                        AttributeDefImpl attrDef) throws Exception
  {
     switch (index)
     {
     case ORGANIZATIONNAME:
        setOrganizationName((String)value);
        return;
     case NULLORGID:
        setNullOrgId((String)value);
        return;
     default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
     }
  }

  public static final String RCS_ID="$Header: DefaultOrgVORowImpl.java 120.1 2005/06/03 21:18:36 devbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");
}
