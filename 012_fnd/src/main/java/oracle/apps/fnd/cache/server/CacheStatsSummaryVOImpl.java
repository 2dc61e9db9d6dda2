/*
 * Filters the cache statistics summary query and re-runs it. Each method first clears the old bind
 * values, then builds a where clause with positional binds :1, :2 and so on, passes one array
 * entry per bind, and calls executeQuery last. The single-id, flag and counter methods replace the
 * whole clause with one condition and cap fetching at 2000 rows, while the list variant leaves the
 * fetch cap as it was.
 */
package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CacheStatsSummaryVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: CacheStatsSummaryVOImpl.java 120.0 2005/05/07 08:14:30 buildacct noship $";

  public CacheStatsSummaryVOImpl()
  {
  }

  public void initQuery(String caCompId)
  {
    StringBuffer whereClause = new StringBuffer(100);
    Vector       parameters = new Vector(1);
    int bindCount = 0;

    setWhereClauseParams(null);

    // A null or blank id gives an empty where clause, so the query is unfiltered; an id such as
    // "abc" fails to parse and is bound as null, so CA_COMP_ID = :1 matches no row.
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

   /**
    * Builds an IN list with one bind per element: for ids 7, 9 and 12 the clause is CA_COMP_ID in
    * (:1,:2,:3) with params "7", "9", "12". Elements go through String.valueOf, so a null element
    * is bound as the text "null".
    */
   public void initQuery(Vector CaCompID)
  {
    StringBuffer whereClause = new StringBuffer(100);
    StringBuffer CompIDs = new StringBuffer(100);
    Object[] params = null;
    setWhereClauseParams(null);
    if (CaCompID!=null && !CaCompID.isEmpty()){
                params = new Object[CaCompID.size()];
                // each id is bound as a string value
                params[0] = String.valueOf(CaCompID.get(0));
                CompIDs.append(":1");
                for(int i=1;i<CaCompID.size();i++){
                       params[i] = String.valueOf(CaCompID.get(i));
                       CompIDs.append(",:" + (i + 1));
                }
     }
      // A null or empty vector yields CA_COMP_ID in (NULL) with no params, which matches no row
      // rather than every row.
      whereClause.append(" CA_COMP_ID in ("+ (CompIDs.length() > 0 ? CompIDs.toString() : "NULL") +")");
      setWhereClause(whereClause.toString());
      setWhereClauseParams(params);
    
    executeQuery();
  }

  public void initQueryWithStatEnabledFlag(String statEnabledFlag)
  {

    StringBuffer whereClause = new StringBuffer(100);
    Vector       parameters = new Vector(1);
    int bindCount = 0;

    setWhereClauseParams(null);


      // The flag is bound whatever it holds, so a null flag gives a condition that no row
      // satisfies.
      whereClause.append(" STAT_ENABLED_FLAG = :");
      bindCount++;
      whereClause.append(bindCount);
      parameters.addElement(statEnabledFlag);



      setWhereClause(whereClause.toString());


    Object[] params = new Object[bindCount];
    parameters.copyInto(params);
    setWhereClause(whereClause.toString());
    setWhereClauseParams(params);
    
    setMaxFetchSize(2000);

    executeQuery();
  }

  /**
   * Any operator other than "GreaterThan" (matched ignoring case), null included, falls back to
   * equality; for operator "greaterthan" and value 5 the clause is NUM_CACHE_HIT > :1 with 5 bound
   * as a Number.
   */
  public void initQueryWithNumCacheHit(String operator, int value)
  {
     StringBuffer    whereClause = new StringBuffer(100);
     Vector          parameters = new Vector(1);
     int             bindCount = 0;
    
     setWhereClauseParams(null);

     whereClause.append(" NUM_CACHE_HIT");
 
     if ("GreaterThan".equalsIgnoreCase(operator))
     {
       whereClause.append(" >");
     }
     else
     {
       whereClause.append(" =");
     }
     whereClause.append(" :"); 

     bindCount++;
     whereClause.append(bindCount);
     parameters.add(new oracle.jbo.domain.Number(value));

     // The array is sized from the vector, which holds exactly one Number here, matching the
     // single :1 bind in the clause.
     Object[] params = new Object[parameters.size()];
     parameters.copyInto(params);
     setWhereClause(whereClause.toString());
     setWhereClauseParams(params);
     setMaxFetchSize(2000);
     executeQuery();
  }


// Name:     initQueryWithNumCacheMiss
// Function: Sets the where clause on NUM_CACHE_MISS from the condition
//           passed in: operator selects ">" ("GreaterThan") or "=",
//           and value is bound as the compared number
//
  public void initQueryWithNumCacheMiss(String operator, int value)
  {
     StringBuffer    whereClause = new StringBuffer(100);
     Vector          parameters = new Vector(1);
     int             bindCount = 0;
    
     setWhereClauseParams(null);

     whereClause.append(" NUM_CACHE_MISS");
 
     if ("GreaterThan".equalsIgnoreCase(operator))
     {
       whereClause.append(" >");
     }
     else
     {
       whereClause.append(" =");
     }
     whereClause.append(" :"); 

     bindCount++;
     whereClause.append(bindCount);
     parameters.add(new oracle.jbo.domain.Number(value));

     Object[] params = new Object[parameters.size()];
     parameters.copyInto(params);
     setWhereClause(whereClause.toString());
     setWhereClauseParams(params);
     setMaxFetchSize(2000);
     executeQuery();
  }

  /**
   * Same pattern on NUM_INVALIDATIONS: for operator "Equals" and value 0 the clause is
   * NUM_INVALIDATIONS = :1, selecting rows whose invalidation count is zero.
   */
  public void initQueryWithNumInvalidations(String operator, int value)
  {
     StringBuffer    whereClause = new StringBuffer(100);
     Vector          parameters = new Vector(1);
     int             bindCount = 0;
    
     setWhereClauseParams(null);

     whereClause.append(" NUM_INVALIDATIONS");
 
     if ("GreaterThan".equalsIgnoreCase(operator))
     {
       whereClause.append(" >");
     }
     else
     {
       whereClause.append(" =");
     }
     whereClause.append(" :"); 

     bindCount++;
     whereClause.append(bindCount);
     parameters.add(new oracle.jbo.domain.Number(value));

     Object[] params = new Object[parameters.size()];
     parameters.copyInto(params);
     setWhereClause(whereClause.toString());
     setWhereClauseParams(params);
     setMaxFetchSize(2000);
     executeQuery();
  }
}
