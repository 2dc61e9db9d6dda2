package oracle.xdo.webservice.v2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import oracle.xdo.common.log.Logger;
import oracle.xdo.server.Item;
import oracle.xdo.server.Report;
import oracle.xdo.server.ReportException;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.DateParameter;
import oracle.xdo.servlet.DateParameterDefinition;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HiddenParameterDefinition;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.Parameter;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.SearchLovParameter;
import oracle.xdo.servlet.SearchLovParameterDefinition;
import oracle.xdo.servlet.SelectParameter;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.TextInputParameter;
import oracle.xdo.servlet.TextInputParameterDefinition;
import oracle.xdo.servlet.data.ConnectionMap;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.RTFProcessor;
import oracle.xdo.webservice.ItemData;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSUtil;

/**
 * Builds web service responses from the catalog and report models. ReportException and
 * CreateException from model loading are logged and rethrown as OperationFailedException.
 */
public class PublicReportServiceImpl {

    private WSUtil util = new WSUtil();

    /**
     * Generate template data
     *
     * @param sess Server Session
     * @param reportAbsolutePath Report Absolute Path
     * @param templateID Template ID
     * @param locale Locale
     * @return Template data in byte array
     * @throws oracle.xdo.webservice.exception.AccessDeniedException
     * @throws oracle.xdo.webservice.exception.OperationFailedException
     * @throws oracle.xdo.webservice.exception.InvalidParametersException
     */
    public byte[] generateTemplateData(ServerSession sess,
                                       String reportAbsolutePath,
                                       String templateID,
                                       String locale) throws AccessDeniedException,
                                                             OperationFailedException,
                                                             InvalidParametersException {
        Report report = null;
        try {
            // Loading failures are wrapped so callers only see the service exceptions.
            report = sess.getReport(reportAbsolutePath);
        } catch (ReportException re) {
            Logger.log("PublicReportService::generateTemplateData Failure", re);
            throw new OperationFailedException("PublicReportService::generateTemplateData Failure: Due to " +
                                               re);
        }
        Locale loc = null;
        // A null or empty locale leaves loc null, and that null is passed on to
        // getTemplateContent.
        if (locale != null && !locale.isEmpty()) {
            loc = ResourceServiceUtil.toLocale(locale);
        }
        InputStream is = report.getTemplateContent(templateID, loc);
        byte[] retBytes = null;
        // If there is no content stream for the template, null is returned.
        if (is != null) {
            try {
                retBytes = util.inputStreamToBytes(is);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw new OperationFailedException(ioe);
            } finally {
                // The stream is closed whether or not the read succeeds.
                IOUtil.closeInputStream(is);
            }
        }
        return retBytes;
    }

    /**
     * Generate a list of available Locales for specified report template.
     *
     * @param sess Server Session
     * @param reportAbsolutePath Report Absolute Path
     * @param templateID Template ID
     * @return An array of available LOCALEs of Specified Template, or null if
     *         the template is not found.
     * @throws oracle.xdo.webservice.exception.AccessDeniedException
     * @throws oracle.xdo.webservice.exception.OperationFailedException Raised if
     *             the report cannot be loaded
     * @throws oracle.xdo.webservice.exception.InvalidParametersException
     */
    public String[] generateTemplateAvailableLocales(ServerSession sess,
                                                     String reportAbsolutePath,
                                                     String templateID) throws AccessDeniedException,
                                                                               OperationFailedException,
                                                                               InvalidParametersException {
        oracle.xdo.servlet.Report servletReport = null;
        try {
            // The report is loaded from the repository without the session, using the path as
            // given.
            servletReport = ReportRepository.getReport(reportAbsolutePath);
        } catch (CreateException ce) {
            Logger.log("PublicReportServiceImpl::generateTemplateAvailableLocales for reportAbsolutePath [" +
                       reportAbsolutePath + "] Failure", ce);
            throw new OperationFailedException("PublicReportServiceImpl::generateTemplateAvailableLocales for reportAbsolutePath [" +
                                               reportAbsolutePath +
                                               "] Failure: Due to " + ce);
        }
        ReportContext ctx = servletReport.getReportContext();
        LayoutTemplate layout = null;
        // A null or empty template id selects the report's default template.
        if (templateID != null && !"".equals(templateID)) {
            layout = ctx.getTemplate(templateID);
        } else {
            layout = ctx.getDefaultTemplate();
        }
        oracle.xdo.servlet.resources.catalog.Report r = null;
        r = servletReport.getCatalogObject();
        if (layout != null) {
            // An empty layout locale is normalized to null before locale extraction.
            String defaultLocale =
                layout.getLocale() == null || layout.getLocale().equals("") ?
                null : layout.getLocale();
            String[] locales =
                util.extractTemplateLocales(r, layout.getURL(), defaultLocale);
            Logger.log("Template's locale = " + layout.getLocale(), 1);
            return locales;
        }

        // Returns null when the requested template, or the default, is not found.
        return null;
    }

