package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*------------------------------------------------------------------------+
 |      Class Declaration for the Print Style LOV VO
 *-----------------------------------------------------------------------*/

public class PrintStyleLOVVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: PrintStyleLOVVOImpl.java 120.0 2005/05/07 06:58:47 builder noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
    

public PrintStyleLOVVOImpl() {}


public void 
initQuery(String progId,String progAppId,String fcpPrinter) 
{
	try {
 	    // Four positional binds: the printer is passed at both positions 2 and 3, so this order
 	    // must match the query.
 	    Object[] params = new Object[4];
            // A null or non-numeric id throws here; the catch below passes it to the caller and the
            // query does not run.
            params[0] = new oracle.jbo.domain.Number(progId);
            params[1] = new oracle.jbo.domain.Number(progAppId);
            params[2] = fcpPrinter;
            params[3] = fcpPrinter;
	    setWhereClauseParams(params);
	    executeQuery();
        }	
        catch (Exception e) { throw new RuntimeException(e); }	
    } // end initQuery
 
}
