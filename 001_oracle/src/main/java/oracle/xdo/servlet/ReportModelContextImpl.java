/*
 * Produces the data XML for a report or data model request and writes it to the caller's stream.
 * getReportXMLData resolves the Report from the request path. It then either copies the data
 * model's stored sample XML (when _xusesample is set and the model is not semantic-layer) or
 * builds a DataProcessor from m_dataModelXML, which setDataModelXML must set beforehand. That
 * processor is configured with properties, time zone, row limit, data source and bound parameters,
 * then rendered. bindDataProcessorParameters fills parameters from request values, expanding "*"
 * through handleAllCondition, and appends user, locale and session parameters. constructQuery
 * builds a query from an .xpt layout, and its results are saved as request attributes that a later
 * call reads back.
 */
package oracle.xdo.servlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Logger;

import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.core.ojdl.ODL11Formatter;
import oracle.core.ojdl.logging.ODLHandler;
import oracle.xdo.XDOException;
import oracle.xdo.common.diagnostic.Diagnostics;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.common.util.BiMap;
import oracle.xdo.dataengine.DataModelSessionContext;
import oracle.xdo.dataengine.Parameter;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.schema.DataSchema;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.dataengine.DESessionUtil;
import oracle.xdo.servlet.dataengine.DataProcessor;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.dataengine.XMLHelper;
import oracle.xdo.servlet.resources.catalog.BipFile;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.security.FusionSecurityHandler;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.UserContextSaver;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.BusinessViewXMLParser;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xml.parser.v2.XMLDocument;

import org.xml.sax.InputSource;

/**
 * This class implements the implementation of modeling contexts, which deliever
 * sample data by calling report processor to locate sample data.
 *
 * Therefore, for modeling context, set the sample data to be current sample
 * data, and get data XML by calling report processor directly.
 */
public class ReportModelContextImpl extends ReportContextImplV11 {
  /**
   * Returns an open stream over the data model's sample XML, or null when the data model path is
   * not in the catalog or the loaded model has no sample file; the caller must close the stream.
   * Any failure from the catalog load or from opening the file is wrapped in a DataException.
   */
  private InputStream getSampleData(Report report) throws DataException {
    //-- Get report template definition
    String dataModelPath = report.getReportContext().getDataModelURL();
    CatalogService service = GlobalContext.getCatalogService();
    DataModel dm = null;

    // The existence check comes first, so a missing path yields null instead of a load failure.
    if (service.exists(dataModelPath, Exists.Object)) {
      try {
        // One load fetches the data model, its sample data and its translations together.
        dm =
            (DataModel) service.get(dataModelPath, Load.DataModel,
                                    Load.SampleData, Load.Translation);
      } catch (Exception e) {
        throw new DataException(e);
      }
    }

    BipFile sampleDataFile = (dm == null) ? null : dm.getSampleXMLFile();
    if (sampleDataFile != null) {
      InputStream is = null;

      try {
        is = sampleDataFile.getInputStream();
        return is;
      } catch (Exception e) {
        throw new DataException(e);
      }
    }

    return null;
  }

