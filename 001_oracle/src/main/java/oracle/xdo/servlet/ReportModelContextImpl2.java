/*
 * Produces a report's data XML by running its data model against values taken from the current
 * request. getReportXMLData first builds a name-to-value map from the request id, the current
 * user's properties and the bound parameter values. It then copies the chosen layout's default
 * template into an in-memory zip and builds a DataProcessor from the model XML stored by
 * setDataModelXML. Finally it binds the map's values to the processor's parameters and renders
 * data XML to the given stream. setDataModelXML must run before getReportXMLData, because the
 * processor is built from that stored XML.
 */
package oracle.xdo.servlet;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.xdo.common.io.Cache;
import oracle.xdo.common.io.CacheOutputStream;
import oracle.xdo.common.io.ZipFile;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.dataengine.DataProcessor;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.BusinessViewXMLParser;

public class ReportModelContextImpl2 extends ReportContextImplV11 {

    /**
     * Filled once when the class loads; xsd:integer and xsd:float both map to code 1.
     */
    private static Map<String, Integer> typeMapping = null;
    
    static {
        typeMapping = new HashMap<String, Integer>();
        typeMapping.put("xsd:string", 2);
        typeMapping.put("xsd:boolean", 4);
        typeMapping.put("xsd:integer", 1);
        typeMapping.put("xsd:float", 1);
        typeMapping.put("xsd:date", 3);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getReportXMLData(ReportRequest request, OutputStream os) throws DataException {
        try {
            // These request attributes describe a dynamic data source and are only applied when
            // dyn_type is "jdbc" or "jndi".
            String dynamicDatasourceName = (String) request.getAttribute("dyn_datasource_name");
            String dynamicType = (String)request.getAttribute("dyn_type");
            String driver = (String)request.getAttribute("dyn_jdbc_dirver");
            String url = (String)request.getAttribute("dyn_jdbc_url");
            String username = (String)request.getAttribute("dyn_jdbc_username");
            String password = (String)request.getAttribute("dyn_jdbc_password");
            
            // A value of -1 means no row limit; "_xnum=50" gives setMaxRows(50), while a missing
            // "_xnum" or "*" keeps -1, and a non-numeric value fails parsing and surfaces as
            // DataException.
            int numOfRecords = -1;
            String numOfRecordsStr = request.getParameter("_xnum");
            if (numOfRecordsStr != null && !numOfRecordsStr.equals("*")) {
                numOfRecords = Integer.parseInt(numOfRecordsStr);
            }
            
            /* create parameters */
            Map<String, Object> requestParams = new HashMap<String, Object>();
            // The request id is passed to the model only when the request carries one.
            String requestId = request.getParameter("fusionapps_request_id");
            if (requestId != null) {
                requestParams.put("fusionapps_request_id", requestId);
            }
    
            //fetch from system user properties
            XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
            // Each user property is exposed to the model as "SYSUSER." followed by the property
            // name.
            Enumeration<Object> propNames = user.getPropertyNames();
            while (propNames.hasMoreElements()) {
                String propName = (String)propNames.nextElement();
                String propValue = user.getProperty(propName);
                requestParams.put("SYSUSER." + propName, propValue);
                requestParams.put("SYSUSER." + propName, propValue);
            }
            
            // Converts each bound value into a bind object keyed by its name, so later data model
            // parameters can look it up by that name.
            Enumeration<String> dataNames = m_data.keys();
            while (dataNames.hasMoreElements()) {
                String dataName = dataNames.nextElement();
                BoundValue bv = m_data.get(dataName);
                ParameterDefinition pd = getParameterDefinition(dataName);
                String[] stringValues = (String[])bv.getValue(request, this, 32);
                // A name with no values is skipped and gets no entry, so its parameter is later
                // bound to null.
                if (stringValues == null) continue;
                boolean isAll = false;
                for (int i=0; i<stringValues.length; i++) {
                    String stringValue = stringValues[i];
                    // A "*" anywhere in the list means the user chose all values.
                    if (stringValue.equals("*")) isAll = true;
                }
                // For a select parameter, all becomes either null (when useNullForAll is set) or
                // the select's full value list; for any other parameter, all becomes null.
                if (isAll) {
                    if (pd instanceof SelectParameterDefinition) {
                        SelectParameterDefinition spd = (SelectParameterDefinition)pd;
                        if (spd.useNullForAll()) { 
                            stringValues = null;
                        } else {
                            stringValues = spd.getValues(request, this);
                        }
                    } else {
                        stringValues = null;
                    }
                }
                Object bindValue = null;
                if (stringValues != null) {
                    Object[] bindValues = new Object[stringValues.length];
                    for (int i=0; i<stringValues.length; i++) {
                        String stringValue = stringValues[i];
                        Object paramValue = null;
                        m_parameters.get(dataName).getDataType();
                        // Each string is converted separately as a one-element array, using the
                        // parameter definition for its type.
                        bindValues[i] = oracle.xdo.servlet.dataengine.Parameter.convertStringToObject(dataName, pd, new String[] {stringValue});
                    }
                    // Three values give an Object[] of three, one value gives that single object,
                    // and an empty array gives null.
                    bindValue = (bindValues.length > 1) ? bindValues : (bindValues.length == 1 ? bindValues[0] : null); 
                }
                requestParams.put(dataName, bindValue);
            }

            Report report = ReportRepository.getReport(request.getReportAbsPath());
            // "_xt" picks a named template; without it the report's default template supplies the
            // layout.
            String templateName = request.getParameter("_xt");
            Layout layout = (templateName != null) ? 
                             report.getReportContext().getTemplate(templateName).getCatalogLayout() :
                             report.getReportContext().getDefaultTemplate().getCatalogLayout();

            // The template bytes are copied into a Cache so they can be opened as a zip below.
            Template template = layout.getDefaultTemplate();
            //copy the template to a XPT
            Cache xptZipCache = new Cache();
            InputStream tis = null;
            OutputStream cos = null;
            try {
                tis = template.getInputStream();
                cos = new CacheOutputStream(xptZipCache);
                int bytes = 0;
                byte[] buffer = new byte[2048];
                // Copies in 2048-byte chunks until read returns -1.
                while ((bytes = tis.read(buffer))!=-1) {
                    cos.write(buffer, 0, bytes);
                }
            } finally {
                // Both streams are closed even if the copy fails.
                if (tis != null) {
                    tis.close();
                }
                if (cos != null) {
                    cos.close();
                }
            }
            
            //fetch layout inputstream and businessView inputstream out
            InputStream xptIs = null;
            InputStream dataTypeMapIs = null;
            InputStream xdmIs = null;
            DataProcessor dp = null;
            
            try {
                // Opens the cached template bytes as a zip archive.
                ZipFile xptZipFile = new ZipFile(xptZipCache);
                //fetch XDM
                xdmIs = new ByteArrayInputStream(m_dataModelXML.getBytes(Charset.forName("UTF-8")));
                dp = DataProcessorFactory.getProcessor(xdmIs);
                
                // The configured data sources are set first, so a dynamic data source is added on
                // top of them.
                dp.setDataSourceConfig(GlobalContext.getConfigProvider().getDataSourceConfig());
                //make sure datasource is configured
                if (dynamicType != null && dynamicType.equals("jdbc")) {
                    // For "jdbc", the driver, URL and credentials are passed with type code 1; for
                    // "jndi", only the name and URL are passed, with code 2.
                    dp.setDynamicDataSource(dynamicDatasourceName, 1, driver, url, username, password);
                } else if (dynamicType != null && dynamicType.equals("jndi")) {
                    dp.setDynamicDataSource(dynamicDatasourceName, 2, null, url, null, null);
                }

                // set the parameters
                List<oracle.xdo.dataengine.Parameter> params = dp.getParameters();
                Iterator<oracle.xdo.dataengine.Parameter> itr = params.iterator();

                // Parameters come from the data model, not the request, so a model parameter with
                // no matching key is set to null.
                while (itr.hasNext()) {
                    oracle.xdo.dataengine.Parameter param = itr.next();
                    String paramName = param.getName();
                    Object bindValue = requestParams.get(paramName);
                    param.setValue(bindValue);;
                }
                dp.setParameters(params);
                // The zip's layout.xml and businessView.xml entries are read only when the
                // processor must build its query from the layout.
                if (dp.needQueryConstruction()) {
                    xptIs = xptZipFile.getInputStream(xptZipFile.getEntry("layout.xml"));
                    dataTypeMapIs = xptZipFile.getInputStream(xptZipFile.getEntry("businessView.xml"));
                    dp.constructQuery(xptIs, BusinessViewXMLParser.parse(dataTypeMapIs));
                }                
                if (numOfRecords != -1) {
                    dp.setMaxRows(numOfRecords);
                }
                dp.setOutputType(DataProcessor.OutputType.DATA_XML);
                // If the request was canceled, the method only logs the fact and writes nothing to
                // os.
                if (request.isCanceled()) {
                    Logger.log("Request is canceled before processing data.", Logger.STATEMENT);            
                } else {
                    // The processor is registered with the request while it renders, and is
                    // removed again in the finally block.
                    request.add(dp);
                    dp.render(os);
                    os.flush();
                }
            } finally {
                // The cleanup runs whether rendering succeeds, fails or is skipped.
                if (dp != null) {
                    request.removeDP(dp);
                }
                if (xptIs != null) {
                    xptIs.close();
                }
                if (dataTypeMapIs != null) {
                    dataTypeMapIs.close();
                }
                if (xdmIs != null) {
                    xdmIs.close();
                }
            }
            
        } catch (Exception ex) {
            throw new DataException(ex);
        }
    }

    /**
     * Stores the model XML that getReportXMLData parses on each call; the report argument is not
     * read.
     */
    public void setDataModelXML (Report report, String dataModelXML) throws DataException {
        this.m_dataModelXML = dataModelXML;
    }
}
