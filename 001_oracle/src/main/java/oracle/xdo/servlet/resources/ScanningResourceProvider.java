package oracle.xdo.servlet.resources;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.client.scan.ScanException;
import oracle.xdo.service.client.scan.Scanner;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.scan.ScanRuntimeException;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;

/**
 * This class implements the <code>ResourceProvider</code> interface by
 * forwarding all calls to methods of interface <code>ResourceProvider</code>
 * to the corresponding method in the delegate resource provder, provided by 
 * the class constructor. 
 * For operations, that create or modify resources, this class uses a scanner 
 * to check wether the resource is valid. <br>
 * The scanner itself can be set by the method <code>setScanner</code> method. <p>
 * In case, the scanner reports an error or warning during the validation of
 * the resource, the operation fails with a ScanRuntimeException. <p>
 * 
 */
public class ScanningResourceProvider implements ResourceProvider {

    /** delegate provider */
    private ResourceProvider provider = null;
    
    /** scanner that validates a resource on creation or modification */
    private Scanner scanner = null;
    
    /** operator for creation of report */
    private static final int CREATE_REPORT = 0;
    /** operator for creation of data model */
    private static final int CREATE_DATAMODEL = 1;
    /** operator for creation of report set */
    private static final int CREATE_REPORTSET = 2;
    /** operator for creation of template */
    private static final int CREATE_TEMPLATE = 3;
    /** operator for write resource */
    private static final int WRITE_RESOURCE = 4;
    /** operator for write localized resource */
    private static final int WRITE_RESOURCE_LOCALE = 5;
    /** operator for creation of report with properties*/
    private static final int CREATE_REPORT_AND_PROPERTIES = 6;
    /** operator for creation of data model with properties*/
    private static final int CREATE_DATAMODEL_AND_PROPERTIES = 7;
    /** operator for creation of report set with properties */
    private static final int CREATE_REPORTSET_AND_PROPERTIES = 8;
    
    /** all operators */
    private static final Operator[] operator = {
        new CreateReport(),
        new CreateDataModel(),
        new CreateReportSet(),
        new CreateTemplate(),
        new WriteResource(),
        new WriteResourceLocale(),
        new CreateReportAndProperties(),
        new CreateDataModelAndProperties(),
        new CreateReportSetAndProperties()
    };
    
    /**
     * Constructor for the ScanningResourceProvider.
     * @param provider a resource provider which should be the delegate.
     */
    public ScanningResourceProvider(ResourceProvider provider)
    {
        // There is no null check here. Every forwarded or scanned call dereferences the delegate.
        this.provider = provider;
    }

    /**
     * Sets a new scanner
     * @param scanner a new Scanner object
     */
    public void setScanner(Scanner scanner) {
        // Passing null turns scanning off. Writes still pass through the temporary file but are
        // forwarded without checks. The field is read at each scan, so a new scanner applies from
        // the next write.
        this.scanner = scanner;
    }
    
    /** Specification of operations, that use a scanner */
    private interface Operator {
        
        /**
         * Executes operation, that creates or modifes a resource in the
         * current resource provider.
         * 
         * @param provider provider on which the operation should be performed.
         * @param absPath absolute path of the resource to modify.
         * @param content content of the resource (stream must not be closed) to be written.
         * @param locale locale of the resource (can be <code>null</code>
         * @param properties resource properties
         * @return <code>true</code>, in case the operation was executed successfully.
         * @throws SecurityException thrown in case of unaccessable resources
         * @throws IOException thrown in case, an I/O error occurs inside of the provider
         */
        boolean exe(ResourceProvider provider,
                    String absPath, 
                    InputStream content, 
                    Locale locale,
                    Map<Constants.PropertyKey, String> properties) 
            throws SecurityException, IOException;            
    }
    
    /**
     * Each Operator is stateless, and one shared instance sits in the operator array at the index
     * of its constant. The array order must match the constants 0 to 8, or a create or write call
     * runs the wrong delegate method.
     */
    private static class CreateDataModel implements Operator {
        public boolean exe(ResourceProvider provider,
                           String absPath, 
                           InputStream content,
                           Locale locale,
                           Map<Constants.PropertyKey, String> properties) 
            throws SecurityException, IOException 
        {
            // Locale and properties are ignored here. The plain createDataModel overload always
            // hands in an empty map anyway.
            return provider.createDataModel(absPath, content);
        }
    }
    
