package oracle.xdo.template.online.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import oracle.xdo.XDOException;
import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IDataServices;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DMSDateFormatter;
import oracle.xdo.template.online.dms.common.internal.DMSNumberFormatter;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.mediation.ServiceMediator;
import oracle.xdo.template.online.dms.service.render.LOVsRenderer;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Renders one component of an online layout (a table, the list of values of a table column, the
 * values of a data field, a data field, a crosstab or a chart) over the data of a DataContainer
 * as the XML the interactive viewer and the designer read. The layout holds the component's
 * template.
 */
public class ComponentRenderer
{
  public enum Type { TABLE, TABLE_FILTER, LIST, DATA_FIELD, CROSSTAB, CHART }

  /**
   * ENGINE2: the container holds loaded data services (the binary data model); XSLT: it holds the
   * data as an XML document, which is read into data services first.
   */
  public enum EngineType { ENGINE2, XSLT }

  private final Type mType;
  private EngineType mEngineType = EngineType.ENGINE2;
  private String mCacheKey = null;
  private DataContainer mDataContainer = null;
  private Map<String, String> mDataTypeMap = null;
  private String[] mFilterPaths = null;
  private String[] mFilterValues = null;
  private InputStream mLayout = null;
  private Locale mLocale = null;
  private int mMaxValue = Integer.MAX_VALUE;
  private String mTimeZoneId = null;
  private String mDataFieldPath = null;
  private String mFormatMask = null;
  private String mFormatStyle = null;
  private String mSortingOrder = null;
  private int mColumnIndex = 0;
  private Map<String, List<String>> mGeneratedLovMap = new HashMap<String, List<String>>();

  public ComponentRenderer(Type type)
  {
    mType = type;
  }

  public void setEngineType(EngineType engineType)
  {
    mEngineType = engineType;
  }

  public void setCacheKey(String cacheKey)
  {
    mCacheKey = cacheKey;
  }

  public void setDataContainer(DataContainer dc)
  {
    mDataContainer = dc;
  }

  public void setDataTypeMap(Map<String, String> dataTypeMap)
  {
    mDataTypeMap = dataTypeMap;
  }

  public void setFilterPath(String[] filterPaths)
  {
    mFilterPaths = filterPaths;
  }

  public void setFilterValue(String[] filterValues)
  {
    mFilterValues = filterValues;
  }

  public void setLayout(InputStream layout)
  {
    mLayout = layout;
  }

  public void setLocale(Locale locale)
  {
    mLocale = locale;
  }

  /** The most rows of a list of values. */
  public void setMaxValue(int maxValue)
  {
    mMaxValue = maxValue;
  }

  public void setTimeZoneId(String timeZoneId)
  {
    mTimeZoneId = timeZoneId;
  }

  public void setDataFieldPath(String dataFieldPath)
  {
    mDataFieldPath = dataFieldPath;
  }

  public void setFormatMask(String formatMask)
  {
    mFormatMask = formatMask;
  }

  public void setFormatStyle(String formatStyle)
  {
    mFormatStyle = formatStyle;
  }

  /** "ascending" or "descending"; any other value keeps the data's order. */
  public void setSortingOrder(String sortingOrder)
  {
    mSortingOrder = sortingOrder;
  }

  /** The table column whose values a TABLE_FILTER renders, from 0. */
  public void setColumnIndex(int columnIndex)
  {
    mColumnIndex = columnIndex;
  }

  /** After a TABLE is rendered: the values of each of its fields, by field. */
  public Map<String, List<String>> getGeneratedLovMap()
  {
    return mGeneratedLovMap;
  }

  /**
   * @throws XDOException with the services' error (a template that binds a field the data does
   *         not have, for one) as its cause
   */
  public void render(OutputStream out) throws XDOException, IOException
  {
    try
    {
      renderComponent(out);
    }
    catch (XDODmsException e)
    {
      throw new XDOException(e.getMessage(), e);
    }
  }