  /**
   * This API will read in the XML for a ReportRequest. In the first case the
   * user is trying to preview sample data and in the second case, the user is
   * trying to generate the actual data XML.
   *
   * @param request The report request
   * @param out The output stream
   * @throws DataException
   *
   * If the XML is generated from the data model we need to set the data model
   * XML before calling this method
   */
  @Override
  public void getReportXMLData(ReportRequest request,
                               OutputStream out) throws DataException {
    // Start time for the processing-time log written after rendering.
    long startTime = System.currentTimeMillis();

    Report r = null;

    try {
      // .xdo paths come from the report cache and .xdm paths are loaded as a report model; any
      // other extension leaves r null.
      if (request.getReportAbsPath().endsWith(".xdo")) {
        r = ReportRepository.getReportFromCache(request.getReportAbsPath());
      } else if (request.getReportAbsPath().endsWith(".xdm")) {
        r =
            ReportRepository.getReportModel(request.getReportAbsPath());
      }
    } catch (CreateException ce) {
      throw new DataException("CreateException" + ce);
    }

    // Session keyed by the report path; it is read while binding parameters and removed in the
    // finally blocks below.
    DataModelSessionContext dmsc =
      DataModelSessionContext.createSession(request.getReportAbsPath());

    DataProcessor dp = null;
    boolean isSemantic = false;
    try {
      isSemantic =
          DataProcessorFactory.isSemanticLayerDataModel(request.getReportAbsPath());
    } catch (XDOException e) {
      throw new DataException(e);
    }

    // Semantic-layer models never use sample data, even when _xusesample is set; a data model
    // without sample data runs its data sets.
    InputStream sample = (request.getAttribute("_xusesample") != null) && !isSemantic ? getSampleData(r) : null;
    // Sample path: the processor is created only to bind and publish parameters, never rendered.
    if (sample != null) {
      try {
        // the data model's parameters with their bound values, for the designer
        DataProcessor sdp = DataProcessorFactory.getProcessor(new ByteArrayInputStream(m_dataModelXML.getBytes("UTF-8")));
        // Binding reads dmsc, so it must run before the finally block removes the session.
        bindDataProcessorParameters(sdp, request, r, dmsc);
        // _xdataparams hands the bound parameter list back to the caller, the same as on the
        // rendering path.
        request.setAttribute("_xdataparams", sdp.getParameters());
        // Sample bytes are copied to out unchanged.
        IOUtil.readWrite(sample, out);
      } catch (Exception e) {
        throw new DataException(e);
      } finally {
        IOUtil.closeInputStream(sample);
        // the session is this request's: a later request on this thread starts a new one
        dmsc.removeSession();
      }
      return;
    }else{

  
    // These are released in the outer finally, which also covers failures before the inner try is
    // entered.
    InputStream dmIs = null;
    InputStream busDmIs = null;
    File outFile = null;
    ODLHandler oh = null;

    try {

      // When _getlog is "1", a handler on this logger collects the data engine log; it is detached
      // in the finally blocks.
      Logger newlog = Logger.getLogger("oracle.xdo");

      // The server's system-temp-dir property wins; the JVM's java.io.tmpdir is the fallback.
      String tmpDir = GlobalContext.getProperty("system-temp-dir");
      if (tmpDir == null) {
        tmpDir = System.getProperty("java.io.tmpdir");
        if (tmpDir == null) {
          throw new DataException("System Temp Dir is not set");
        }
      }

      try {
        // The temp log file is created on every run, even without log mode, and deleted in the
        // finally blocks.
        outFile = TmpFile.createTmpFile("dataXMLGen", ".log", tmpDir);
      } catch (IOException e) {
        throw new DataException(e);
      }

      // With _getlog=1 the rendered data is thrown away and the response body becomes the
      // collected log wrapped in a debugLog element.
      String logMode = request.getParameter("_getlog");
      int currentLogLevel = 3;

      if ("1".equals(logMode)) {
        // collect the data engine log into the temp file
        oh = new ODLHandler(new ODL11Formatter(), outFile.getAbsolutePath(), "UTF-8"); //$NON-NLS-1$

        newlog.addHandler(oh);
        if (oracle.xdo.common.log.Logger.isEnabled(oracle.xdo.common.log.Logger.STATEMENT)) {
          oracle.xdo.common.log.Logger.log(this, "Debug Log...\n", oracle.xdo.common.log.Logger.STATEMENT); //$NON-NLS-1$
        }
      }

      if (oracle.xdo.common.log.Logger.isEnabled(3)) {
        oracle.xdo.common.log.Logger.log(this,
                   "ReportModelContextImpl- Invoking dataengine dataprocessor..",
                   3);
      }
      
      
      // Requires m_dataModelXML to be set; a null value fails here.
      dmIs = new ByteArrayInputStream( m_dataModelXML.getBytes("UTF-8") );
      dp = DataProcessorFactory.getProcessor( dmIs );
      dp.setOutputType( DataProcessor.OutputType.DATA_XML );
      // The processor is registered on the request for the length of the run and unregistered with
      // removeDP in the finally blocks.
      request.add( dp );
      
      // get business view xml from data model xml
      busDmIs = new ByteArrayInputStream( ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"  + m_dataModelXML.replace( "\n", "" )).getBytes( "UTF-8" ) );
      boolean isNotStructure = DataSchema.isNonStructureExists( busDmIs );
      Properties props = 
          createDefaultProperties(request, r.getReportContext());
      // for non-structured data in binary mode, take the business view from the sample data
      if(isNotStructure && ReportHelper.isBinaryDataMode(request, r.getReportContext())) {
        // Null when there is no sample data or it cannot be parsed; BUSINESS_VIEW_XML is then left
        // unset.
        String businessView = getBusinessViewFromSampleData(r);
        if(businessView != null) {
          props.setProperty("BUSINESS_VIEW_XML", businessView);
        }
      }
      
      // Properties must be set before binding and rendering so the processor sees module, data
      // model path and limits.
      dp.setConfig(props);

      // The report time zone comes from the saved user context; an exception while applying it is
      // logged and processing continues without it.
      String tzId = UserContextSaver.getUserContextSaver().getReportTimeZoneId();
      if (tzId != null) {
        try {
            oracle.xdo.common.log.Logger.log(this, "Setting timeZoneId:" + tzId, oracle.xdo.common.log.Logger.STATEMENT);
            TimeZone tz = TimeZone.getTimeZone( tzId );
            dp.setTimeZone(tz);
        } catch (Exception ex) {
            oracle.xdo.common.log.Logger.log(this, ex, oracle.xdo.common.log.Logger.EXCEPTION);
        }
      } 
      ByteArrayOutputStream tempOut = null;
      try {
        // _xnum caps the row count: "50" gives setMaxRows(50), while "*" or no value sets no cap.
        // A non-numeric value throws NumberFormatException, which the catch below wraps in a
        // DataException unless log mode is on.
        String numOfRecords = request.getParameter("_xnum");
        if (numOfRecords != null && !"*".equals(numOfRecords)) {
          dp.setMaxRows(Integer.parseInt(numOfRecords));
        }

        Object diagnosticObject = Diagnostics.get();
        // Marks the session so the data engine knows diagnostics are active.
        if(diagnosticObject != null) {
          dmsc.putSessionValue("datamodel-diagnostic-Object",
                               "true");
        }
        
        
        // Request attributes can override the data source: "jdbc" passes driver, URL, user name
        // and password, "jndi" passes only the name and URL, and any other value leaves the
        // configured sources alone.
        String dynType = (String)request.getAttribute("dyn_type");
        String dynamicDatasourceName =(String)request.getAttribute("dyn_datasource_name");
        String driver = (String)request.getAttribute("dyn_jdbc_dirver");
        String url = (String)request.getAttribute("dyn_jdbc_url");
        String username = (String)request.getAttribute("dyn_jdbc_username");
        String password = (String)request.getAttribute("dyn_jdbc_password");
        
        if("jdbc".equals(dynType)){
            dp.setDynamicDataSource(dynamicDatasourceName, 1, driver, url, username, password);
        }else if("jndi".equals(dynType)){
            dp.setDynamicDataSource(dynamicDatasourceName, 2, null, url, null, null);
        }

        dp.setDataSourceConfig( GlobalContext.getConfigProvider().getDataSourceConfig() );
        
        // Binding must come after setConfig and before constructQuery, which appends filter
        // parameters to the bound list.
        bindDataProcessorParameters(dp, request, r, dmsc);
        request.setAttribute("_xdataparams", dp.getParameters());


        // The query is built from the layout before rendering, because render needs it.
        if (dp.needQueryConstruction()) {
          constructQuery(dp, request, r);
        }

        
        
        if ("1".equals(logMode)) {
           
          tempOut = new ByteArrayOutputStream();
          // Rendering still runs so the log records the whole data engine pass, but this buffer is
          // never written to out.
          dp.render(tempOut);

          // The log file is copied byte by byte between debugLog tags; an IOException during the
          // copy ends it without raising an error.
          out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>".getBytes()); //$NON-NLS-1$
          out.write("<debugLog>".getBytes()); //$NON-NLS-1$

          FileInputStream is = null;


          try {
            is = new FileInputStream(outFile.getAbsolutePath());

            int ch;
            while ((ch = is.read()) != -1) {
              out.write(ch);
            }

            out.write("</debugLog>\n".getBytes()); //$NON-NLS-1$
            out.flush();
          } catch (IOException e) {
          } finally {
            // out is closed here, and the finally below closes it again through IOUtil.
            IOUtil.closeOutputStream(out);
            IOUtil.closeInputStream(is);
          }

        } else {
          if (out == null)
            oracle.xdo.common.log.Logger.log(this, "%%%%%%%%%%%%%%% out is NULL", oracle.xdo.common.log.Logger.ERROR);
          else
            dp.render(out);
        }
        
        if (oracle.xdo.common.log.Logger.isEnabled(3)) {
          long endTime = System.currentTimeMillis();
          oracle.xdo.common.log.Logger.log(this, "ReportModelContextImpl- Data processing time: " +
                     DEUtil.getFormattedTime(startTime, endTime),
                     3);
          oracle.xdo.common.log.Logger.log(this,
                     "ReportModelContextImpl- End of dataengine dataprocessor..",
                     3);
        }
      } catch (Exception e) {
        // Outside log mode any failure becomes a DataException; in log mode the response is the
        // log up to the failure, and no exception is raised.
        if (!"1".equals(logMode)) {
          throw new DataException(e);
        }

        FileInputStream is = null;

        try {
          out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes()); //$NON-NLS-1$
          out.write("<debugLog>\n".getBytes()); //$NON-NLS-1$

          is = new FileInputStream(outFile.getAbsolutePath());

          int ch;
          while ((ch = is.read()) != -1) {
            out.write(ch);
          }

          out.write("</debugLog>\n".getBytes()); //$NON-NLS-1$
        } catch (Exception ei) {
        } finally {
          IOUtil.closeInputStream(is);
          IOUtil.closeOutputStream(out);
        }
      } finally {
        if (dmsc != null) {
          // Nulled after removal so the outer finally does not remove the session a second time.
          dmsc.removeSession();
          dmsc = null;
        }

        // The converted layout, type map and query signature are stored under the same attributes
        // that constructQuery reads first. A later call on this request then skips loading the
        // template and the business view.
        if (dp.needQueryConstruction()) {
            request.setAttribute("_xxptstring", oracle.xdo.common.io.IOUtil.read(dp.getConvertedLayout())); //$NON-NLS-1$
          request.setAttribute("_xdatatypes", dp.getConvertedDataTypeMap());
          request.setAttribute("_xquerysig", dp.getQuerySignature());
        }

        if( dp != null ){
            request.removeDP( dp );
        }

        // Nulled so the outer finally does not unregister the processor again.
        dp = null;

        if ("1".equals(logMode)) {
          
          // The handler is detached and closed; oh is nulled so the outer finally skips it.
          newlog.removeHandler(oh);
          if (oh != null) {
            oh.close();
            oh = null;
          }

          if (tempOut != null) {
            IOUtil.closeOutputStream(tempOut);
          }
        }
        // The temp log file is removed whether or not log mode was used.
        if (outFile != null) {
          if (outFile.exists()) {
            outFile.delete();
          }

        }
        if( out != null ){
            IOUtil.closeOutputStream(out);
        }
      }
    } catch (XDOException e) {
      throw new DataException(e);
    } catch (UnsupportedEncodingException e) {
      throw new DataException(e);
    } catch (IOException e) {
      throw new DataException(e);
    } finally {
      // Each cleanup step checks for null, so anything already released by the inner finally is
      // skipped and anything acquired before the inner try is still released.
      if ( dp != null ) {
          request.removeDP( dp );
      }
      dp = null;
      
      if (dmsc != null) {
        dmsc.removeSession();
        dmsc = null;
      }
      if ( dmIs != null ){
          IOUtil.closeInputStream(dmIs);
      }
      if ( busDmIs != null ){
          IOUtil.closeInputStream(busDmIs);
      }
      if (oh != null) {
        Logger.getLogger("oracle.xdo").removeHandler(oh);
        oh.close();
        oh = null;
      }
      if (outFile != null && outFile.exists()) {
        outFile.delete();
      }
    }
   }
  }

