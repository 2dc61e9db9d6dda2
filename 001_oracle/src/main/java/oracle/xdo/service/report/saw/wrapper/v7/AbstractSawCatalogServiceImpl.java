/*
 * Adapts the v7 web catalog SOAP port to the wrapper-level catalog service. Each public method
 * unwraps wrapper arguments into SOAP types, calls the port held in mCatalogService, and wraps
 * replies in the v7 wrapper classes such as SawItemInfoImpl and SawCatalogObjectImpl. A
 * SOAPFaultException raised by the port is rethrown as a checked RemoteException, with the fault
 * message and the fault as cause. setWebCatalogServiceSoap must be called before any other method,
 * because the field starts null. Some operations build on others: moveItem checks for the
 * destination parent and creates it through getItemInfo and createFolder, and readObject goes
 * through _readObject.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.activation.DataHandler;
import javax.xml.ws.soap.SOAPFaultException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.soap.v7.ACL;
import oracle.xdo.service.report.saw.soap.v7.AccessControlToken;
import oracle.xdo.service.report.saw.soap.v7.Account;
import oracle.xdo.service.report.saw.soap.v7.CatalogObject;
import oracle.xdo.service.report.saw.soap.v7.ErrorDetailsLevel;
import oracle.xdo.service.report.saw.soap.v7.ErrorInfo;
import oracle.xdo.service.report.saw.soap.v7.GetSubItemsFilter;
import oracle.xdo.service.report.saw.soap.v7.GetSubItemsParams;
import oracle.xdo.service.report.saw.soap.v7.ItemInfo;
import oracle.xdo.service.report.saw.soap.v7.ReadObjectsReturnOptions;
import oracle.xdo.service.report.saw.soap.v7.SecurityServiceSoap;
import oracle.xdo.service.report.saw.soap.v7.UpdateACLMode;
import oracle.xdo.service.report.saw.soap.v7.UpdateCatalogItemACLParams;
import oracle.xdo.service.report.saw.soap.v7.WebCatalogServiceSoap;
import oracle.xdo.service.report.saw.tcp.BieeSoapFactory;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawCatalogObject;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.service.report.saw.wrapper.SawErrorDetailsLevel;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawGetSubItemsParams;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawReadObjetsReturnOptions;
import oracle.xdo.service.report.saw.wrapper.SawUpdateCatalogItemACLParams;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.service.report.saw.wrapper.v6.Acl;

/**
 * Abstract implementation of {@link oracle.xdo.service.report.saw.wrapper.SawCatalogService}
 *
 * @see oracle.xdo.service.report.saw.wrapper.SawCatalogService
 */
public abstract class AbstractSawCatalogServiceImpl implements SawCatalogService
{
  /**
   * Every method uses this SOAP port. It stays null until setWebCatalogServiceSoap runs, so an
   * earlier call fails with NullPointerException rather than RemoteException.
   */
  private WebCatalogServiceSoap mCatalogService;

  /**
   * Package-private, so only code in this package can inject the port. A later call replaces the
   * port for all subsequent operations.
   */
  void setWebCatalogServiceSoap( WebCatalogServiceSoap catalogService )
  {
    this.mCatalogService = catalogService;
  }



