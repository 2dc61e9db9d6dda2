/*
 * Shows the XML description of either an interface or a business object in an editor region,
 * chosen by the xmlObj request parameter. Each branch reads the first row of a view object that
 * must already have been executed, hides the other case's download button and editor, records the
 * DTD file name on that row, and picks which editor receives the XML. IrepUtil.editXMLDoc then
 * fills that editor, and the row's display name becomes the page title.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;

public class XMLDocDisplayPGCO extends OAControllerImpl {
  public static final String RCS_ID =
    "$Header: XMLDocDisplayPGCO.java 120.0 2005/10/07 06:45 rlee noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
    // Only sb and do are handled; with any other value both branches are skipped and editXMLDoc
    // and the title setters receive null values.
    String xmlObj = pageContext.getParameter("xmlObj");
    // The cast requires this controller to be attached to the page layout bean itself.
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    OAApplicationModuleImpl am =
      (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    String xmlDesc = null;
    String stdSpec = null;
    String editorName = null;
    String displayName = null;
    String irepName = null;
    if ("sb".equals(xmlObj)) {
      InterfaceDetailsUIVOImpl vo =
        (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
      // The row data comes from an earlier query of this view object; if none has run, the page
      // shows a message and returns before any bean is changed.
      if (!vo.isExecuted()) {
        pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
        return;
      } // end if()
      // The interface case keeps the unsuffixed editor and download button and hides the ones
      // suffixed 1; the object branch does the reverse.
      webBean.findIndexedChildRecursive("XMLSchemaDownloadBn1").setRendered(false);
      webBean.findIndexedChildRecursive("XMLDisplayEditor1").setRendered(false);
      InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();
      editorName = "XMLDisplayEditor";
      xmlDesc = intRow.getXmlDescription().toString();
      displayName = intRow.getDisplayName();
      irepName = intRow.getIrepName();
      stdSpec = intRow.getStandardSpec();
      // A non-empty standard spec names the DTD file; otherwise the IREP name with its package
      // part removed at '/' does, in each case with .xml appended.
      if (stdSpec != null && !stdSpec.equals("")) {
        intRow.setDtdFileName(stdSpec + ".xml");
      } else {
        intRow.setDtdFileName(IrepUtil.removePakageName(irepName, '/') + ".xml");
      } // end if
    } else if ("do".equals(xmlObj)) {
      ObjectDetailsUIVOImpl vo =
      (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
      if (!vo.isExecuted()) {
        pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
        return;
      } // end if
      webBean.findIndexedChildRecursive("XMLSchemaDownloadBn").setRendered(false);
      webBean.findIndexedChildRecursive("XMLDisplayEditor").setRendered(false);
      ObjectDetailsUIVORowImpl intRow = (ObjectDetailsUIVORowImpl)vo.first();
      // The object case writes into the editor suffixed 1, the only editor this branch leaves
      // visible.
      editorName = "XMLDisplayEditor1";
      xmlDesc = intRow.getIrepXmlDescription().toString();
      displayName = intRow.getDisplayName();
      irepName = intRow.getIrepName();
      stdSpec = intRow.getIrepStandardSpec();
      if (stdSpec != null && !stdSpec.equals("")) {
        intRow.setDtdFileName(stdSpec + ".xml");
      } else {
        intRow.setDtdFileName(IrepUtil.removePakageName(irepName, '/') + ".xml");
      } //end if
    } //end if
    // The editor is looked up by the name set in the branch, so for sb or do it is the one left
    // rendered.
    IrepUtil.editXMLDoc(xmlDesc,
                        (OARawTextBean)webBean.findIndexedChildRecursive(editorName));

    // The row's display name serves as both the browser window title and the page heading.
    pageLayout.setWindowTitle(displayName);
    pageLayout.setTitle(displayName);

  } //end processRequest()

  /**
     *
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  } //end processFormRequest

} // end of class.