    /**
     * Generate a list of available translation files (XLIFF) for specified
     * report template.
     *
     * @param sess Server Session
     * @param reportAbsolutePath Report Absolute Path
     * @param templateID Template ID
     * @return An array of available XLIFF file of Specified Template, or null
     *         if the template is not found.
     * @throws oracle.xdo.webservice.exception.AccessDeniedException
     * @throws oracle.xdo.webservice.exception.OperationFailedException Raised if
     *             the report cannot be loaded
     * @throws oracle.xdo.webservice.exception.InvalidParametersException
     */
    public String[] generateTemplateAvailableXLIFFs(ServerSession sess,
                                                    String reportAbsolutePath,
                                                    String templateID) throws AccessDeniedException,
                                                                              OperationFailedException,
                                                                              InvalidParametersException {
        oracle.xdo.servlet.Report servletReport = null;
        try {
            // The report is loaded from the repository without the session, using the path as
            // given.
            servletReport = ReportRepository.getReport(reportAbsolutePath);
        } catch (CreateException ce) {
            Logger.log("PublicReportServiceImpl::generateTemplateAvailableXLIFFs for reportAbsolutePath [" +
                       reportAbsolutePath + "] Failure", ce);
            throw new OperationFailedException("PublicReportServiceImpl::generateTemplateAvailableXLIFFs for reportAbsolutePath [" +
                                               reportAbsolutePath +
                                               "] Failure: Due to " + ce);
        }
        ReportContext ctx = servletReport.getReportContext();
        LayoutTemplate layout = null;
        // A null or empty template id selects the report's default template.
        if (templateID != null && !"".equals(templateID)) {
            layout = ctx.getTemplate(templateID);
        } else {
            layout = ctx.getDefaultTemplate();
        }
        oracle.xdo.servlet.resources.catalog.Report r = null;
        r = servletReport.getCatalogObject();
        if (layout != null) {
            String[] locales = util.extractTemplateXLIFFs(r, layout.getURL());
            Logger.log("Template's locale = " + layout.getLocale(), 1);
            return locales;
        }

        // Returns null when the requested template, or the default, is not found.
        return null;
    }

    /**
     * Generate parameters definitions for a given Report Absolute Path
     *
     * @param sess User session
     * @param bipReportRequest Report Request
     * @return Parameters Definitions.
     * @throws oracle.xdo.webservice.exception.OperationFailedException
     * @throws oracle.xdo.webservice.exception.InvalidParametersException
     */
    public ParamNameValues generateReportParametersDefinition(ServerSession sess,
                                                              ReportRequest bipReportRequest) throws OperationFailedException,
                                                                                                     InvalidParametersException {
        Logger.log("PublicReportService::generateReportParametersDefinition BEGIN",
                   1);
        String reportAbsPath = bipReportRequest.getReportAbsolutePath();
        //check pre-condition
        if (reportAbsPath == null || reportAbsPath.equals("")) {
            Logger.log("PublicReportService::generateReportParametersDefinition failed: due to EMPTY Report Absolute Path",
                       5);
            throw new InvalidParametersException("PublicReportService::generateReportParametersDefinition failed: due to EMPTY Report Absolute Path");
        }

        // The path is converted once so both later lookups use the same form.
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);
        Logger.log("ReportAbsPath = " + reportAbsPath, 1);

