package oracle.xdo.servlet.init;

import weblogic.application.ApplicationLifecycleEvent;
import weblogic.application.ApplicationLifecycleListener;

/**
 * This ApplicationLifecycleListener is used to initialize the application
 * if an InitializationException happens to occur during the regular application
 * deployment.  See ReInitializeService interface for more details.
 */
public class ReInitializeServiceLifecycleListener 
    extends ApplicationLifecycleListener {
    /** Creates a new instance of ReInitializeServiceLifecycleListener */
    public ReInitializeServiceLifecycleListener() {
        
    }
    
    public void preStart(ApplicationLifecycleEvent evt) {
    }
    
    /**
     * Starts the thread that reinitializes the application if needed.
     */
    public void postStart(ApplicationLifecycleEvent evt) {
      // The polling runs on its own thread so postStart returns at once instead of blocking
      // deployment for up to ten minutes.
      Thread thread = new Thread(new ReInitializeServiceThread());    
      thread.start();
    }
    
    public void preStop(ApplicationLifecycleEvent evt) {
    }
    
    public void postStop(ApplicationLifecycleEvent evt) {
    }
}
