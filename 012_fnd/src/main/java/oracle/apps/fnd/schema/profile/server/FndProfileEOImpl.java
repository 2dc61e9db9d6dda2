package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;

/**
 * A profile option (FND_PROFILE_OPTIONS); a new one takes its id from FND_PROFILE_OPTIONS_S and
 * starts today (the database's date), as its table requires a start date.
 */
public class FndProfileEOImpl extends OAEntityImpl
{
  public FndProfileEOImpl()
  {
  }

  protected void create(AttributeList attributeList)
  {
    super.create(attributeList);
    setAttribute("ProfileOptionId", getOADBTransaction().getSequenceValue("FND_PROFILE_OPTIONS_S"));
    setAttribute("StartDateActive", getOADBTransaction().getCurrentDBDate());
  }
}
