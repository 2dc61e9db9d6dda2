/*
 * Turns an analytics dashboard page into BI Publisher catalog objects: a data model built from the
 * page's analysis reports plus stored sample data, and a report whose layout is translated from
 * the page. createDataModel checks the target path, reads the page metadata, has a JBIPS
 * connection build the data model from the page's report names, then renders data XML through a
 * temporary report and attaches it as sample.xml. createReport reads the data model at the given
 * path to derive a BusinessView, so that data model must already exist, for example from
 * createDataModel. Each stage's failure is wrapped in a ConversionException with a localized
 * message, while exceptions the translator handled without stopping are kept on the instance.
 */
package oracle.xdo.saw2bip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.metadata.MetadataSvs;
import oracle.bi.nanserver.svs.metadata.MetadataSvsOpts;
import oracle.bi.nanserver.svs.metadata.Report;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardPage;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardReportView;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardReportViewDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardView;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.xdo.XDOException;
import oracle.xdo.common.io.Cache;
import oracle.xdo.common.io.CacheInputStream;
import oracle.xdo.common.io.CacheOutputStream;
import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.DASHelper;
import oracle.xdo.saw2bip.metadata.businessview.BusinessView;
import oracle.xdo.saw2bip.metadata.businessview.BusinessViewXML;
import oracle.xdo.saw2bip.metadata.layout.Layout;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.dataengine.DataProcessor;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.resources.catalog.BipFile;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.ui.NLSUtils;

public class Saw2BipConverter {

    /**
     * Locale for user-facing messages; the constructor sets it from the current user's
     * localization locale and falls back to English.
     */
    Locale uiLocale;
    
    /**
     * Exceptions reported by the layout translator that did not abort createReport; it grows
     * across calls on the same instance and is never cleared.
     */
    private List<Exception> handledExceptions = new ArrayList<>();

    /**
     * If the context service throws BISvsException while reading the user locale, messages fall
     * back to English rather than failing construction.
     */
    Saw2BipConverter() {

        try {
            uiLocale = BISvsManager.getContextSvs().getCurUserLocaleL10N();
        }
        catch (BISvsException ex) {
            uiLocale = Locale.ENGLISH;
        }
        
    }

    /**
     * Returns a new array each call, so later additions to the list do not show up in an array
     * already returned.
     */
    public Exception[] getHandledExceptions() {
        return handledExceptions.toArray(new Exception[0]);
    }
    
    public void createDataModel(String dashboardPagePath, String dataModelPath)
        throws ConversionException {

        if (dashboardPagePath == null) {
            throw new NullPointerException("Dashbaord page path cannot be null.");
        }
        
        if (dataModelPath == null) {
            throw new NullPointerException("Data model path cannot be null.");
        }
        
        // The folder is everything before the last slash, so "/shared/dm/Sales.xdm" gives
        // "/shared/dm"; a path with no slash makes lastIndexOf return -1 and substring throws
        // StringIndexOutOfBoundsException.
        String dataModelFolderPath = dataModelPath.substring(0, dataModelPath.lastIndexOf('/'));
        if (!GlobalContext.getCatalogService().exists(dataModelFolderPath, Exists.Object)) {
            throw new IllegalArgumentException(NLSUtils.getString(uiLocale, "ERROR_OUTPUT_FOLDER_NOT_FOUND", "Output folder does not exist."));
        }
        
        // An existing object at the target path stops the call here, before any metadata is
        // fetched or anything is written.
        if (GlobalContext.getCatalogService().exists(dataModelPath, Exists.Object)) {
            throw new IllegalArgumentException(NLSUtils.getString(uiLocale, "ERROR_DATA_MODEL_ALREADY_EXISTS", "Data model already exists."));
        }
        
        // Any exception while fetching, including a ClassCastException when the path is not a
        // dashboard page, becomes a ConversionException with the page-not-found message.
        DashboardPage dashboardPage = null;
        try {
            long start = System.currentTimeMillis();
            dashboardPage = getDashboardPage(dashboardPagePath);
            long end = System.currentTimeMillis();
            Logger.log(String.format("Dashboard page metadata fetched. elapsed:%dms", end - start), 3);
        }
        catch (Exception ex) {
            String msg = NLSUtils.getString(uiLocale, "ERROR_DASHBOARD_PAGE_NOT_FOUND", "Failed to obtain dashboard page metadata.");
            throw new ConversionException(msg, ex);
        }
        
        try {
            long start = System.currentTimeMillis();
            List<String> reportPaths = new ArrayList<>();
            // Each report's name is passed to createXDM as a report path; the order follows the
            // page's views.
            for (Report report : findAnalyticsReportsInDashboardPage(dashboardPage)) {
                reportPaths.add(report.getName());
            }
            // The description substitutes the dashboard page path for {0} in the localized text.
            createDataModel(dataModelPath, reportPaths.toArray(new String[]{}),
                NLSUtils.getString(uiLocale, "DATA_MODEL_ASSOCIATED_WITH", "Data model associated with {0}", new Object[]{dashboardPagePath}));
            long end = System.currentTimeMillis();
            Logger.log(String.format("BI Publisher data model created. elapsed:%dms", end - start), 3);
        }
        catch (Exception ex) {
            String msg = NLSUtils.getString(uiLocale, "ERROR_CANNOT_CREATE_DATA_MODEL", "Failed to create BI Publisher data model.");
            throw new ConversionException(msg, ex);
        }
        
        // Runs only after the data model exists; if this stage fails, the data model created above
        // stays in the catalog.
        try {
            long start = System.currentTimeMillis();
            Cache cache = fetchSampleData(dataModelPath);
            saveSampleData(dataModelPath, cache);
            long end = System.currentTimeMillis();
            Logger.log(String.format("Sample data saved in BI Publisher data model. elapsed:%dms", end - start), 3);
        }
        catch (Exception ex) {
            String msg = NLSUtils.getString(uiLocale, "ERROR_CANNOT_ADD_SAMPLE_DATA", "Failed to add sample data to BI Publisher data model.");
            throw new ConversionException(msg, ex);
        }
        
    }

