/*
 * Supplies shared, stateless comparators for sorting catalog objects by absolute path, file name,
 * resource type, sub type and last-modified date. Each has a descending variant built by
 * Collections.reverseOrder. Package-only locale orderings for translations and templates are also
 * provided.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

final class BipObjectComparator {
  private BipObjectComparator() {}

  public static final Comparator<CatalogObject> ABSOLUTE_PATH =
    new AbsolutePathComparator();
  public static final Comparator<CatalogObject> ABSOLUTE_PATH_DESC =
    Collections.reverseOrder(ABSOLUTE_PATH);

  public static final Comparator<BipObject> FILENAME =
    new FilenameComparator();
  public static final Comparator<BipObject> FILENAME_DESC =
    Collections.reverseOrder(FILENAME);

  public static final Comparator<BipObject> RESOURCE_TYPE =
    new ResourceTypeComparator();
  public static final Comparator<BipObject> RESOURCE_TYPE_DESC =
    Collections.reverseOrder(RESOURCE_TYPE);

  public static final Comparator<BipObject> RESOURCE_SUB_TYPE =
    new ResourceSubTypeComparator();
  public static final Comparator<BipObject> RESOURCE_SUB_TYPE_DESC =
    Collections.reverseOrder(RESOURCE_SUB_TYPE);

  public static final Comparator<BipObject> LAST_MODIFIED_DATE =
    new LastModifiedDateComparator();
  public static final Comparator<BipObject> LAST_MODIFIED_DATE_DESC =
    Collections.reverseOrder(LAST_MODIFIED_DATE);

  static final Comparator<Xliff> XLIFF_LOCALE = new XliffLocaleComparator();
  static final Comparator<Template> TEMPLATE_LOCALE = new TemplateLocaleComparator();

  private static class AbsolutePathComparator
    implements Comparator<CatalogObject> {
    public int compare(CatalogObject o1, CatalogObject o2) {
      // Case-insensitive, so /Reports/a and /reports/A compare equal; a null path throws.
      return o1.getAbsolutePath().compareToIgnoreCase(o2.getAbsolutePath());
    }
  }

  private static class FilenameComparator implements Comparator<BipObject> {
    public int compare(BipObject o1, BipObject o2) {
      return o1.getFilename().compareToIgnoreCase(o2.getFilename());
    }
  }

  private static class ResourceTypeComparator implements Comparator<BipObject> {
    public int compare(BipObject o1, BipObject o2) {
      // Orders by the numeric code from ResourceType.getType; codes 3 and 7 give -4, so the first
      // sorts earlier.
      return o1.getResourceType().getType() - o2.getResourceType().getType();
    }
  }

  private static class ResourceSubTypeComparator
    implements Comparator<BipObject> {
    public int compare(BipObject o1, BipObject o2) {
      return o1.getResourceSubType().getType() -
             o2.getResourceSubType().getType();
    }
  }

  private static class LastModifiedDateComparator
    implements Comparator<BipObject> {
    public int compare(BipObject o1, BipObject o2) {
      // The long difference is folded to -1, 0 or 1 because casting it to int could lose the sign;
      // a difference of 4294967296 would cast to 0.
      long result =
        o1.getLastModifiedDate() - o2.getLastModifiedDate();
      return result > 0 ? 1 :
             result < 0 ? -1 : 0;
    }
  }

  private static class XliffLocaleComparator implements Comparator<Xliff> {
    public int compare(Xliff o1, Xliff o2) {
      // Compares Locale.toString forms ignoring case, so en sorts before en_US; a null locale
      // throws here, unlike in the template comparator.
      return o1.getLocale().toString().compareToIgnoreCase
        (o2.getLocale().toString());
    }
  }

  private static class TemplateLocaleComparator
    implements Comparator<Template> {
    public int compare(Template o1, Template o2) {
      Locale locale1 = o1.getLocale();
      Locale locale2 = o2.getLocale();

      // Templates without a locale sort before all localized ones, and two without a locale
      // compare equal.
      if (locale1 == null && locale2 == null) return 0;
      if (locale1 == null) return -1;
      if (locale2 == null) return 1;

      return locale1.toString().compareToIgnoreCase
        (locale2.toString());
    }
  }
}
