/*
 * Declares the catalog calls made to the analytics server; instances come from
 * SawServiceFactory.createCatalogService, which has already pointed them at their SOAP endpoint.
 * Every method except createSubItemsParams is a remote call that takes the session ID of a
 * logged-on session as its last argument and can throw RemoteException.
 */
package oracle.xdo.service.report.saw.wrapper;

import java.rmi.RemoteException;
import java.util.List;

/**
 * The catalog service of the analytics server: folders, items and their permissions.
 */
public interface SawCatalogService extends SawService
{
  public void copyItem(String pathSrc, String pathDest, String sessionID) throws RemoteException;

  public boolean createFolder(String path, String sessionId) throws RemoteException;

  public boolean createFolder(String path, boolean createIfNotExists, boolean createIntermediateDirs, String sessionID) throws RemoteException;

  /**
   * The only method here that makes no remote call: it builds the options object that getSubItems
   * takes.
   */
  public SawGetSubItemsParams createSubItemsParams(int attributes, int attributesMask, int permissions, int permissionsMask);

  public boolean deleteItem(String path, String sessionId) throws RemoteException;

  public SawItemInfo getItemInfo(String reportPath, boolean resolveLinks, String sessionID) throws RemoteException;

  public SawItemInfo[] getSubItems(String path, String mask, boolean resolveLinks, SawGetSubItemsParams options, String sessionID) throws RemoteException;

  public boolean moveItem(String pathSrc, String pathDest, String sessionId) throws RemoteException;

  public SawCatalogObject readCatalogObject(String path, boolean returnXmlString, String sessionID) throws RemoteException;

  /**
   * Reads several paths in one call; errorMode sets how much error detail comes back, and options
   * picks string, binary or MTOM binary form.
   */
  public SawCatalogObject[] readCatalogObjects(List<String> paths, boolean resolveLinks, SawErrorDetailsLevel errorMode, SawReadObjetsReturnOptions options, String sessionID) throws RemoteException;

  public String readObject(String path, boolean returnXmlString, String sessionID) throws RemoteException;

  public boolean removeFolder(String path, boolean recursive, String sessionId) throws RemoteException;

  public boolean setItemProperty(List<String> paths, List<String> names, List<String> values, boolean recursive, String sessionID) throws RemoteException;

  public SawErrorInfo[] writeObjects(SawCatalogObject[] catalogObjects, boolean allowOverwrite, boolean createIntermediateDirs, SawErrorDetailsLevel errorMode, String sessionID) throws RemoteException;

  /**
   * sawOptions carries the recursive flag for the update.
   */
  public void updateCatalogItemACL(List<String> paths, SawACL sawAcl, SawUpdateCatalogItemACLParams sawOptions, String sessionID) throws RemoteException;
}
