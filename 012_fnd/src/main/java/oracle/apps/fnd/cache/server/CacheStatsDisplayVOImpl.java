/*
 * Narrows the cache statistics display query by one condition and re-runs it. Each method clears
 * the old bind values, builds a where clause with numbered binds such as :1, sets a matching
 * parameter array, caps fetching at 2000 rows and calls executeQuery last, so the clause and its
 * parameters are both in place before the query runs.
 */
package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CacheStatsDisplayVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: CacheStatsDisplayVOImpl.java 120.0 2005/05/07 08:14:22 buildacct noship $";

  public CacheStatsDisplayVOImpl()
  {
  }


  public void initQuery(String caCompId)
  {
    StringBuffer whereClause = new StringBuffer(100);
    Vector       parameters = new Vector(1);
    int bindCount = 0;

    setWhereClauseParams(null);

    // A null or blank id leaves the where clause empty, so the query is unfiltered; a non-numeric
    // id still adds the clause but binds null, which no CA_COMP_ID equals.
    if(caCompId != null && !"".equals(caCompId.trim()))
    {
      oracle.jbo.domain.Number id = null;

      try
      {
        id = new oracle.jbo.domain.Number(caCompId);
      }
      catch(Exception e)
      {
        // id stays null when caCompId is not a number
      }

      whereClause.append(" CA_COMP_ID = :");
      bindCount++;
      whereClause.append(bindCount);
      parameters.addElement(id);
    }

    setWhereClause(whereClause.toString());
    Object[] params = new Object[bindCount];
    parameters.copyInto(params);
    setWhereClauseParams(params);
    setMaxFetchSize(2000);
    executeQuery();
  }

  public void initQueryWithStatEnabledFlag(String statEnabledFlag)
  {

    StringBuffer whereClause = new StringBuffer(100);
    Vector       parameters = new Vector(1);
    int bindCount = 0;

    setWhereClauseParams(null);


      whereClause.append(" STAT_ENABLED_FLAG = :");
      bindCount++;
      whereClause.append(bindCount);
      parameters.addElement(statEnabledFlag);



    Object[] params = new Object[bindCount];
    parameters.copyInto(params);
    setWhereClause(whereClause.toString());
    setWhereClauseParams(params);
    setMaxFetchSize(2000);

    executeQuery();
  }



}
