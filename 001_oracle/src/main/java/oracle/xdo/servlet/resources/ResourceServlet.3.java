package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.client.scan.ScanException;
import oracle.xdo.service.util.ServletInputStreamAdaptor;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.resources.scan.ScanUtils;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Resource servlet
 * 
 */
public final class ResourceServlet extends HttpServlet
{
  /**
   * The catalog service is fetched once when the servlet instance is created and then shared by
   * every request this instance serves.
   */
  private CatalogService service = 
    GlobalContext.getCatalogService();

  /**
   * This method adds a translation
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws IOException
   */
  private void addTranslation(HttpServletRequest request, 
                              HttpServletResponse response) throws IOException
  {
    // "p" is the target resource path, "locale" the translation's locale, "translocale" the locale
    // of the template to attach it to, and "name" a layout or object name.
    String resourcePath = request.getParameter("p");
    String localeStr = request.getParameter("locale");
    String baseLocaleStr = request.getParameter("translocale");
    String name = request.getParameter("name");

    if (Logger.isEnabled(1))
    {
      String logMessage =
        "Add XLIFF file (resource path: " + resourcePath + "; locale: " +
        localeStr + "; translation template locale: " + baseLocaleStr + ")";

      Logger.log(this, logMessage, 1);
    }

    // Problems are collected instead of thrown, so one response can report every missing field at
    // once.
    List<String> errorMessages = new ArrayList<String>();

    // The trim is assigned back inside the test, so later code sees the trimmed path.
    if (resourcePath == null || 
        (resourcePath = resourcePath.trim()).length() == 0)
    {
      errorMessages.add(NLSUtils.getString(request, "SELECT_A_RESOURCE", 
                                           "Please select a resource"));
    }

    if (baseLocaleStr == null || 
        (baseLocaleStr = baseLocaleStr.trim()).length() == 0)
    {
      errorMessages.add(NLSUtils.getString(request, 
                                           "SELECT_A_TRANSLATION_TEMPLATE", 
                                           "Please select a translation template"));
    }

    if (localeStr == null || 
        (localeStr = localeStr.trim()).length() == 0)
    {
      errorMessages.add(NLSUtils.getString(request, "SELECT_A_LOCALE", 
                                           "Please select a locale"));
    }

    File tempFile = null;
    InputStream tempInputStream = null;
    ServletInputStreamAdaptor inputStreamAdaptor = null;

    try
    {
      // The request body is read only when all three required parameters are present.
      if (errorMessages.size() == 0)
      {
        // The body is copied to a temporary file and scanned before any parsing. A scan message
        // whose code type is not 1 aborts the whole upload through the outer catch.
        ServletInputStream is = request.getInputStream();
        tempFile = TemporaryStorage.getFile(is);
        Message message =
          ScanUtils.scan(tempFile);

        if (message != null && 
            message.getCodeType() != 1)
        {
          String logMessage = message.getCode() + ": " + message.getLogMessage();
          Logger.log(this, logMessage, 4);
          throw new ScanException(message.getCode() + ": " +
                                  message.getMessage());
        }

        tempInputStream = new FileInputStream(tempFile);
        inputStreamAdaptor = new ServletInputStreamAdaptor(tempInputStream);

        String contentType = request.getHeader("content-type");

        // The multipart delimiter is the header's boundary value prefixed by "--". For example,
        // "multipart/form-data; boundary=xyz" gives "--xyz".
        String boundary =
          "--" + contentType.substring(contentType.indexOf("boundary=") + 
                                       "boundary=".length());
        String filename = null;
        StringBuilder sbuf = new StringBuilder();
        byte[] buf = new byte[2048];
        int size = 0;
        ByteArrayInputStream bais = null;
        
        // Each pass handles one part. A null result ends the loop.
        while ((filename = 
                readMultiTypeHeader(inputStreamAdaptor, boundary, "")) != null)
        {
          // Parts with an empty name or a name rejected by validateCatalogPath are skipped
          // silently.
          if (filename != null && filename.length() > 0) 
          {
            if (!UIUtils.validateCatalogPath(filename))          
              continue;
          }
          else
            continue; // skip empty uploads
          // The first part without the translation extension stops all remaining parts, not just
          // this one.
          if (!filename.endsWith(ResourceTypes
                                 .getExtension((short) 4)))
          {

            errorMessages.add(NLSUtils.getString(request, "FILE_NOT_TRANSLATION", 
                                                 "Not a translation file"));
            break;
          }

          // delete clamps its end to the current length, so passing the capacity empties the
          // buffer.
          sbuf.delete(0, sbuf.capacity());

          while ((size = inputStreamAdaptor.readLine(buf, 0, buf.length)) > 
                 0)
          {
            // ISO-8859-1 maps each byte to exactly one char, so the later getBytes restores the
            // uploaded bytes unchanged.
            String line = new String(buf, 0, size, "iso-8859-1");

            if (line.startsWith(boundary))
              break;

            sbuf.append(line);
          }

          // This drops the CRLF that precedes the closing boundary. A body shorter than two chars
          // throws here, outside the inner try, and the outer catch ends all parsing.
          String data = sbuf.substring(0, sbuf.length() - 2);
          byte[] bytes = data.getBytes("iso-8859-1");
          Locale locale = getLocale(localeStr);

          if (locale != null)
          {
            bais = new ByteArrayInputStream(bytes);

            try
            {
              String extension =
                ResourceServiceUtil.getExtension(resourcePath);

              // A path without an extension is treated as a folder and "name" is appended: "/a/b"
              // and "/a/b/" both become "/a/b/x" for name "x". Because resourcePath is reassigned,
              // later parts reuse the joined path.
              if (extension == null || extension.length() == 0)
              {
                resourcePath =
                  resourcePath + 
                  (resourcePath.endsWith("/") ? name : ('/' + name));
              }

              CatalogObject catalogObject =
                service.get(resourcePath, Load.Basic, Load.DefaultTemplate, 
                            Load.BaseTemplate, Load.Xliff);

              if (catalogObject != null)
              {
                ResourceType type = catalogObject.getResourceType();
                ResourceType subType = catalogObject.getResourceSubType();
                BipObjectFactory factory =
                    BipObjectFactory.getInstance();

                // Style and sub templates attach the XLIFF to the base template whose locale
                // matches translocale. The current base is checked first, then the default
                // template, then the localized templates in list order.
                if (ResourceType.StyleTemplate == type || 
                    ResourceType.SubTemplate == type)
                {
                  Layout layout = (Layout) catalogObject;
                  List<UpdateRequest> requests = new ArrayList<UpdateRequest>();
                  Xliff xliff = factory.createXliff();
                  xliff.setInputStream(bais);
                  xliff.setLocale(locale);
                  Template base = layout.getBaseTemplate();
                  Locale baseLocale = getLocale(baseLocaleStr);

                  if (base == null || 
                      !baseLocale.equals(base.getLocale()))
                  {
                    Template defaultTemplate = layout.getDefaultTemplate();

                    if (defaultTemplate != null &&
                        baseLocale.equals(defaultTemplate.getLocale()))
                    {
                      layout.setBaseTemplate(defaultTemplate);
                      base = defaultTemplate;
                    }
                    else
                    {
                      List<Template> templates =
                        layout.getLocalizedTemplates();

                      if (templates != null && templates.size() > 0)
                      {
                        for (Template t : templates)
                        {
                          if (baseLocale.equals(t.getLocale()))
                          {
                            layout.setBaseTemplate(t);
                            base = t;
                            break;
                          }
                        }
                      }
                    }

                    // A properties update is queued whenever the current base did not match, so
                    // any change of base template is persisted in the same update call as the new
                    // XLIFF.
                    UpdateRequest propertiesRequest =
                        BipObjectFactory.getInstance().createUpdateObject();
                    propertiesRequest.setUpdate(Update.UpdateProperties);
                    propertiesRequest.setBipObjects(layout);
                    requests.add(propertiesRequest);
                  }

                  if (base != null)
                  {
                    List<Xliff> xliffs = base.getXliffs();
                    xliffs.add(xliff);
                    UpdateRequest addRequest =
                        factory.createUpdateObject();
                    addRequest.setUpdate(Update.Add);
                    addRequest.setBipObjects(xliff);
                    requests.add(addRequest);
                    service.update(layout, requests);
                  }
                  else
                  {
                    errorMessages.add(escapeHtml("Translation template locale not found: " +
                                      baseLocale + "(" + resourcePath + ")"));
                    // Skips to the next uploaded part. Requests already queued for this part are
                    // not sent.
                    continue;
                  }
                }
                else if (ResourceType.Report == subType)
                {
                  Report report = (Report) catalogObject;
                  Layout layout = report.getLayout(name);

                  if (layout != null)
                  {
                    Template baseTemplate = layout.getBaseTemplate();

                    if (baseTemplate != null)
                    {
                      // Only an XLIFF whose locale exactly equals the target is updated in place.
                      // Otherwise a new one is added to the base template.
                      Xliff xliff = baseTemplate.getXliff(locale);
                      Update update = Update.UpdateObject;

                      if (xliff == null || 
                          !locale.equals(xliff.getLocale()))
                      {
                        xliff = factory.createXliff();
                        xliff.setLocale(locale);
                        update = Update.Add;
                        baseTemplate.getXliffs().add(xliff);
                      }

                      xliff.setInputStream(bais);

                      UpdateRequest updateRequest =
                          factory.createUpdateObject();
                      updateRequest.setBipObjects(xliff);
                      updateRequest.setUpdate(update);

                      service.update(report, updateRequest);
                    }
                    else
                    {
                      String baseTemplateMessage =
                        "Base template is not found in layout: " + name +
                        " of report: " + resourcePath;
                      Logger.log(this, baseTemplateMessage, 4);
                      // This is caught by the enclosing catch, so the message becomes an error
                      // entry and the loop continues.
                      throw new RuntimeException(baseTemplateMessage);
                    }

                  }
                  else
                  {
                    errorMessages.add(escapeHtml("Layout: " + name + " not found in report: " +
                                      resourcePath));
                  }
                }
                else
                {
                  errorMessages.add(escapeHtml("Unknown type: " + resourcePath));
                }
              }
              else
              {
                errorMessages.add(escapeHtml("Object not found: " + resourcePath));
              }
            }
            catch (Exception e)
            {
              Logger.log(this, e, 4);
              errorMessages.add(escapeHtml(e.getMessage()));
            }
          }
          else
          {
            errorMessages.add("Target locale not found: " + locale);
          }
        }
      }
    }
    catch (Exception e)
    {
      Logger.log(this, e, 4);
      errorMessages.add(escapeHtml(e.getMessage()));
    }
    finally
    {
      IOUtil.closeInputStream(tempInputStream);
      IOUtil.closeInputStream(inputStreamAdaptor);

      TemporaryStorage.close(tempFile);
    }

    String responseMessage = getResponse(errorMessages);

    if (Logger.isEnabled(1))
    {
      String logMessage = "Response: " + responseMessage;
      Logger.log(this, logMessage, 1);
    }

    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println(responseMessage);
  }

