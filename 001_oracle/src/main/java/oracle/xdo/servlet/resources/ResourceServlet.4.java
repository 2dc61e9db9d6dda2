package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.client.scan.ScanException;
import oracle.xdo.service.util.ServletInputStreamAdaptor;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ReportHelper;
import oracle.xdo.servlet.ReportImpl;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.scan.ScanUtils;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;
import org.apache.commons.fileupload.FileItem;

public final class ResourceServlet extends HttpServlet {

  @Deprecated
  private ResourceProvider provider=GlobalContext.getResourceProvider();

  private CatalogService service=GlobalContext.getCatalogService();

  private void saveTemplateFile(HttpServletRequest request, HttpServletResponse response) throws IOException {
    String resourcePath = request.getParameter("p");
    String templateLocale=request.getParameter("locale");
    String layoutName=request.getParameter("name");
    String resultCode="100";
    String resultMessage="";
    ResourceType type = ResourceType.UNKNOWN;

    if (layoutName!=null) {
      layoutName = layoutName.trim();
      if (layoutName.length()>0) {
        type = ResourceType.getType(ResourceServiceUtil.getExtension(layoutName));
      }
    }

    if (Logger.isEnabled(1)) {
      Logger.log(this, "ResourceServlet.saveTemplateFile resourcePath: " + resourcePath, 1);
      Logger.log(this, "ResourceServlet.saveTemplateFile layoutName: " + layoutName, 1);
      Logger.log(this, "ResourceServlet.saveTemplateFile templateLocale: " + templateLocale, 1);
    }

    ByteArrayInputStream bais=null;
    File tempFile=null;
    InputStream tempInputStream=null;
    ServletInputStreamAdaptor inputStreamAdaptor=null;
    try {
      if (resourcePath!=null && resourcePath.trim().length()>0) {
        String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
        if (hasParentSegment(currentPath) || hasParentSegment(layoutName)) {
          throw new IllegalArgumentException("Invalid resource path");
        }
        if (!currentPath.endsWith("/")) {
          currentPath = currentPath + "/";
        }

        //Scan uploaded file
        ServletInputStream is = request.getInputStream();
        tempFile = TemporaryStorage.getFile(is);
        Message message = ScanUtils.scan(tempFile);
        if(message != null && message.getCodeType() != 1){
            Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
            throw new ScanException(message.getCode() + ": " + message.getMessage());
        }
        tempInputStream = new FileInputStream(tempFile);
        inputStreamAdaptor = new ServletInputStreamAdaptor(tempInputStream);

        String contentType = request.getHeader("content-type");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String filename = null;
        StringBuilder sbuf = new StringBuilder();
        byte buf[] = new byte[2048];
        int size = 0;

        while ((filename=readMultiTypeHeader(inputStreamAdaptor,
                                            boundary, "")) != null) {
          if (filename != null && filename.length()>0) {
            sbuf.delete(0, sbuf.capacity());

            while ((size=inputStreamAdaptor.readLine(buf, 0, buf.length)) > 0) {
              String str = new String(buf, 0, size, "iso-8859-1");
              if (str.startsWith(boundary)) {
                break;
              }
              sbuf.append(str);
            }
            String data = sbuf.substring(0, sbuf.length() - 2); // Trim the trailing CRLF
            byte[] bytes = data.getBytes("iso-8859-1");
            bais=new ByteArrayInputStream(bytes);

            Locale locale=null;
            if (templateLocale!=null && templateLocale.trim().length()>0) {
              templateLocale=templateLocale.trim();
              String language=templateLocale.substring(0, 2);
              String country="";
              String variant="";
              int idx=templateLocale.indexOf("_");
              if (idx==2) {
                country=templateLocale.substring(3, 5);
                idx=templateLocale.indexOf("_", 3);
                if (idx==5) {
                  variant=templateLocale.substring(6);
                }
              }

              locale=new Locale(language, country, variant);
            }

            // Sub templates and style templates are stored as their own layout objects; other templates are written into the report.
            if (ResourceType.StyleTemplate==type || ResourceType.SubTemplate==type) {
              BipObjectFactory factory=BipObjectFactory.getInstance();
              currentPath=currentPath.substring(0, currentPath.length() - 1);
              String absPath = currentPath.endsWith(layoutName)?currentPath:currentPath+"/"+layoutName;
              String ext = ResourceServiceUtil.getExtension(filename);
              ResourceType templateSubType = ResourceType.getType(ext);
              if (!type.isChildren(templateSubType)) {
                throw new IllegalArgumentException("Invalid template type (" + templateSubType.getExtension() + ") in " +(type==ResourceType.StyleTemplate?"Style template":"Sub template"));
              }

              if (service.exists(absPath, Exists.Object)) {
                if (Logger.isEnabled(1)) {
                  Logger.log(this, "ResourceServlet.saveTemplateFile Layout object exists: " + absPath, 1);
                }

                Layout layout = (Layout)service.get(absPath, Load.Entire);
                Template existing = layout.getLocalizedTemplate(locale);
                if (existing!=null && locale.equals(existing.getLocale())) {
                  existing.setInputStream(bais);
                  List<UpdateRequest> requests = new ArrayList<UpdateRequest>();
                  UpdateRequest req = factory.createUpdateObject();
                  req.setUpdate(Update.UpdateObject);
                  req.setBipObjects(existing);
                  requests.add(req);
                  service.update(layout, requests);
                } else {
                  Template t=factory.createTemplate(templateSubType);
                  t.setLocale(locale);
                  t.setInputStream(bais);
                  List<Template> tl = layout.getLocalizedTemplates();
                  tl.add(t);
                  List<UpdateRequest> requests = new ArrayList<UpdateRequest>();
                  UpdateRequest req = factory.createUpdateObject();
                  req.setUpdate(Update.Add);
                  req.setBipObjects(t);
                  requests.add(req);
                  service.update(layout, requests);
                }
              } else {
                Layout layout = ResourceType.SubTemplate==type?factory.createSubTemplate(absPath):factory.createStyleTemplate(absPath);
                layout.setUploadFilename(filename);
                Template t=factory.createTemplate(templateSubType);
                t.setLocale(locale);
                t.setInputStream(bais);
                layout.setDefaultTemplate(t);
                service.create(layout);
              }
            } else {
              if (resourcePath.endsWith(ResourceType.Report.getExtension())) {
                if (Logger.isEnabled(1)) {
                  Logger.log(this, "saveTemplateFile: writing template " +layoutName+" to report: " + currentPath, 1);
                }

                BipObjectFactory factory=BipObjectFactory.getInstance();
                currentPath = currentPath.length()>1&&currentPath.endsWith("/")?currentPath.substring(0, currentPath.length()-1):currentPath;
                CatalogObject catalogObject = service.get(currentPath, Load.Basic, Load.DefaultTemplate, Load.LocalizedTemplate);
                if (catalogObject!=null && ResourceType.Report==catalogObject.getResourceSubType()) {
                  Report report=(Report)catalogObject;
                  Layout layout=report.getLayout(layoutName);
                  if (layout!=null) {
                    if (locale==null) {
                      Template defaultTemplate=layout.getDefaultTemplate();
                      if (defaultTemplate!=null) {
                        defaultTemplate.setInputStream(bais);
                        UpdateRequest updateRequest = factory.createUpdateObject();
                        updateRequest.setBipObjects(defaultTemplate);
                        updateRequest.setUpdate(Update.UpdateObject);
                        service.update(report, updateRequest);
                      } else {
                        Logger.log(this, "Missing default template in layout: " + layoutName + " of report: " + currentPath, 5);
                        resultCode="-1";
                      }
                    } else {
                      Template theTemplate=null;
                      Template defaultTemplate=layout.getDefaultTemplate();
                      if (defaultTemplate!=null && locale.equals(defaultTemplate.getLocale())) {
                        theTemplate=defaultTemplate;
                      } else {
                        Template baseTemplate=layout.getBaseTemplate();
                        if (baseTemplate!=null && locale.equals(baseTemplate.getLocale())) {
                          theTemplate=baseTemplate;
                        } else {
                          Template localTemplate=layout.getLocalizedTemplate(locale);
                          if (localTemplate!=null && locale.equals(localTemplate.getLocale())) {
                            theTemplate=localTemplate;
                          }
                        }
                      }

                      if (theTemplate!=null) {
                        theTemplate.setInputStream(bais);
                        UpdateRequest updateRequest = factory.createUpdateObject();
                        updateRequest.setBipObjects(theTemplate);
                        updateRequest.setUpdate(Update.UpdateObject);
                        service.update(report, updateRequest);
                      } else {
                        theTemplate=factory.createTemplate(type);
                        theTemplate.setInputStream(bais);
                        theTemplate.setLocale(locale);
                        layout.getLocalizedTemplates().add(theTemplate);
                        UpdateRequest updateRequest = factory.createUpdateObject();
                        updateRequest.setBipObjects(theTemplate);
                        updateRequest.setUpdate(Update.Add);
                        service.update(report, updateRequest);
                      }
                    }
                  } else {
                    Template template=factory.createTemplate(type);
                    template.setInputStream(bais);
                    template.setLocale(locale);
                    layout=factory.createReportLayout();
                    layout.setDefaultTemplate(template);
                    layout.setFilename(layoutName);
                    UpdateRequest updateRequest = factory.createUpdateObject();
                    updateRequest.setBipObjects(layout);
                    updateRequest.setUpdate(Update.Add);
                    report.getLayouts().add(layout);
                    service.update(report, updateRequest);
                  }
                }
              }
            }
          }
        }
      }
    } catch(Exception e) {
      Logger.log(this, e, 4);
      resultCode="-1";
      resultMessage=e.getMessage();
    } finally {
      // close the bais
      if (bais!=null) {
        bais.close();
      }
      IOUtil.closeInputStream(tempInputStream);
      IOUtil.closeInputStream(inputStreamAdaptor);
      TemporaryStorage.close(tempFile);
    }

    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><body>");
    out.println("<div>0</div>");
    out.println("<div>"+resultMessage+"</div>");
    out.println("<div>"+resultCode+"</div>");
    out.println("</body></html>");
  }

