package oracle.xdo.service.report.saw.wrapper.v6;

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

/**
 * Front for a SawCatalogService chosen by createService or given by setService. Each call is
 * passed to it, and runtime failures are logged at level 4 with the call's arguments and rethrown
 * unchanged. writeObjects instead wraps them in a RemoteException.
 */
public class SawCatalogServiceImpl implements SawCatalogService
{

  /**
   * Stays null until createService or setService runs; a call before that fails with a
   * NullPointerException.
   */
  private SawCatalogService catalogService = null;
    
  /**
   * Creates a MTOM based CatalogService
   * @param wsdlEndpoint CatalogService endpoint address
   * @throws ServiceException
   */
  public void createService( String wsdlEndpoint)
    throws ServiceException
  {
    // Only Mode is set, so the two-argument overload always picks MTOM when called from here.
    Map<Constants.Soap, String> options = new EnumMap<Constants.Soap, String>( Constants.Soap.class );
    options.put( Constants.Soap.Mode, "mtom");
    this.createService(wsdlEndpoint, options);
  }
  
  /**
   * Creates a catalog service with the mtom or tcp option
   * @param wsdlEndpoint CatalogService endpoint address
   * @param options soap protocol options
   * @throws ServiceException
   */
  public void createService( String wsdlEndpoint, Map<Constants.Soap,String> options)
    throws ServiceException
  {
    // Only the exact lowercase "tcp" selects the SOAP factory implementation; a missing Mode,
    // "TCP" or any other value falls through to MTOM.
    String proto = options.get(Constants.Soap.Mode);
    
    if ((proto != null) && "tcp".equals( proto))
    {      
      if ( Logger.isEnabled(Logger.STATEMENT) )
      {
        Logger.log(this, "Communicating with TCP", Logger.STATEMENT);
      }
      catalogService = new SawSoapFactoryCatalogServiceImpl();
    }
    else
    {
      if ( Logger.isEnabled(Logger.STATEMENT) )
      {
        Logger.log(this, "Communicating with MTOM", Logger.STATEMENT);
      }
      catalogService = new SawMtomCatalogServiceImpl();
    }
     
    // The new delegate is already in place when this runs, so if it throws ServiceException, later
    // calls still go to that delegate.
    catalogService.createService(wsdlEndpoint);
  }
    
  /**
   * Sets the SawCatalogService to use this object
   * @param catalogService catalogService object
   */
  public void setService( Object catalogService ) 
  {
    // Replaces any delegate made by createService; an argument that is not a SawCatalogService
    // throws ClassCastException here.
    this.catalogService = (SawCatalogService) catalogService;
  }
  
