package oracle.xdo.webservice.v2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import oracle.xdo.common.log.Logger;
import oracle.xdo.server.Report;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.ResourceTypes;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.resources.scan.ScanRuntimeException;
import oracle.xdo.servlet.ui.InvalidCharacterException;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSUtil;

/*!
 * This file holds a portion of the public report service implementation. It covers
 * creating, reading, updating, copying and renaming catalog objects, and handling
 * their XLIFF translations.
 */
public class PublicReportServiceImpl     
{
    /**
     * The same WSUtil instance serves folder-name validation and stream-to-byte conversion for
     * every call on this service object.
     */
    private WSUtil util = new WSUtil();
    
    /**
     * Create an Empty XML Publisher Object: currently supports
     * Report
     * data Model
     * Style Template
     * SubTemplate
     * Folder
     * @param folderAbsolutePathURL  folder's absolute path
     * @param objectName object 's  name to be created 
     * @param objectType extension name of an object
     * @param objectDescription object's description 
     * @param objectData byte arrays for an object following supported specific format, could be null
     * 
     * @return the created object's Absolute path
     */
    public String executeCreateObject(String folderAbsolutePathURL, String objectName, String objectType, String objectDescription, byte[] objectData)  throws InvalidParametersException, OperationFailedException {
        
         if (objectType == null || objectType.equals("")) {  
            
             Logger.log("PublicReportService::executeCreateObject Failure: due to empty Object Type", 4);
    
             throw new InvalidParametersException("PublicReportService::executeCreateObject Failure: due to empty Object Type" );
         
         } else {
             
            // check each folder's name is only up to 50 chars  
            String new_folderAbsolutePath = "";
            // Each "/"-separated segment is trimmed, checked and re-joined, so the folder path is
            // rebuilt rather than used as given. Empty segments are dropped. For example, "
            // //~user/Sales//Q1 " becomes "/~user/Sales/Q1". A null folder path fails here with a
            // NullPointerException, before any validation message is produced.
            String folderNms[] = folderAbsolutePathURL.split("/");
            String newFolderNm = null;
            for (int i=0; i < folderNms.length; i++) {
                // The 50-character limit applies to the trimmed segment, including any leading
                // "~", and is checked before the special-character test. The exception text ends
                // without a closing bracket.
                if (folderNms[i].trim().length() > 50) {
                    throw new InvalidParametersException("PublicReportService::executeCreateObject Failure: due to "+
                    "Folder Name exceeds maximum length of 50 chars for folder ["+folderNms[i]);
                } else if (!folderNms[i].trim().equals("")) {
                    // A leading "~" is allowed only on the first non-empty segment. It is removed
                    // only for the name check; the rebuilt path keeps it. A "~" on any later
                    // segment goes to validateReportName unchanged.
                    if (new_folderAbsolutePath.equals("") && folderNms[i].startsWith("~")) {
                        Logger.log("The first Folder Name = "+folderNms[i], 1);
                        newFolderNm = folderNms[i].substring(1);
                    } else {
                        newFolderNm = folderNms[i];
                    }
                    if (!util.validateReportName(newFolderNm.trim())) {
                        throw new InvalidParametersException("PublicReportService::executeCreateObject Failure: due to "+
                        "Folder Name contains special characters for folder ["+folderNms[i]);
                    }
                    new_folderAbsolutePath += "/"+folderNms[i].trim(); 
                }
            }

            folderAbsolutePathURL = new_folderAbsolutePath;

            // If every segment was empty, the rebuilt folder path is "", and the object path
            // becomes "/" + objectName.
            String objectAbsolutePath = null;
            if (folderAbsolutePathURL != null && folderAbsolutePathURL.endsWith("/")) {
                objectAbsolutePath =  folderAbsolutePathURL + objectName;
            } else {
                objectAbsolutePath =  folderAbsolutePathURL + "/" + objectName;
            }
            if (objectAbsolutePath == null || objectAbsolutePath.equals(""))  {
                throw new InvalidParametersException("PublicReportService::executeCreateObject Failure: due to empty Object's Absolute Path" );
            }
                
            BipObjectFactory factory = BipObjectFactory.getInstance();
            CatalogObject catObj = null;
            
            // The stream stays null when objectData is null or empty, so the object is created
            // without content. Only the report and data model branches attach it. Style and sub
            // templates ignore objectData.
            ByteArrayInputStream objectStream = null;
            if (objectData != null && objectData.length > 0)
                objectStream = new ByteArrayInputStream(objectData);
            // objectType is matched against the registered extension for each resource code,
            // trimmed and with its first character removed. Callers must therefore pass the
            // extension without that leading character. An unmatched type throws below, and
            // nothing is created.
            if (objectType.equals(ResourceTypes.getExtension((short) 2).trim().substring(1))) {
                    // The returned path includes the extension appended in each branch. A folder
                    // gets no extension, so its returned path is the bare rebuilt path plus
                    // objectName.
                    objectAbsolutePath +=".xdo";
                    catObj = factory.createReport(objectAbsolutePath);
                    ((oracle.xdo.servlet.resources.catalog.Report)catObj).setInputStream(objectStream);
            } else if (objectType.equals(ResourceTypes.getExtension((short) 7).trim().substring(1))) {
                    objectAbsolutePath += ".xdm";
                    catObj = factory.createDataModel(objectAbsolutePath);
                    ((DataModel)catObj).setInputStream(objectStream);
            } else if (objectType.equals(ResourceTypes.getExtension((short) 50).trim().substring(1))) {
                    objectAbsolutePath +=".xss";
                    catObj = factory.createStyleTemplate(objectAbsolutePath);
            } else if (objectType.equals(ResourceTypes.getExtension((short) 51).trim().substring(1))) {
                    objectAbsolutePath +=".xsb";
                    catObj = factory.createSubTemplate(objectAbsolutePath);
            }  else if (objectType.equals(ResourceTypes.getExtension((short) 1).trim().substring(1))) {
                    catObj = factory.createFolder(objectAbsolutePath);
            } 
            else {
                Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to unsupported Report Object\'s type - ["+objectType+"]", 4);
                throw new InvalidParametersException("PublicReportServiceImpl::executeCreateObject Failure: due to unsupported Report Object\'s type - ["+objectType+"]");
            }

            if (catObj == null) {
                Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to unable to create CatalogObject"  ,4);
                throw new OperationFailedException("PublicReportServiceImpl::executeCreateObject Failure: due to unable to create CatalogObject");
            } 
            
            // An empty or null description leaves the catalog's default value untouched.
            if (catObj != null && objectDescription != null && !objectDescription.equals("")) {
                catObj.setDescription(objectDescription);
            }
           
           
            // The four listed failures are all rethrown as OperationFailedException carrying only
            // the message text. Any other runtime exception from create propagates unchanged.
            try {
                GlobalContext.getCatalogService().create(catObj);
            } catch (SecurityException e) {
                 Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage()  ,4);
                throw new OperationFailedException("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage());
            } catch (InvalidCharacterException e) {
                  Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage()  ,4);
                throw new OperationFailedException("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage());
            } catch (ScanRuntimeException e) {
                  Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage()  ,4);
                throw new OperationFailedException("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage());
            } catch (IOException e) {
                  Logger.log("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage()  ,4);
                throw new OperationFailedException("PublicReportServiceImpl::executeCreateObject Failure: due to "+e.getLocalizedMessage());
            } finally {
            // The stream is closed whether create succeeds or fails, so create must have consumed
            // the data before it returns.
            IOUtil.closeInputStream(objectStream);    
            }
            return objectAbsolutePath;
        }
    }
    /**
     * Generate report's Catalog info 
     * @param objectAbsolutePath  object's absolute path
     * @return CatalogObjectInfo info  object's Catalog information 
     */
    public CatalogObjectInfo generateObjectInfo(String objectAbsolutePath) throws OperationFailedException {
        CatalogObject catObj = null;
         try {
             catObj = GlobalContext.getCatalogService().get(objectAbsolutePath,Load.Basic,Load.Translation);
         } catch (IOException ioe) {             
             Logger.log("PublicReportService::generateObjectInfo Failure: due to "+ioe.getLocalizedMessage(), 4);
             throw new OperationFailedException("PublicReportService::generateObjectInfo Failure: due to "+ioe.getLocalizedMessage());
         }
         
         CatalogObjectInfo objInfo = null;
         // Returns null when the catalog finds no object at the path.
         if (catObj != null) {
             objInfo  = new CatalogObjectInfo();
            
             objInfo.setObjectAbsolutePath(catObj.getAbsolutePath());
             objInfo.setObjectName(catObj.getFilename());
             objInfo.setDescription(catObj.getDescription());
                 
             String[] locales = null;
             // availableLocales is set only when at least one translation exists; otherwise it is
             // left at whatever CatalogObjectInfo holds by default.
             if (catObj.getTranslations() != null && !catObj.getTranslations().isEmpty() ) {
                 locales = new String[catObj.getTranslations().size()];
                 for (int i = 0; i < catObj.getTranslations().size(); i++) {
                 // A missing translation or locale yields "" rather than being skipped, so each
                 // array index matches the translation list index. getDisplayName() renders the
                 // name in the JVM's default locale, not the requested one.
                 locales[i] = (catObj.getTranslations().get(i) != null && ((Xliff)catObj.getTranslations().get(i)).getLocale() != null) ? ((Xliff)catObj.getTranslations().get(i)).getLocale().getDisplayName() : "";
             }
             objInfo.setAvailableLocales(locales);
             }
             
             catObj.getAccessPermission(); 
             objInfo.setDisplayName(catObj.getDisplayName());
             
             objInfo.setObjectType((catObj.getResourceType() != null) ? catObj.getResourceType().name() : null);
            
             objInfo.setObjectSubType((catObj.getResourceSubType() != null) ? catObj.getResourceSubType().name() : null);
             objInfo.setCreationDate(catObj.getCreationDate());
             objInfo.setLastModifiedDate(catObj.getLastModifiedDate());
             objInfo.setOwner(catObj.getOwner());
             
         }
         return objInfo;
    }
    
    /**
     * Generate an XML Publisher Object  
     * @param objectAbsolutePath  object's absolute path
     * @return byte[]  object Data 
     */
    public byte[] generateObject(String objectAbsolutePath) throws OperationFailedException{
        CatalogObject catObj = null;
        try {
            catObj = GlobalContext.getCatalogService().get(objectAbsolutePath,Load.Basic);
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::generateObject Failure: due to "+ioe.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::generateObject Failure: due to "+ioe.getLocalizedMessage());
        }
        ResourceType type    = catObj.getResourceType();
        ResourceType subType = catObj.getResourceSubType();
        InputStream is = null;
        // Only Report and DataModel items under ReportItem produce bytes. Every other type returns
        // null without an error.
        if (type == ResourceType.ReportItem && subType == ResourceType.Report) {
            is = ((oracle.xdo.servlet.resources.catalog.Report)catObj).getInputStream();
        } else if (type == ResourceType.ReportItem && subType == ResourceType.DataModel) {
            is = ((DataModel)catObj).getInputStream();
        } 
        byte[] retBytes = null;
        try {
            // A read failure is logged and null is returned instead of throwing. This differs from
            // a load failure above, which throws OperationFailedException.
            if (is != null)
                retBytes = util.inputStreamToBytes(is);    
            } catch (IOException ioe) {
                ioe.printStackTrace();           
                Logger.log("PublicReportService::generateObject Failure: due to "+ioe, 4);
            } finally {
                IOUtil.closeInputStream(is);
        }
        return retBytes;
    }
    
