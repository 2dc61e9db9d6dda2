package oracle.xdo.servlet.init;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;

/**
 * This is the thread that is responsible for initializing BIP if something
 * goes wrong during the regular deployment.  See the ReInitializeService
 * interface for more details.
 */
public class ReInitializeServiceThread implements Runnable {
  
  /** Creates a new instance of ReInitializeServiceThread */
  public ReInitializeServiceThread() {
      
  }
  
  public void run() {

    //Check periodically until 10 minutes
    int totalWaitTime = 600 * 1000;
    // Polls every 10 seconds for at most 600 seconds, which is at most 60 reinit attempts.
    int sleepTime = 10 * 1000;
    int waitTime = 0;

    while (GlobalContext.isInitilized() == false && 
        waitTime < totalWaitTime) {

      try {
        // Sleeps before each attempt, so the first reinit happens about 10 seconds after start.
        Thread.sleep(sleepTime);
        Logger.log(this, "Waiting to reinitialize services", 2);
      } catch (InterruptedException e) {
        e.printStackTrace();
        Thread.currentThread().interrupt();
        break;
      }
      
      // An interrupted sleep ends the loop, so each counted interval is a full sleep.
      waitTime = waitTime + sleepTime;
      //reinitialize the servlets.
      ReInitializeService service = 
          ReInitializeServiceFactory.getInstance().getService();
      service.reinit();
    }
    
    //log a message if after 10 minutes the initialization was not 
    //successful.
    if (GlobalContext.isInitilized() == false) {      
      // Logged at level 2 only.
      Logger.log(this, "Reinitialization failed", 2);
    }
  }

}