  /**
   * Builds the processor's query from a layout and a field data type map, then turns filter paths
   * into parameters. The layout comes from _xxptstring, or else from the template named by _xt,
   * which must be an .xpt file; with neither, it throws DataException. The type map comes from
   * _xdatatypes or is parsed from the default template's business view XML. All streams opened
   * here are closed in the finally block.
   */
  private void constructQuery(final DataProcessor dp,
                              final ReportRequest request,
                              final Report r) throws DataException,
                                             XDOException, IOException {
    InputStream layoutIs = null;
    InputStream dataTypeMapIs = null;
    InputStream convertedTemplateIs = null;

    try {
      String layoutName = (String) request.getAttribute("_xt");
      String layoutStr = null;
      if (request.getAttribute("_xxptstring") != null) {
        layoutStr = (String) request.getAttribute("_xxptstring"); //$NON-NLS-1$
      }

      Map<String, String> dataTypeMap = null;
      if (request.getAttribute("_xdatatypes") != null) {
        dataTypeMap = (Map) request.getAttribute("_xdatatypes"); //$NON-NLS-1$
      }

      // A cached layout string from an earlier run is preferred over loading the template again.
      if (layoutStr != null) {
        layoutIs =
            new ByteArrayInputStream(((String) request.getAttribute("_xxptstring")).getBytes(Charset.forName("UTF-8")));
      } else {
        if (layoutName != null) {
          LayoutTemplate layout =
            r.getReportContext().getTemplate(layoutName);

          if (!layout.getFileName().endsWith(".xpt")) {
            throw new DataException("Currently the semantic data source only supports xpt templates.");
          }

          layoutIs = ReportHelper.getLayoutXML(request.getReportAbsPath(),
                                                layout.getFileName(), null);
        } else {
          throw new DataException("Cannot execute the semantic data query. No layout information available. ");
        }
      }

      // The business view is parsed only when no type map is cached on the request.
      if (dataTypeMap == null) {
        dataTypeMapIs =
            ReportHelper.getBusinessViewXML(request.getReportAbsPath(),
                                            r.getReportContext().getDefaultTemplate().getFileName(),
                                            null);
        dataTypeMap = BusinessViewXMLParser.parse(dataTypeMapIs);
      }

      dp.constructQuery(layoutIs, dataTypeMap);
      convertedTemplateIs = dp.getConvertedLayout();

      // _xfilterpaths and _xfiltervalues are parallel arrays: values[i] belongs to paths[i].
      if ((request.getAttribute("_xfilterpaths") != null) &&
          (request.getAttribute("_xfiltervalues") != null)) {

        BiMap<String, String> pathHashMap = 
            (request.getAttribute("_xpathhashmap") == null) ? null : (BiMap<String,String>)request.getAttribute("_xpathhashmap");
        Map<String, String> typeMap = dp.getConvertedDataTypeMap();

        final String[] paths = (String[]) request.getAttribute("_xfilterpaths");

        final String[] values =
            (String[]) request.getAttribute("_xfiltervalues");
        List ps = dp.getParameters();

        for (int i = 0, len = paths.length; i < len; i++) {
          final String path = paths[i];
          // A path already listed in the converted type map is skipped. Otherwise, a path that
          // _xpathhashmap maps to a name becomes a parameter with that name.
          if ((typeMap.get(path) == null) && (pathHashMap.getValue(path) != null)) {
            Parameter p = new Parameter();
            p.setName(pathHashMap.getValue(path));
            p.setValue(extractFilterValues(values[i]));
            ps.add(p);
          }
        }

        // The appended filter parameters only reach the processor through this setParameters call.
        dp.setParameters(ps);
      }
    } finally {
      IOUtil.closeInputStream(layoutIs);
      IOUtil.closeInputStream(dataTypeMapIs);
      IOUtil.closeInputStream(convertedTemplateIs);
    }
  }

