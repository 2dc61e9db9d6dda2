/*
 * Adds a stack layout to the region that shows the Fndcpscheduleload child bean between spacers of
 * height "5".
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

public class ScheduleSavCO extends OAControllerImpl
{

	/**
	 * Source-control header recorded under this package through VersionInfo when the class loads.
	 */
	public static final String RCS_ID = "$Header: ScheduleSavCO.java 120.1 2005/08/17 13:33:01 mjones ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OASpacerBean spacer =(OASpacerBean)createWebBean(pageContext,"SPACER", null, null);

    spacer.setHeight("5");

    OAStackLayoutBean  stackLayout = (OAStackLayoutBean)createWebBean(pageContext,
		"STACK_LAYOUT", null, null);

    webBean.addIndexedChild(stackLayout);
    stackLayout.addIndexedChild(spacer);
    stackLayout.addIndexedChild(createWebBean(pageContext,webBean,"Fndcpscheduleload"));
    // The same spacer instance is added a second time, after the loaded child, rather than a new
    // spacer being created.
    stackLayout.addIndexedChild(spacer);

  }

  }
