package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.catalog.BipObject;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;

/**
 * This servlet handles resource related HTTP requests.
 *
 */
public final class ResourceServlet extends HttpServlet
{
	private CatalogService service = GlobalContext.getCatalogService();

  ////////////////////////////////////////////////////////////

	/**
	 * Dispatches a report set request either to a load or to a save.
	 */
	private void reportSet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		// if we have the parameter "f" or File name then we do load request
		String filePath = request.getParameter("f");

		if (filePath != null && filePath.trim().length() > 0)
		{
			load(request, response);
		}
		else
		{
			// if we are saving the xdo
			filePath = request.getParameter("s");
			if( filePath != null && filePath.trim().length() > 0){
				xdosave(request, response);
			}
		}
		
	}

  /**
   * Saves the uploaded multipart parts as BookBinder templates.
   */
  private void saveBookbinderTemplate(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    String pathRequestValue ="/Scheduler/BookBinder/";
    String resultCode = "100";

    // use response writter to populate the response data
    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><body>");

    out.println("<div>0</div>");

    try
    {
        if( pathRequestValue == null || pathRequestValue.trim().length() == 0)
        {
        }
        else
        {
            String currentPath = URLDecoder.decode(pathRequestValue.trim(), "UTF-8");

            // far end could be either slash or no slash. if filepath is only a
            // path name then we obviously need a slash, if it is a file name
            // then there is no harm to add one more slash.

            if(!currentPath.endsWith("/"))
                currentPath += "/";

            ServletInputStream is = request.getInputStream();
            String contentType = request.getHeader("content-type");
            String boundary =  "--"
                                    + contentType.substring(contentType
                                    .indexOf("boundary=") + "boundary=".length());
            String resPath= null;
            StringBuffer sbuf = null;
            byte [] buf = new byte[2048];
            int size = 0;


            while ((resPath = readMultiTypeHeader(is, boundary, currentPath)) != null)
            {
                if (resPath.length() > 0)
                {
                    if (!isWithinFolder(resPath, currentPath))
                        throw new IOException("Invalid resource path: " + resPath);

                    sbuf = new StringBuffer();

                    while ((size = is.readLine(buf, 0, buf.length)) > 0)
                    {
                        String line = new String(buf, 0, size, "iso-8859-1");

                        if (line.startsWith(boundary)) break;
                        sbuf.append(line);
                    }

                    String data = sbuf.toString();
                    data = data.substring(0, data.length() - 2);

                    ByteArrayInputStream bais = new ByteArrayInputStream(data.getBytes("iso-8859-1"));
                    // save resouce
                    GlobalContext.getConfigProvider().writeResource(resPath, bais);
                    bais.close();
            }
        }
        } //end of else
    }
    catch (Exception e)
    {
        resultCode = "-1";
    }

    out.println("<div>" + resultCode + "</div>");
    out.println("</body></html>");
  }

  private static boolean isWithinFolder(String path, String folder)
  {
    if (!path.startsWith(folder))
      return false;
    String[] parts = path.substring(folder.length()).replace('\\', '/').split("/");
    for (int i = 0; i < parts.length; i++)
    {
      if ("..".equals(parts[i].trim()))
        return false;
    }
    return true;
  }

