/*
 * Prepares the info page for one lookup type. processRequest reads InfoLookupType and InfoAppId
 * from the request and logs them when statement logging is on. When a non-empty lookup type was
 * given, it runs initQuery on OAFndLookupTypesVO with that type, the application id and
 * match-anything meaning and description. processFormRequest only defers to the superclass.
 */
package oracle.apps.fnd.oafndlookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.OAFwkConstants;

public class OAFndLookupsInfoCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: OAFndLookupsInfoCO.java 120.1 2005/10/19 13:07:34 pferguso noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.oafndlookups.webui");

    /**
     * Procedure to handle form submissions when using a webBean that
     * submits forms.
     *
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {

        // No submit handling of its own; posted actions are left to the superclass.
        super.processFormRequest(pageContext, webBean);
    }

    /**
     * Queries the lookup type passed in the request, if one was given.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        pageContext.startTimedProcedure(this, "processRequest");
        super.processRequest(pageContext, webBean);
        String lookupType =
              pageContext.getParameter("InfoLookupType");
        String appId = pageContext.getParameter("InfoAppId");
        if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
            pageContext.writeDiagnostics(this,
                                         "Entering Lookup Codes Page",
                                         OAFwkConstants.EVENT);
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics(this,
                                         "INFOlookupType: " + lookupType,
                                         OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics(this, "INFOappId: " + appId,
                                         OAFwkConstants.STATEMENT);
        }
        // Both null and the empty string skip the query and leave the view object as it was; only
        // an exception-level log line records that no type was provided.
        if (lookupType != null && !lookupType.equals("")) {
            // Unlike the edit and table controllers, this passes the type as received without
            // uppercasing it, so any case handling is left to initQuery.
            Serializable[] dp =
                { lookupType, appId, "%", "%" };
            OAViewObjectImpl typeVO =
                (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupTypesVO");
            typeVO.invokeMethod("initQuery", dp);
        } else if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION)) {
            pageContext.writeDiagnostics(this,
                                         "No LookupType provided for Lookup Codes Page",
                                         OAFwkConstants.EXCEPTION);
        }
        pageContext.endTimedProcedure(this, "processRequest");
    }

}
