/*
 * Looks up with-member definitions stored as brace-delimited groups in a PropertySheet. One method
 * finds a group by its leading integer; the other tests whether any group names a given dimension
 * member.
 */
package oracle.xdo.xdoaccess;

import com.garsaza.comutil.PropertySheet;

import java.util.StringTokenizer;

/**
 * Implements internal code for with-member methods.
 *
 */
public class WithMemberProcessor {
  /**
   * This will search the MdxPropertySheet file for name index to
   * with-member-dimenstion element.
   *
   */
  public static String getIndexWithMemDimElement(PropertySheet propsheet, int index) {
    String WITHMEMDIM = "MDSelector.WithMemberDimensions";
    String element = "";
    String withmemclause = null;
    StringTokenizer withMemDimTokenizer = null;
    StringTokenizer elementTokenizer = null;

    int element_index = 0;
    String element_dimprop = "";

    withmemclause = propsheet.getProperty(WITHMEMDIM);

    if (withmemclause != null) {
      // Splitting on both braces makes each group's contents one token, so {0,"Geo"}{1,"Time"}
      // yields 0,"Geo" and 1,"Time".
      withMemDimTokenizer = new StringTokenizer(withmemclause, "{}");
    }
    else {
      return null;
    }

    while (withMemDimTokenizer.hasMoreTokens()) {
      element = withMemDimTokenizer.nextToken();
      elementTokenizer = new StringTokenizer(element, "\",");
      // Quotes and commas are stripped only to read the index; the raw group text is returned, so
      // index 1 returns 1,"Time". A non-numeric first token makes parseInt throw
      // NumberFormatException.
      element_index = Integer.parseInt(elementTokenizer.nextToken());

      if (index == element_index) {
        return element;
      }
    }

    return null;
  }

  /**
   * This will search the MdxPropertySheet for the dimension property
   * attribute to with-member definition.
   *
   */
  public static boolean checkWithMembers(PropertySheet propsheet, String dimensionMember) {
    String WITHMEMPROP = "MDSelector.WithMember";
    String element = "";
    String withmemclause = null;
    StringTokenizer withPropTokenizer = null;
    StringTokenizer elementTokenizer = null;
    int element_index = 0;
    String element_dimprop = "";
    String element_type = "";

    withmemclause = propsheet.getProperty(WITHMEMPROP);

    if (withmemclause != null) {
      withPropTokenizer = new StringTokenizer(withmemclause, "{}");
    }
    else {
      return false;
    }

    while (withPropTokenizer.hasMoreTokens()) {
      element = withPropTokenizer.nextToken();
      elementTokenizer = new StringTokenizer(element, ",");
      element_type = elementTokenizer.nextToken();
      // Each group needs type, integer index and dimension property, or nextToken or parseInt
      // throws. Only the third field is compared, ignoring case, so {CALC,0,Sales} matches sales.
      element_index = Integer.parseInt(elementTokenizer.nextToken());
      element_dimprop = elementTokenizer.nextToken();

      if (dimensionMember.equalsIgnoreCase(element_dimprop)) {
        return true;
      }
    }

    return false;
  }
}
