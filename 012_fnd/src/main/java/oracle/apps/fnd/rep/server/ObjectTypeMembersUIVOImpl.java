/*
 * Runs this view object's query for one type id and object name, restricted by owner to either a
 * given owner passed as a bind value or the database's current user.
 */
package oracle.apps.fnd.rep.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * UI View Object class for UIViewObject
 *
 */
public class ObjectTypeMembersUIVOImpl extends OAViewObjectImpl
{

  /**
   * This is the default constructor (do not remove).
   */
  public ObjectTypeMembersUIVOImpl()
  {
  }


  public void initQuery(oracle.jbo.domain.Number typeId, String objName, String owner)
  {
    StringBuffer whereClause = new StringBuffer(60);
    Vector parameters = new Vector(1);
    int bindCount = 2;
    // Clears bind values from any earlier call before the where clause and parameters are
    // replaced.
    setWhereClauseParams(null);
    setMaxFetchSize(-1);
    parameters.addElement(typeId);
    parameters.addElement(objName);
    // For example, owner "APPS" gives " OWNER = :3" with params [typeId, objName, "APPS"], and a
    // null owner gives " OWNER = USER" with two params.
    if (owner != null)
    {
      whereClause.append(" OWNER = :");
      ++bindCount;
      whereClause.append(bindCount);
      parameters.addElement(owner);
    }
    else
      whereClause.append(" OWNER = USER");
    setWhereClause(whereClause.toString());
    // The array is sized by bindCount, which always equals the number of elements added to the
    // vector.
    Object params[] = new Object[bindCount];
    parameters.copyInto(params);

    setWhereClauseParams(params);
    executeQuery();
  }

  public static final String RCS_ID = "$Header: ObjectTypeMembersUIVOImpl.java 120.0 2005/05/07 08:44:28 builder noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

}
