package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*-----------------------------------------------------------------------+
 |      Class Declaration for the Printer LOV VO
 *-----------------------------------------------------------------------*/

public class PrinterLOVVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: PrinterLOVVOImpl.java 120.0 2005/05/07 06:58:51 builder noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");

public PrinterLOVVOImpl() {}


public void
initQuery(String conProgramId,String applId, String userPrintStyle,String printStyle)
{
	try {
          // Clearing old binds first. The print style fills positions 3 and 4 and the user print
          // style position 2. A non-numeric id throws, is caught below, and is passed to the caller.
          setWhereClauseParams(null);
          setWhereClauseParam(0,new oracle.jbo.domain.Number(conProgramId));
          setWhereClauseParam(1,new oracle.jbo.domain.Number(applId));
          setWhereClauseParam(2,userPrintStyle);
          setWhereClauseParam(3,printStyle);
          setWhereClauseParam(4,printStyle);
          executeQuery();
        } 
    catch (Exception e) { throw new oracle.jbo.JboException(e); }	
}
}
