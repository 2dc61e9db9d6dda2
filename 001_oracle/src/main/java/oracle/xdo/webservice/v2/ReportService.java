/*
 * Exposes report operations as public methods that each delegate to one PublicReportServiceImpl
 * held by the instance. These operations run reports and data models, read definitions, sample
 * data, schemas, templates, locales, XLIFF lists and parameters, create and edit reports,
 * templates and XLIFF files, and move report data in chunks. Every operation comes in two forms.
 * One takes a user ID and password, opens a ServerSession with initSession, does the work and
 * closes the session with clearSession in a finally block. The other takes bipSessionToken, gets a
 * ServerSession from validateSession and does not clear it.
 */
package oracle.xdo.webservice.v2;

import oracle.xdo.common.log.Logger;
import oracle.xdo.server.ServerSession;
import oracle.xdo.webservice.ReportDataChunk;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;

public class ReportService {
    /**
     * The single delegate behind every public method of this instance. The constructor replaces
     * the null initializer before any method can run. All calls made on one ReportService go
     * through this same object, so any state it keeps between calls is shared by all of them.
     */
    private PublicReportServiceImpl impl = null;

    public ReportService() {
        //constructor
         super();
        // Each ReportService builds its own delegate here. If the PublicReportServiceImpl
        // constructor throws, constructing this service fails with it.
        impl = new PublicReportServiceImpl();
    }
    /**
     * Logs in with userID and password, has the delegate generate the report under that new
     * session, and returns the resulting ReportResponse. The request is not checked here, so a
     * null reportRequest is passed on for generateReport to deal with.
     */
    public ReportResponse runReport(ReportRequest reportRequest, String
                                    userID, String password) throws
    OperationFailedException, AccessDeniedException,
    InvalidParametersException {
        Logger.log("ReportService::runReport Service BEGIN", Logger.STATEMENT);

        // The login sits outside the try, so a failing initSession throws before the finally block
        // is set up. As a result, clearSession only ever runs for a session that was actually
        // opened.
        ServerSession sess = impl.initSession(userID, password);
        // Returning the report in server 

        ReportResponse resp;
        // If generateReport throws, the finally still clears the session and then the exception
        // propagates; resp is left unassigned, which Java accepts because the return below is then
        // never reached. If clearSession itself throws, its exception replaces any exception from
        // generateReport.
        try {
            resp = impl.generateReport(sess, reportRequest);
        } finally {
            // then clean up the session
            impl.clearSession(sess);
        }


        return resp;

    }

    /**
     * Produces the same ReportResponse as runReport, but under the session that bipSessionToken
     * refers to instead of a fresh login. There is no try/finally, so this call neither opens nor
     * clears a session.
     */
    public ReportResponse runReportInSession(ReportRequest reportRequest,
                                             String bipSessionToken) throws
        OperationFailedException, AccessDeniedException,
        InvalidParametersException {
        Logger.log("ReportService::runReportInSession Service BEGIN", Logger.STATEMENT);

        // Validation comes first: if validateSession throws, generateReport is never reached. If
        // it returns, its session is handed straight to generation.
        ServerSession sess = impl.validateSession(bipSessionToken);
        return impl.generateReport(sess, reportRequest);
    }

    /**
     * Returns the data model's XML data, fetched with getReportXMLData, instead of a rendered
     * report, still wrapped in a ReportResponse. The session handling is the same login-then-clear
     * pattern as runReport.
     */
    public ReportResponse runDataModel(ReportRequest reportRequest, String
                                       userID, String password) throws
        OperationFailedException, AccessDeniedException,
        InvalidParametersException {
        // Only this method tests the log level before logging; the others call Logger.log directly
        // at the same STATEMENT level.
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log("ReportService::runDataModel Service BEGIN",
                       Logger.STATEMENT);
        }

