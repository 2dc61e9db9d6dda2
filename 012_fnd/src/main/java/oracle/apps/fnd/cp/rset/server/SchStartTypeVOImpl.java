/*
 * Adds only initQuery, which reruns the inherited query with any bind values already set.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SchStartTypeVOImpl extends OAViewObjectImpl
{
  public SchStartTypeVOImpl()
  {
  }

  /** Queries the choices again. */
  public void initQuery()
  {
    executeQuery();
  }
}
