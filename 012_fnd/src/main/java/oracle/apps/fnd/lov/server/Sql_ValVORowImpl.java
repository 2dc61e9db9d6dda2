package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class Sql_ValVORowImpl extends OAViewRowImpl
{
  public Sql_ValVORowImpl()
  {
  }

  /** The validation SQL of the profile option. */
  public String getSQL_VALIDATION()
  {
    return (String)getAttributeInternal("SQL_VALIDATION");
  }
}
