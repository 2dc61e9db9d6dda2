package oracle.apps.fnd.cp.program.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the parameter default type LOV.
 * Passes the default max size and format type LOV criteria to the
 * ParamDefTypeLOVVO query.
 */

public class DefTypeDynamicLOVCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DefTypeDynamicLOVCO.java 120.0 2005/05/07 07:00:41 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region*/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass setup runs before the LOV criteria are read.
    super.processRequest(pageContext, webBean);
    Dictionary mem = pageContext.getLovCriteriaItems();

    //Read the LOV criteria items
    String sMaxSize = (String)mem.get("DefMaxSize");
    String fmtType = (String)mem.get("DefFmtType");


    // The query is filtered only when both criteria are present. If either is missing, initQuery
    // still runs, but with two nulls.
    if( (fmtType != null) && (sMaxSize != null) )
    {
       // DefMaxSize must be a decimal integer string, for example "240" becomes 240. Any other
       // text throws NumberFormatException.
       Integer maxSize = Integer.valueOf(sMaxSize);

       Serializable[] params = {fmtType, maxSize};
       // The types come from the values, so they are String and Integer. This matches the
       // signature the else branch passes.
       Class[] pTypes = {fmtType.getClass(), maxSize.getClass()};

       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       OAViewObject vo = (OAViewObject) am.findViewObject("ParamDefTypeLOVVO");
       vo.invokeMethod("initQuery",params,pTypes);
    }
    else
    {
       Serializable[] params = {null, null};
       // The types must be given explicitly here, because a null carries no class to take them
       // from.
       Class[] pTypes = {String.class, Integer.class};

       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       OAViewObject vo = (OAViewObject) am.findViewObject("ParamDefTypeLOVVO");
       vo.invokeMethod("initQuery",params,pTypes);
    }
  } 

/**
 * Procedure to handle form submissions for form elements in
 * a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region*/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
