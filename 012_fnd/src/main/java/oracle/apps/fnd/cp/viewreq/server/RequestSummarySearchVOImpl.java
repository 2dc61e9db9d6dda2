package oracle.apps.fnd.cp.viewreq.server;

import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

/**
 * View object implementation for RequestSummarySearchVO
 */
public class RequestSummarySearchVOImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor
     */
    public RequestSummarySearchVOImpl() {
    }

    /**
     * Contains business logic to initialize query for Search
     */
    public void initSummary(String mode, String includeStage, String orderBy,
                            String requestDays) {
        // Get user id
        OADBTransactionImpl dbTran = (OADBTransactionImpl) getDBTransaction();
        Integer userId = new Integer(dbTran.getUserId());
             
        Vector para = new Vector();
        // Placeholders are numbered from :2 because :1 is always the requesting user. For example,
        // with includeStage null and requestDays "7", :2 takes "S" and :3 takes 7, so para is
        // [userId, "S", 7].
        int bIndx = 2;
        
        // data security predicate
        String predicate = getPredicate(); 
        
        String whereClause = "";
        setWhereClause(null);
        setWhereClauseParams(null);
        // combine the security predicate with the user id check
        if (!"(1=2)".equals(predicate)) {
            whereClause = "( requested_by =:1 " +
                          " or " +
                          predicate + ")";
        } else {
            whereClause = "( requested_by =:1 )";
        }
        para.addElement(userId);
        
        /* third condition : Include stage requests and sub requests ? */
        if (includeStage == null) {
            // Excludes requests of type 'S'. Rows with a null request_type are kept explicitly,
            // since <> alone would drop them.
            whereClause =
                    whereClause + " and (request_type <> :" + bIndx + " OR request_type is null)";
            bIndx++;
            para.addElement("S");
        }    
        
        // Add the request days condition, if found, to the query
        if (requestDays != null && !requestDays.equals("")) {
            // A non-numeric requestDays throws NumberFormatException here. A value of 7 keeps
            // requests dated within seven days of SYSDATE.
            Integer days = Integer.parseInt(requestDays);
            whereClause =
                    whereClause + " and (request_date >= SYSDATE - :" + bIndx + ")";
            bIndx++;
            para.addElement(days);
        }
            
        // mode must not be null. "C" keeps only completed-phase rows, "P" keeps all others, and
        // any other value adds no phase filter.
        if (mode.equals("C")) {
            whereClause = whereClause + " and PHASE_CODE = :" + bIndx;
            bIndx++;
            para.addElement("C");
        } else if (mode.equals("P")) {
            whereClause = whereClause + " and PHASE_CODE <> :" + bIndx;
            bIndx++;
            para.addElement("C");
        }
        // order by clauses
        if (orderBy != null && !orderBy.equals("")) {
            if (orderBy.equals("S")) {
                setOrderByClause("REQUESTED_START_DATE desc");
            } else if (orderBy.equals("N")) {
                setOrderByClause("PROGRAM desc");
            } else if (orderBy.equals("R")) {
                setOrderByClause("REQUEST_ID desc");
            }
        } else {  
            setOrderByClause("request_id desc");
        }
        
        setWhereClause(whereClause);
        // Parameter indices are 0-based while placeholders start at :1, so element i fills :(i+1).
        // para must be filled in placeholder order.
        for (int i = 0; i < para.size(); i++) {
            setWhereClauseParam(i, para.elementAt(i));
        }
        
        executeQuery();
    }

    /** The search of the query region (RequestSearchCO): the request id, program and dates only. */
    public void initSummary(String requestId, String progName, String progDesc, java.util.Date sDate,
                            java.util.Date eDate) {
        initSummary(requestId, progName, progDesc, sDate, eDate, null, null, null, null, null, null);
    }

    /**
     * Contains business logic to initialize query for Advanced Search
     * @param requestId request Id to query for
     * @param progName program name to query for
     * @param progDesc program description to query for
     * @param sDate Start query period
     * @param eDate end query period
     * @param requestorId requestor Id
     * @param phaseCode Concurrent Request phase to query for
     * @param statusCode Concurrent Request status to query for
     * @param includeStage Include Stage and sub request or not
     * @param orderBy how to order the query
     * @param requestDays number of past days to query for
     */
    public void initSummary(String requestId, String progName,
                            String progDesc, java.util.Date sDate,
                            java.util.Date eDate, String requestorId,
                            String phaseCode, String statusCode,
                            String includeStage, String orderBy,
                            String requestDays) {        
        String whereClause = "";        
        
        // uppercase the progname and progdesc
        if (progName != null && !progName.equalsIgnoreCase("")) {
            // Upper-cased to match the upper(...) columns below, which makes name and description
            // matches case-insensitive.
            progName = progName.toUpperCase();
        }
        if (progDesc != null && !progDesc.equalsIgnoreCase("")) {
            progDesc = progDesc.toUpperCase();
        }
        
        // Get user id if requestor not passed
        OADBTransactionImpl dbTran = (OADBTransactionImpl) getDBTransaction();
        Integer currentUserId = new Integer(dbTran.getUserId());
        Integer userId;
        if (requestorId != null && !requestorId.equals("")) {
            // A non-numeric requestorId throws NumberFormatException.
            userId = new Integer(requestorId);
        } else {
            userId = currentUserId;
        }

        // data security predicate
        String predicate = getPredicate();

        // Flag to identify that the request id condition was added;
        // the name, description and date conditions are skipped then
        boolean reqid = false;

        // Flag to identfy where to prefix 'and'
        boolean andReq = true;

        int bIndx = 2;


        Object[] wParams = new Object[0];
        // first condition : Requested by this user (combine with predicate)
        Vector para = new Vector();        
        
        para.addElement(userId);
        setWhereClause(null);
        setWhereClauseParams(null);
        // Requests of another requestor are shown only where the predicate also allows them. With
        // "(1=2)", nothing matches.
        if (!userId.equals(currentUserId)) {
            // requests of another requestor are limited by the predicate
            whereClause = "( requested_by =:1  and " +
                          predicate + ")";
        } else if (!"(1=2)".equals(predicate)) {
            whereClause = "( requested_by =:1  or " +
                          predicate + ")";
        } else {
            whereClause = "( requested_by =:1 )";
        }
        
        
        // second condition : Status and Phase
        // phase and status, if passed, will be in addition to the checks above.
        if (phaseCode != null && !phaseCode.equals("")) {
            whereClause = whereClause + " and PHASE_CODE = :" + bIndx;
            bIndx++;
            para.addElement(phaseCode);
        }

        if (statusCode != null && !statusCode.equals("")) {
            // Pending is queried as inactive with a future start date
            if (statusCode.equals("P")) {
                statusCode = "I";
                whereClause = 
                        whereClause + " and (REQUESTED_START_DATE > SYSDATE)";
            }
            // On hold is checked through the hold flag
            if (statusCode.equals("H")) {
                // On hold filters by HOLD_FLAG = 'Y' and adds no status code condition.
                whereClause = whereClause + " and HOLD_FLAG = :" + bIndx;
                bIndx++;
                para.addElement("Y");
            } else {
                whereClause =
                        whereClause + " and STATUS_CODE = :" + bIndx;
                bIndx++;            
                para.addElement(statusCode);
            }
        }
        
        /* third condition : Include stage requests and sub requests ? */
       if (includeStage == null) {
            whereClause = 
                    whereClause + " and (request_type <> :" + bIndx + " OR request_type is null)";
            bIndx++;
            para.addElement("S");
       }    
       else
        {
            // With includeStage set, the search covers the request and its related rows. The first
            // four placeholders use bIndx++ and advance as they are built. The fifth uses bIndx,
            // which is advanced afterwards. For example, with no phase or status filter, :2 to :6
            // take the id and the next free index is 7.
            if(requestId != null && !"".equals(requestId)){
                  if (andReq) {
                     whereClause = whereClause + " and ";
                  }
             
                 whereClause = whereClause + " ((parent_request_id = :" + bIndx++ + " and   request_type = 'S')";            
                 whereClause = whereClause + " or (request_id = :" + bIndx++ + " ) ";            
                 whereClause = whereClause + " or ((priority_request_id = :" + bIndx++ + " and   request_type = 'P')";
                 whereClause = whereClause + " or (parent_request_id = :" + bIndx++ + " and   request_type = 'P'))";
                whereClause =  whereClause + " or (priority_request_id = :" + bIndx + 
                " and (has_sub_request = 'Y' or is_sub_request = 'Y'))) ";
              // Five copies of the id, one for each placeholder above, in the same order.
              para.addElement(new Integer(requestId));
              para.addElement(new Integer(requestId));
              para.addElement(new Integer(requestId));
              para.addElement(new Integer(requestId));
              para.addElement(new Integer(requestId));              
              bIndx++;            
              reqid = true;
            }
        }
        
        // Add the request days condition, if found, to the query
        if (requestDays != null && !requestDays.equals("")) {
              Integer days = Integer.parseInt(requestDays);
              whereClause = 
                       whereClause + " and (request_date >= SYSDATE - :" + bIndx + ")";
              bIndx++;
              para.addElement(days);
        }
            
             
        // fourth condition : request IDs, if any
        if (requestId != null && !requestId.equals("") && includeStage == null) {
            // andReq is never set false in this method, so every later condition is prefixed with
            // "and".
            if (andReq) {
                whereClause = whereClause + " and ";
            }

            // Without includeStage, the id matches that single request only.
            whereClause = whereClause + "(request_id = :" + bIndx + " ) ";
            para.addElement(new Integer(requestId));
            bIndx++;
            reqid = true;
        }

        // fifth condition : program name, if any
        if (!reqid && progName != null && !progName.equals("")) {
            
            if (andReq) {
                whereClause = whereClause + " and ";
            }
            // A "%" in the value switches equality to LIKE. For example, "gl%" becomes "GL%" and
            // matches names starting with GL.
            if (progName.indexOf("%") == -1) {
                whereClause =
                        whereClause + " (upper(user_concurrent_program_name) = :" +
                        bIndx + " ) ";
            } else {
                whereClause =
                        whereClause + " (upper(user_concurrent_program_name) like :" +
                        bIndx + " ) ";
            }
            bIndx++;
            para.addElement(progName);            
        }
        // sixth condition : program description, if any
        if (!reqid && progDesc != null && !progDesc.equals("")) {
            if (andReq) {
                whereClause = whereClause + " and ";
            }
            if (progDesc.indexOf("%") == -1) {
                whereClause =
                        whereClause + " (upper(description) = :" + bIndx + " ) ";
            } else {
                whereClause =
                        whereClause + " (upper(description) like :" + bIndx + " ) ";
            }
            para.addElement(progDesc);            
            bIndx++;
        }
        // seventh condition : request date range, if any
        if (!reqid && sDate != null && !sDate.equals("") && eDate != null &&
            !eDate.equals("")) {
            // With both dates given, the start-date range is inclusive at both ends.
            if (andReq) {
                whereClause = whereClause + " and ";
            }
            whereClause =
                    whereClause + " (requested_start_date between :" + bIndx;
            para.addElement(sDate);
            bIndx++;            
            whereClause = whereClause + " and :" + bIndx + " ) ";
            para.addElement(eDate);
            bIndx++;                        
        }
        // seventh condition : request start date range, if any
        if (!reqid && sDate != null && !sDate.equals("") && eDate == null) {
            // With only a start date, the range runs up to the current time.
            if (andReq) {
                whereClause = whereClause + " and ";
            }
            whereClause = whereClause + "(requested_start_date between :" +
                          bIndx + " and sysdate ) ";
            para.addElement(sDate);
            bIndx++;            
            andReq = true;
        }
        // eigth condition : request end date range, if any
        if (!reqid && sDate == null && eDate != null && !eDate.equals("")) {
            // With only an end date, there is no lower bound.
            if (andReq) {
                whereClause = whereClause + " and ";
            }
            whereClause = whereClause + "(requested_start_date <= :" + bIndx +
                          " ) ";
            para.addElement(eDate);
            bIndx++;
        }
        
        // The clause is set before its parameters, and the order by is applied after. All are in
        // place before executeQuery.
        setWhereClause(whereClause);
        for (int i = 0; i < para.size(); i++) {
            setWhereClauseParam(i, para.elementAt(i));
        }
               
        // order by clauses
        if (orderBy != null && !orderBy.equals("")) {
            if (orderBy.equals("S")) {
                setOrderByClause("REQUESTED_START_DATE desc");
            } else if (orderBy.equals("N")) {
                setOrderByClause("PROGRAM desc");
            } else if (orderBy.equals("R")) {
                setOrderByClause("REQUEST_ID desc");
            }
        } else {
            setOrderByClause("request_id desc");
        }
                
        executeQuery();
    }

      /**
       * Returns the function security SQL fragment for FND_CP_REQ_VIEW on FND_CONCURRENT_REQUESTS.
       * It is inserted into the where clause as text, and callers treat exactly "(1=2)" as
       * granting no extra rows.
       */
      private String getPredicate() {
        // data security predicate for viewing concurrent requests
        OADBTransactionImpl dbTran = (OADBTransactionImpl) getDBTransaction();
        FunctionSecurity fs = dbTran.getFunctionSecurity();
        Function privilege = fs.getFunction("FND_CP_REQ_VIEW");
        String predicate =
            fs.getSecurityPredicate(privilege, fs.getDataContext(null, "FND_CONCURRENT_REQUESTS", null,
                                                                 null, null, null, null), null, null,
                                    null);
        return predicate;
    }


    public static final String RCS_ID =
        "$Header: RequestSummarySearchVOImpl.java 120.8 2008/06/13 15:29:37 jsmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
