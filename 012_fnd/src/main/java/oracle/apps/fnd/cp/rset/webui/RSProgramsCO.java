/*
 * Drives the table of request set programs. Each render enables row details on RSProgTableRN and,
 * unless the request only shows or hides a detail, has the application module run
 * populateReviewVO. Each form submit redirects to the current URL, so the page is rebuilt by
 * processRequest.
 */
package oracle.apps.fnd.cp.rset.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class RSProgramsCO extends OAControllerImpl
{

    public RSProgramsCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // RSProgTableRN must exist under this bean and be a table, or this line throws.
        OATableBean table = (OATableBean)webBean.findChildRecursive("RSProgTableRN");
        table.setAllDetailsEnabled(true);
        // Any event other than "show" or "hide", including none (null), repopulates the review
        // data.
        String event = pageContext.getParameter("event");
        // Show/hide of table details does not repopulate the review data
        if(!"show".equals(event) && !"hide".equals(event))
        {
            pageContext.getApplicationModule(webBean).invokeMethod("populateReviewVO");
        }
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        // The redirect makes the browser request the page again, so the table is rebuilt through
        // processRequest after any submit.
        pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true, "Y");
    }

    public static final String RCS_ID = "$Header: RSProgramsCO.java 120.1 2005/09/01 12:10:02 appsdev noship $";
    public static final boolean RCS_ID_RECORDED;

    static 
    {
        RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: RSProgramsCO.java 120.1 2005/09/01 12:10:02 appsdev noship $", "oracle.apps.fnd.cp.rset.webui");
    }
}
