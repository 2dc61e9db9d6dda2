package oracle.xdo.servlet.resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.catalog.BipObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.scan.ScanUtils;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;

public final class ResourceServlet extends HttpServlet {

  /**
   * Zip input stream whose close() only logs; the stream is really closed
   * through realClose().
   */
  private static class MyZipInputStream extends ZipInputStream {
    MyZipInputStream(InputStream in) {
      super(in);
    }

    public void close() throws IOException {
      if (Logger.isEnabled(1))
        Logger.log(this, "close()", 1);
    }

    public void realClose() throws IOException {
      super.close();
    }
  }

  @Deprecated
  private ResourceProvider provider = GlobalContext.getResourceProvider();

  private CatalogService service = GlobalContext.getCatalogService();

  private static boolean isRelativeEntryName(String name) {
    if (name == null || name.startsWith("/") || name.startsWith("\\") ||
        name.indexOf(':') >= 0) {
      return false;
    }
    for (String part : name.split("[/\\\\]")) {
      if ("..".equals(part.trim())) {
        return false;
      }
    }
    return true;
  }

  /*
   * ==================== REPORT UPLOAD
   * ==============================================================
   */
  /**
   * Upload a BIP Report or Data Model or Style Template.
   *
   * @param request  The Http Servlet Request, not parsed yet.
   * @param response The Http Servlet Response.
   * @param type     The archive resource type to upload
   * @param subType  The resource type of the object inside the archive
   */
  @SuppressWarnings({"deprecation","unchecked"})
  @Deprecated
  private void uploadReportItem(HttpServletRequest request,
                                HttpServletResponse response, ResourceType type,
                                ResourceType subType) throws IOException {
    // Return result codes.
    String resultCode = "100";
    List<String> errorMessages = new ArrayList<String>();

    if (FileUpload.isMultipartContent(request)) {
      try {
        DiskFileUpload upload = new DiskFileUpload();
        upload.setHeaderEncoding("UTF-8");
        upload.setSizeThreshold(1000000);
        int fileMaxSize = 10000000;
        String maxSize =
          GlobalContext.getProperty("FILE_UPLOAD_MAX_SIZE");
        if (maxSize != null && maxSize.trim().length() > 0) {
          try {
            fileMaxSize = Integer.parseInt(maxSize.trim());
          } catch (NumberFormatException nfe) {
            fileMaxSize = 10000000;
          }
        }
        upload.setSizeMax(fileMaxSize);
        List items = null;
        try {
          items = upload.parseRequest(request);
        } catch (FileUploadException e) {
          throw new ServletException(e);
        }

        String overwrite = getValue(items, "overwrite");
        boolean allowOverwrite =
          (overwrite == null) ? false :
          ((overwrite = overwrite.trim()).equalsIgnoreCase("y"));
        String folderPath = getValue(items, "f");
        if (folderPath == null || (folderPath = folderPath.trim()).length() == 0) {
          resultCode = "-1";
          errorMessages.add(NLSUtils.getString(request, "SELECT_A_FOLDER",
                                               "Please select a folder."));
        }
        folderPath = URLDecoder.decode(folderPath, "UTF-8");
        BipObject bipObject = service.get(folderPath, Load.Basic);
        if (bipObject != null &&
            bipObject.getResourceType() == ResourceType.Folder &&
            ((Folder)bipObject).isReadOnly()) {
          resultCode = "-1";
          String objectType =
            NLSUtils.getString(request, "EDITOR_LABEL_OBJECT", "Object");
          if (subType == ResourceType.Report)
            objectType = NLSUtils.getString(request, "REPORT", "Report");
          else if (subType == ResourceType.DataModel)
            objectType =
                NLSUtils.getString(request, "NAVIGATOR_NEW_DATA_MODEL", "Data Model");
          else if (type == ResourceType.StyleTemplate)
            objectType =
                NLSUtils.getString(request, "NAVIGATOR_NEW_STYLE_TEMPLATE",
                                   "Style Template");
          else if (type == ResourceType.SubTemplate)
            objectType =
                NLSUtils.getString(request, "NAVIGATOR_NEW_SUB_TEMPLATE",
                                   "Sub Template");
          errorMessages.add(NLSUtils.getString(request, "READ_ONLY_CANNOT_CREATE",
                                               "This folder is read only. You cannot create a {0} here.",
                                               new Object[] { objectType }));
        }
        if ("/".equals(folderPath))
          folderPath = "";
        if (errorMessages.size() == 0) {
          Iterator iter = items.iterator();
          while (iter.hasNext()) {
            FileItem item = (FileItem)iter.next();
            // Process a file upload
            if (!item.isFormField()) {
              String fieldName = item.getFieldName();
              if ("xdoFileName".equals(fieldName)) {
                String fileName = item.getName();
                if (fileName != null && fileName.trim().length() > 0) {
                  // fileName may be URL encoded, must decode
                  fileName = URLDecoder.decode(fileName, "UTF-8");
                  
                  fileName = fileName.trim();
                  int index1 = fileName.lastIndexOf("/");
                  int index2 = fileName.lastIndexOf("\\");
                  if (index2 > index1) {
                    fileName = fileName.substring(index2 + 1);
                  } else if (index1 > index2) {
                    fileName = fileName.substring(index1 + 1);
                  }
                  String lowerCaseFileName = fileName.toLowerCase();
                  String suffix =
                    (lowerCaseFileName.length() > 4) ? lowerCaseFileName.substring(lowerCaseFileName.length() -
                                                                                    4) :
                    "";
                  String extension =
                    ResourceServiceUtil.getExtension(lowerCaseFileName);
                  ResourceType fileResourceType = ResourceType.getType(extension);
                  if (type == fileResourceType) {
                    String reportName =
                      fileName.substring(0, fileName.length() - 4);
                    InputStream in1 = null;
                    InputStream in2 = null;
                    OutputStream tempFileOut = null;
                    ZipFile zip = null;
                    File tempFile = null;
                    ZipInputStream zipInputStream = null;
                    try {
                      String ext = type.getExtension();
                      if (ext == null || ext.length() == 0) {
                        ext = subType.getExtension();
                      }
                      String path = folderPath + "/" + reportName + ext;
                      // check duplicate object
                      boolean exist = service.exists(path, Exists.Object);
                      if (!allowOverwrite && exist) {
                        throw new ServletException(NLSUtils.getString(request,
                                                                     "NAVIGATOR_ERROR_2",
                                                                     "Report already exists:") +
                                                   " " + reportName);
                      }

                      // ------------------------------------------------------------
                      // Phase 1: Check XX.xdo.
                      //


                      tempFile = TemporaryStorage.getFile();
                      if (tempFile != null) {

                        in1 = item.getInputStream();
                        tempFileOut = new FileOutputStream(tempFile);
                        IOUtil.readWrite(in1, tempFileOut);
                        tempFileOut.close();
                        in1.close();

                        zip = new ZipFile(tempFile);
                        ZipEntry xdoFile = getZipEntry(zip, new String[] {}, ext);
                        if (xdoFile == null || xdoFile.isDirectory()) {
                          throw new ServletException(NLSUtils.getString(request,
                                                                        "ERROR_INVALID_REPORT_DEFINITION",
                                                                        "Invalid report definition") +
                                                     ": " + reportName +
                                                     ext
                                                     + NLSUtils.getString(request,
                                                                          "NAVIGATOR_ERROR_MISSING",
                                                                          "missing"));
                        }

                        String message = null;
                        if ((message = validateReport(zip.getInputStream(xdoFile),
                                                      request)) != null) {
                          throw new ServletException(NLSUtils.getString(request,
                                                                        "ERROR_INVALID_REPORT_DEFINITION",
                                                                        "Invalid report definition") +
                                                     ": " + message);
                        }

                        zip.close();
                      }

                      // ------------------------------------------------------------
                      // Phase 2: Upload XX.xdo.
                      //
                      uploadZip(item, type, subType, path, exist);


                      // ------------------------------------------------------------
                      // Phase 3: Store the remaining entries of the archive.
                      //
                      String dirPath =
                        folderPath + "/" + reportName + "/";
                      in2 = item.getInputStream();
                      zipInputStream = new ZipInputStream(in2);

                      ZipEntry entry;
                      while ((entry = zipInputStream.getNextEntry()) != null) {
                        String currentEntryName = entry.getName().toLowerCase();
                        if (entry.isDirectory() ||
                            currentEntryName.endsWith(".exe") ||
                            currentEntryName.endsWith(".bat") ||
                            currentEntryName.endsWith(subType.getExtension()) ||
                            !isRelativeEntryName(entry.getName())) {
                          // skip folders, executables, the definition itself and
                          // entries that would leave the report folder
                        } else {
                          String absPath = dirPath + entry.getName();
                          provider.writeResource(absPath, zipInputStream);
                        }
                        zipInputStream.closeEntry();
                      }


                    } finally {
                      IOUtil.closeInputStream(in1);
                      IOUtil.closeInputStream(in2);
                      IOUtil.closeOutputStream(tempFileOut);
                      if (zip != null)
                        zip.close();
                      TemporaryStorage.close(tempFile);
                      IOUtil.closeInputStream(zipInputStream);
                      item.delete();
                    }


                  } else if (ResourceTypes.contains(suffix)) {

                    /**
                     * If the suffix matches a resource type, upload
                     * the resource directly.
                     */
                    uploadResource(request, item, folderPath, fileName, allowOverwrite);
                  } else {
                    throw new ServletException(NLSUtils.getString(request,
                                                                   "NAVIGATOR_ERROR_3",
                                                                   "File name must end with .zip or .xdo, please retry."));
                  }
                }
              }
            }
          }
        }
      } catch (Exception e) {
        Logger.log(this, e, 4);
        resultCode = "-1";
      }

    }

    // Response Return
    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><body>");
    out.println("<div>0</div>");
    out.println("<div>" + resultCode + "</div>");
    out.println("<errors>");
    for (String message : errorMessages) {
      out.println("<error>");
      out.println(message);
      out.println("</error>");
    }
    out.println("</errors>");
    out.println("</body></html>");

  }

