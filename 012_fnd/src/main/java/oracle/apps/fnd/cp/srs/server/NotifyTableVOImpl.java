/*
 * Adds one in-memory notification row per call with a name, a display name, the three flags passed
 * for normal, warning and error, and a select flag.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class NotifyTableVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: NotifyTableVOImpl.java 120.2 2008/01/15 07:21:28 cuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

public void insertData(String name,String displayName,String  sFlag,String wFlag,String fFlag)
{
      // Fetch size 0 stops database fetching, so only inserted rows are shown.
      if(this.getMaxFetchSize()!=0)
           this.setMaxFetchSize(0);
            OAViewRowImpl notifyRow = (OAViewRowImpl)createRow();                                                        
            notifyRow.setAttribute("Name", name);
            notifyRow.setAttribute("Displayname", displayName);
            notifyRow.setAttribute("Normal", sFlag);
            notifyRow.setAttribute("Warning", wFlag);
            notifyRow.setAttribute("Error", fFlag);
            // Each row starts selected; the caller cannot choose otherwise.
            notifyRow.setAttribute("Selectflag", "Y");            
            insertRow(notifyRow);                                      
}

}