    /**
     * Validates paths, loads the page and the data model's BusinessView, then builds an .xpt
     * layout by translating the page and writes the report at reportPath.
     */
    public void createReport(String dashboardPagePath, String dataModelPath, String reportPath)
        throws ConversionException {

        if (dashboardPagePath == null) {
            throw new NullPointerException("Dashbaord page path cannot be null.");
        }
        
        if (dataModelPath == null) {
            throw new NullPointerException("Data model path cannot be null.");
        }
        
        if (reportPath == null) {
            throw new NullPointerException("Report path cannot be null.");
        }
        
        // Same folder derivation as in createDataModel; a path without a slash throws
        // StringIndexOutOfBoundsException.
        String reportFolderPath = reportPath.substring(0, reportPath.lastIndexOf('/'));
        if (!GlobalContext.getCatalogService().exists(reportFolderPath, Exists.Object)) {
            throw new IllegalArgumentException(NLSUtils.getString(uiLocale, "ERROR_OUTPUT_FOLDER_NOT_FOUND", "Output folder does not exist."));
        }

        if (GlobalContext.getCatalogService().exists(reportPath, Exists.Object)) {
            throw new IllegalArgumentException(NLSUtils.getString(uiLocale, "ERROR_REPORT_ALREADY_EXISTS", "Report already exists."));
        }

        DashboardPage dashboardPage = null;
        BusinessView businessView = null;

        try {
            long start = System.currentTimeMillis();
            dashboardPage = getDashboardPage(dashboardPagePath);
            long end = System.currentTimeMillis();
            Logger.log(String.format("Dashboard page metadata fetched. elapsed:%dms", end - start), 3);
        }
        catch (Exception ex) {
            String msg = NLSUtils.getString(uiLocale, "ERROR_DASHBOARD_PAGE_NOT_FOUND", "Failed to obtain dashboard page metadata.");
            throw new ConversionException(msg, ex);
        }
        
        try {
            long start = System.currentTimeMillis();
            // The BusinessView is derived from the data model's descriptive schema, so a missing
            // or unreadable data model fails here.
            businessView = getBusinessView(dataModelPath);
            long end = System.currentTimeMillis();
            Logger.log(String.format("BusinessView XML for the data model fetched. elapsed:%dms", end - start), 3);
        }
        catch (Exception ex) {
            String msg = NLSUtils.getString(uiLocale, "ERROR_CANNOT_OBTAIN_BUSINESS_VIEW", "Failed to obtain BusinessView XML.");
            throw new ConversionException(msg, ex);
        }

        try {
            long start = System.currentTimeMillis();
            
            // The layout uses the user's plain locale rather than the localization locale held in
            // uiLocale, with US English as its own fallback.
            Locale layoutLocale = null;
            try {
                layoutLocale = BISvsManager.getContextSvs().getCurUserLocale();
            }
            catch (BISvsException ex) {
                layoutLocale = Locale.US;
            }
            
            BipReport bipReport = new BipReport();
            bipReport.setDataModel(dataModelPath);
            bipReport.setDescription(NLSUtils.getString(uiLocale, "REPORT_ASSOCIATED_WITH", "Report associated with {0}", new Object[]{dashboardPagePath}));
            
            // The page's display name is both the layout key and the template file name base, so
            // "Sales Overview" gives the file "Sales Overview.xpt".
            String layoutName = dashboardPage.getDisplayName();
            String fileName = layoutName + ".xpt";
            BipXPTTemplate xptTemplate = new BipXPTTemplate(fileName, layoutLocale, businessView);
            Layout layout = xptTemplate.getLayout();
            // The translator works against the BusinessView held by the layout and fills the
            // layout's page from the dashboard page.
            MetadataObjDefnTranslator translator = new MetadataObjDefnTranslator(layout.getBusinessView(), layoutLocale);
            translator.translate(layout.getPage(), dashboardPage);
            // Exceptions the translator handled are kept for getHandledExceptions; they do not
            // stop the report from being written.
            for (Exception ex : translator.getHandledExceptions()) {
                this.handledExceptions.add(ex);
            }
            BipLayout bipLayout = new BipLayout(fileName, xptTemplate);
            bipReport.addLayout(layoutName, bipLayout);
            // The report is written only after translation succeeds; any exception up to here
            // leaves no report at reportPath.
            BipReport.writeReport(bipReport, reportPath);
            
            long end = System.currentTimeMillis();
            Logger.log(String.format("BI Publisher report created. elapsed:%dms", end - start), 3);
        }
        catch (Exception ex) {
            String msg = NLSUtils.getString(uiLocale, "ERROR_CANNOT_TRANSLATE_DASHBOARD_PAGE", "Failed to translate Dashboard metadata to BI Publisher layout.");
            throw new ConversionException(msg, ex);
        }
    }

