/*
 * Drives the page for editing one lookup type. On render, processRequest reads the type and
 * application id from the InfoLookupType and InfoAppId request parameters and has
 * OAFndLookupTypesVO run initQuery with match-anything meaning and description, so the page works
 * on that type's row. On submit, when FndSave is present, processFormRequest rejects an empty
 * application id or meaning. It then commits the application module's transaction and reports
 * success by throwing a confirmation OAException that names the lookup type. Both methods wrap
 * their work in a timed procedure on the page context.
 */
package oracle.apps.fnd.oafndlookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.OAFwkConstants;

public class OAFndLookupsEditCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: OAFndLookupsEditCO.java 120.1 2005/10/19 12:57:15 pferguso noship $";

    /**
     * Set when the class is initialized, so the version string is registered with VersionInfo
     * under the package name before any method of this controller runs.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.oafndlookups.webui");


    /**
     * Queries the lookup type passed in the request so it can be edited.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        pageContext.startTimedProcedure(this, "processRequest");
        super.processFormRequest(pageContext, webBean);
        String lookupType =
            pageContext.getParameter("InfoLookupType");
        String appId =
            pageContext.getParameter("InfoAppId");
        // The type is uppercased so a value given in any case is queried the same way. The two '%'
        // entries take the meaning and description places in initQuery's argument order, so they
        // match any meaning and description.
        Serializable[] dp =
            { lookupType.toUpperCase(), appId, "%", "%" };
        OAViewObjectImpl lookupTypesVO =
            (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupTypesVO");
        // initQuery is reached by name through invokeMethod, so the four values must stay in this
        // count and order.
        lookupTypesVO.invokeMethod("initQuery", dp);
        pageContext.endTimedProcedure(this, "processRequest");
    }

    /**
     * Procedure to handle form submissions when using a webBean that
     * submits forms.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        pageContext.startTimedProcedure(this, "processFormRequest");
        super.processRequest(pageContext, webBean);
        String lookupType = "";
        String applicationId = "";
        String userName = "";
        String description = "";
        applicationId = pageContext.getParameter("AkAttributeApplId");
        OAMessageStyledTextBean lkpType =
            (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("FndLookupType");
        // The lookup type is read from the displayed bean rather than from the request parameters.
        lookupType = (String)lkpType.getValue(pageContext);
        userName = pageContext.getParameter("FndMeaning");
        description = pageContext.getParameter("FndDescription");

        // Only the FndSave button leads to validation and commit; any other submit passes through
        // this method without changes.
        if (pageContext.getParameter("FndSave") != null) {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(this, "FndSave != null",
                                             OAFwkConstants.STATEMENT);
            // An empty string posted for the application id or the meaning stops the save with the
            // matching FND message before anything is committed.
            if ("".equals(applicationId))
                throw new OAException("FND", "FND_LOOKUP_APPID");
            if ("".equals(userName))
                throw new OAException("FND", "FND_LOOKUP_MEANING");
            Integer uid =
                new Integer(pageContext.getApplicationModule(webBean).getOADBTransaction().getUserId());
            if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
                pageContext.writeDiagnostics(this,
                                             "Saving changes from edit of Lookup Type",
                                             OAFwkConstants.EVENT);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(this,
                                             "New Values:  " + "lookupType: " +
                                             lookupType + " userName: " +
                                             userName + " description: " +
                                             description,
                                             OAFwkConstants.STATEMENT);
            // The commit makes permanent whatever the page's edits left pending in the
            // transaction. The posted meaning and description are used above only for the checks
            // and the log line.
            pageContext.getApplicationModule(webBean).getOADBTransaction().commit();
            // The LOOKUPTYPE token fills the confirmation text, so saving a type named X yields a
            // message naming X.
            MessageToken[] mT =
            { new MessageToken("LOOKUPTYPE", lookupType) };
            // The timed procedure is closed before the throw because the confirmation exception
            // ends the method.
            pageContext.endTimedProcedure(this, "processFormRequest");
            // Throwing with CONFIRMATION severity is how the success message reaches the user once
            // the save has committed.
            throw new OAException("FND",
                                  "FND_LOOKUP_EDIT_CONFIRM", mT,
                                  OAException.CONFIRMATION, null);
        }

    }

}
