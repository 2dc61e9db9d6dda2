package oracle.xdo.webservice.v2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Locale;
import oracle.xdo.common.log.Logger;
import oracle.xdo.server.LayoutManager;
import oracle.xdo.server.Report;
import oracle.xdo.server.ReportException;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSCommon;
import oracle.xdo.webservice.util.WSUtil;

/**
 * Each public operation checks its arguments first and throws InvalidParametersException for bad
 * input. Failures from the server or catalog become OperationFailedException, and report lookup
 * failures in the template uploads become AccessDeniedException.
 */
public class PublicReportServiceImpl {
    /*
      Helper class containing util methods
     */
    private WSUtil util = new WSUtil();

    /**
     * update the report definition namely
     * Report Description
     * Name of the report
     * Default template ID
     * flags like show controls, toolbar, cache doc, show links etc..
     */
    public boolean executeUpdateReportDefinition(String reportAbsPath,
                                                 ReportDefinition newReportDefn,
                                                 ServerSession sess) throws InvalidParametersException,
                                                                            OperationFailedException {
        // report path must exist
        if (reportAbsPath == null || reportAbsPath.equals("")){
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure: Due to Empty ReportAbsolutePath",1);
            throw new InvalidParametersException("PublicReportService::executeUpdateReportDefinition Failure: Due to Empty ReportAbsolutePath");
        }
        // The null/empty check runs on the raw value; the retrieval and commit below use the
        // converted path.
        reportAbsPath = util.convertReportAbsPath(reportAbsPath);

        if (newReportDefn == null) {
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure: Nothing to update for ReportDefinition",1);
            throw new InvalidParametersException("PublicReportService::executeUpdateReportDefinition Failure: Nothing to update for ReportDefinition");
        }
        // else get the current report defn
        oracle.xdo.server.ReportDefinition reportDefn = null;
        try {
            reportDefn = sess.getReportDefinition(reportAbsPath);
        } catch (ReportException re) {
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure : Unable to retrieve ReportDefinition for report [" +
                       reportAbsPath + "] Due to ",
                       re);
            throw new OperationFailedException("PublicReportService::executeUpdateReportDefinition Failure: Unable to retrieve ReportDefinition for report [" +
                                               reportAbsPath + "] Due to " +
                                               re);
        }
        if (reportDefn == null) {
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure: due to unable to extract ReportDefinition for report [" +
                       reportAbsPath +"]",5);
            throw new OperationFailedException("PublicReportService::executeUpdateReportDefinition Failure: Due to unable to extract Report Definition for ReportAbsolutePath [" +
                                               reportAbsPath + "]");
        }
        // Description, title and default template are always overwritten with the incoming values.
        // A caller that wants to keep them must send the current ones.
        reportDefn.setDescription(newReportDefn.getReportDescription());
        reportDefn.setTitle(newReportDefn.getReportDefnTitle());
        //set the default template for the report
        reportDefn.setDefaultTemplateName(newReportDefn.getDefaultTemplateId());

        // The data model URL is replaced only when a non-empty value is sent. A value of "  "
        // passes this check and is stored as "" after trim.
        if (newReportDefn.getDataModelURL() != null &&
            !newReportDefn.getDataModelURL().isEmpty()) {
            reportDefn.setDataModelURL(newReportDefn.getDataModelURL().trim());
        }

        // Every flag is written on each call, stored as the string "true" or "false"; there is no
        // way to leave a single flag unchanged.
        reportDefn.setReportProperty("online",
                                     newReportDefn.isOnLine() ? "true" : "false");
        reportDefn.setReportProperty("autoRun",
                                     newReportDefn.isAutoRun() ? "true" :
                                     "false");
        reportDefn.setReportProperty("showControls",
                                     newReportDefn.isShowControls() ? "true" :
                                     "false");
        reportDefn.setReportProperty("openLinkInNewWindow",
                                     newReportDefn.isOpenLinkInNewWindow() ?
                                     "true" : "false");
        reportDefn.setReportProperty("diagnostics",
                                     newReportDefn.isDiagnostics() ? "true" :
                                     "false");
        reportDefn.setReportProperty("cacheDocument",
                                     newReportDefn.isCacheDocument() ? "true" :
                                     "false");
        reportDefn.setReportProperty("showReportLinks",
                                     newReportDefn.isShowReportLinks() ?
                                     "true" : "false");
        // Stored as a decimal string, so 3 becomes "3".
        reportDefn.setReportProperty("parameterColumns",
                                     newReportDefn.getParameterColumns() + "");

        // Templates are only added when a layout manager exists and at least one template id is
        // sent; otherwise the definition's templates are left as they were.
        LayoutManager layout = sess.getLayoutManager();
        if (layout != null && newReportDefn.getTemplateIds() != null &&
            newReportDefn.getTemplateIds().length > 0) {
            oracle.xdo.server.LayoutTemplate template = null;
            // The template format list is read by the same index as the template ids. It must be
            // non-null and at least as long as getTemplateIds(), or this loop throws before
            // anything is committed.
            for (int i = 0; i < newReportDefn.getTemplateIds().length; i++) {
                template = layout.createTemplate();
                TemplateFormatsLabelValues templateFmt =
                    newReportDefn.getListOfTemplateFormatsLabelValues()[i];
                template.setName(newReportDefn.getTemplateIds()[i]);
                // A null format entry still adds a template, but with only its name set.
                if (templateFmt != null) {
                    template.setType(templateFmt.getTemplateType());
                    template.setURL(templateFmt.getTemplateURL());
                    // This builds an n-by-2 array, label in column 0 and value in column 1. Two
                    // label/value entries give a 2x2 array.
                    String[][] formats =
                        new String[templateFmt.getListOfTemplateFormatLabelValue().length][];
                    for (int j = 0;
                         j <
                         templateFmt.getListOfTemplateFormatLabelValue().length;
                         j++) {
                        formats[j] = new String[2];
                        formats[j][0] =
                                templateFmt.getListOfTemplateFormatLabelValue()[j].getTemplateFormatLabel();
                        formats[j][1] =
                                templateFmt.getListOfTemplateFormatLabelValue()[j].getTemplateFormatValue();
                    }
                    template.setFormats(formats);
                    template.setBaseLocale(templateFmt.getTemplateBaseLocale());
                    template.setLocale(templateFmt.getTemplateDefaultLocale());
                    template.setTabDisplay(templateFmt.isViewOnline());
                    template.setVisible(templateFmt.isActive());
                }
                reportDefn.addLayoutTemplate(template);
            }
        }
        try {
            // Nothing above is stored until this commit. A failure here leaves the stored
            // definition as it was before the call.
            sess.commitReport(reportAbsPath, reportDefn);
        } catch (ServerException se) {
            Logger.log("PublicReportService::executeUpdateReportDefinition Failure: for creating new report as AbsolutePath[" +
                       reportAbsPath + "] due to " + se.getStackTrace(),
                       5);
            throw new OperationFailedException("PublicReportService::executeUpdateReportDefinition Failure: Due to unable to create new Report as AbsolutePath [" +
                                               reportAbsPath + "] due to " +
                                               se);
        }
        // Only true is ever returned; every failure is an exception.
        return true;
    }

