package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.client.scan.ScanException;
import oracle.xdo.service.util.ServletInputStreamAdaptor;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.catalog.BipFile;
import oracle.xdo.servlet.resources.catalog.BipObject;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.scan.ScanUtils;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import org.xml.sax.InputSource;

/**
 * <p>Java servlet which handles resource operations.</p>
 */
public final class ResourceServlet extends HttpServlet {

    /** Application directory manager. */
    @Deprecated
    private ResourceProvider provider = GlobalContext.getResourceProvider();

    private CatalogService service = GlobalContext.getCatalogService();

    /** Content type data container. */
    Hashtable<String, String> mime = new Hashtable<String, String>();

    /**
     * Adds the sample data, schemas and model data of one data model to another.
     */
    private void moveDataModelItems(HttpServletRequest request, HttpServletResponse response)
    throws IOException {
        String oldPath  = request.getParameter("o");
        String newPath  = request.getParameter("n");

        PrintWriter out = response.getWriter();

        try {
            oldPath = URLDecoder.decode(oldPath, "UTF-8");
            newPath = URLDecoder.decode(newPath, "UTF-8");

            DataModel oldDataModel = (DataModel)service.get(CatalogServiceUtil.toCatalogServicePath(oldPath),
                                                            Load.Entire );
            DataModel newDataModel = (DataModel)service.get(CatalogServiceUtil.toCatalogServicePath(newPath),
                                                            Load.Entire );

            if ( oldDataModel != null && newDataModel != null ) {
                List<BipFile> sampleDataFiles = oldDataModel.getSampleData();
                List<UpdateRequest> list = new ArrayList<UpdateRequest>(3);
                if(sampleDataFiles != null && sampleDataFiles.size() > 0) { 
                    BipObject[] sampleDataObjects = new BipObject[sampleDataFiles.size()];    
                    for(int i = 0; i < sampleDataFiles.size(); i++) {
                        sampleDataObjects[i] = sampleDataFiles.get(i);
                    }
                    UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
                    req.setUpdate(Update.Add);
                    req.setBipObjects(sampleDataObjects);
                    list.add(req);
                }
                List<BipFile> schemaFiles = oldDataModel.getSchemas();
                if(schemaFiles != null && schemaFiles.size() > 0) { 
                    BipObject[] schemaObjects = new BipObject[schemaFiles.size()];    
                    for(int i = 0; i < schemaFiles.size(); i++) {
                        schemaObjects[i] = schemaFiles.get(i);
                    }
                    UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
                    req.setUpdate(Update.Add);
                    req.setBipObjects(schemaObjects);
                    list.add(req);
                }
                List<BipFile> xlsFiles = oldDataModel.getModelData();
                if(xlsFiles != null && xlsFiles.size() > 0) { 
                    BipObject[] xlsObjects = new BipObject[xlsFiles.size()];    
                    for(int i = 0; i < xlsFiles.size(); i++) {
                        xlsObjects[i] = xlsFiles.get(i);
                    }
                    UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
                    req.setUpdate(Update.Add);
                    req.setBipObjects(xlsObjects);
                    list.add(req);
                }
                service.update(newDataModel, list);
            }
        } catch ( SecurityException e1 ) {
            e1.printStackTrace();
            out.print("<status>Failed</status>");
            return;
        } catch ( IOException e1 ) {
            e1.printStackTrace();
            out.print("<status>Failed</status>");
            return;
        }

        out.print("<status>OK</status>");
        return;
    }
    /**
     * Save uploaded xml as sample.xml in the given folder.
     */
    private void saveSample(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
           String resourcePath  = request.getParameter("p");
            String resultCode = "100";

        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();

        out.println("<html><body>");
        out.println("<div>0</div>");

        try {
            if (resourcePath != null && resourcePath.trim().length() > 0) {
                String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
                if (!currentPath.endsWith("/")) {
                    currentPath += "/";
                }

                ServletInputStream is = request.getInputStream();
                String contentType = request.getHeader("content-type");
                String boundary = "--" + contentType.substring(contentType.indexOf("boundary=")
                                                               + "boundary=".length());
                String resPath = null;
                StringBuffer sbuf = null;

                byte[] buf = new byte[2048];
                int size = 0;
                while ((resPath = readMultiTypeHeader(is, boundary, currentPath)) != null) {
                    if (resPath.length() > 0) {
                        int fileSeparater = resPath.lastIndexOf(".");
                        // only xml files are accepted
                        if (!"xml".equalsIgnoreCase(resPath.substring(fileSeparater + 1))) {
                           throw new ServletException();
                        }

                        sbuf = new StringBuffer();
                        while ((size = is.readLine(buf, 0, buf.length)) > 0) {
                            String line = new String(buf, 0, size, "iso-8859-1");
                            if (line.startsWith(boundary)) {
                                break;
                            }
                            sbuf.append(line);
                        }

                        String data = sbuf.toString();
                        data = data.substring(0, data.length() - 2);
                        ByteArrayInputStream bais
                            = new ByteArrayInputStream(data.getBytes("iso-8859-1"));
                        provider.writeResource(currentPath + "sample.xml", bais);
                        bais.close();
                    }
                }
            }
        } catch(ServletException ex) {
            resultCode = "-2";
        } catch(Exception e) {
            resultCode = "-1";
        }

        out.println("<div>" + resultCode + "</div>");
        out.println("</body></html>");
    }    
    /**
     * Save the posted xml as sample data of a data model
     */
    private void saveAsSampleData(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        String dataModelPath = request.getParameter("p");

        dataModelPath = URLDecoder.decode(dataModelPath.trim(), "UTF-8");

        PrintWriter out = response.getWriter();

        DOMParser xmlParser = new DOMParser();
        xmlParser.retainCDATASection(true );
        // external entities are not resolved
        xmlParser.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

        InputStream is = request.getInputStream();
        ByteArrayOutputStream baos = null;

        try {
            xmlParser.parse(is);
            XMLDocument xml = xmlParser.getDocument();
            xml.setEncoding("utf-8");
            baos = new ByteArrayOutputStream();
            xml.print(baos);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            CatalogObject obj = service.get(CatalogServiceUtil.toCatalogServicePath(dataModelPath), Load.Entire );
            BipFile item = null;
            item = BipObjectFactory.getInstance().createFile(ResourceType.XML);
            item.setInputStream(bais);
            item.setFilename("sample.xml");
            ((DataModel)obj).getSampleData().add(item);
            List<UpdateRequest> list = new ArrayList<UpdateRequest>(1);
            UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
            req.setUpdate(Update.Add);
            req.setBipObjects(item);
            list.add(req);
            service.update((DataModel)obj, list);
        } catch ( Exception e ) {
            Logger.log(this, e.getMessage(), 5);
            out.print("<status>Failed</status>");
            return;
        } finally {
            if ( baos != null ) {
                baos.close();
            }
            if ( is != null ) {
                is.close();
            }
        }

        out.print("<status>OK</status>");
        return;
    }    
    /**
     * Save uploaded files as items of a data model
     */
    private void saveDataModelItems(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        String dataModelPath        = request.getParameter("p");

        dataModelPath = URLDecoder.decode(dataModelPath.trim(), "UTF-8");
        String resourcePath = dataModelPath.substring(0,dataModelPath.lastIndexOf("/"));

        if("".equals(resourcePath)) {
            resourcePath = "/";
        }
        String itemType             = request.getParameter("t");
        String resultCode = "100";
        String resultMessage = "";

        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();

        out.println("<html><body>");
        out.println("<div>0</div>");

        ByteArrayInputStream bais = null;
        File tempFile = null;
        InputStream tempInputStream = null;
        ServletInputStream inputStreamAdaptor = null;
        try {
            if (resourcePath != null && resourcePath.trim().length() > 0) {
                String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
                if (!currentPath.endsWith("/")) {
                    currentPath += "/";
                }

                ServletInputStream is = request.getInputStream();

                tempFile = TemporaryStorage.getFile(is);
                if (tempFile.length() > 104857600L) {
                    throw new Exception(NLSUtils.getString(request, "FILE_SIZE_TOO_LARGE",
                            "Local Data Source File is too large."));
                }
                Message message = ScanUtils.scan(tempFile);
                if (message != null && message.getCodeType() != 1) {
                    Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
                    throw new ScanException(message.getCode() + ": " + message.getMessage());
                }
                tempInputStream = new FileInputStream(tempFile);
                inputStreamAdaptor = new ServletInputStreamAdaptor(tempInputStream);

                String contentType = request.getHeader("content-type");
                String boundary = "--" + contentType.substring(contentType.indexOf("boundary=")
                                                               + "boundary=".length());
                String resPath = null;
                StringBuffer sbuf = null;

                byte[] buf = new byte[2048];
                int size = 0;
                while ((resPath = readMultiTypeHeader(inputStreamAdaptor, boundary, currentPath)) != null) {
                    if (resPath.length() > 0) {
                        int fileSeparater = resPath.lastIndexOf(".");
                        int resFileSeparator = resPath.lastIndexOf("/");
                        String resFileName = resPath.substring(resFileSeparator + 1, resPath.length());
                        // the file extension has to fit the item type
                        if ("sample".equals(itemType) || "xml".equals(itemType)) {
                            if(!"xml".equalsIgnoreCase(resPath.substring(fileSeparater + 1))) 
                              throw new ServletException();
                        }

                        if (("schema".equals(itemType)) && !"xsd".equals(resPath.substring(fileSeparater + 1))) {
                          throw new ServletException();
                        }  

                        if(("xls".equals(itemType)) && !"xls".equals(resPath.substring(fileSeparater + 1))) {
                          throw new ServletException();
                        }

                        if(("csv".equals(itemType)) && !"csv".equals(resPath.substring(fileSeparater + 1))) {
                          throw new ServletException("File extension is not csv");
                        }
                        sbuf = new StringBuffer();
                        while ((size = inputStreamAdaptor.readLine(buf, 0, buf.length)) > 0) {
                            String line = new String(buf, 0, size, "iso-8859-1");
                            if (line.startsWith(boundary)) {
                                break;
                            }
                            sbuf.append(line);
                        }

                        String data = sbuf.toString();
                        data = data.substring(0, data.length() - 2);
                        bais = new ByteArrayInputStream(data.getBytes("iso-8859-1"));
                        CatalogObject obj = service.get(CatalogServiceUtil.toCatalogServicePath(dataModelPath), Load.Entire );
                        BipFile item = null;
                        if ("xls".equalsIgnoreCase(itemType)){
                            item = BipObjectFactory.getInstance().createFile(ResourceType.XLS);
                        } else if ("csv".equalsIgnoreCase(itemType)){
                            item = BipObjectFactory.getInstance().createFile(ResourceType.CSV);
                        } else{
                            item = BipObjectFactory.getInstance().createFile(ResourceType.XML);
                        }
                        item.setInputStream(bais);

                        if ("sample".equals(itemType)) {
                          resFileName = "sample.xml";
                        } else if ("xml".equals(itemType)) {
                          resFileName = "_xdo_local."+resFileName;
                        }
                           item.setFilename(resFileName);                  

                        if ("sample".equals(itemType) || "xml".equals(itemType)) {
                            ((DataModel)obj).getSampleData().add(item);
                        } else if ("schema".equals(itemType)){
                            ((DataModel)obj).getSchemas().add(item);
                        }else if ("xls".equals(itemType) || "csv".equals(itemType)){
                            ((DataModel)obj).getModelData().add(item);
                        }

                        List<UpdateRequest> list = new ArrayList<UpdateRequest>(1);
                        UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
                        req.setUpdate(Update.Add);
                        req.setBipObjects(item);
                        list.add(req);
                        service.update((DataModel)obj, list);
                    }
                }
            }
        } catch(ServletException ex) {
            resultCode = "-2";
        } catch(Exception e) {
            resultCode = "-1";
            resultMessage = e.getMessage();
        } finally {
            if (bais != null) {
               bais.close();
            }
            IOUtil.closeInputStream(tempInputStream);
            IOUtil.closeInputStream(inputStreamAdaptor);
            TemporaryStorage.close(tempFile);
        }
        out.println("<div>" + resultMessage + "</div>");
        out.println("<div>" + resultCode + "</div>");
        out.println("</body></html>");
    }
    
