/*
 * Sets up the lookup types results table and deletes one lookup type on request. processRequest
 * stretches the table to full width and hides the LkpHiddenApplicationId item. When the request
 * carries Delete=Y, it asks OAFndLookupCodesVO whether codes still exist for the type and
 * application in InfoLookupType and InfoAppId. If codes exist, the delete is refused with an
 * error. Otherwise the type is queried into OAFndLookupTypesVO, removed and committed, and a
 * confirmation naming it is raised. processFormRequest only defers to the superclass.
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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.oafndlookups.server.OAFndLookupCodesVOImpl;
import oracle.apps.fnd.framework.OAFwkConstants;

public class OAFndLookupsTableCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: OAFndLookupsTableCO.java 120.1 2005/10/19 14:04:05 pferguso noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.oafndlookups.webui");

    /**
     * Sets up the table and deletes the lookup type when a delete was requested.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        pageContext.startTimedProcedure(this, "processRequest");
        super.processRequest(pageContext, webBean);
        ((OATableBean)webBean).setWidth("100%");
        ((OAMessageChoiceBean)
         webBean.findIndexedChildRecursive("LkpHiddenApplicationId")).setRendered(false);
        /**
         *   If the Delete button was hit then the parameter delete will
         *   not be null.   We make sure that there are no lookup codes assigned
         *   to the lookup type.   If not, we delete it.
         */
        if (pageContext.getParameter("Delete") != null) {
            // Only the value Y deletes; any other value of Delete leaves the table as rendered.
            if (pageContext.getParameter("Delete").equals("Y")) {
                String lookupType = null;
                String appId = null;
                lookupType = pageContext.getParameter("InfoLookupType");
                appId = pageContext.getParameter("InfoAppId");
                // p holds the type as received plus the application id, the two arguments later
                // passed to removeRow.
                Serializable[] p =
                    { lookupType, appId };
                OAViewObjectImpl codesVO =
                    (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupCodesVO");
                // The cast requires the found view object to be an OAFndLookupCodesVOImpl, the
                // class that provides codesExist.
                if (((OAFndLookupCodesVOImpl)codesVO).codesExist(lookupType,
                                                                 appId)) {
                    // Delete is set to N before the bean's processRequest runs again. If that run
                    // reaches this controller, the Y check fails and the delete branch is not
                    // entered a second time.
                    pageContext.putParameter("Delete", "N");
                    webBean.processRequest(pageContext);
                    if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
                        pageContext.writeDiagnostics(this,
                                                     "Lookup Codes Exist for Lookup Type " +
                                                     lookupType,
                                                     OAFwkConstants.ERROR);
                    pageContext.endTimedProcedure(this, "processRequest");
                    // The error ends the request, so a type that still has lookup codes is never
                    // removed or committed.
                    throw new OAException("FND",
                                          "FND_LOOKUP_CODES_EXIST");

                } else {
                    if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
                        pageContext.writeDiagnostics(this,
                                                     "Deleting Lookup Type: " +
                                                     lookupType + " appId: " +
                                                     appId,
                                                     OAFwkConstants.EVENT);
                    //Query the view object for the correct lookup type
                    //before deleting it.
                    Serializable[] dp =
                        { lookupType.toUpperCase(), appId, "%", "%" };
                    OAViewObjectImpl typeVO =
                        (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupTypesVO");
                    typeVO.invokeMethod("initQuery", dp);
                    // removeRow receives p, the type as received, whereas the query just above
                    // used the uppercased type.
                    typeVO.invokeMethod("removeRow", p);
                    // Committing before the confirmation makes the removal permanent; without it
                    // the deleted row would stay pending in the transaction.
                    pageContext.getApplicationModule(webBean).getTransaction().commit();
                    MessageToken[] mT =
                    { new MessageToken("OBJECT", lookupType.toString()) };
                    pageContext.endTimedProcedure(this, "processRequest");
                    // The success message comes from the BIS application, with its OBJECT token
                    // set to the deleted type.
                    throw new OAException("BIS",
                                          "BIS_DELETE_SUCCESSFUL", mT,
                                          OAException.CONFIRMATION, null);
                }
            }
        }
        pageContext.endTimedProcedure(this, "processRequest");
    }

    /**
     * Procedure to handle form submissions when using a webBean that
     * submits forms.
     *
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        // No submit handling of its own; deletion arrives as the Delete request parameter and is
        // handled in processRequest.
        super.processFormRequest(pageContext, webBean);
    }
}
