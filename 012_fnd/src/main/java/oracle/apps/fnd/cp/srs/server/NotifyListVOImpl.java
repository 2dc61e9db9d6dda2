/*
 * Keeps an in-memory list of user names, one row per name. The array form adds a row for each
 * element in order. The single-name form moves past the last row first, so the name is appended at
 * the end.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class NotifyListVOImpl extends OAPlsqlViewObjectImpl
{
  public static final String RCS_ID="$Header: NotifyListVOImpl.java 120.0 2005/05/07 06:54:54 euser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

public void insertData(String[] pUserName)
{
      // Fetch size 0 stops database fetching, so the list holds only inserted rows.
      if(this.getMaxFetchSize()!=0)
           this.setMaxFetchSize(0);
      // An empty array adds no rows.
      for(int i=0;i<pUserName.length;i++)
      {
            OAViewRowImpl progRow = (OAViewRowImpl)createRow();                                                        
            progRow.setAttribute("UserName", pUserName[i]);                                        
            insertRow(progRow);              
      }
}

public void insertData(String pUserName)
{
      if(this.getMaxFetchSize()!=0)
           this.setMaxFetchSize(0);
            OAViewRowImpl progRow = (OAViewRowImpl)createRow();                                                        
            progRow.setAttribute("UserName", pUserName);  
            last();
            next();                                      
            insertRow(progRow);                  
}

}
