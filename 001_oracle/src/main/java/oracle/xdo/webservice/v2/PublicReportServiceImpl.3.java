package oracle.xdo.webservice.v2;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.DataProcessor;
import oracle.xdo.server.Report;
import oracle.xdo.server.ReportException;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.service.util.XMLUtil;
import oracle.xdo.servlet.APIRequest;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.DateParameterDefinition;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HiddenParameterDefinition;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.ReportTranslation;
import oracle.xdo.servlet.SearchLovParameter;
import oracle.xdo.servlet.SearchLovParameterDefinition;
import oracle.xdo.servlet.SelectParameter;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.TextInputParameter;
import oracle.xdo.servlet.TextInputParameterDefinition;
import oracle.xdo.servlet.data.ConnectionMap;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.webservice.TemplateFormatLabelValue;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSUtil;

/**
 * PublicReportService Impl
 *
 */
public class PublicReportServiceImpl {
    /**
     * One helper instance is shared by all calls on this service object for path conversion,
     * template lists, locales and sample data.
     */
    private WSUtil util = new WSUtil();

    /**
     * Builds a ReportDefinition from two views of one report. The server Report supplies template
     * IDs and parameter definitions. The servlet Report supplies the context, the catalog object
     * and the parameters with default values. A null or empty path raises
     * InvalidParametersException, and lookup or load failures raise OperationFailedException.
     */
    public ReportDefinition generateReportDefinition(ServerSession sess,
                                                     String reportAbsPath)
                                                     throws OperationFailedException, InvalidParametersException {
        if ((reportAbsPath == null) || reportAbsPath.equals("")) {
            Logger.log("PublicReportService::generateReportDefinition Failure: Due to Empty ReportAbsolutePath",
                       1);
            throw new InvalidParametersException("PublicReportService::generateReportDefinition Failure: Due to Empty ReportAbsolutePath");
        }
        // The converted path is used for every lookup and message after this point.
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);