    /**
     * Deletes nothing; only answers OK.
     */
    @Deprecated
    private void delete(HttpServletRequest request, HttpServletResponse response)
        throws IOException {


        PrintWriter out = response.getWriter();
        
        out.println("<html><body>");
        out.println("<div>OK</div>");
        out.println("</body></html>");

        return;
    }
    /**
     * Remove a file item from a data model.
     */
    private void deleteDataModelItems(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        String resourcePath   = request.getParameter("f");
        String type           = request.getParameter("t");
        String currentPath    = URLDecoder.decode(resourcePath.trim(), "UTF-8");
        String fileName       = request.getParameter("fn");

        CatalogObject obj = service.get( CatalogServiceUtil.toCatalogServicePath(currentPath), Load.Entire );
        List<BipFile> items = null;
        PrintWriter out = response.getWriter();

        if(obj != null) {
           if (type == null) {
               return;
           }
           if ("sample".equals(type) || "xml".equals(type)) {
              items = ((DataModel)obj).getSampleData();
           } else if ("schema".equalsIgnoreCase(type)){
              items = ((DataModel)obj).getSchemas();
           } else if("xls".equalsIgnoreCase(type) || "csv".equalsIgnoreCase(type)){
              items = ((DataModel)obj).getModelData();
           } 
           fileName = "xml".equals(type)? "_xdo_local."+fileName : fileName;
           if(items != null) {
              int size = items.size();
              List<UpdateRequest> list = new ArrayList<UpdateRequest>(1);
              for(int i = 0; i < size; i++) {
                  String itemFileName = items.get(i).getFilename();
                  if(itemFileName.equals(fileName)) {
                         UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
                         req.setUpdate(Update.Remove);
                         req.setBipObjects(items.get(i));
                         list.add(req);
                         break;
                  }
              }
           service.update((DataModel)obj, list);
           }
           out.println("<html><body>");
           out.println("<div>OK</div>");
           out.println("</body></html>");
           return;
        }
    }
    /**
     * Delete resource as file.
     */
    private void deleteResource(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        String resourcePath   = request.getParameter("f");

        String currentPath    = URLDecoder.decode(resourcePath.trim(), "UTF-8");

        CatalogObject obj = service.get(CatalogServiceUtil.toCatalogServicePath(currentPath), Load.Entire );
        if(obj != null)
          service.delete(obj);

        PrintWriter out = response.getWriter();

        out.println("<html><body>");
        out.println("<div>OK</div>");
        out.println("</body></html>");

        return;
    }
    /**
     * Returns the content type for the extension of the name.
     */
    private String getContentType(String name) {
        name = name.trim();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "application/octet-stream";
        }
        name = name.substring(dot);

