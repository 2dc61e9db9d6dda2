/*
 * Renders report output by filling a PDF form template with XML data through FormProcessor.
 * transform picks the catalog layout's template for the requested locale and opens it. It then
 * configures the processor with data, output, config, locale and any field aliases, runs it, and
 * closes the template stream.
 */
package oracle.xdo.servlet;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.servlet.util.pdfmapping.PDFMapUtils;
import oracle.xdo.template.FormProcessor;

/**
 * Service to call pdf-form processor for pdf content rendering
 *
 */
public class PDFCoreProcessor extends CoreProcessor {
                  
    @Override
    protected void transform(ReportRequest request, InputStream xmlData, ReportContext reportContext, 
        Properties config, LayoutTemplate template, byte outputType, Locale locale, 
        OutputStream out, Map<CoreProcessor.TransformProperties, Object> transformProperties) throws DataException {
          
        Layout layout = template.getCatalogLayout();
    
        if (layout == null) {
          throw new DataException("Layout not found: " + template.getFileName());                                     
        }
        
        Template t = null;
        
        // A match with the layout's default locale uses the default template, and a match with the
        // base locale uses the base template; otherwise the localized template is looked up, and a
        // null locale or no localized template falls back to the default.
        if (locale != null) {
          
          if (locale.equals(layout.getDefaultLocale()))
            t = layout.getDefaultTemplate();

          else if (locale.equals(layout.getBaseTemplateLocale()))
            t = layout.getBaseTemplate();
          
          else
            t = layout.getLocalizedTemplate(locale);
        }
        if(t == null)
          t = layout.getDefaultTemplate(); 
            
        InputStream in =null;
        
        try {
          
          in = t.getInputStream();
          FormProcessor mPDFFormProcessor = new FormProcessor();
          
          mPDFFormProcessor.setTemplate(in);
          mPDFFormProcessor.setOutputFormat(outputType);
          mPDFFormProcessor.setData(xmlData);
          mPDFFormProcessor.setOutput(out);
          mPDFFormProcessor.setConfig(config);
    
          // Locale
          if (locale != null) {
            // The request locale wins; the template's own locale string is used only when no
            // locale was passed and it is non-empty.
            mPDFFormProcessor.setLocale(locale);
          } else if (template.getLocale() != null && !"".equals(template.getLocale())) {
            mPDFFormProcessor.setLocale(template.getLocale());
          }
          
          String templateAbsPath = t.getFilename();
          // Only file names ending in lowercase .pdf are looked up for field mappings, which are
          // passed to the processor as aliases when found.
          if(templateAbsPath.endsWith(".pdf")) {
            Properties mappings = PDFMapUtils.getFieldMappings(templateAbsPath);
            if(mappings != null) {
              mPDFFormProcessor.setAliases(mappings);
            }
          }
                          
          boolean ok = mPDFFormProcessor.process();
          // process reports failure through its return value, so false is turned into a
          // DataException here.
          if(!ok) {
            throw new DataException("FormProcessor internal error.");
          }
          
        } finally {
          // Runs on both success and failure so the template stream opened above is closed.
          IOUtil.closeInputStream(in);
        }
                         
    }

}