  private void saveXliffFile(HttpServletRequest request, HttpServletResponse response)
      throws IOException {
    String resourcePath = request.getParameter("p");
    String templateLocale=request.getParameter("locale");
    String layoutName=request.getParameter("name");
    String resultCode="100";

    ByteArrayInputStream bais=null;
    try {
      if (resourcePath!=null && resourcePath.trim().length()>0) {
        resourcePath=resourcePath.trim();
        String currentPath = URLDecoder.decode(resourcePath, "UTF-8");
        if (hasParentSegment(currentPath) || hasParentSegment(layoutName)) {
          throw new IllegalArgumentException("Invalid resource path");
        }
        if (!currentPath.endsWith("/")) {
          currentPath = currentPath + "/";
        }
        boolean isStandAlone=true;
        int index = currentPath.substring(0, currentPath.length()-1).lastIndexOf("/");
        String reportName = currentPath.substring(index+1, currentPath.length()-1);
        String reportAbsPath = currentPath + reportName + ".xdo";
        if (provider.resourceExists(reportAbsPath)) {
          isStandAlone=false;
        }

        ServletInputStream is = request.getInputStream();
        String filename = null;

        String contentType=request.getHeader("content-type");
        String boundary="--"+contentType.substring(contentType.indexOf("boundary=")+"boundary=".length());
        while ((filename=readMultiTypeHeader(is, boundary, "")) != null) {
          if (filename != null && filename.length()>0) {
            StringBuilder sbuf = new StringBuilder();
            byte buf[] = new byte[2048];
            int size = 0;
            String line = null;
            while ((size=is.readLine(buf, 0, buf.length)) > 0) {
                line = new String(buf, 0, size, "iso-8859-1");

                if (line.startsWith(boundary)) {
                    break;
                }

                sbuf.append(line);
            }
            String data = sbuf.toString();
            data = data.substring(0, data.length()-2);
            byte[] bytes = data.getBytes("iso-8859-1");
            bais=new ByteArrayInputStream(bytes);
            Locale locale=null;
            if (templateLocale!=null && templateLocale.trim().length()>0) {
              templateLocale=templateLocale.trim();
              String language=templateLocale.substring(0, 2);
              String country="";
              String variant="";
              int idx=templateLocale.indexOf("_");
              if (idx==2) {
                country=templateLocale.substring(3, 5);
                idx=templateLocale.indexOf("_", 3);
                if (idx==5) {
                  variant=templateLocale.substring(6);
                }
              }
              locale=new Locale(language, country, variant);
            }

            if (isStandAlone) {
               String absPath = currentPath+layoutName + "/" + layoutName+ ".xlf";
               if (locale==null) {
                  provider.writeResource(absPath, bais);
               } else {
                  provider.writeResource(absPath, bais, locale);
               }
            } else {
               String absPath = currentPath+layoutName + ".xlf";
               if (locale==null) {
                  provider.writeResource(absPath, bais);
               } else {
                  provider.writeResource(absPath, bais, locale);
               }
            }
          }
        }
      }
    } catch(Exception e) {
      Logger.log(this, e, 4);
      resultCode="-1";
    } finally {
      // close the bais
      if (bais!=null) {
        bais.close();
      }
    }

    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><body>");
    out.println("<div>0</div>");
    out.println("<div>"+resultCode+"</div>");
    out.println("</body></html>");
  }