  private void renderComponent(OutputStream out) throws XDODmsException, IOException
  {
    IDataServices ds = getDataServices();
    ComponentService cs;
    switch (mType)
    {
      case TABLE_FILTER:
        cs = ds.acquireTableService(mLayout, mColumnIndex);
        break;
      case LIST:
        cs = ds.acquireListService(mLayout);
        break;
      case DATA_FIELD:
        cs = ds.acquireDataFieldService(mLayout);
        break;
      case CROSSTAB:
        cs = ds.acquireCrosstabService(mLayout);
        break;
      case CHART:
        cs = ds.acquireChartService(mLayout);
        break;
      default:
        cs = ds.acquireTableService(mLayout);
    }
    if (mCacheKey != null)
    {
      cs.setCacheKey(mCacheKey);
    }
    if (mType == Type.LIST)
    {
      renderListOfValues(cs, out);
      return;
    }
    IViewContext vc = mType == Type.TABLE_FILTER ?
      cs.createViewContext(mLocale, mTimeZoneId, mMaxValue) :
      cs.createViewContext(mLocale, mTimeZoneId, (List<String>)null);
    cs.createRenderer().render(out, vc);
    if (mType == Type.TABLE)
    {
      for (String fieldID : cs.getFieldIDs())
      {
        IDataFieldView idfv = vc.getDataFieldView(fieldID);
        if (idfv != null)
        {
          mGeneratedLovMap.put(fieldID, new ArrayList<String>(idfv.getListOfValues()));
        }
      }
    }
  }

  /**
   * The values of the selector's field, formatted with the mask, sorted, restricted by the filters
   * and cut at the most rows.
   */
  private void renderListOfValues(ComponentService cs, OutputStream out) throws XDODmsException
  {
    IViewContext vc = cs.createViewContext(mLocale, mTimeZoneId, (List<String>)null);
    String fieldID = cs.getFieldIDs().get(0);
    IDataFieldView idfv = vc.getDataFieldView(fieldID);
    if (idfv == null)
    {
      throw new XDODmsException("Requested field " + (mDataFieldPath != null ? mDataFieldPath : fieldID)
                                + " is not found in BusinessView!");
    }
    DataFormatter df = null;
    IData.TYPE type = cs.getBusinessContext().getFieldType(fieldID);
    if (mFormatMask != null && type == IData.TYPE.DATE)
    {
      df = new DMSDateFormatter(mFormatMask, mFormatStyle, mLocale,
                                mTimeZoneId == null ? null : TimeZone.getTimeZone(mTimeZoneId));
    }
    else if (mFormatMask != null && (type == IData.TYPE.DOUBLE || type == IData.TYPE.INTEGER || type == IData.TYPE.LONG))
    {
      df = new DMSNumberFormatter(mFormatMask, mFormatStyle, mLocale);
    }
    LOVsRenderer lov = new LOVsRenderer(cs.getBusinessContext(), idfv, df);
    lov.sort("descending".equalsIgnoreCase(mSortingOrder) ? IData.SORT_ORDER.DESCENDING :
             "ascending".equalsIgnoreCase(mSortingOrder) ? IData.SORT_ORDER.ASCENDING : IData.SORT_ORDER.NONE);
    lov.render(out, mFilterPaths, mFilterValues, mMaxValue);
  }

  private IDataServices getDataServices() throws XDODmsException, IOException
  {
    Object data = mDataContainer == null ? null : mDataContainer.getData();
    if (mEngineType == EngineType.ENGINE2 && data instanceof IDataServices)
    {
      return (IDataServices)data;
    }
    if (!(data instanceof XMLDocument))
    {
      throw new XDODmsException("No data to render the " + mType + " over");
    }
    File file = File.createTempFile("xdo", ".xml");
    file.deleteOnExit();
    OutputStream os = new FileOutputStream(file);
    try
    {
      ((XMLDocument)data).print(os);
    }
    finally
    {
      os.close();
    }
    IDataServices ds = ServiceMediator.instance().createDataServices(
      ServiceMediator.instance().createDataSetContext(file, mDataTypeMap, mLocale, mTimeZoneId));
    ds.loadData();
    return ds;
  }
}
