/*
 * Narrows the printer style list of values to the current program and printer before the list
 * renders. processRequest reads the program id, the program's application id and the printer name
 * from the LOV criteria. It passes them to the initQuery method of PrinterStyleLOVVO through
 * invokeMethod. A missing view object raises FND_VIEWOBJECT_NOT_FOUND instead.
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

public class PrinterStyleDynamicLOVCO extends OAControllerImpl
{

    public PrinterStyleDynamicLOVCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // Dictionary.get returns null for an item the criteria do not hold, so any of the three
        // arguments may be null.
        Dictionary itemNames = pageContext.getLovCriteriaItems();
        String programId = (String)itemNames.get("Fndcpprogramid");
        String progApplId = (String)itemNames.get("Fndcpprogramapplid");
        String printerName = (String)itemNames.get("Fndcpprinter");
        // The argument order differs from the read order: application id first, then program id,
        // then printer name.
        Serializable params[] = {
            progApplId, programId, printerName
        };
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OAViewObject vo = (OAViewObject)am.findViewObject("PrinterStyleLOVVO");
        if(vo == null)
        {
            MessageToken errTokens[] = {
                new MessageToken("VONAME", "PrinterStyleLOVVO")
            };
            // The VONAME token puts the view object's name into the FND_VIEWOBJECT_NOT_FOUND
            // message.
            throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
        } else
        {
            vo.invokeMethod("initQuery", params);
            return;
        }
    }

    public static final String RCS_ID = "$Header: PrinterStyleDynamicLOVCO.java 120.0 2006/05/25 10:24:54 appsdev noship $";
    public static final boolean RCS_ID_RECORDED;

    static 
    {
        RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: PrinterStyleDynamicLOVCO.java 120.0 2006/05/25 10:24:54 appsdev noship $", "oracle.apps.fnd.cp.rset.webui.PrinterStyleDynamicLOVCO");
    }
}