private String getBBTemplateXML() throws IOException
  {
    String templatePath = GlobalContext.getAdminFolder() + "/Scheduler/BookBinder/";

    //create the xml output document
    StringBuffer templateXML = new StringBuffer();
    templateXML.append("<templates>");

    File templateDir = new File(templatePath);
    if (templateDir.exists() && templateDir.isDirectory() && templateDir.list().length > 0)
    {
          for (int i = 0; i < (templateDir.list()).length; i++)
          {
            templateXML.append("<template>" + templateDir.list()[i] + "</template>");
          }
    }
    templateXML.append("</templates>");
    return templateXML.toString();
  }

  /**
   * Writes the list of BookBinder templates to the response.
   */
  private void loadBBTemplates(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
      request.getParameter("t");
      String resourcePath = "/";
      request.getParameter("ft");

      InputStream is = new ByteArrayInputStream(getBBTemplateXML().getBytes());
      OutputStream os = response.getOutputStream();

      try
      {
          int ch;

          while ((ch = is.read()) != -1)
          {
              os.write(ch);
          }
      }
      catch (IOException ie)
      {
      }
      finally
      {
          try
          {
              IOUtil.closeInputStream(is);
              os.close();
          }
          catch (Exception e)
          {
          }
      }

  }
  private void cloneToCustom(HttpServletRequest request,
          HttpServletResponse response) throws IOException
{
    // get parameter for the source object that allows user to customize
    String sourcePath = request.getParameter("src");

    List<String> errorMessages = new ArrayList<String>();

    if (sourcePath == null
            || (sourcePath = sourcePath.trim()).length() == 0)
    {
        errorMessages.add(
                NLSUtils.getString( request, "NO_SOURCE_REPORT_TO_COPY_FROM",
                                         "Can not copy report to custom folder. No report to copy from." ));
    }

   sourcePath = URLDecoder.decode(sourcePath, "UTF-8");
    
    String custReportPath = CatalogServiceUtil
            .getCustomReportPath(sourcePath);

    String destFolder = CatalogServiceUtil
            .getCustomReportParentFolder(sourcePath);

    if (errorMessages.size() == 0)
    {
        try
        {
            // create destination custom folder and the object
            
            boolean folderExist = service.exists(destFolder, Exists.Object);
            
            if( !folderExist){
                Folder folder = BipObjectFactory.getInstance().createFolder(destFolder);
                service.create(folder);
                
                if(Logger.isEnabled(1))
                    Logger.log(this, "Created folder " + destFolder, 1);
            }
            
            boolean custReportExist = service.exists(custReportPath, Exists.Object);

            // if the customized version exists already, do not generate
            // any error. Just return
            if (!custReportExist)
            {
                // check the write permission of the destFolder
                // (i.e. whether if we can write into this folder)
                BipObject f = service.get(destFolder, Load.Basic);
                
                if( f!=null && f instanceof CatalogObject && ((CatalogObject)f).isReadOnly() ){
                    errorMessages.add(
                            NLSUtils.getString(request, "CUSTOM_FOLDER_READ_ONLY",
                                    "Can not create customized report. Custom folder {0} is read only.",
                                    new String[]{ destFolder }));
                }else{
                    String csSourcePath = CatalogServiceUtil.toCatalogServicePath(sourcePath);
                    service.copy(csSourcePath, destFolder, null);
                    
                    custReportPath = CatalogServiceUtil.getCustomReportPath(sourcePath);
                    
                    if(Logger.isEnabled(1))
                       Logger.log( this, "Copied report to custom folder (source path: " + sourcePath + "; " 
                          + "dest path: " + custReportPath + ") ", 1);
                }
            }
        }
        catch (SecurityException se)
        {
            Logger.log(this, se, 4);
            
            errorMessages.add(
                    NLSUtils.getString( request, "NO_PRIVILEGE_TO_CREATE_CUSTOM",
                                             "You do not have enough privilege to customize" +
                                             " report. Please check the permission for the custom folders" ));
        }
        catch ( ResourceNotExistException rnee )
        {
        	Logger.log( this, rnee, 4 );
            errorMessages.add( 
            		NLSUtils.getString( request, "SOURCE_OBJECT_NOT_EXIST",
            				"The source object does not exist" ));
        }
        catch ( DuplicateResourceException dre )
        {
        	Logger.log( this, dre, 4 );
            errorMessages.add( 
            		NLSUtils.getString( request, "NAVIGATOR_DUPLICATE_OBJECT",
            				"An object with the same name already exists" ) );
        }
        catch ( RemoteException ie )
        {
        	Logger.log( this, ie, 4 );
            errorMessages.add( 
            		NLSUtils.getString( request, "FAILED_REMOTE_ERROR",
            				"Operation failed due to remote expection. Check report access privileges." ));
        }
        catch ( IOException ie )
        {
        	Logger.log( this, ie, 4 );
            errorMessages.add( 
            		NLSUtils.getString( request, "FAILED_IO_ERROR",
            				"Failed - IO error." ));
        }
        catch ( Exception e )
        {
        	Logger.log( this, e, 4 );
            errorMessages.add(
                    NLSUtils.getString( request, "FAILED_TO_CREATE_CUSTOM_REPORT",
                                             "Failed to create custom report."));
        }
    }

    
    response.setContentType("text/html; charset=UTF-8");
    String responseMessage = generateCustomResponse(errorMessages,
            custReportPath);
    if(Logger.isEnabled(1)){
       Logger.log( this, "Response: " + responseMessage, 1);
    }
    PrintWriter out = response.getWriter();

    out.println(responseMessage);

}

