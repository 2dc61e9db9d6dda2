/*
 * Controls the collapsible description header on an object details page. On render it compares the
 * document name in the request with the one kept on the root module from the previous render. When
 * they differ, it opens the header by default and records the outcome as request parameter
 * "SetUndisclosed" (T or F). If the header is open and ObjectDetailsUIVO has been run, the
 * description is built from the first row into FullDescFlow. On submit, show and hide events
 * forward to the current page so the render step runs again.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;

/**
 * Region Controller class for the iRep object description section.
 *
 *
 */
public class DocumentDescriptionRNCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: DocumentDescriptionRNCO.java 120.0 2005/05/07 08:49:01 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   * Constructor
   */
  public DocumentDescriptionRNCO()
  {
  }

  /**
   * Page processing to render the object description section, disclosing
   * it by default whenever a different document is shown.
   *
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAHideShowHeaderBean hideShow = (OAHideShowHeaderBean)webBean.findChildRecursive("DescriptionHeader");
    hideShow.setPartialRenderMode("self");

    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    String lastFullDocumentName = (String)am.getValue("FullDocumentNameParam");
    String currentFullDocumentName = pageContext.getParameter("FullDocumentNameParam");
    // True when either name is missing or they differ; on a first visit no name is stored yet, so
    // the header opens.
    boolean setUndisclosed = lastFullDocumentName == null ||
                             currentFullDocumentName == null ||
                             !(currentFullDocumentName.equals(lastFullDocumentName));
    // Stored before the branch, so the next render compares against this request's name, even when
    // that name is null.
    am.putValue("FullDocumentNameParam",currentFullDocumentName);
    if (setUndisclosed)
    {
      hideShow.setDefaultDisclosed(pageContext,new Boolean(true));
      pageContext.putParameter("SetUndisclosed","T");
    }
    else
    {
      pageContext.putParameter("SetUndisclosed","F");
    }
    // Read after the default is applied; the description is built only while the header is open.
    boolean isDisclosed = hideShow.isDisclosed(pageContext);

    if (isDisclosed)
    {
      ObjectDetailsUIVOImpl vo = (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
      // Returns without building any description when the view object has not been queried yet.
      if (!vo.isExecuted())
        return;
      ObjectDetailsUIVORowImpl row = (ObjectDetailsUIVORowImpl)vo.first();
      OAFlowLayoutBean flowLayout = (OAFlowLayoutBean)webBean.findChildRecursive("FullDescFlow");
      TextConversionUtil.generateDescription
        (
         row.getIrepDescription(),
         row.getIrepName(),
         row.getIrepObjectType(),
         flowLayout,
         pageContext,
         this
        );
    }
  }

  /**
   * Handle Form Submission for the object description section; hide/show
   * events re-render the current page.
   *
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String hideShowEvent = pageContext.getParameter("event");
    if ("show".equals(hideShowEvent) || "hide".equals(hideShowEvent))
    {
      // The true flag keeps the application module across the forward, so the document name stored
      // on it is still there when the page renders again.
      pageContext.setForwardURLToCurrentPage(null,true,"Y",(byte) 99);
    }
  }
}
