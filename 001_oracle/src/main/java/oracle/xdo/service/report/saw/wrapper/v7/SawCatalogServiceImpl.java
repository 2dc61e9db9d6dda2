/*
 * Chooses a SOAP transport for catalog calls and forwards each catalog operation to the chosen
 * delegate. createService picks the delegate from the mode entry of a property map, or setService
 * installs one directly. One of these must run before any other call, since every operation reads
 * the catalogService field. Most forwarding methods catch a RuntimeException, log the operation
 * name with its path and flag arguments at exception level, and rethrow the same exception, while
 * a RemoteException from the delegate passes through unlogged. writeObjects instead turns the
 * runtime failure into a RemoteException, and createSubItemsParams and updateCatalogItemACL
 * forward without any handling.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.rmi.RemoteException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawCatalogObject;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.service.report.saw.wrapper.SawErrorDetailsLevel;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawGetSubItemsParams;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawReadObjetsReturnOptions;
import oracle.xdo.service.report.saw.wrapper.SawUpdateCatalogItemACLParams;

public class SawCatalogServiceImpl implements SawCatalogService{
  
  /**
   * Delegate that receives every call. It stays null until createService or setService runs, so an
   * earlier call fails with a NullPointerException, which most forwarding methods log and rethrow.
   */
  private SawCatalogService catalogService = null;

  public SawCatalogServiceImpl() {
  }
  
  @Override
  public void createService(String soapEndpoint) throws ServiceException {
    // Defaults to MTOM by building a one-entry map with mode "mtom" and going through the
    // map-based overload, so both entry points share one selection path.
    Map<Constants.Soap, String> map = new EnumMap<Constants.Soap, String>(Constants.Soap.class);
    map.put(Constants.Soap.Mode, "mtom");
    this.createService(soapEndpoint, map);
  }
  
  /**
   * Only the value "tcp" selects the SOAP-factory delegate; null, a missing mode entry or any
   * other string, including "mtom", selects the MTOM delegate. Each call replaces any delegate set
   * earlier.
   */
  public void createService(String soapEndpoint, Map<Constants.Soap, String> map) throws ServiceException {
    String mode = map.get(Constants.Soap.Mode);
    if(mode != null && "tcp".equals(mode)){
      if (Logger.isEnabled(Logger.STATEMENT)) {
        Logger.log(this, "Communicating with TCP", Logger.STATEMENT);
      }
      catalogService = new SawSoapFactoryCatalogServiceImpl();
    }else{
      if (Logger.isEnabled(Logger.STATEMENT)) {
        Logger.log(this, "Communicating with MTOM", Logger.STATEMENT);
      }
      catalogService = new SawMtomCatalogServiceImpl();
    }
    // The delegate is initialised through its one-argument overload with the endpoint alone, so
    // map entries other than the mode are not passed on.
    catalogService.createService(soapEndpoint);
  }

  @Override
  public void setService(Object service) {
    // Installs a delegate directly without creating a service. The argument must implement
    // SawCatalogService or the cast throws ClassCastException, and a null leaves later calls
    // failing just as they would before createService.
    this.catalogService = (SawCatalogService) service;
  }
  
  public void copyItem(String pathSrc, String pathDest,
                          String sessionID) throws RemoteException {
    // Only unchecked failures are caught here; they are logged with both paths and rethrown
    // unchanged, so callers see the same exception type, whereas a RemoteException from the
    // delegate skips the log.
    try {
      catalogService.copyItem(pathSrc, pathDest, sessionID);
    } catch (RuntimeException e) {
      Logger.log(this, "copyItem [src path: " + pathSrc + ", dest path: " +
                 pathDest + "]; message: " + e.getMessage(),
                 Logger.EXCEPTION);
      throw e;
    }
  }

  public boolean createFolder(String path,
                                 String sessionId) throws RemoteException {
    try {
      return catalogService.createFolder(path, sessionId);
    } catch (RuntimeException e) {
      Logger.log(this, "createFolder [path: " + path +"]; message: " +
                 e.getMessage(), Logger.EXCEPTION);
      throw e;
    }
  }

  public boolean createFolder(String path, boolean createIfNotExists,
                                 boolean createIntermediateDirs,
                                 String sessionID) throws RemoteException {
    try {
      return catalogService.createFolder(path, createIfNotExists, createIntermediateDirs, 
                                         sessionID);  
    } catch (RuntimeException e) {
      Logger.log(this, "createFolder [path: " + path + 
                 ", create if not exists: " + createIfNotExists + 
                 ", create Intermediate Dirs: " + createIntermediateDirs + "]; message: " + 
                 e.getMessage(), Logger.EXCEPTION);
      throw e;
    }
  }

  /**
   * Builds the sub-items query parameters through the delegate with no logging; the four ints pass
   * through as given.
   */
  public SawGetSubItemsParams createSubItemsParams(int attributes,
                                                     int attributesMask,
                                                     int permissions,
                                                     int permissionsMask) {
    return catalogService.createSubItemsParams(attributes, attributesMask, permissions,
                                        permissionsMask);
  }

  public boolean deleteItem(String path,
                               String sessionId) throws RemoteException {
    try {
      return catalogService.deleteItem(path, sessionId);
    } catch (RuntimeException e) {
      Logger.log(this, "deleteItem: [path: " + path + "]; message: " + e.getMessage(),
                 Logger.EXCEPTION);
      throw e;
    }
  }

  public SawItemInfo getItemInfo(String reportPath,
                                 boolean resolveLinks,
                                 String sessionID) throws RemoteException {
    try {
      return catalogService.getItemInfo(reportPath, resolveLinks, sessionID);
    } catch (RuntimeException e) {
      Logger.log(this, "getItemInfo: [path: " + reportPath + ", resolve links: " + resolveLinks + 
                 "]; message: " + e.getMessage(), 
                 Logger.EXCEPTION);
      throw e;
    }
  }

  public SawItemInfo[] getSubItems(String path, String mask,
                                      boolean resolveLinks,  
                                      SawGetSubItemsParams options,
                                      String sessionID) throws RemoteException {
    try {
      return catalogService.getSubItems(path, mask, resolveLinks, options, sessionID);
    } catch (RuntimeException e) {
      Logger.log(this, "getSubItems: [path: " + path + ", mask: " + mask + "," +
                 " resolve links: " + resolveLinks + "]; message: " +
                 e.getMessage(), Logger.EXCEPTION);
      throw e;
    }
  }
  
  public boolean moveItem(String pathSrc, String pathDest,
                             String sessionId) throws RemoteException {
    try {
      return catalogService.moveItem(pathSrc, pathDest, sessionId);
    } catch (RuntimeException e) {
      Logger.log(this, "moveItem: [src path: " + pathSrc + 
                 ", dest path: " + pathDest + "]; message: "
                 + e.getMessage(), Logger.EXCEPTION);
      throw e;
    }
  }

  public SawCatalogObject readCatalogObject(String path,
                                               boolean returnXmlString,
                                               String sessionID) throws RemoteException {
    try {
      return catalogService.readCatalogObject(path, returnXmlString, sessionID);
    } catch (RuntimeException e) {
      Logger.log(this, "readCatalogObject: [src path: " + path + ", return Xml String: " +
                 returnXmlString + "]; message: " + e.getMessage(), Logger.EXCEPTION);
      throw e;
    }
  }

  public SawCatalogObject[] readCatalogObjects(List<String> paths,
                                                  boolean resolveLinks,
                                                  SawErrorDetailsLevel errorMode,
                                                  SawReadObjetsReturnOptions options,
                                                  String sessionID) throws RemoteException {
    try {
      return catalogService.readCatalogObjects(paths, resolveLinks, errorMode, options, sessionID);
    } catch (RuntimeException e) {
      // Renders the paths for the log line as a parenthesised list with each path followed by ",
      // ". For paths ["/a", "/b"] this gives "(/a, /b, )", and a null or empty list gives "()".
      // The options argument is left out of the message.
      StringBuilder builder = new StringBuilder("(");
      if (paths != null && paths.size() > 0) {
        for (String path : paths) {
          builder.append(path).append(", ");
        }
      }
      builder.append(')');
      Logger.log(this, "readCatalogObjects: [paths: " + builder.toString() + ", resolve links: " +
                 resolveLinks + ", error mode: " + errorMode +
                 "]; message: " + e.getMessage(), Logger.EXCEPTION);
      throw e;
    }
  }

  public String readObject(String path, boolean returnXmlString,
                           String sessionID) throws RemoteException {
    try {
      return catalogService.readObject(path, returnXmlString, sessionID);
    } catch (RuntimeException e) {
      Logger.log(this, "readObject: [path: " + path + ", return Xml String: " +
                 returnXmlString + "]; message: " + e.getMessage(), 
                 Logger.EXCEPTION);
      throw e;
    }
  }

  public boolean removeFolder(String path, boolean recursive, 
                                 String sessionId) throws RemoteException {
    try {
      return catalogService.removeFolder(path, recursive, sessionId);
    } catch (RuntimeException e) {
      Logger.log(this, "removeFolder: [path: " + path + 
                 ", recursive: " + recursive + "]; message: " + e.getMessage(), 
                 Logger.EXCEPTION);
      throw e;
    }
  }

  public boolean setItemProperty(List<String> paths, List<String> names,
                                 List<String> values, 
                                 boolean recursive,
                                 String sessionID) throws RemoteException {
    try {
      return catalogService.setItemProperty(paths, names, values, recursive, 
                                                  sessionID);
    } catch (RuntimeException e) {
      // Uses the same path rendering as readCatalogObjects; the names and values lists are not
      // included in the message.
      StringBuilder builder = new StringBuilder("(");
      if (paths != null && paths.size() > 0) {
        for (String path : paths) {
          builder.append(path).append(", ");
        }
      }
      builder.append(')');
      Logger.log(this, "setItemProperty: [paths: " + builder.toString() + 
                 ", recursive: " + recursive + "]; message: " + e.getMessage(),
                 Logger.EXCEPTION);
      throw e;
    }
  }

  public SawErrorInfo[] writeObjects(SawCatalogObject[] catalogObjects,
                                      boolean allowOverwrite,
                                      boolean createIntermediateDirs,
                                      SawErrorDetailsLevel errorMode,
                                      String sessionID) throws RemoteException {
    try {
      return catalogService.writeObjects(catalogObjects, allowOverwrite, createIntermediateDirs,
                                  errorMode, sessionID);
    } catch (RuntimeException e) {
      // Lists each object's item path, or a placeholder when getItemInfo returns null. For one
      // object at "/a" and one without info, the text is "CatalogObjects: [path: /a, missing saw
      // item info, ]".
      StringBuilder builder = new StringBuilder("CatalogObjects: [");
      if (catalogObjects != null && catalogObjects.length > 0) {
        for (SawCatalogObject catalogObject : catalogObjects) {
          SawItemInfo info = catalogObject.getItemInfo();
          if (info != null) {
            builder.append("path: ").append(info.getPath()).append(", ");
          } else {
            builder.append("missing saw item info, ");
          }
        }
      }
      builder.append("]");
      // Unlike the other operations, the failure is not logged here. It is rethrown as a checked
      // RemoteException whose message joins the original message and the object list, with the
      // original kept as the cause.
      throw new RemoteException(e.getMessage() + "; " + builder.toString(), e);
    }
  }

  @Override
  public void updateCatalogItemACL(List<String> paths, SawACL sawAcl,
    SawUpdateCatalogItemACLParams sawOptions, String sessionID) throws RemoteException {
      // Forwarded without a try block, so any failure reaches the caller unlogged.
      catalogService.updateCatalogItemACL(paths, sawAcl, sawOptions, sessionID);    
  }
}
