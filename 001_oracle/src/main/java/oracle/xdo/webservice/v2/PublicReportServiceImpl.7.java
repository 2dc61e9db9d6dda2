package oracle.xdo.webservice.v2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import oracle.xdo.common.log.Logger;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.webservice.ReportDataChunk;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSUtil;

// Report-handling operations that upload, update, download, delete and chunk report data
// through the catalog and session.

public class PublicReportServiceImpl
{

    private WSUtil util = new WSUtil();

    //executeUpdateXLIFFForReport
    public boolean executeUpdateXLIFFForReport(String reportAbsolutePath, byte[] xliffData, String layoutFileName, String locale, ServerSession sess) throws AccessDeniedException,
                                                                                                                                                            InvalidParametersException,
                                                                                                                                                            OperationFailedException 
    {
      if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
          throw new InvalidParametersException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failure: due to empty Report's Absolute Path");
      
      if (xliffData == null || xliffData.length == 0)
          throw new InvalidParametersException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failure: due to empty XLIFF File");
      
      String path = "report abs path: " + reportAbsolutePath + ", layout filename: " + layoutFileName + ", locale: " + locale;
      // The XLIFF bytes are scanned before the catalog is read, so rejected content never reaches
      // the report. A code type other than 1 counts as a failure.
      Message message = util.scan(xliffData, path);
      if (message != null && message.getCodeType() != 1) {
        Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
        Logger.log(this, path, 4);
        throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
      }

      Locale loc = null;
      // A null or empty locale leaves loc null, and that null is used for both the XLIFF lookup
      // and the new XLIFF.
      if ( locale != null && !locale.equals("")  )
      {
        loc = ResourceServiceUtil.toLocale(locale);
      }
      oracle.xdo.servlet.resources.catalog.CatalogService catalogService = GlobalContext.getCatalogService();
      oracle.xdo.servlet.resources.catalog.Report report = null;
      try
      {
        //Get basic report
        report = (oracle.xdo.servlet.resources.catalog.Report)catalogService.get(reportAbsolutePath, Load.Basic, Load.DefaultTemplate,Load.BaseTemplate,Load.Xliff);
      } catch (IOException ioe)
      {
        throw new OperationFailedException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failed due to unable get report from CatalogService " + ioe , ioe);
      }

      //Get base template
      Template baseTemplate = null;
      if ( report != null  )
      {
        Layout layout = report.getLayout(layoutFileName);
        baseTemplate =  (layout !=null)?layout.getBaseTemplate():null;
      }
      // This covers a missing report, an unknown layout name and a layout without a base template
      // alike.
      if ( baseTemplate == null  )
      {
        throw new InvalidParametersException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failed due to unable to find BaseTemplate for layout ["+layoutFileName+"]");
      }

      ByteArrayInputStream bais_xliff = new ByteArrayInputStream(xliffData);

      Xliff xliff = baseTemplate.getXliff(loc);
      try {
          UpdateRequest request = BipObjectFactory.getInstance().createUpdateObject();
          // An existing XLIFF for this locale gets the new content with Update.Add. Otherwise a
          // new XLIFF is attached to the base template and the update goes through
          // Update.UpdateObject.
          if ( xliff != null  )
          {
            xliff.setInputStream(bais_xliff);
            request.setUpdate(Update.Add);
          } else
          {
            xliff = BipObjectFactory.getInstance().createXliff();
            xliff.setInputStream(bais_xliff);
            xliff.setLocale(loc);
            baseTemplate.getXliffs().add(xliff);
            request.setUpdate(Update.UpdateObject);
          }

          request.setBipObjects(xliff);
          catalogService.update(report, request);

      } catch (IOException e) {
          throw new OperationFailedException("PublicReportServiceImpl::executeUpdateXLIFFForReport Failed due to unable add XLIFF to report " + e, e);
      } finally{
          // The input stream is closed whether or not the catalog update succeeds.
          IOUtil.closeInputStream(bais_xliff);
      }

      return true;
    }
    //executeUpdateXLIFFForReport

