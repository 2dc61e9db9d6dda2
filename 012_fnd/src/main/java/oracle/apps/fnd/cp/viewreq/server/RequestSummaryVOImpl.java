/*
 * Builds and runs the concurrent-request summary query for the current user through three
 * initSummary overloads: by phase, by program, or by search criteria. Each overload clears the
 * earlier where clause and binds, then starts from a clause that matches requests whose
 * requested_by is the user. That clause is widened with an OR on the function-security predicate
 * from getPredicate, unless the predicate is "(1=2)". Each overload then appends its own filters,
 * binds values by position, sets the sort order and executes. Bind :1 is the user ID in all three
 * overloads.
 */
package oracle.apps.fnd.cp.viewreq.server;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

public class RequestSummaryVOImpl extends OAViewObjectImpl {
    public static final String         RCS_ID = "$Header: RequestSummaryVOImpl.java 120.5.12010000.2 2008/12/20 13:31:04 rmorgan ship $";
    public static final boolean        RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");

    /**
     * Phases "C", "P" and "R" filter on phase_code, and "L" limits rows to requests made within
     * the last day. Any other value adds no filter, and a null phase throws NullPointerException
     * at phase.equals.
     */
    public void initSummary(String phase) {
        OADBTransactionImpl tran = (OADBTransactionImpl)getDBTransaction();
        Integer userID = new Integer(tran.getUserId());
        String where = "";

        String predicate = getPredicate();
        // Clearing first keeps a where clause or binds from an earlier call on this view object
        // out of this query.
        setWhereClause(null);
        setWhereClauseParams(null);

        // "(1=2)" can never be true, so joining it with OR would add nothing; only the user's own
        // requests are matched.
        if ( !("(1=2)".equals(predicate))) {
            where = "( requested_by =:1 " + " or " + predicate + ")";

        } else {
            where = "( requested_by =:1)";
        }

        if (phase.equals("C")) {
            where = where + " and " + " phase_code = 'C' ";
        } else if (phase.equals("P")) {
            where = where + " and " + " phase_code = 'P' ";
        } else if (phase.equals("R")) {
            where = where + " and " + " phase_code = 'R' ";
        } else if (phase.equals("L")) {
            where = where + " and " + " request_date >= sysdate-1";
        }
        setWhereClause(where);
        // Parameter index 0 supplies placeholder :1.
        setWhereClauseParam(0, userID);
        // Highest request IDs come first.
        setOrderByClause("request_id desc");

        executeQuery();

    }

    /**
     * The application short name is turned into an application ID through the apps context. The
     * user ID, application ID and program short name fill :1, :2 and :3 through indexes 0, 1 and
     * 2.
     */
    public void initSummary(String progAppShrtName, String program) {
        String predicate = "";
        String where = "";
        OADBTransactionImpl dbTran
        =(OADBTransactionImpl) getDBTransaction();
        Integer userID = new Integer(dbTran.getUserId());
        Integer progAppID = new
        Integer(dbTran.getAppsContext().getAppId(progAppShrtName));

        predicate = getPredicate();
        setWhereClause(null);
        setWhereClauseParams(null);
        if ( !("(1=2)".equals(predicate))) {
            where = "( requested_by =:1 " + " or " + predicate + ")";

        } else {
            where = "( requested_by =:1)";
        }
        where = where + " and PROGRAM_APPLICATION_ID = :2" + " and " +
                " PROGRAM_SHORT_NAME = :3 ";
        setWhereClause(where);
        setWhereClauseParam(0,userID);
        setWhereClauseParam(1, progAppID);
        setWhereClauseParam(2, program);
        setOrderByClause("requested_start_date desc");

        executeQuery();
    }