        ServerSession sess = impl.initSession(userID, password);
        // Returning the report XML data
        try {
            // Returning from inside the try means getReportXMLData runs first, then the finally
            // clears the session, and only then does the value leave the method. So the response
            // is fully built while the session is still open.
            return impl.getReportXMLData(sess, reportRequest);
        } finally {
            impl.clearSession(sess);
        }
    }

    /**
     * Token form of runDataModel. The XML data is fetched under the validated session and returned
     * directly, with nothing cleared afterwards.
     */
    public ReportResponse runDataModelInSession(ReportRequest reportRequest,
                                                String bipSessionToken) throws
        OperationFailedException, AccessDeniedException,
        InvalidParametersException {
        Logger.log("ReportService::runDataModel Service BEGIN", Logger.STATEMENT);

        ServerSession sess = impl.validateSession(bipSessionToken);
        // Returning the report XML data
        return impl.getReportXMLData(sess, reportRequest);
    }


    /**
     * Reads the stored definition of the report at reportAbsolutePath under a fresh login. The
     * path string is forwarded exactly as given, so any format rules come from
     * generateReportDefinition.
     */
    public ReportDefinition getReportDefinition(String reportAbsolutePath, String
                                                userID, String password) throws
        AccessDeniedException, OperationFailedException,
        InvalidParametersException {
        Logger.log("ReportService::getReportDefinition Service BEGIN", Logger.STATEMENT);

        ReportDefinition def;
        // Called before the try for the same reason as in runReport. def stays unassigned if
        // generation throws, and the return is then skipped.
        ServerSession sess = impl.initSession(userID, password);
        try {
            // Returning the reportDefinition only 

            def = impl.generateReportDefinition(sess, reportAbsolutePath);
        } finally {
            impl.clearSession(sess);
        }

        return def;
    }

    /**
     * Token form of getReportDefinition. A rejected token stops the call in validateSession,
     * before the definition is looked up.
     */
    public ReportDefinition getReportDefinitionInSession(String reportAbsolutePath,
                                                         String bipSessionToken) throws
        AccessDeniedException, OperationFailedException,
        InvalidParametersException {
        Logger.log("ReportService::getReportDefinitionInSession Service BEGIN", Logger.STATEMENT);
           
        ReportDefinition def;
        ServerSession sess = impl.validateSession(bipSessionToken);  
        
        // Returning the reportDefinition only
        def = impl.generateReportDefinition(sess, reportAbsolutePath);
        return def;
    }

    /**
     * Returns the report's sample data as raw bytes from generateReportSampleData. This method
     * does no size or encoding handling, and the array is passed back to the caller as the
     * delegate returned it.
     */
    public byte[] getReportSampleData(String reportAbsolutePath, String userID,
                                      String password) throws AccessDeniedException,
                                                              OperationFailedException,
                                                               InvalidParametersException
    {
        Logger.log("ReportService::getReportSampleData Service BEGIN", Logger.STATEMENT);
        byte[] bytesReport;
        // Login happens only after the BEGIN log line, so every attempt is logged, including
        // attempts with bad credentials.
        ServerSession sess = impl.initSession(userID, password);

        try {
            // Returning the report sample data only
            bytesReport = impl.generateReportSampleData(sess, reportAbsolutePath);
        } finally {
            impl.clearSession(sess);
        }
        return bytesReport;
    }

    /**
     * Token form of getReportSampleData. Validation runs before the result variable is even
     * declared, so a bad token never reaches generateReportSampleData.
     */
    public byte[] getReportSampleDataInSession(String reportAbsolutePath,
                                               String bipSessionToken) throws
        AccessDeniedException, OperationFailedException,
        InvalidParametersException {
        Logger.log("ReportService::getReportSampleDataInSession Service BEGIN", Logger.STATEMENT);
        
        ServerSession sess = impl.validateSession(bipSessionToken);    
        
        byte[] bytesReport;
        // Returning the report sample data only
        bytesReport = impl.generateReportSampleData(sess, reportAbsolutePath);
        return bytesReport;
    }

    /**
     * Fetches schema bytes for the report. locale is forwarded untouched next to the path, so a
     * null or unknown locale reaches generateXDOSchema as it is, and this method gives it no
     * default.
     */
    public byte[] getXDOSchema(String reportAbsolutePath, String locale, String
                             userID, String password) throws
        AccessDeniedException, OperationFailedException,
        InvalidParametersException {
        Logger.log("ReportService::getXDOSchema Service BEGIN", Logger.STATEMENT);

        byte[] bytes;
        ServerSession sess = impl.initSession(userID, password);
        // Returning the XDOSchema

        try {
            bytes = impl.generateXDOSchema(sess, reportAbsolutePath, locale);
        } finally {
            impl.clearSession(sess);
        }

        return bytes;
    }

    /**
     * Token form of getXDOSchema, with the same pass-through of path and locale after validation.
     */
    public byte[] getXDOSchemaInSession(String reportAbsolutePath,
                                      String locale,
                                      String bipSessionToken) throws
        AccessDeniedException, OperationFailedException,
        InvalidParametersException {
        Logger.log("ReportService::getXDOSchemaInSession Service BEGIN", Logger.STATEMENT);

        ServerSession sess = impl.validateSession(bipSessionToken);         
        byte[] bytes;
        // Returning the XDOSchema
        bytes = impl.generateXDOSchema(sess, reportAbsolutePath, locale);

        return bytes;
    }

    /**
     * Lists the locales available for one template of a report. templateID selects which template
     * of the report at reportAbsolutePath is queried, and the String array comes back from the
     * delegate unchanged.
     */
    public String[] getTemplateAvailableLocales(String reportAbsolutePath, String
                                                templateID, String userID,
                                                String password) throws AccessDeniedException,
                                                                        OperationFailedException,
                                                                         InvalidParametersException
    {
        Logger.log("ReportService::getTemplateAvailableLocales Service BEGIN", Logger.STATEMENT);

        String[] strAvailableLocales;
        // As in the other credential methods, the session is opened before the try so the finally
        // only ever clears a real session.
        ServerSession sess = impl.initSession(userID, password);
        // Returning the template's available locales only

        try {
            strAvailableLocales =
                    impl.generateTemplateAvailableLocales(sess, reportAbsolutePath,
                                                         templateID);
        } finally {
            impl.clearSession(sess);
        }

        return strAvailableLocales;
    }

    /**
     * Token form of getTemplateAvailableLocales. Path and template ID go to the delegate only
     * after the token has been accepted.
     */
    public String[] getTemplateAvailableLocalesInSession(String reportAbsolutePath,
                                                         String templateID,
                                                         String bipSessionToken) throws
        AccessDeniedException, OperationFailedException,
        InvalidParametersException {
        Logger.log("ReportService::getTemplateAvailableLocalesInSession Service BEGIN", Logger.STATEMENT);

        ServerSession sess = impl.validateSession(bipSessionToken);         
        String[] strAvailableLocales;
        // Returning the template's available locales only
        strAvailableLocales =
                impl.generateTemplateAvailableLocales(sess, reportAbsolutePath,
                                                     templateID);

        return strAvailableLocales;
    }

    /**
     * Lists the XLIFF translation files available for one template, found by reportAbsolutePath
     * plus templateID. The result is whatever array generateTemplateAvailableXLIFFs returns.
     */
    public String[] getTemplateAvailableXLIFFs(String reportAbsolutePath, String
                                             templateID, String userID,
                                             String password) throws
        AccessDeniedException, OperationFailedException,
        InvalidParametersException {
        Logger.log("ReportService::getTemplateAvailableXLIFFs Service BEGIN", Logger.STATEMENT);

        String[] strAvailableXLIFFs;
        ServerSession sess = impl.initSession(userID, password);
        // Returning the template's available XLIFFs only

        try {
            strAvailableXLIFFs =
                    impl.generateTemplateAvailableXLIFFs(sess, reportAbsolutePath,
                                                        templateID);
        } finally {
            impl.clearSession(sess);
        }

        return strAvailableXLIFFs;

    }

    /**
     * Token form of getTemplateAvailableXLIFFs; there is no try/finally because no session is
     * opened here.
     */
    public String[] getTemplateAvailableXLIFFsInSession(String reportAbsolutePath,
                                                        String templateID,
                                                        String bipSessionToken) throws
        AccessDeniedException, OperationFailedException,
        InvalidParametersException {
        Logger.log("PublicReportWSSService::getTemplateAvailableXLIFFsInSession bipSessionToken Service BEGIN", Logger.STATEMENT);

        String[] strAvailableXLIFFs;
        ServerSession sess = impl.validateSession(bipSessionToken);      
        // Returning the template's available XLIFFs only
        strAvailableXLIFFs =
                impl.generateTemplateAvailableXLIFFs(sess, reportAbsolutePath,
                                                    templateID);

        return strAvailableXLIFFs;
    }


    /**
     * Returns the bytes of one template, chosen by report path, templateID and locale together.
     * All three values are forwarded without checks to generateTemplateData, which runs under a
     * login that is cleared afterwards.
     */
    public byte[] getTemplate(String reportAbsolutePath, String templateID,
                          String locale, String userID,
                          String password) throws AccessDeniedException,
                                                  OperationFailedException,
                                                   InvalidParametersException
    {
        Logger.log("PublicReportWSSService::getTemplate Service BEGIN", Logger.STATEMENT);

        byte[] bytes;

        ServerSession sess = impl.initSession(userID, password);
        try {
            // Returning the template only

            bytes =
                    impl.generateTemplateData(sess, reportAbsolutePath, templateID,
                                             locale);
        } finally {
            impl.clearSession(sess);
        }
        return bytes;
    }

    /**
     * Token form of getTemplate. The same three selectors are passed on once validateSession
     * succeeds.
     */
    public byte[] getTemplateInSession(String reportAbsolutePath,
                                   String templateID,
                                   String locale,
                                   String bipSessionToken) throws
    AccessDeniedException, OperationFailedException,
    InvalidParametersException {
        Logger.log("PublicReportWSSService::getTemplateInSession bipSessionToken Service BEGIN", Logger.STATEMENT);

        byte[] bytes;
        ServerSession sess = impl.validateSession(bipSessionToken);

        // Returning the template only
        bytes =
                impl.generateTemplateData(sess, reportAbsolutePath, templateID,
                                         locale);
        return bytes;
    }


    /**
     * Returns the parameter definitions for the report described by reportRequest. This is the
     * only credential method that validates an argument itself.
     */
    public ParamNameValues getReportParameters(ReportRequest reportRequest,
                                      String userID,
                                      String password) throws AccessDeniedException,
                                                              OperationFailedException,
                                                               InvalidParametersException
    {
        Logger.log("ReportService::getReportParameters Service BEGIN", Logger.STATEMENT);

        ParamNameValues params;

        // The null check runs before initSession, so a null request fails without any login. For
        // example, getReportParameters(null, "u", "p") throws InvalidParametersException even when
        // the credentials are wrong, rather than AccessDeniedException. The same text is logged at
        // ERROR level and carried in the exception.
        if (reportRequest == null) {
            Logger.log("ReportService::getReportParameters failed: due to EMPTY ReportRequest",
                       Logger.ERROR);
            throw new InvalidParametersException("ReportService::getReportParameters failed: due to EMPTY ReportRequest");
        }
        
        ServerSession sess = impl.initSession(userID, password);
                
        try {
            // Returning the report params only 
                params = impl.generateReportParametersDefinition(sess, reportRequest);
        } finally {
            impl.clearSession(sess);
        }
       
        return params;
    }

    /**
     * Token form of getReportParameters. Its null-request handling happens in the opposite order
     * to the credential form.
     */
    public ParamNameValues getReportParametersInSession(ReportRequest reportRequest,                                      
                                      String bipSessionToken) throws AccessDeniedException,
                                                              OperationFailedException,
                                                               InvalidParametersException
    {
        Logger.log("ReportService::getReportParametersInSession Service BEGIN", Logger.STATEMENT);

        ParamNameValues params;
        
        // The token is validated before the request is checked. So with a null request, a rejected
        // token yields validateSession's exception, and an accepted token yields
        // InvalidParametersException. The session is left untouched in both cases.
        ServerSession sess = impl.validateSession(bipSessionToken);                
        if (reportRequest == null) {
            Logger.log("ReportService::getReportParametersInSession failed: due to EMPTY ReportRequest",
                       Logger.ERROR);
            throw new InvalidParametersException("ReportService::getReportParametersInSession failed: due to EMPTY ReportRequest");
        }
        // Returning the report params only
        params = impl.generateReportParametersDefinition(sess, reportRequest);        
        return params;
    }


    /**
     * Returns the parameters of one template as a plain ParamNameValue array. The report-level
     * method returns a ParamNameValues object instead.
     */
    public ParamNameValue[] getTemplateParameters(String reportAbsolutePath, String
                                                 templateID, String userID,
                                                 String password) throws
        AccessDeniedException, OperationFailedException,
        InvalidParametersException
    {
        Logger.log("ReportService::getTemplateParameters Service BEGIN", Logger.STATEMENT);

        ParamNameValue[] templateParams;

        ServerSession sess = impl.initSession(userID, password);

        try {
            // Returning the template parameters only 

            templateParams =
                    impl.generateTemplateParametersDefinition(sess, reportAbsolutePath,
                                                             templateID);
        } finally {
            impl.clearSession(sess);
        }
        return templateParams;
    }

    /**
     * Token form of getTemplateParameters; the path and templateID pass through unchanged after
     * validation.
     */
    public ParamNameValue[] getTemplateParametersInSession(String reportAbsolutePath,
                                                       String templateID,
                                                       String bipSessionToken) throws
                         AccessDeniedException,
                         OperationFailedException,
                         InvalidParametersException
    {
        Logger.log("ReportService::getTemplateParametersInSession Service BEGIN", Logger.STATEMENT);

        ParamNameValue[] templateParams;     
        ServerSession sess = impl.validateSession(bipSessionToken);

        // Returning the template parameters only        

        templateParams =
                impl.generateTemplateParametersDefinition(sess, reportAbsolutePath,
                                                         templateID);
        return templateParams;
    }

    /**
     * Creates a report, or updates it when updateFlag is set, as decided by the delegate, and
     * returns the absolute path the delegate reports back. reportAbsPath starts as null but is
     * always overwritten when the try completes normally, because both branches assign it.
     */
    public String createReport(String reportName,
                              String folderAbsolutePathURL,
                              String dataModelURL,
                              String templateFileName,
                              byte[] templateData,
                              String XLIFFFileName,
                              byte[] XLIFFData,
                              boolean updateFlag,
                              String userID,
                              String password) throws AccessDeniedException,
                                                      InvalidParametersException,
                                                       OperationFailedException
    {
        Logger.log("ReportService::createReport Service BEGIN", Logger.STATEMENT);

        String reportAbsPath = null;

        // The session is opened once here and passed as the last argument to whichever create call
        // the branch picks; the finally clears it on both branches.
        ServerSession sess = impl.initSession(userID, password);

        try {
            // A non-null, non-empty dataModelURL selects creation tied to that data model;
            // otherwise executeCreateReport runs without one. For example, null or "" takes the
            // else branch, while " " (a single space) is not equal to "" and so takes the
            // data-model branch.
            if (dataModelURL != null && (!dataModelURL.equals(""))) {
                reportAbsPath =
                        impl.executeCreateReportWithDataModel(reportName, folderAbsolutePathURL,
                                                             dataModelURL,
                                                             templateFileName,
                                                             templateData,
                                                             XLIFFFileName,
                                                             XLIFFData,
                                                             updateFlag,
                                                             sess);

            } else {
                reportAbsPath =
                        impl.executeCreateReport(reportName, folderAbsolutePathURL,
                                                templateFileName, templateData,
                                                XLIFFFileName, XLIFFData,
                                                updateFlag, sess);

            }
        } finally {
            impl.clearSession(sess);
        }

        return reportAbsPath;
    }

    /**
     * Token form of createReport. It uses the same dataModelURL test but returns straight from
     * each branch, since there is no session to clear.
     */
    public String createReportInSession(String reportName,
                               String folderAbsolutePathURL,
                               String dataModelURL,
                               String templateFileName,
                               byte[] templateData,
                               String XLIFFFileName,
                               byte[] XLIFFData,
                               boolean updateFlag,
                               String bipSessionToken) throws
    AccessDeniedException, InvalidParametersException,
    OperationFailedException {
        Logger.log("ReportService::createReportInSession Service BEGIN", Logger.STATEMENT);
        
        ServerSession sess = impl.validateSession(bipSessionToken);
        if (dataModelURL != null && (!dataModelURL.equals(""))) {
            return impl.executeCreateReportWithDataModel(reportName, folderAbsolutePathURL,
                                                 dataModelURL,
                                                 templateFileName,
                                                 templateData,
                                                 XLIFFFileName,
                                                 XLIFFData,
                                                 updateFlag,
                                                 sess);

        } else {
            return impl.executeCreateReport(reportName, folderAbsolutePathURL,
                                    templateFileName, templateData,
                                    XLIFFFileName, XLIFFData,
                                    updateFlag, sess);

        }
    }


    /**
     * Replaces the definition of the report at reportAbsPath with newReportDefn and returns the
     * delegate's boolean status. Neither argument is checked here.
     */
    public boolean updateReportDefinition(String reportAbsPath, ReportDefinition
                                      newReportDefn, String userID,
                                      String password) throws AccessDeniedException,
                                                              InvalidParametersException,
                                                               OperationFailedException
    {
        Logger.log("ReportService::updateReportDefinition Service BEGIN", Logger.STATEMENT);
        
        boolean bStatus;

        ServerSession sess = impl.initSession(userID, password);

        try {
            // bStatus is assigned only if the update call returns; if it throws, the session is
            // still cleared and false is never returned in its place.
            bStatus =
                    impl.executeUpdateReportDefinition(reportAbsPath, newReportDefn,
                                                      sess);
        } finally {
            impl.clearSession(sess);
        }
                                                  

        return bStatus;
    }

    /**
     * Token form of updateReportDefinition, which returns the delegate's status directly.
     */
    public boolean updateReportDefinitionInSession(String reportAbsPath,
                                               ReportDefinition newReportDefn,
                                               String bipSessionToken) throws
    AccessDeniedException, InvalidParametersException,
    OperationFailedException {
        Logger.log("ReportService::updateReportDefinitionInSession Service BEGIN", Logger.STATEMENT);
              
        ServerSession sess = impl.validateSession(bipSessionToken);

        return impl.executeUpdateReportDefinition(reportAbsPath, newReportDefn,
                                                  sess);
    }


    /**
     * Uploads a template file into a report. templateName, templateType and locale describe the
     * upload and are passed through together with the raw templateData, and the delegate's boolean
     * result is returned.
     */
    public boolean uploadTemplateForReport(String reportAbsolutePath,
                                          String templateName,
                                           String templateType,
                                           String locale,
                                           byte[] templateData, String
                                           userID,
                                           String password) throws
    AccessDeniedException, InvalidParametersException,
    OperationFailedException {
        Logger.log("ReportService::uploadTemplateForReport Service BEGIN", Logger.STATEMENT);
        
        boolean bStatus;

        ServerSession sess = impl.initSession(userID, password);

        try {
            bStatus =
                    impl.executeUploadTemplateForReport(reportAbsolutePath, templateName,
                                                       templateType,
                                                       locale, templateData,
                                                       sess); 
        } finally {
            impl.clearSession(sess);
        }
                                                   
        
        return bStatus;
    }

    /**
     * Token form of uploadTemplateForReport, with the same five arguments forwarded after
     * validation.
     */
    public boolean uploadTemplateForReportInSession(String reportAbsolutePath,
                                                String templateName,
                                                String templateType,
                                                String locale,
                                                byte[] templateData,
                                                String bipSessionToken) throws
    AccessDeniedException, InvalidParametersException,
    OperationFailedException {
        Logger.log("ReportService::uploadTemplateForReportInSession Service BEGIN", Logger.STATEMENT);
        
        ServerSession sess = impl.validateSession(bipSessionToken);          
        
        return impl.executeUploadTemplateForReport(reportAbsolutePath, templateName,
                                                   templateType,
                                                   locale, templateData,
                                                   sess);        
    }

    /**
     * Replaces the data of an existing template. Unlike uploadTemplateForReport it takes no
     * templateType, and it calls executeUpdateTemplateForReport with the name, locale and bytes.
     */
    public boolean updateTemplateForReport(String reportAbsolutePath,
                                          String templateName,
                                          String locale,
                                          byte[] templateData, String
                                          userID,
                                          String password) throws
    AccessDeniedException, InvalidParametersException,
    OperationFailedException {
        Logger.log("ReportService::uploadTemplateForReport Service BEGIN", Logger.STATEMENT);
        
        boolean bStatus;

        ServerSession sess = impl.initSession(userID, password);

        try {
            // The delegate's boolean is returned only after the finally has cleared the session.
            bStatus =
                    impl.executeUpdateTemplateForReport(reportAbsolutePath, templateName,
                                                       locale, templateData,
                                                       sess); 
        } finally {
            impl.clearSession(sess);
        }
                                                   
        
        return bStatus;
    }

    /**
     * Token form of updateTemplateForReport; it forwards the name, locale and bytes to the same
     * update call.
     */
    public boolean updateTemplateForReportInSession(String reportAbsolutePath,
                                                String templateName,
                                                String locale,
                                                byte[] templateData,
                                                String bipSessionToken) throws
    AccessDeniedException, InvalidParametersException,
    OperationFailedException {
        Logger.log("ReportService::uploadTemplateForReportInSession Service BEGIN", Logger.STATEMENT);
        
        ServerSession sess = impl.validateSession(bipSessionToken);          
        
        return impl.executeUpdateTemplateForReport(reportAbsolutePath, templateName,
                                                   locale, templateData,
                                                   sess);        
    }

    /**
     * Removes the template named by templateFileName from the report at reportAbsolutePath. The
     * boolean result comes from the delegate.
     */
    public boolean removeTemplateForReport(String reportAbsolutePath,
                                          String templateFileName, String
                                          userID,
                                          String password) throws
    AccessDeniedException, InvalidParametersException,
    OperationFailedException {
        Logger.log("ReportService::removeTemplateForReport Service BEGIN", Logger.STATEMENT);
        
        boolean bStatus;

        ServerSession sess = impl.initSession(userID, password);

        try {
            bStatus =
                    impl.executeRemoveTemplateForReport(reportAbsolutePath, templateFileName,
                                                       sess);
        } finally {
            impl.clearSession(sess);
        }
                                                   

        return bStatus;
    }

    /**
     * Token form of removeTemplateForReport, with validation before the removal call.
     */
    public boolean removeTemplateForReportInSession(String reportAbsolutePath,
                                                String templateFileName,
                                                String bipSessionToken) throws
    AccessDeniedException, InvalidParametersException,
    OperationFailedException {
        Logger.log("ReportService::removeTemplateForReportInSession Service BEGIN", Logger.STATEMENT);
        
        ServerSession sess = impl.validateSession(bipSessionToken);              

        return impl.executeRemoveTemplateForReport(reportAbsolutePath, templateFileName,
                                                   sess);
    }

    /**
     * Uploads XLIFF translation data for a layout of the report. Note the argument order: the
     * bytes come before layoutFileName and locale, and the same order is kept in the delegate
     * call.
     */
    public boolean uploadXLIFFForReport(String reportAbsolutePath,
                                       byte[] xliffData,
                                       String layoutFileName,
                                       String locale, String userID,                                      
                                       String password) throws
    AccessDeniedException, InvalidParametersException, OperationFailedException {
        Logger.log("ReportService::uploadXLIFFForReport Service BEGIN", Logger.STATEMENT);
        
        boolean bStatus; 
        ServerSession sess = impl.initSession(userID, password);

        try {
            bStatus =
                    impl.executeUploadXLIFFForReport(reportAbsolutePath,
                                                    xliffData,
                                                    layoutFileName,
                                                    locale, sess);
        } finally {
            impl.clearSession(sess);
        }
                                                
        
        return bStatus;
    }
    
    /**
     * Token form of updateXLIFFForReport. It calls executeUpdateXLIFFForReport, not the upload
     * variant, after validating the token.
     */
    public boolean updateXLIFFForReportInSession(String reportAbsolutePath,
                                             byte[] xliffData,
                                             String layoutFileName,
                                             String locale, 
                                             String bipSessionToken) throws
    AccessDeniedException, InvalidParametersException, OperationFailedException {
        Logger.log("ReportService::updateXLIFFForReportInSession Service BEGIN", Logger.STATEMENT);
               
        ServerSession sess = impl.validateSession(bipSessionToken); 
        
        return impl.executeUpdateXLIFFForReport(reportAbsolutePath,
                                                xliffData,
                                                layoutFileName,
                                                locale, sess);  
    }
    
    /**
     * Replaces existing XLIFF data for a layout and locale, under a login that is cleared in the
     * finally. The arguments match uploadXLIFFForReport, but the call goes to
     * executeUpdateXLIFFForReport.
     */
    public boolean updateXLIFFForReport(String reportAbsolutePath,
                                       byte[] xliffData,
                                       String layoutFileName,
                                       String locale, String userID,                                      
                                       String password) throws
    AccessDeniedException, InvalidParametersException, OperationFailedException {
        Logger.log("ReportService::updateXLIFFForReport Service BEGIN", Logger.STATEMENT);
        
        boolean bStatus; 
        ServerSession sess = impl.initSession(userID, password);

        try {
            bStatus =
                    impl.executeUpdateXLIFFForReport(reportAbsolutePath,
                                                    xliffData,
                                                    layoutFileName,
                                                    locale, sess);
        } finally {
            impl.clearSession(sess);
        }
                                                
        
        return bStatus;
    }
    
    /**
     * Token form of uploadXLIFFForReport; it forwards the same four values to
     * executeUploadXLIFFForReport.
     */
    public boolean uploadXLIFFForReportInSession(String reportAbsolutePath,
                                             byte[] xliffData,
                                             String layoutFileName,
                                             String locale, 
                                             String bipSessionToken) throws
    AccessDeniedException, InvalidParametersException, OperationFailedException {
        Logger.log("ReportService::uploadXLIFFForReportInSession Service BEGIN", Logger.STATEMENT);
               
        ServerSession sess = impl.validateSession(bipSessionToken); 
        
        return impl.executeUploadXLIFFForReport(reportAbsolutePath,
                                                xliffData,
                                                layoutFileName,
                                                locale, sess);  
    }

    /**
     * Stores one chunk of report data against fileID and returns the delegate's string result.
     * Both the byte chunk and the raw string chunk are passed on as received. Unlike most methods
     * here, InvalidParametersException is not declared.
     */
    public String uploadReportDataChunk(String fileID,
                                     byte[] reportDataChunk,                                     
                                     String reportRawDataChunk,
                                     String userID, String
                                     password) throws AccessDeniedException,
                                                      OperationFailedException
    {
        Logger.log("ReportService::uploadReportDataChunk Service BEGIN", Logger.STATEMENT);

        String retStr;

        // The session is never passed to executeUploadReportDataChunk. The login only gates the
        // call, and sess is used for nothing but clearSession.
        ServerSession sess = impl.initSession(userID, password);

        try {
            retStr =
                    impl.executeUploadReportDataChunk(fileID, reportDataChunk,
                                                     reportRawDataChunk);
        } finally {
            impl.clearSession(sess);
        }

        return retStr;
    }

    public String uploadReportDataChunkInSession(String fileID,
                                            byte[] reportDataChunk,
                                            String reportRawDataChunk,
                                            String bipSessionToken) throws
    AccessDeniedException, OperationFailedException {
        Logger.log("ReportService::uploadReportDataChunkInSession Service BEGIN", Logger.STATEMENT);
                
        // The returned session is discarded because the chunk call takes no session. The line is
        // kept only for its exceptions, and removing it would leave this method with no token
        // check of its own.
        impl.validateSession(bipSessionToken);          

        return impl.executeUploadReportDataChunk(fileID, reportDataChunk,
                                                 reportRawDataChunk);
    }

    /**
     * Returns the chunk of the data stored under fileID that begins at beginIdx and spans size.
     * Both numbers go to executeDownloadReportDataChunk with no range check here, so a negative
     * beginIdx or zero size reaches the delegate unchanged.
     */
    public ReportDataChunk downloadReportDataChunk(String fileID, int beginIdx,
                            int size, String userID,
                            String password) throws AccessDeniedException,
                                                     OperationFailedException
    {
        Logger.log("ReportService::downloadReportDataChunk Service BEGIN", Logger.STATEMENT);

        ReportDataChunk retChunk;

        // As in uploadReportDataChunk, the session only authenticates the caller and is cleared
        // afterwards; the chunk read itself does not receive it.
        ServerSession sess = impl.initSession(userID, password);

        try {
            retChunk =
                    impl.executeDownloadReportDataChunk(fileID, beginIdx, size);
        } finally {
            impl.clearSession(sess);
        }

        return retChunk;

    }    
    
    public ReportDataChunk downloadReportDataChunkInSession(String fileID, int beginIdx,
                            int size, 
                            String bipSessionToken) throws AccessDeniedException,
                                                     OperationFailedException
    {
        Logger.log("ReportService::downloadReportDataChunkInSession Service BEGIN", Logger.STATEMENT);
               
        // Only the token check matters here, because the session returned by validateSession is
        // dropped. The download then runs on fileID, beginIdx and size alone.
        impl.validateSession(bipSessionToken);          

        return impl.executeDownloadReportDataChunk(fileID, beginIdx, size);

    }

}