  public SawItemInfo getItemInfo( String reportPath, boolean resolveLinks, String sessionID )
    throws RemoteException
  {
    try
    {
      ItemInfo info = mCatalogService.getItemInfo( reportPath, resolveLinks, sessionID );
      // A null reply becomes null rather than an empty wrapper. moveItem relies on this to decide
      // whether the destination parent exists.
      return info != null? new SawItemInfoImpl( info ): null;
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  /**
   * Builds a request with an empty GetSubItemsFilter plus the given attribute and permission
   * values and their masks. It returns the request inside a SawGetSubItemsParamsImpl, for use with
   * the getSubItems overload that takes SawGetSubItemsParams.
   */
  public SawGetSubItemsParams createSubItemsParams( int attributes, int attributesMask,
                                                    int permissions, int permissionsMask )
  {
    GetSubItemsParams subItemsParams = new GetSubItemsParams();
    GetSubItemsFilter filter = new GetSubItemsFilter();
    subItemsParams.setFilter( filter );

    subItemsParams.setWithAttributes( attributes );
    subItemsParams.setWithAttributesMask( attributesMask );

    subItemsParams.setWithPermission( permissions );
    subItemsParams.setWithPermissionMask( permissionsMask );

    return new SawGetSubItemsParamsImpl( subItemsParams );
  }

  public SawItemInfo[] getSubItems( String path, String mask, boolean resolveLinks,
                                    Object options, String sessionID )
    throws RemoteException
  {
    try
    {
      // The untyped options argument is cast straight to GetSubItemsParams. A null passes through,
      // but an object of any other type throws ClassCastException, which the SOAPFaultException
      // handler does not catch.
      List<ItemInfo> itemInfos = mCatalogService.getSubItems( path, mask, resolveLinks,
                                                                                (GetSubItemsParams)options, sessionID );
      // A null or empty reply yields an empty array, never null, so callers can iterate without a
      // null check.
      if( itemInfos != null && itemInfos.size() > 0 )
      {
        SawItemInfo[] newItemInfos = new SawItemInfo[itemInfos.size()];
        int i = 0;
        // The index advances together with the iterator, so the array keeps the service's order.
        for( Iterator<ItemInfo> iter = itemInfos.iterator(); iter.hasNext(); i++ )
        {
          ItemInfo itemInfo = iter.next();
          newItemInfos[i] = new SawItemInfoImpl( itemInfo );
        }

        return newItemInfos;
      }

      return new SawItemInfo[0];
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public String readObject( String path, boolean returnXmlString, String sessionID )
    throws RemoteException
  {
    try
    {
      // Fetches a single catalog object with full error details and the binary MTOM return option.
      // A null result means the service returned no object for the path, and it is passed back as
      // null.
      CatalogObject catalogObject = this._readObject( path, returnXmlString, sessionID );
      if( catalogObject == null )
      {
        return null;
      }
      
      ErrorInfo errorInfo = catalogObject.getErrorInfo();
      // An object-level error arrives inside the reply rather than as a SOAP fault. It is logged
      // with its context and details, then raised as a RemoteException whose message is the code,
      // a colon and the message.
      if( errorInfo != null )
      {
        Logger.log( this, "Context: " + errorInfo.getContext() + ", code: " + errorInfo.getCode() + ", message: " + errorInfo.getMessage() + ", detail: " + errorInfo.getDetails(), Logger.EXCEPTION );
        throw new RemoteException( errorInfo.getCode() + ": " + errorInfo.getMessage() );
      }

      // The content comes either as a string or as an attachment. The attachment is read only when
      // no string content is present.
      String result = catalogObject.getCatalogObject();
      if( result == null )
      {
        DataHandler handler = catalogObject.getCatalogObjectBytes();
        if( handler != null )
        {
          InputStream inStream = null;
          try
          {
            inStream = handler.getInputStream();
            if( inStream != null )
            {
              // Copies the stream in 8192-byte chunks until read returns -1. A 20000-byte
              // attachment, for example, takes reads of 8192, 8192 and 3616 bytes before the end
              // marker.
              byte[] buffer = new byte[8192];
              ByteArrayOutputStream outStream = new ByteArrayOutputStream( 8192 );
              int bytesRead = 0;
              while( ( bytesRead = inStream.read( buffer ) ) != -1 )
              {
                outStream.write( buffer, 0, bytesRead );
              }

              // The collected bytes are decoded as UTF-8. When neither string nor attachment
              // content exists, null is returned.
              result = outStream.toString( "UTF-8" );
            }
          }
          catch( IOException e )
          {
            // Read failures become RemoteException, and the finally block closes the stream
            // whether reading succeeded or not.
            throw new RemoteException( e.getMessage(), e );
          }
          finally
          {
            IOUtil.closeInputStream( inStream );
          }
        }
      }

      return result;
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public SawCatalogObject[] readCatalogObjects( List<String> paths, boolean resolveLinks,
                                                SawErrorDetailsLevel errorMode,
                                                SawReadObjetsReturnOptions options,
                                                String sessionID )
    throws RemoteException
  {
    // A missing or empty path list or session id returns an empty array at once, without
    // contacting the service.
    if( paths == null || paths.size() == 0 ||
        sessionID == null || sessionID.length() == 0 )
    {
      return new SawCatalogObject[0];
    }

    // Converts the wrapper error level and return options into the SOAP types the port expects,
    // before the call.
    ErrorDetailsLevel errorDetailLevel = Utils.synchErrorDetailLevel( errorMode );
    ReadObjectsReturnOptions returnOptions =
      Utils.synchReadObjectReturnOptions( options );

    try
    {
      List<CatalogObject> list =
        mCatalogService.readObjects( paths, resolveLinks, errorDetailLevel, returnOptions,
                                     sessionID );

      // Wraps one object per returned entry, in the same order. Objects that carry ErrorInfo are
      // still wrapped, not thrown.
      if( list != null )
      {
        SawCatalogObject[] objects = new SawCatalogObject[list.size()];
        int i = 0;
        for( Iterator<CatalogObject> iter = list.iterator(); iter.hasNext(); i++ )
        {
          objects[i] = new SawCatalogObjectImpl( iter.next() );
        }

        return objects;
      }
      return new SawCatalogObject[0];
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public SawCatalogObject readCatalogObject( String path, boolean resolveLinks, String sessionID )
    throws RemoteException
  {
    // Reuses the batch readObjects call with a one-element list. Only the first returned object is
    // wrapped, and null is returned when the reply is null or empty.
    List<String> paths = new ArrayList<String>( 1 );
    paths.add( path );

    try
    {
      List<CatalogObject> list =
        mCatalogService.readObjects( paths, resolveLinks, ErrorDetailsLevel.FULL_DETAILS,
                                     ReadObjectsReturnOptions.OBJECT_AS_BINARY_USE_MTOM, sessionID );
      return list != null && list.size() > 0 ? new SawCatalogObjectImpl( list.get( 0 ) ) : null;
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  /**
   * Performs the same single-path read as readCatalogObject, with full details and MTOM binary,
   * but returns the raw SOAP object. This lets readObject inspect its error info and both content
   * forms directly.
   */
  private CatalogObject _readObject( String path, boolean resolveLinks, String sessionID )
    throws RemoteException
  {
    try
    {
      List<String> list = new ArrayList<String>(1);
      list.add( path );
      List<CatalogObject> catalogObjects =
        mCatalogService.readObjects( list, resolveLinks, ErrorDetailsLevel.FULL_DETAILS,
                                     ReadObjectsReturnOptions.OBJECT_AS_BINARY_USE_MTOM,
                                     sessionID );
      return catalogObjects != null && catalogObjects.size() > 0 ? catalogObjects.get( 0 ) : null;
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public boolean createFolder( String path, String sessionId )
    throws RemoteException
  {
    try
    {
      // Delegates to the four-argument overload with both createIfNotExists and
      // createIntermediateDirs set to true.
      return this.createFolder( path, true, true, sessionId );
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  /**
   * Returns true whenever the service raises no fault. Failure is reported only through
   * RemoteException.
   */
  public boolean removeFolder( String path, boolean recursive, String sessionId )
    throws RemoteException
  {
    try
    {
      mCatalogService.removeFolder( path, recursive, sessionId );
      // the service call returns nothing
      return true;
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public boolean deleteItem( String path, String sessionId )
    throws RemoteException
  {
    try
    {
      mCatalogService.deleteItem( path, sessionId );
      // the service call returns nothing
      return true;
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public boolean moveItem( String pathSrc, String pathDest, String sessionId )
    throws RemoteException
  {
    //first we need to check if the destination folder exists:
    //the move doesn't create it automatically
    String destParent = ResourceServiceUtil.getParentPath( pathDest );
    // A null or empty parent skips both the existence check and the folder creation.
    if( destParent != null && !"".equals( destParent ) )
    {
      boolean exist = false;
      try
      {
        // A lookup failure is logged and treated as "does not exist". The code then goes on to
        // create the folder instead of aborting the move.
        exist = getItemInfo( destParent, false, sessionId ) != null;
      }
      catch( RemoteException e )
      {
        Logger.log( this, "moveItem: " + e.getMessage(), Logger.EXCEPTION );
      }
      if( !exist )
      {
        //we create folder
        createFolder( destParent, sessionId );
      }
    }

    try
    {
      // The moved item uses the Acl.inheritFromTarget option from the v6 wrapper enum. The method
      // returns true whenever no fault is raised.
      mCatalogService.moveItem( pathSrc, pathDest, Acl.inheritFromTarget.getValue(), sessionId );
      return true;
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public void writeObject( SawCatalogObject obj, String path, boolean resolveLinks,
                           boolean allowOverwrite, String sessionID )
    throws RemoteException
  {
    // Arguments are checked before any remote call and reported as NullPointerException, not
    // RemoteException.
    if( obj == null || obj.getRawCatalogObject() == null )
    {
      throw new NullPointerException( "SawCatalogObject is null" );
    }
    if( path == null )
    {
      throw new NullPointerException( "path is null" );
    }
    if( sessionID == null )
    {
      throw new NullPointerException( "Session id is null" );
    }

    CatalogObject catalogObject = (CatalogObject)obj.getRawCatalogObject();
    try
    {
      List<CatalogObject> catalogObjects = new ArrayList<CatalogObject>( 1 );
      catalogObjects.add( catalogObject );
      // Writes the single object with intermediate directory creation turned on and full error
      // details.
      mCatalogService.writeObjects( catalogObjects,
                                    allowOverwrite, true,
                                    ErrorDetailsLevel.FULL_DETAILS,
                                    sessionID );
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public SawErrorInfo[] writeObjects( SawCatalogObject[] sawCatalogObjects,
                                      boolean allowOverwrite, boolean createIntermediateDirs,
                                      SawErrorDetailsLevel sawErrorMode, String sessionID )
    throws RemoteException  
  {
    // Null or empty input is rejected with IllegalArgumentException, and a null session with
    // NullPointerException, before the request is built.
    if( sawCatalogObjects == null || sawCatalogObjects.length == 0 )
    {
      throw new IllegalArgumentException( "Saw catalog object is empty." );
    }
    if( sessionID == null )
    {
      throw new NullPointerException( "Session id is null" );
    }

    List<CatalogObject> objects = new ArrayList<CatalogObject>( sawCatalogObjects.length );
    int len = sawCatalogObjects.length;
    for( int i = 0; i < len; i++ )
    {
      // Each element's raw object is cast to CatalogObject. A null element fails here with
      // NullPointerException.
      objects.add( (CatalogObject)sawCatalogObjects[i].getRawCatalogObject() );
    }

    try
    {
      List<ErrorInfo> errorInfos = 
          mCatalogService.writeObjects( objects, allowOverwrite, createIntermediateDirs,
                                        Utils.synchErrorDetailLevel( sawErrorMode ),
                                        sessionID );

      // Returns one SawErrorInfoImpl per reported error, in service order, or an empty array when
      // the service reports none.
      if( errorInfos != null && errorInfos.size() > 0 )
      {
        SawErrorInfo[] sawErrorInfos = new SawErrorInfo[errorInfos.size()];
        int i = 0;
        for( Iterator<ErrorInfo> iter = errorInfos.iterator(); iter.hasNext(); i++ )
        {
          ErrorInfo errorInfo = iter.next();
          sawErrorInfos[i] = new SawErrorInfoImpl( errorInfo );
        }

        return sawErrorInfos;
      }

      return new SawErrorInfo[0];
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public void copyItem( String pathSrc, String pathDest, String sessionID )
    throws RemoteException
  {
    try
    {
      // Destinations under /Custom or /shared/Custom take the secured branch: the item is copied
      // with the source ACL, then a token for the BIAuthor account is added. Every other
      // destination inherits the target's ACL.
      if(pathDest.startsWith("/Custom") || pathDest.startsWith("/shared/Custom"))
      {
        Logger.log(this,
                   "copyItem with security: " + pathDest,
                   Logger.STATEMENT);
         // copy with the source ACL, then grant the BIAuthor account full
         // permissions on the copied item
         mCatalogService.copyItem( pathSrc, pathDest, 
                                   Acl.fromSourceSkipIfNotExists.getValue(), 
                                   sessionID );
         List<String> customizedReportPath = new ArrayList<String>();
         customizedReportPath.add(pathDest);
         // A security port is created on demand from BieeSoapFactory, for the package of
         // SecurityServiceSoap, on each secured copy.
         BieeSoapFactory factory = BieeSoapFactory.getInstance(SecurityServiceSoap.class.
                                                               getPackage());
         SecurityServiceSoap soap =
           factory.createService(SecurityServiceSoap.class);
         // Searches for an account named BIAuthor with account type 6, and only the first match is
         // used. If none is found, the copy keeps its source ACL unchanged.
         Account searchAcc = new Account();
         searchAcc.setName("BIAuthor");
         searchAcc.setAccountType(6);
         List<Account> searchList = new ArrayList<Account>();
         searchList.add(searchAcc);
         List<Account> accList = soap.getAccounts(searchList, sessionID);
         //BIAuthor account found
         if( accList != null && accList.size()>0)
         {
           Account biauthorAcc = accList.get(0);
           AccessControlToken act = new AccessControlToken();
           act.setAccount(biauthorAcc);
           act.setPermissionMask(65535);
           // Reads back the copied item's current ACL and appends the new token, so existing
           // entries stay in the list. The update is then sent for the destination path in
           // REPLACE_FOR_SPECIFIED_ACCOUNTS mode with recursion on.
           ItemInfo report = mCatalogService.getItemInfo(pathDest, false, sessionID);
           ACL acl = report.getAcl();
           List<AccessControlToken> actList = acl.getAccessControlTokens();
           actList.add(act);
           UpdateCatalogItemACLParams params = new UpdateCatalogItemACLParams();
           params.setUpdateFlag(UpdateACLMode.REPLACE_FOR_SPECIFIED_ACCOUNTS);
           params.setRecursive(true);
           mCatalogService.updateCatalogItemACL(customizedReportPath, acl,
                                                params, sessionID);
         }
      }
      else
      {
        Logger.log(this,
                   "copyItem: " + pathDest,
                   Logger.STATEMENT);
        mCatalogService.copyItem( pathSrc, pathDest, 
                                  Acl.inheritFromTarget.getValue(), 
                                  sessionID );
      }
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
    catch(Exception ex)
    {
      throw new RemoteException( ex.getMessage(), ex );
    }
  }

  public SawItemInfo[] getSubItems( String path,
                                    String mask,
                                    boolean resolveLinks,
                                    SawGetSubItemsParams options,
                                    String sessionID )
    throws RemoteException
  {
    // Unlike the Object overload, this one unwraps a SawGetSubItemsParams. A null options value
    // sends null params to the service.
    GetSubItemsParams params = null;
    if( options != null  )
    {
      params = (GetSubItemsParams)options.getGetSubItemsParams();
    }

    try
    {
      List<ItemInfo> infos = mCatalogService.getSubItems( path, mask, resolveLinks, params, sessionID );
      if( infos != null && infos.size() > 0 )
      {
        SawItemInfo[] sawItemInfos = new SawItemInfo[infos.size()];
        int i = 0;
        for( Iterator<ItemInfo> iter = infos.iterator(); iter.hasNext(); i++ )
        {
          ItemInfo info = iter.next();
          sawItemInfos[i] = new SawItemInfoImpl( info );
        }

        return sawItemInfos;
      }
      return new SawItemInfo[0];
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public boolean createFolder( String path, boolean createIfNotExists, boolean createIntermediateDirs,
                               String sessionID )
    throws RemoteException
  {
    try
    {
      // createIfNotExists and createIntermediateDirs are forwarded unchanged. The returned true
      // only means that no fault was raised.
      mCatalogService.createFolder( path, createIfNotExists, createIntermediateDirs, sessionID );
      //we can't do anything useful with the void result
     return true;
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public boolean setItemProperty(List<String> path,
                                 List<String> name,
                                 List<String> value,
                                 boolean recursive,
                                 String sessionID)
      throws RemoteException
  {
    try
    {
      // The three lists are forwarded as given. How paths, names and values are paired is left to
      // the service.
      mCatalogService.setItemProperty( path, name, value, recursive,
                                       sessionID );
      return true;
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public void updateCatalogItemACL(List<String> paths,
                                   SawACL sawAcl,
                                   SawUpdateCatalogItemACLParams sawOptions,
                                   String sessionID)
      throws RemoteException
  {
    // Null wrappers become null SOAP arguments instead of causing an error, and the service
    // decides how to treat them.
    ACL acl = sawAcl != null ? (ACL)sawAcl.getRawObject() : null;
    UpdateCatalogItemACLParams options =
      sawOptions != null ? (UpdateCatalogItemACLParams)sawOptions.getUpdateCatalogItemACLParams()
                         : null;
    try
    {
      mCatalogService.updateCatalogItemACL( paths, acl, options, sessionID );
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }
}