  /**
   * Reads the target locale from the target-language attribute of XLIFF data
   * @param data String
   * @return Locale
   * @throws IllegalArgumentException
   */
  Locale getTargetLocale(String data) throws IllegalArgumentException
  {
    // Returns null when the attribute is absent. Because of the "index > 0" test, this includes an
    // attribute at offset 0.
    Locale locale = null;
    String targetLanguage = "target-language=\"";
    int index = data.indexOf(targetLanguage);

    if (index > 0)
    {
      String targetLocale =
        data.substring(index + targetLanguage.length());
      // Without a closing quote, indexOf returns -1 and substring throws
      // StringIndexOutOfBoundsException.
      targetLocale =
          targetLocale.substring(0, targetLocale.indexOf("\""));
      StringTokenizer tokenizer =
          new StringTokenizer(targetLocale, "_");
      List<String> tokens = new ArrayList<String>();

      while (tokenizer.hasMoreTokens())
        tokens.add(tokenizer.nextToken());

      // For example, "fr_CA" gives Locale("fr", "CA"). Tokens after the third are ignored, so
      // "a_b_c_d" has variant "c". An empty value or one made only of underscores yields zero
      // tokens.
      switch (tokens.size())
      {
      case 0:
        throw new IllegalArgumentException("Target locale is not found");
      case 1:
        locale = new Locale(tokens.get(0));
        break;
      case 2:
        locale = new Locale(tokens.get(0), tokens.get(1));
        break;
      case 3:
        locale = new Locale(tokens.get(0), tokens.get(1), tokens.get(2));
        break;
      default:
        locale = new Locale(tokens.get(0), tokens.get(1), tokens.get(2));
      }
    }

    return locale;
  }

