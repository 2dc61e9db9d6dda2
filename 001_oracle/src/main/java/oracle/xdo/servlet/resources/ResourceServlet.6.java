package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.i18n.common.util.MimeUtil;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xliff.XDMXLIFFUtil;
import oracle.xdo.common.xliff.XDOXLIFFUtil;
import oracle.xdo.common.xliff.XPTXLIFFUtil;
import oracle.xdo.dataengine.util.layout.DefaultLayout;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.catalog.BipObject;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.RTFProcessor;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import org.apache.commons.fileupload.FileItem;
import org.xml.sax.SAXException;

public final class ResourceServlet extends HttpServlet {

  private static final String MSG_RESOURCE_EXISTS = "NAVIGATOR_ERROR_RES";
  
  @Deprecated
  private ResourceProvider provider = GlobalContext.getResourceProvider();

  private CatalogService service = GlobalContext.getCatalogService();

  /* --- Upload ----------------------------------------------------- */

  private ZipEntry getZipEntry(ZipFile zip, String[] namePattern, String ext) {
    assert zip != null : "invalid zip";
    assert ext != null : "invalid ext";

    if (namePattern != null && namePattern.length > 0) {
      Enumeration<? extends ZipEntry> enu1 = zip.entries();
      while (enu1.hasMoreElements()) {
        ZipEntry entry = enu1.nextElement();
        String name = entry.getName();
        if (name.endsWith(ext) && match(name, namePattern)) return entry;
      }
    } else {
      Enumeration<? extends ZipEntry> enu2 = zip.entries();
      while (enu2.hasMoreElements()) {
        ZipEntry entry = enu2.nextElement();
        String name = entry.getName();
        if (name.endsWith(ext)) return entry;
      }
    }

    return null;
  }

  private boolean match(String baseName, String[] keys) {
    assert baseName != null : "invalid base name";
    assert keys != null : "invalid keys";
    assert keys.length > 0 : "invalid keys length";

    for (String key: keys) {
      if (!baseName.contains(key)) return false;
    }
    return true;
  }

  private static class MyZipInputStream extends ZipInputStream {

    MyZipInputStream(InputStream in) {
      super(in);
    }

    @Override
    public void close() throws IOException {
      if (Logger.isEnabled(1))
        Logger.log(this, "close()", 1);
    }

    public void realClose() throws IOException {
      super.close();
    }
  }

  /**
   * Upload a BIP zip file and returns the last BIP resource it created.
   * 
   * @param item uploaded file
   * @param type type of folder
   * @param subType type of resource creating
   * @param folderPath absolute path of folder in catalog service.
   * @param overwrite true: if there is exist resource in the path, overwrite
   *           it.
   * @return BIP resource object created by this action.
   * @throws IOException
   */
  @SuppressWarnings("resource")
  private BipObject uploadZip(FileItem item,
                              ResourceType type,
                              ResourceType subType,
                              String folderPath,
                              boolean overwrite) throws IOException {

    assert item != null : "invalid file item";

    InputStream is1 = null;
    MyZipInputStream zipIs = null;
    InputStream is2 = null;
    ZipInputStream zipIs2 = null;

    try {
      is1 = item.getInputStream();
      CatalogObject lastResource = null;
      BipObjectFactory factory = BipObjectFactory.getInstance();

      zipIs = new MyZipInputStream(is1);
      ZipEntry entry;
      while ((entry = zipIs.getNextEntry()) != null) {
        String currentEntryName = entry.getName();
        if (entry.isDirectory() ||
            currentEntryName.toLowerCase().endsWith(".exe") ||
            currentEntryName.toLowerCase().endsWith (".bat"))
          ; // skip
        else {
          String ext = ResourceServiceUtil.getExtension(currentEntryName);
          ResourceType currSubType = ResourceType.getType(ext);
          if (subType != currSubType) {
            ; // skip -- unknown
          } else {
            CatalogObject resource;
            if (subType == ResourceType.Report) {
              resource = factory.createReport(folderPath);
              Report report = (Report) resource;
              report.setInputStream(zipIs);
            } else if (subType == ResourceType.DataModel) {
              resource = factory.createDataModel(folderPath);
              DataModel dataModel = (DataModel) resource;
              dataModel.setInputStream(zipIs);
            } else {
              throw new IllegalArgumentException("Unknown type: " + type +
                  ", subType: " + subType);
            }
            lastResource = resource;

            if (overwrite) {
              UpdateRequest updateRequest =
                factory.createUpdateObject();
              updateRequest.setUpdate(Update.UpdateObject);
              updateRequest.setBipObjects(resource);
              service.update(resource, updateRequest);
            } else {
              service.create(resource);
            }
          }
        }
        zipIs.closeEntry();
      }
      
      if (lastResource != null) {
        is2 = item.getInputStream();
        zipIs2 = new ZipInputStream(is2);
        while ((entry = zipIs2.getNextEntry()) != null) {
          String currentEntryName = entry.getName();
          if (entry.isDirectory() ||
              currentEntryName.toLowerCase().endsWith(".exe") ||
              currentEntryName.toLowerCase().endsWith (".bat"))
            ; // skip
          else {
            String ext = ResourceServiceUtil.getExtension(currentEntryName);
            ResourceType currSubType = ResourceType.getType(ext);
            if (ResourceType.METADATA != currSubType)
              ; // skip -- unknown
            else {
              lastResource = 
                  GlobalContext.getMetadataImportExportService().imports(lastResource, 
                                                                   zipIs2);
              UpdateRequest updateRequest = factory.createUpdateObject();
              updateRequest.setUpdate(Update.UpdateProperties);
              updateRequest.setBipObjects(lastResource);
              service.update(lastResource, updateRequest);
              break;
            }
          }
        }  
        zipIs.closeEntry();
      }
      return (BipObject) lastResource;
      
    } finally {
      IOUtil.closeInputStream(is1);
      IOUtil.closeInputStream(zipIs);
      if (zipIs != null) {
        try {
          zipIs.realClose();
        }
        catch (IOException ioe) {
          Logger.log(this, ioe, 4);
        }
      }
      IOUtil.closeInputStream(is2);
      IOUtil.closeInputStream(zipIs2);
    }
  }