  private String validateReport(InputStream xdoInputStream, HttpServletRequest request) {
    String xdmStr=null;
    InputStream is=null;
    try {
      xdmStr=IOUtil.read(xdoInputStream);
      if (xdmStr!=null && (xdmStr.indexOf("<!DOCTYPE")>-1 || xdmStr.indexOf("<!ENTITY")>-1)) {
        throw new IOException(NLSUtils.getString(request, "DTD_NOT_SUPPORTED_FOR_CATALOG_OJBECTS", "DTD is not supported for catalog objects"));
      }
      if (xdmStr!=null) {
        is=new ByteArrayInputStream(xdmStr.getBytes());
      }
      oracle.xdo.servlet.Report r=new ReportImpl();
      ReportHelper.configureReport(r, is);
    } catch(Exception e) {
      return e.getMessage();
    } finally {
      IOUtil.closeInputStream(is);
    }

    return null;
  }

  private static boolean hasParentSegment(String path) {
    if (path == null) {
      return false;
    }
    for (String segment : path.split("[/\\\\]")) {
      if ("..".equals(segment.trim())) {
        return true;
      }
    }
    return false;
  }

  private String getValue(List items, String targetFieldName) throws UnsupportedEncodingException {
    if (items!=null) {
      for (Iterator it=items.iterator(); it.hasNext();) {
        FileItem item=(FileItem)it.next();
        if (item.isFormField()) {
          String fieldName=item.getFieldName();

          if (targetFieldName.equals(fieldName)) {
            return item.getString("UTF-8");
          }
        }
      }
    }

    return null;
  }
}
