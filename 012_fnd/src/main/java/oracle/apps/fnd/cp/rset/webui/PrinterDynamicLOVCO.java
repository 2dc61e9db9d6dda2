/*
 * Narrows the printer list of values to the current criteria before the list renders.
 * processRequest reads the Fndcpprintstylename and Fndcpprinter items from the LOV criteria. It
 * passes them, in that order, to the initQuery method of PrinterLOVVO through invokeMethod. A
 * missing view object raises FND_VIEWOBJECT_NOT_FOUND instead.
 */
package oracle.apps.fnd.cp.rset.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class PrinterDynamicLOVCO extends OAControllerImpl
{

    public PrinterDynamicLOVCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // Dictionary.get returns null for an item the criteria do not hold, so either argument to
        // initQuery may be null.
        Dictionary itemNames = pageContext.getLovCriteriaItems();
        String printerStyle = (String)itemNames.get("Fndcpprintstylename");
        String fcpPrinterName = (String)itemNames.get("Fndcpprinter");
        // Order matters: initQuery receives the style name first and the printer name second.
        Serializable params[] = {
            printerStyle, fcpPrinterName
        };
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OAViewObject vo = (OAViewObject)am.findViewObject("PrinterLOVVO");
        if(vo == null)
        {
            MessageToken errTokens[] = {
                new MessageToken("VONAME", "PrinterLOVVO")
            };
            // The VONAME token puts the view object's name into the FND_VIEWOBJECT_NOT_FOUND
            // message.
            throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
        } else
        {
            // Runs during processRequest, so the list that renders afterwards reflects these
            // criteria.
            vo.invokeMethod("initQuery", params);
            return;
        }
    }

    public static final String RCS_ID = "$Header: PrinterDynamicLOVCO.java 120.0 2006/05/25 10:27:41 appsdev noship $";
    public static final boolean RCS_ID_RECORDED;

    static 
    {
        RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: PrinterDynamicLOVCO.java 120.0 2006/05/25 10:27:41 appsdev noship $", "oracle.apps.fnd.cp.rset.webui.PrinterDynamicLOVCO");
    }
}
