package oracle.xdo.servlet.init;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;

/*
 * This class is used to ensure that the application has been initialized.
 */
public class InitCheckingFilter implements Filter {
    
    /** Creates a new instance of InitCheckingFilter */
    public InitCheckingFilter() {
    }
    
    public void init(FilterConfig filterConfig) throws ServletException { }
    
    /**
     * Runs on every request. When initialization is missing, reinit runs on this request's thread
     * before the chain continues. The request is passed on even if reinit did not succeed.
     */
    public void doFilter(ServletRequest request,
                         ServletResponse response,
                         FilterChain chain) throws IOException, ServletException {
        
        //try to get global context which is ONLY initialized in the initialization methods
        if (GlobalContext.isInitilized() == false) {
        
          //if not, reinitialize the application
          if(Logger.isEnabled(2)) {
            Logger.log(this, "Application not yet initialize", 2);
            Logger.log(this, "Re-initialization start", 2);
          }
       
          // reinit serializes callers and rechecks the initialized flag, so concurrent first
          // requests do not initialize the servlets twice.
          ReInitializeService service = 
              ReInitializeServiceFactory.getInstance().getService();
          service.reinit();
          
          if(Logger.isEnabled(2)) {
            Logger.log(this, "Re-initialization completed", 2);
          }
        
        }
        
        //pass to the chain
        chain.doFilter(request, response);
    }
    
    public void destroy() {
        
        //empty destroy for now
    } 
    
}
