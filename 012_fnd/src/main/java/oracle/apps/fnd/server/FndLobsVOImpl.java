package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndLobsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndLobsVOImpl.java 120.0 2005/05/07 11:10:11 appldev noship $";

  /**
   * Clears earlier bind values first, so no stale parameter stays bound. It then filters on
   * file_id through the single positional bind :1 and runs the query immediately.
   */
  public void initFndLobsQuery(String fileId){
    setWhereClauseParams(null);
    setWhereClause("file_id = :1");
    setWhereClauseParam(0,fileId);

    // execute the query with the updated :BIND parameters
    executeQuery();

  }


 /**
  *
  * Empty sample custom method.
  */
  public void sampleFndLobsVOImplExportable()
  {
  }


 /**
  *
  * Empty sample custom method.
  */
  public void sampleFndLobsVOImplExportable2(String testParam1)
  {
  }
}