/**
 * Generate the response when a report is cloned to custom folder. This can be
 * used when clone succeed or fail. <br>
 * Example of success response:
 * 
 * <pre>
 *    &lt;?xml version=&quot;1.0&quot; encoding=&quot;UTF-8&quot; standalone=&quot;yes&quot; ?&gt;
 *    &lt;root&gt;
 *        &lt;resultCode&gt;100&lt;/resultCode&gt;
 *        &lt;customReportPath&gt;customReportPath&lt;/customReportPath&gt;
 *    &lt;/root&gt;
 * </pre>
 * 
 * <br>
 * Example of failure response:<br>
 * 
 * <pre>
 *  &lt;?xml version=&quot;1.0&quot; encoding=&quot;UTF-8&quot; standalone=&quot;yes&quot; ?&gt;
 *  &lt;root&gt;
 *      &lt;errors&gt;
 *          &lt;error&gt;&lt;![CDATA[error message 1]]&gt;&lt;/error&gt;
 *          &lt;error&gt;&lt;![CDATA[error message 2]]&gt;&lt;/error&gt;
 *      &lt;/errors&gt;
 *      &lt;resultCode&gt;-1&lt;/resultCode&gt;
 *  &lt;/root&gt;
 * </pre>
 * 
 * @param errorMessages
 *            error messages. The length must be zero for success result.
 * @param customReportPath
 *            path to custom report
 * @return XML response to be sent to browser
 */
public static String generateCustomResponse(List<String> errorMessages,
        String customReportPath)
{
    StringBuilder builder =
        new StringBuilder(
                "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>"
                        + "<root>");
    if (errorMessages.size() > 0)
    {
        builder.append("<errors>");
        for (Iterator<String> iter = errorMessages.iterator(); iter.hasNext();)
        {
            String error = iter.next();
            builder.append("<error>");
            builder.append("<![CDATA[");
            builder.append(error);
            builder.append("]]>");
            builder.append("</error>");
        }
        builder.append("</errors>");
        builder.append("<resultCode>");
        builder.append("-1");
        builder.append("</resultCode>");
    }
    else
    {
        builder.append("<resultCode>");

        builder.append("100");
        builder.append("</resultCode>");
        builder.append("<customReportPath>");
        builder.append(customReportPath);
        builder.append("</customReportPath>");
    }
    builder.append("</root>");
    return builder.toString();
}

private void allowCustom(HttpServletRequest request,
        HttpServletResponse response) throws IOException
{
    // get parameter for the source object that allows user to customize
    String sourcePath = request.getParameter("src");

    boolean allow = CatalogServiceUtil.allowCustomize(sourcePath);

    String responseMessage = allow ? "true" : "false";
    if(Logger.isEnabled(1)){
        Logger.log( this, "Response: " + responseMessage, 1);
    }
    PrintWriter out = response.getWriter();

    out.println(responseMessage);

}
}
