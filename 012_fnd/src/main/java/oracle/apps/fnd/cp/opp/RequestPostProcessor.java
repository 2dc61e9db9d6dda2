package oracle.apps.fnd.cp.opp;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * RequestPostProcessor describes the methods which must be implemented
 * by all classes which wish to perform special processing on request
 * output files after the request has run.
 *
 */

public interface RequestPostProcessor 
{

  /**
   * The factory calls setAction once, right after it creates an instance, so the action is set
   * before process can run.
   */
  public static final String RCS_ID =
    "$Header: RequestPostProcessor.java 120.0 2005/05/07 07:04:17 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

  /**
   * Sets the action that the request post-processor should execute.
   */
  public void setAction (PostProcessingAction action)
     throws SQLException;

  /**
   * Performs the post-processing action on a completed request.
   *
   * @param req The oracle.apps.fnd.cp.opp.OPPRequest object representing
   * the completed request.
   * @param conn A database connection the post-processor can use if required.
   */
  public void process (OPPRequest req, Connection conn) 
   throws PostProcessorException;

}