  /*C--------------------------------------------------------------------
   * Copy the item in the catalog
   * 
   * @param strSrcCatalogPath path in the catalog of the source item
   * @param strDestCatalogPath destination path in the catalog
   * @param strSessionID session ID
   * 
   * @throw RemoteException   
   *  
   *------------------------------------------------------------------*/
   public void copyItem( String strSrcCatalogPath, String strDestCatalogPath, String strSessionID ) throws RemoteException
   {
     // Only RuntimeException is caught for logging; a RemoteException from the delegate passes
     // through unlogged. The methods below follow the same pattern.
     try {
       catalogService.copyItem(strSrcCatalogPath, strDestCatalogPath, strSessionID);
     }
     catch( RuntimeException ex )
     {
       Logger.log(this, "copyItem [src path: "+strSrcCatalogPath+", dest path: "+strDestCatalogPath+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
       // Rethrowing the same object keeps its type and stack trace for the caller.
       throw ex;
     }
   }
   
  /*C--------------------------------------------------------------------
   * Create a new Folder
   * 
   * @param strCatalogPath path of the folder in the catalog
   * @param strSessionID ID of the session
   * 
   * @return true if the folder has been created successfully
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
   public boolean createFolder( String strCatalogPath, String strSessionID ) throws RemoteException
   {
     try {
       return catalogService.createFolder(strCatalogPath, strSessionID);
     }
     catch( RuntimeException ex )
     {
       Logger.log(this, "createFolder [path: "+strCatalogPath+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
       throw ex;
     }
   }
   
  /*C--------------------------------------------------------------------
   * Create a new Folder
   * 
   * @param strCatalogPath path of the folder in the catalog
   * @param bCreateIfNotExists creates only once the folder if it does not exists
   * @param bCreateIntermediateDirs creates intermediate dirs if needed
   * @param strSessionID ID of the session
   * 
   * @return true if the folder has been created successfully
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
   public boolean createFolder( String strCatalogPath, boolean bCreateIfNotExists, boolean bCreateIntermediateDirs, String strSessionID ) throws RemoteException
   {
     try {
       return catalogService.createFolder(strCatalogPath, bCreateIfNotExists, bCreateIntermediateDirs, strSessionID);
     }
     catch( RuntimeException ex )
     {
       Logger.log(this, "createFolder [path: "+strCatalogPath+", create if not exists: "+bCreateIfNotExists+", create Intermediate Dirs: "+bCreateIntermediateDirs+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
       throw ex;
     }
   }
   
   /**
    * No try/catch here, so failures are neither logged nor wrapped.
    */
   public SawGetSubItemsParams createSubItemsParams( int nAttributes, int nAttributesMask, int nPermission, int nPermissionMask )
   {
     return catalogService.createSubItemsParams( nAttributes, nAttributesMask, nPermission, nPermissionMask );
   }
   
  /*C--------------------------------------------------------------------
   * Delete an item
   * 
   * @param strCatalogPath path of the item beeing deleted
   * @param strSessionID ID of the session
   * 
   * @return true when the file has correctly been removed.
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
   public boolean deleteItem( String strCatalogPath, String strSessionID ) throws RemoteException
   {
     try {
       return catalogService.deleteItem(strCatalogPath, strSessionID);
     }
     catch( RuntimeException ex )
     {
       Logger.log(this, "deleteItem: [path: "+strCatalogPath+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
       throw ex;
     }
   }

  /*C--------------------------------------------------------------------
   * Read the item info of the item identified by the strCatalogPath
   * 
   * @param strCatalogPath file path identifying the report
   * @param bResolveLinks define if the references are resolved or not
   * @param strSessionID ID of the session attached
   * 
   * @return item info 
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
   public SawItemInfo getItemInfo( String strCatalogPath, boolean bResolveLinks, String strSessionID ) throws RemoteException
   {
     try {
       return catalogService.getItemInfo( strCatalogPath, bResolveLinks, strSessionID);
     }
     catch( RuntimeException ex )
     {
       Logger.log(this, "getItemInfo: [path: "+strCatalogPath+", resolve links: "+bResolveLinks+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
       throw ex;
     }
   }

  /*C--------------------------------------------------------------------
   * Subitems of a folder 
   * 
   * @param strCatalogPath the give folder path 
   * @param strMask wildcard expression used to filter result
   * @param bResolveLinks define if the references are resolved or not
   * @param params Condition for the subitems, check attributes and permissions exist
   * @param strSessionID ID of the session attached
   * 
   * @return list of ItemInfo objects
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
  public SawItemInfo[] getSubItems( String strCatalogPath, String strMask, boolean bResolveLinks, SawGetSubItemsParams params, String strSessionID ) throws RemoteException
  {
    try {
      return catalogService.getSubItems(strCatalogPath, strMask, bResolveLinks, params, strSessionID);
    }
    catch( RuntimeException ex )
    {
      Logger.log(this, "getSubItems: [path: "+strCatalogPath+", mask: "+strMask+", resolve links: "+bResolveLinks+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
      throw ex;
    }
  }

  /*C--------------------------------------------------------------------
   * Move the item from source to destination
   * 
   * @param strSrcCatalogPath path of the item we want to move
   * @param strDestCatalogPath path of the destination
   * @param strSessionID ID of the session
   * 
   * @return true if the item has correctly been moved
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
  public boolean moveItem( String strSrcCatalogPath, String strDestCatalogPath, String strSessionID ) throws RemoteException
  {
    try {
      return catalogService.moveItem( strSrcCatalogPath, strDestCatalogPath, strSessionID);
    }
    catch( RuntimeException ex )
    {
      Logger.log(this, "moveItem: [src path: "+strSrcCatalogPath+", dest path: "+strDestCatalogPath+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
      throw ex;
    }
  }

  /*C--------------------------------------------------------------------
   * Read the catalog object identified by strCatalogPath
   *
   * @param strCatalogPath path identifying the report
   * @param bReturnInXmlString return the object as an XML string
   * @param strSessionID ID of the session attached
   * 
   * @return SawCatalogObject
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
  public SawCatalogObject readCatalogObject( String strCatalogPath, boolean bReturnInXmlString, String strSessionID ) throws RemoteException
  {
    try {
      return catalogService.readCatalogObject(strCatalogPath, bReturnInXmlString, strSessionID);
    }
    catch( RuntimeException ex )
    {
      Logger.log(this, "readCatalogObject: [src path: "+strCatalogPath+", return Xml String: "+bReturnInXmlString+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
      throw ex;
    }
  }
   
  /*C--------------------------------------------------------------------
   * Read the catalog objects identified by the given catalog paths
   *
   * @param vstrCatalogPath list of catalog paths
   * @param bResolveLinks define if the references are resolved or not
   * @param nErrorMode define the granularity of the errors
   * @param params return options
   * @param strSessionID ID of the session attached
   * 
   * @return SawCatalogObjects
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
  public SawCatalogObject[] readCatalogObjects( List<String> vstrCatalogPath, boolean bResolveLinks, SawErrorDetailsLevel nErrorMode, SawReadObjetsReturnOptions params, String strSessionID ) throws RemoteException
  {
    try {
      return catalogService.readCatalogObjects(vstrCatalogPath, bResolveLinks, nErrorMode, params, strSessionID);
    }
    catch( RuntimeException ex )
    {
      // Builds the path list only for the log line, e.g. paths a and b give "(a, b, )" with a
      // trailing separator, and null or empty gives "()".
      StringBuilder listPaths = new StringBuilder("(");
      if ( vstrCatalogPath != null && vstrCatalogPath.size() > 0 )
      {
        for (String s : vstrCatalogPath)
        {
          listPaths.append(s).append(", ");        
        }
      }
      listPaths.append(')');
      
      Logger.log(this, "readCatalogObjects: [paths: "+listPaths.toString()+", resolve links: "+bResolveLinks+", error mode: "+nErrorMode+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
      throw ex;
    }
   }
   
  /*C--------------------------------------------------------------------
   * Read data of the item identified by the strCatalogPath
   * 
   * @param strCatalogPath path identifying the report
   * @param bReturnInXmlString return the object as an XML string
   * @param strSessionID ID of the session attached
   * 
   * @return Xml report
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
  public String readObject( String strCatalogPath, boolean bReturnInXmlString, String strSessionID ) throws RemoteException
  {
    try {
      return catalogService.readObject(strCatalogPath, bReturnInXmlString,strSessionID);
    }
    catch( RuntimeException ex )
    {
      Logger.log(this, "readObject: [path: "+strCatalogPath+", return Xml String: "+bReturnInXmlString+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
      throw ex;
    }
  }

  /*C--------------------------------------------------------------------
   * Remove a folder, optionally with its content
   * 
   * @param strCatalogPath source to remove 
   * @param bRecursive remove the folder content too if set
   * @param strSessionID Session ID
   * 
   * @return true if successfully removed
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
  public boolean removeFolder( String strCatalogPath, boolean bRecursive, String strSessionID ) throws RemoteException
  {
    try {
      return catalogService.removeFolder( strCatalogPath, bRecursive, strSessionID);
    }
    catch( RuntimeException ex )
    {
      Logger.log(this, "removeFolder: [path: "+strCatalogPath+", recursive: "+bRecursive+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
      throw ex;
    }
  }

  /*C--------------------------------------------------------------------
   * Set properties on all given items
   * 
   * @param vstrCatalogPaths paths of the items
   * @param vstrPropertyNames names of the property
   * @param vstrPropertyValues values associated with the property names
   * @param bRecursive apply to subitems too if set
   * @param strSessionID Session ID
   * 
   * @return true if properties have been correctly set
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
  public boolean setItemProperty( List<String> vstrCatalogPaths, List<String> vstrPropertyNames, List<String> vstrPropertyValues, boolean bRecursive, String strSessionID ) throws RemoteException
  {
    try {
      return catalogService.setItemProperty( vstrCatalogPaths, vstrPropertyNames, vstrPropertyValues, bRecursive, strSessionID);
    }
    catch( RuntimeException ex )
    {
      // Same list format as readCatalogObjects; property names and values are left out of the log
      // line.
      StringBuilder listPaths = new StringBuilder("(");
      if ( vstrCatalogPaths != null && vstrCatalogPaths.size() > 0 )
      {
        for (String s : vstrCatalogPaths)
        {
          listPaths.append(s).append(", ");        
        }
      }
      listPaths.append(')');
      
      Logger.log(this, "setItemProperty: [paths: "+listPaths.toString()+", recursive: "+bRecursive+"]; message: "+ex.getMessage(), Logger.EXCEPTION);
      throw ex;
    }
  }

  /*C--------------------------------------------------------------------
   * Write the catalog objects into the catalog
   * 
   * @param catalogObjects list of catalog objects
   * @param bOverwrite overwrite the objects if they exists in the catalog
   * @param bCreateIntermediateDirs if some intermediate folders do not exist in the catalog, create them too
   * @param nErrorMode define the granularity of the errors
   * @param strSessionID session ID
   * 
   * @return error infos
   * 
   * @throw RemoteException   
   *------------------------------------------------------------------*/
  public SawErrorInfo[] writeObjects( SawCatalogObject[] catalogObjects, boolean bOverwrite, boolean bCreateIntermediateDirs, SawErrorDetailsLevel nErrorMode, String strSessionID ) throws RemoteException
   {
     try {
       return catalogService.writeObjects(catalogObjects, bOverwrite, bCreateIntermediateDirs, nErrorMode, strSessionID);
     }
     catch( RuntimeException ex )
     {
       // Unlike the other methods, a runtime failure here is not logged but turned into a
       // RemoteException whose message adds each object's path, e.g. "msg; CatalogObjects: [path:
       // /a, ]".
       StringBuilder listPaths = new StringBuilder("CatalogObjects: [");
       if ( catalogObjects != null && catalogObjects.length > 0 )
       {
         for (SawCatalogObject s : catalogObjects)
         {
           // A null element throws here while the message is being built, and that exception
           // escapes in place of the original failure.
           SawItemInfo item = s.getItemInfo();
           if ( item != null )
           {
             listPaths.append("path: ").append(item.getPath()).append(", "); 
           }
           else
           {
             listPaths.append("missing saw item info, "); 
           }       
         }
       }
       listPaths.append("]");
       
       throw new RemoteException(ex.getMessage()+"; "+listPaths.toString(), ex);
     }
   }
   
    public void updateCatalogItemACL( List<String> catalogObjectPath, SawACL acl, SawUpdateCatalogItemACLParams params, String strSessionID) throws RemoteException
    {
      // Passed straight through, so failures are neither logged nor wrapped.
      catalogService.updateCatalogItemACL(catalogObjectPath, acl, params, strSessionID);
    }
}