  @SuppressWarnings("resource")
  private void uploadResource(HttpServletRequest req, final FileItem item,
                              final String folderPath, final String subPath,
                              boolean overwrite) throws IOException,
                                                        ServletException {
    final String absPath = folderPath + "/" + subPath;
    Resource resource = provider.getResource(absPath);
    if (resource != null && !overwrite)
    {
      throw new ServletException(NLSUtils.getString (req,
                              MSG_RESOURCE_EXISTS,
                              "Resource already exists:") +
                      " " + subPath);
    }

    InputStream is = null;
    try {
      is = item.getInputStream();
      provider.writeResource(absPath, is);
    }
    finally {
      IOUtil.closeInputStream(is);
      item.delete();
    }
  }

  
  /**
   * Extract XLIFF Document from a specified RTF Template.
   * 
   * @param request HttpServletRequest object
   * @param response HttpServletResponse object
   * @throws IOException
   */
  private void extractXliffFromRTFTemplate(
    HttpServletRequest request,
    HttpServletResponse response) throws IOException{
    String resourcePath = request.getParameter("p");
    String name = request.getParameter("name");
    String localeStr = request.getParameter("locale");
    if(resourcePath != null && resourcePath.trim().length() > 0){
      
      name = URLDecoder.decode(name.trim(),"UTF-8");
      String currentPath = URLDecoder.decode(resourcePath.trim(),"UTF-8");

      InputStream is = null;
      try{
        Locale locale = null;
        if(localeStr != null)
          locale = getLocale(localeStr);
        Layout layout = null;
        
        CatalogObject co = 
              this.service.get(currentPath, 
                    Load.Basic, 
                    Load.DefaultTemplate,
                    Load.BaseTemplate, 
                    Load.Xliff);
        
        if(co != null){
          ResourceType type = co.getResourceType();
          ResourceType subType = co.getResourceSubType();
          if(ResourceType.StyleTemplate == type || 
             ResourceType.SubTemplate == type){
            layout = (Layout)co;
          }else if(ResourceType.Report ==  subType){
            Report report = (Report)co;
            layout = report.getLayout(name);
          }
        }        
        
        if(layout!= null){
          
          Template defaultT = layout.getDefaultTemplate();
          Template target = layout.getBaseTemplate();
          
          if(locale != null){
            if(!locale.equals(defaultT.getLocale())){
              if(!locale.equals(target.getLocale()))
                target = layout.getLocalizedTemplate(locale);
            }else
              target = defaultT;
          }
          if(target == null)
            target = defaultT;
          
          response.setContentType("text/xml");
          response.setHeader("content-disposition",
                             "attachment; filename=\"" +
                             "translation.xlf\"");
          OutputStream os = response.getOutputStream();
          is = target.getInputStream();
          if (layout.getResourceSubType() == ResourceType.XPT) {
            XPTXLIFFUtil extractor = new XPTXLIFFUtil();
            XMLDocument xliff = 
                extractor.extractXLIFFFromInputStream (is);
            xliff.print (os);
          }
          else {
            RTFProcessor processor = new RTFProcessor(is);
            processor.setExtractXLIFF(true);
            processor.setXLIFFOutput(os);
            processor.process();
          }
          os.flush();
        }
      }catch(Exception e){
        Logger.log(this, e, 4);
      } finally{
        IOUtil.closeInputStream(is);
      }    
    }
  }
  
