/*
 * A sample service thread that only writes to CPLog: init() sends the log to standard output, then
 * mainLoop() logs a testing or suspended line every 30 seconds until the inherited _shutdown flag
 * is true, while the handle methods just log each control message.
 */
package oracle.apps.fnd.cp.gsf;

import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

/*******************************************************************************
 * A test of extending BaseServiceThread
 ******************************************************************************/
public class TestServiceThread extends BaseServiceThread {
  public static final String RCS_ID =
    "$Header: TestServiceThread.java 120.0 2005/05/07 07:03:48 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsf");  
    
  public TestServiceThread() {
  }
  
  /**
   * Fills the inherited id and properties fields, which the no-argument constructor leaves unset.
   */
  public TestServiceThread(String id, Properties props) {
    _id    = id;
    _props = props;      
  }

  protected void handleShutdown() {
    CPLog.log("Received shutdown message");
  }
  
  protected void handleSuspend() {
    CPLog.log("Received suspend message");        
  }
  
  protected void handleResume() {
    CPLog.log("Received resume message");  
  }

  protected void init() {
    CPLog.init(System.out, 1);
    CPLog.log("Starting TestServiceThread");
  }
    
  protected void mainLoop() {
    CPLog.log("Starting up...");
    while(!_shutdown) {
      if(!_suspend) {
        CPLog.log("Testing...");       
      } else {       
        CPLog.log("Suspended...");
      }
      // An interrupt only ends the sleep early; otherwise a shutdown can take up to 30 seconds to
      // be noticed.
      try { Thread.sleep(30 * 1000); } catch (InterruptedException x) {}
    }
    CPLog.log("Exiting");       
  }  

}