  private void createFolder(HttpServletRequest request, 
                            HttpServletResponse response) throws SecurityException,
                                                                 IOException
  {
    String resourcePath = request.getParameter("p");
    String newFolder = request.getParameter("newFolder");
    String folderDesc =
      request.getParameter("folderDesc");
    // A missing description is treated as empty.
    folderDesc = (folderDesc == null) ? "" : folderDesc.trim();
    List<String> errorMessages = new ArrayList<String>();

    if (resourcePath == null || 
        (resourcePath = resourcePath.trim()).length() == 0)
    {
      errorMessages.add(NLSUtils.getString(request, 
                                           "SELECT_A_FOLDER", 
                                           "Please select a folder."));
    }

    if ((newFolder != null && 
         (newFolder = newFolder.trim()).length() != 0))
    {
      if (!UIUtils.validateCatalogPath(newFolder))
        errorMessages.add(NLSUtils.getString(request, "INVALID_CHARACTERS", 
                                             "Invalid characters ({0})", 
                                             UIUtils.ILLEGAL_CHARACTERS));
    }
    else
    {
      errorMessages.add(NLSUtils.getString(request, 
                                           "NAVIGATOR_ENTER_FOLDER_NAME", 
                                           "Enter Folder Name"));
    }

    // The path arrives URL-encoded and is decoded as UTF-8 before it is used as a catalog path.
    String root =
      URLDecoder.decode(resourcePath, "UTF-8");
    String catalogServicePath =
      CatalogServiceUtil.toCatalogServicePath(root);
    Folder rootFolder =
      (Folder) service.get(catalogServicePath, Load.Basic);

    // Only an existing read-only parent blocks creation here.
    if (rootFolder != null)
    {
      if (rootFolder.isReadOnly())
        errorMessages.add(NLSUtils.getString(request, 
                                             "NAVIGATOR_CREATE_FOLDER_ERROR_READ_ONLY", 
                                             "Can not create new folder in read only folder."));
    }

    if (errorMessages.size() == 0)
    {
      // The parts are joined with a single slash. Root "/Shared/" or "/Shared" with folder "Q1"
      // both give "/Shared/Q1".
      String absPath = 
        root.endsWith("/") ? root +
        URLDecoder.decode(newFolder, "UTF-8") : root + "/" +
        URLDecoder.decode(newFolder, "UTF-8");

      String newFolderName =
        ResourceServiceUtil.getName(absPath, null);

      // The name is validated again after decoding, because percent-escapes can produce characters
      // the earlier check on the encoded text did not see.
      if (UIUtils.validateCatalogPath(newFolderName))
      {
        try
        {
          Folder folder =
            BipObjectFactory.getInstance().createFolder(absPath);
          String folderDescription = "";
          // the description arrives as a sequence of 4-digit hex character codes
          for (int nIndex = 0; nIndex < folderDesc.length(); nIndex += 4)
          {
            // For example, "00480069" decodes to "Hi". A length that is not a multiple of four, or
            // non-hex digits, throws and is reported as a server error.
            char ch =
              (char) Integer.parseInt(folderDesc.substring(nIndex, 
                                                           nIndex + 4), 16);
            folderDescription += ch;
          }

          folder.setDescription(folderDescription);
          service.create(folder);
        }
        catch (SecurityException e)
        {
          Logger.log(this, e, 4);
          errorMessages.add(NLSUtils.getString(request, 
                                               "EDITOR_INSUFFICIENT_PRIVILEGE", 
                                               "Insufficient privilege"));
        }
        catch (DuplicateResourceException e)
        {
          Logger.log(this, e, 4);
          errorMessages.add(NLSUtils.getString(request, 
                                               "NAVIGATOR_DUPLICATE_OBJECT", 
                                               "An object with the same name already exists"));
        }
        catch (IOException e)
        {
          Logger.log(this, e, 4);
          errorMessages.add(NLSUtils.getString(request, 
                                               "FAILED_IO_ERROR", 
                                               "Failed - IO error."));
        }
        catch (Exception e)
        {
          Logger.log(this, e, 4);
          errorMessages.add(NLSUtils.getString(request, 
                                               "FAILED_SERVER_ERROR", 
                                               "Failed - server error."));
        }
      }
   }

    // Unlike addTranslation, which answers with HTML, this method answers with XML.
    response.setContentType("text/xml; charset=UTF-8");
    String responseMessage = getResponseXml(errorMessages);

    if (Logger.isEnabled(1))
    {
      String logMessage = "Response: " + responseMessage;
      Logger.log(this, logMessage, 1);
    }

    PrintWriter out = response.getWriter();
    out.println(responseMessage);
  }

  /**
   * Messages embed request-derived paths and are written into an HTML response, so the five markup
   * characters are escaped: "a<b" becomes "a&lt;b". A null input returns null.
   */
  private static String escapeHtml(String text)
  {
    if (text == null)
      return null;

    StringBuilder sb = new StringBuilder(text.length());

    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);

      switch (c)
      {
      case '<':
        sb.append("&lt;");
        break;
      case '>':
        sb.append("&gt;");
        break;
      case '&':
        sb.append("&amp;");
        break;
      case '"':
        sb.append("&quot;");
        break;
      case '\'':
        sb.append("&#39;");
        break;
      default:
        sb.append(c);
      }
    }

    return sb.toString();
  }

}
