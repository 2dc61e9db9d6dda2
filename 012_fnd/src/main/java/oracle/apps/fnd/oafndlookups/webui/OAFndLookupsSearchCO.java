/*
 * Runs the search region for lookup types. processRequest blanks the meaning, description, lookup
 * type and application fields whenever it runs. When FndSearch is posted, processFormRequest turns
 * each typed value into a prefix pattern. It stores the patterns as the transaction values
 * queriedType, queriedUserName, queriedDescription and queriedApplicationId so later requests in
 * the same transaction can read them. It then runs initQuery on OAFndLookupTypesVO with the same
 * four values.
 */
package oracle.apps.fnd.oafndlookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.OAFwkConstants;

public class OAFndLookupsSearchCO extends OAControllerImpl {

    public static final String RCS_ID =
        "$Header: OAFndLookupsSearchCO.java 120.0 2005/05/07 09:46:58 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.oafndlookups.webui");

    /**
     * Procedure to handle form submissions for form elements in
     * a region with ControllerClass="oracle.apps.fnd.oafndlookups.webui.OAFndLookupsSearchCO"

     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        pageContext.startTimedProcedure(this, "processFormRequest");
        super.processFormRequest(pageContext, webBean);

        String lookupType = "";
        String applicationId = "";
        String userName = "";
        String description = "";

        applicationId = pageContext.getParameter("AkAttributeApplId");
        lookupType = pageContext.getParameter("FndLookupType");
        userName = pageContext.getParameter("FndMeaning");
        description = pageContext.getParameter("FndDescription");
        Object search = pageContext.getParameter("FndSearch");
        if (pageContext.getParameter("FndSearch") != null) {
            // Appending '%' makes each text field a prefix match: typing FND_ in the type field
            // gives FND_%, and an empty field becomes just '%', which matches everything.
            lookupType += "%";
            userName += "%";
            description += "%";
            // The application id gets no suffix: an empty selection becomes '%' and matches every
            // application, while a chosen id stays an exact value.
            if ("".equals(applicationId))
                applicationId = "%";
            // Only the type is uppercased, both here and in the query below, so the meaning and
            // description patterns keep the case the user typed.
            pageContext.putTransactionValue("queriedType",
                                            lookupType.toUpperCase());
            pageContext.putTransactionValue("queriedUserName", userName);
            pageContext.putTransactionValue("queriedDescription",
                                            description);
            pageContext.putTransactionValue("queriedApplicationId",
                                            applicationId);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(this,
                                             "Initiating lookup type search with parameters  " +
                                             "LookupType: " +
                                             lookupType +
                                             " applicationId: " +
                                             applicationId + " userName: " +
                                             userName,
                                             OAFwkConstants.STATEMENT);
            // The order is type, application id, meaning, description. This is the same order in
            // which the other controllers pass initQuery a type and id followed by two '%'
            // entries.
            Serializable[] dp =
                { lookupType.toUpperCase(), applicationId, userName,
                  description };
            OAViewObjectImpl typeVO =
                (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupTypesVO");
            typeVO.invokeMethod("initQuery", dp);
        }
        pageContext.endTimedProcedure(this, "processFormRequest");
    }

    /**
     * Clears the search fields when the region is rendered.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        pageContext.startTimedProcedure(this, "processRequest");
        super.processRequest(pageContext, webBean);
        // Each bean is found by item name and cast; a missing item, or one of another bean class,
        // fails here before any value is cleared.
        OAMessageTextInputBean meaning =
            (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndMeaning");
        OAMessageTextInputBean description =
            (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndDescription");
        OAMessageTextInputBean lookupType =
            (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndLookupType");
        OAMessageChoiceBean applicationId =
            (OAMessageChoiceBean)webBean.findIndexedChildRecursive("AkAttributeApplId");
        // The fields are reset to empty strings every time this method runs, so the region does
        // not start prefilled from earlier input. The last criteria survive only in the
        // transaction values set on search.
        meaning.setValue(pageContext, "");
        description.setValue(pageContext, "");
        lookupType.setValue(pageContext, "");
        applicationId.setValue(pageContext, "");
        pageContext.endTimedProcedure(this, "processRequest");
    }

}
