package oracle.apps.fnd.tcf.net;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 Defines a TCF Client Connection
*/

public interface ClientConnection 
{
    // RCS id, version info
    final static public String RCS_ID = 
      "$Header: ClientConnection.java 120.0 2005/05/07 11:12:04 appldev ship $";
    final static public boolean RCS_ID_RECORDED = 
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net" );

/**
 Called by the server to send an alert to the client
*/

  public void alertClient(String alert, StringRef response);
}
