/*
 * Caches, for all sessions in the process, which catalog paths are folders and which workbook key
 * belongs to a path, and works out folder status on demand. isFolderPath first checks the cache
 * under a connection-qualified key; on a miss it derives parent path and item name with DiscoUtil,
 * lists the parent through the SOAP stub and matches entries by name. Only definite answers are
 * cached, and the Hashtables are never cleared here.
 */
package oracle.xdo.service.report.disco.v1.impl;

import java.util.Hashtable;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.disco.DiscoUtil;
import oracle.xdo.service.report.disco.v1.proxy.DiscoInterfaceBindingStub;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ConnectionKey;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_FolderEntry;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_FolderEntryList;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_FolderEntryPath;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_SessionKey;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_WorkbookKey;

/**
 * Static caches keyed by connection and path, shared by all sessions.
 */
public class DiscoServiceUtil
{

  //key-> path , value ->WorkbookKey Proxy Object
  protected static Hashtable sWorkbookKeys = new Hashtable();

  //key-> path , value Boolean: if path is folder
  protected static Hashtable sIsFolderLookup = new Hashtable();

  public DiscoServiceUtil()
  {
  }

  public static void putWorkbookKey(String somePath, Oracle_discoverer_applications_ws_model_bean_WorkbookKey wbKey)
  {
    Logger.log( "==========================================DiscoUtil add isFolderPath to cache: " +
               somePath, Logger.STATEMENT);
    // Stores under the path exactly as given, replacing any earlier key for it.
    sWorkbookKeys.put(somePath, wbKey);
  }

  public static void putIsFolder(String somePath, boolean isFolder)
  {
    Logger.log( "==========================================DiscoUtil add isFolderPath to cache: " +
               somePath, Logger.STATEMENT);
    // isFolderPath passes its connection-qualified key here.
    sIsFolderLookup.put(somePath, Boolean.valueOf(isFolder));
  }

  public static boolean isFolderPath(
      Oracle_discoverer_applications_ws_model_bean_SessionKey sessionKey,
      Oracle_discoverer_applications_ws_model_bean_ConnectionKey connectionKey,
      String somePath,
      DiscoInterfaceBindingStub discoService) throws Exception
  {
    // Qualifying by connection keeps the same path on two connections apart, e.g. key K1 and path
    // /Sales give DiscoConnection[K1]/Sales.
    String cacheKey = "DiscoConnection[" + connectionKey.getKey() + "]" + somePath;
    Boolean isFolder = (Boolean) sIsFolderLookup.get(cacheKey);

    if( isFolder != null )
    {
      Logger.log( "==========================================DiscoUtil isFolderPath using cache!!!!",
                  Logger.STATEMENT);
      return isFolder.booleanValue() ;
    }

    String parentPath = DiscoUtil.getParentPath(somePath);
    Logger.log( "DiscoUtil: parent path is: " + parentPath, Logger.STATEMENT);
    // A path with no slash, or exactly "/", has no parent and counts as a folder.
    if (parentPath == null)
    {
      putIsFolder(cacheKey, true);
      return true;
    }

    String itemName = DiscoUtil.getItemNameFromPath(somePath);
    Logger.log( "DiscoUtil: item name is: " + itemName, Logger.STATEMENT);
    // The leading slash is dropped before asking the server: /Sales/Q1 lists Sales and looks for
    // Q1, while /Q1 has parent "/" and lists the root as the empty path.
    Oracle_discoverer_applications_ws_model_bean_FolderEntryPath fPath =
      new Oracle_discoverer_applications_ws_model_bean_FolderEntryPath(parentPath.substring(1));
    Oracle_discoverer_applications_ws_model_bean_FolderEntryList catalogList =
      discoService.getFolderEntryList( sessionKey, connectionKey, fPath);
    // An empty listing skips the loop and yields false, and because a false from a failed search
    // is not cached, such paths are looked up on the server every time.
    Oracle_discoverer_applications_ws_model_bean_FolderEntry[] catalogItems = catalogList.getFolderEntries();
    // Look for the item among the parent's entries and check its type
    for( int i = 0 ; i < catalogItems.length ; i++ )
    {
      Oracle_discoverer_applications_ws_model_bean_FolderEntry catalogItem = catalogItems[i];
      String catalogItemPath = catalogItem.getPath().getPath();
      String catalogItemName = DiscoUtil.getItemNameFromPath( catalogItemPath );
      Logger.log( "DiscoUtil check child item: " + catalogItemName + " with: " + itemName, Logger.STATEMENT);
      // Names match case-sensitively but types case-insensitively; a same-named entry of another
      // type is passed over and the search goes on.
      if( catalogItemName.equals(itemName)) {
        String itemType = catalogItem.getType().getType();
        Logger.log( "DiscoUtil Catalog Item Type is: " + itemType, Logger.STATEMENT);
        if( itemType.equalsIgnoreCase("workbook") )
        {
          // Cache value:
          putIsFolder( cacheKey, false );
          return false;
        }
        else if( itemType.equalsIgnoreCase("folder") )
        {
          // Cache value:
          putIsFolder( cacheKey, true );
          return true;
        }
      }
    }
    // Nothing found, say false
    return false;
  }
}
