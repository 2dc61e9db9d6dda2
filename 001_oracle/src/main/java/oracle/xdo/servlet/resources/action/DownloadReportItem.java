/*
 * Serves one layout template of a catalog report as a file download. execute decodes the report
 * path and layout file name from the request and loads the whole report object through the catalog
 * service. It then checks that the object is a report and that the file name maps to a known
 * resource type. The layout's default template is read fully into memory, so the exact byte count
 * can be sent as Content-Length before the body is written. A failed check is logged and ends the
 * request without writing a body.
 */
package oracle.xdo.servlet.resources.action;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ObjectPathUtil;
import oracle.xdo.servlet.resources.ResourceServlet;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.util.IOUtil;

/**
 * <p>Description: Downloads the default template of a report layout as an
 * attachment. The report is given by the '_xdo' request parameter and the
 * layout by the 'name' request parameter.</p>
**/
public class DownloadReportItem extends Action {

    public DownloadReportItem() {
        // getName returns this value as the action's name.
        m_actionName = "dlreportitem";
    }

    @Override
    public void execute(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Either parameter may be absent; each is decoded only when present, so a null passes
        // through unchanged to the catalog lookup and the type check below.
        String reportAbsPath = request.getParameter("_xdo");
        String fileName = request.getParameter("name");
        if (reportAbsPath != null) {
            // The path is trimmed and URL-decoded as UTF-8, then passed through cleanXss and
            // converted to the catalog service's path form before the lookup.
            reportAbsPath = URLDecoder.decode(reportAbsPath.trim(), "UTF-8");
            reportAbsPath = UIUtils.cleanXss(reportAbsPath);
            reportAbsPath = CatalogServiceUtil.toCatalogServicePath(reportAbsPath);
        }
        if (fileName != null) {
            // The decoded name is used both as the key for the layout lookup and in the
            // content-disposition header.
            fileName = URLDecoder.decode(fileName.trim(), "UTF-8");
            fileName = UIUtils.removeCrLf(fileName);
        }

        if(Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "DownloadReportItem: report path " + reportAbsPath, Logger.STATEMENT);
            Logger.log(this, "DownloadReportItem: file name " + fileName, Logger.STATEMENT);
        }

        CatalogService service = GlobalContext.getCatalogService();
        // Load.Entire asks for the full object, which includes the layouts read below.
        CatalogObject co = service.get(reportAbsPath, Load.Entire);
        if (co == null) {
            Logger.log(this, "DownloadReportItem: report not found " + reportAbsPath, Logger.ERROR);
            return;
        }
        // Only reports go past this check, which is what lets the cast to Report below succeed.
        if (co.getResourceSubType() != ResourceType.Report) {
            Logger.log(this, "DownloadReportItem: object is not a report " + co.getResourceSubType().getExtension(), Logger.ERROR);
            return;
        }
        // The resource type, and with it the response MIME type, is derived from the file name
        // alone; null or UNKNOWN means no MIME type can be chosen, so nothing is sent.
        ResourceType type = ObjectPathUtil.getResourceTypeByFileName(fileName);
        if ((type == null) || (type == ResourceType.UNKNOWN)) {
            Logger.log(this, "DownloadReportItem: filename: " + fileName + " is of type: " + type, Logger.ERROR);
            return;
        }

        if(Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "DownloadReportItem: ext: " + type.getExtension() + ", MIME type: " + type.getMimeType(), Logger.STATEMENT);
        }

        // The content type is set before the layout lookup, so it is already on the response even
        // when the layout turns out to be missing.
        response.setContentType(type.getMimeType());       
        Report r = (Report)co;
        Layout layout = r.getLayout(fileName);
        if(layout != null)
        {
            // The template is buffered in full because Content-Length must be known before any
            // body byte is written; read returns -1 at end of stream, which ends the loop.
            InputStream is = layout.getDefaultTemplate().getInputStream();
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                int cnt = 0;
                byte[] dat = new byte[8192];
                while ((cnt = is.read(dat)) >= 0) {
                    baos.write(dat, 0, cnt);
                }
            }
            catch(IOException e) {
                // The exception is logged and rethrown, and the finally block closes the input
                // stream either way.
                Logger.log(this, e, Logger.EXCEPTION);
                throw e;
            }
            finally {
                IOUtil.closeInputStream(is);
            }

            // baos.size() is the total of all bytes buffered, for example 20000 after reads of
            // 8192, 8192 and 3616 bytes.
            response.setHeader("Content-Length", Integer.toString(baos.size()));
            // The file name is encoded for this request by getEncodedFileName and quoted, and the
            // attachment disposition makes the browser save it as a file.
            response.setHeader("content-disposition","attachment; filename=\""+ResourceServlet.getEncodedFileName(request,fileName)+"\"");
            OutputStream os = response.getOutputStream();
            os.write(baos.toByteArray());
            os.flush();
        }
        else
            Logger.log(this, "DownloadReportItem: Item not found " + fileName, Logger.ERROR);
    }

    @Override
    public String getName() {
        return m_actionName;
    }

}
