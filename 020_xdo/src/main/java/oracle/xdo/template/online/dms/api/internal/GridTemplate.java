package oracle.xdo.template.online.dms.api.internal;

import java.util.List;

/**
 * A component laid out as a grid of row fields, column fields and measures: a chart or a
 * crosstab.
 */
public interface GridTemplate extends ComponentTemplate
{
  public int getRowFieldCount();
  public int getColumnFieldCount();
  public int getMeasureFieldCount();
  public List<String> getRowFieldIDs();
  public List<String> getColumnFieldIDs();
  public List<String> getMeasureFieldIDs();
  public boolean hasTotalColumn();
  public boolean hasSubtotalColumn();
}
