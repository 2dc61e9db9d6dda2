package oracle.xdo.rdfparser;

import oracle.xdo.rdfparser.io.Layout;
import oracle.xdo.rdfparser.io.Report;

/**
 * Reads the parts of a report definition.
 */
public class ReportHandler {

  public static Layout getLayout(Report rdfRep) {
    return rdfRep.getLayout();
  }
}
