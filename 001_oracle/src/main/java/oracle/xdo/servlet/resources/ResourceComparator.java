package oracle.xdo.servlet.resources;

import java.util.Collections;
import java.util.Comparator;

/**
 * ResourceComparator provides static Comparator for sorting Resources in various order.
 */
public final class ResourceComparator
{
  /**
   * absolute-path
   */
  public static final Comparator<Resource> ABSOLUTE_PATH = new AbsolutePathComparator();
  /**
   * Descending variants only reverse the ascending comparator.
   */
  public static final Comparator<Resource> ABSOLUTE_PATH_DESC =
    Collections.reverseOrder(ABSOLUTE_PATH);

  /**
   * real-path
   */
  public static final Comparator<LOBResource> REAL_PATH = new RealPathComparator();
  public static final Comparator<LOBResource> REAL_PATH_DESC =
    Collections.reverseOrder(REAL_PATH);

  /**
   * resource-type
   */
  public static final Comparator<Resource> RESOURCE_TYPE = new ResourceTypeComparator();
  public static final Comparator<Resource> RESOURCE_TYPE_DESC =
    Collections.reverseOrder(RESOURCE_TYPE);

  /**
   * last-modified
   */
  public static final Comparator<Resource> LAST_MODIFIED = new LastModifiedComparator();
  public static final Comparator<Resource> LAST_MODIFIED_DESC =
    Collections.reverseOrder(LAST_MODIFIED);
  
  /**
   * file-name
   */
  public static final Comparator<Resource> FILE_NAME = new FileNameComparator();
  
  /**
   * ResourceType
   */
  private static class ResourceTypeComparator implements Comparator<Resource>
  {
    public int compare(Resource o1, Resource o2)
    {
      // Both shorts widen to int, so the difference cannot overflow; for example REPORT against
      // STYLE_TEMPLATE gives 2 - 50 = -48.
      return o1.getResourceType() - o2.getResourceType();
    }
  }

  /**
   * Resource absolute path
   */
  private static class AbsolutePathComparator implements Comparator<Resource>
  {
    public int compare(Resource o1, Resource o2)
    {
      // The identity check skips the path lookup. Paths are compared ignoring case, so "/A/b" and
      // "/a/B" compare as 0.
      return (o1 == o2) ? 0 :
        o1.getAbsolutePath().compareToIgnoreCase(o2.getAbsolutePath());
    }
  }

  /**
   * LOBResource real path
   */
  private static class RealPathComparator implements Comparator<LOBResource>
  {
    public int compare(LOBResource o1, LOBResource o2)
    {
      return (o1 == o2) ? 0 :
        o1.getRealPath().compareToIgnoreCase(o2.getRealPath());
    }
  }

  private static class LastModifiedComparator implements Comparator<Resource>
  {
    /**
     * compare resources.
     *
     * @param o1 Resource1
     * @param o2 Resource2
     * @return if (o1 &lt; o2) return value &lt; 0, if (o1 &gt; o2) return value &gt; 0, if (o1 == o2) return value == 0.
     */
    public int compare(Resource o1, Resource o2) {
      if (o1 == o2) {
        return 0;
      }
      long result = o1.lastModified() - o2.lastModified();
      // The long difference is reduced to its sign because casting it to int could lose it: a gap
      // of 4294967296 would cast to 0.
      return (result > 0) ? 1 : (result < 0) ? -1 : 0;
    }
  }
  
  /**
   * file-name
   */
  private static class FileNameComparator implements Comparator<Resource>
  {
    public int compare(Resource o1, Resource o2)
    {
      // Unlike the path comparators, this one is case-sensitive and has no identity shortcut.
      return o1.getFileName().compareTo(o2.getFileName());
    }
  }
}
