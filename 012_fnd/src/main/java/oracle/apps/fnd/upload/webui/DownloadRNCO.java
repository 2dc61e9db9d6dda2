/*
 * Serves a stored file for download. On page setup it ties the download bean's content type to the
 * row data the bean shows. On submit it re-queries the FndLobsVO view object so its rows match the
 * FileId and FileName request parameters. The query runs only when at least one of the two is
 * non-empty, and both filters apply when both are given.
 */
package oracle.apps.fnd.upload.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDownloadBean;

/*
 * Controller for the file download region.
 */

public class DownloadRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DownloadRNCO.java 120.0 2005/09/01 16:11:00 auser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current request
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAMessageDownloadBean download = (OAMessageDownloadBean) webBean.findChildRecursive("Download");
    // The content type is read per row from the bean's view object attribute FileContentType, so
    // the browser gets the MIME type stored with the file rather than a fixed one.
    OADataBoundValueViewObject attr = new OADataBoundValueViewObject(download, "FileContentType");
    download.setAttributeValue(FILE_CONTENT_TYPE, attr);
  }

  /**
   * Procedure to handle form submissions
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am =
      pageContext.getApplicationModule(webBean);

    OAViewObject vo = (OAViewObject)am.findViewObject("FndLobsVO");


                // Both parameters are dereferenced without a null check, so the request must carry
                // them, empty when unused. With both empty no query runs and the view object keeps
                // its previous rows.
                String FileId = pageContext.getParameter("FileId");
                String FileName = pageContext.getParameter("FileName");
                if(FileId.equals("")){      //Check for non-blank FileName.
                     if(!FileName.equals("")){
                             // The old where clause and bind values are cleared first so that a
                             // second bind left by the two-parameter query does not stay attached
                             // to this one-parameter query.
                             vo.setWhereClause(null);
                             vo.setWhereClauseParams(null);
                             vo.setWhereClause("file_name = :1");
                             vo.setWhereClauseParam(0,FileName);
                             vo.executeQuery();
                     }
                }else{
                            if(FileName.equals("")){        //Check for non-blank FileId.
                                    vo.setWhereClause(null);
                                    vo.setWhereClauseParams(null);
                                    vo.setWhereClause("file_id = :1");
                                    vo.setWhereClauseParam(0,FileId);
                                    vo.executeQuery();
                            }else{
                                    vo.setWhereClause(null);
                                    vo.setWhereClauseParams(null);
                                    // Example: FileName=report.txt and FileId=42 binds :1 to the
                                    // name and :2 to the id, so only a row where both agree
                                    // matches.
                                    vo.setWhereClause("file_name = :1 and file_id = :2");
                                    vo.setWhereClauseParam(0,FileName);
                                    vo.setWhereClauseParam(1,FileId);
                                    vo.executeQuery();
                            }
                }
        }

}