  private Locale getLocale(String localeStr){
    localeStr = localeStr.trim();
    String language = localeStr.substring(0,2);
    String country = "";
    String variant = "";
    
    int idx = localeStr.indexOf("_");
    if(idx == 2){
      country = localeStr.substring(3,5);
      idx = localeStr.indexOf("_",3);
      if(idx == 5)
        variant = localeStr.substring(6);
    }
    return new Locale(language,country,variant);    
  }
  
  private void extractDataModelXLIFF(HttpServletRequest request,
                                    HttpServletResponse response) throws IOException{
    
                                               
      final String resourcePath = request.getParameter("f");
      if(resourcePath != null && resourcePath.trim().length() > 0){
          
          if (request.getScheme().equalsIgnoreCase("https"))
          {
            response.setHeader("Cache-Control", "");
            response.setHeader("Pragma", "");
          }

          String currentPath = URLDecoder.decode(resourcePath.trim(),"UTF-8");
          Resource r = this.provider.getResource(currentPath);
          String name = r.getDisplayName();
          OutputStream os = response.getOutputStream();
          
          String fname = getEncodedFileName(request, name + ".xlf");
          
          response.setContentType("application/download");
          response.setHeader("Content-Disposition",
                            "attachment; filename=\"" + fname + "\"");

          InputStream xdmFile = null;
          try{
            xdmFile = r.getInputStream();         

            // Parse the data model and print the XLIFF through XMLDocument.print
            DOMParser parser = new DOMParser();
            parser.parse (xdmFile);
            XMLDocument xdm = (XMLDocument)parser.getDocument();

            XDMXLIFFUtil extractor = new XDMXLIFFUtil();
            extractor.setOriginal (name + ".xdm");
            XMLDocument xliff = extractor.extractXLIFF (xdm);
            xliff.print (os);
          }catch(Exception ex){
            Logger.log(this, ex.getMessage(), 4);
          } finally{
            IOUtil.closeInputStream(xdmFile);
            IOUtil.closeOutputStream(os);
          }        
      }
  }
  /**
   * Extract the XLIFF document from the report definition.
   * 
   * @param request HttpServletRequest object
   * @param response HttpServletResponse object
   * @throws IOException
   */
  private void extractReportDefinitionXLIFF(HttpServletRequest request,
                                    HttpServletResponse response) throws IOException{   
      final String resourcePath = request.getParameter("f");
      if(resourcePath != null && resourcePath.trim().length() > 0){
          if (request.getScheme().equalsIgnoreCase("https"))
          {
            response.setHeader("Cache-Control", "");
            response.setHeader("Pragma", "");
          }

          String currentPath = URLDecoder.decode(resourcePath.trim(),"UTF-8");
          Report r = ((Report)this.service.get(currentPath, Load.Basic));
          String name = r.getDisplayName();
        
          DOMParser parser = new DOMParser();
          InputStream xdoFile = null;
          try{
              xdoFile = r.getInputStream();
              parser.parse(xdoFile);
              XMLDocument xdo = (XMLDocument)parser.getDocument();
              XDOXLIFFUtil extractor = new XDOXLIFFUtil();
              extractor.setOriginal(name + ".xdo");
              XMLDocument xliff = extractor.extractXLIFF(xdo);            
              
              String fname = getEncodedFileName(request, name + ".xlf");
                
              response.setContentType("application/download");
              response.setHeader("Content-Disposition",
                              "attachment; filename=\"" + fname + "\"");              
              OutputStream os = response.getOutputStream();
              IOUtil.printPrettyXML(xliff, os);                
          }catch(SAXException e){
              Logger.log(this, e, 4);
          } finally{
              IOUtil.closeInputStream(xdoFile);
          }

      }
  }   
  /**
   * Create RTF template based on the specified data model.
   * 
   * @param request HttpServletRequest object.
   * @param response HttpServletResponse object
   * @throws IOException
   * @throws ServletException
   */

