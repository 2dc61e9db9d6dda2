/*
 * Maps each listing order to one comparator of BipObjects and chains several orders into a single
 * comparator. getComparator is the entry point, and the private comparator method picks the
 * comparator for one constant.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.Comparator;

/**
 * Orders of catalog listings.
 */
public enum Sort
{
  AbsolutePath,
  AbsolutePathDesc,
  Filename,
  FilenameDesc,
  ResourceType,
  ResourceTypeDesc,
  ResourceSubType,
  ResourceSubTypeDesc,
  LastModifiedDate,
  LastModifiedDateDesc;

  /**
   * The comparator of the orders, the first deciding and the next ones
   * breaking its ties; by file name when no order is given.
   */
  public static Comparator<BipObject> getComparator(final Sort[] sorts)
  {
    // When no order is given, the plain file-name order is used, not a comparator that calls every
    // pair equal.
    if (sorts == null || sorts.length == 0)
      return BipObjectComparator.FILENAME;
    return new Comparator<BipObject>()
    {
      public int compare(BipObject o1, BipObject o2)
      {
        for (Sort s : sorts)
        {
          // Null entries are skipped, so {null, Filename} sorts as Filename alone, and an array
          // holding only nulls ties every pair at 0.
          if (s == null)
            continue;
          int c = s.comparator().compare(o1, o2);
          if (c != 0)
            return c;
        }
        return 0;
      }
    };
  }

  @SuppressWarnings("unchecked")
  private Comparator<BipObject> comparator()
  {
    switch (this)
    {
      case AbsolutePath:
        return (Comparator<BipObject>)(Comparator<?>)BipObjectComparator.ABSOLUTE_PATH;
      case AbsolutePathDesc:
        return (Comparator<BipObject>)(Comparator<?>)BipObjectComparator.ABSOLUTE_PATH_DESC;
      case Filename:
        return BipObjectComparator.FILENAME;
      case FilenameDesc:
        return BipObjectComparator.FILENAME_DESC;
      case ResourceType:
        return BipObjectComparator.RESOURCE_TYPE;
      case ResourceTypeDesc:
        return BipObjectComparator.RESOURCE_TYPE_DESC;
      case ResourceSubType:
        return BipObjectComparator.RESOURCE_SUB_TYPE;
      case ResourceSubTypeDesc:
        return BipObjectComparator.RESOURCE_SUB_TYPE_DESC;
      case LastModifiedDate:
        return BipObjectComparator.LAST_MODIFIED_DATE;
      // The default branch covers LastModifiedDateDesc, the one constant without its own case.
      default:
        return BipObjectComparator.LAST_MODIFIED_DATE_DESC;
    }
  }
}
