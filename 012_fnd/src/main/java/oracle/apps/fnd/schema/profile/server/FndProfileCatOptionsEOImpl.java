package oracle.apps.fnd.schema.profile.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.DMLException;
import oracle.jbo.server.AttributeDefImpl;

/**
 * A profile option's place in a category (fnd_profile_cat_options). Made on a profile's page, it
 * belongs to the profile option whose code the page keeps as the transaction value FndProfileName.
 */
public class FndProfileCatOptionsEOImpl extends OAEntityImpl
{
  public FndProfileCatOptionsEOImpl()
  {
  }

  protected void create(AttributeList attributeList)
  {
    super.create(attributeList);
    Object profile = getOADBTransaction().getValue("FndProfileName");
    if (profile == null)
      return;
    PreparedStatement ps = getOADBTransaction().createPreparedStatement(
      "SELECT profile_option_id, application_id FROM fnd_profile_options WHERE profile_option_name = :1", 1);
    try
    {
      try
      {
        ps.setString(1, profile.toString());
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
          setAttributeInternal("ProfileOptionId", AttributeDefImpl.toDomain(rs.getObject(1)));
          setAttributeInternal("ProfileOptionApplicationId", AttributeDefImpl.toDomain(rs.getObject(2)));
        }
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException e)
    {
      throw new DMLException(e);
    }
  }
}
