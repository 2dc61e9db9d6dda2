package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.catalog.BipFile;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.DataXmlVisualizer;

/**
 * This servlet is used to process HTTP requests about XDO resources.
 * This servlet will invoke more fine grained resource APIs.
 */
public final class ResourceServlet extends HttpServlet {

    @Deprecated
    private ResourceProvider provider = GlobalContext.getResourceProvider();
    private CatalogService service = GlobalContext.getCatalogService();

    private String toLocalizedTemplateListResponse(Layout layout, String startDate, String endDate)
    {
        StringBuilder builder = new StringBuilder(1024);
        builder.append("<localizedTemplates startDate=\"" + startDate + "\" endDate=\"" + endDate + "\">");
        if(layout != null)
        {
            ResourceType type = layout.getResourceType();
            if(ResourceType.StyleTemplate == type
               || ResourceType.SubTemplate == type)
            {
                Template defaultTemplate = layout.getDefaultTemplate();
                Template baseTemplate = layout.getBaseTemplate();
                
                if(defaultTemplate != null)
                {
                    if(baseTemplate != null)
                    {
                        Locale defaultLocale = defaultTemplate.getLocale();
                        Locale baseLocale = baseTemplate.getLocale();
                        if(defaultLocale.equals(baseLocale))
                        {
                            builder.append("<localizedTemplate default=\"true\" base=\"true\" locale=\"")
                                   .append(defaultTemplate.getLocale())
                                   .append("\">")
                                   .append(defaultTemplate.getFilename())
                                   .append("</localizedTemplate>\n");
                        }else
                        {
                            builder.append("<localizedTemplate default=\"true\" locale=\"")
                                   .append(defaultTemplate.getLocale())
                                   .append("\">")
                                   .append(defaultTemplate.getFilename())
                                   .append("</localizedTemplate>\n");
                                                                          
                            builder.append("<localizedTemplate base=\"true\" locale=\"")
                               .append(baseTemplate.getLocale())
                               .append("\">")
                               .append(baseTemplate.getFilename())
                               .append("</localizedTemplate>\n"); 
                        }
                    }else
                    {  
                        builder.append("<localizedTemplate default=\"true\" locale=\"")
                               .append(defaultTemplate.getLocale())
                               .append("\">")
                               .append(defaultTemplate.getFilename())
                               .append("</localizedTemplate>\n");					   
                    }
                }else
                {
                     Logger.log(this, "layout: " + layout.getAbsolutePath() + " has no default template",
                              5);
                }

                List<Template> localizedTemplates = layout.getLocalizedTemplates();
                if(localizedTemplates != null){
                    for(Template template : localizedTemplates)
                    {
                        builder.append("<localizedTemplate locale=\"" + template.getLocale() + "\">" 
                                        + template.getFilename() + "</localizedTemplate>\n");
                    }
                }
            }else if(ResourceType.ReportLayout == type)
            {
                List<Template> localizedTemplates = layout.getLocalizedTemplates();
                if(localizedTemplates != null)
                {
                    for(Template template : localizedTemplates)
                    {
                        builder.append("<localizedTemplate locale=\"" + template.getLocale() + "\">" 
                                        + template.getFilename() + "</localizedTemplate>\n");
                    }
                }
            }
        }
        builder.append("</localizedTemplates>");

        String reponse = builder.toString();
        if(Logger.isEnabled(1))
        {
            Logger.log(this, "response: " + reponse, 1);
        }

        return reponse;
    }

    private void getXLIFFList(HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
        String resourcePath = request.getParameter("f");
        String layoutName = request.getParameter("layoutName");

        String xml = "";
        if(resourcePath != null && resourcePath.trim().length() > 0)
        {
            String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");

            CatalogObject catalogObject = service.get(currentPath, Load.Basic, Load.DefaultTemplate, Load.BaseTemplate, Load.Xliff);
            if(catalogObject != null) {
                ResourceType type = catalogObject.getResourceType();
                if(ResourceType.StyleTemplate == type
                   || ResourceType.SubTemplate == type)
                {
                    Layout layout = (Layout) catalogObject;
                    Template baseTemplate = layout.getBaseTemplate();
                    if(baseTemplate != null)
                    {
                        xml = this.toXliffListResponse(baseTemplate.getXliffs());
                    }
                }else if(ResourceType.Report == catalogObject.getResourceSubType())
               {
                    Report report = (Report) catalogObject;
                    Layout layout = report.getLayout(layoutName);
                    if(layout != null)
                    {
                        Template defaultTemplate = layout.getDefaultTemplate();
                        if(defaultTemplate != null)
                        {
                            xml = this.toXliffListResponse(defaultTemplate.getXliffs());
                        }
                    }  
                }else {
                    Logger.log(this, "Unknown object: " + resourcePath, 5);
                }
            }else {
                Logger.log(this, "Object not found: " + currentPath, 4);
            }
        }

        PrintWriter out = response.getWriter();
        out.print(xml);
    }


