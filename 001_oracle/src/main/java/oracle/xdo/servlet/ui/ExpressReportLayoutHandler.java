/*
 * Saves an XPT layout into a catalog report and then rewrites the report definition's templates
 * list to match its layouts. createTemplate delegates to saveTemplate. saveTemplate fetches the
 * report, finds or creates the layout file <name>.xpt, and packs the layout content with a
 * business view from readBusinessViewXML into an XptFile. It stores that through an Add update. It
 * then edits the report's XML text so its templates element lists every layout, and saves the
 * report with an UpdateObject update.
 */
package oracle.xdo.servlet.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import oracle.xdo.XDOException;
import oracle.xdo.online.XptFile;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.dataengine.DataProcessor;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.servlet.util.XMLUtils;

public class ExpressReportLayoutHandler {


    public static void createTemplate(String path, String layoutName,
                                      Locale locale, String layoutXml) 
	throws IOException
    {
        saveTemplate(path,layoutName,locale,layoutXml);
    }   
    
    
    private static void saveTemplate(String path, String layoutName, Locale locale, String templateContent) throws IOException
    {
    	// For example, layoutName Sales gives Sales.xpt, the key used to look up an existing
    	// layout.
    	String layoutFileName = layoutName+".xpt";
        boolean overwrite = true;
		CatalogService service = GlobalContext.getCatalogService();
		Report report = null;
		// A null result or any object that is not a Report leaves report null and ends in
		// FileNotFoundException.
		CatalogObject obj = service.get(path,Load.Entire);
		if(obj instanceof Report)
		{
			report = (Report) obj;
		}
        if (report == null) {
            throw new FileNotFoundException("Report not found.");
        }
        Layout layout = report.getLayout(layoutFileName);
        
        if(!overwrite && layout != null)
        {
        	throw new RuntimeException("Template already exists.");
        }
        
        // A missing layout is created with a default XPT template in the given locale and appended
        // to the report's layout list, so the list rebuilt below includes it. An existing layout
        // has its template content replaced.
        if(layout == null)
        {
            Template defaultTemplate = BipObjectFactory.getInstance().createTemplate(ResourceType.XPT);            
            defaultTemplate.setLocale(locale);
            layout = BipObjectFactory.getInstance().createReportLayout();                
            layout.setDisplayName(layoutName);
            layout.setFilename(layoutFileName);
            layout.setDefaultTemplate(defaultTemplate);
            report.getLayouts().add(layout);

        }

		Template template = layout.getDefaultTemplate();
        if (template == null) {
            throw new FileNotFoundException("Template not found.");
        }
        XptFile xpt = new XptFile();
        xpt.setVersion("2.2.3");
        xpt.setLayout(templateContent);
        // The business view is the data model's descriptive XML schema for this report path and
        // locale, generated anew on every save.
        String bView = readBusinessViewXML(path,locale);
        xpt.setBusinessView(bView);
        
        InputStream is = null;
        InputStream xdois = null;
        InputStream reportIs = null;
        try
        {
            is = xpt.getInputStream();
            template.setInputStream(is);
            
            UpdateRequest uReq = BipObjectFactory.getInstance().createUpdateObject();
            uReq.setUpdate(Update.Add);
            uReq.setBipObjects(layout);
            // The layout and its content are stored first. The report definition is rewritten
            // afterwards from the in-memory layout list.
            service.update(report, uReq);
            
            
            Charset utf8charset = Charset.forName("utf-8");
            StringBuffer sbuf = new StringBuffer();
            byte[] buf = new byte[4096];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            xdois = report.getInputStream();
            // The whole report definition is buffered and decoded as UTF-8 so its templates
            // element can be edited as text.
            while((len = xdois.read(buf)) != -1)
            {
            	bos.write(buf,0,len);
            }
            xdois.close();
            String reportString = new String(bos.toByteArray(),utf8charset);
            
            // An empty templates element is expanded to the open/close form with a default
            // attribute, because the pattern below needs both the attribute and a closing tag to
            // match.
            reportString = reportString.replaceAll("<templates/>","<templates default=\"\"></templates>");
            
            // Rebuild the templates element from the report's layouts
            sbuf = new StringBuffer();
            List<Layout> layouts = report.getLayouts();
            Iterator<Layout> iterator = layouts.iterator();
            Layout l;
            String firstTemplate = null;
            // Each layout yields a self-closing xpt template entry with a fixed list of output
            // formats, an escaped label and url, and its default locale. The first layout's
            // display name becomes the default.
            while(iterator.hasNext())
            {
                l = iterator.next();            
                sbuf.append("<template type=\"xpt\" ");
                sbuf.append("outputFormat=\"analyze,pdf,html,rtf,xlsx,pptx\" active=\"true\" viewOnline=\"true\" defaultFormat=\"analyze\" ");
                sbuf.append("label=\"");sbuf.append(XMLUtils.escapeXML(l.getDisplayName()));sbuf.append("\" ");
                sbuf.append("url=\"");sbuf.append(XMLUtils.escapeXML(l.getFilename()));sbuf.append("\" ");
                sbuf.append("locale=\"");sbuf.append(l.getDefaultLocale());sbuf.append("\"/>");
                if(firstTemplate == null)
                {
                    firstTemplate = l.getDisplayName();
                }
            }
            sbuf.append("</templates>");
            sbuf.toString();
            
            // (?s) lets .* cross line breaks, and the greedy match runs to the last </templates>.
            // quoteReplacement keeps any $ or \ in names literal. With one layout Sales,
            // <templates default="" ></templates> becomes <templates default="Sales"><template
            // type="xpt" ... label="Sales" url="Sales.xpt" .../></templates>.
            reportString = reportString.replaceAll("(?s)<templates default=\".*\">.*</templates>", Matcher.quoteReplacement("<templates default=\""+XMLUtils.escapeXML(firstTemplate)+"\">"+sbuf.toString()));
            
            reportIs = new ByteArrayInputStream(reportString.getBytes(utf8charset));
            report.setInputStream(reportIs);
            uReq = BipObjectFactory.getInstance().createUpdateObject();
            uReq.setUpdate(Update.UpdateObject);
            uReq.setBipObjects(report);
            service.update(report, uReq);
            reportIs.close();
        }
        catch(Exception e)
        {
        	// Any failure, including catalog update errors, is rethrown wrapped in IOException.
        	// The finally block closes every stream and the XptFile either way.
        	throw new IOException(e);
        }
        finally
        {
            IOUtil.closeInputStream(is);
            IOUtil.closeInputStream(xdois);
            IOUtil.closeInputStream(reportIs);
            xpt.close();
        }
        
    }
    
    /**
     * Runs the data processor for the report path in DESCRIPTIVE_XML_SCHEMA mode, with the global
     * data source configuration, writing into an in-memory buffer. It returns the buffer decoded
     * as UTF-8, and an XDOException is rethrown wrapped in IOException.
     */
    private static String readBusinessViewXML(String xdoFilePath, Locale userLocale) throws IOException{
    	    	
    	ByteArrayOutputStream cos = null;
    	try {
    		cos = new ByteArrayOutputStream();
			DataProcessor dp = DataProcessorFactory.getProcessor(xdoFilePath, userLocale);
			dp.setDataSourceConfig(GlobalContext.getConfigProvider().getDataSourceConfig());
			dp.setOutputType(DataProcessor.OutputType.DESCRIPTIVE_XML_SCHEMA);
			dp.render(cos);
			cos.flush();
		} catch (XDOException e) {
			throw new IOException(e);
		}finally {		
			// Closing a ByteArrayOutputStream leaves its contents intact, so the buffer can still
			// be read after the finally block.
			cos.close();
		}
    	return cos.toString("utf-8");
    }
    
    
}
