/*
 * Keeps a checkbox and the transaction value "incrementDates" in step across page round trips.
 * processRequest checks the box only when the stored value is exactly "Y". processFormRequest
 * stores "Y" when the browser posted "on" for the box and "N" otherwise, so the next render shows
 * the user's last choice.
 */
package oracle.apps.fnd.cp.rset.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;

public class AdvIncrementParameterCO extends OAControllerImpl
{

    public AdvIncrementParameterCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // A value that was never stored (null) leaves the box unchecked, as does any value other
        // than "Y".
        String incDates = (String)pageContext.getTransactionValue("incrementDates");
        OAMessageCheckBoxBean incDatesBean = (OAMessageCheckBoxBean)webBean.findIndexedChildRecursive("Fndcpspecperidate");
        if(incDates != null && "Y".equals(incDates))
            incDatesBean.setChecked(true);
        else
            incDatesBean.setChecked(false);
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        // An unchecked HTML checkbox posts no parameter, so null falls through to "N", as does any
        // text other than "on".
        if("on".equals(pageContext.getParameter("Fndcpspecperidate")))
            pageContext.putTransactionValue("incrementDates", "Y");
        else
            pageContext.putTransactionValue("incrementDates", "N");
    }

    public static final String RCS_ID = "$Header: AdvIncrementParameterCO.java 120.0.12010000.2 2009/08/28 08:02:22 devuser ship $";
    public static final boolean RCS_ID_RECORDED;

    static 
    {
        RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: AdvIncrementParameterCO.java 120.0.12010000.2 2009/08/28 08:02:22 devuser ship $", "%packagename%");
    }
}
