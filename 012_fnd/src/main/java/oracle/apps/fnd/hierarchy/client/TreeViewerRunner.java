package oracle.apps.fnd.hierarchy.client;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Starts a tree viewer applet as a program: the first argument names the TreeViewer subclass,
 * the others are its applet parameters as name=value (host, port, user, treedata, ...). With no
 * desktop around it, the viewer opens in a frame of its own.
 */
public class TreeViewerRunner implements AppletStub, AppletContext
{
  private Hashtable m_params = new Hashtable();
  private Applet m_applet;

  public static void main(String[] args) throws Exception
  {
    if (args.length == 0)
    {
      System.err.println("usage: TreeViewerRunner <TreeViewer class> [name=value ...]");
      System.exit(2);
    }
    // The browser that hosts the applet keeps the server's session cookie; so does the runner.
    if (java.net.CookieHandler.getDefault() == null)
      java.net.CookieHandler.setDefault(new java.net.CookieManager());
    TreeViewerRunner runner = new TreeViewerRunner();
    for (int i = 1; i < args.length; i++)
    {
      int eq = args[i].indexOf('=');
      if (eq > 0)
        runner.m_params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    runner.m_applet = (Applet) Class.forName(args[0]).newInstance();
    runner.m_applet.setStub(runner);
    runner.m_applet.init();
    runner.m_applet.start();
  }

  // AppletStub

  public boolean isActive()
  {
    return true;
  }

  public URL getDocumentBase()
  {
    return getCodeBase();
  }

  /** The class path's resources stand for the applet's code base. */
  public URL getCodeBase()
  {
    URL base = TreeViewerRunner.class.getResource("/");
    if (base != null)
      return base;
    try
    {
      return new File(".").toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public String getParameter(String name)
  {
    return (String) m_params.get(name);
  }

  public AppletContext getAppletContext()
  {
    return this;
  }

  public void appletResize(int width, int height)
  {
  }

  // AppletContext

  public AudioClip getAudioClip(URL url)
  {
    return null;
  }

  public Image getImage(URL url)
  {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public Applet getApplet(String name)
  {
    return null;
  }

  public Enumeration getApplets()
  {
    Vector applets = new Vector();
    applets.addElement(m_applet);
    return applets.elements();
  }

  /** Opens the page in the desktop's browser where there is one. */
  public void showDocument(URL url)
  {
    showDocument(url, null);
  }

  public void showDocument(URL url, String target)
  {
    try
    {
      if (java.awt.Desktop.isDesktopSupported())
        java.awt.Desktop.getDesktop().browse(url.toURI());
    }
    catch (Exception e)
    {
      System.err.println("Cannot show " + url + ": " + e);
    }
  }

  public void showStatus(String status)
  {
  }

  public void setStream(String key, InputStream stream)
  {
  }

  public InputStream getStream(String key)
  {
    return null;
  }

  public Iterator getStreamKeys()
  {
    return new Vector().iterator();
  }
}
