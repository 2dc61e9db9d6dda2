/*
 * Creates a ready DataProcessor from a report path or a data model stream. It picks
 * SemanticDataProcessorImpl when the model is detected as semantic, and DataProcessorImpl
 * otherwise. For a path, a report path is resolved to its data model URL through the report
 * repository. For a stream, detection peeks at the leading bytes and then resets the stream, so
 * the chosen processor reads it from the start. Server settings from GlobalContext are copied into
 * a Properties object under lower-case keys and passed to setConfig.
 */
package oracle.xdo.servlet.dataengine;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.util.IOUtil;

public class DataProcessorFactory
{
  /**
   * The semantic branch loads the model stream itself and closes it after setDataModel has
   * consumed it. The other branch passes the resolved data model path and locale, so that
   * DataProcessorImpl loads and translates the model from the catalog.
   */
  public static DataProcessor getProcessor(String pReportPath, Locale pLocale) throws XDOException
  {
    DataProcessor dp = null;
    if (isSemanticLayerDataModel(pReportPath))
    {
      InputStream is = null;
      try
      {
        dp = new SemanticDataProcessorImpl();
        dp.setConfig(getGlobalProperties());
        is = SemanticCatalogUtil.getDataModel(pReportPath);
        dp.setDataModel(is);
      }
      finally
      {
        IOUtil.closeInputStream(is);
      }
    }
    else
    {
      dp = new DataProcessorImpl();
      ((DataProcessorImpl)dp).setDataModel(getDataModelPath(pReportPath), pLocale);
    }
    return dp;
  }

  /**
   * pXdmIs must support mark/reset. Detection here raises errors, so a null or non-markable stream
   * throws XDOException instead of falling back to DataProcessorImpl.
   */
  public static DataProcessor getProcessor(InputStream pXdmIs) throws XDOException
  {
    DataProcessor dp = null;
    if (isSemanticLayerDataModel(pXdmIs))
    {
      dp = new SemanticDataProcessorImpl();
      dp.setConfig(getGlobalProperties());
      dp.setDataModel(pXdmIs);
    }
    else
    {
      dp = new DataProcessorImpl();
      dp.setConfig(getGlobalProperties());
      dp.setDataModel(pXdmIs);
    }
    return dp;
  }

  /**
   * Suppresses errors by default, so a failed lookup reads as not semantic.
   */
  public static boolean isSemanticLayerDataModel(String pReportPath)
    throws XDOException
  {
    return isSemanticLayerDataModel(pReportPath, true);
  }

  /**
   * A path ending in the report extension is first resolved to its data model path. When
   * pSuppressExceptions is true, a null path or a failed resolution yields false. Otherwise it
   * throws an XDOException that wraps the cause.
   */
  public static boolean isSemanticLayerDataModel(String pReportPath, boolean pSuppressExceptions)
    throws XDOException
  {
    if (pReportPath == null)
    {
      if (pSuppressExceptions) return false;
      throw new XDOException("Given report resource path is null. ");
    }

    InputStream is = null;
    try
    {
      String xdmPath = 
        pReportPath.endsWith(ResourceType.Report.getExtension()) ? 
        getDataModelPath(pReportPath) : pReportPath;
      if (".xdm".equals(xdmPath) || 
          xdmPath.endsWith(".xdo"))
        return true;
      return false;
    }
    catch (Exception e)
    {
      if (pSuppressExceptions) return false;
      throw new XDOException("Error occurred while reading data model : " + pReportPath, 
                             e);
    }
    finally
    {
      IOUtil.closeInputStream(is);
      is = null;
    }
  }

  /**
   * Unlike the path overload, this one raises errors by default.
   */
  public static boolean isSemanticLayerDataModel(InputStream pDataModel)
    throws XDOException
  {
    return isSemanticLayerDataModel(pDataModel, false);
  }

  public static boolean isSemanticLayerDataModel(InputStream pDataModel, boolean pSuppressExceptions)
    throws XDOException
  {
    if (pDataModel == null)
    {
      if (pSuppressExceptions) return false;
      throw new XDOException("Given data model input stream is null. ");
    }
    if (!pDataModel.markSupported())
    {
      if (pSuppressExceptions) return false;
      throw new XDOException("Given data model input stream does not support buffered reading.");
    }
    String peekStr = null;
    try
    {
      int bytes = 0;
      byte[] buffer = new byte[1024];

      // Marking with the buffer length lets reset rewind after a read of up to 1024 bytes, so the
      // caller still receives the whole stream.
      pDataModel.mark(buffer.length);
      bytes = pDataModel.read(buffer);
      pDataModel.reset();
      peekStr = bytes > 0 ? new String(buffer, 0, bytes) : "";
    }
    catch (IOException ioex)
    {
      if (pSuppressExceptions) return false;
      throw new XDOException("Input stream cannot be read.", ioex);
    }
    // Only the bytes from the single read are searched, decoded with the platform default charset.
    // The text semantic="true" is not found if it appears after them, and an empty stream yields
    // false.
    boolean isSemanticDataModel = peekStr.indexOf("semantic=\"true\"") != -1;

    return isSemanticDataModel;
  }

  /**
   * A CreateException from the repository is wrapped in XDOException, while other runtime failures
   * propagate unchanged.
   */
  public static String getDataModelPath(String pReportPath) throws XDOException
  {
    try
    {
      Report report = ReportRepository.getReport(pReportPath);

      ReportContext ctx = report.getReportContext();

      String dataModelPath = ctx.getDataModelURL();

      return dataModelPath;
    }
    catch (CreateException e)
    {
      throw new XDOException(e);
    }
  }

  /**
   * A setting is copied only when GlobalContext defines it, and the temp directory is also skipped
   * when empty. For example, DB_FETCH_SIZE=500 becomes db_fetch_size=500.
   */
  private static Properties getGlobalProperties()
  {
    Properties props = new Properties();
    String dbFetchSize = GlobalContext.getProperty("DB_FETCH_SIZE");
    if (dbFetchSize != null)
      props.setProperty("DB_FETCH_SIZE".toLowerCase(), dbFetchSize);
    if (GlobalContext.getProperty("XML_DATA_SIZE_LIMIT") != null)
      props.setProperty("xml_datasize_limit", 
                        GlobalContext.getProperty("XML_DATA_SIZE_LIMIT"));
    if (GlobalContext.getProperty("DB_FETCH_SIZE_AUTO") != null)
      props.setProperty("db_fetch_size_auto", 
                        GlobalContext.getProperty("DB_FETCH_SIZE_AUTO"));
    if (GlobalContext.getProperty("ENABLE_DATAMODEL_DIAGNOSTIC") != null)
      props.setProperty("enable_diagnostic", 
                        GlobalContext.getProperty("ENABLE_DATAMODEL_DIAGNOSTIC"));
    if ((TemporaryStorage.getTempDirectory() != null) && 
        (!TemporaryStorage.getTempDirectory().equals("")))
      props.setProperty("server_temp_dir", 
                        TemporaryStorage.getTempDirectory());
    if (GlobalContext.getProperty("DATAMODEL_SCALABLE_MODE") != null)
      props.setProperty("scalable_mode", 
                        GlobalContext.getProperty("DATAMODEL_SCALABLE_MODE"));
    if (GlobalContext.getProperty("ENABLE_SQL_SESSION_TRACE") != null)
      props.setProperty("sql_session_trace", 
                        GlobalContext.getProperty("ENABLE_SQL_SESSION_TRACE"));
    return props;
  }
}
