/*
 * View object whose initQuery optionally filters rows by a numeric CA_COMP_ID and then runs the
 * query.
 */
package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CA_COMPS_TL_VOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: CA_COMPS_TL_VOImpl.java 120.0 2005/05/07 08:13:59 appldev noship $";
  public CA_COMPS_TL_VOImpl()
  {
  }
  public void initQuery(String CaCompId)
  {
    StringBuffer whereClause = new StringBuffer(100);
    Vector parameters = new Vector(1);
    int bindCount = 0;
    int clauseCount = 0;
    // Earlier bind values are cleared before the where clause is rebuilt.
    setWhereClauseParams(null);

    // A null or blank id leaves the clause empty with no binds, so the query is unfiltered.
    if (!(  (CaCompId == null)|| ("".equals(CaCompId.trim()))))
    {
        Integer Id = null;   
        try
        {
          // A non-numeric id such as "abc" throws IllegalArgumentException before the clause is
          // changed.
          Id = new Integer(CaCompId);
        } 
        catch (Exception e)
        {
          throw new IllegalArgumentException("Invalid CA_COMP_ID: " + CaCompId);
        }
        whereClause.append(" CA_COMP_ID = :");
        bindCount++;
        // Binds are numbered by position, giving " CA_COMP_ID = :1".
        whereClause.append(bindCount);
        parameters.addElement(Id);
        clauseCount++;     
    }              
    setWhereClause(whereClause.toString());
    // Sized by bindCount, so the array holds zero or one parameter.
    Object[] params = new Object[bindCount];
    parameters.copyInto(params);
    setWhereClauseParams(params);
    executeQuery();
  }
}