    private static class CreateDataModelAndProperties implements Operator {
        public boolean exe(ResourceProvider provider,
                           String absPath, 
                           InputStream content,
                           Locale locale,
                           Map<Constants.PropertyKey, String> properties) 
            throws SecurityException, IOException 
        {
            // The properties map is forwarded unchanged, including null.
            return provider.createDataModel(absPath, content, properties);
        }
    }
    
    private static class CreateReportSetAndProperties implements Operator {
        public boolean exe(ResourceProvider provider, 
                           String absPath, 
                           InputStream content,
                           Locale locale, 
                           Map<Constants.PropertyKey, String> properties) 
            throws SecurityException, IOException 
        {
            return provider.createReportSet(absPath, content, properties);
        }        
    }
    
    private static class CreateReport implements Operator {
        public boolean exe(ResourceProvider provider, 
                           String absPath, 
                           InputStream content,
                           Locale locale, 
                           Map<Constants.PropertyKey, String> properties) 
            throws SecurityException, IOException 
        {
            return provider.createReport(absPath, content);
        }            
    }
    
    private static class CreateReportAndProperties implements Operator {
        public boolean exe(ResourceProvider provider, 
                           String absPath, 
                           InputStream content,
                           Locale locale,
                           Map<Constants.PropertyKey, String> properties)
            throws SecurityException, IOException 
        {
            return provider.createReport(absPath, content, properties);
        }            
    }    
    
    private static class CreateReportSet implements Operator {
        public boolean exe(ResourceProvider provider,
                           String absPath, 
                           InputStream content,
                           Locale locale,
                           Map<Constants.PropertyKey, String> properties)
            throws SecurityException, IOException 
        {
            return provider.createReportSet(absPath, content);
        }        
    }
    
    private static class CreateTemplate implements Operator {
        public boolean exe(ResourceProvider provider, 
                           String absPath, 
                           InputStream content, 
                           Locale locale,
                           Map<Constants.PropertyKey, String> properties)
            throws SecurityException, IOException 
        {
            // This is the only operator that forwards both locale and properties.
            return provider.createTemplate(absPath, content, locale, properties);
        }        
    }
    
    private static class WriteResource implements Operator {
        public boolean exe(ResourceProvider provider, 
                           String absPath, 
                           InputStream content,
                           Locale locale,
                           Map<Constants.PropertyKey, String> properties)
            throws SecurityException, IOException 
        {
            // The locale is dropped here. WriteResourceLocale, at index 5, forwards it.
            return provider.writeResource(absPath, content);
        }        
    }

    private static class WriteResourceLocale implements Operator {
        public boolean exe(ResourceProvider provider, 
                           String absPath, 
                           InputStream content, 
                           Locale locale, 
                           Map<Constants.PropertyKey, String> properties)
            throws SecurityException, IOException 
        {
            return provider.writeResource(absPath, content, locale);
        }
    }
    
    /**
     * Copies an resource from the source path into another (target) folder
     * @param srcAbsPath The absolute path of the resource, which should be copied. 
     * @param destFolderAbsPath The absolute path of the target folder.
     * @throws SecurityException thrown in case of unaccessable resources
     * @throws IOException thrown in case, an I/O error occurs inside of the provider
     */
    public void copy(String srcAbsPath, String destFolderAbsPath)
            throws IOException, SecurityException 
    {
        // Copying bypasses the scanner. Only content passed in as a stream is checked.
        provider.copy(srcAbsPath, destFolderAbsPath);            
    }

    /**
     * Copies a resource from the path <code>srcAbsPath</code> in the folder 
     * <code>destFolderAbsPath</code>.<br>
     * The resource will get the name <code>newName</code>
     * @param srcAbsPath abolute path to the source resource.
     * @param destFolderAbsPath absolute path to the destination folder.
     * @param newName new name of the target resource.
     * @throws IOException thrown in case, an I/O error occurs inside of the provider
     * @throws SecurityException thrown in case of unaccessable resources
     */    
    public void copy(String srcAbsPath, String destFolderAbsPath, String newName) 
            throws IOException, SecurityException 
    {
        provider.copy(srcAbsPath, destFolderAbsPath, newName);                        
    }

