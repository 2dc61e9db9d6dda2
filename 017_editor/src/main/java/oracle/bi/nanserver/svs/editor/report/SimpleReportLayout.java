/*
 * Lists four table and chart arrangements for a simple report, each with a fixed English label and
 * a localized label looked up by bundle key.
 */
package oracle.bi.nanserver.svs.editor.report;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.editor.res.JBIPSUICoreBundle;

@ClientModel
public enum SimpleReportLayout {

  TABLE_ABOVE_CHART("Table above Chart"),
  TABLE_BELOW_CHART("Table below Chart"),
  TABLE_LEFT_OF_CHART("Table to left of Chart"),
  TABLE_RIGHT_OF_CHART("Table to right of Chart");
  public final static String ENUM_PREFIX = "REPORT_LAYOUT_ENUM_";
  private final String value;

  private SimpleReportLayout(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
  
  public String getLocDisplayValue() {
    // Builds keys such as REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART, so renaming a constant changes its
    // lookup key.
    return JBIPSUICoreBundle.get(ENUM_PREFIX +name());
  }

}
