/*
 * Adapts the generic catalog interface to the v3 SOAP stub. Each method unwraps its Saw wrapper
 * arguments to raw SOAP types by casting, calls the stub held in mCatalogService, and wraps any
 * returned ItemInfo or CatalogObject in SawItemInfoImpl or SawCatalogObjectImpl. The stub must be
 * set through createService or setService before any catalog call. Folder creation requests each
 * level of a path in turn, and moveItem uses it to prepare the destination's parent. Multi-object
 * reads, batch writes, property updates and the four-argument createFolder throw
 * UnsupportedOperationException.
 */
package oracle.xdo.service.report.saw.wrapper.v3;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v3.ACL;
import oracle.xdo.service.report.saw.soap.v3.CatalogObject;
import oracle.xdo.service.report.saw.soap.v3.GetSubItemsParams;
import oracle.xdo.service.report.saw.soap.v3.ItemInfo;
import oracle.xdo.service.report.saw.soap.v3.NameValuePair;
import oracle.xdo.service.report.saw.soap.v3.UpdateCatalogItemACLParams;
import oracle.xdo.service.report.saw.soap.v3.WebCatalogServiceLocator;
import oracle.xdo.service.report.saw.soap.v3.WebCatalogServiceStub;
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

/**
 * Catalog Service implementation using the V3 SOAP Web Services
 * 
 * Sends requests to SOAP Web services in the application server hosting 
 * the catalog, using the SOAP client stub WebCatalogServiceStub
 * 
 * @see oracle.xdo.service.report.saw.wrapper.SawCatalogService
 * 
 */
public class SawCatalogServiceImpl implements SawCatalogService 
{    
    // SOAP client stub
    protected WebCatalogServiceStub mCatalogService = null; 
    
    /**
     * Leaves the stub null, so createService or setService must run before any catalog call, since
     * every remote method dereferences mCatalogService.
     */
    public SawCatalogServiceImpl() 
    {
    }
    
    public void createService(String endpoint) throws ServiceException
    {
        // Delegates with an empty option map, so both overloads reach the same locator setup.
        createService(endpoint, Collections.EMPTY_MAP);
    }

    public void createService(String url, Map<Constants.Soap, String> options) throws ServiceException
    {
        Logger.log("SawCatalogServiceImpl create service with endpoint address: " + url, Logger.STATEMENT);        
        // The locator is aimed at the URL before it is asked for the port, so the stub it returns
        // sends its requests to that address.
        WebCatalogServiceLocator locator = new WebCatalogServiceLocator();
        locator.setWebCatalogServiceSoapEndpointAddress(url);
        setService(locator.getWebCatalogServiceSoap());                
    }
                            
    /*
     * Sets the SOAP client stub used for all catalog calls.
     */       
    public void setService(Object stub) 
    {
        // The cast requires a WebCatalogServiceStub; any other object throws ClassCastException
        // here rather than at the first remote call. A later call replaces the stub for every
        // following request.
        this.mCatalogService = (WebCatalogServiceStub) stub;
    }
                        
    public SawGetSubItemsParams createSubItemsParams(int itemFilters, int infoFilterMask,
                                                     int permissionFilterMask, 
                                                     int permissionMask) 
    {
        GetSubItemsParams params = new GetSubItemsParams();
        // The filter is an empty array rather than null, and the four int arguments are copied
        // unchanged into the attribute and permission fields. The result is wrapped so callers can
        // pass it back through getSubItems.
        NameValuePair[] filters = new NameValuePair[0];
        params.setFilter(filters);
        params.setWithAttributes(itemFilters);
        params.setWithAttributesMask(infoFilterMask);
        params.setWithPermission(permissionFilterMask);
        params.setWithPermissionMask(permissionMask);
        return new SawGetSubItemsParamsImpl(params);
    }