    /**
     * creates a new folder
     * using absolute path for the folder : /path/<folder_name_to_be_created>
     *
     * @param folderAbsolutePath report absolute path - /path/folder_name_to_be_create
     * @param sess ServerSession
     * @return the absolute path of the created folder
     */
    public String executeCreateReportFolder(String folderAbsolutePath,
                                            ServerSession sess) throws InvalidParametersException,
                                                                       OperationFailedException {
        String success = "";
        // report path must exist
        if (folderAbsolutePath == null || folderAbsolutePath.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeCreateReportFolder Failure: due to empty Report's Absolute Folder Path");

        }
        // A leading "/" is added so the first split token is always empty and skipped.
        if (!folderAbsolutePath.startsWith("/")) {
            folderAbsolutePath = "/" + folderAbsolutePath;
        }
        String new_folderAbsolutePath = "";
        // Empty tokens come from the leading slash and from doubled slashes. "/a//b/" splits to
        // "", "a", "", "b", because String.split drops trailing empties.
        String[] folderNms = folderAbsolutePath.split("/");
        String newFolderNm = null;
        for (int i = 0; i < folderNms.length; i++) {
            // The length limit is checked on the trimmed segment before empty segments are
            // skipped. It applies to every segment, including parent folders that already exist.
            if (folderNms[i].trim().length()>50){
                throw new InvalidParametersException("PublicReportService::executeCreateReportFolder Failure: due to Folder Name exceeds maximum length of 50 chars for folder [" + folderNms[i]);
            }
            // skip empty tokens
            if (folderNms[i].trim().equals("")) {
                continue;
            }
            // a leading "~" on the first folder name is ignored when validating the name
            if (new_folderAbsolutePath.equals("") &&
                folderNms[i].startsWith("~")) {
                newFolderNm = folderNms[i].substring(1);
            } else {
                newFolderNm = folderNms[i];
            }
            // dont allow special characters in folder name
            if (!util.validateReportName(newFolderNm.trim())){
                throw new InvalidParametersException("PublicReportService::executeCreateReportFolder Failure: due to Folder Name contains special characters for folder [" + folderNms[i]);
            }
            // Segments are trimmed in the result, so "/ a /b" creates "/a/b". The returned path
            // can therefore differ from the input.
            new_folderAbsolutePath += "/" + folderNms[i].trim();
        }
        try {
            // Input made only of slashes or spaces reaches this call with new_folderAbsolutePath
            // still "".
            sess.createFolder(new_folderAbsolutePath);
            success = new_folderAbsolutePath;
        } catch (ServerException se) {
            Logger.log(se,5);
            throw new OperationFailedException("PublicReportService::executeCreateReportFolder Failure: Unable to create new Folder [" +
                                    new_folderAbsolutePath + "] Due to " +
                                    se);
        }
        // This returns the normalized path that was created, which may differ from the input.
        return success;
    }

