/*
 * Exposes catalog operations in pairs that differ only in how the caller is identified: listing
 * folders, checking existence, creating folders and objects, uploading, downloading, reading info
 * and data, copying, renaming, updating, deleting, and transferring XLIFF translation files. Each
 * credential form opens a ServerSession with initSession, runs one PublicReportServiceImpl call
 * inside try, and clears the session in finally. Each InSession form instead checks a
 * caller-supplied token with validateSession and never clears that session, leaving its lifetime
 * to whoever holds the token. Every method logs its entry at STATEMENT level before anything else.
 * Some delegate calls take the session as an argument, while others receive only paths and data;
 * for those, the session step comes before the work but the session object is not handed to it.
 */
package oracle.xdo.webservice.v2;

import oracle.xdo.common.log.Logger;
import oracle.xdo.server.ServerSession;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSUtil;

public class CatalogService
{
  /**
   * Assigned once in the constructor and never reassigned, so every operation on this service
   * object opens, validates and clears sessions through the same implementation instance.
   */
  private PublicReportServiceImpl impl=null;
  private WSUtil util=null;
  public CatalogService()
  {
    util = new WSUtil();
    impl = new PublicReportServiceImpl();
  }
  
  /**
   * Lists a folder's contents for a caller named by user ID and password. The session is opened
   * before the try, so if initSession throws there is nothing to clear and the exception passes
   * straight out. Once the session is open, the finally block clears it whether
   * generateListOfItems returns or throws. Example: if the listing fails with
   * OperationFailedException, clearSession still runs, the exception then reaches the caller, and
   * contents is never returned.
   */
  public CatalogContents getFolderContents(String folderAbsolutePath,
                                                    String userID,
                                                    String password ) throws AccessDeniedException, OperationFailedException, InvalidParametersException
  {
    Logger.log("CatalogService::getFolderContents Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess=impl.initSession(userID,password);
    
    // Declared outside the try so it can be returned after the finally block; Java's
    // definite-assignment rule holds because any path that skips the assignment leaves by an
    // exception.
    CatalogContents contents;
    try
    {
      contents=impl.generateListOfItems(sess,folderAbsolutePath);
    }
    finally
    {
      // Runs on both the normal and the exceptional path; without it, the session opened above
      // would not be cleared when the listing throws.
      impl.clearSession(sess);
    }
    
    return contents;
    
  }
  
  /**
   * Token-based listing: the session comes from validateSession and is passed to
   * generateListOfItems. Nothing here clears it, because the token holder owns that session and
   * may use it for later calls.
   */
  public CatalogContents getFolderContentsInSession(String folderAbsolutePath,
                                                    String bipSessionToken) throws   AccessDeniedException, OperationFailedException, InvalidParametersException
  {
    Logger.log("CatalogService::getFolderContentsInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession( bipSessionToken );
    
    CatalogContents contents=impl.generateListOfItems(sess,folderAbsolutePath);               
    
    return contents;
  }
  
  /**
   * Answers through the ServerSession's own exists method rather than through impl, then clears
   * the session in finally. Only AccessDeniedException is declared, so by Java's checked-exception
   * rules no other checked exception can come from initSession, exists or clearSession here.
   */
  public boolean objectExist(String reportObjectAbsolutePath,
                                      String userID,
                                      String password ) throws AccessDeniedException
  {
    Logger.log("CatalogService::objectExist Service BEGIN", Logger.STATEMENT);
    // The null initial value is replaced by initSession before any use.
    ServerSession sess=null ;
    boolean bStatus;
    
    sess=impl.initSession(userID,password);
    
    try
    {
      bStatus=sess.exists(reportObjectAbsolutePath);
    }
    finally
    {
      impl.clearSession(sess);
    }
    
    
    return(bStatus);
  }
  
  /**
   * Token form of the existence check: exists is called directly on the validated session, and the
   * session stays open for its owner.
   */
  public boolean objectExistInSession(String reportObjectAbsolutePath,
                                                 String bipSessionToken) throws AccessDeniedException
  {
    Logger.log("CatalogService::objectExistInSession Service BEGIN", Logger.STATEMENT);
    ServerSession sess=null;
    boolean bStatus;
    
    sess = impl.validateSession( bipSessionToken );
    
    bStatus=sess.exists(reportObjectAbsolutePath);
    
    return(bStatus);
  }
  
  /**
   * Creates a folder with the caller's credentials and returns the path string produced by
   * executeCreateReportFolder. The session is passed in and then cleared in finally, even if the
   * creation fails.
   */
  public String createFolder(String folderAbsolutePath,
                                      String userID,
                                      String password ) throws AccessDeniedException,   InvalidParametersException,OperationFailedException
  {
    Logger.log("CatalogService::createFolder Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess=impl.initSession(userID,password);
    
    String folderPath;
    try
    {
      folderPath= impl.executeCreateReportFolder(folderAbsolutePath,sess);
    }
    finally
    {
      impl.clearSession(sess);
    }
    
    return(folderPath);
    
  }
  
  /**
   * Same folder creation, run against the session found by token; that session is not cleared
   * afterwards.
   */
  public String createFolderInSession(String folderAbsolutePath,
                                      String bipSessionToken) throws AccessDeniedException,   InvalidParametersException,OperationFailedException
  {
    Logger.log("CatalogService::createFolderInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess = impl.validateSession( bipSessionToken );
    
    String folderPath= impl.executeCreateReportFolder(folderAbsolutePath,sess);
    
    return(folderPath);
    
  }
  
  /**
   * Creates an object in a folder from raw bytes plus a name, type and description.
   * executeCreateObject receives no session, so the session opened here only brackets the call: it
   * exists before the creation and is cleared after it, whether the creation succeeds or fails.
   */
  public String createObject(String folderAbsolutePathURL,
                                      String objectName,
                                      String objectType,
                                      String objectDescription,
                                      byte[] objectData,
                                      String userID,
                                      String password ) throws AccessDeniedException,   InvalidParametersException,OperationFailedException
  {
    Logger.log("CatalogService::createObject Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess=impl.initSession(userID,password);
     
    String objectPath;
    try
    {
      objectPath= impl.executeCreateObject(folderAbsolutePathURL, objectName, objectType, objectDescription, objectData);
    }
    finally
    {
      impl.clearSession(sess);
    }
    
    return objectPath;
    
  }
  
  /**
   * The result of validateSession is discarded here. The call only has to complete before
   * executeCreateObject runs, and any exception it raises stops the creation.
   */
  public String createObjectInSession(String folderAbsolutePathURL,
                                      String objectName,
                                      String objectType,
                                      String objectDescription,
                                      byte[] objectData,
                                      String bipSessionToken) throws   AccessDeniedException,   InvalidParametersException,OperationFailedException
  {
    Logger.log("CatalogService::createObjectInSession Service BEGIN", Logger.STATEMENT);
    
    impl.validateSession( bipSessionToken );
     
    String objectPath= impl.executeCreateObject(folderAbsolutePathURL, objectName, objectType, objectDescription, objectData);
    
    return objectPath;
    
  }
  
  /**
   * Uploads zipped object data of the given type to a path, passing the session to
   * uploadReportObject and returning the absolute path it reports. The session is cleared in
   * finally.
   */
  public String uploadObject(String reportObjectAbsolutePathURL,
                                          String objectType,
                                           byte[] objectZippedData,
                                            String userID,
                                            String password) throws AccessDeniedException, InvalidParametersException,OperationFailedException
  {
    Logger.log("CatalogService::uploadObject Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess=impl.initSession(userID,password);
    
      
    String objectAbsPath;
    try
    {
      objectAbsPath= impl.uploadReportObject(reportObjectAbsolutePathURL,objectType, objectZippedData, sess);
    }
    finally
    {
      impl.clearSession(sess);
    }
    
    return(objectAbsPath);
    
  }
  
  /**
   * Token form of the upload: the validated session is passed to uploadReportObject and left open
   * afterwards.
   */
  public String uploadObjectInSession(String reportObjectAbsolutePathURL,
                                       String objectType,
                                        byte[] objectZippedData,
                                         String bipSessionToken) throws   AccessDeniedException,  InvalidParametersException,OperationFailedException
  {
    Logger.log("CatalogService::uploadObjectInSession Service BEGIN", Logger.STATEMENT);
    
    ServerSession sess=impl.validateSession( bipSessionToken );
    
    
    String objectAbsPath= impl.uploadReportObject(reportObjectAbsolutePathURL,objectType, objectZippedData, sess);
    
    return(objectAbsPath);
    
  }
  
  /**
   * Downloads a report's bytes through executeDownloadReport using the new session. If the
   * download throws, clearSession still runs and no bytes are returned.
   */
  public byte[] downloadObject(String reportAbsolutePath,
                                            String userID,
                                            String password  ) throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
  {
    Logger.log("CatalogService::downloadObject Service BEGIN", Logger.STATEMENT);
    
    byte[] bytes ;
    
    ServerSession sess=impl.initSession(userID,password);
    
    
    try
    {
      bytes= impl.executeDownloadReport(reportAbsolutePath, sess);
    }
    finally
    {
      impl.clearSession(sess);
    }
    
    return bytes;
    
  }
  
  /**
   * Token form of the download: the session from validateSession feeds executeDownloadReport and
   * is not cleared.
   */
  public byte[] downloadObjectInSession(String reportAbsolutePath,
                                               String bipSessionToken) throws  AccessDeniedException,    InvalidParametersException,  OperationFailedException
  {
    Logger.log("CatalogService::downloadObjectInSession Service BEGIN", Logger.STATEMENT);
    
    byte[] bytes ;
    
    ServerSession sess=impl.validateSession( bipSessionToken );
    
    
    bytes= impl.executeDownloadReport(reportAbsolutePath, sess);
    
    return bytes;
    
  }
  
  /**
   * Returns catalog metadata for a path. generateObjectInfo is given only the path, so the session
   * opened here brackets the lookup and is cleared in finally.
   */
  public CatalogObjectInfo getObjectInfo(String objectAbsolutePath,
                                         String userID,
                                         String password) throws AccessDeniedException,    InvalidParametersException,OperationFailedException
  {
    Logger.log("CatalogService::getObjectInfo Service BEGIN", Logger.STATEMENT);
    
    CatalogObjectInfo obj;
      
    ServerSession sess=impl.initSession(userID,password);
    
    try
    {
      obj = impl.generateObjectInfo(objectAbsolutePath);
    }
    finally
    {
      impl.clearSession(sess);
    }
    
    return obj;
  }
  
  /**
   * Token form: validateSession must succeed before generateObjectInfo runs, and the session it
   * returns is not kept.
   */
  public CatalogObjectInfo getObjectInfoInSession(String objectAbsolutePath,
                                         String bipSessionToken) throws AccessDeniedException,    InvalidParametersException,OperationFailedException
  {
    Logger.log("CatalogService::getObjectInfoInSession Service BEGIN", Logger.STATEMENT);
    
    CatalogObjectInfo obj;
      
    impl.validateSession( bipSessionToken );
    
    obj = impl.generateObjectInfo(objectAbsolutePath);
    
    
    return obj;
  }
  
  /**
   * Returns an object's data as bytes from generateObject, which takes only the path. The
   * credential session is opened first and cleared in finally.
   */
  public byte[] getObject(String objectAbsolutePath,
                          String userID,
                          String password) throws AccessDeniedException,InvalidParametersException,  OperationFailedException
  {
    Logger.log("CatalogService::getObject Service BEGIN", Logger.STATEMENT);
    
    
    byte[] bytes;
    
    ServerSession sess = impl.initSession( userID, password );    
    
    try
    {
      bytes = impl.generateObject(objectAbsolutePath);
    }
    finally
    {
      impl.clearSession(sess);
    }
    
    return bytes;
  }
  
  /**
   * Token form of getObject: validation runs first and its result is discarded.
   */
  public byte[] getObjectInSession(String objectAbsolutePath,
                                   String bipSessionToken) throws AccessDeniedException,InvalidParametersException,  OperationFailedException
  {
    Logger.log("CatalogService::getObjectInSession Service BEGIN", Logger.STATEMENT);
    
    
    byte[] bytes;
    
    impl.validateSession( bipSessionToken );    
    
    bytes = impl.generateObject(objectAbsolutePath);
    
    
    
    return bytes;
  }
  
  /**
   * Copies an object into a destination folder under newName and returns impl's boolean result.
   * impl.copyObject receives no session; the session is opened before the copy and cleared after
   * it.
   */
  public boolean copyObject(String srcObjectAbsolutePath,
                            String destFolderAbsolutePath,
                            String newName,
                            String userID,
                            String password) throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
  {
    Logger.log("CatalogService::copyObject Service BEGIN", Logger.STATEMENT);
    
    boolean bStatus;
    
    ServerSession sess = impl.initSession( userID, password );    
    
    try
    {
      bStatus = impl.copyObject(srcObjectAbsolutePath, destFolderAbsolutePath,newName);
    }
    finally
    {
      impl.clearSession(sess);
    }
    
    return bStatus;
  }
  
  /**
   * Token form of the copy: the copy runs only after validateSession returns normally.
   */
  public boolean copyObjectInSession(String srcObjectAbsolutePath,
                                     String destFolderAbsolutePath,
                                     String newName,
                                     String bipSessionToken) throws AccessDeniedException, InvalidParametersException,  OperationFailedException
  {
    Logger.log("CatalogService::copyObjectInSession Service BEGIN", Logger.STATEMENT);
    
    boolean bStatus;
    
    impl.validateSession( bipSessionToken );  
    
    bStatus = impl.copyObject(srcObjectAbsolutePath, destFolderAbsolutePath,newName);
    
    return bStatus;
  }

  /**
   * Renames an object and returns impl's boolean outcome. The session brackets the call and is
   * cleared in finally.
   */
  public boolean renameObject(String objectAbsolutePath,
                           String newName,
                           String userID,
                           String password)  throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
  {
    Logger.log("CatalogService::renameObject Service BEGIN", Logger.STATEMENT);
                           
     boolean bStatus;
                            
    ServerSession sess = impl.initSession( userID, password );   
                           
    try
    {
      bStatus=impl.renameObject(objectAbsolutePath, newName);
    }
    finally
    {
      impl.clearSession(sess);
    }
    
                           
    return bStatus;
  }
  
  /**
   * Token form of the rename, which runs only once validateSession has returned.
   */
  public boolean renameObjectInSession(String objectAbsolutePath,
                                       String newName,
                                       String bipSessionToken)  throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
  {
    Logger.log("CatalogService::renameObjectInSession Service BEGIN", Logger.STATEMENT);
    
     boolean bStatus;
                            
    impl.validateSession( bipSessionToken );   
    
    bStatus=impl.renameObject(objectAbsolutePath, newName);
                           
    return bStatus;
  }
  
  
  /**
   * Replaces an object's data with the given bytes. updateObject takes no session, so the session
   * only brackets the update and is cleared even if the update throws.
   */
  public boolean updateObject(String objectAbsolutePath,
                             byte[] objectData,
                             String userID,
                             String password) throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
                             
    {
      Logger.log("CatalogService::updateObject Service BEGIN", Logger.STATEMENT);
                             
      boolean bStatus;
                             
      ServerSession sess = impl.initSession( userID, password );    
                             
      try
      {
        bStatus= impl.updateObject(objectAbsolutePath, objectData);
      }
      finally
      {
        impl.clearSession(sess);
      }
                             
      
      return bStatus;
    }
  
  /**
   * Token form of the update: the session is validated first and left open.
   */
  public boolean updateObjectInSession(String objectAbsolutePath,
                                       byte[] objectData,
                                       String bipSessionToken) throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
                             
  {
    Logger.log("CatalogService::updateObjectInSession Service BEGIN", Logger.STATEMENT);
    
    boolean bStatus;
    impl.validateSession( bipSessionToken );
    
    bStatus= impl.updateObject(objectAbsolutePath, objectData);
                             
    return bStatus;
  }
  
  /**
   * Deletes an object through executeDeleteReport, which is given the session. The finally block
   * clears the session on success and failure alike.
   */
  public boolean deleteObject(String objectAbsolutePath,
                             String userID,
                             String password) throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
  {
    Logger.log("CatalogService::deleteObject Service BEGIN", Logger.STATEMENT);
    
    boolean bStatus;
    
    ServerSession sess = impl.initSession( userID, password );  
    
    try
    {
      bStatus = impl.executeDeleteReport(objectAbsolutePath, sess);
    }
    finally
    {
      impl.clearSession(sess);
    }
    
    return bStatus;
  }
  
  /**
   * Token form of the delete: the validated session is passed to executeDeleteReport and is not
   * cleared.
   */
  public boolean deleteObjectInSession(String objectAbsolutePath,
                                       String bipSessionToken) throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
  {
    Logger.log("CatalogService::deleteObjectInSession Service BEGIN", Logger.STATEMENT);
    
    boolean bStatus;
                             
    ServerSession sess = impl.validateSession( bipSessionToken );
    
    bStatus = impl.executeDeleteReport(objectAbsolutePath, sess);
                             
                             
    return bStatus;
  }
  
  /**
   * Stores XLIFF translation data for an object under the given locale and returns impl's boolean
   * result. The session is opened before the upload and cleared after it in finally.
   */
  public boolean uploadXLIFF(String objectAbsolutePath,
                             byte[] xliffData,
                             String locale,
                             String userID,
                             String password) throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
                             
  {
    Logger.log("CatalogService::uploadXLIFF Service BEGIN", Logger.STATEMENT);
    
    boolean bStatus;
                               
    ServerSession sess = impl.initSession( userID, password );

    try
    {
      bStatus = impl.uploadXLIFF(objectAbsolutePath, xliffData,locale);
    }
    finally
    {
      impl.clearSession(sess);
    }
                               
                               
    return bStatus;
  }
  
  /**
   * Token form of the XLIFF upload: validation must complete before uploadXLIFF runs, and the
   * session it returns is neither passed on nor cleared.
   */
  public boolean uploadXLIFFInSession(String objectAbsolutePath,
                                      byte[] xliffData,
                                      String locale,
                                      String bipSessionToken) throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
  
  {
    Logger.log("CatalogService::uploadXLIFFInSession Service BEGIN", Logger.STATEMENT);
    
    boolean bStatus;
                               
    impl.validateSession( bipSessionToken );
    
    bStatus = impl.uploadXLIFF(objectAbsolutePath, xliffData,locale);
                               
                               
    return bStatus;
  }
  
  /**
   * Returns the XLIFF bytes for an object and locale. The credential session brackets
   * downloadXLIFF and is cleared in finally, so a failed download still releases it before the
   * exception propagates.
   */
  public byte[] downloadXLIFF(String objectAbsolutePath,
                              String locale,
                             String userID,
                             String password) throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
                             
  {
    Logger.log("CatalogService::downloadXLIFF Service BEGIN", Logger.STATEMENT);
    
    byte[] bytes;
                               
    ServerSession sess = impl.initSession( userID, password );  
    
    try
    {
      bytes = impl.downloadXLIFF(objectAbsolutePath, locale);
    }
    finally
    {
      impl.clearSession(sess);
    }
                               
    return bytes;
  }
  
  /**
   * Token form of the XLIFF download: the validated session is not passed to downloadXLIFF and is
   * not cleared.
   */
  public byte[] downloadXLIFFInSession(String objectAbsolutePath,
                              String locale,
                             String bipSessionToken) throws AccessDeniedException,  InvalidParametersException,  OperationFailedException
                             
  {
    Logger.log("CatalogService::downloadXLIFFInSession Service BEGIN", Logger.STATEMENT);
    
    byte[] bytes;
                               
    impl.validateSession( bipSessionToken );
    
    
    bytes = impl.downloadXLIFF(objectAbsolutePath, locale);
                               
                               
    return bytes;
  }   

}
