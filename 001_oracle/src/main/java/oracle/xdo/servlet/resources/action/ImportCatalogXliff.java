/*
 * Accepts a multipart upload of a catalog XLIFF file and applies it to the catalog. execute parses
 * the form, copies the catalogxliff file part into temporary storage, scans it, and only then
 * passes it to CatalogXLIFFUtil.applyXLIFF. Any failure sets the result code to -1; otherwise it
 * stays 100, including for a request that is not multipart. The reply is a small HTML page
 * carrying that code.
 */
package oracle.xdo.servlet.resources.action;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.client.scan.ScanException;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.CatalogXLIFFUtil;
import oracle.xdo.servlet.resources.scan.ScanUtils;
import oracle.xdo.servlet.util.IOUtil;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;

public class ImportCatalogXliff extends Action {

	public ImportCatalogXliff() {
		super();
		m_actionName = "upcatalogxliff";
	}

	@SuppressWarnings("unchecked")
	@Override
	public void execute(HttpServletRequest request,
			HttpServletResponse response) throws IOException {

		String resultCode = "100";
		InputStream in = null;
		File tempFile = null;
		InputStream tempFileInputStream =  null;
		if(FileUpload.isMultipartContent(request)){
			try {
				DiskFileUpload fu = new DiskFileUpload();				
				fu.setHeaderEncoding("UTF-8");
				// Parts below 1000000 bytes are held in memory and larger ones go to disk; a
				// request over 10000000 bytes makes parseRequest throw, which the outer catch
				// turns into -1.
				fu.setSizeThreshold(1000000);
				fu.setSizeMax(10000000L);
				List items = fu.parseRequest(request);
				Iterator iter = items.iterator();
				while(iter.hasNext()){
					FileItem item = (FileItem)iter.next();
					if(!item.isFormField()){					
						String fieldName = item.getFieldName();
						// Only file parts named catalogxliff are processed; plain form fields and
						// other file parts are skipped.
						if("catalogxliff".equals(fieldName)){
							in = item.getInputStream();
							tempFile = TemporaryStorage.getFile(in);
							// Reject the upload unless the scan result has code type 1
							Message message = ScanUtils.scan(tempFile);
							// A null message lets the file through; a non-null message with any
							// code type other than 1 is logged and raised as a ScanException,
							// which the outer catch maps to -1.
							if(message != null && message.getCodeType() != 1){
								Logger.log(this, message.getCode()+": "+
									message.getLogMessage(), Logger.EXCEPTION);
								throw new ScanException(message.getCode()+": "+
									message.getMessage());
							}
							tempFileInputStream = new FileInputStream(tempFile);		
							CatalogXLIFFUtil ximporter = new CatalogXLIFFUtil();
							// An XDOException from applying the file sets -1 here and the loop
							// goes on; other exceptions leave the loop through the outer catch.
							try {
                ximporter.applyXLIFF(tempFileInputStream);
              } catch (XDOException e) {
                resultCode = "-1";
                Logger.log(this, e, Logger.EXCEPTION);
              }
						}						
					}
				}		
			} catch (Exception e) {
				Logger.log(this, e, Logger.EXCEPTION);
				resultCode = "-1";

			}finally{
				// The streams and the temporary file are released whether or not the import
				// succeeded.
				IOUtil.closeInputStream(in);
				IOUtil.closeInputStream(tempFileInputStream);
				TemporaryStorage.close(tempFile);
			}
		}
    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><body>");
    // The first div is always 0; the outcome is carried in the second div.
    out.println("<div>0</div>");
    out.println("<div>"+resultCode+"</div>");
    out.println("</body></html>");
	}

	@Override
	public String getName() {
		return m_actionName;
	}

}