    /**
     * A non-empty reqId takes precedence: only the request ID filter is added and every other
     * criterion is ignored. reqId goes through new Integer, so a non-numeric value throws
     * NumberFormatException. Each filter takes the current bindIdx and then increments it, while
     * its value is appended to params in the same order, so element i fills :(i+1). For example,
     * with progName "AB%" and only startDate set, :2 is the program LIKE and :3 is the start date,
     * and params holds user ID, "AB%" and the formatted date.
     */
    public void initSummary(String reqId, String progName, String progDesc, Date startDate, Date endDate)
    {
        String where = "";
        OADBTransactionImpl tran = (OADBTransactionImpl)getDBTransaction();
        Integer userID = new Integer(tran.getUserId());
        String predicate = getPredicate();
        boolean reqflag = false;
        boolean andflag = true;
        // Starts at 2 because :1 is already taken by the user ID.
        int bindIdx = 2;
        Object [] whereParams = new Object[0];
        Vector params = new Vector();
        params.addElement(userID);

        setWhereClause(null);
        setWhereClauseParams(null);


        if ( !("(1=2)".equals(predicate))) {
            where = "( requested_by =:1 " + " or " + predicate + ")";

        }
        else {
            where = "( requested_by =:1 )";
        }



        /* Generate the where clause dynamically depending on the search criteria
           entered by the user
        */
        if (reqId != null && !reqId.equals("")) {
            if(andflag) where = where +" and ";
            where = where + "(request_id = :"+ bindIdx+ " ) ";
            params.addElement(new Integer(reqId));
            bindIdx = bindIdx + 1;
            reqflag = true;
        }


        if (!reqflag){
        if (progName != null && !progName.equals("")) {
            if(andflag) where = where + " and ";
            // A value containing % is matched with LIKE, and any other value is matched with
            // equality.
            if (progName.indexOf("%") == -1) {
                where = where + " (program = :" + bindIdx + " ) ";
            } else {
                where = where + " (program like :" + bindIdx + " ) ";
            }
            bindIdx = bindIdx + 1;
            params.addElement(progName);
        }

        if (progDesc != null && !progDesc.equals("")) {
            if(andflag) where = where + " and ";
            if (progDesc.indexOf("%") == -1) {
                where = where + " (description = :" + bindIdx + " ) ";
            } else {
                where = where + " (description like :" + bindIdx + " ) ";
            }
            params.addElement(progDesc);
            bindIdx = bindIdx + 1;
        }


        // When both dates are given, requested_start_date must lie between them.
        if(startDate != null && !startDate.equals("") && endDate != null && !endDate.equals("")) {
            if(andflag) where = where + " and ";
            where = where + " (requested_start_date between to_date( :" + bindIdx +
                    " , 'MM/dd/YYYY' )";
            // Dates are sent as MM/dd/yyyy text so that they match the to_date format mask in the
            // SQL.
            Format sdf = new SimpleDateFormat("MM/dd/yyyy");
            params.addElement(sdf.format(startDate));
            bindIdx = bindIdx + 1;


            where = where + " and to_date( :"+bindIdx +" , 'MM/dd/YYYY' ))";
            sdf = new SimpleDateFormat("MM/dd/yyyy");
            params.addElement(sdf.format(endDate));
            bindIdx = bindIdx + 1;
        }
        // With only a start date, the range runs up to sysdate.
        if (startDate !=null && !startDate.equals("") && endDate == null) {
           if(andflag) where = where + " and ";
           where = where + "(requested_start_date between to_date( :" + bindIdx +
               " , 'MM/dd/yyyy' ) and sysdate ) ";
           Format sdf = new SimpleDateFormat("MM/dd/yyyy");
           params.addElement(sdf.format(startDate));
           bindIdx = bindIdx + 1;
        }
        // With only an end date, there is only an upper bound.
        if (startDate ==null && endDate !=null && !endDate.equals("")) {
           if(andflag) where = where + " and ";
           where = where + "(requested_start_date <= to_date( :" + bindIdx +
               " , 'MM/dd/yyyy' )) ";
           Format sdf = new SimpleDateFormat("MM/dd/yyyy");
           params.addElement(sdf.format(endDate));
           bindIdx = bindIdx + 1;
        }
        }
        setWhereClause(where);
        // This binds the accumulated values in placeholder order, starting with the user ID at
        // index 0.
        for(int i =0; i< params.size(); i++){
            setWhereClauseParam(i,params.elementAt(i));
            }
        setOrderByClause("requested_start_date desc");

        executeQuery();

    }

    /**
     * Asks function security for the data-security predicate of function FND_CP_REQ_VIEW on
     * FND_CONCURRENT_REQUESTS. The string that comes back is spliced directly into the where
     * clauses above.
     */
    private String getPredicate() {
        OADBTransactionImpl tran =  (OADBTransactionImpl)getDBTransaction();
        FunctionSecurity fs = tran.getFunctionSecurity();
        Function func = fs.getFunction("FND_CP_REQ_VIEW");

        /* Get Security Predicate */
        String pred = fs.getSecurityPredicate(func,
                fs.getDataContext(null, "FND_CONCURRENT_REQUESTS", null, null, null, null, null), null, null, null);

        return pred;
    }
}
