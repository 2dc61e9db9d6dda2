package oracle.xdo.servlet.security;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The folders whose access the security context computes, in a fixed order:
 * a mask has one byte per folder, 1 where the folder is granted.
 */
public class SecuredFolderTree
{
  private final List<String> m_folders = new ArrayList<String>();

  /**
   * The folders granted by the allow paths, less those of the deny paths. A
   * path in recursives covers its sub folders too.
   */
  public byte[] getMarks(String[] allows, String[] denies, Collection recursives)
  {
    byte[] mask = new byte[m_folders.size()];
    for (int i = 0; i < mask.length; i++)
    {
      String folder = m_folders.get(i);
      if (covers(allows, folder, recursives) && !covers(denies, folder, recursives))
        mask[i] = 1;
    }
    return mask;
  }

  /**
   * The folders that may be traversed: those granted, and the folders above
   * a granted path.
   */
  public byte[] getTraverseMarks(String[] allows, Collection recursives)
  {
    byte[] mask = new byte[m_folders.size()];
    for (int i = 0; i < mask.length; i++)
    {
      String folder = m_folders.get(i);
      if (covers(allows, folder, recursives))
        mask[i] = 1;
      for (int j = 0; mask[i] == 0 && j < allows.length; j++)
        if (isUnder(allows[j], folder))
          mask[i] = 1;
    }
    return mask;
  }

  private static boolean covers(String[] paths, String folder, Collection recursives)
  {
    for (String path : paths)
    {
      if (path.equals(folder))
        return true;
      if (recursives != null && recursives.contains(path) && isUnder(folder, path))
        return true;
    }
    return false;
  }

  /** Whether path lies below the folder. */
  private static boolean isUnder(String path, String folder)
  {
    String prefix = folder.endsWith("/") ? folder : folder + "/";
    return path.startsWith(prefix);
  }
}