       private void getLocalizedTemplateList(HttpServletRequest request, HttpServletResponse response)
        throws IOException
       {
           String resourcePath = request.getParameter("f");
           String layoutName = request.getParameter("layoutName");

           String xml = "";
           if(resourcePath != null && resourcePath.trim().length() > 0)
           {
               String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
               if(currentPath.endsWith("/") && currentPath.length() > 1)
               {
                   currentPath = currentPath.substring(0, currentPath.length() - 1);
               }

               String startDate = "";
               String endDate = "";

               CatalogObject catalogObject = service.get(CatalogServiceUtil.toCatalogServicePath(resourcePath), Load.Basic, Load.LocalizedTemplate);
               if(catalogObject != null) {
                   ResourceType type = catalogObject.getResourceType();
                   ResourceType subType = catalogObject.getResourceSubType();
                   if(ResourceType.StyleTemplate == type
                      || ResourceType.SubTemplate == type)
                   {
                       Layout layout = (Layout) catalogObject;
                       long startTime = layout.getStartDateTime();
                       long endTime = layout.getEndDateTime();
                       Locale locale = NLSUtils.getCurrentLocale(request);
                       DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);

                       //use the time zone from the session if it is set
                       HttpSession session = request.getSession();
                       String tzId = (String) session.getAttribute("_xtz");
                       if(tzId != null)
                       {
                           TimeZone tz = TimeZone.getTimeZone(tzId);
                           if(tz != null){
                               dateFormat.setTimeZone(tz);
                           }
                       }
                       //If startTime or endTime is not set, pass ""
                       startDate = startTime > 0 ? dateFormat.format(new Date(startTime)) : "";							
                       endDate = endTime > 0 ? dateFormat.format(new Date(endTime)) : "";							
                       xml = this.toLocalizedTemplateListResponse(layout, startDate, endDate);
                   }else if(ResourceType.Report == subType){
                       Report report = (Report) catalogObject;
                       Layout layout = report.getLayout(layoutName);
                       xml = this.toLocalizedTemplateListResponse(layout, startDate, endDate);
                   }
               }
          
           }

