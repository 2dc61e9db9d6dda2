/*
 * A mutable holder: the request is fixed by the constructor, and every other field starts as null,
 * false or 0 until its setter is called. Getters return the stored references themselves, so a
 * caller that changes a returned array or map changes this context too. getFilterString is the
 * only member that computes a value, pairing the filter paths and values by position.
 */
package oracle.xdo.online;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.common.util.BiMap;

/**
 * What identifies the cached data of a report in the online viewer and designer: the report, the
 * layout whose query is run, the data types, filters and request parameters, and how the data
 * is to be read; and what running the query gave back (converted layout and types, parameters).
 */
public class DataCacheContext
{
  private final HttpServletRequest mRequest;
  private String mReportPath = null;
  private String mLayoutXml = null;
  private String mConvertedLayoutXml = null;
  private Map<String, String> mDataTypeMap = null;
  private Map<String, String> mConvertedDataTypeMap = null;
  /**
   * DataContainerManager builds its container key from this id, and its clear method drops only
   * containers whose key starts with this id followed by "$". DataTypeCacheContext.createInstance
   * also copies it, along with the request, locale, report path and time zone.
   */
  private String mTransactionId = null;
  private Locale mLocale = null;
  private String mQueryString = null;
  private String mQueryHash = null;
  private String mTimeZoneId = null;
  /**
   * Index i here pairs with index i of mFilterValues, but nothing keeps the two arrays the same
   * length.
   */
  private String[] mFilterPaths = null;
  private String[] mFilterValues = null;
  private boolean mUseSemanticLayer = false;
  private boolean mRepublish = false;
  private boolean mUseBinaryData = false;
  private boolean mUseSampleData = false;
  private boolean mUseEmptyDataIfErrors = false;
  /**
   * Stays 0 unless setMaxNumberOfRows is called.
   */
  private int mMaxNumberOfRows = 0;
  private BiMap<String, String> mPathMap = null;
  private List mParameters = null;

  public DataCacheContext(HttpServletRequest request)
  {
    mRequest = request;
  }

  public HttpServletRequest getServletRequest()
  {
    return mRequest;
  }

  public String getReportPath()
  {
    return mReportPath;
  }

  public void setReportPath(String reportPath)
  {
    mReportPath = reportPath;
  }

  public String getLayoutXml()
  {
    return mLayoutXml;
  }

  public void setLayoutXml(String layoutXml)
  {
    mLayoutXml = layoutXml;
  }

  public String getConvertedLayoutXml()
  {
    return mConvertedLayoutXml;
  }

  public void setConvertedLayoutXml(String layoutXml)
  {
    mConvertedLayoutXml = layoutXml;
  }

  public Map<String, String> getDataTypeMap()
  {
    return mDataTypeMap;
  }

  public void setDataTypeMap(Map<String, String> dataTypeMap)
  {
    mDataTypeMap = dataTypeMap;
  }

  public Map<String, String> getConvertedDataTypeMap()
  {
    return mConvertedDataTypeMap;
  }

  public void setConvertedDataTypeMap(Map<String, String> dataTypeMap)
  {
    mConvertedDataTypeMap = dataTypeMap;
  }

  public String getTransactionId()
  {
    return mTransactionId;
  }

  public void setTransactionId(String id)
  {
    mTransactionId = id;
  }

  public Locale getLocale()
  {
    return mLocale;
  }

  public void setLocale(Locale locale)
  {
    mLocale = locale;
  }

  /** The report's parameters as a URL query string ("name=value&..."). */
  public String getQueryString()
  {
    return mQueryString;
  }

  public void setQueryString(String queryString)
  {
    mQueryString = queryString;
  }

  public String getQueryHash()
  {
    return mQueryHash;
  }

  public void setQueryHash(String hash)
  {
    mQueryHash = hash;
  }

  public String getTimeZoneId()
  {
    return mTimeZoneId;
  }

  public void setTimeZoneId(String id)
  {
    mTimeZoneId = id;
  }

  public String[] getFilterPaths()
  {
    return mFilterPaths;
  }

  public void setFilterPaths(String[] paths)
  {
    mFilterPaths = paths;
  }

  public String[] getFilterValues()
  {
    return mFilterValues;
  }

  public void setFilterValues(String[] values)
  {
    mFilterValues = values;
  }

  /** The filters as "path=value" pairs joined by "&", "" without filters. */
  public String getFilterString()
  {
    StringBuilder sb = new StringBuilder();
    // The null check is part of the loop condition, so a null or empty paths array gives an empty
    // string.
    for (int i = 0; mFilterPaths != null && i < mFilterPaths.length; i++)
    {
      // Only the first pair has no leading "&". A missing value, whether the values array is null
      // or too short, takes the String branch of the ternary as null and is written as the text
      // "null". For example, paths {"a","b"} with values {"1"} give "a=1&b=null". Paths and values
      // are appended with no encoding.
      sb.append(i == 0 ? "" : "&").append(mFilterPaths[i]).append('=')
        .append(mFilterValues != null && i < mFilterValues.length ? mFilterValues[i] : null);
    }
    return sb.toString();
  }

  public void setUseSemanticLayer(boolean use)
  {
    mUseSemanticLayer = use;
  }

  public boolean isRepublish()
  {
    return mRepublish;
  }

  public void setRepublish(boolean republish)
  {
    mRepublish = republish;
  }

  /**
   * DataContainerManager ends its container key with "bin" or "xml" depending on this flag. The
   * same cached data file read in each form therefore gets a separate container.
   */
  public boolean useBinaryData()
  {
    return mUseBinaryData;
  }

  public void setUseBinaryData(boolean use)
  {
    mUseBinaryData = use;
  }

  public boolean useSampleData()
  {
    return mUseSampleData;
  }

  public void setUseSampleData(boolean use)
  {
    mUseSampleData = use;
  }

  public boolean useEmptyDataIfErrors()
  {
    return mUseEmptyDataIfErrors;
  }

  public void setUseEmptyDataIfErrors(boolean use)
  {
    mUseEmptyDataIfErrors = use;
  }

  public int getMaxNumberOfRows()
  {
    return mMaxNumberOfRows;
  }

  public void setMaxNumberOfRows(int rows)
  {
    mMaxNumberOfRows = rows;
  }

  public BiMap<String, String> getPathMap()
  {
    return mPathMap;
  }

  public void setPathMap(BiMap<String, String> pathMap)
  {
    mPathMap = pathMap;
  }

  /** The data model's parameters, as running the query gave them. */
  public List getParameters()
  {
    return mParameters;
  }

  public void setParameters(List parameters)
  {
    mParameters = parameters;
  }
}