  /**
   * Splits a filter value on '|': "A|B" gives the array {"A","B"}, while "A" comes back as the
   * same string. Because String.split drops trailing empty parts, "A|" also gives length 1 and is
   * returned unchanged as "A|".
   */
  static Object extractFilterValues(String value) {
      String[] values = value.split("\\|");
      return (values.length == 1) ? value : values;
  }

    /**
     * Rebuilds the sample XML through XMLHelper.removeDuplication and returns it as one line with
     * CR and LF removed. Any exception is logged and gives null, and the sample stream is always
     * closed.
     */
    private String getBusinessViewFromSampleData(Report report) {
        String result = null;
        InputStream is = null;
        
        try {
            is = getSampleData(report);
            final InputSource source = new InputSource(is);
            XMLHelper helper = new XMLHelper();
      
            final XMLDocument doc = helper.removeDuplication(source);
            StringWriter writer = new StringWriter();
            doc.print(writer);
            result = writer.getBuffer().toString().replaceAll("\n|\r", ""); 
          } catch(Exception ex) {
              oracle.xdo.common.log.Logger.log(this, ex, oracle.xdo.common.log.Logger.ERROR);
          } finally {
            if (is != null) {
              IOUtil.closeInputStream(is);
            }
          }
         
          return result;
    }
    
