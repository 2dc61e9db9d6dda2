package oracle.xdo.online;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import oracle.xdo.XDOException;
import oracle.xdo.common.util.BiMap;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ReportHelper;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.dataengine.DataProcessor;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.util.BusinessViewXMLParser;
import oracle.xdo.servlet.util.IOUtil;

/**
 * The business view XML (field paths and types) of a report, kept in the user's session for the
 * transaction, and the data type map read from it.
 */
public class DataTypeCache
{
  static final String CACHE_ID_SUFFIX = "$data-type-cache";
  static final String ENCODING = "UTF-8";

  private DataTypeCache()
  {
  }

  private static String getCacheKey(DataTypeCacheContext cctx)
  {
    return cctx.getTransactionId() + "$" + cctx.getReportPath() + "$" + cctx.useSavedDataTypesInXpt()
           + CACHE_ID_SUFFIX;
  }

  /**
   * The business view: the one saved in the report's default layout when it is an xpt and the
   * context takes saved types, else the descriptive schema of the report's data model.
   */
  public static InputStream getBusinessViewXml(DataTypeCacheContext cctx) throws XDOException
  {
    HttpSession session = cctx.getServletRequest() == null ? null : cctx.getServletRequest().getSession();
    String key = getCacheKey(cctx);
    String xml = session == null ? null : (String)session.getAttribute(key);
    if (xml == null)
    {
      xml = readBusinessViewXml(cctx);
      if (session != null)
      {
        session.setAttribute(key, xml);
      }
    }
    try
    {
      return new ByteArrayInputStream(xml.getBytes(ENCODING));
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }

  private static String readBusinessViewXml(DataTypeCacheContext cctx) throws XDOException
  {
    InputStream is = null;
    try
    {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      LayoutTemplate layout = cctx.useSavedDataTypesInXpt() ?
        ReportRepository.getReport(cctx.getReportPath()).getReportContext().getDefaultTemplate() : null;
      if (layout != null && layout.getFileName() != null && layout.getFileName().endsWith(".xpt"))
      {
        is = ReportHelper.getBusinessViewXML(cctx.getReportPath(), layout.getFileName(), cctx.getLocale());
        IOUtil.readWrite(is, os);
      }
      else
      {
        DataProcessor dp = DataProcessorFactory.getProcessor(cctx.getReportPath(), cctx.getLocale());
        dp.setDataSourceConfig(GlobalContext.getConfigProvider().getDataSourceConfig());
        dp.setOutputType(DataProcessor.OutputType.DESCRIPTIVE_XML_SCHEMA);
        dp.render(os);
      }
      return os.toString(ENCODING);
    }
    catch (XDOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
    finally
    {
      IOUtil.closeInputStream(is);
    }
  }

  /** Field paths to type names, read from the business view. */
  public static Map<String, String> getDataTypeMap(DataTypeCacheContext cctx) throws XDOException
  {
    InputStream is = getBusinessViewXml(cctx);
    try
    {
      return BusinessViewXMLParser.parse(is);
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
    finally
    {
      IOUtil.closeInputStream(is);
    }
  }

  /**
   * The field paths of the business view paired with their names (the last step of the path),
   * under which a filter on the field is passed to the data model as a parameter.
   */
  public static BiMap<String, String> getPathMap(DataTypeCacheContext cctx) throws XDOException
  {
    BiMap<String, String> map = new BiMap<String, String>();
    for (String path : getDataTypeMap(cctx).keySet())
    {
      map.put(path, path.substring(path.lastIndexOf('/') + 1));
    }
    return map;
  }

  /** Forgets the business views kept for the context's transaction. */
  public static void clearCache(DataTypeCacheContext cctx)
  {
    if (cctx.getServletRequest() == null)
    {
      return;
    }
    HttpSession session = cctx.getServletRequest().getSession();
    String prefix = cctx.getTransactionId() + "$";
    Enumeration names = session.getAttributeNames();
    List<String> keys = new ArrayList<String>();
    while (names.hasMoreElements())
    {
      String name = (String)names.nextElement();
      if (name.startsWith(prefix) && name.endsWith(CACHE_ID_SUFFIX))
      {
        keys.add(name);
      }
    }
    for (String name : keys)
    {
      session.removeAttribute(name);
    }
  }
}
