package oracle.xdo.servlet.init;

import javax.servlet.http.HttpServlet;

/**
 * An interface which is used to make sure applications are initialized.
 * Given the fact that the startup service etc. cannot load in a certain
 * order (any startup class which extends ApplicationLifecycleListener can be
 * the first) - then there is no guarantee which classes will be initialized
 * first.  It is theoretically possible that some servlets may load before
 * the initialization method is called from the startup class.  Therefore
 * any servlet that wants to make sure an initialization method has loaded
 * must implement a method in the servlet's service method that does the 
 * following:
 * -checks GlobalContext.isInitialized()
 * -if not, then call ReInitializeServiceImpl.reinit()
 * -continue on.
 * <p>
 * This interface should be implemented as a singleton.
 */
public interface ReInitializeService {

  /**
   * This method reinitializes any servlets
   */
  public void reinit();
  
  /**
   * Returns true if reinitialization has started.
   */
  public boolean isReinitializing();
  
  /**
   * This method adds the servlet to a map.
   */
  public void add(HttpServlet servlet);
  
  /**
   * This method removes the servlet from a map.
   */
  public void remove(HttpServlet servlet);
  
}
