/*
 * Adds a report-access restriction to a where clause supplied by the caller and installs it, with
 * its binds, on the given view object. The profile CONC_REPORT_ACCESS_LEVEL decides the
 * restriction: "R" allows the user's own requests or those of the current responsibility, and any
 * other value allows only the user's own requests.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestValidation {
    public static final String RCS_ID = "$Header: RequestValidation.java 120.0 2005/05/07 06:59:43 buildsys noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");


    /**
     * OAbind is the number of binds whereClause already uses. New placeholders are numbered from
     * OAbind+1 and set at zero-based indexes from OAbind. For example, with OAbind 2 the clause
     * gains :3, :4 and :5, set at indexes 2, 3 and 4.
     */
    public void setAccessWhereClause(String whereClause, OAViewObjectImpl accessVO, int OAbind) {

        OADBTransactionImpl tran = (OADBTransactionImpl)accessVO.getDBTransaction();
        Integer userID = new Integer(tran.getUserId());
        String repAccess = tran.getProfile("CONC_REPORT_ACCESS_LEVEL");
        // An unset profile falls through to the own-requests branch.
        if(repAccess == null) repAccess = "U"; // default value

        // With OAbind 0, no " and " is added and the restriction is appended directly to
        // whereClause.
        if(OAbind > 0)  whereClause = whereClause + " and ";

        if (repAccess.equals("R")) {

            whereClause = whereClause + " ((requested_by = :" + (OAbind + 1) + " ) or " + " ((responsibility_application_id = :" + (OAbind + 2) + " ) and " + "  (responsibility_id = :" + (OAbind + 3) + " ))) ";
            Integer respAppID = new Integer(tran.getResponsibilityApplicationId());
            Integer respID = new Integer(tran.getResponsibilityId());
            accessVO.setWhereClause(whereClause);
            accessVO.setWhereClauseParam(OAbind, userID);
            accessVO.setWhereClauseParam(OAbind + 1, respAppID);
            accessVO.setWhereClauseParam(OAbind + 2, respID);


        } else {

            whereClause = whereClause + " (requested_by = :" + (OAbind + 1) + " ) ";
            accessVO.setWhereClause(whereClause);
            accessVO.setWhereClauseParam(OAbind, userID);

        }

    }


}
