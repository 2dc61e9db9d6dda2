/*
 * Declares a template for a field built from several data and formula fields. Field templates are
 * added one at a time and read back split into data fields and formula fields. The template also
 * carries conditional formatting, style attributes and data aggregators keyed by integer.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import java.util.Map;

import oracle.xdo.template.online.dms.common.internal.DataAggregator;
import oracle.xdo.template.online.dms.service.xpt.XPTConditionalFormatting;

/**
 * A field made of several data fields and formulas, shown together.
 */
public interface CompositeFieldTemplate extends ComponentTemplate
{
  public XPTConditionalFormatting getConditionalFormatting();
  public Map<Integer, DataAggregator> getDataAggregatorMap();
  public void addUsedField(String fieldPath);
  public boolean isComponent();
  public void addFieldTemplate(FieldTemplate fieldTemplate);
  public Map<String, String> getStyleAttributes();
  public List<FieldTemplate> getDataFields();
  public List<FieldTemplate> getFormulaFields();
}
