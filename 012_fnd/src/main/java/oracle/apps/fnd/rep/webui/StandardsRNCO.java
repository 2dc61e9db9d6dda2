/*
 * Fills a region with an interface's standard and its list of "standard ready" entries, using two
 * view objects on the region's application module. processRequest reads the first
 * InterfaceDetailsUIVO row and joins the standard's type, version and spec into one line of text,
 * hiding StandardCompRN when the type is empty. It then rebuilds StandardReadyStack with one
 * styled text bean per StandardReadyVO row, and hides StandardReadyLayout when there are no rows.
 * If either view object has not been executed, the method stops early and the beans not yet
 * touched keep their declared rendering. processFormRequest only defers to the superclass.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.StandardReadyVOImpl;
import oracle.apps.fnd.rep.server.StandardReadyVORowImpl;

/*
 * StandardsRNCO controller
 * ---------------------------------------------------------------------------
 */
public class StandardsRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: StandardsRNCO.java 120.0 2005/05/07 08:51:18 builder noship $";
  /**
   * Evaluated when the class loads, which is when the RCS_ID header string is passed to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The application module attached to this region holds both view objects read below.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

    // Rows are read only after the query has been executed elsewhere; returning here leaves
    // StandardCompRN and the ready list as declared.
    if (!vo.isExecuted())
      return;

    // Only the first row is used, so the region describes a single interface.
    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();
    OAMessageComponentLayoutBean standardLayout = (OAMessageComponentLayoutBean)webBean.findChildRecursive("StandardCompRN");

    // A null type and an empty type both count as no standard, and either one hides the whole
    // StandardCompRN.
    if (intRow.getStandardType() != null && !intRow.getStandardType().equals(""))
    {
      standardLayout.setRendered(true);
      OAMessageStyledTextBean standardTextBean = (OAMessageStyledTextBean)standardLayout.findChildRecursive("StandardText");
      // Each optional part is appended with a leading space only when it is non-empty, so no stray
      // blanks appear; for example type "SOAP", version "1.1" and an empty spec give "SOAP 1.1".
      String standardText = intRow.getStandardType();

      if (intRow.getStandardVersion() != null && !intRow.getStandardVersion().equals(""))
      {
        standardText += " " + intRow.getStandardVersion();
      }

      if (intRow.getStandardSpec() != null && !intRow.getStandardSpec().equals(""))
      {
        standardText += " " + intRow.getStandardSpec();
      }

      standardTextBean.setText(standardText);
    }
    else
      standardLayout.setRendered(false);

    OAStackLayoutBean standardReadyStack = (OAStackLayoutBean)webBean.findChildRecursive("StandardReadyStack");
    OAMessageLayoutBean standardReadyLayout = (OAMessageLayoutBean)webBean.findChildRecursive("StandardReadyLayout");

    StandardReadyVOImpl standardReadyVO = (StandardReadyVOImpl)am.findViewObject("StandardReadyVO");

    // If this view object has not been executed, the method ends here, after the standard text has
    // already been set.
    if (!standardReadyVO.isExecuted())
      return;

    StandardReadyVORowImpl standardReadyRow = (StandardReadyVORowImpl)standardReadyVO.first();
    standardReadyLayout.setVAlign("top");

    // Ensures the stack is cleared and the layout shown only once, on the first row; it stays
    // false when the view object returns no rows.
    boolean standardReadyFound = false;

    // Gives each created bean a unique name: StandardReadyText1, StandardReadyText2, and so on.
    int cntr = 1;

    while (standardReadyRow != null)
    {
      if (!standardReadyFound)
      {
        standardReadyLayout.setRendered(true);
        // Drops any indexed children already in the stack before the rows are added, so entries
        // are not listed twice.
        standardReadyStack.clearIndexedChildren();
        standardReadyFound = true;
      }

      // Each row becomes its own static text bean, styled OraDataText and holding the row's
      // Meaning.
      OAStaticStyledTextBean standardTextBean = (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL", null, "StandardReadyText"+cntr);
      standardTextBean.setCSSClass("OraDataText");
      standardTextBean.setText(standardReadyRow.getMeaning());

      standardReadyStack.addIndexedChild(standardTextBean);
      // next() moves the view object's iterator forward and returns null after the last row, which
      // ends the loop.
      standardReadyRow = (StandardReadyVORowImpl)standardReadyVO.next();

      cntr++;
    }

    // With no rows there is nothing to list, so the labelled layout is hidden instead of showing
    // an empty stack.
    if (!standardReadyFound)
    {
      standardReadyLayout.setRendered(false);
    }
  }

/**
 * Procedure to handle form submissions for form elements in
 * a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
