package oracle.apps.fnd.common.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Custom Java implementation for the fndMessagesVO.
 */
public class fndMessagesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: fndMessagesVOImpl.java 120.0 2005/05/07 09:31:27 buildacct noship $";



  /**
   * Bind index 0 takes the application id and index 1 the message name. Both must match the bind
   * order of the query.
   */
  public void initQuery(String applicationId, String messageName)
  {
    setWhereClauseParam(0,applicationId);
    setWhereClauseParam(1,messageName);
    executeQuery();
  }

  /**
   * A sample custom public method
   */
  public void samplefndMessagesVOImplExportable()
  {
  }

  /**
   * A sample custom public method
   */
  public void samplefndMessagesVOImplExportable2(String testParam1)
  {
  }

}