    /**
     * Copy an XML Publisher object 
     * @param srcObjectAbsolutePath  source object absolute path
     * @param destFolderAbsolutePath  destination folder absolute path
     * @param newName  
     * @return boolean  operation status
     */
    public boolean copyObject(String srcObjectAbsolutePath,String destFolderAbsolutePath,String newName) throws OperationFailedException {
        CatalogObject catObj = null; 
        try {
            // The source is loaded first so that a missing object returns false, logged at a
            // different level, instead of raising an exception. The copy itself is then done by
            // path, not with the loaded object.
            catObj = GlobalContext.getCatalogService().get(srcObjectAbsolutePath, Load.Basic);
            if (catObj == null) {               
                Logger.log("PublicReportService::copyObject Failure: due to "+"unable to load object ["+srcObjectAbsolutePath+"]", 5);
                return false;
            }  
            GlobalContext.getCatalogService().copy(srcObjectAbsolutePath,destFolderAbsolutePath,newName);
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::copyObject Failure: due to "+ioe.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::copyObject Failure: due to "+ioe.getLocalizedMessage());
        } catch (SecurityException se) {
            Logger.log("PublicReportService::copyObject Failure: due to "+se.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::copyObject Failure: due to "+se.getLocalizedMessage());
        } catch (InvalidCharacterException ie) {
            Logger.log("PublicReportService::copyObject Failure: due to "+ie.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::copyObject Failure: due to "+ie.getLocalizedMessage());
        } 
        return true;
    }
    
    /**
     * Rename an XML Publisher object 
     * @param objectAbsolutePath  object absolute path
     * @param newName new name
     * @return boolean  operation status
     */
    public boolean renameObject(String objectAbsolutePath,String newName)  throws OperationFailedException{
        CatalogObject catObj = null; 
        try {
            // A missing object returns false rather than throwing. The rename is applied to the
            // loaded object, not to the path.
            catObj = GlobalContext.getCatalogService().get(objectAbsolutePath, Load.Basic);
            if (catObj == null) {               
                Logger.log("PublicReportService::renameObject Failure: due to "+"unable to load object ["+objectAbsolutePath+"]", 5);
                return false;
            }  
            GlobalContext.getCatalogService().rename(catObj, newName);
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::renameObject Failure: due to "+ioe.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::renameObject Failure: due to "+ioe.getLocalizedMessage());
        } catch (SecurityException se) {
            Logger.log("PublicReportService::renameObject Failure: due to "+se.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::renameObject Failure: due to "+se.getLocalizedMessage());
        } catch (InvalidCharacterException ie) {
            Logger.log("PublicReportService::renameObject Failure: due to "+ie.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::renameObject Failure: due to "+ie.getLocalizedMessage());
        } 
        return true;
    }
    
    /**
     * Update an XML Publisher object 
     * @param objectAbsolutePath  object absolute path
     * @param objectData new object's data
     * @return boolean  operation status
     */
    public boolean updateObject(String objectAbsolutePath,byte[] objectData)  throws OperationFailedException {
        // Null or empty data returns false before the catalog is touched, so an update can never
        // blank an object's content.
        if (objectData == null || objectData.length == 0) {
            return false;
        } 
        
        CatalogObject catObj = null; 
        try {
            catObj = GlobalContext.getCatalogService().get(objectAbsolutePath, Load.Basic);
            if (catObj == null) {               
                Logger.log("PublicReportService::updateObject Failure: due to "+"unable to load object ["+objectAbsolutePath+"]", 5);
                return false;
            }  
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::generateObject Failure: due to "+ioe.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::generateObject Failure: due to "+ioe.getLocalizedMessage());
        }
        ByteArrayInputStream bis=null;
        ResourceType type    = catObj.getResourceType();
        ResourceType subType = catObj.getResourceSubType();
        // The new data is attached to the loaded object, and that same object is then sent as the
        // body of the update request. Types other than Report and DataModel are rejected with an
        // exception rather than with false.
        if (type == ResourceType.ReportItem && subType == ResourceType.Report) {
            bis = new ByteArrayInputStream(objectData);
            ((oracle.xdo.servlet.resources.catalog.Report)catObj).setInputStream(bis);
        } else if (type == ResourceType.ReportItem && subType == ResourceType.DataModel) {
             bis = new ByteArrayInputStream(objectData);
             ((DataModel)catObj).setInputStream(bis);
       } 
      
        else {
            throw new OperationFailedException("PublicReportService::updateObject Failure: Only updating top-level Report Definition and DataModel Definition implemented");    
        }
       
        UpdateRequest request = BipObjectFactory.getInstance().createUpdateObject();
        request.setUpdate(Update.UpdateObject);
        request.setBipObjects(catObj);
        try {
            GlobalContext.getCatalogService().update(catObj, request);
        } catch (IOException ioe) {
            Logger.log("PublicReportService::updateObject Failure: due to "+ioe.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::updateObject Failure: due to "+ioe.getLocalizedMessage());
        } catch (SecurityException se) {
            Logger.log("PublicReportService::updateObject Failure: due to "+se.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::updateObject Failure: due to "+se.getLocalizedMessage());
        } catch (InvalidCharacterException ie) {
            Logger.log("PublicReportService::updateObject Failure: due to "+ie.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::updateObject Failure: due to "+ie.getLocalizedMessage());
        } finally {
            // The stream is closed after update returns or fails, so update must have read the
            // data by then.
            IOUtil.closeInputStream(bis);
    }
    return true;
}

    
    /**
     * Upload an XLIFF translation object 
     * @param objectAbsolutePath  object absolute path
     * @param xliffData xliff data
     * @param locale xliff language
     * @return boolean  operation status
     */
    public boolean uploadXLIFF(String objectAbsolutePath, byte[] xliffData, String locale)  throws OperationFailedException{
        Locale loc = null;
        // A null or empty locale returns false. A locale that toLocale cannot parse throws
        // instead, so callers can tell a skipped upload from a bad one.
        if (locale == null || locale.equals("")) {
            return false;
        } else {
          loc = ResourceServiceUtil.toLocale(locale);
          if (loc == null)  {
              Logger.log("PublicReportService::uploadXLIFF Failure: due to invalid locale ["+locale+"]", 4);
            throw new OperationFailedException("PublicReportService::uploadXLIFF Failure: due to invalid locale ["+locale+"]");
          }
        }
        CatalogObject catObj = null;
        ByteArrayInputStream bis = null;     
        
        try {
            catObj = GlobalContext.getCatalogService().get(objectAbsolutePath,Load.Translation);
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::uploadXLIFF Failure: due to "+ioe.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::uploadXLIFF Failure: due to "+ioe.getLocalizedMessage());
        }
        try {
            // xliffData must be non-null; the ByteArrayInputStream constructor would otherwise
            // throw a NullPointerException.
            bis = new ByteArrayInputStream(xliffData);
            // When a translation for the locale already exists, its stream is replaced on the
            // loaded object. The Update.Add request is built and sent only in the new-translation
            // branch.
            if (catObj.getTranslation(loc) != null) {
                catObj.getTranslation(loc).setInputStream(bis);
            } else {
                Xliff new_xliff = null; 
                if (catObj != null) {
                    new_xliff = BipObjectFactory.getInstance().createXliff();
                    new_xliff.setLocale(loc);
                    new_xliff.setInputStream(bis);
                }
                if (new_xliff != null) {
                    // The new XLIFF is added to the loaded translation list and also sent as the
                    // request's object, so both carry the same stream.
                    List<Xliff> xliff    = catObj.getTranslations();
                    xliff.add(new_xliff);
                }
                UpdateRequest request = BipObjectFactory.getInstance().createUpdateObject();
                request.setUpdate(Update.Add);
                request.setBipObjects(new_xliff);
                GlobalContext.getCatalogService().update(catObj, request);  
            }
        } catch (IOException ioe) {
            Logger.log("PublicReportService::updateXLIFF Failure due to "+ioe.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::updateXLIFF Failure due to "+ioe.getLocalizedMessage());    
        } finally {
            // bis is closed on every path, so catalog update must finish reading the XLIFF before
            // it returns.
            IOUtil.closeInputStream(bis);
        }
        return true;
    }
    
    /**
     * Download an XLIFF translation object
     * @param objectAbsolutePath  object absolute path
     * @param locale xliff language
     * @return byte[]  the XLIFF data
     */
    public byte[] downloadXLIFF(String objectAbsolutePath, String locale) throws OperationFailedException {
        Locale loc = null;
        // A null or empty locale returns null, the same result as a missing object. An unparseable
        // locale throws.
        if (locale == null || locale.equals("")) {
            return null;
        } else {
          loc = ResourceServiceUtil.toLocale(locale);
           if (loc == null)  {
              Logger.log("PublicReportService::downloadXLIFF Failure: due to invalid locale ["+locale+"]", 4);
            throw new OperationFailedException("PublicReportService::downloadXLIFF Failure: due to invalid locale ["+locale+"]");
          }
        }
        CatalogObject catObj  = null;
        try {
            catObj = GlobalContext.getCatalogService().get(objectAbsolutePath,Load.Translation);
        } catch (IOException ioe) {             
            Logger.log("PublicReportService::downloadXLIFF Failure: due to "+ioe.getLocalizedMessage(), 4);
            throw new OperationFailedException("PublicReportService::downloadXLIFF Failure: due to "+ioe.getLocalizedMessage());
        }
        byte[] bytes  = null;
        // Returns null when no object exists at the path. The translation for the locale is read
        // from the Load.Translation data fetched above.
        if (catObj != null ) {
            Xliff xliff = catObj.getTranslation(loc);
            InputStream is = xliff.getInputStream();
            try {
                bytes = util.inputStreamToBytes(is);
            } catch (IOException ioe) {
                Logger.log("PublicReportService::downloadXLIFF Failure: due to "+ioe.getLocalizedMessage(), 4);
                throw new OperationFailedException("PublicReportService::downloadXLIFF Failure: due to "+ioe.getLocalizedMessage());
            }  finally {
                IOUtil.closeInputStream(is);
            }
        }
        return bytes;
    }
        
}