    public SawItemInfo getItemInfo(String pathName, boolean includePermission, String sessionID)
        throws RemoteException
    {
        // The returned ItemInfo is wrapped directly, and the wrapper's constructor reads its type
        // straight away.
        ItemInfo itemInfo = mCatalogService.getItemInfo(pathName, includePermission, sessionID);
        return new SawItemInfoImpl(itemInfo);  
    }    

    public SawItemInfo[] getSubItems(String pathName, String itemName,
                                     boolean recursive, Object options, String sessionID)
        throws RemoteException 
    {
        SawItemInfo[] sawItemInfos = null;
        // options must be a raw GetSubItemsParams, such as the object that getGetSubItemsParams
        // returns from a createSubItemsParams result; a null is passed on as null.
        ItemInfo[] itemInfos = mCatalogService.getSubItems(pathName, itemName, recursive,
                                           (GetSubItemsParams)options, sessionID);        
        // A null reply becomes an empty array, so callers can loop over the result without a null
        // check.
        if (itemInfos == null)
        {
            sawItemInfos = new SawItemInfo[0];
        }
        else
        {
            sawItemInfos = new SawItemInfo[itemInfos.length];
            for (int i = 0; i < itemInfos.length; i++)
            {
                sawItemInfos[i] = new SawItemInfoImpl(itemInfos[i]);
            }
        }        
        return sawItemInfos;
    }     

    public String readObject(String objPathName, boolean resolveLinks, String sessionID)
        throws RemoteException 
    {
      // Shares _readObject with readCatalogObject; a null reply from the stub yields null instead
      // of the object text.
      CatalogObject obj = _readObject(objPathName, resolveLinks, sessionID);        
      return (obj != null) ? obj.getCatalogObject() : null;
    }     

    private CatalogObject _readObject(String objPathName, boolean resolveLinks, String sessionID)
        throws RemoteException 
    {      
        return mCatalogService.readObject(objPathName, resolveLinks, sessionID);        
    }

    public SawCatalogObject[] readCatalogObjects(List<String> objPathNames,
                                                 boolean allowOverwrite,
                                                 SawErrorDetailsLevel errorMode,
                                                 SawReadObjetsReturnOptions optionsReturn,
                                                 String sessionID) 
                              throws RemoteException
    {
       // Reading several objects in one call is not offered here; callers get
       // UnsupportedOperationException.
       throw new UnsupportedOperationException();        
    }    

    public SawCatalogObject readCatalogObject(String objPathName,
                                              boolean resolveLinks, String sessionID)
                            throws RemoteException            
    {
      CatalogObject obj = _readObject(objPathName, resolveLinks, sessionID);
      return (obj != null) ? new SawCatalogObjectImpl(obj) : null;
    }

    public boolean createFolder(String dirname, 
                                String sessionID) 
                   throws RemoteException
    {
      // always create intermediate directories
      StringTokenizer st = new StringTokenizer(dirname, "/");
      // The tokenizer skips empty segments, so "a//b/" and "/a/b" both request "/a" and then
      // "/a/b", each with the flag true, and the path is always rooted at "/". A name with no
      // tokens makes no remote call and still returns true.
      StringBuilder path = new StringBuilder("/");
      
      while (st.hasMoreElements()) {
        path.append(st.nextToken());
        // Each prefix is sent in turn, parent before child, so every intermediate folder is
        // requested before the next level below it.
        mCatalogService.createFolder(path.toString(), true, sessionID);
        path.append("/");
      }
      
      // return true, by default
      return true;
    }

    public boolean removeFolder(String createFolder, 
                                boolean recursive,
                                String sessionID) 
                   throws RemoteException
    {
      // True is returned whenever the stub call completes; a failure surfaces as RemoteException,
      // not as false.
      mCatalogService.removeFolder(createFolder, recursive, sessionID);
      return true;            
    }

    public boolean deleteItem(String fileName, String sessionID)
        throws RemoteException 
    {
        mCatalogService.deleteItem(fileName, sessionID);        
        return true;
    }

