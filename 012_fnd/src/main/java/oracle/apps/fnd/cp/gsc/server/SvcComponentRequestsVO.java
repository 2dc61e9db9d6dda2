package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;

/**
 * List of SvcComponentRequestEO rows, sorted by event display name.
 */
public class SvcComponentRequestsVO extends GenericSvcComponentVO
{
  /**
   * Holds RCS Id (CVS Id) for this file.
   *
   * @rep:scope public
   **/
  public static final String RCS_ID = "$Header: SvcComponentRequestsVO.java 120.0 2005/05/07 06:53:11 appldev ship $";

  /**
   * Register this file's version info with the framework.  Adds this file's
   * RCS name and RCS version number to the static version Info
   * store for display on a web page.
   *
   * @rep:scope public
   * @see oracle.apps.fnd.common.VersionInfo
   **/
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc.server");


  /**
   * Requests are listed alphabetically by event display name.
   */
  private static final String ORDER_BY_CLAUSE =
  "ORDER BY  event_display_name";              


  /*============================================================================*/
  /*----------------------------- Constructor and Private Data -----------------*/
  /*============================================================================*/

  public SvcComponentRequestsVO()
  {
    super();
    // Rows map onto SvcComponentRequestEO through that entity's own select. Unlike the history
    // list, no delete statement is registered.
    this.setEOClass( SvcComponentRequestEO.class );
    this.setSelectStmt(SvcComponentRequestEO.SELECT_STMT);
    this.setOrderByClause(ORDER_BY_CLAUSE);
  }


  /*========================================================================*/
  /*----------------------------- Public Methods ---------------------------*/
  /*========================================================================*/


  /**
   * Deletes the requests of a component from the storage.
   * Not implemented; this method does nothing.
   **/
  void delete(Connection conn, int componentId)
    throws GenericSvcComponentEOException
  {
    // Package-private and does nothing, so componentId is ignored and no rows are removed.
    return;
  }    

};