  private void createAutoLayout(HttpServletRequest request,
                                HttpServletResponse response)
    throws IOException, ServletException {

    String dataModelPath = request.getParameter("f");
    String reportPath = request.getParameter("p");
    String name = request.getParameter("n");
    
    if(name != null && name.trim().length() > 0){
        name = URLDecoder.decode(name.trim(),"UTF-8");
    }
    if(dataModelPath != null && dataModelPath.trim().length() > 0){
        String currentPath = URLDecoder.decode(dataModelPath.trim(),"UTF-8") ;         
        if(!currentPath.endsWith("/")){
            currentPath += "/";
        }
      
        InputStream dmIs = null;
        try{
          
          currentPath = CatalogServiceUtil.toCatalogServicePath(dataModelPath);
          DataModel dm = (DataModel)service.get(currentPath, Load.DataModel, Load.Translation);
          if (dm == null) {
            throw new IOException("Data Model not found");
          }
          
          dmIs = dm.getInputStream();
         
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          
          DefaultLayout defaultLayout = 
              DefaultLayout.createDefaultLayout(1, 1);
          defaultLayout.setInput(dmIs);
          defaultLayout.writeLayout(baos);

          baos.close();
          
          String fname = 
              getAutoLayoutName(provider,currentPath,name);

          CatalogObject r = this.service.get(reportPath,
                                             Load.Basic, Load.DefaultTemplate,
                                             Load.LocalizedTemplate);

          Report report = (Report)r;
          BipObjectFactory factory = BipObjectFactory.getInstance();
          Template defaultT = factory.createTemplate(ResourceType.RTF);
          defaultT.setInputStream(
              new ByteArrayInputStream(baos.toByteArray()));
          Layout reportLayout = factory.createReportLayout();
          reportLayout.setDefaultTemplate(defaultT);
          reportLayout.setFilename(fname);
          UpdateRequest updateRequest = factory.createUpdateObject();
          updateRequest.setBipObjects(reportLayout);
          updateRequest.setUpdate(Update.Add); 
          report.getLayouts().add(reportLayout);
                    
          this.service.update(report, updateRequest);
          
          PrintWriter pw = response.getWriter();
          pw.write("<layouts><layout>" + escapeXml(fname) + "</layout></layouts>");
      } catch (Exception e) {
          throw new ServletException(e);
      } finally{
          IOUtil.closeInputStream(dmIs);
      }         
    }
  }
  
  private static String escapeXml(String text) {
    if (text == null) return null;
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  private static String getAutoLayoutName(ResourceProvider provider,
                                          String path,
                                          String basename) throws IOException {
    String layoutName = null;
  
    Resource[] r = provider.getChildren(path, null);
    String[] names = new String[r.length];
    for (int i = 0; i < r.length; i++)
    {
      names[i] = r[i].getFileName();
    }
  
    if (names.length > 0)
    {
      Arrays.sort(names);
    }
  
    layoutName = basename + ".rtf";
    int cnt = 2;
    while(Arrays.binarySearch(names, layoutName) >= 0)
    {
      layoutName = basename
                   + " ("+ cnt +")"
                   + ".rtf";
      cnt++;
    }

    return layoutName;
  }
  
  public static String getEncodedFileName(HttpServletRequest request, String fileName) throws IOException {

    String encodedFile = null;
    String user_agent = request.getHeader("User-Agent");
    if(user_agent != null && user_agent.indexOf("IE") != -1 ){
      encodedFile = URLEncoder.encode(fileName, "UTF-8");
      StringBuffer sbuf = new StringBuffer();
      for(int i=0; i<encodedFile.length(); i++) {
        char ch = encodedFile.charAt(i);
        if(ch == '+')
          sbuf.append("%20");
        else
          sbuf.append(ch);
      }
      encodedFile = sbuf.toString(); 
    } else {
      encodedFile = MimeUtil.encodeHeader(fileName, "UTF-8", "B");
    }
    return encodedFile;
  }
}