    public boolean moveItem(String srcPath, String destPath, String sessionID)  
          throws RemoteException
    {
      // moving an item creates the destination directory 
      // as needed
      
      // create intermediate directories
      String pathDir = ResourceServiceUtil.getParentPath(destPath);
      
      // Only a non-null, non-empty parent path triggers folder creation. The destination's parent
      // levels are requested before the move so that the move has a folder to land in.
      if (pathDir != null && !("".equals(pathDir))) {
        // create folder
        createFolder(pathDir, sessionID);
      }

      mCatalogService.moveItem(srcPath, destPath, sessionID);
      return true;
    }

    public void copyItem(String srcPath, String destPath, String sessionID) 
         throws RemoteException 
    {
        mCatalogService.copyItem(srcPath, destPath, sessionID);        
    }
    
    public boolean createFolder(String dirname, boolean displayException,
                                boolean createIntermediateDirs, String sessionID) 
                   throws RemoteException 
    {
        // This four-argument form throws UnsupportedOperationException; the two-argument
        // createFolder is the one that creates folders, always including the intermediate levels.
        throw new UnsupportedOperationException();    
    }    
    
    public SawItemInfo[] getSubItems(String pathName, String itemName, boolean recursive,
                                     SawGetSubItemsParams options, String sessionID)
        throws RemoteException 
    {
        SawItemInfo[] sawItemInfos = null;
        GetSubItemsParams getSubItemsParams = null;
        // Unlike the Object overload, this one unwraps the Saw wrapper itself; a null wrapper
        // sends null params to the stub.
        if (options != null)
        {
            getSubItemsParams = (GetSubItemsParams)options.getGetSubItemsParams();
        }
        ItemInfo[] itemInfos = mCatalogService.getSubItems(pathName, itemName, recursive, 
                                           getSubItemsParams, sessionID);                        
        // As in the other overload, a null reply becomes an empty array and each ItemInfo is
        // wrapped in order.
        if (itemInfos != null)
        {
            sawItemInfos = new SawItemInfo[itemInfos.length];
            for (int i = 0; i < itemInfos.length; i++)
            {
                sawItemInfos[i] = new SawItemInfoImpl(itemInfos[i]);
            }
        }
        else
        {
            sawItemInfos = new SawItemInfo[0];
        }
        return sawItemInfos;
    }     
    
    public SawErrorInfo[] writeObjects(SawCatalogObject[] objectList, boolean cleanifModified, 
                                       boolean allowOverwrite,
                                       SawErrorDetailsLevel errorMode,
                                       String sessionID)
                          throws RemoteException
    {
        // Batch writes are not offered here and throw UnsupportedOperationException, as does
        // setItemProperty below.
        throw new UnsupportedOperationException();        
    }
      
    public boolean setItemProperty(List<String> path, List<String> name,
                                   List<String> value, boolean overrideAll, 
                                   String sessionID) 
                   throws RemoteException 
    {
        throw new UnsupportedOperationException();        
    }

    public void updateCatalogItemACL(List<String> items, SawACL sawAcl, 
                                     SawUpdateCatalogItemACLParams sawOptions,
                                     String sessionID) 
                throws RemoteException 
    {
        // Both wrappers are unwrapped to raw SOAP types by casting; a null wrapper passes null to
        // the stub.
        ACL acl = (sawAcl != null) ? (ACL)sawAcl.getRawObject() : null;
        UpdateCatalogItemACLParams options = 
            (sawOptions != null) ? 
                (UpdateCatalogItemACLParams)sawOptions.getUpdateCatalogItemACLParams() : null;
                        
        // The stub takes one item per call, so each path gets its own request with the same ACL
        // and options; a null or empty list makes no call at all.
        if (items != null && items.size() > 0)
        {            
            for (String itemName: items)
            {
               mCatalogService.updateCatalogItemACL(itemName, acl, options, sessionID);
            }
        }
    }
}