    /**
     * Loads the page eagerly with presentation metadata populated; the cast throws
     * ClassCastException when the object at the path is not a DashboardPage.
     */
    private static DashboardPage getDashboardPage(String dashboardPagePath)
            throws BISvsException {

        DashboardPage dashboardPage = null;

        MetadataSvs mdSvs = BISvsManager.getMetadataSvs();
        MetadataSvsOpts mdOpts = new MetadataSvsOpts();
        mdOpts.lazy = false;
        mdOpts.populatePresentationMetadata = true;

        dashboardPage = (DashboardPage) mdSvs.getMetadataObjDefn(dashboardPagePath, mdOpts);

        return dashboardPage;
    }

    /**
     * Keeps only report views, in page order, and reaches each one's report definition through a
     * cast to DashboardReportViewDefn; other view types are skipped, and a page without report
     * views gives an empty list.
     */
    private static List<Report> findAnalyticsReportsInDashboardPage(DashboardPage dashboardPage) {

        List<Report> reports = new ArrayList<>();

        for (DashboardView dashboardView : dashboardPage.getDashboardViews()) {
            if (dashboardView instanceof DashboardReportView) {
                DashboardReportView reportView = (DashboardReportView) dashboardView;
                reports.add(((DashboardReportViewDefn) reportView).getReportDefn());
            }
        }

        return reports;
    }

    /**
     * Builds a JBIPS data source with no explicit connection and uses its default connection to
     * create the data model at dataModelPath.
     */
    private static void createDataModel(String dataModelPath, String[] reportPaths, String description) throws DASException {

        DASDataSource.ConnectionSetting connSetting = new DASDataSource.ConnectionSetting();
        connSetting.mType = DASDataSource.Type.JBIPS;
        connSetting.mConnection = null;

        DASDataSource ds = DASHelper.createDataSource(connSetting);
        DASConnection jbipsConn = ds.getDefaultConnection();

        jbipsConn.createXDM(reportPaths, dataModelPath, description);
    }

