/*
 * Filters the view object's rows by one numeric CA_COMP_ID and runs the query. initQuery rebuilds
 * the where clause and its bind values on every call, so each call replaces the filter set by the
 * previous one.
 */
package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DataForLangCorresToComp_idVOImpl extends OAViewObjectImpl
{  
  public static final String RCS_ID=
    "$Header: DataForLangCorresToComp_idVOImpl.java 120.0 2005/05/07 08:14:44 appldev noship $";

  /**This method is used to initialize the query with the given input.
   */
  public void initQuery(String CaCompId)
  {  
    StringBuffer whereClause = new StringBuffer(100);
    Vector parameters = new Vector(1);
    int bindCount = 0;
    int clauseCount = 0;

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
        // For input "42" this gives " CA_COMP_ID = :1", with 42 bound at position 1.
        whereClause.append(" CA_COMP_ID = :");
        whereClause.append(++bindCount);
        parameters.addElement(Id);
        ++clauseCount;
      }
    }

    setWhereClause(whereClause.toString());

    // Sized by bindCount, so a null or blank id gives an empty array and an empty where clause.
    Object [] params = new Object[bindCount];
    parameters.copyInto(params);
    setWhereClauseParams(params);

    executeQuery();
  }

}
