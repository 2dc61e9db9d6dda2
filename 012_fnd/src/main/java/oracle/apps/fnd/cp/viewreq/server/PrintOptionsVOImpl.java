/*
 * Holds print options entered in memory. insertData adds one row with printer, style and copies,
 * all kept as strings, after turning off database fetching so the view object never queries rows
 * of its own.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class PrintOptionsVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: PrintOptionsVOImpl.java 120.1 2005/12/02 05:56:00 devtwo noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
    
public PrintOptionsVOImpl() {}

public void
insertData(String printer,String style,String copies)
{
     if (getMaxFetchSize() != 0)
        setMaxFetchSize(0);
        // Each call adds a further row; rows from earlier calls are not removed.
        OAViewRowImpl progRow = (OAViewRowImpl)createRow();
   
        progRow.setAttribute("Printer",  printer);
        progRow.setAttribute("Style",    style);
        progRow.setAttribute("Copies",   copies);
        insertRow(progRow);
} // end insertData
}
