package oracle.apps.fnd.util;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An applet stub that forwards its calls to a base applet or stub,
 * with parameters that can be overridden locally.
 */

public class ForwardingStub implements AppletStub
{
  public final static String RCS_ID = 
   "$Header: ForwardingStub.java 120.0 2005/05/07 11:19:52 appldev ship $";
  public final static boolean RCS_ID_RECORDED = 
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  //
  // Member variables.
  //
    
  private Applet    m_baseApplet;
  private Hashtable m_params;
  /**
   * Which of m_baseApplet and m_baseAppletStub is set depends on the constructor used. When the
   * applet is set it takes precedence in every forwarding method.
   */
  private AppletStub m_baseAppletStub;

  //
  // Constructs a stub that forwards to the given applet stub.
  //
  
  public ForwardingStub(AppletStub base)
  {
    m_baseAppletStub = base;
    m_params     = new Hashtable();
  }

  //
  // Constructs a stub that forwards to the given applet.
  //

  public ForwardingStub(Applet base)
  {
    m_baseApplet = base;
    m_params     = new Hashtable();
  }

  //
  // Clears all the parameters in the applet stub.
  //
  
  public synchronized void clearParameters()
  {
    m_params.clear();
  }

  //
  // Sets a parameter into the applet that the applet can get through
  // the stub.
  //
  
  public synchronized void setParameter(String name,
                                        String value)
  {
    // Null names are ignored, since Hashtable rejects null keys.
    if (name == null) 
    {
      return;
    }
    if (m_params.containsKey(name))
    {
      m_params.remove(name);
    }
    // A null value is stored as "" so the local entry still hides the base parameter instead of
    // falling through to it.
    String theValue = ( (value == null) ? "" : value);
    m_params.put(name, theValue);
  }

  /**
   * Resize requests are ignored and never reach the base.
   */
  public void appletResize(int width,
                           int height)
  {
    // Do nothing.
  }
  
  public AppletContext getAppletContext()
  {
    if (m_baseApplet != null)
      return getBaseApplet().getAppletContext();
    else 
      return getBaseAppletStub().getAppletContext();
  }
  
  public URL getCodeBase()
  {
    if (m_baseApplet != null)
       return getBaseApplet().getCodeBase();
    else
      return getBaseAppletStub().getCodeBase();
  }
  
  public URL getDocumentBase()
  {
    if (m_baseApplet != null)
      return getBaseApplet().getDocumentBase();
    else
      return getBaseAppletStub().getDocumentBase();
  }
      
  public String getParameter(String name)
  {
    String retval = null;
    retval = (String)(m_params.get(name));
    // Only names with no local entry are looked up on the base applet or stub.
    if (retval == null)
    {
      if (m_baseApplet != null)
        retval = getBaseApplet().getParameter(name);
      else 
        retval = getBaseAppletStub().getParameter(name);
    }
    
    return retval;
  }
  

  public boolean isActive()
  {
    if (m_baseApplet != null)
      return getBaseApplet().isActive();
    else
      return getBaseAppletStub().isActive();
  }
  
  private AppletStub getBaseAppletStub()
  {
    return m_baseAppletStub;
  }

  private Applet getBaseApplet()
  {
    return m_baseApplet;
  }
}