        //try to get Report model
        Report report = null;
        try {
            // Two models are loaded from the same converted path. The server Report supplies names
            // and available values, and the servlet Report supplies UI types and prompts.
            report = sess.getReport(reportAbsPath);
        } catch (ReportException re) {
            Logger.log(re);
            throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " +
                                               re);
        }

        //now get the servlet Report model
        oracle.xdo.servlet.Report servletReport = null;
        try {
            servletReport = ReportRepository.getReport(reportAbsPath);
        } catch (CreateException ce) {
            Logger.log("PublicReportService::generateReportParametersDefinition Failure",
                       ce);
            throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " +
                                               ce);
        }
        //get the report context
        ReportContext ctx = servletReport.getReportContext();
        //transform a bipReportRequest to oracle.xdo.server.ReportRequest type
        oracle.xdo.server.ReportRequest reportRequest =
            transformReportRequest(sess, bipReportRequest, report, ctx);
        // This cast requires transformReportRequest to return a servlet ReportRequest; any other
        // subtype fails with ClassCastException.
        oracle.xdo.servlet.ReportRequest servletRequest =
            (oracle.xdo.servlet.ReportRequest)reportRequest;

        //get Parameter Definitions
        oracle.xdo.server.ParameterDefinition[] pd =
            report.getParameterDefinitions();

        ParamNameValue[] params = null;
        try {
            //append availableValues with each pd[idx]
            if (pd != null) {
                if (pd.length > 0) {
                    // The array is only created for a non-empty definition list. With zero
                    // definitions it stays null and the method returns null.
                    params = new ParamNameValue[pd.length];
                }
                for (int i = 0; i < pd.length; i++) {
                    params[i] = new ParamNameValue();
                    params[i].setName(pd[i].getName());
                    // For select parameters this flag is overwritten below by the UI definition's
                    // isMultiple.
                    params[i].setMultiValuesAllowed(pd[i].isMultiValued());
                    try {
                        // Available values are resolved against the transformed request. Any
                        // connections opened here are released in the finally below.
                        params[i].setValues(pd[i].getAvailableValues(reportRequest));
                    } catch (ServerException se) {
                        Logger.log(se);
                        throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to getAvailableValues for Parameter [" +
                                                           pd[i].getName() +
                                                           "], " + se);
                    }
                }
            }
        } finally {
            // Connections taken while computing available values are released in the finally, so
            // the thread's connection map is cleared even when a ServerException is turned into
            // OperationFailedException.
            ConnectionMap.releaseConnections((ConnectionMap)DataSourceConnections.get());
        }
        //now set UI types, data values into the parameters
        ParameterDefinition[] parameters = ctx.getParameterDefinitions();
        if (parameters != null && params != null && params.length != 0) {
            // Server definitions and UI definitions are matched by array position, not by name.
            // The loop stops at the shorter array, so a count mismatch leaves the extra entries
            // without a UI type instead of going out of bounds.
            for (int i = 0; i < parameters.length && i < params.length; i++) {
                if (parameters[i] instanceof TextInputParameterDefinition) {
                    params[i].setUIType("Text");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    params[i].setFieldSize(((TextInputParameterDefinition)parameters[i]).getSize() +
                                           "");
                } else if (parameters[i] instanceof SelectParameterDefinition) {
                    params[i].setUIType("Menu");
                    params[i].setRefreshParamOnChange(parameters[i].isSubmitOnChange());
                    //fill other attributes
                    params[i].setUseNullForAll(((SelectParameterDefinition)parameters[i]).useNullForAll());
                    params[i].setMultiValuesAllowed(((SelectParameterDefinition)parameters[i]).isMultiple());
                } else if (parameters[i] instanceof DateParameterDefinition) {
                    params[i].setUIType("Date");
                    params[i].setDateFormatString(((DateParameterDefinition)parameters[i]).getSize() +
                                                  "");
                    params[i].setDateFormatString(((DateParameterDefinition)parameters[i]).getDateStyle());
                    params[i].setDateFrom(((DateParameterDefinition)parameters[i]).getMinValue());
                    params[i].setDateTo(((DateParameterDefinition)parameters[i]).getMaxValue());
                } else if (parameters[i] instanceof SearchLovParameterDefinition) {
                    params[i].setUIType("Search");
                } else if (parameters[i] instanceof HiddenParameterDefinition) {
                    params[i].setUIType("Hidden");
                }
            }

        }

        //now get parameters
        //get concrete parameter, with prompt name etc.. not only names
        Parameter[] pms = null;
        try {
            pms = servletReport.getParameters(servletRequest);
        } catch (oracle.xdo.servlet.ReportException re) {
            Logger.log("PublicReportService::generateReportParametersDefinition Failure",
                       re);
            throw new OperationFailedException("PublicReportService::generateReportParametersDefinition Failure: Due to " +
                                               re);
        } finally {
            // getParameters can take connections again after the first release, so the map is
            // released a second time here, also on failure.
            ConnectionMap.releaseConnections((ConnectionMap)DataSourceConnections.get());
        }
        if (pms != null && params != null && params.length != 0) {
            // Data types, defaults and labels from the concrete parameters are also matched by
            // position, bounded by the shorter array.
            for (int i = 0; i < pms.length && i < params.length; i++) {
                params[i].setDataType(pms[i].getDataType());
                params[i].setDefaultValue(pms[i].getDefaultValue());
                if (pms[i].isSelect()) {
                    SelectParameter sp = (SelectParameter)pms[i];
                    String pPrompt = sp.getPrompt();
                    boolean hasAll = sp.hasAll();
                    params[i].setLabel(pPrompt);
                    params[i].setSelectAll(hasAll);
                    params[i].setLovLabels(sp.getLabels());
                } else if (pms[i].isInput()) {
                    TextInputParameter tip = (TextInputParameter)pms[i];
                    String pPrompt = tip.getPrompt();
                    params[i].setLabel(pPrompt);
                } else if (pms[i] instanceof DateParameter) {
                    DateParameter dp = (DateParameter)pms[i];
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


        ParamNameValues paramRets = null;
        // A report with no parameter definitions yields null, not an empty ParamNameValues.
        if (params != null && params.length > 0) {
            paramRets = new ParamNameValues();
            paramRets.setListOfParamNameValues(params);
        }
        return paramRets;
    }
    
    /**
     * Generate template's parameter definitions for specified Report Absolute Path and template ID.
     * If no templateId specified, return parameters for default template. If currently default template is undefined,
     * return null.
     * @param sess User session
     * @param reportAbsPath Report absolute path.
     * @param templateId Template id for which parameter will return.
     * @return Template  parameter definitions.
     * @throws OperationFailedException Raised if  any error occurred when generating report parameters.
     * @throws InvalidParametersException Raised if the report absolute path is null or empty.
     */
    public ParamNameValue[] generateTemplateParametersDefinition(ServerSession sess, String reportAbsPath, String templateId) 
        throws OperationFailedException, InvalidParametersException {
        Logger.log("PublicReportService::generateTemplateParametersDefinition BEGIN", 1);
        // A null or empty path is rejected before any model is loaded.
        if (reportAbsPath == null || reportAbsPath.equals("")) {
            Logger.log("PublicReportService::generateTemplateParametersDefinition failed: due to EMPTY Report Absolute Path",
                       5);
            throw new InvalidParametersException("PublicReportService::generateTemplateParametersDefinition failed: due to EMPTY Report Absolute Path");
        }
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);
    
        Report report = null;
        try {
            report = sess.getReport(reportAbsPath);
        } catch (ReportException re) {
            Logger.log(re);
            throw new OperationFailedException("PublicReportService::generateTemplateParametersDefinition Failure: Due to " +
                                               re);
        }
    
        ParamNameValue[] retParams = null;
    
        // A missing template id falls back to the report's default. If that is also null or empty,
        // nothing is parsed and null is returned.
        if(templateId == null || templateId.equals("")){
            //get default templateId
            templateId = report.getDefaultTemplateId();
        }
        if (templateId != null && !templateId.equals("")) {
            InputStream is = report.getTemplateContent(templateId, null);
            RTFProcessor p = new RTFProcessor(is);
            try {
                java.util.Vector template_params_in_order = p.getUserParametersInOriginalOrder();
                java.util.Hashtable template_params = p.getUserParameters();
                java.util.Hashtable paramType = p.getUserParameterType();
                java.util.Hashtable paramLOV = p.getUserParameterLOV();
                if( template_params_in_order != null && !template_params_in_order.isEmpty()) {
                    retParams = new ParamNameValue[template_params.size()];
                    String defaultVal = null;
                    // Entries follow the order in which parameters appear in the template, not
                    // hash order.
                    for (int i = 0; i < template_params_in_order.size(); i++) {
                        String paramName = (String) template_params_in_order.get(i);
                        retParams[i] = new ParamNameValue();
                        retParams[i].setName(paramName);
                        retParams[i].setTemplateParam(true);
      
                        defaultVal = null;
                        // get default value if any from parameter
                        if (template_params.containsKey(paramName)) {
                            defaultVal = (String) template_params.get(paramName);
                            retParams[i].setDefaultValue(
                                        (defaultVal == null || defaultVal.equals("")) ?
                                            null : defaultVal);
                        }
                        // get datatype if any from parameter
                        if (paramType.containsKey(paramName)) {
                            // Data type and LOV are set only for parameters that have an entry in
                            // the matching table.
                            String type =
                                (String) paramType.get(paramName);
                            retParams[i].setDataType(type);
                        }     
                        //get it's LOV
                        if (paramLOV.containsKey(paramName)) {
                            String[] lov =
                                (String[])(String[]) paramLOV.get(paramName);
                            retParams[i].setValues(lov);
                        }
           
                    }//for()
                }
            } catch (Exception e) {
                // Any parse or lookup failure, checked or not, is rethrown as
                // OperationFailedException.
                Logger.log("PublicReportServiceImpl::generateTemplateParametersDefinition failure: due to " + e, e);
                throw new OperationFailedException("PublicReportService::generateTemplateParametersDefinition Failure: Due to " +
                                                   e);
            } finally {
                // The template stream is closed whether parsing succeeds or fails.
                IOUtil.closeInputStream(is);
            }
        }
    
        return retParams;
    }


    /**
     * Generate List of Catalog items based on Specified Folder path.
     *
     * @param sess User session
     * @param folderAbsPath Folder Absolute Path
     * @return List of Catalog items
     * @throws oracle.xdo.webservice.exception.OperationFailedException
     * @throws oracle.xdo.webservice.exception.InvalidParametersException Raised
     *             if the folder path does not exist.
     */
    public CatalogContents generateListOfItems(ServerSession sess,
                                               String folderAbsPath) throws OperationFailedException,
                                                                            InvalidParametersException {
        // A null, empty or "$HOME" path skips the existence check and goes straight to
        // listFolderChildren. Any other path must exist, or InvalidParametersException is thrown.
        if (folderAbsPath == null || folderAbsPath.equals("") ||
            folderAbsPath.equalsIgnoreCase("$HOME") ||
            sess.exists(folderAbsPath)) { //OK
            //get elements
            Item children[] = sess.listFolderChildren(folderAbsPath);

            ItemData itemDts[] = null;
            if (children.length > 0) {
                itemDts = new ItemData[children.length];
            }
            for (int i = 0; i < children.length; i++) {
                itemDts[i] = new ItemData();
                itemDts[i].setDisplayName(children[i].getDisplayName());
                itemDts[i].setAbsolutePath(children[i].getAbsolutePath());
                itemDts[i].setCreationDate(new java.util.Date(children[i].getCreationDate()));
                itemDts[i].setLastModified(new java.util.Date(children[i].lastModified()));
                itemDts[i].setParentAbsolutePath(children[i].getParentPath());
                itemDts[i].setFileName(children[i].getFileName());
                itemDts[i].setLastModifier(children[i].getLastModifier());
                itemDts[i].setOwner(children[i].getOwner());

                // Type codes not listed here are reported as "Unknown" rather than rejected.
                switch (children[i].getType()) {
                case 1:
                    itemDts[i].setType("Folder");
                    break;
                case 2:
                    itemDts[i].setType("Report");
                    break;
                case 50:
                    itemDts[i].setType("StyleLayout");
                    break;
                case 51:
                    itemDts[i].setType("SubLayout");
                    break;
                case 7:
                    itemDts[i].setType("DataModel");
                    break;
                default:
                    itemDts[i].setType("Unknown");
                }
            }
            CatalogContents cats = null;
            // An empty folder yields null, not an empty CatalogContents.
            if (itemDts != null && itemDts.length > 0) {
                cats = new CatalogContents();
                cats.setCatalogContents(itemDts);
            }
            return cats;
        } else {
            Logger.log("PublicReportService::generateListOfItems Failure: Due to Folder Path [" +
                       folderAbsPath + "] doesn't exist!", 5);
            throw new InvalidParametersException("PublicReportService::generateListOfItems Failure: Due to Folder Path [" +
                                                 folderAbsPath +
                                                 "] doesn't exist!");
        }

    }


    /**
     * Figure out if the specified report is accessible for the current user.
     *
     * @param sess ServerSession
     * @param reportAbsolutePath Report absolute path
     * @return true If user has access to run the specified report
     * @throws oracle.xdo.webservice.exception.InvalidParametersException
     *         Raised if the report does not exist
     */
    public boolean hasReportAccess(ServerSession sess,
                                   String reportAbsolutePath) throws InvalidParametersException {
        // A report that does not exist raises an exception. A report that exists but cannot be
        // loaded returns false.
        if (!sess.exists(reportAbsolutePath)) {
            throw new InvalidParametersException("PublicReportService::hasReportAccess failure: due to non-existing report [" +
                                                 reportAbsolutePath + "]");
        }
        try {
            // The loaded report is discarded; loading it only serves as the access check.
            sess.getReport(reportAbsolutePath);
        } catch (ReportException re) {
            Logger.log("PublicReportService::hasReportAccess Returns: user[" +
                       GlobalUser.get() + "] has no access to run report[" +
                       reportAbsolutePath + "] due to " + re.getStackTrace(),
                       1);
            return false;
        } catch (Exception ge) {
            Logger.log("PublicReportService::hasReportAccess Returns: user[" +
                       GlobalUser.get() + "] has no access to run report[" +
                       reportAbsolutePath + "] due to " + ge.getStackTrace(),
                       1);
            return false;
        }
        return true;
    }
}
