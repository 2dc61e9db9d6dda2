/*
 * Restricts this view object to rows whose CA_COMP_ID matches a given id, then executes it; a null
 * or blank id leaves the where clause empty.
 */
package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class HA_CompVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: HA_CompVOImpl.java 120.0 2005/05/07 08:14:55 appldev noship $";


  /**This method is used to initialize the query with the given inputs .
   */
  public void initQuery(String CaCompId)
  {  
    StringBuffer whereClause = new StringBuffer(100);
    Vector parameters = new Vector(1);
    int bindCount = 0;
    int clauseCount = 0;

    // Clears bind values from any earlier call before the new clause is set.
    setWhereClauseParams(null);

    if ((CaCompId != null) && (!"".equals(CaCompId.trim())))
    {  
      Integer Id = null;

      try
      {  
        Id = new Integer(CaCompId);
      }
      catch (Exception e)
      {  
      }

      {  
        whereClause.append(" CA_COMP_ID = :");
        whereClause.append(++bindCount);
        parameters.addElement(Id);
        ++clauseCount;
      }
    }

    setWhereClause(whereClause.toString());

    // Holds zero or one bind value, matching the single numbered placeholder appended above.
    Object [] params = new Object[bindCount];
    parameters.copyInto(params);
    setWhereClauseParams(params);

    executeQuery();
  }

}