           PrintWriter out = response.getWriter();
           out.println(xml);
       }

       private void setOutputStream(HttpServletRequest request,
                                    HttpServletResponse response,
                                    String resourcePath,
                                    InputStream is)throws IOException
       {
           java.io.ByteArrayOutputStream baos = null;

           response.setContentType(getContentType(resourcePath));

           try{
               baos = new java.io.ByteArrayOutputStream();
               int cnt = 0;
               byte[] dat = new byte[8192];

               while ( (cnt=is.read(dat)) >= 0 ) {
                   baos.write(dat, 0, cnt);
               }
           }catch (IOException e){

           }finally{
               try{
                   baos.close();
               }catch (Exception ignored) {}
           }

           response.setCharacterEncoding("UTF-8");  
           response.setHeader("Content-Length", Integer.toString(baos.size()));
           OutputStream os = null;
           try {
               os = response.getOutputStream();
               os.write(baos.toByteArray());
           }catch (IOException e){

           }finally{
               try{
                   os.close();
               }catch (Exception ignored) {}
           }
       }

       private void getDMItem(HttpServletRequest request, HttpServletResponse response)
        throws IOException
       {
           String resourcePath = request.getParameter("f");
           String itemPath = request.getParameter("n");
           String itemType = request.getParameter("t");

           InputStream is= null;

           if(resourcePath != null && resourcePath.trim().length() > 0)
           {
               try
               {
                   String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
                   String fileName = itemPath.substring(itemPath.lastIndexOf("/")+1,
                                                        itemPath.length());

                   CatalogObject obj =
                       service.get(CatalogServiceUtil.toCatalogServicePath(currentPath), 
                                   Load.DataModel,
                                   Load.SampleData,
                                   Load.Schema,
                                   Load.ModelData);

                   List<BipFile> items = null;

                   if("sample".equals(itemType) || "xml".equals(itemType))
                   {
                       items = ((DataModel)obj).getSampleData();
                   }else if("schema".equals(itemType))
                   {
                       items = ((DataModel)obj).getSchemas();
                   }else if("xls".equals(itemType) || "csv".equals(itemType))
                   {
                       items = ((DataModel)obj).getModelData();
                   }

                   if(items != null)
                   {
                       for(int i=0; i<items.size(); i++)
                       {
                           if(fileName.equalsIgnoreCase(items.get(i).getFilename())
                              ||
                             ("_xdo_local."+fileName).equalsIgnoreCase(items.get(i).getFilename()))
                           {
                               is = items.get(i).getInputStream();

                               if("sample".equals(itemType) && !("_xdo_local."+fileName).equalsIgnoreCase(items.get(i).getFilename()) 
                                   && request.getParameter("htmlview") != null
                                    && request.getParameter("htmlview").equals("true")) { 
                                    is = DataXmlVisualizer.visualizeInHtml(is);
                                    resourcePath += ".html";
                               }
                               String path = "xls".equals(itemType) || "csv".equals(itemType) ? fileName : resourcePath;
                               this.setOutputStream(request, response, path, is);
                               break;
                           }
                       }
                   }
               }catch(Exception ex)
               {
                   Logger.log(this, ex.getMessage(), 5);
               }finally{
                   if(is != null) is.close();
               }
           }
       }

       private void getDMItemList(HttpServletRequest request, HttpServletResponse response)
        throws IOException
       {
           PrintWriter out = response.getWriter();
           String resourcePath = request.getParameter("f");
           String itemType = request.getParameter("t");

           String rootTagStart = "";
           String rootTagEnd = "";
           String elemTagStart = "";
           String elemTagEnd = "";
           boolean isSample = false;
           boolean isSchema = false;
           boolean isExcel = false;
           boolean isXml = false;
           boolean isCsv = false;
           if("sample".equals(itemType))
           {
               isSample = true;
               rootTagStart = "<samples>";
               rootTagEnd = "</samples>";
               elemTagStart = "<sample>";
               elemTagEnd = "</sample>";
           }else if("schema".equals(itemType))
           {
               isSchema = true;
               rootTagStart = "<schemas>";
               rootTagEnd = "</schemas>";
               elemTagStart = "<schema>";
               elemTagEnd = "</schema>";
           }else if("xls".equals(itemType))
           {
               isExcel = true;
               rootTagStart = "<xlss>";
               rootTagEnd = "</xlss>";
               elemTagStart = "<xls>";
               elemTagEnd = "</xls>";
           }else if("csv".equals(itemType))
           {
               isCsv = true;
               rootTagStart = "<csvs>";
               rootTagEnd = "</csvs>";
               elemTagStart = "<csv>";
               elemTagEnd = "</csv>";
           } else if("xml".equals(itemType))
           {
               isXml = true;
               rootTagStart = "<xmls>";
               rootTagEnd = "</xmls>";
               elemTagStart = "<xml>";
               elemTagEnd = "</xml>";
           }

           if(resourcePath != null && resourcePath.trim().length() > 0)
           {
               try
               {
                   String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");

                   CatalogObject obj =
                       service.get(CatalogServiceUtil.toCatalogServicePath(currentPath), 
                                Load.DataModel,
                                Load.SampleData,
                                Load.Schema,
                                Load.ModelData);

                   List<BipFile> items = null;
                   if(isSample || isXml)
                   {
                       items = ((DataModel)obj).getSampleData();
                   }else if(isSchema)
                   {
                       items = ((DataModel)obj).getSchemas();
                   }else if(isExcel || isCsv)
                   {
                       items = ((DataModel)obj).getModelData();
                   }

                   out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
                   out.print(rootTagStart + "\n");

                   if(items != null)
                   {
                       for(int j=0; j<items.size(); j++)
                       {
                           String fileName = items.get(j).getFilename();
                           if(isSample && !fileName.startsWith("_xdo_local.")) {
                             out.print(elemTagStart + fileName + elemTagEnd + "\n");
                             break;
                           }else if(isXml && fileName.startsWith("_xdo_local.")) {
                             out.print(elemTagStart + fileName.replace("_xdo_local.", "") + elemTagEnd + "\n");
                           }else if(isSchema || 
                              (isExcel && fileName.endsWith(ResourceType.XLS.getExtension())) || 
                              (isCsv && fileName.endsWith(ResourceType.CSV.getExtension())) )
                           {
                               out.print(elemTagStart + fileName + elemTagEnd + "\n");
                           }
                       }
                   }

                   out.print(rootTagEnd + "\n");
               }catch(Exception ex)
               {
                   Logger.log(this, ex.getMessage(), 5);
               }
           }
       }

       private void getSampleList(HttpServletRequest request, HttpServletResponse response)
        throws IOException
       {
           PrintWriter out = response.getWriter();
           String resourcePath = request.getParameter("f");
           if(resourcePath != null && resourcePath.trim().length() > 0) {
               String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
               if(!currentPath.endsWith("/")) {
                   currentPath += "/";
               }

               Resource sample = provider.getResource(currentPath + "sample.xml");

               out.print("<samples>\n");
               if (sample != null) {
                   out.print("<sample>sample.xml</sample>\n");
               }

               out.print("</samples>\n");
          }
       }

       private String readMultiTypeHeader(ServletInputStream is, String boundary, String currentPath) 
        throws IOException
       {
           byte[] buf = new byte[2048];
           String path = "";

           int size;
           while ((size = is.readLine(buf, 0, buf.length)) >= 2) {
               String line =  new String(buf, 0, size - 2, "utf-8");
               if (line.startsWith("Content-Disposition:")) {
                   if(line.indexOf("filename=") != -1)
                   {
                       String fileName = line.substring(line.indexOf("filename=")+"filename=".length()+1, line.length()-1);
                       int pos = fileName.indexOf(':');
                       if(pos == 1 && fileName.indexOf('\\') != -1) {
                           fileName = fileName.replace('\\','/');
                           fileName = fileName.substring(pos+1);
                       }
                       java.io.File f = new java.io.File(fileName);
                       fileName = f.getName();
                       path = currentPath + fileName;
                       continue;
                   }
               }

               if (line.length() == 0) {
                    return path;
               }

               if (line.startsWith(boundary+"--")) {
                   return null;
               }
           }

           if (size == -1) return null;
           return ""; 
       }

       private static boolean hasParentSegment(String path)
       {
           for (String segment : path.split("[/\\\\]")) {
               if ("..".equals(segment.trim())) {
                   return true;
               }
           }
           return false;
       }

       private void save(HttpServletRequest request, HttpServletResponse response) throws IOException {
           String resourcePath = request.getParameter("p");

           String resultCode = "100";
           response.setContentType("text/html; charset=UTF-8");
           PrintWriter out = response.getWriter();
           out.println("<html><body>");
           out.println("<div>0</div>");

           try {
               if (resourcePath != null && resourcePath.trim().length() > 0) {
                   String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
                   if (hasParentSegment(currentPath)) {
                       throw new IOException("Invalid resource path: " + currentPath);
                   }
                   if (!currentPath.endsWith("/")) {
                       currentPath += "/";
                   }
                   int index = currentPath.substring(0, currentPath.length() - 1).lastIndexOf("/");
                   String reportName = currentPath.substring(index + 1, currentPath.length() - 1);

                   String reportAbsPath = currentPath + reportName + ".xdo";
                   if(!provider.resourceExists(reportAbsPath))
                   {
                       String content = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                            "<report xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" xmlns:xsd=\"http://wwww.w3.org/2001/XMLSchema\" version=\"2.0\" dataModel=\"true\"></report>";

                       provider.createReport(reportAbsPath, new java.io.ByteArrayInputStream(content.getBytes("UTF-8")));
                   }

                   ServletInputStream is = request.getInputStream();
                   String contentType = request.getHeader("content-type");
                   String boundary = "--"+contentType.substring(contentType.indexOf("boundary=")+"boundary=".length());

                   String resPath = null;
                   StringBuffer sbuf = null;
                   byte[] buf = new byte[2048];
                   int size = 0;
                   while ((resPath = readMultiTypeHeader(is, boundary, currentPath)) != null) {
                       if (resPath.length() > 0) {
                           sbuf = new StringBuffer();
                           while ((size = is.readLine(buf, 0, buf.length)) > 0) {

                               String line =  new String(buf, 0, size, "iso-8859-1");
                               if (line.startsWith(boundary)) {
                                   break;
                               }
                               sbuf.append(line);
                           }

                           String data = sbuf.toString();
                           data = data.substring(0, data.length() - 2);
                           if (hasParentSegment(resPath)) {
                               throw new IOException("Invalid resource path: " + resPath);
                           }
                           java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(data.getBytes("iso-8859-1"));
                           provider.writeResource(resPath, bais);
                           bais.close();

                       }
                   }
                }


           }catch(Exception e) {
              resultCode = "-1";
           }

           out.println("<div>" + resultCode + "</div>");
           out.println("</body></html>");
       }
}
