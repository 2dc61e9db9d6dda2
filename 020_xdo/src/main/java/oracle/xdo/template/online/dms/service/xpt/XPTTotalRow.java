package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.template.online.dms.api.internal.FieldTemplate;

/**
 * The total row of a component, or of one group level of it: one aggregate field per cell, and
 * the fields among them that compute a formula.
 */
public class XPTTotalRow
{
  private List<XPTAggregateField> mAggregateFields = new ArrayList<XPTAggregateField>();
  private List<FieldTemplate> mFieldTemplates = new ArrayList<FieldTemplate>();

  public void add(XPTAggregateField field)
  {
    mAggregateFields.add(field);
  }

  public void addFieldTemplate(XPTAggregateField field)
  {
    mFieldTemplates.add(field);
  }

  public List<XPTAggregateField> getAggregateFields()
  {
    return mAggregateFields;
  }

  /**
   * The cell at the given position, or null past the last cell.
   */
  public XPTAggregateField getAggregateField(int index)
  {
    return index >= 0 && index < mAggregateFields.size() ? mAggregateFields.get(index) : null;
  }

  public List<FieldTemplate> geFieldTemplates()
  {
    return mFieldTemplates;
  }
}