    /**
     * Creates a data model under the given path and with the given content.  
     * 
     * First the content will be copied into a temporary file, than the scanner is
     * invoked on this file. In case, the scanner has no error or warning, the 
     * data model is created in the current resource provider with the content
     * based on the content of the temporary file.
     * 
     * @param absPath absolute path to the new data model.
     * @param content content of the data model.
     * @return <code>true</code>, in case the data model has been created successfully. 
     * @throws IOException if an I/O error occurs inside of the provider      
     * @throws ScanRuntimeException in case, the scanner reports an error or warning for
     *                              the data model.
     */
    public boolean createDataModel(String absPath, InputStream content) 
            throws IOException, SecurityException 
    {
        // A null path or content is rejected without touching the delegate or the scanner. It is
        // logged at level 1 when that level is enabled, and false is returned instead of an
        // exception.
        if ((absPath != null) && (content != null)) {
            // The map is empty because this overload carries no properties, and the
            // CREATE_DATAMODEL operator ignores it.
            Map<Constants.PropertyKey, String> properties = Collections.emptyMap();
            return scan(absPath, content, null, properties, operator[CREATE_DATAMODEL]);
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "abs path: " + absPath + ", content: " + content, Logger.STATEMENT);
        }
        return false;        
    }

    /**
     * Creates a data model under the given path and with the given content.  
     * 
     * First the content will be copied into a temporary file, than the scanner is
     * invoked on this file. In case, the scanner has no error or warning, the 
     * data model is created in the current resource provider with the content
     * based on the content of the temporary file.
     * 
     * @param absPath absolute path to the new data model.
     * @param content content of the data model.
     * @param properties custom resource properties.
     * @return <code>true</code>, in case the data model has been created successfully. 
     * @throws IOException if an I/O error occurs inside of the provider      
     * @throws SecurityException in case of unaccessable resources
     */
    public boolean createDataModel(String absPath, InputStream content, Map<Constants.PropertyKey, String> properties)
            throws IOException, SecurityException 
    {
        // As in the overload without properties, the null check covers only path and content, not
        // properties.
        if ((absPath != null) && (content != null)) {
            return scan(absPath, content, null, properties, operator[CREATE_DATAMODEL_AND_PROPERTIES]);
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "abs path: " + absPath + ", content: " + content, Logger.STATEMENT);
        }
        return false;        
    }
    
    /**
     * Scans content of the resource and executes an operator (creation of resource,
     * writing of resource). The content is copied into a temporary file, which is
     * scanned; if no errors occur, the content of the temporary file is forwarded
     * to the delegate resource provider.
     * 
     * @param absPath Absolute resource path
     * @param content Content of the resource
     * @param locale Locale of the resource
     * @param properties custom properties of the resource
     * @param operator Operator defining what shall be done
     * @return <code>true</code>, in case the data was written successfully.
     * @throws IOException if an I/O error occurs inside of the provider
     * @throws ScanRuntimeException in case an error occurs during the validation of 
     *                              the resource.    
     */
    private boolean scan(String absPath, InputStream content, Locale locale, Map<Constants.PropertyKey, String> properties, Operator operator) 
            throws IOException, ScanRuntimeException 
    {
        // The public callers already return false for a null path or content, so these asserts
        // only guard internal use and only fire with assertions enabled.
        assert absPath != null;
        assert content != null;
        assert operator != null;

        // The content is staged in a temporary file so the scanner can read a file and the
        // delegate can then get a fresh stream over the same bytes. The caller's stream is read to
        // its end here, but this class never closes it.
        File tempFile = TemporaryStorage.getFile();
        InputStream newContent = null;
        Message message = null;
        try {
            toTemporaryFile(content, tempFile);
            // The delegate's stream is opened before the scan runs. It is closed in the finally
            // block whatever the outcome, so an operator must not keep it after exe returns.
            newContent = new FileInputStream(tempFile);
            // The message decides whether the write may go on. A null message, which means no
            // scanner is set, lets the content through unchecked.
            message = scan(tempFile);
            // code type 1 means the scan passed
            if (message != null && message.getCodeType() != 1) {
                // Any code type other than 1 stops the write before the delegate is called,
                // warnings included. Nothing reaches the provider, and the caller gets an
                // unchecked ScanRuntimeException.
                Logger.log(this, message.getCode() + ": " + message.getLogMessage() + ", abs path: " + absPath, Logger.EXCEPTION);
                // report the scan result as ScanRuntimeException
                throw new ScanRuntimeException(message.getCode(), message.getMessage());
            }
            // The file is checked again after the scan. If it is gone, the write is refused with
            // an IOException and logged at level 5 instead of being forwarded.
            if (! tempFile.exists()) {
                Logger.log(this, "Temporary file (" + tempFile.getAbsolutePath() + ") for path " 
                                   + absPath + " is missing", Logger.ERROR);
                throw new IOException("Temporary file for path: " + absPath + " is missing");
            }
            // forward only, if no error occurred
            return operator.exe(provider, absPath, newContent, locale, properties);
        
        } catch (ScanException e) {
            // A ScanException from the scanner is rethrown unchecked as ScanRuntimeException, so
            // callers see scanner failures and rejected content as the same type.
            throw new ScanRuntimeException(e);
        } finally {
            // This runs on every path, including rejection, a missing file and delegate failure.
            // The delegate's stream is closed and the temporary file is handed back to
            // TemporaryStorage.
            if (tempFile != null) {
                IOUtil.closeInputStream(newContent);
                TemporaryStorage.close(tempFile);
            }
        }

    }

    /**
     * Copy data from the given input stream to a given file.
     * @param content The bytestream to be copied to the file.
     * @param tempFile temporary file to store data from the stream.
     * @throws IOException Thrown, in case an I/O error occurs.
     */
    private void toTemporaryFile(InputStream content, File tempFile) 
        throws IOException
    {
        assert content != null;
        assert tempFile != null;
      
        // FileOutputStream creates or truncates the file. If this throws, nothing is open yet and
        // the exception goes straight to scan.
        OutputStream out = new FileOutputStream(tempFile);
        // buffer content
        BufferedInputStream in = new BufferedInputStream(content);
        byte[] buffer = new byte[1024];
        int read = 0;
        try {
            // read returns -1 only at end of stream, and an empty source yields an empty file.
            // Each write holds at most 1024 bytes, so 2500 bytes take at least three writes.
            while ((read = in.read(buffer)) > -1) {
                out.write(buffer, 0, read);
            }
        
        } finally {
            // The output is flushed and closed even when reading fails, which leaves a partial
            // file behind. The finally block in scan then releases that file.
            out.flush();
            IOUtil.closeOutputStream(out);
        }
    }

    /**
     * Scans a file, if a scanner is specified
     * @param file file to scan.
     * @return the scan result as a <code>Message</code> or <code>null</code> if
     *         no scanner has been specified.
     * @throws ScanException Thrown, in case the scanner reports an error.
     */
    private Message scan(File file) 
        throws ScanException 
    {
        // With no scanner set this returns null and no user lookup happens.
        if (scanner != null) {
            // Whenever a scanner is set, GlobalUser.get() must hold an XDOPrincipal. A null or
            // different principal fails here, before any scanning.
            XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
            // The scanner reports in the user's UI locale. Without that property it falls back to
            // Locale.US.
            String localeStr = user.getProperty("USER_UI_LOCALE");
            Locale locale = null;  
                 
            if (localeStr != null) {
                 locale = ResourceServiceUtil.toLocale(localeStr);
            } else {
                 locale = Locale.US;
            }
            return scanner.scan(file, locale);
        }
        return null;
    }

    public void createFolder(String folderAbsPath) 
    throws SecurityException, IOException, IllegalArgumentException {
        provider.createFolder(folderAbsPath);
    }
  
    public void createFolder(String folderAbsPath, 
        Map<Constants.PropertyKey, String> properties) 
    throws SecurityException, IOException, IllegalArgumentException 
    {
        provider.createFolder(folderAbsPath, properties);
    }
    
    /**
     * Creates a report under the given path and with the given content.  
     * The creation will fail, in case the scanner has errors or warnings with
     * the created resource.
     * 
     * @param absPath absolute path to the new report.
     * @param content content of the new report.
     * @return <code>true</code>, in case the report has been created successfully.
     * @throws IOException Thrown, if an I/O error occurs       
     */
    public boolean createReport(String absPath, InputStream content) 
            throws IOException, SecurityException 
    {
        // The null handling matches createDataModel: no scan, a level 1 log entry and false.
        if ((absPath != null) && (content != null)) {
            // The map is empty because this overload carries no properties, and the CREATE_REPORT
            // operator ignores it.
            Map<Constants.PropertyKey, String> properties = Collections.emptyMap();
            return scan(absPath, content, null, properties, operator[CREATE_REPORT]);
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "abs path: " + absPath + ", content: " + content, Logger.STATEMENT);
        }
        return false;        
    }

    /**
     * Creates a report under the given path and with the given content.  
     * The creation will fail, in case the scanner has errors or warnings with
     * the created resource.
     * 
     * @param absPath absolute path to the new report.
     * @param content content of the new report.
     * @param properties custom resource properties.
     * @return <code>true</code>, in case the report has been created successfully.
     * @throws IOException Thrown, if an I/O error occurs 
     * @throws SecurityException thrown in case of unaccessable resources
     */
    public boolean createReport(String absPath, InputStream content, Map<Constants.PropertyKey, String> properties) 
            throws IOException, SecurityException 
    {
        if ((absPath != null) && (content != null)) {
            // The properties are scanned past unchanged and reach the delegate as given.
            return scan(absPath, content, null, properties, operator[CREATE_REPORT_AND_PROPERTIES]);
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "abs path: " + absPath + ", content: " + content, Logger.STATEMENT);
        }
        return false;        
    }
    
    /**
     * Creates a report set under the given path and with the given content.  
     * The creation will fail, in case the scanner has errors or warnings with
     * the created resource.
     * 
     * @param absPath absolute path to the new report set.
     * @param content content of the new report set.
     * @return <code>true</code>, in case the report set has been created successfully.
     * @throws IOException Thrown, if an I/O error occurs     
     */    
    public boolean createReportSet(String absPath, InputStream content) 
            throws IOException, SecurityException 
    {
        if ((absPath != null) && (content != null)) {
            // The map is empty because this overload carries no properties, and the
            // CREATE_REPORTSET operator ignores it.
            Map<Constants.PropertyKey, String> properties = Collections.emptyMap();
            return scan(absPath, content, null, properties, operator[CREATE_REPORTSET]);
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "abs path: " + absPath + ", content: " + content, Logger.STATEMENT);
        }
        return false;        
    }

    /**
     * Creates a report set under the given path and with the given content.  
     * The creation will fail, in case the scanner has errors or warnings with
     * the created resource.
     * 
     * @param absPath absolute path to the new report set.
     * @param content content of the new report set.
     * @param properties custom resource properties.
     * @return <code>true</code>, in case the report set has been created successfully.
     * @throws IOException Thrown, if an I/O error occurs     
     * @throws SecurityException thrown in case of unaccessable resources
     */    
    public boolean createReportSet(String absPath, InputStream content, Map<Constants.PropertyKey, String> properties) 
            throws IOException, SecurityException 
    {
        if ((absPath != null) && (content != null)) {
            return scan(absPath, content, null, properties, operator[CREATE_REPORTSET_AND_PROPERTIES]);
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "abs path: " + absPath + ", content: " + content, Logger.STATEMENT);
        }
        return false;        
    }    
    
    public boolean createTemplate(String absPath, InputStream content, Locale locale, Map<Constants.PropertyKey, String> properties) 
            throws IOException, SecurityException 
    {
        if ((absPath != null) && (content != null)) {
            // The locale may be null. The scan itself uses the user's UI locale, not this one,
            // which goes only to the delegate.
            return scan(absPath, content, locale, properties, operator[CREATE_TEMPLATE]);
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "abs path: " + absPath + ", content: " + content, Logger.STATEMENT);
        }
        return false;        
    }

    /**
     * Deletes are forwarded as they are, because there is no content to scan.
     */
    public void deleteDataModel(String dataModelAbsPath) 
            throws IOException, SecurityException 
    {
        provider.deleteDataModel(dataModelAbsPath);
    }

    public void deleteReport(String reportAbsPath) 
            throws IOException, SecurityException 
    {
        provider.deleteReport(reportAbsPath);
    }

    public void deleteReportSet(String reportSetAbsPath) 
            throws IOException, SecurityException 
    {
        provider.deleteReportSet(reportSetAbsPath);
    }

    public void deleteResource(String absPath) 
            throws IOException, SecurityException 
    {
        provider.deleteResource(absPath);
    }        
    
    public void deleteTemplate(String templateAbsPath) 
            throws IOException, SecurityException    
    {
        provider.deleteTemplate(templateAbsPath);
    }

    public Resource[] getAllDataModelResources(String absPath, Constants.Option... options) 
    {
        return provider.getAllDataModelResources(absPath, options);
    }

    public String[] getAllFolderPathes() 
    {
        return provider.getAllFolderPathes();
    }
    
    public Resource[] getAllReportResources(String reportAbsPath, Constants.Option... options) 
    {
        return provider.getAllReportResources(reportAbsPath, options);
    }

    public Resource[] getAllReportSetResources(String absPath, Constants.Option... options) 
    {
        return provider.getAllReportSetResources(absPath, options);
    }

    public Resource[] getAllTemplateResources(String absPath, Constants.Option... options) 
    {
        return provider.getAllTemplateResources(absPath, options);
    }

    public Resource[] getChildren(String folderAbsPath, short[] types) 
            throws SecurityException 
    {
        return provider.getChildren(folderAbsPath, types);
    }

    public Resource[] getChildren(String folderAbsPath, short[] types, int num, Constants.Option... options) 
            throws SecurityException 
    {
        return provider.getChildren(folderAbsPath, types, num, options);
    }
    
    public Resource[] getDescendantReports(String folderAbsPath, int num) 
            throws SecurityException 
    {
        return provider.getDescendantReports(folderAbsPath, num);
    }
    
    public Resource getIcon(String iconAbsPath) 
            throws SecurityException 
    {
        return provider.getIcon(iconAbsPath);
    }
    
    public Resource getLayoutTemplate(String reportAbsPath, String templateName) 
            throws SecurityException 
    {
        return provider.getLayoutTemplate(reportAbsPath, templateName);        
    }

    public Resource[] getLayoutTemplate(String reportAbsPath, String templateName, Locale locale) 
            throws SecurityException 
    {
        return provider.getLayoutTemplate(reportAbsPath, templateName, locale);
    }    
    
    public Resource getResource(String absPath, Constants.Option... options) 
            throws SecurityException 
    {
        return provider.getResource(absPath, options);
    }

    public Resource[] getStartFolders() 
    {
        return provider.getStartFolders();
    }

    public Resource[] getUserHomeFolders() 
    {
        return provider.getUserHomeFolders();
    }
    
    /**
     * Renames change no content, so they are forwarded without scanning.
     */
    public void renameDataModel(String dataModelAbsPath, String newDataModelName) 
    throws IOException, SecurityException {
        provider.renameDataModel(dataModelAbsPath, newDataModelName);
    }

    public String renameFolder(String folderAbsPath, String newFolderName) 
    throws IOException, SecurityException {
        return provider.renameFolder(folderAbsPath, newFolderName);
    }

    public void renameReport(String reportAbsPath, String newReportName) 
    throws IOException, SecurityException {
        provider.renameReport(reportAbsPath, newReportName);        
    }

    public void renameReportSet(String reportSetAbsPath, String newReportSetName) 
    throws IOException, SecurityException {
        provider.renameReportSet(reportSetAbsPath, newReportSetName);        
    }

    public void renameResource(String absPath, String newName) 
    throws IOException, SecurityException 
    {
        provider.renameResource(absPath, newName);
    }

    public void renameTemplate(String templateAbsPath, String newTemplateName) 
    throws IOException, SecurityException {
        provider.renameTemplate(templateAbsPath, newTemplateName);
    }
    
    public boolean resourceExists(String absPath) 
    {
        return provider.resourceExists(absPath);
    }

    public boolean resourceExists(String absPath, Constants.ExistOption option) 
    {
        return provider.resourceExists(absPath, option);
    }

    public SearchResult searchInPath(String keyword, 
                                     String path, 
                                     boolean caseSensitive, 
                                     short[] types, 
                                     Map<Constants.SearchProperty,String> properties) 
    {
        return provider.searchInPath(keyword, path, caseSensitive, types, properties);
    }

    /**
     * Property updates are not scanned. Only resource content passed as a stream goes through the
     * scanner.
     */
    public boolean updateProperties(String absPath, Map<Constants.PropertyKey, String> properties) 
            throws IOException, SecurityException 
    {
        return provider.updateProperties(absPath, properties);
    }    
    
    public boolean writeResource(String absPath, InputStream content) 
            throws IOException, SecurityException 
    {
        if ((absPath != null) && (content != null)) {
            Map<Constants.PropertyKey, String> properties = Collections.emptyMap();
            // The map is empty because writes carry no properties, and the WRITE_RESOURCE operator
            // ignores both it and the locale.
            return scan(absPath, content, null, properties, operator[WRITE_RESOURCE]);
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "abs path: " + absPath + ", content: " + content, Logger.STATEMENT);
        }
        return false;
    }

    public boolean writeResource(String absPath, InputStream content, Locale locale) 
            throws IOException, SecurityException 
    {
        if ((absPath != null) && (content != null)) {
            Map<Constants.PropertyKey, String> properties = Collections.emptyMap();
            // The locale may be null, since only path and content are checked before scanning.
            return scan(absPath, content, locale, properties, operator[WRITE_RESOURCE_LOCALE]);
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "abs path: " + absPath + ", content: " + content, Logger.STATEMENT);
        }
        return false;                
    }

    public Resource[] getResources(String[] absPaths, Constants.Option... options) 
            throws SecurityException 
    {
        return provider.getResources(absPaths, options);
    }    
}