    //uploadReportObject
    public String uploadReportObject(String objectAbsolutePathURL, String objectType, byte[] objectZippedData, ServerSession sess) throws InvalidParametersException,
                                                                                                                                             OperationFailedException 
    {
        
      // The path is trimmed before the empty check, so a path of only spaces is rejected.
      if (objectAbsolutePathURL != null)
          objectAbsolutePathURL = objectAbsolutePathURL.trim();
      
      if (objectAbsolutePathURL == null || objectAbsolutePathURL.equals(""))
          throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to empty Report ObjectAbsolutePathURL");

      String reportName = util.getReportObjectName(objectAbsolutePathURL);
      
      if (!util.validateReportName(reportName))
          throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to Report Name contains special characters for report [" + reportName);
      
      // The 50-character limit applies to the bare name, before any extension is added.
      if(reportName.length() > 50)
          throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to Report Name exceeds maximum length of 50 chars for report [" + reportName);
      
      String new_folderAbsolutePath = null;
      
      try{
          new_folderAbsolutePath = util.getObjectFolderPath(objectAbsolutePathURL);
      }catch (Exception e)
      {
          throw new InvalidParametersException(e.getMessage());
      }

      // From here on, objectAbsolutePathURL holds the folder path, not the object path.
      objectAbsolutePathURL = new_folderAbsolutePath;

      String reportAbsolutePath= null;
      // A separator is added only when the folder does not already end with one, so the path never
      // gets a double slash.
      if(objectAbsolutePathURL != null && objectAbsolutePathURL.endsWith("/"))
        reportAbsolutePath = objectAbsolutePathURL + reportName;
      else
        reportAbsolutePath = objectAbsolutePathURL + "/" + reportName;
      
      if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
          throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to empty Report's Absolute Path");

      String token = ResourceType.ReportZip.getExtension().trim().substring(1) +" / "+ ResourceType.DataModelZip.getExtension().trim().substring(1) + " / " 
                        +  ResourceType.StyleTemplateZip.getExtension().trim().substring(1) + " / " + ResourceType.SubTemplateZip.getExtension().trim().substring(1) + ResourceType.FolderZip.getExtension().trim().substring(1);
      
      // objectType is compared with each zip extension after its first character is dropped.
      // Callers pass the type without that leading character.
      if (    ResourceType.ReportZip.getExtension().trim().substring(1).equals(objectType)
          ||  ResourceType.DataModelZip.getExtension().trim().substring(1).equals(objectType)
          ||  ResourceType.StyleTemplateZip.getExtension().trim().substring(1).equals(objectType)
          ||  ResourceType.SubTemplateZip.getExtension().trim().substring(1).equals(objectType)
          ||  ResourceType.FolderZip.getExtension().trim().substring(1).equals(objectType)
          )
      {
        if(ResourceType.ReportZip.getExtension().trim().substring(1).equals(objectType))
        {
            // Two suffixes are built here. The catalog path gets the object's own suffix, which is
            // used for the existence check and the return value. reportName gets the zip
            // extension, which is what writeZipToCatalog receives.
            reportAbsolutePath += ".xdo";
            reportName         += ResourceType.ReportZip.getExtension().trim();
        }
        else if(ResourceType.DataModelZip.getExtension().trim().substring(1).equals(objectType))
        {
            reportAbsolutePath += ".xdm";
            reportName         += ResourceType.DataModelZip.getExtension().trim();        
        }
        else if(ResourceType.StyleTemplateZip.getExtension().trim().substring(1).equals(objectType))
        {
            reportAbsolutePath += ".xss";
            reportName         += ResourceType.StyleTemplateZip.getExtension().trim();
        }
        else if(ResourceType.SubTemplateZip.getExtension().trim().substring(1).equals(objectType))
        {
            reportAbsolutePath += ".xsb";
            reportName         += ResourceType.SubTemplateZip.getExtension().trim();
        }
        else 
        {
            reportAbsolutePath += ".xdr";
            reportName         += ResourceType.FolderZip.getExtension().trim();
        }
          
          // Refuse to overwrite an object that already exists in the catalog
          if ( GlobalContext.getCatalogService().exists(reportAbsolutePath, Exists.Object)) {
              Logger.log("PublicReportServiceImpl::executeUploadReport Failure: Due to Report with Path [" + reportAbsolutePath + "] already exist!", 5);
              throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: Due to Report with Path [" + reportAbsolutePath + "] already exist!" );
          }
      } else{
          throw new InvalidParametersException("PublicReportServiceImpl::executeUploadReport Failure: due to unsupported Report Object's type - [" + objectType + "]. Only support types - " + token);
      }

      String path = "object abs path: " + objectAbsolutePathURL + ", object type: " + objectType;
      // The content is scanned only after the path and type pass and no object exists at the
      // target, and before anything is written. A scan code type other than 1 rejects the upload.
      Message message = util.scan(objectZippedData, path);
      if (message != null && message.getCodeType() != 1) {
        Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
        Logger.log(this, path, 4);
        throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
      }

      
      if (Logger.isEnabled(1))
         Logger.log("Passed-in to CatalogServiceUtil writeZipToCatalog as reportName [" + reportName + "], folderAbsolutePath=[" + new_folderAbsolutePath, 1);
      
      ByteArrayInputStream bais = null;
      try
      {
         bais =  new ByteArrayInputStream(objectZippedData);
         // Write the zipped object into the target catalog folder
         CatalogServiceUtil.writeZipToCatalog(reportName, new_folderAbsolutePath, bais); 
         
      }catch (IOException ioe)
      {
        Logger.log("PublicReportServiceImpl::executeUploadReport Failure: for creating new report object with AbsolutePath[" + reportAbsolutePath + "] due to " + ioe.getStackTrace(), 5);
        throw new OperationFailedException("PublicReportServiceImpl::executeUploadReport Failure: Due to unable to create new Report Object as AbsolutePath [" + reportAbsolutePath + "] due to " + ioe );
      } finally
      {
        IOUtil.closeInputStream(bais);
      }
      // The value returned is the catalog path with the object suffix, not the folder that was
      // written to.
      return reportAbsolutePath;
    }
    //uploadReportObject
    
    //executeDeleteReport
    public boolean executeDeleteReport(String reportAbsolutePath, ServerSession sess) throws InvalidParametersException,
         OperationFailedException {
        
        if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
            throw new InvalidParametersException("PublicReportService::executeDeleteReport Failure: due to empty Report's Absolute Path");
        
        try
        {
            // The existence check is thrown inside the try but is not a ServerException, so it
            // reaches the caller unwrapped.
            boolean isExist = sess.exists(reportAbsolutePath);
            if(!isExist)
                throw new OperationFailedException("PublicReportService::executeDeleteReport Failure: Unable to delete Report [" + reportAbsolutePath + "] Due to report doesn't exisit!");            
            sess.deleteReport(reportAbsolutePath);            
        } catch (ServerException se) {
            Logger.log(se, 5);
            throw new OperationFailedException("PublicReportService::executeDeleteReport Failure: Unable to delete Report [" + reportAbsolutePath + "] Due to " + se, se.getCause() );
        }
        return true;
    }
    //executeDeleteReport
    
    //executeDeleteFolder
    public boolean executeDeleteFolder(String folderAbsolutePath, ServerSession sess) throws InvalidParametersException,
         OperationFailedException {
        
        if (folderAbsolutePath == null || folderAbsolutePath.equals(""))
            throw new InvalidParametersException("PublicReportService::executeDeleteFolder Failure: due to empty Folder's Absolute Path");
        
        // A leading slash is added so that "a/b" and "/a/b" name the same folder for exists and
        // delete.
        folderAbsolutePath = folderAbsolutePath.startsWith("/")?folderAbsolutePath:"/"+folderAbsolutePath;
        
        try
        {
            boolean isExist = sess.exists(folderAbsolutePath);
            if(!isExist)
                throw new OperationFailedException("PublicReportService::executeDeleteFolder Failure: Unable to delete Folder [" + folderAbsolutePath + "] Due to folder doesn't exisit!");            
            sess.deleteFolder(folderAbsolutePath);            
        } catch (ServerException se) {
            Logger.log(se, 5);
            throw new OperationFailedException("PublicReportService::executeDeleteFolder Failure: Unable to delete Folder [" + folderAbsolutePath + "] Due to " + se);
        }
        return true;
    }
    //executeDeleteFolder
    
    //executeDownloadReport
    public byte[] executeDownloadReport(String reportAbsolutePath, ServerSession sess) throws InvalidParametersException,
                                                                                            OperationFailedException 
    {
      if (reportAbsolutePath == null || reportAbsolutePath.equals(""))
          throw new InvalidParametersException("PublicReportService::executeDownloadReport Failure: due to empty Report's Absolute Path");

      // The path is converted before the catalog lookup. Only the emptiness check runs on the raw
      // input.
      reportAbsolutePath = util.convertReportAbsPath(reportAbsolutePath);
      
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      InputStream inStream = null;
      File zipFile = null;
      try {
          // Load.Entire pulls every part of the object so that the zip holds all of it.
          CatalogObject catObj = GlobalContext.getCatalogService().get(reportAbsolutePath, Load.Entire);
              
          if (catObj == null) {
              Logger.log("Report Object does not exist: " + reportAbsolutePath , 5);
              throw new OperationFailedException("PublicReportService::executeDownloadReport Failure: Unable to download Report for [" + reportAbsolutePath + "] Due to unable to find ReportObject");
          }
          zipFile = CatalogServiceUtil.createZip(catObj);
          inStream = new FileInputStream(zipFile);
          IOUtil.readWrite( inStream, out );
      }catch (FileNotFoundException e) {
          Logger.log(e, 5);
          throw new OperationFailedException("PublicReportService::executeDownloadReport Failure: Unable to download Report for [" + reportAbsolutePath + "] Due to ReportObject doesn't exist! " + e); 
      }catch (IOException ioe) {
          Logger.log(ioe, 5);        
          throw new OperationFailedException("PublicReportService::executeDownloadReport Failure: Unable to download Report for [" + reportAbsolutePath + "] Due to " + ioe); 
      }finally{
          IOUtil.closeInputStream(inStream);
          // The temp zip is released in every case, including after a read failure. zipFile stays
          // null when the lookup or createZip fails.
          if (zipFile != null) {
              TemporaryStorage.close(zipFile);
          }
      }
      
      // An empty zip result comes back as null, not as a zero-length array.
      return (out != null && out.size() != 0) ? out.toByteArray() : null ;
    }
    //executeDownloadReport
    
    //executeUploadReportDataChunk
    public String executeUploadReportDataChunk(String fileID, byte[] reportDataChunk, String reportRawDataChunk) throws AccessDeniedException,
                                                                                                                       OperationFailedException {
        File file = null;
        String fileName = null;
        String s_tempDir = TemporaryStorage.getTempDirectory();
        
        // The first call passes no fileID and gets a new temp file. Later calls pass back the
        // returned name and append to that same file.
        if(fileID != null && !fileID.equals("")) {
            if (!util.validateFileName(fileID)) {
                Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to invalid fileID [" + fileID + "]", 4);
                throw new OperationFailedException("PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to invalida fileID [" + fileID + "]");            
            }

            // Using existing file provided by fileId
            fileName = fileID;
            Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk countinuing uploading XML Report Data Chunk", 1);
            
            // A continuation must point at a temp file that already exists. A missing one is an
            // error and is never created here.
            File f = new File(s_tempDir + fileName);
            if(!f.exists()) {
                Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to upload destination file doesn't exist [" + s_tempDir + fileName + "]", 1);
                throw new OperationFailedException("PublicReportServiceImpl::executeUploadReportDataChunk Failed: due to upload destination file doesn't exist [" + s_tempDir + fileName + "]");                
            }
        }
        else {
            // Allocate a new temp file is no FileId is specified
            try {
                file = TemporaryStorage.getFile();
                fileName =  file.getName();
                Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk the first chunk of XML Report Data", 1);
            } catch (IOException ioe) {
                Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk Failed: " + ioe, 5);
                throw new OperationFailedException(ioe);
            }
        }
        
        String path = "object abs path: " + fileName;
        try {
          // The byte chunk is scanned before anything is written, and a scan failure leaves the
          // temp file unchanged.
          Message message = util.scan(reportDataChunk, path);
          if (message != null && message.getCodeType() != 1) {
            Logger.log(this, message.getCode() + ": " + message.getLogMessage(), 4);
            Logger.log(this, path, 4);
            throw new OperationFailedException(message.getCode() + ": " + message.getMessage());
          }
        } catch (OperationFailedException e) {
          Logger.log(this, e.getMessage(), 4);
          throw new OperationFailedException(e.getMessage());
        }
        
        if (Logger.isEnabled(1))
           Logger.log("Passed-in to zip reportDataChunk", 1);
        
        // Writing file fileName
        FileOutputStream fout = null;
        try {
            // The file is opened in append mode, so chunks are joined in call order. Repeating a
            // call appends the data twice.
            fout = new FileOutputStream(s_tempDir + fileName, true);
            
            if (fout != null) {
                // Append the chunk to the temp file
                if (reportRawDataChunk != null && !reportRawDataChunk.equals("")) {
                    fout.write(reportRawDataChunk.getBytes("UTF-8"));
                } else if (reportDataChunk != null && reportDataChunk.length > 0) {
                    fout.write(reportDataChunk);
                }
                fout.flush();
                fout.close();
            }
        } catch (IOException ioe) {
            Logger.log("PublicReportServiceImpl::executeUploadReportDataChunk Failed: " + ioe , 5);
            throw new OperationFailedException(ioe);
        } finally{
            IOUtil.closeOutputStream(fout);
        }

        // The caller must send this name back as fileID on the next chunk.
        return fileName;
    }
    //executeUploadReportDataChunk

    //executeDownloadReportDataChunk
    public ReportDataChunk executeDownloadReportDataChunk(String fileID, int beginIdx, int size) throws AccessDeniedException,
                                                                                                        OperationFailedException 
    {        
      //Security Check for FileID
      if (!util.validateFileName(fileID)) {
          Logger.log("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalid fileID [" + fileID + "]", 4);
          throw new OperationFailedException("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalida fileID [" + fileID + "]");            
      }

      // Negative values are rejected here, before any file is opened, and are never passed to skip
      // or used as an array length.
      if (beginIdx < 0 || size < 0) {
          Logger.log("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalid beginIdx [" + beginIdx + "] or size [" + size + "]", 4);
          throw new OperationFailedException("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to invalid beginIdx [" + beginIdx + "] or size [" + size + "]");
      }

      String s_tempDir = TemporaryStorage.getTempDirectory();
      ReportDataChunk dataChunk = new ReportDataChunk();
      dataChunk.setReportDataFileID(fileID);
      FileInputStream fin = null;
      try {
          fin = new FileInputStream(s_tempDir + fileID);          
          
          if ( fin.available() == 0) {
          //we are 'done' reading or zip file size is empty.
              dataChunk.setReportDataChunk(null);
              dataChunk.setReportDataOffset(-1L);
              return dataChunk;
          } 
           // The empty check above runs before this skip, so it only catches an empty file. With a
           // 2500-byte file and size 1000, calls at 0, 1000 and 2000 return 1000, 1000 and 500
           // bytes. The offsets returned are 1000, 2000 and -1.
           fin.skip(beginIdx);
          // The buffer is capped at the bytes left after the skip, so the last chunk is shorter
          // than size. A file that is an exact multiple of size ends with a zero-length read,
          // which also counts as short.
          byte[] fbuffer = new byte[((fin.available()<size)? fin.available():size)];
          int count = fin.read(fbuffer);
          
          dataChunk.setReportDataChunk(fbuffer);
          fin.close();
          
          // A next offset of -1 tells the caller to stop. Any other value is the beginIdx to send
          // on the next call.
          if (count == -1) {
              dataChunk.setReportDataOffset(-1L);
          } else if (count < size) {
              dataChunk.setReportDataOffset(-1L);
              
              // Release temp fileID if there is no more data to download
              if (fileID != null && !fileID.equals("")) {
                  TemporaryStorage.close(fileID);  
              }
          } else {
              // This offset is only reached when a full chunk of exactly size bytes was read.
              dataChunk.setReportDataOffset(beginIdx + size);
          }
          
          return dataChunk;
      } catch (FileNotFoundException fne) {
          fne.printStackTrace();
          throw new OperationFailedException("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to File [" + fileID + "] Not Found - " , fne  );
      } catch (IOException ioe) {
          ioe.printStackTrace();
          throw new OperationFailedException("PublicReportServiceImpl::executeDownloadReportDataChunk Failed: due to ", ioe);
      } 
      finally {
          IOUtil.closeInputStream(fin);
      }
    }
    //executeDownloadReportDataChunk

}
