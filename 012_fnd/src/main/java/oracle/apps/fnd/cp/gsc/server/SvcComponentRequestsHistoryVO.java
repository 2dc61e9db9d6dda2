package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;

/**
 * List of request history entities, newest completion first. Deleting a list is disabled here.
 */
public class SvcComponentRequestsHistoryVO extends GenericSvcComponentVO
{
  /**
   * Holds RCS Id (CVS Id) for this file.
   *
   * @rep:scope public
   **/
  public static final String RCS_ID = "$Header: SvcComponentRequestsHistoryVO.java 120.0 2005/05/07 06:53:10 appldev ship $";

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
   * Newest first. Oracle puts null completion dates first under DESC by default.
   */
  private static final String ORDER_BY_CLAUSE =
  "ORDER BY  completion_date desc";              


  /*============================================================================*/
  /*----------------------------- Constructor and Private Data -----------------*/
  /*============================================================================*/

  public SvcComponentRequestsHistoryVO()
  {
    super();
    // The base class builds one SvcComponentRequestHistoryEO per row. The select comes from the
    // entity, so the column list always matches the entity's populate method.
    this.setEOClass( SvcComponentRequestHistoryEO.class );
    this.setSelectStmt(SvcComponentRequestHistoryEO.SELECT_STMT);
    // Registered for the base class, although deleteList is overridden here to do nothing.
    this.setDeleteStmt(SvcComponentRequestHistoryEO.DELETE_STMT);
    this.setOrderByClause(ORDER_BY_CLAUSE);
    
  }


  /*========================================================================*/
  /*----------------------------- Public Methods ---------------------------*/
  /*========================================================================*/


  /**
   * Deletes a list of EOs from the storage.
   *
   * NOTE: Not implemented for history entries; this method does nothing.
   *
   * @param conn the database connection
   * @exception GenericSvcComponentEOException if delete fails
   *
   * @rep:scope private
   **/
  public void deleteList(Connection conn)
    throws GenericSvcComponentEOException
  {
    // Intentionally left blank.
  }    

};
