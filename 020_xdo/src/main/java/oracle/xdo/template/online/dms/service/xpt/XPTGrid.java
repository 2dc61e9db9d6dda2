/*
 * Keeps, for a chart or crosstab, three parallel field categories (rows, columns, measures), each
 * with a count, a list of field IDs and a list of binding infos. updateBindingInfoMap rebuilds all
 * three binding lists from the given field lists, one category at a time. The counts and ID lists
 * are protected fields that the getters return unchanged, so they report whatever has been stored
 * there, or 0 and null before that.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.xdo.template.online.dms.api.internal.GridTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xml.parser.v2.XMLElement;

/**
 * Base of the grid components, charts and crosstabs: the fields of their rows, columns and
 * measures, with their bindings.
 */
public abstract class XPTGrid extends XPTComponent implements GridTemplate
{
  /**
   * Refers to the same set object as IData.SUPPORTED_CSS_KEYS, so both names see one set.
   */
  protected static final Set<String> SUPPORTED_CSS_KEYS = IData.SUPPORTED_CSS_KEYS;

  protected boolean bDebugMode = false;
  protected int mNumRows = 0;
  protected int mNumColumns = 0;
  protected int mNumMeasures = 0;
  /**
   * Null until assigned; the getters return these lists themselves, so callers see the stored list
   * and can change it.
   */
  protected List<String> mRowFieldIDs = null;
  protected List<String> mColumnFieldIDs = null;
  protected List<String> mMeasureFieldIDs = null;
  /**
   * Start empty so the binding lists are non-null even before updateBindingInfoMap runs.
   */
  protected List<BindingInfo> mRowFieldBindingInfoList = new ArrayList<BindingInfo>();
  protected List<BindingInfo> mColumnFieldBindingInfoList = new ArrayList<BindingInfo>();
  protected List<BindingInfo> mMeasureFieldBindingInfoList = new ArrayList<BindingInfo>();

  public XPTGrid(XMLElement xptElement, BusinessContext businessContext)
  {
    super(xptElement, businessContext);
  }

  public XPTGrid(XMLElement xptElement, ReportTemplate report)
  {
    super(xptElement, report);
  }

  /**
   * Registers the bindings of the row, column and measure fields, in that order.
   */
  protected void updateBindingInfoMap(List<? extends XPTDataField> rowFields,
                                      List<? extends XPTDataField> columnFields,
                                      List<? extends XPTDataField> measureFields)
  {
    // Fresh lists replace the old ones instead of being cleared. A null category therefore ends up
    // empty rather than keeping bindings from an earlier call, and a list taken before this call
    // keeps its old contents.
    mRowFieldBindingInfoList = new ArrayList<BindingInfo>();
    mColumnFieldBindingInfoList = new ArrayList<BindingInfo>();
    mMeasureFieldBindingInfoList = new ArrayList<BindingInfo>();
    if (rowFields != null)
    {
      updateBindingInfos(rowFields, mRowFieldBindingInfoList);
    }
    if (columnFields != null)
    {
      updateBindingInfos(columnFields, mColumnFieldBindingInfoList);
    }
    if (measureFields != null)
    {
      updateBindingInfos(measureFields, mMeasureFieldBindingInfoList);
    }
  }

  public int getRowFieldCount()
  {
    return mNumRows;
  }

  public int getColumnFieldCount()
  {
    return mNumColumns;
  }

  public int getMeasureFieldCount()
  {
    return mNumMeasures;
  }

  public List<String> getRowFieldIDs()
  {
    return mRowFieldIDs;
  }

  public List<String> getColumnFieldIDs()
  {
    return mColumnFieldIDs;
  }

  public List<String> getMeasureFieldIDs()
  {
    return mMeasureFieldIDs;
  }

  public boolean hasTotalColumn()
  {
    // The base grid has no total or subtotal column, so both checks return false here.
    return false;
  }

  public boolean hasSubtotalColumn()
  {
    return false;
  }
}
