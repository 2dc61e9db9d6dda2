package oracle.xdo.servlet.resources;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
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
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.security.FolderPermissionUtil;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;

/**
 * Servlet for catalog cut, copy and rename actions; each answers with a small HTML or XML document
 * holding a result code and any localized error messages.
 */
public final class ResourceServlet extends HttpServlet
{
  /**
   * Fetched once per servlet instance and shared by every request it serves.
   */
  private CatalogService service = GlobalContext.getCatalogService();

  /**
   * Moves a resource by copying it to the destination and then deleting the source; replies with
   * getResponseXml.
   */
  private void cutPaste(HttpServletRequest request,
                        HttpServletResponse response) throws IOException {
        String sourcePath = request.getParameter("src");
        String destPath = request.getParameter("dst");

        String resourceTypeString = request.getParameter("resType");
        String resourceProviderTypeString =
            request.getParameter("rpType");

        // Guarded so the log string is only built when level 1 logging is on.
        if (Logger.isEnabled(1))
            Logger.log(this,
                       "Cut Paste (source path: " + sourcePath + "; " +
                       "resource type: " + resourceTypeString + "; " +
                       "dest path: " + destPath + "; " +
                       "resource provider type: " +
                       resourceProviderTypeString, 1);

        List<String> errorMessages = new ArrayList<String>();

        // Validation keeps going after the first problem so that all messages reach the client
        // together.
        if (sourcePath == null ||
            (sourcePath = sourcePath.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "SELECT_A_RESOURCE",
                                                 "Please select a resource"));

        if (destPath == null || (destPath = destPath.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "SELECT_A_FOLDER",
                                                 "Please select a folder."));
        sourcePath = URLDecoder.decode(sourcePath, "UTF-8");
        destPath = URLDecoder.decode(destPath, "UTF-8");
        // A plain prefix test, so any destination path that begins with the source path text is
        // refused.
        if (destPath.startsWith(sourcePath)) {
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_PASTE_ERROR",
                                               "Can not copy: The destination folder is the same as or a subfolder of the source folder."));
        }

        BipObjectFactory factory = BipObjectFactory.getInstance();
        // A null result means nothing was found at the destination, and then the read-only check
        // is skipped.
        CatalogObject catalogObject = service.get(destPath, Load.Basic); 
        if(catalogObject != null && catalogObject.isReadOnly()) {
               //The destination is readonly, throw an error.
               errorMessages.add(NLSUtils.getString(request,
                                             "NAVIGATOR_COPY_ERROR_READ_ONLY",
                                             "Can not copy: The destination folder is read only."));
            }

        // Any problem with the resType parameter is added to the same error list.
        short resourceType = getResourceType(request, errorMessages);

      try {
        // The move is attempted only when no check has added a message.
        if (errorMessages.size() == 0) {
          String catalogServiceSrcPath = CatalogServiceUtil.toCatalogServicePath(sourcePath);
          // Copy runs before delete: if the copy throws, the delete is never reached and the
          // source stays in place.
          service.copy(catalogServiceSrcPath, destPath, null);
          // The type code decides which catalog object is built for the delete: 2 as a report, 7
          // as a data model, 1 as a folder, layout templates by the source file's extension.
          if (2 == resourceType) {
            Report report = factory.createReport(catalogServiceSrcPath);
            service.delete(report);
          } 
          else if (7 == resourceType) {
            DataModel dm = factory.createDataModel(catalogServiceSrcPath);
            service.delete(dm);
          }
          else if (ResourceTypes.isLayoutTemplate(resourceType)) {
            // The kind of layout comes from the source path's extension, not from resType; resType
            // only chooses the default template.
            String ext = ResourceServiceUtil.getExtension(sourcePath);
            ResourceType type = ResourceType.getType(ext);

            Layout layout = null;
            if (ResourceType.StyleTemplate == type) {
              Template template = factory.createTemplate(ResourceType.getType(ResourceTypes.getExtension(resourceType)));
              layout = factory.createStyleTemplate(sourcePath);
              layout.setDefaultTemplate(template);
            } else if (ResourceType.SubTemplate == type) {
              Template template = factory.createTemplate(ResourceType.getType(ResourceTypes.getExtension(resourceType)));
              layout = factory.createSubTemplate(sourcePath);
              layout.setDefaultTemplate(template);
            } 
            // Only style and sub templates are deleted; any other extension leaves layout null and
            // nothing is deleted.
            if (layout != null) {
              service.delete(layout);
            }
          } else if (1 == resourceType) {
            Folder folder = factory.createFolder(sourcePath);
            service.delete(folder);
          } else
            throw new IllegalArgumentException("Unknown resource type: " +
                                               ResourceTypes.getExtension(resourceType) + ", path: " +
                                               sourcePath);
          }
        } catch (SecurityException se) {
          Logger.log(this, se, 4);

          errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_OBJECT_NO_PRIVILEGE",
                                       "You do not have privilege to access this object"));
        } catch (ResourceNotExistException rnee) {
            Logger.log(this, rnee, 4);

            errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_OBJECT_NOT_EXIST",
                                       "Object does not exists"));
        } catch (DuplicateResourceException dre) {
            Logger.log(this, dre, 4);

            errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_DUPLICATE_OBJECT",
                                       "An object with the same name already exists"));

        } catch (IOException ie) {
            Logger.log(this, ie, 4);

            errorMessages.add(NLSUtils.getString(request,
                                                 "FAILED_IO_ERROR",
                                                 "Failed - IO error."));
        } catch (Exception e) {
            // Also catches the IllegalArgumentException thrown for an unknown type code, which is
            // reported as a server error.
            Logger.log(this, e, 4);

            errorMessages.add(NLSUtils.getString(request,
                                                 "FAILED_SERVER_ERROR",
                                                 "Failed - server error."));
        }
        // The body is XML but is sent with an HTML content type.
        response.setContentType("text/html; charset=UTF-8");
        String responseMessage = getResponseXml(errorMessages);
        if (Logger.isEnabled(1))
            Logger.log(this,
                       "Response: " + responseMessage, 1);
        PrintWriter out = response.getWriter();
        out.println(responseMessage);
    }

    /**
     * Copies a resource into a destination folder; the resource type comes from the source
     * extension, not from a request parameter.
     */
    private void copyPaste(HttpServletRequest request,
                           HttpServletResponse response) throws IOException {
        String sourcePath = request.getParameter("src");
        String destPath = request.getParameter("dst");
        String resourceProviderTypeString =
            request.getParameter("rpType");

        if (Logger.isEnabled(1))
         Logger.log(this,
                    "Copy Paste (source path: " + sourcePath + "; " +
                    "dest path: " + destPath + "; " +
                    "resource provider type: " + resourceProviderTypeString,
                    1);

        List<String> errorMessages = new ArrayList<String>();

        if (sourcePath == null ||
            (sourcePath = sourcePath.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "SELECT_A_RESOURCE",
                                                 "Please select a resource"));

        if (destPath == null || (destPath = destPath.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "SELECT_A_FOLDER",
                                                 "Please select a folder."));
        sourcePath = URLDecoder.decode(sourcePath, "UTF-8");
        destPath = URLDecoder.decode(destPath, "UTF-8");
        if (destPath.startsWith(sourcePath)) {
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_PASTE_ERROR",
                                               "Can not copy: The destination folder is the same as or a subfolder of the source folder."));
        }

        // Check for read-only destination
        BipObject bipObject = service.get(destPath, Load.Basic);
        // The object found here may not be a CatalogObject; only one that is gets the read-only
        // test.
        if(bipObject != null && 
           bipObject instanceof CatalogObject && 
           ((CatalogObject)bipObject).isReadOnly()){
               //The destination is readonly, throw an error.
               errorMessages.add(NLSUtils.getString(request,
                                             "NAVIGATOR_COPY_ERROR_READ_ONLY",
                                             "Can not copy: The destination folder is read only."));
        }

        // Nothing below runs if any check failed, so the reply then carries just the validation
        // errors.
        if (errorMessages.size() == 0) {
          String extension = ResourceServiceUtil.getExtension(sourcePath);
          short type = ResourceTypes.getType(extension);
          String srcFolder = null;
          String origName = null;
          // The two branches differ only in how the original name is taken; the parent folder is
          // found the same way.
          if (ResourceTypes.isReportItem(type) ||
              ResourceTypes.isLayoutTemplate(type)) {
            origName = ResourceServiceUtil.getNameFromPath(sourcePath);
            srcFolder = ResourceServiceUtil.getParentPath(sourcePath);
            // An item at top level has an empty parent path; "/" lets it compare equal to a root
            // destination.
            if (srcFolder.length() == 0)
              srcFolder = "/";
          } else {
            origName = ResourceServiceUtil.getName(sourcePath, null);
            srcFolder = ResourceServiceUtil.getParentPath(sourcePath);
            if (srcFolder.length() == 0) {
              srcFolder = "/";
            }
          }

          // pasting into the source folder itself gets a "Copy of" name
          String newName = null;
          // A null newName keeps the original name in the destination; only a paste into the
          // source's own folder gets the "Copy of" name.
          if (srcFolder != null && origName != null && srcFolder.equals(destPath)) {          
             newName = NLSUtils.getString(request, "DUPLICATE_COPY_PREFIX",
                                                   "Copy of {0}", new String[] {ResourceServiceUtil.getNameFromPath(origName)});        
          }

          try {
            String csSourcePath = CatalogServiceUtil.toCatalogServicePath(sourcePath);
            // The name passed in is the one to use at the destination, not the original name.
            service.copy(csSourcePath, destPath, newName);
        } catch (SecurityException se) {
          Logger.log(this, se, 4);

          errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_OBJECT_NO_PRIVILEGE",
                                       "You do not have privilege to access this object"));
        } catch (ResourceNotExistException rnee) {
            Logger.log(this, rnee, 4);

            errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_OBJECT_NOT_EXIST",
                                       "Object does not exists"));
        } catch (DuplicateResourceException dre) {
            Logger.log(this, dre, 4);

            errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_DUPLICATE_OBJECT",
                                       "An object with the same name already exists"));

        } catch (IOException ie) {
            Logger.log(this, ie, 4);

            errorMessages.add(NLSUtils.getString(request,
                                                 "FAILED_IO_ERROR",
                                                 "Failed - IO error."));
        } catch (Exception e) {
            Logger.log(this, e, 4);

            errorMessages.add(NLSUtils.getString(request,
                                                 "FAILED_SERVER_ERROR",
                                                 "Failed - server error."));
        }
        }
        
        response.setContentType("text/html; charset=UTF-8");
        String responseMessage = getResponseXml(errorMessages);
        if (Logger.isEnabled(1))
            Logger.log(this,
                       "Response: " + responseMessage, 1);
        PrintWriter out = response.getWriter();
        out.println(responseMessage);
    }

    /**
     * Renames a catalog object and moves its folder permissions to the new path; replies with
     * getResponse, the HTML form.
     */
    private void rename(HttpServletRequest request,
                        HttpServletResponse response) throws SecurityException,
                              IOException {
        String resourcePath = request.getParameter("p");
        String resourceTypeString = request.getParameter("resType");
        String newName = request.getParameter("newName"),
               resourceProviderTypeString =
            request.getParameter("rpType");

        if (Logger.isEnabled(1))
            Logger.log(this,
                       "Rename (resource path: " + resourcePath + "; " +
                       "resource type: " + resourceTypeString + "; " +
                       "new name: " + newName + "; " +
                       "resource provider type: " +
                       resourceProviderTypeString, 1);

        List<String> errorMessages = new ArrayList<String>();
        
        if (resourcePath == null ||     
            (resourcePath = resourcePath.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "SELECT_A_RESOURCE",
                                                 "Please select a resource"));

        // The new name must be non-blank and pass UIUtils.validateCatalogPath; the message lists
        // UIUtils.ILLEGAL_CHARACTERS.
        if (newName == null || (newName = newName.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "NAVIGATOR_NEW_NAME",
                                                 "Enter New Name"));
        else if (!UIUtils.validateCatalogPath(newName))
            errorMessages.add(NLSUtils.getString(request, "INVALID_CHARACTERS",
                "Invalid characters ({0})", UIUtils.ILLEGAL_CHARACTERS));

        // The resType code is mapped back to a ResourceType through its extension, and this is
        // used to choose the object to build.
        short resourceType = getResourceType(request, errorMessages);
        ResourceType type = ResourceType.getType(
          ResourceTypes.getExtension(resourceType));
        if (errorMessages.size() == 0) {
          // Decoding happens only after validation, so the checks above see the raw, still-encoded
          // values.
          resourcePath = URLDecoder.decode(resourcePath, "UTF-8");
          newName = URLDecoder.decode(newName, "UTF-8");
          String originalName = ResourceServiceUtil.getName(resourcePath, null);
          // Stays empty for folders, so a folder's new name is compared and placed as given.
          String extension = "";          
          
          BipObjectFactory factory = BipObjectFactory.getInstance();
          try {
            CatalogObject catalogObject = null;            
            if (ResourceType.Folder == type) {
               catalogObject = factory.createFolder(resourcePath);
            }
            else if (ResourceType.Report == type) {  
              String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(resourcePath);           
              catalogObject = factory.createReport(catalogServicePath);
              extension = ResourceType.Report.getExtension();
            } 
            else if (ResourceType.DataModel == type) {      
               String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(resourcePath);
               catalogObject = factory.createDataModel(catalogServicePath);
               extension = ResourceType.DataModel.getExtension();
            } 
            else if (ResourceTypes.isLayoutTemplate(resourceType)) {
              String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(resourcePath);           
              String ext = ResourceServiceUtil.getExtension(catalogServicePath);
              ResourceType parentType = ResourceType.getType(ext);

              // The default template is built from the resType, but the layout kind is chosen from
              // the path extension.
              Template template = factory.createTemplate(type);
              Layout layout = null; 

              if (ResourceType.StyleTemplate == parentType) {
                layout = factory.createStyleTemplate(catalogServicePath);
                extension = ResourceType.StyleTemplate.getExtension();
              } else if (ResourceType.SubTemplate == parentType) {
                layout = factory.createSubTemplate(catalogServicePath);
                extension = ResourceType.SubTemplate.getExtension();
              } 
              if (layout != null) {
                layout.setDefaultTemplate(template);
                catalogObject = layout;
              }
            }
            // The user types a name without an extension; adding it here catches a rename to the
            // same name. With extension E, renaming "Sales"+E to "Sales" is refused with "Enter
            // New Name".
            if(originalName.equals(newName + extension)) {              
              errorMessages.add(NLSUtils.getString(request,
                      "NAVIGATOR_NEW_NAME",
                      "Enter New Name"));
            }
            else if (catalogObject != null) {
              String currentPath = catalogObject.getAbsolutePath();
              String currentName = catalogObject.getFilename();
              // The new path is worked out before the rename, while the object still reports its
              // old path and file name.
              String newPath = currentPath.replace(currentName, newName+extension);
              // Rename goes first, so permissions are only moved after the catalog rename
              // succeeded; a failure leaves them on the old path.
              service.rename(catalogObject, newName);
              FolderPermissionUtil.renameFolderPermission(currentPath, newPath);
            }
          } catch (DuplicateResourceException dre) {
                Logger.log(this, dre, 4);

                errorMessages.add(NLSUtils.getString(request,
                                           "NAVIGATOR_DUPLICATE_OBJECT",
                                           "An object with the same name already exists"));
          } catch (SecurityException se) {
              Logger.log(this, se, 4);

              errorMessages.add(NLSUtils.getString(request,
                                             "NAVIGATOR_OBJECT_NO_PRIVILEGE",
                                             "You do not have privilege to access this object"));
          }  catch (IOException ie) {
              Logger.log(this, ie, 4);

              errorMessages.add(NLSUtils.getString(request,
                                                   "FAILED_IO_ERROR",
                                                   "Failed - IO error."));
          } catch (Exception e) {
              Logger.log(this, e, 4);

              errorMessages.add(NLSUtils.getString(request,
                                                   "FAILED_SERVER_ERROR",
                                                   "Failed - server error."));
          }

        }

        response.setContentType("text/html; charset=UTF-8");
        String responseMessage = getResponse(errorMessages);
        if (Logger.isEnabled(1))
            Logger.log(this,
                       "Response: " + responseMessage, 1);
        PrintWriter out = response.getWriter();
        out.println(responseMessage);
    }

    /**
     * HTML result: a leading "0" div, then an "errors" div with one div per message and "-1", or
     * "100" when the list is empty.
     */
    public static String getResponse(List<String> errorMessages) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html><body>");
        // The leading "0" is written for both success and failure.
        builder.append("<div>0</div>");
        if (errorMessages.size() > 0) {
            builder.append("<div id='errors'>");
            for (String message : errorMessages) {
                builder.append("<div>");
                // Messages are appended as given, without escaping.
                builder.append(message);
                builder.append("</div>");
            }
            builder.append("</div>");
            builder.append("<div>-1</div>");
        } else
            builder.append("<div>100</div>");
        builder.append("</body></html>");
        return builder.toString();
    }

    /**
     * XML result: resultCode is 100 when the list is empty, otherwise -1 after an errors element
     * with one error per message.
     */
    public static String getResponseXml(List<String> errorMessages) {
        StringBuilder builder = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?><root>");
        // resultCode
        if (errorMessages.size() > 0) {
            builder.append("<errors>");
            for (String message : errorMessages) {
                // Each message is wrapped in CDATA, so markup characters in it are not parsed as
                // XML.
                builder.append("<error><![CDATA[");
                builder.append(message);
                builder.append("]]></error>");
            }
            builder.append("</errors>");
            builder.append("<resultCode>-1</resultCode>");
        } else
            builder.append("<resultCode>100</resultCode>");
        builder.append("</root>");
        return builder.toString();
    }
}