    /**
     * Builds the processor config. module is the request path, runtime_mode is set only in binary
     * data mode, and datamodel_path prefers the context's data model URL and falls back to the
     * request path.
     */
    protected Properties createDefaultProperties( final ReportRequest request, final ReportContext ctx ){
        final Properties props = new Properties();
        if( request.getAttribute( "REQUEST_SENDER" ) != null ){
            props.setProperty( "REQUEST_SENDER",  (String)request.getAttribute( "REQUEST_SENDER" ) );
        }
        props.setProperty( "module", request.getReportAbsPath() );
        
        if( ReportHelper.isBinaryDataMode(request, ctx) ){
            props.setProperty("runtime_mode", String.valueOf(3));
        }

        if( ctx.getDataModelURL() != null && !ctx.getDataModelURL().isEmpty()) {
            props.setProperty( "datamodel_path", ctx.getDataModelURL() );
        } else if(request.getReportAbsPath() != null) {
            props.setProperty( "datamodel_path", request.getReportAbsPath() );
        }
        
        // The attribute matches only when it is absent or equals the Integer 0; any other value,
        // including the string "0", leaves processing_mode and the size limit unset.
        if(request.getAttribute("processing_mode") == null || request.getAttribute("processing_mode").equals(0)) {
            props.setProperty( "processing_mode", String.valueOf(0) );
            // The online data size limit is applied only when the memory guard is not in test mode
            // and its maximum is positive.
            if (!MemoryGuard.getMemoryGuard().isMemoryGuradTestMode() && 
                MemoryGuard.getMemoryGuard().getMaxDataSizeForOnlineReport() > 0) {
                props.setProperty("xml_datasize_limit", String.valueOf(MemoryGuard.getMemoryGuard().getMaxDataSizeForOnlineReport()));
            }
        }
        
        return props;
    }

