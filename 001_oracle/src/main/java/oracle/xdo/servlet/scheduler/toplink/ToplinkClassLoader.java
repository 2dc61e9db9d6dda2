package oracle.xdo.servlet.scheduler.toplink;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Class loader through which the session loader finds the scheduler's session configuration:
 * resources are looked up in the added search folders first, then through the parent.
 */
public class ToplinkClassLoader extends ClassLoader
{
  private final List<File> mSearchPaths = new ArrayList<File>();

  public ToplinkClassLoader(ClassLoader parent)
  {
    super(parent);
  }

  public synchronized void addSearchPath(String path)
  {
    if (path != null) mSearchPaths.add(new File(path));
  }

  public URL getResource(String name)
  {
    synchronized (this)
    {
      for (File dir : mSearchPaths)
      {
        File f = new File(dir, name);
        if (f.isFile())
        {
          try
          {
            return f.toURI().toURL();
          }
          catch (MalformedURLException ignored) { }
        }
      }
    }
    return super.getResource(name);
  }
}
