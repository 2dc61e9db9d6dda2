package oracle.xdo.rdfparser;

import oracle.xdo.rdfparser.io.Layout;
import oracle.xdo.rdfparser.io.Section;

/**
 * Reads the sections of a report layout.
 */
public class LayoutHandler {

  /**
   * The section named "main", or null when there is none.
   */
  public static Section getMainSection(Layout rdfLayout) {
    for (Section section : rdfLayout.getSection()) {
      if ("main".equals(section.getName()))
        return section;
    }
    return null;
  }
}
