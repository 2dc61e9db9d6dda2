/*
 * Produces eText output by running EFTProcessor over the report XML with the catalog layout's
 * template for the requested locale. The layout and then the template are resolved first, and a
 * DataException is thrown if either is missing. A fresh temporary file path is given to the
 * processor as its XSL location, and a new sequence id is written into the caller's Properties
 * before they become the processor's config. After processing, any periodic sequence numbers are
 * published on the request as "_xdoetextseq". The template stream and temporary file are released
 * in finally whether or not processing succeeds.
 */
package oracle.xdo.servlet;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.config.EtextSequence;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.EFTProcessor;

public class ETextCoreProcessor extends CoreProcessor {
    protected void transform(ReportRequest req,
                             InputStream xmlData,
                             ReportContext reportContext,
                             Properties p,
                             LayoutTemplate template,
                             byte outputType,
                             Locale locale,
                             OutputStream out,
                             Map<CoreProcessor.TransformProperties, Object> transformProperties) throws DataException {

        Layout layout = template.getCatalogLayout();
        if (layout == null) {
            throw new DataException("Layout not found: " + template.getFileName());
        }

	EFTProcessor processor = new EFTProcessor();

        //temp storage for the xsl file
        File tempFile = null;
        InputStream in = null;

        // The template is chosen per locale, so the same layout can produce different eText output
        // for different locales.
        Template t = CatalogServiceUtil.getTemplate(layout, locale);
        if (t == null) {
            throw new DataException("Template not found: " + template.getFileName());
        }

        in = t.getInputStream();
        try {
   	    tempFile = TemporaryStorage.getFile();

            processor.setData(xmlData);
            processor.setXSL(tempFile.getAbsolutePath());
            processor.setTemplate(in);
            processor.setOutput(out);
            // tag this run with a new sequence id
            p.setProperty("etext-sequence-id", Long.toString(EtextSequence.next()));
            processor.setConfig(p);
            processor.process();
	    Hashtable seqNumbers = processor.getPeriodicSequenceNumbers();
	    // The request attribute is set only when the processor returns a non-empty table.
	    if (seqNumbers != null && seqNumbers.size() > 0)
	    {
		req.setAttribute("_xdoetextseq", seqNumbers);
	    }
        } catch (Exception xdoe) {
            Logger.log(xdoe,Logger.EXCEPTION);
            throw new DataException(xdoe);
        }
        finally {
            IOUtil.closeInputStream(in);
            TemporaryStorage.close(tempFile);
        }

    }
}