  /**
   * Must be called before getReportXMLData, which parses this XML on both the sample and the
   * rendering paths.
   */
  public void setDataModelXML(String dataModelXML) throws DataException {
    m_dataModelXML = dataModelXML;
  }

  /**
   * Resolves a "*" (ALL) selection. For a select parameter whose definition does not use null for
   * ALL, it returns every value of its list. Otherwise, or when fetching the list fails, it
   * returns an empty array, and the caller then binds null.
   */
  protected String[] handleAllCondition(String parameterName,
                                      ReportRequest request) {
    ParameterDefinition pd = getParameterDefinition(parameterName);

    //-- If this parameters is a select then fill
    if (pd != null) {
      if (pd instanceof SelectParameterDefinition) {
        try {
          SelectParameterDefinition spd = (SelectParameterDefinition) pd;

          if (!spd.useNullForAll()) {
            return spd.getValues(request, this);
          }
        } catch (DataException e) {
          oracle.xdo.common.log.Logger.log(this, "Select: " + e.getMessage(), oracle.xdo.common.log.Logger.EXCEPTION);
          oracle.xdo.common.log.Logger.log(this, e, oracle.xdo.common.log.Logger.EXCEPTION);
          //-- continue normal processing
        }
      }
    }

    return new String[] { };
  }

  /**
   * Converts the string values to the object form the parameter definition calls for and binds the
   * result to p.
   */
  protected void setBindVariables(Parameter p, String[] values, String id) {
    ParameterDefinition pdef = this.getParameterDefinition(id);
    Object objValue =
        oracle.xdo.servlet.dataengine.Parameter.convertStringToObject(id,
                                                                      pdef,
                                                                      values);

    p.setValue(objValue);

  }

  /**
   * Appends each report parameter whose name does not already occur in deParameters, comparing
   * names without regard to case. For example, report "DEPT" is not added when "dept" exists. The
   * list is rescanned for each item, so a second report parameter with the same name is also
   * skipped.
   */
  protected static void createParameterIfNotExist(List reportParameters,
                                            List deParameters) {
    if (reportParameters != null) {
      Iterator it = reportParameters.iterator();
      while (it.hasNext()) {
        Parameter repoParam = (Parameter) it.next();
        boolean createParamflag = true;
        Iterator it2 = deParameters.iterator();

        while (it2.hasNext()) {
          Parameter deParam = (Parameter) it2.next();
          if (deParam.getName().equalsIgnoreCase(repoParam.getName())) {
            createParamflag = false;
            break;
          }

        }
        if (createParamflag) {
          deParameters.add(repoParam);
        }
      }
    }
  }

