package oracle.apps.fnd.cache.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller that fills the ExampleTip text bean with a message showing a sample loader class
 * name.
 */
public class LoaderClassNameLongTipCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: LoaderClassNameLongTipCO.java 120.0 2005/11/24 01:21 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String example = "oracle.apps.ibe.catalog.CatalogChangeLoader";
    // The token name must match the placeholder in the FND_CACHE_CLASS_PATH_EXAMPLE message, or
    // the sample class name is not substituted into the tip.
    MessageToken[] tokens = { new MessageToken("CLASS_PATH_EXAMPLE", example) };
    String exampleTipText =
      pageContext.getMessage
        ("FND", "FND_CACHE_CLASS_PATH_EXAMPLE", tokens);
    // The region must contain a static styled text bean with the id ExampleTip.
    OAStaticStyledTextBean exampleTipBean =
      (OAStaticStyledTextBean)(webBean.findChildRecursive("ExampleTip"));
    exampleTipBean.setText(pageContext, exampleTipText);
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
