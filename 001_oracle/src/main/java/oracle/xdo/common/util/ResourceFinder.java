package oracle.xdo.common.util;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Finds files in the directories of the class path (the system property
 * java.class.path as it is at the time of the search).
 */
public class ResourceFinder
{
  /** The paths (directory + separator + name) of the files of that name. */
  public ArrayList<String> findFilesInClassPath(String name)
  {
    ArrayList<String> found = new ArrayList<String>();
    String cp = System.getProperty("java.class.path", "");
    StringTokenizer st = new StringTokenizer(cp, File.pathSeparator);
    while (st.hasMoreTokens())
    {
      String dir = st.nextToken();
      if (new File(dir).isDirectory() && new File(dir, name).isFile())
        found.add(dir + File.separatorChar + name);
    }
    return found;
  }
}
