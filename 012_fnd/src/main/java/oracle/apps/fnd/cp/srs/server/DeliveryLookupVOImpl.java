package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/** The codes and meanings of one lookup type of the delivery options. */
public class DeliveryLookupVOImpl extends OAViewObjectImpl
{
  public DeliveryLookupVOImpl()
  {
  }

  /** Queries the codes of the lookup type. */
  public void initQuery(String lookupType)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0, lookupType);
    executeQuery();
  }
}
