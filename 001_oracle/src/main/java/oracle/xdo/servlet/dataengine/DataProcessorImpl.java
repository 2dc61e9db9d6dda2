/*
 * Adapts the base data engine processor to the DataProcessor contract. It loads a data model from
 * the catalog service, applies the locale's XLIFF translation when one exists, and hands the
 * resulting stream to the base class. Data sources are gathered in a DEConnection helper, whose
 * connections are opened just before each processData call and closed afterwards in a finally
 * block. render writes data XML through processData, or a schema through writeXMLSchema.
 * writeXMLSchema redirects the base output to an in-memory cache, which is why the caller's stream
 * is kept separately in mRealOs.
 */
package oracle.xdo.servlet.dataengine;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.XDOException;
import oracle.xdo.common.io.Cache;
import oracle.xdo.common.io.CacheInputStream;
import oracle.xdo.common.io.CacheOutputStream;
import oracle.xdo.common.lang.LocaleUtil;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xliff.XDMXLIFFUtil;
import oracle.xdo.dataengine.ConnectionContext;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.DataSourceConfig;
import oracle.xdo.servlet.resources.catalog.BipFile;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.security.UserContextSaver;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DataProcessorImpl extends oracle.xdo.dataengine.DataProcessor
  implements DataProcessor
{
  private static final int IO_BUFFER_SIZE = 4096;
  public static final String MODULE_NAME = "module";
  /**
   * Catalog object of the current model, set by setDataModel(String, Locale). writeXMLSchema takes
   * its sample data file from here.
   */
  private DataModel mDataModel = null;
  private InputStream mDataModelIs = null;

  /**
   * Holds the configured data sources, and opens and closes the connections for each processing
   * run.
   */
  private DEConnection m_DEConnections = null;

  /**
   * The caller's stream from the last setOutput call. writeXMLSchema writes its final output here
   * after sending the base output to a cache.
   */
  private OutputStream mRealOs = null;

  /**
   * Set by setOutputType and dereferenced by render, so it must be set before render is called.
   */
  private DataProcessor.OutputType mType = null;

  public DataProcessorImpl()
  {
    this.m_DEConnections = new DEConnection();
  }

  public void setDataSourceConfig(DataSourceConfig pDataSourceConfig)
  {
    this.m_DEConnections.setDataSourceConfig(pDataSourceConfig);
  }

  public void setDynamicDataSource(String datasourcename, int type, String driver, 
                                   String url, String username, String password)
  {
    this.m_DEConnections.setDynamicDataSource(datasourcename, type, driver, url, 
                                              username, password);
  }

  /**
   * Opens connections for the data sources the model names and passes them to the base class. It
   * has to run before every base processData call, because processData closes them afterwards.
   */
  private void initConnectionContext() throws XDOException
  {
    this.m_DEConnections.initConnectionContext(getDataSourceConnections());

    ConnectionContext[] availableCtxs = 
      this.m_DEConnections.getConnections();
    setDistributedConnections(availableCtxs);
  }

  /**
   * With a non-null locale and a stored translation, it parses the model and the XLIFF, merges
   * them, and returns the serialized document as in-memory UTF-8 bytes. Otherwise it returns the
   * model's own stream, which the caller must close. Any failure becomes an XDOException that does
   * not carry the original cause.
   */
  public static InputStream translateDataModel(DataModel dataModel, Locale locale) throws XDOException
  {
    Logger.log("DataProcessor.translateDataModel(dataModel,locale):Begin", Logger.STATEMENT);
    InputStream origXdmIs = null;
    InputStream xliffIs = null;
    try
    {
      if (locale != null)
      {
        Xliff xliff = dataModel.getTranslation(locale);
        if (xliff != null)
        {
          origXdmIs = dataModel.getInputStream();
          DOMParser parser = new DOMParser();
          parser.parse(origXdmIs);
          XMLDocument xdm = parser.getDocument();

          xliffIs = xliff.getInputStream();
          parser.parse(xliffIs);
          XMLDocument xliffDoc = parser.getDocument();

          XDMXLIFFUtil xliffUtil = new XDMXLIFFUtil();
          xliffUtil.applyXLIFF(xdm, xliffDoc);

          TransformerFactory tfac = TransformerFactory.newInstance();
          StringWriter strWtr = new StringWriter();
          StreamResult strResult = new StreamResult(strWtr);
          Transformer trans = tfac.newTransformer();
          trans.transform(new DOMSource(xdm.getDocumentElement()), strResult);
          return new ByteArrayInputStream(strResult.getWriter().toString().getBytes("UTF-8"));
        }
        Logger.log("DataProcessor.translateDataModel(dataModel,locale):Xliff does not exists", Logger.STATEMENT);
        return dataModel.getInputStream();
      }

      Logger.log("DataProcessor.translateDataModel(dataModel,locale):locale is not found", Logger.STATEMENT);
      return dataModel.getInputStream();
    }
    catch (Exception e)
    {
      throw new XDOException("Failed to apply Xliff");
    }
    finally
    {
      IOUtil.closeInputStream(origXdmIs);
      IOUtil.closeInputStream(xliffIs);
      Logger.log("DataProcessor.translateDataModel(dataModel,locale):End", Logger.STATEMENT);
    }
  }

  /**
   * Takes the locale from the current user's context, falling back to en_US when none is set.
   */
  public void setDataModel(String dataModelPath) throws XDOException
  {
    Logger.log("DataProcessor.setDataModel(" + (dataModelPath != null ? 
                                                dataModelPath : "null") + 
               ":Begin", Logger.STATEMENT);
    String preflocale = UserContextSaver.getUserContextSaver().getLocale();
    Locale locale = null;
    if (preflocale != null)
      locale = LocaleUtil.getLocale(preflocale);
    else
      locale = new Locale("en", "US");
    Logger.log("DataProcessor.setDataModel(dataModelPath):Invoke setDataModel(dataModelPath,locale) with:" + 
               dataModelPath + ":" + locale.toString(), Logger.STATEMENT);
    setDataModel(dataModelPath, locale);
    Logger.log("DataProcessor.setDataModel(" + (dataModelPath != null ? 
                                                dataModelPath : "null") + 
               ":End", Logger.STATEMENT);
  }

  /**
   * A null path leaves the model unset without any error. Sample data and translations are loaded
   * together with the model, so that translateDataModel and writeXMLSchema can use them later.
   */
  public void setDataModel(String dataModelPath, Locale locale)
    throws XDOException
  {
    Logger.log("DataProcessor.setDataModel(dataModelPath,locale):Begin", Logger.STATEMENT);
    if (dataModelPath != null)
    {
      CatalogService service = GlobalContext.getCatalogService();
      if (!service.exists(dataModelPath, Exists.Object))
        throw new XDOException("Data Model does not exists");
      Logger.log("DataProcessor.setDataModel(dataModelPath,locale):service.exists test passes", 
                 Logger.STATEMENT);
      try
      {
        this.mDataModel = 
            ((DataModel)service.get(dataModelPath, 
                                    new Load[] { Load.DataModel, Load.SampleData, Load.Translation }));
      }
      catch (Exception e)
      {
        throw new XDOException(e);
      }
      if (this.mDataModel == null)
        throw new XDOException("Data Model (mDataModel) does not exists");
      Logger.log("DataProcessor.setDataModel(dataModelPath,locale):Apply Translation..", 
                 Logger.STATEMENT);
      // The base class consumes the translated stream, and the stream is closed right after, so it
      // cannot be read a second time.
      this.mDataModelIs = translateDataModel(this.mDataModel, locale);
      try
      {
        super.setDataModel(this.mDataModelIs);
      }
      catch (Exception e)
      {
        throw new XDOException(e);
      }
      finally
      {
        IOUtil.closeInputStream(this.mDataModelIs);
      }
    }
    Logger.log("DataProcessor.setDataModel(dataModelPath,locale):End", Logger.STATEMENT);
  }

  /**
   * Connections are closed even when initialization or processing fails, so every call opens a
   * fresh set.
   */
  public void processData() throws XDOException, SQLException
  {
    Logger.log("DataProcessor.processData():Begin", 3);
    try
    {
      Logger.log("DataProcessor.processData():Invoke super.processData", 3);
      initConnectionContext();
      super.processData();
    }
    finally
    {
      Logger.log("DataProcessor.processData():Finally clsoing all connections..", 
                 3);
      this.m_DEConnections.closeConnections();
    }
    Logger.log("DataProcessor.processData():End", 3);
  }

  /**
   * Works like processData(), except that every exception, including SQLException, is wrapped in
   * XDOException.
   */
  public void processData(int schema) throws XDOException, SQLException
  {
    Logger.log("DataProcessor.processData(schema):Begin", 3);
    try
    {
      Logger.log("DataProcessor.processData(schema):Invoke super.processData(schema)", 
                 3);
      initConnectionContext();
      super.processData(schema);
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
    finally
    {
      Logger.log("DataProcessor.processData(schema):Finally clsoing all connections..", 
                 3);
      this.m_DEConnections.closeConnections();
    }
    Logger.log("DataProcessor.processData(schema):End", 3);
  }

  public List getParameters() throws XDOException
  {
    try
    {
      return super.getParameters();
    }
    catch (XDOException e)
    {
      throw e;
    }
  }

  public ConnectionContext[] getDataSourceConnections() throws XDOException
  {
    try
    {
      return super.getDataSourceConnections();
    }
    catch (XDOException e)
    {
      throw e;
    }
  }

  /**
   * Besides the base config, it passes REQUEST_SENDER and module to the connection helper. Errors
   * are only logged, so a bad configuration shows up later.
   */
  public void setConfig(Properties props)
  {
    try
    {
      super.setConfig(props);
      this.m_DEConnections.setRequestSender(props.getProperty("REQUEST_SENDER"));
      this.m_DEConnections.setModuleName(props.getProperty("module"));
    }
    catch (Exception e)
    {
      Logger.log(e.getMessage(), Logger.ERROR);
    }
  }

  /**
   * Writes the base schema into a cache, then parses it to look for a nodeList or element whose
   * dataType is xdo:xml. If there is none, the cached schema is copied unchanged to the caller's
   * stream. If there is one, the model's sample data file is cached and run through
   * XMLHelper.removeDuplication, and that document is printed instead.
   */
  public void writeXMLSchema(int schemaType) throws XDOException
  {
    try
    {
      Cache businessViewXmlCache = new Cache();

      OutputStream dummyOs = null;
      try
      {
        dummyOs = new CacheOutputStream(businessViewXmlCache);
        // The base output now points at the cache, and mRealOs still holds the caller's stream for
        // the final write.
        super.setOutput(dummyOs);
        super.writeXMLSchema(schemaType);
      }
      finally
      {
        if (dummyOs != null) dummyOs.close();
      }
      XMLDocument descDoc = null;
      InputStream is = null;
      try
      {
        is = new CacheInputStream(businessViewXmlCache);
        DOMParser xmlParser = new DOMParser();
        xmlParser.retainCDATASection(true);
        xmlParser.parse(is);
        descDoc = xmlParser.getDocument();
      }
      finally
      {
        if (is != null) is.close();
      }
      boolean hasXmlDataSource = false;
      NodeList elems = descDoc.getElementsByTagName("nodeList");
      for (int i = 0; i < elems.getLength(); i++)
      {
        Element elem = (Element)elems.item(i);
        String dataTypeValue = elem.getAttribute("dataType");
        if (dataTypeValue.equals("xdo:xml"))
        {
          hasXmlDataSource = true;

          break;
        }
      }

      // Plain element nodes are checked only when no nodeList matched.
      if (!hasXmlDataSource)
      {
        NodeList clobElems = descDoc.getElementsByTagName("element");
        for (int j = 0; j < clobElems.getLength(); j++)
        {
          Element clobElem = (Element)clobElems.item(j);
          String dataTypeValue = clobElem.getAttribute("dataType");
          if (dataTypeValue.equals("xdo:xml"))
          {
            hasXmlDataSource = true;

            break;
          }
        }

      }

      if (!hasXmlDataSource)
      {
        InputStream bvxIs = null;
        try
        {
          bvxIs = new CacheInputStream(businessViewXmlCache);

          int bytes = 0;
          byte[] buffer = new byte[2048];
          while ((bytes = bvxIs.read(buffer)) != -1)
          {
            this.mRealOs.write(buffer, 0, bytes);
          }
        }
        finally
        {
          if (bvxIs != null) bvxIs.close();
        }
        return;
      }

      Cache dataCache = new Cache();
      OutputStream dataOs = null;
      try
      {
        dataOs = new CacheOutputStream(dataCache);

        BipFile sampleDataFile = this.mDataModel.getSampleXMLFile();

        // When the model has no sample file, this cache stays empty and is still parsed below.
        if (sampleDataFile != null)
        {
          is = new BufferedInputStream(sampleDataFile.getInputStream());
          IOUtil.readWrite(is, dataOs);
          dataOs.flush();
        }
      }
      finally
      {
        IOUtil.closeInputStream(is);
        IOUtil.closeOutputStream(dataOs);
      }
      InputStream dataIs = null;
      try
      {
        dataIs = new CacheInputStream(dataCache);
        InputSource source = new InputSource(dataIs);

        XMLHelper trimmer = new XMLHelper();
        descDoc = trimmer.removeDuplication(source);

        descDoc.print(this.mRealOs);
      }
      finally
      {
        if (dataIs != null) dataIs.close();
      }
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }

  public void setDistributedConnections(ConnectionContext[] connections)
  {
    try
    {
      super.setDistributedConnections(connections);
    }
    catch (Exception e)
    {
      Logger.log(e.getMessage(), Logger.ERROR);
    }
  }

  public void setMaxRows(int maxRows)
  {
    super.setMaxRows(maxRows);
  }

  public void setParameters(List parameters)
  {
    try
    {
      super.setParameters(parameters);
    }
    catch (Exception e)
    {
      Logger.log(e.getMessage(), Logger.ERROR);
    }
  }

  /**
   * The stream is stored in mRealOs before it is handed to the base class, and errors are only
   * logged.
   */
  public void setOutput(OutputStream outStream)
  {
    try
    {
      this.mRealOs = outStream;
      super.setOutput(outStream);
    }
    catch (Exception e)
    {
      Logger.log(e.getMessage(), Logger.ERROR);
    }
  }

  public boolean needQueryConstruction()
  {
    return false;
  }

  public void constructQuery(InputStream pXptIs, Map<String, String> pDataTypeMap) 
    throws XDOException
  {
    throw new XDOException("Query construction not supported.");
  }

  public InputStream getConvertedLayout() throws XDOException
  {
    throw new XDOException("Query construction not supported.");
  }

  public Map<String, String> getConvertedDataTypeMap() throws XDOException
  {
    throw new XDOException("Query construction not supported.");
  }

  /**
   * mType is not used here; the schema type comes from pSchemaType, and DATA_XML makes
   * getSchemaTypeInt throw.
   */
  public void renderWithSchema(OutputStream pOs, DataProcessor.OutputType pSchemaType) 
    throws XDOException
  {
    try
    {
      setOutput(pOs);
      processData(getSchemaTypeInt(pSchemaType));
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }

  /**
   * For DATA_XML the data is processed and written. Any other type goes through writeXMLSchema,
   * which may write the sample data document in place of the schema.
   */
  public void render(OutputStream pOs) throws XDOException
  {
    setOutput(pOs);
    try
    {
      if (this.mType.equals(DataProcessor.OutputType.DATA_XML))
        processData();
      else
        writeXMLSchema(getSchemaTypeInt(this.mType));
    }
    catch (SQLException e)
    {
      throw new XDOException(e);
    }
  }

  /**
   * Appends '&' after every name=value pair, so parameters a=1 and b=2 give "a=1&b=2&". No
   * parameters give an empty string, and a failure to read them gives null.
   */
  public String getQuerySignature()
  {
    StringBuffer paramStr = new StringBuffer();
    List params = null;
    try
    {
      params = getParameters();
    }
    catch (XDOException e)
    {
      Logger.log("Failed to get parameters. Query signature will be incorrect.", 
                 Logger.EXCEPTION);
      return null;
    }
    if (params != null)
    {
      oracle.xdo.dataengine.Parameter param = null;
      for (Iterator it = params.iterator(); it.hasNext(); 
           paramStr.append('&'))
      {
        param = (oracle.xdo.dataengine.Parameter)it.next();
        paramStr.append(param.getName()).append('=').append(param.getValue());
      }
    }
    return paramStr.toString();
  }

  public DataProcessor.OutputType getOutputType() {
    return this.mType;
  }

  public void setOutputType(DataProcessor.OutputType pType) {
    this.mType = pType;
  }

  /**
   * Maps an output type to the integer the base schema writer takes. DATA_MODEL_SCHEMA and
   * XSD_SCHEMA both give 1, and DATA_XML is rejected.
   */
  private int getSchemaTypeInt(DataProcessor.OutputType pType)
    throws XDOException {
    int type = -1;

    switch (pType)
    {
    case DESCRIPTIVE_XML_SCHEMA:
      type = 3;

      break;
    case DATA_MODEL_SCHEMA:
      type = 1;

      break;
    case DATA_TEMPLATE_SCHEMA:
      type = 0;

      break;
    case XMLA_SCHEMA:
      type = 2;

      break;
    case XSD_SCHEMA:
      type = 1;

      break;
    case DATA_XML:
      throw new XDOException("This is not a schema type.");
    default:
      throw new XDOException("This is not a supported schema type.");
    }
    return type;
  }

  public void setTimeZone(TimeZone timeZone)
  {
    this.m_xmlpgen.setTimeZone(timeZone);
  }
}
