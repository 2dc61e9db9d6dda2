/*
 * When an HTTP session ends, this listener clears the DISCO_SESSION_KEY property on the principal
 * stored in the session under _xdo_principal. Session creation does nothing. A missing principal
 * or an empty key leaves nothing to clear, and any exception while clearing is ignored.
 */
package oracle.xdo.servlet.util.disco;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import oracle.xdo.servlet.security.XDOPrincipal;

public class DiscoHttpSessionListener implements HttpSessionListener  
{  
  public DiscoHttpSessionListener()
  {
  }
  
  public void sessionCreated( HttpSessionEvent se )
  {
    //nothing to do on session creation
  }

  public void sessionDestroyed( HttpSessionEvent se )
  {
    XDOPrincipal userpal = (XDOPrincipal)se.getSession()
        .getAttribute("_xdo_principal");
    if (userpal != null)
    {
      String siblSessionID = userpal
          .getProperty("DISCO_SESSION_KEY");
      if (siblSessionID != null && 
          siblSessionID.length() > 0)
      {
        try {       
          //clear the stored session key
          userpal.setProperty("DISCO_SESSION_KEY", null);
        } catch (Exception e)
        {
          //ignored
        }
      }
    }
  }
}
