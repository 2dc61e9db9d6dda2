package oracle.xdo.online;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * What the data type cache needs to find the business view (the fields and their types) of a
 * report: the report, the user's request, transaction, locale and time zone.
 */
public class DataTypeCacheContext
{
  private HttpServletRequest mRequest = null;
  private String mTransactionId = null;
  private Locale mLocale = null;
  private String mReportPath = null;
  private String mTimeZoneId = null;
  private boolean mUseSavedDataTypesInXpt = true;

  /** A context for the same request, transaction, report, locale and time zone. */
  public static DataTypeCacheContext createInstance(DataCacheContext ctx)
  {
    DataTypeCacheContext cctx = new DataTypeCacheContext();
    cctx.setSerlvetRequest(ctx.getServletRequest());
    cctx.setTransactionId(ctx.getTransactionId());
    cctx.setLocale(ctx.getLocale());
    cctx.setReportPath(ctx.getReportPath());
    cctx.setTimeZoneId(ctx.getTimeZoneId());
    return cctx;
  }

  public void setSerlvetRequest(HttpServletRequest request)
  {
    mRequest = request;
  }

  public HttpServletRequest getServletRequest()
  {
    return mRequest;
  }

  public void setTransactionId(String id)
  {
    mTransactionId = id;
  }

  public String getTransactionId()
  {
    return mTransactionId;
  }

  public void setLocale(Locale locale)
  {
    mLocale = locale;
  }

  public Locale getLocale()
  {
    return mLocale;
  }

  public void setReportPath(String path)
  {
    mReportPath = path;
  }

  public String getReportPath()
  {
    return mReportPath;
  }

  public void setTimeZoneId(String id)
  {
    mTimeZoneId = id;
  }

  public String getTimeZoneId()
  {
    return mTimeZoneId;
  }

  /**
   * Whether the business view saved in the report's default layout template (an xpt) is taken;
   * otherwise, and when that layout is no xpt, it is made from the data model.
   */
  public void setUseSavedDataTypesInXpt(boolean use)
  {
    mUseSavedDataTypesInXpt = use;
  }

  public boolean useSavedDataTypesInXpt()
  {
    return mUseSavedDataTypesInXpt;
  }
}