  /**
   * Binds request values onto the processor's parameters and then appends fixed parameters for
   * request id, user, roles, locales, dashboard expression, security mode and session. Report
   * parameters missing from the data model are added first, so they are bound too. paras is
   * changed in place and pushed back with setParameters at the end.
   */
  private void bindDataProcessorParameters(final DataProcessor dp,
                                           final ReportRequest request,
                                           final Report r,
                                           DataModelSessionContext dmsc
                                           ) throws XDOException,
                                                    DataException {
    List<Parameter> paras = (ArrayList) dp.getParameters();

    Object pVector =
      DESessionUtil.createReportParameters( r, dmsc  );

    if (pVector != null) {
      List<oracle.xdo.servlet.dataengine.Parameter> pList = null; 
      if (pVector != null) {
        pList = new ArrayList<oracle.xdo.servlet.dataengine.Parameter>( (Vector<oracle.xdo.servlet.dataengine.Parameter>)pVector );
      }
      if ((pList != null) && (!pList.isEmpty())) {
        createParameterIfNotExist(pList, paras);
      }
    }
    // Null values leave the parameter untouched. An empty array matches neither branch below and
    // is also skipped.
    for (Iterator<Parameter> it = paras.iterator(); it.hasNext(); ) {
      Parameter p = it.next();
      String id = p.getName();
      String[] values = getStringArray(id, request);
      if (values == null) {
        if (oracle.xdo.common.log.Logger.isEnabled(oracle.xdo.common.log.Logger.STATEMENT)) {
          oracle.xdo.common.log.Logger.log(this, "Values not found for parameter " + id,
                     oracle.xdo.common.log.Logger.STATEMENT);
        }
          continue;
          
      }

      if (values.length == 1) //single parameter
      {
        String dvalue = values[0];
        // A single "*" means ALL and expands through handleAllCondition; an empty expansion binds
        // null.
        if ("*".equals(dvalue)) {
          if (oracle.xdo.common.log.Logger.isEnabled(oracle.xdo.common.log.Logger.STATEMENT)) {
            oracle.xdo.common.log.Logger.log(this, "ALL is selected for parameter " + id,
                       oracle.xdo.common.log.Logger.STATEMENT);
          }
          String[] lov = handleAllCondition(id, request);
          if (lov.length > 0) {
            setBindVariables(p, lov, id);
          } else {
            p.setValue( null );
          }
        } else {
          setBindVariables(p, values, id);
        }
      } else if (values.length > 1) //multiple parameter
      {
        if (oracle.xdo.common.log.Logger.isEnabled(oracle.xdo.common.log.Logger.STATEMENT)) {
          oracle.xdo.common.log.Logger.log(this, "Multiple values selected for parameter " + id,
                     oracle.xdo.common.log.Logger.STATEMENT);
        }
        boolean isAll = false;

        // With several values, any one "*" makes the whole selection ALL, and the other values are
        // ignored.
        for (int k = 0; k < values.length; k++) {
          if ("*".equals(values[k])) {
            isAll = true;
            break;
          }
        }
        if (isAll) {
          String[] lov = handleAllCondition(id, request);
          if (lov.length > 0) {
            setBindVariables(p, lov, id);
          } else {
            p.setValue( null );
            if (oracle.xdo.common.log.Logger.isEnabled(oracle.xdo.common.log.Logger.STATEMENT)) {
              oracle.xdo.common.log.Logger.log(this, "NULL selected for parameter " + id,
                         oracle.xdo.common.log.Logger.STATEMENT);
            }
          }
        } else {
          setBindVariables(p, values, id);
        }
      }
    }

    // Added only when the request carries fusionapps_request_id.
    String requestId = request.getParameter("fusionapps_request_id");
    if (requestId != null) {
        Parameter requestIdParam = new Parameter();
        requestIdParam.setDataType( 2 );
        requestIdParam.setName( "fusionapps_request_id");
        requestIdParam.setValue( requestId );
        paras.add( requestIdParam );
    }
    
    // adds trusted parameters
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get(); 
    // XDO_USER_NAME and the parameters after it come from the current principal, not from request
    // values.
    Parameter param = createStringParam( "XDO_USER_NAME",  user.getName() );
    paras.add( param );
    
    // Roles are joined with ", " and the character before the trailing space is deleted. For
    // example, {"A","B"} builds "A, B, " and ends as "A, B " with a trailing space; no roles gives
    // "".
    StringBuilder builder = new StringBuilder();
    String[] roles = user.getRolenames();  
    if( roles != null && roles.length > 0 ){
        for( String role: roles ){
            builder.append( role ).append( ", " );
        }     
        builder.deleteCharAt( builder.length()-2 );    
    }   

    Parameter param1 = createStringParam( "XDO_USER_ROLES", builder.toString() );
    paras.add( param1 );
    
    String uiLocale = user.getProperty("USER_UI_LOCALE");

    Parameter param2 = createStringParam( "XDO_USER_UI_LOCALE", uiLocale );
    paras.add( param2 );
    
    // When the principal has no Oracle language property, it is derived from the locale's language
    // part before '_'. For example, "fr_FR" passes "fr" to NLSMapper; a locale without '_' is
    // passed whole.
    String value = user.getProperty( "USER_UI_ORACLE_LANG" );
    if( (value == null || (value = value.trim()).length() == 0) && uiLocale != null ){
        int idx = uiLocale.indexOf( "_" );
        value = NLSMapper.getLanguage( 14, 13, idx > 0? uiLocale.substring( 0, idx ): uiLocale );
    }
    
    Parameter param3 = createStringParam( "XDO_USER_UI_ORACLE_LANG", value );
    paras.add( param3 );
    
    // The report locale comes from the _xl request attribute and may be null.
    String reportLocale = (String)request.getAttribute( "_xl" );

    Parameter param4 = createStringParam( "XDO_USER_REPORT_LOCALE", reportLocale );
    paras.add( param4 );
    
    value = user.getProperty( "USER_REPORT_ORACLE_LANG" );
    if( (value == null || (value = value.trim()).length() == 0) && reportLocale != null ){
        int idx = reportLocale.indexOf( "_" );
        value = NLSMapper.getLanguage( 14, 13, idx > 0? reportLocale.substring( 0, idx ): reportLocale );
    }
    
    Parameter param5 = createStringParam( "XDO_USER_REPORT_ORACLE_LANG", value );
    paras.add( param5 );
    
                 
    //this is the to add the XDO_DASHBOARD_EXPR to the parameters
    String expr = request.getParameter( "_dashboardexpr" );
    // XDO_DASHBOARD_EXPR is always added; its value stays unset when _dashboardexpr is absent or
    // blank.
    Parameter sawExpParam = new Parameter();
    sawExpParam.setName( "XDO_DASHBOARD_EXPR" );
    sawExpParam.setDataType( 2 );
    if (expr != null && expr.trim().length() > 0) {
      if (oracle.xdo.common.log.Logger.isEnabled(oracle.xdo.common.log.Logger.STATEMENT)) {
        oracle.xdo.common.log.Logger.log(this, "_dashboardexpr = " + expr, oracle.xdo.common.log.Logger.STATEMENT);
      }
      String dec = expr;
      try {
        sawExpParam.setValue( dec );
      } catch (Exception e) {
        oracle.xdo.common.log.Logger.log(this, e, oracle.xdo.common.log.Logger.EXCEPTION);
        throw new DataException( e );
      }
    }
    paras.add(sawExpParam);
    
    // "true" only when the active security handler is a FusionSecurityHandler; otherwise "false".
    Parameter fusionSecurityParam = new Parameter();
	fusionSecurityParam.setDataType(2);
    fusionSecurityParam.setName("FUSION_SECURITY_ENABLED");
    fusionSecurityParam.setValue("false");
    if(SecurityHandler.getHandler() instanceof FusionSecurityHandler){
    	fusionSecurityParam.setValue("true");
    }
    paras.add(fusionSecurityParam);
    
    Parameter essSessionParam = new Parameter();
    essSessionParam.setDataType(2);
    essSessionParam.setName( "FUSION_ESS_APPLSESSION_ID");
    Object currentUser = GlobalUser.get();
    // Empty string when there is no current user or no non-empty applSessionId property.
    String applSessionId = "";

    if (currentUser != null && ((XDOPrincipal)currentUser).getProperty("applSessionId") != null
        && !((XDOPrincipal)currentUser).getProperty("applSessionId").equals("")) {
        applSessionId = ((XDOPrincipal)currentUser).getProperty("applSessionId");
    }
    essSessionParam.setValue(applSessionId);
    paras.add(essSessionParam);

    dp.setParameters(paras);
    
  }

  /**
   * Builds a named parameter with the same data type code as the other fixed string parameters
   * above; value may be null.
   */
  private static Parameter createStringParam( final String name, final String value ){
      Parameter param = new Parameter();
      param.setDataType( 2 );
      param.setName( name );
      param.setValue( value );
      
      return param;
  }


}
