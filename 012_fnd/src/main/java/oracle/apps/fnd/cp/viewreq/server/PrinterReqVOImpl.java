package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PrinterReqVOImpl extends OAViewObjectImpl 
{

    public static final String RCS_ID="$Header: PrinterReqVOImpl.java 120.0 2005/05/07 06:58:55 builder noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");

public PrinterReqVOImpl() {}

public void 
initQuery(String reqId) 
{

    try {
        Object[] params = new Object[1];
        // A null or non-numeric request id makes parseInt throw; the exception is passed on to the
        // caller and the query does not run.
        params[0] = new Integer(Integer.parseInt(reqId));
        setWhereClauseParams(params);
        executeQuery();

    }
    catch (Exception e) {
        throw OAException.wrapperException(e);
    }
} // end initQuery
}