    /**
     * Writes a temporary report bound to the data model, renders it as data XML with an empty
     * parameter list, and returns the cache holding that XML.
     */
    private static Cache fetchSampleData(String dataModelPath) throws Exception {
        
        BipReport bipReport = new BipReport();
        bipReport.setDataModel(dataModelPath);
        // Passing null as the path writes the report without a caller-chosen location; the
        // returned path is what the data processor loads.
        String tmpReportPath = BipReport.writeReport(bipReport, null);
        
        Cache cache = new Cache();
        CacheOutputStream cos = null;
        try {
            cos = new CacheOutputStream(cache);
            DataProcessor dp = DataProcessorFactory.getProcessor(tmpReportPath, null);
            dp.setDataSourceConfig(GlobalContext.getConfigProvider().getDataSourceConfig());
            dp.setOutputType(DataProcessor.OutputType.DATA_XML);
            dp.setParameters(new ArrayList<>());
            dp.render(cos);
        }
        finally {
            // Errors from closing the stream are ignored so they cannot replace an exception
            // thrown by render.
            try { if (cos != null) cos.close(); } catch (Exception ex) {}
        }

        return cache;
    }
    
    /**
     * Loads the data model and adds an XML file named sample.xml whose content is read from the
     * cache.
     */
    private static void saveSampleData(String dataModelPath, Cache cache) throws IOException {

        CacheInputStream cis = null;
        try {
            cis = new CacheInputStream(cache);
            DataModel dataModel = (DataModel) GlobalContext.getCatalogService().get(dataModelPath, Load.Basic);
            
            BipFile sampleDataFile = BipObjectFactory.getInstance().createFile(ResourceType.XML);
            sampleDataFile.setFilename("sample.xml");
            sampleDataFile.setInputStream(cis);

            UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
            // Update.Add attaches the file to the existing data model object instead of replacing
            // it.
            req.setUpdate(Update.Add);
            req.setBipObjects(sampleDataFile);

            GlobalContext.getCatalogService().update(dataModel, req);
        }
        finally {
            // The input stream is closed only after the catalog update has consumed it; close
            // errors are ignored.
            try { if (cis != null) cis.close(); } catch (Exception ex) {}
        }

    }
    
    /**
     * Serializes a report bound to the data model into memory, creates it in the catalog to get a
     * path, renders that report's descriptive XML schema, and parses the result into a
     * BusinessView.
     */
    private static BusinessView getBusinessView(String dataModelPath) throws IOException, XDOException {

        BusinessView businessView = null;
        
        OutputStream ros = null;
        try {
            ros = new ByteArrayOutputStream();
            BipReport bipReport = new BipReport();
            bipReport.setDataModel(dataModelPath);
            bipReport.write(ros);
        }
        finally {
            // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray still
            // works after this close.
            try { if (ros != null) ros.close(); } catch (Exception ex) {}
        }
        
        String tempReportPath = null;
        InputStream ris = null;
        try {
            ris = new ByteArrayInputStream(((ByteArrayOutputStream)ros).toByteArray());
            // A null argument lets the catalog assign the location; the path is read back only
            // after create has run.
            oracle.xdo.servlet.resources.catalog.Report report = BipObjectFactory.getInstance().createReport(null);
            report.setInputStream(ris);
            GlobalContext.getCatalogService().create(report);
            tempReportPath = report.getAbsolutePath();
        }
        finally {
            try { if (ris != null) ris.close(); } catch (Exception ex) {}
        }

        OutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            DataProcessor dp = DataProcessorFactory.getProcessor(tempReportPath, null);
            dp.setDataSourceConfig(GlobalContext.getConfigProvider().getDataSourceConfig());
            // DESCRIPTIVE_XML_SCHEMA yields the schema describing the data model's output, which
            // BusinessViewXML reads below.
            dp.setOutputType(DataProcessor.OutputType.DESCRIPTIVE_XML_SCHEMA);
            dp.render(bos);
        }
        finally {
            try { if (bos != null) bos.close(); } catch (Exception ex) {}
        }
        
        InputStream bis = null;
        try {
            bis = new ByteArrayInputStream(((ByteArrayOutputStream)bos).toByteArray());
            // The parsed BusinessView is the only result; the temporary report created above is
            // not used again in this method.
            businessView = BusinessViewXML.read(bis);
        }
        finally {
            try { if (bis != null) bis.close(); } catch (Exception ex) {}
        }

        return businessView;
    }
}
