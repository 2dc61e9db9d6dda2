/*
 * Fills an Excel template with report XML data. The layout's template for the locale is looked up
 * in the catalog and copied into a temporary file, because the Excel service works from a file
 * path and detects the file type from it. The report's absolute path is added to the caller's
 * Properties before ExcelServiceTemplate embeds the data and writes the result to out. If
 * TemporaryStorage returns no file, nothing is written and no error is raised. Streams and the
 * temporary file are released in finally.
 */
package oracle.xdo.servlet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.excel.util.ExcelUtil;
import oracle.xdo.service.excel.ExcelServiceTemplate;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.util.IOUtil;

public class ExcelCoreProcessor extends CoreProcessor {
    protected void transform(ReportRequest request,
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

        Template t = CatalogServiceUtil.getTemplate(layout, locale);
        if (t == null) {
            throw new DataException("Template not found: " + template.getFileName());
        }

        File tempFile = null;
        InputStream tempIn = null;
        OutputStream tempOut = null;
        try {
            tempFile = TemporaryStorage.getFile();

            if (tempFile != null) {
                tempOut = new FileOutputStream(tempFile);
                // The whole template stream is copied into the temporary file before the file type
                // is detected from its path.
                IOUtil.readWrite(t.getInputStream(),tempOut);

                String excelTemplatePath = tempFile.getAbsolutePath();
                int type = ExcelUtil.getFileType(excelTemplatePath);

                Logger.log("Calling Excel Service Template using: " + excelTemplatePath, Logger.STATEMENT);

                // Writing into p changes the caller's Properties for the rest of the request.
                p.setProperty("REPORT_ABS_PATH", reportContext.getReportAbsPath());

                ExcelServiceTemplate.embedServiceTemplateData(type,
                                                         excelTemplatePath,
                                                         xmlData,
                                                         out,
                                                         p);
            }
        }
        catch (Exception e) {
            // Every failure, from the copy, type detection or embedding, surfaces as a
            // DataException.
            throw new DataException(e);
        }
        finally {
            IOUtil.closeInputStream(tempIn);
            IOUtil.closeOutputStream(tempOut);
            TemporaryStorage.close(tempFile);
        }
    }
}
