package oracle.xdo.servlet.init;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;

/**
 * This class is used to reinitialize servlets if the system is not
 * sufficiently initialized.  See ReInitializeService interface for more
 * details.
 * <p>
 * We are leaving the class package level so that it can be accessed only
 * through the interface.
 */
class ReInitializeServiceImpl implements ReInitializeService {

  /**
   * Keyed by class name, so only one instance per servlet class is kept and a later add replaces
   * an earlier one. Insertion order is the order in which reinit calls init(). The map also serves
   * as the lock for reinit, add and remove.
   */
  private Map<String, HttpServlet> map = Collections.synchronizedMap(new LinkedHashMap<String, HttpServlet>());
  private boolean isReinit = false;
  
  ReInitializeServiceImpl() {
    
  }
  
  /**
   * This method reinitializes any servlets that are on the listener.
   */
  public void reinit() {

    //if the app deployment has not been completed, then call the 
    //init methods;
    if (GlobalContext.isInitilized() == false) {

      // only 1 thread should re initialize the application
      synchronized (map) {
      
        // in case another thread has initialized while this thread is waiting
        if (!GlobalContext.isInitilized()) {
          setReinitializing(true);
          try {
            
            for (Map.Entry<String, HttpServlet> entry : map.entrySet()) {
  
              HttpServlet servlet = entry.getValue();
              // A failure in one servlet is logged and the remaining servlets are still
              // initialized.
              try {
          
                if(Logger.isEnabled(2)) {
                      Logger.log(this, "Initializing " + entry.getKey(), 2);
                  }
                servlet.init();
              }
              catch (Exception e) {
                Logger.log(this, "Exception caught from "
                  + entry.getKey(), Logger.EXCEPTION);
                Logger.log(this, e, Logger.EXCEPTION);
              }
            }
          } finally {
            // Cleared in finally so the flag cannot stay set if the loop throws.
            setReinitializing(false);
          }
        }
      }
    }
  }
  
  public void add(HttpServlet servlet) {

    // Servlets registered after initialization has completed are not tracked.
    if (servlet != null &&
        GlobalContext.isInitilized() == false) {
    
      //get the qualified classname
      String name = servlet.getClass().getName();
      
      //add this servlet to the map.
      synchronized (map) {
        map.put(name, servlet);
      }
    }
    
  }
  
  public void remove(HttpServlet servlet) {
    
    if (servlet != null) {
      //get the qualified classname
      String name = servlet.getClass().getName();
      
      //remove the servlet from the map
      synchronized (map) {
        map.remove(name);
      }
      
    }
  }
  
  /**
   * Guarded by this rather than by the map, so isReinitializing can be read while reinit holds the
   * map lock.
   */
  private void setReinitializing(boolean value) {
    synchronized (this) {
      this.isReinit = value;
    }
  }
  
  public boolean isReinitializing() {
    synchronized (this) {
      return this.isReinit;
    }
  }
}
