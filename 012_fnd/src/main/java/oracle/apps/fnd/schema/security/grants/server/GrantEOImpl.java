package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;

/** A grant (fnd_grants): a new one gets a unique id. */
public class GrantEOImpl extends OAEntityImpl
{
  public GrantEOImpl()
  {
  }

  protected void create(AttributeList attributeList)
  {
    super.create(attributeList);
    setAttributeInternal("GrantGuid", java.util.UUID.randomUUID().toString().replace("-", "").toUpperCase());
  }
}