    /**
     * uploads a template to the report
     *
     * @param reportAbsolutePath report absolute path /path/report
     * @param templateName template name
     * @param templateType template type
     * @param locale locale for template
     * @param templateData byte[] for template data
     * @param sess ServerSession
     * @return true on success
     */
    public boolean executeUploadTemplateForReport(String reportAbsolutePath,
                                                  String templateName,
                                                  String templateType,
                                                  String locale,
                                                  byte[] templateData,
                                                  ServerSession sess) throws AccessDeniedException,
                                                                             InvalidParametersException,
                                                                             OperationFailedException {
        boolean success = false;
        // report path must exist
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to empty Report's Absolute Path");
        }
        if (templateName == null || templateName.trim().equals("")) {
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to empty Template Name");
        }
        // The trimmed name is used for both the file name and the definition update, and a
        // whitespace-only name is rejected above.
        templateName = templateName.trim();
        
        if (!util.validateTemplateType(templateType)) {
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to Template Type [" +
                                    templateType + "]");
        }

        String templateSuffix = util.convertTemplateTypeToSuffix(templateType);
        // The type is validated before this, so the suffix is only derived for accepted types.
        String templateFileNameWithSuffix = templateName + templateSuffix;
        if (templateData == null || templateData.length == 0) {
            throw new InvalidParametersException("PublicReportService::executeUploadTemplateForReport Failure: due to nothing to upload template");
        } else {
            String path = "report abs path: " + reportAbsolutePath + ", " +
                    "template filename: " + templateFileNameWithSuffix;
            // A null message or code type 1 lets the upload go on; any other code type aborts it.
            // The log gets getLogMessage(), while the caller's exception carries getMessage(). The
            // path string only describes the upload in the log.
            Message message = util.scan(templateData, path);
            if (message != null &&
                message.getCodeType() != 1) {
                Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
                Logger.log(this, path, 4);
                throw new OperationFailedException(message.getCode() + ": " +
                                                   message.getMessage());
            } else {
                // The fetched report is discarded, so this call serves as the access check. Any
                // exception, including one for a report that does not exist, is reported as
                // AccessDeniedException. ReportException must stay caught before Exception.
                try {
                    sess.getReport(reportAbsolutePath);
                } catch (ReportException re) {
                    Logger.log("PublicReportService::executeUploadTemplateForReport Returns: user has no access to run report[" +
                               reportAbsolutePath + "] due to " +
                               re.getStackTrace(),
                               1);
                    throw new AccessDeniedException("PublicReportService::executeUploadTemplateForReport Failure: user has no access to report[" +
                                            reportAbsolutePath + "] due to " +
                                            re.getStackTrace());
                } catch (Exception ge) {
                    Logger.log("PublicReportService::executeUploadTemplateForReport Returns: user has no access to run report[" +
                               reportAbsolutePath + "] due to " +
                               ge.getStackTrace(),
                               1);
                    throw new AccessDeniedException("PublicReportService::executeUploadTemplateForReport Failure: user has no access to report[" +
                                            reportAbsolutePath + "] due to " +
                                            ge.getStackTrace());
                }
                LayoutManager mgr = sess.getLayoutManager();
                // Unlike the update and XLIFF methods, the locale is converted even when it is
                // null or empty.
                Locale loc = ResourceServiceUtil.toLocale(locale);
                Logger.log("locale [" + locale + "] is loc = " + loc,
                           1);
                ByteArrayInputStream bais = null;
                // The stream is closed in finally whether or not the commit succeeds.
                try {
                    bais = new ByteArrayInputStream(templateData);
                    mgr.commitReportTemplate(reportAbsolutePath,
                                             templateFileNameWithSuffix, loc,
                                             bais);
                } catch (ServerException se) {
                    Logger.log(se, 5);
                    throw new OperationFailedException("PublicReportService::executeUploadTemplateForReport Failure: Unable to create new template for Report [" +
                                            reportAbsolutePath + "] Due to " +
                                            se);
                } finally {
                    IOUtil.closeInputStream(bais);
                }
                // update report def for new template uploaded
                WSCommon.updateReportDefinitionForUploadTemplate(reportAbsolutePath,
                                                                 templateFileNameWithSuffix,
                                                                 templateName,
                                                                 templateType,
                                                                 loc, sess);
                success = true;
            }
        }
        return success;
    }

    /**
     * updates an existing template of the report
     *
     * @param reportAbsolutePath report absolute path /path/report
     * @param templateName template name
     * @param locale locale for template
     * @param templateData byte[] for template data
     * @param sess ServerSession
     * @return true on success
     */
    public boolean executeUpdateTemplateForReport(String reportAbsolutePath,
                                                  String templateName,
                                                  String locale,
                                                  byte[] templateData,
                                                  ServerSession sess) throws AccessDeniedException,
                                                                             InvalidParametersException,
                                                                             OperationFailedException {
        boolean success = false;
        // report path must exist
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeUpdateTemplateForReport Failure: due to empty Report's Absolute Path");
        }
        // Unlike upload, the name is not trimmed, so " x" is looked up as given.
        if (templateName == null || templateName.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeUpdateTemplateForReport Failure: due to empty Template Name");
        }
        if (templateData == null || templateData.length == 0) {
            throw new InvalidParametersException("PublicReportService::executeUpdateTemplateForReport Failure: due to nothing to update template [" +
                                    templateName + "]");
        } else {
            String path = "report abs path: " + reportAbsolutePath + ", " +
                    "template filename: " + templateName + ", " +
                    "locale: " + locale;
            Message message = util.scan(templateData, path);
            if (message != null &&
                message.getCodeType() != 1) {
                Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
                Logger.log(this, path, 4);
                throw new OperationFailedException(message.getCode() + ": " +
                                                   message.getMessage());
            } else {
                try {
                    sess.getReport(reportAbsolutePath);
                } catch (ReportException re) {
                    Logger.log("PublicReportService::executeUpdateTemplateForReport Returns: user has no access to run report[" +
                               reportAbsolutePath + "] due to " +
                               re.getStackTrace(),
                               1);
                    throw new AccessDeniedException("PublicReportService::executeUpdateTemplateForReport Failure: user has no access to report[" +
                                            reportAbsolutePath + "] due to " +
                                            re.getStackTrace());
                } catch (Exception ge) {
                    Logger.log("PublicReportService::executeUpdateTemplateForReport Returns: user has no access to run report[" +
                               reportAbsolutePath + "] due to " +
                               ge.getStackTrace(),
                               1);
                    throw new AccessDeniedException("PublicReportService::executeUpdateTemplateForReport Failure: user has no access to report[" +
                                            reportAbsolutePath + "] due to " +
                                            ge.getStackTrace());
                }
                LayoutManager mgr = sess.getLayoutManager();
                Locale loc = null;
                if (locale != null && !locale.equals("")) {
                    loc = ResourceServiceUtil.toLocale(locale);
                }

                Report report = null;
                oracle.xdo.servlet.Report contextReport = null;
                try {
                    report = sess.getReport(reportAbsolutePath);
                } catch (ReportException re) {
                    Logger.log("PublicReportService::executeUpdateTemplateForReport Failure",
                               re);
                    throw new OperationFailedException("PublicReportService::executeUpdateTemplateForReport Failure: Due to " +
                                                       re);
                }

                try {
                    contextReport =
                            ReportRepository.getReport(reportAbsolutePath);
                } catch (CreateException ce) {
                    Logger.log("PublicReportService::executeUpdateTemplateForReport Failure",
                               ce);
                    throw new OperationFailedException("PublicReportService::executeUpdateTemplateForReport Failure: Due to " +
                                                       ce);
                }
                ReportContext ctx = contextReport.getReportContext();
                sess.getLayoutManager();

                LayoutTemplate layout_template =
                    ctx.getTemplate(templateName);
                String templateURL = null;
                String default_locale = null;
                // The template file URL and its default locale come from the report context, not
                // from the caller. An update never creates a new template.
                if (layout_template != null) {
                    Logger.log("This is existing template [" +
                               templateName + "]------ TemplateURL = [" +
                               layout_template.getURL() +
                               "], default locale = " +
                               layout_template.getLocale(), 1);
                    templateURL = layout_template.getURL();
                    default_locale = layout_template.getLocale();
                }
                // This covers both an unknown template name and a template with no URL.
                if (templateURL == null) {
                    throw new OperationFailedException("PublicReportServiceImpl::executeUpdateTemplateForReport Failure: Due to unable to find template File for template [" +
                                            templateName + "]");
                }
                ByteArrayInputStream bais = null;
                try {
                    bais = new ByteArrayInputStream(templateData);

                    // when the given locale is the template's default locale,
                    // pass null so the file is saved as the default template file
                    if (default_locale != null && !default_locale.equals("") &&
                        default_locale.equals(locale)) {
                        Logger.log("loc [" + loc + "] is the default locale",
                                   1);
                        mgr.commitReportTemplate(reportAbsolutePath,
                                                 templateURL, null, bais);
                    } else {
                        mgr.commitReportTemplate(reportAbsolutePath,
                                                 templateURL, loc, bais);
                    }

                } catch (ServerException se) {
                    Logger.log(se, 5);
                    throw new OperationFailedException("PublicReportService::executeUpdateTemplateForReport Failure: Unable to create new template for Report [" +
                                            reportAbsolutePath + "] Due to " +
                                            se);
                } finally {
                    IOUtil.closeInputStream(bais);
                }
                success = true;
            }
        }
        return success;
    }

    /**
     * removes a template from the report
     *
     * @param reportAbsolutePath report absolute path /path/report
     * @param templateFileName template file name to remove
     * @param sess ServerSession
     * @return true on success
     */
    public boolean executeRemoveTemplateForReport(String reportAbsolutePath,
                                                  String templateFileName,
                                                  ServerSession sess) throws InvalidParametersException,
                                                                             OperationFailedException {
        boolean success = false;
        // report path must exist
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeRemoveTemplateForReport Failure: due to empty Report's Absolute Path");
        }
        if (templateFileName == null || templateFileName.equals("")) {
            throw new InvalidParametersException("PublicReportService::executeRemoveTemplateForReport Failure: due to empty Template Filename");
        }

        LayoutManager mgr = sess.getLayoutManager();
        String extension = ResourceServiceUtil.getExtension(templateFileName);
        // strip a locale suffix (e.g. _en_US) in front of the extension to get the layout name
        String layoutName =
            templateFileName.replaceFirst("[_](([a-z]{2})|([_][A-Z]{2})|([a-z]{2}[_][A-Z]{2}))([_][a-zA-Z0-9]+)?" +
                                          extension + "$", extension);
        try {
            mgr.removeReportTemplate(reportAbsolutePath, layoutName);
        } catch (ServerException se) {
            Logger.log(se, 5);
            throw new OperationFailedException("PublicReportService::executeRemoveTemplateForReport Failure: Unable to remove template [" +
                                    templateFileName + "] for Report [" +
                                    reportAbsolutePath + "] Due to " + se);
        }

        // update report def for remove template
        WSCommon.updateReportDefinitionForRemoveTemplate(reportAbsolutePath,
                                                         layoutName, sess);
        success = true;
        return success;
    }

    /**
     * uploads XLIFF file for report
     *
     * @param reportAbsolutePath report absolute path
     * @param xliffData XLIFF data as bytes[]
     * @param layoutFileName layout file name of report to upload XLIFF for
     * @param locale Locale for XLIFF data
     * @param sess ServerSession
     * @return true on success
     */
    public boolean executeUploadXLIFFForReport(String reportAbsolutePath,
                                               byte[] xliffData,
                                               String layoutFileName,
                                               String locale,
                                               ServerSession sess) throws AccessDeniedException,
                                                                          InvalidParametersException,
                                                                          OperationFailedException {
        boolean success = false;
        // report path must exist
        if (reportAbsolutePath == null || reportAbsolutePath.equals("")) {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failure: due to empty Report's Absolute Path");
        }
        // check for xliff data length;
        if (xliffData == null || xliffData.length == 0) {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failure: due to empty XLIFF File");
        }
        String path = "report abs path: " + reportAbsolutePath + ", layout filename: " + layoutFileName + ", locale: " + locale;
        Message message = util.scan(xliffData, path);
        if (message != null && message.getCodeType() != 1) {
            Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
            Logger.log(this, path, 4);
            throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
        }
        // An empty locale leaves loc null rather than converting "".
        Locale loc = null;
        if (locale != null && !locale.equals("")) {
            loc = ResourceServiceUtil.toLocale(locale);
        }
        oracle.xdo.servlet.resources.catalog.CatalogService catalogService = GlobalContext.getCatalogService();
        oracle.xdo.servlet.resources.catalog.Report report = null;
        try {
            // The Load options ask for the parts read below: the layout's base template and its
            // existing XLIFFs.
            report =
                    (oracle.xdo.servlet.resources.catalog.Report)catalogService.get(reportAbsolutePath,
                                                                                    Load.Basic,
                                                                                    Load.DefaultTemplate,
                                                                                    Load.BaseTemplate,
                                                                                    Load.Xliff);
        } catch (IOException ioe) {
            throw new OperationFailedException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to unable get report from CatalogService " +
                                               ioe, ioe);
        }
        Template baseTemplate = null;
        if (report != null) {
            Layout layout = report.getLayout(layoutFileName);
            baseTemplate =
                    ((layout != null) ? layout.getBaseTemplate() : null);
        }
        // A missing report, an unknown layout name and a layout without a base template all end
        // here as invalid parameters.
        if (baseTemplate == null) {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to unable to find BaseTemplate for layout [" +
                                                 layoutFileName + "]");
        }

        // At most one XLIFF per locale is accepted; an existing one is never overwritten. With an
        // empty locale, loc is null and the check is for a null-locale XLIFF.
        if (baseTemplate.getXliff(loc) != null) {
            throw new InvalidParametersException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to existing of XLIFF for BaseTemplate of locale [" +
                                                 locale + "]");
        }
        ByteArrayInputStream bais_xliff =
            new ByteArrayInputStream(xliffData);
        Xliff xliff = BipObjectFactory.getInstance().createXliff();
        xliff.setInputStream(bais_xliff);
        xliff.setLocale(loc);
        // The XLIFF is added to the base template's in-memory list first. Only
        // catalogService.update stores it.
        baseTemplate.getXliffs().add(xliff);
        UpdateRequest request =
            BipObjectFactory.getInstance().createUpdateObject();
        request.setUpdate(Update.Add);
        request.setBipObjects(xliff);
        try {
            catalogService.update(report, request);
        } catch (IOException e) {
            throw new OperationFailedException("PublicReportServiceImpl::executeUploadXLIFFForReport Failed due to unable add XLIFF to report " +
                                               e, e);
        } finally {
            // The stream is closed only after the update has run. Closing it before the update
            // would leave the XLIFF with nothing to read.
            IOUtil.closeInputStream(bais_xliff);
        }
        success = true;
        return success;
    }

};