  /*
   * ==================== CATALOG OBJECT UPLOAD
   * ==============================================================
   */

  private void uploadCatalogObject(HttpServletRequest request,
                                   HttpServletResponse response) throws IOException {

    // Return result codes.
    String resultCode = "100";
    List<String> errorMessages = new ArrayList<String>();

    if (FileUpload.isMultipartContent(request)) {
      try {
        DiskFileUpload upload = new DiskFileUpload();
        upload.setHeaderEncoding("UTF-8");
        upload.setSizeThreshold(1000000);
        upload.setSizeMax(-1);
        List items = Collections.emptyList();
        try {
          items = upload.parseRequest(request);
        } catch (FileUploadException e) {
          throw new ServletException(e);
        }

        String overwrite = getValue(items, "overwrite");
        boolean allowOverwrite =
          (overwrite == null) ? false :
          ((overwrite = overwrite.trim()).equalsIgnoreCase("y"));

        String folderPath = getValue(items, "f");
        if (folderPath == null || (folderPath = folderPath.trim()).length() == 0) {
          resultCode = "-1";
          errorMessages.add(NLSUtils.getString(request, "SELECT_A_FOLDER",
                                               "Please select a folder."));
        }
        folderPath = URLDecoder.decode(folderPath, "UTF-8");
        BipObject bipObject = service.get(folderPath, Load.Basic);
        if (bipObject != null &&
            bipObject.getResourceType() == ResourceType.Folder &&
            ((Folder)bipObject).isReadOnly()) {
          resultCode = "-1";
          String objectType =
            NLSUtils.getString(request, "EDITOR_LABEL_OBJECT", "Object");
          errorMessages.add(NLSUtils.getString(request, "READ_ONLY_CANNOT_CREATE",
                                               "This folder is read only. You cannot create a {0} here.",
                                               new Object[] { objectType }));
        }
        if ("/".equals(folderPath))
          folderPath = "";

        if (errorMessages.size() == 0) {
          Iterator iter = items.iterator();
          while (iter.hasNext()) {
            FileItem item = (FileItem)iter.next();
            // Process a file upload
            if (!item.isFormField()) {
              String fieldName = item.getFieldName();

              if ("xdoFileName".equals(fieldName)) {
                String uploadFileName = item.getName();
                if (uploadFileName != null && uploadFileName.trim().length() > 0) {
                  uploadFileName = URLDecoder.decode(uploadFileName, "UTF-8");
                  uploadFileName = uploadFileName.trim();
                  int index1 = uploadFileName.lastIndexOf("/");
                  int index2 = uploadFileName.lastIndexOf("\\");
                  if (index2 > index1) {
                    uploadFileName = uploadFileName.substring(index2 + 1);
                  } else if (index1 > index2) {
                    uploadFileName = uploadFileName.substring(index1 + 1);
                  }
                  String lowerCaseFileName = uploadFileName.toLowerCase();

                  String uploadExtension =
                    ResourceServiceUtil.getExtension(lowerCaseFileName);

                  ResourceType uploadResourceType =
                    ResourceType.getType(uploadExtension);
                  String extension = null;
                  ResourceType fileResourceType = null;
                  String fileName = null;
                  if (ResourceType.ImportExport.isChildren(uploadResourceType)) {
                    if (ResourceType.FolderZip == uploadResourceType) {
                      extension = "";
                      fileResourceType = ResourceType.Folder;
                      fileName =
                          uploadFileName.substring(0, uploadFileName.length() -
                                                   ResourceType.FolderZip.getExtension().length());
                    } else {
                      extension =
                          uploadExtension.substring(0, uploadExtension.length() -
                                                    1);
                      fileResourceType = ResourceType.getType(extension);
                      fileName =
                          uploadFileName.substring(0, uploadFileName.length() -
                                                   1);
                    }

                    if (ResourceType.ReportItem.isChildren(fileResourceType)) {
                      String reportName =
                        fileName.substring(0, fileName.length() - extension.length());
                      InputStream in1 = null;
                      InputStream in2 = null;
                      OutputStream tempFileOut = null;
                      ZipFile zip = null;
                      File tempFile = null;
                      MyZipInputStream zipInputStream = null;
                      try {
                        String path = folderPath + "/" + fileName;
                        // check duplicate object
                        boolean exist = service.exists(path, Exists.Object);
                        if (!allowOverwrite && exist) {
                          throw new ServletException(NLSUtils.getString(request,
                                                                        "NAVIGATOR_DUPLICATE_OBJECT",
                                                                        "An object with the same name already exists") +
                                                     ": " + reportName);
                        }

                        // ------------------------------------------------------------
                        // Phase 1: Check XX.xdo.
                        //

                        tempFile = TemporaryStorage.getFile();
                        if (tempFile != null) {

                          in1 = item.getInputStream();
                          tempFileOut = new FileOutputStream(tempFile);
                          try {
                            IOUtil.readWrite(in1, tempFileOut);
                          } finally {
                            IOUtil.closeOutputStream(tempFileOut);
                            IOUtil.closeInputStream(in1);
                          }
                          
                          // scan file
                          Message scanMessage = ScanUtils.scan(tempFile);
                          if(scanMessage != null && scanMessage.getCodeType() != 1) {                              
                              Logger.log(this, scanMessage.getCode() + ": " + scanMessage.getLogMessage(), 4);
                              throw new ServletException(scanMessage.getCode() + ": " + scanMessage.getMessage());
                          }

                          zip = new ZipFile(tempFile);
                          ZipEntry xdoFile =
                            getZipEntry(zip, new String[] {}, extension);
                          if (xdoFile == null || xdoFile.isDirectory()) {
                            throw new ServletException(NLSUtils.getString(request,
                                                                          "ERROR_INVALID_OBJECT_DEFINITION",
                                                                          "Invalid object definition") +
                                                       ": " + reportName +
                                                       extension
                                                       + NLSUtils.getString(request,
                                                                            "NAVIGATOR_ERROR_MISSING",
                                                                            "missing"));
                          }

                          String message = null;
                          if ((message =
                               validateReport(zip.getInputStream(xdoFile),
                                              request)) != null) {
                            throw new ServletException(NLSUtils.getString(request,
                                                                          "ERROR_INVALID_OBJECT_DEFINITION",
                                                                          "Invalid object definition") +
                                                       ": " + message);
                          }

                          zip.close();

                          
                        }

                        // ------------------------------------------------------------
                        // Phase 2: Write the uploaded archive to the catalog.
                        //
                        CatalogServiceUtil.writeZipToCatalog(uploadFileName,
                                                             folderPath,
                                                             tempFile,
                                                             oracle.xdo.servlet.resources.catalog.Constants.Import.OverWriteNone);

                      } finally {
                        IOUtil.closeInputStream(in1);
                        IOUtil.closeInputStream(in2);
                        IOUtil.closeOutputStream(tempFileOut);
                        if (zip != null)
                          zip.close();
                        TemporaryStorage.close(tempFile);
                        IOUtil.closeInputStream(zipInputStream);
                        if (zipInputStream != null) {
                          try {
                            zipInputStream.realClose();
                          } catch (IOException ioe) {
                            Logger.log(this, ioe, 4);
                          }
                        }
                        item.delete();
                      }
                    } else if (ResourceType.StyleTemplate ==
                               fileResourceType || ResourceType.SubTemplate ==
                               fileResourceType) {

                      String absPath = folderPath + "/" + fileName;
                      Layout layout =
                        (Layout)service.get(absPath, Load.Basic);
                      boolean exists = (layout != null);

                      if (!allowOverwrite && exists) {
                        throw new ServletException(NLSUtils.getString(request,
                                                                      "NAVIGATOR_DUPLICATE_OBJECT",
                                                                      "An object with the same name already exists"));
                      } else {
                        File tempFile = null;
                        InputStream in1 = null;
                        OutputStream tempFileOut = null;
                        try {

                          // store the uploaded zip in a temp file
                          tempFile = TemporaryStorage.getFile();
                          if (tempFile != null) {
                            in1 = item.getInputStream();
                            tempFileOut = new FileOutputStream(tempFile);
                            try {
                              IOUtil.readWrite(in1, tempFileOut);
                            } catch (Exception ex) {
                              Logger.log(this, ex, 5);
                            } finally {
                              IOUtil.closeOutputStream(tempFileOut);
                              IOUtil.closeInputStream(in1);
                            }

                            CatalogServiceUtil.writeZipToCatalog(uploadFileName,
                                                                 folderPath,
                                                                 tempFile,
                                                                 oracle.xdo.servlet.resources.catalog.Constants.Import.OverWriteNone);

                          }
                        } finally {
                          TemporaryStorage.close(tempFile);
                        }
                      }

                    } else if (ResourceType.Folder == fileResourceType) {

                      oracle.xdo.servlet.resources.catalog.Constants.Import importOption =
                          (allowOverwrite) ?
                          oracle.xdo.servlet.resources.catalog.Constants.Import.OverWriteAll :
                          oracle.xdo.servlet.resources.catalog.Constants.Import.OverWriteNone;
                      InputStream inStream = null;

                      try {
                        inStream = item.getInputStream();
                        CatalogServiceUtil.writeZipToCatalog(uploadFileName,
                                                             folderPath,
                                                             inStream,
                                                             importOption);
                      } finally {
                        IOUtil.closeInputStream(inStream);
                      }

                    } else {
                      String token =
                        ResourceType.ReportZip.getExtension() + " / " +
                        ResourceType.DataModelZip.getExtension() + " / " +
                        ResourceType.StyleTemplateZip.getExtension() + " / " +
                        ResourceType.SubTemplateZip.getExtension() + " / " +
                        ResourceType.FolderZip.getExtension();
                      throw new ServletException(NLSUtils.getString(request,
                                                                    "NAVIGATOR_ERROR_3B",
                                                                    "File name must end with {0}, please retry.",
                                                                    new String[] { token }));
                    }

                  } else {
                    String token =
                      ResourceType.ReportZip.getExtension() + " / " +
                      ResourceType.DataModelZip.getExtension() + " / " +
                      ResourceType.StyleTemplateZip.getExtension() + " / " +
                      ResourceType.SubTemplateZip.getExtension() + " / " +
                      ResourceType.FolderZip.getExtension();
                    throw new ServletException(NLSUtils.getString(request,
                                                                  "NAVIGATOR_ERROR_3B",
                                                                  "File name must end with {0}, please retry.",
                                                                  new String[] { token }));
                  }
                }
              }
            }
          }
        }

      } catch (SecurityException e) {
        Logger.log(this, e, 4);
        resultCode = "-1";
        errorMessages.add(NLSUtils.getString(request,
                                             "EDITOR_INSUFFICIENT_PRIVILEGE",
                                             "Insufficient privilege"));
      } catch (ServletException e) {
        Logger.log(this, e, 4);
        resultCode = "-1";
        errorMessages.add(e.getMessage());
      } catch (Exception e) {
        Logger.log(this, e, 4);
        resultCode = "-1";
      }

    }

    // Response Return
    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><body>");
    out.println("<div>0</div>");
    out.println("<div>" + resultCode + "</div>");
    out.println("<errors>");
    for (String message : errorMessages) {
      out.println("<error>");
      out.println(message);
      out.println("</error>");
    }
    out.println("</errors>");
    out.println("</body></html>");
  }

}
