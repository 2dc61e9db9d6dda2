package oracle.xdo.rdfparser;

import java.util.ArrayList;

import oracle.xdo.rdfparser.io.ReportComponent;

/**
 * One row of components: those that lie beside each other, from left to right.
 */
public class SortHelper {

  private ArrayList<ReportComponent> rc = new ArrayList<ReportComponent>();

  public ArrayList<ReportComponent> getRc() {
    return rc;
  }
}