        Report report = null;
        try {
            report = sess.getReport(reportAbsPath);
        } catch (ReportException re) {
            Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                       reportAbsPath + "] Failure", re);
            throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                                               reportAbsPath +
                                               "] Failure: Due to " + re);
        }

        ReportDefinition reportDefn = new ReportDefinition();
        
        // This second lookup gives the report context, the catalog object and default-bearing
        // parameters, which the server Report above does not expose here.
        oracle.xdo.servlet.Report servletReport = null;
        try {
            servletReport = ReportRepository.getReport(reportAbsPath);
        } catch (CreateException ce) {
            Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                       reportAbsPath + "] Failure", ce);
            throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                                               reportAbsPath +
                                               "] Failure: Due to " + ce);
        }
               
        
        ReportContext ctx = servletReport.getReportContext();
      
        
        
        String uiLocale = null;
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        
            // The UI locale is preferred, and the report locale is used only when the UI locale
            // property is absent.
            uiLocale = user.getProperty("USER_UI_LOCALE");      
        
        if(uiLocale == null) uiLocale = user.getProperty("USER_REPORT_LOCALE");


        ReportTranslation translation=null;
        // A translation is looked up only for a non-empty locale. Without one, the catalog
        // description and the context title are used below.
        if (uiLocale!=null && uiLocale.length()>0) {
            translation = ctx.getTranslation(NLSUtils.getUILocale(uiLocale));
        }

        reportDefn.setReportName(util.getReportName(reportAbsPath));
        oracle.xdo.servlet.resources.catalog.Report r = null; 
        
        try {
           r = servletReport.getCatalogObject();
            if (translation!=null) {
                reportDefn.setReportDescription(translation.getTranslation("desc"));
                reportDefn.setReportDefnTitle(translation.getTranslation("title"));            
            } else {
                reportDefn.setReportDescription(r.getDescription());
                reportDefn.setReportDefnTitle(ctx.getTitle());
            }
            
            reportDefn.setReportType(ctx.getType());
            reportDefn.setDataModelURL(ctx.getDataModelURL());
            // This flag is matched case-insensitively, unlike the flags below: "TRUE" counts here
            // but not for online or autoRun.
            reportDefn.setControledByExtApp("true".equalsIgnoreCase(ctx.getProperty("controledByExtApp")));

            util.getAllTemplateList(r);
        } catch (IOException ioe) {
            Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                       reportAbsPath + "] Failure", ioe);
            throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                                               reportAbsPath +
                                               "] Failure: Due to " + ioe);
        } catch (Exception e) {
            // Any other failure while reading catalog and context values is wrapped the same way
            // as an IOException.
            Logger.log("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                       reportAbsPath + "] Failure", e);
            throw new OperationFailedException("PublicReportService::generateReportDefinition for reportAbsolutePath [" +
                                               reportAbsPath +
                                               "] Failure: Due to " + e);

        }       
        
        // ESS job and package names are copied only when the catalog object was obtained.
        if (r!=null) {
        reportDefn.setESSJobName(r.getEssJobName());
        reportDefn.setESSPackageName(r.getEssPackageName());
        }
        LayoutTemplate layout = null;

        TemplateFormatsLabelValues tempLabelVals = null;

        TemplateFormatsLabelValues[] listOfTempLabelVals = null;

        // set the Template IDs and Template Format pairs.
        if ((report.getTemplateIds() != null) &&
            report.getTemplateIds().length > 0) {
            listOfTempLabelVals =
                    new TemplateFormatsLabelValues[report.getTemplateIds().length] ;
            for (int i = 0; i < report.getTemplateIds().length; i++) {
                layout = ctx.getTemplate(report.getTemplateIds()[i]);
                String formats[][] = layout.getFormats();
                // The template's own formats take precedence. The report's output formats are used
                // only when the template defines none.
                if (formats == null) { // if template doesn't have formats, get fomars from report
                    formats = ctx.getOutputFormats();
                }
                tempLabelVals = null;
                if (formats != null) {

                    tempLabelVals = new TemplateFormatsLabelValues();
                    TemplateFormatLabelValue[] vals =
                        new TemplateFormatLabelValue[formats.length];
                    // Only the first two entries of each format row are read, so every row needs
                    // at least two columns.
                    for (int j = 0; j < formats.length; j++) {
                        vals[j] =
                                new TemplateFormatLabelValue(formats[j][0], formats[j][1]);
                    }

                    tempLabelVals.setListOfTemplateFormatLabelValue(vals);

                    tempLabelVals.setTemplateID(report.getTemplateIds()[i]);

                    tempLabelVals.setTemplateURL(layout.getURL());
                    tempLabelVals.setTemplateType(layout.getType());
                    tempLabelVals.setDefault(layout.isDefault());
                    tempLabelVals.setApplyStyleTemplate(!layout.isMasterTemplateDisabled());
                    tempLabelVals.setActive(layout.isVisible());
                    tempLabelVals.setViewOnline(layout.isTabDisplay());
                    tempLabelVals.setTemplateDefaultLocale(layout.getLocale());
                    tempLabelVals.setTemplateBaseLocale(layout.getBaseLocale());

                    // An empty template locale counts as no locale, so extractTemplateLocales gets
                    // null rather than "".
                    String defaultLocale =
                        (layout.getLocale() != null &&
                         !layout.getLocale().equals("")) ? layout.getLocale() :
                        null;

                    String[] locales =
                        util.extractTemplateLocales(r, layout.getURL(),
                                                    defaultLocale);
                    Logger.log("Template\'s locale = " + layout.getLocale(),
                               1);
                    // Available locales are set only when extraction returns an array. Otherwise
                    // the field is left at its default.
                    if (locales != null) {
                        tempLabelVals.setTemplateAvailableLocales(locales);
                    }
                }
                // A template with no formats of its own and no report-level formats leaves a null
                // slot here. That keeps the array index equal to the position in getTemplateIds().
                listOfTempLabelVals[i] = tempLabelVals;
            }            
            reportDefn.setListOfTemplateFormatsLabelValues(listOfTempLabelVals);
        } 
        
        
        // These flags are true only when the property is exactly "true" in lower case. A missing
        // property reads as false.
        boolean isOnline =
            "true".equals(ctx.getProperty("online"));
        boolean isAutoRun =
            "true".equals(ctx.getProperty("autoRun"));
        boolean isShowControls =
            "true".equals(ctx.getProperty("showControls"));
        boolean isOpenLinkInNewWindow =
            "true".equals(ctx.getProperty("openLinkInNewWindow"));
        boolean isDiagnostics =
            "true".equals(ctx.getProperty("diagnostics"));
        boolean isCacheDocument =
            "true".equals(ctx.getProperty("cacheDocument"));
        boolean isShowReportLinks =
            "true".equals(ctx.getProperty("showReportLinks"));
        // The default is two columns. A property of "4" gives 4, and a missing or empty one keeps
        // 2.
        int parameterColumns = 2;
        if ((ctx.getProperty("parameterColumns") !=
             null) &&
            !ctx.getProperty("parameterColumns").equals("")) {
            parameterColumns =
                    Integer.parseInt(ctx.getProperty("parameterColumns"));
        }
        
        reportDefn.setOnLine(isOnline);
        reportDefn.setAutoRun(isAutoRun);
        reportDefn.setShowControls(isShowControls);
        reportDefn.setOpenLinkInNewWindow(isOpenLinkInNewWindow);
        reportDefn.setDiagnostics(isDiagnostics);
        reportDefn.setCacheDocument(isCacheDocument);
        reportDefn.setShowReportLinks(isShowReportLinks);
        reportDefn.setParameterColumns(parameterColumns);
        
        
        oracle.xdo.server.ParameterDefinition[] pd = null;
        ParamNameValue params[] = null;
       try {

            pd = report.getParameterDefinitions();
            if (pd != null) {
                if (pd.length > 0)
                    params = new ParamNameValue[pd.length];
                for (int i = 0; i < pd.length; i++) {
                    params[i] = new ParamNameValue();
                    params[i].setName(pd[i].getName());
                    params[i].setMultiValuesAllowed(pd[i].isMultiValued());
                    try {
                        // A ServerException for any single parameter fails the whole definition,
                        // and the message names that parameter.
                        params[i].setValues(pd[i].getAvailableValues(null));
                    } catch (ServerException se) {
                        Logger.log(se);
                        throw new OperationFailedException("PublicReportService::generateReportDefinition Failure: Due to getAvailableValues for Parameter [" +
                                                           pd[i].getName() +
                                                           "], " + se);
                    }          
                    
                                                    
                }
            }
        } finally{
            // The connection map from DataSourceConnections.get() is released in a finally block,
            // so connections opened while listing available values are freed even when a parameter
            // fails.
            ConnectionMap.releaseConnections((ConnectionMap) DataSourceConnections.get());
        }
        

        // Empty name arrays are stored as null, so callers see either null or a non-empty array.
        reportDefn.setParameterNames(ctx.getParameterNames() != null &&
                                     ctx.getParameterNames().length >
                                     0 ? ctx.getParameterNames() : null);
        reportDefn.setDefaultOutputFormat(ctx.getDefaultOutputFormat());
        reportDefn.setDefaultTemplateId(ctx.getDefaultTemplate() != null ?
                                        ctx.getDefaultTemplate().getName() :
                                        null);
        // Template IDs follow the same rule: an empty array becomes null.
        reportDefn.setTemplateIds((ctx.getTemplateNames() != null &&
                                   ctx.getTemplateNames().length > 0) ?
                                  ctx.getTemplateNames() : null);
                                  
        ParameterDefinition[] parameters = ctx.getParameterDefinitions();
        if (parameters != null && params !=null && params.length != 0) {
            // The three parameter arrays are matched by position only: params follows the server
            // report's definitions, and parameters follows the report context's definitions. The
            // loop stops at the shorter array, so reordering either source would attach UI
            // settings to the wrong parameter.
            for (int i = 0; i < parameters.length && i<params.length; i++) {
                if (parameters[i] instanceof TextInputParameterDefinition) {
                    params[i].setUIType("Text");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    // The size is passed as text, so a size of 20 becomes "20".
                    params[i].setFieldSize(((TextInputParameterDefinition)parameters[i]).getSize()+"");
                } else if (parameters[i] instanceof SelectParameterDefinition) {
                    params[i].setUIType("Menu");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    params[i].setUseNullForAll(((SelectParameterDefinition)parameters[i]).useNullForAll());
                    // For menu parameters this overwrites the multi-valued flag taken from the
                    // server definition earlier, so the context's select definition wins.
                    params[i].setMultiValuesAllowed(((SelectParameterDefinition)parameters[i]).isMultiple());
                } else if (parameters[i] instanceof DateParameterDefinition) {
                    params[i].setUIType("Date");
                    params[i].setFieldSize(((DateParameterDefinition)parameters[i]).getSize()+"");
                    params[i].setDateFormatString(((DateParameterDefinition)parameters[i]).getDateStyle());
                    params[i].setDateFrom(((DateParameterDefinition)parameters[i]).getMinValue());
                    params[i].setDateTo(((DateParameterDefinition)parameters[i]).getMaxValue());
                } else if(parameters[i] instanceof SearchLovParameterDefinition) {
                    params[i].setUIType("Search");
                } else if(parameters[i] instanceof HiddenParameterDefinition) {
                    params[i].setUIType("Hidden");
                 }
            }
        }                                  
        // create a report request to generate default paramerers values
        oracle.xdo.server.ReportRequest reportRequest =
            sess.createReportRequest(reportAbsPath);
        // A session that cannot build a request for this path fails the call, logged at level 5.
        if (reportRequest == null) {
            Logger.log("PublicReportServiceImpl::generateReportDefinition Failure: Due to unable to create ReportRequest for [" +
                       reportAbsPath + "]", 5);
            throw new OperationFailedException("PublicReportServiceImpl::generateReportDefinition Failure: Due to unable to create ReportRequest for [" +
                                               reportAbsPath + "]");
        }

        // getParameters needs the servlet request type, so the request from the session is used in
        // that form.
        oracle.xdo.servlet.ReportRequest servletReportRequest =
            (oracle.xdo.servlet.ReportRequest)reportRequest;
        
        oracle.xdo.servlet.Parameter pms[] = null;

        try {
            pms = servletReport.getParameters(servletReportRequest);
        } catch (oracle.xdo.servlet.ReportException re) {
            Logger.log("PublicReportService::generateReportParametersDefinition Failure",
                       re);
            throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " +
                                               re);
        } finally{
            // Parameters are resolved through data sources again, so the same connection map is
            // released here whether or not getParameters throws.
            ConnectionMap.releaseConnections((ConnectionMap) DataSourceConnections.get());
        }

        if (pms != null && params !=null && params.length != 0) {
            // This is the same positional pairing, now with the servlet parameters built for a
            // fresh request. Their data type, default value, prompt and list labels go into
            // params[i] by index, so the order must agree with the server definitions.
            for (int i = 0; i < pms.length && i<params.length; i++) {
                params[i].setDataType(pms[i].getDataType());
                params[i].setDefaultValue(pms[i].getDefaultValue());
                if (pms[i].isSelect()) {
                    SelectParameter sp = (SelectParameter)pms[i];
                    String pPrompt = sp.getPrompt();
                    boolean hasAll = sp.hasAll();
                    params[i].setLabel(pPrompt);
                    params[i].setSelectAll(hasAll);
                    params[i].setLovLabels(sp.getLabels());
                }
                else if (pms[i].isInput()) {
                    TextInputParameter tip = (TextInputParameter)pms[i];
                    String pPrompt = tip.getPrompt();
                    params[i].setLabel(pPrompt);
                } else if (pms[i] instanceof oracle.xdo.servlet.DateParameter) {
                    oracle.xdo.servlet.DateParameter dp = (oracle.xdo.servlet.DateParameter)pms[i];
                    String pPrompt = dp.getPrompt();
                    params[i].setLabel(pPrompt);
                } else if (pms[i] instanceof SearchLovParameter) { 
                    SearchLovParameter sp = (SearchLovParameter)pms[i];
                    String pPrompt = sp.getPrompt();
                    params[i].setLabel(pPrompt);
                    params[i].setLovLabels(sp.getLabels());
                }

            }
        }        
        
        
        // The parameter list is set only when there is at least one parameter. Otherwise the field
        // stays unset.
        if (params != null && params.length != 0) {
            reportDefn.setReportParameterNameValues(params);
        } 
        return reportDefn;
    }
    
    /**
     * Returns sample XML data for the report's data model as bytes, or null when processSampleData
     * returns no stream. A null or empty path raises InvalidParametersException, and a report
     * without a data model URL raises OperationFailedException.
     */
    public byte[] generateReportSampleData(ServerSession sess,
                                                  String reportAbsPath)
                                                  throws OperationFailedException, InvalidParametersException {


        if ((reportAbsPath == null) || reportAbsPath.equals("")) {
            Logger.log("PublicReportServiceImpl::generateReportSampleData Failure: Due to Empty ReportAbsolutePath",
                       1);
            throw new InvalidParametersException("PublicReportServiceImpl::generateReportSampleData Failure: Due to Empty ReportAbsolutePath");
        }
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);

        oracle.xdo.servlet.Report servletReport = null;
        
         try {
             servletReport = ReportRepository.getReport(reportAbsPath);
         } catch (CreateException ce) {
             Logger.log("PublicReportServiceImpl::generateReportSampleData for reportAbsolutePath [" +
                        reportAbsPath + "] Failure", ce);
             throw new OperationFailedException("PublicReportServiceImpl::generateReportSampleData for reportAbsolutePath [" +
                                                reportAbsPath +
                                                "] Failure: Due to " + ce);
         }
         
         // The measured time covers the context lookup, the data model load and sample generation.
         long startTime = System.currentTimeMillis();


         Logger.log("PublicReportServiceImpl: get sample data for report called...",
                    1);
         APIRequest request = new APIRequest();
         request.setReportAbsPath(reportAbsPath);
         request.setAttribute("_xf", "xml");
         ByteArrayOutputStream baos = null;
         
         ReportContext ctx = servletReport.getReportContext();
         String dataModelURL = null;
         dataModelURL = ctx.getDataModelURL();
                  
         Logger.log("PublicReportServiceImpl::generateReportSampleData dataModelURL = " + dataModelURL,
                    1);
         if (dataModelURL == null) {
             throw new OperationFailedException("PublicReportServiceImpl::generateReportSampleData Failure: Couldn't get DataModelURL for Report [" +
                                                reportAbsPath + "]");
         }
         // The data model URL goes through the same path conversion as the report path before the
         // catalog lookup.
         dataModelURL = util.convertReportAbsPath(dataModelURL);
         oracle.xdo.servlet.resources.catalog.CatalogService service =
             GlobalContext.getCatalogService();
         oracle.xdo.servlet.resources.catalog.DataModel model = null;
         
         try {
             model =
                     (oracle.xdo.servlet.resources.catalog.DataModel)service.get(dataModelURL,
                                                                                 Load.Entire);
         } catch (java.io.IOException e) {
             // A load failure here is logged at level 4 and not rethrown. The model then stays
             // null and is still passed to processSampleData.
             Logger.log("PublicReportServiceImpl::generateReportSampleData for reportAbsolutePath [" +
                                                reportAbsPath +
                                                "] Failure: due to " + e, 4);
         }
       baos = util.processSampleData(model);
       // The bytes stay readable after closing, because closing a ByteArrayOutputStream has no
       // effect on its buffer.
       IOUtil.closeOutputStream(baos);
       long endTime = System.currentTimeMillis();
       Logger.log("SampleData generation time is: " +
              XMLUtil.getFormattedTime(startTime, endTime), 1);
       return baos != null ? baos.toByteArray() : null;                                         

    }

    /**
     * Writes the XML schema of the report's data model and returns it as bytes. Unlike sample
     * data, a data model that fails to load is an error here.
     */
    public byte[] generateXDOSchema(ServerSession sess, String reportAbsPath,
                                  String locale) throws OperationFailedException,
                                                        InvalidParametersException {


        if ((reportAbsPath == null) || reportAbsPath.equals("")) {
            Logger.log("PublicReportServiceImpl::generateXDOSchema Failure: Due to Empty ReportAbsolutePath",
                       1);
            throw new InvalidParametersException("PublicReportServiceImpl::generateXDOSchema Failure: Due to Empty ReportAbsolutePath");
        }
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);
        
        oracle.xdo.servlet.Report servletReport = null;

       try {
           servletReport = ReportRepository.getReport(reportAbsPath);
       } catch (CreateException ce) {
          
           Logger.log("PublicReportServiceImpl::generateXDOSchema Failure",
                      ce);
           throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to " +
                                              ce);
       }
         
         ReportContext ctx = servletReport.getReportContext();
         String dataModelURL = null;
         dataModelURL = ctx.getDataModelURL();
        
         
         Logger.log("PublicReportServiceImpl::generateXDOSchem dataModelURL = " + dataModelURL,
                    1);
         if (dataModelURL == null) {
             throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Couldn't get DataModelURL for Report [" +
                                                reportAbsPath + "]");
         }
         dataModelURL = util.convertReportAbsPath(dataModelURL);
         oracle.xdo.servlet.resources.catalog.CatalogService service =
             GlobalContext.getCatalogService();
         oracle.xdo.servlet.resources.catalog.DataModel model = null;
         try {
             model =
                     (oracle.xdo.servlet.resources.catalog.DataModel)service.get(dataModelURL,
                                                                                 Load.Entire);
         } catch (java.io.IOException e) {
             // The IOException is only logged. The null check below then turns the missing model
             // into an OperationFailedException that names the URL.
             Logger.log(e, 4);                                                             
         }
         if (model == null) {
             throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Couldn't load DataModel [" +
                                                dataModelURL + "]");
         }

         DataProcessor dp = new DataProcessor();
         InputStream dataModelIS = model.getInputStream();
 
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
 
         try {
 
             // The model stream must be set before the output and the schema write, because the
             // processor reads the data model from it.
             dp.setDataModel(dataModelIS);
 
             dp.setOutput(baos);                        
             
             dp.writeXMLSchema(3);
         } catch (XDOException xdoe) {
             Logger.log("PublicReportServiceImpl::generateXDOSchema Failure",
                        xdoe);
             throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to " +
                                                xdoe);
         } catch (Exception ge) {
             Logger.log("PublicReportServiceImpl::generateXDOSchema Failure",
                        ge);
             throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to " +
                                                ge);
         } finally {
 
             // Both streams are closed on every path, and a failure while closing is reported as
             // OperationFailedException like a write failure.
             try {
                 if (dataModelIS != null) {
                     dataModelIS.close();
                 }
                 if (baos != null) {
                     baos.close();
 
                 }
             } catch (IOException fioe) {
                 Logger.log("PublicReportServiceImpl::generateXDOSchema Failure",
                            fioe);
                 throw new OperationFailedException("PublicReportServiceImpl::generateXDOSchema Failure: Due to " +
                                                    fioe);
             }
         }
         // toByteArray still returns the written schema after close, because closing a
         // ByteArrayOutputStream leaves its contents intact.
         return (baos != null ? baos.toByteArray() : null);

    }

}