        String result = this.mime.get(name);

        if (result == null) {
            result = "application/octet-stream";
        }

        return result;
    }
    /**
     * checks resource exists or not.
     */
    private void isResourceExist(HttpServletRequest request, HttpServletResponse response)
        throws IOException {

        String resourcePath = request.getParameter("f");

        resourcePath = (resourcePath!=null && (resourcePath=resourcePath.trim()).length() > 0) ? UIUtils.decodeURIComponent(resourcePath, "UTF-8") : resourcePath;

        String catalogpath = CatalogServiceUtil.toCatalogServicePath(resourcePath);
        boolean isResourceExist = service.exists(catalogpath, Exists.Object );

        PrintWriter out = response.getWriter();

        out.println("<html><body>");
        out.println("<div>"+isResourceExist+"</div>");
        out.println("</body></html>");
        return;
    }
    /**
     * checks resource is read-only or not.
     */
    private void isResourceReadOnly(HttpServletRequest request, HttpServletResponse response)
        throws IOException {

        String resourcePath = request.getParameter("f");

        resourcePath = (resourcePath!=null && (resourcePath=resourcePath.trim()).length() > 0) ? UIUtils.decodeURIComponent(resourcePath, "UTF-8") : resourcePath;

        String catalogpath = CatalogServiceUtil.toCatalogServicePath(resourcePath);
        CatalogObject obj = service.get(catalogpath, Load.Basic );
        boolean isResourceReadOnly = obj!=null ? obj.isReadOnly() : false;

        if(!isResourceReadOnly) {
            isResourceReadOnly = !SecurityHandler.getHandler().checkPermission((XDOPrincipal)GlobalUser.get(),catalogpath, Privilege.WRITE);
        }


        PrintWriter out = response.getWriter();

        out.println("<html><body>");
        out.println("<div>"+isResourceReadOnly+"</div>");
        out.println("</body></html>");
        return;
    }
    /**
     * Sends a resource as attachment.
     */
    private void getResource(HttpServletRequest request, HttpServletResponse response) {
        String resourcePath = request.getParameter("f");
        if(resourcePath == null || (resourcePath=resourcePath.trim()).length() == 0) {
            return;
        }

        try {
             resourcePath = URLDecoder.decode(resourcePath, "UTF-8");        
        } catch(UnsupportedEncodingException e1) {
            Logger.log(this, e1, 4);
            return;
        }

        Resource resource = provider.getResource(resourcePath);
        if(resource == null) {
            return;
        }

        InputStream is = resource.getInputStream();
        ByteArrayOutputStream baos = null;

        response.setContentType(getContentType(resourcePath));

        try {
            response.setHeader(
                "content-disposition",
                "attachment; filename=\"" + getEncodedFileName(request, resource.getFileName()) + "\"");

            baos = new ByteArrayOutputStream();

            int cnt = 0;
            byte[] dat = new byte[8192];

            while ((cnt = is.read(dat)) >= 0) {
                baos.write(dat, 0, cnt);
            }
        } catch (IOException e) {
            Logger.log(this, e, 4);
        } finally {
            try {
                is.close();
                baos.close();
            } catch(Exception e1) {;}
        }

        response.setHeader("Content-Length", Integer.toString(baos.size()));

        OutputStream os = null;

        try {
            os = response.getOutputStream();
            os.write(baos.toByteArray());
        } catch (IOException e) {
            return;
        } finally {
            try {
                os.close();
            } catch(Exception e1) {;}
        }
    }

    public static void io(InputStream in, OutputStream out)
        throws IOException {
        byte[] buffer = new byte[8192];
        int amount = 0;
        while ((amount = in.read(buffer)) >= 0) {
            out.write(buffer, 0, amount);
        }
    }

}
