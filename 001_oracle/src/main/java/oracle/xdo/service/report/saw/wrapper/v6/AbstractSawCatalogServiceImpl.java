/*
 * Adapts the version-6 web catalog SOAP port to the SawCatalogService wrapper interface. It reads,
 * lists, writes, moves, copies and deletes catalog items, and sets their properties and access
 * control lists. The port is stored by setWebCatalogServiceSoap, which must run before any method
 * that reaches it. Each such method converts wrapper arguments to SOAP types, forwards them to
 * that one port, and wraps the returned SOAP objects in the matching wrapper classes. A
 * SOAPFaultException is rethrown as RemoteException with the fault kept as cause, so callers
 * handle one failure type. readObject also raises an error attached to a returned object and
 * decodes binary content as UTF-8 text.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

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
import oracle.xdo.service.report.saw.soap.v6.ACL;
import oracle.xdo.service.report.saw.soap.v6.CatalogObject;
import oracle.xdo.service.report.saw.soap.v6.ErrorDetailsLevel;
import oracle.xdo.service.report.saw.soap.v6.ErrorInfo;
import oracle.xdo.service.report.saw.soap.v6.GetSubItemsFilter;
import oracle.xdo.service.report.saw.soap.v6.GetSubItemsParams;
import oracle.xdo.service.report.saw.soap.v6.ItemInfo;
import oracle.xdo.service.report.saw.soap.v6.ReadObjectsReturnOptions;
import oracle.xdo.service.report.saw.soap.v6.UpdateCatalogItemACLParams;
import oracle.xdo.service.report.saw.soap.v6.WebCatalogServiceSoap;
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

/**
 * Implementation of sawCatalogService.
 *
 */
public abstract class AbstractSawCatalogServiceImpl implements SawCatalogService
{
    /**
     * Set only by setWebCatalogServiceSoap; any method that calls the port throws
     * NullPointerException while it is null.
     */
    private WebCatalogServiceSoap mCatalogService;

    /**
     * Set the WSDL binding.
     */
    void setWebCatalogServiceSoap(WebCatalogServiceSoap catalogService)
    {
        // Package-private, so only code in this package can install the port.
        mCatalogService = catalogService;
    }

    // -------------------------------------------------
    // SawCatalogService interface implements
    // -------------------------------------------------

    public SawItemInfo getItemInfo(String reportPath, 
                                         boolean resolveLinks,
                                         String sessionID) throws RemoteException
    {
        ItemInfo info;
        try
        {
            // A null info from the port is returned as null, which moveItem reads as the folder
            // being absent.
            info = mCatalogService.getItemInfo(reportPath, resolveLinks, sessionID);
          
            return (info != null)?new SawItemInfoImpl(info) : null;
       }
       catch (SOAPFaultException e)
       {
           // The fault is kept as the cause so that its detail stays reachable from the
           // RemoteException.
           throw new RemoteException(e.getMessage(), e);
       }
    }

    public SawGetSubItemsParams createSubItemsParams(int attributes, 
                                                           int attributesMask,
                                                           int permissions,
                                                           int permissionsMask)
    {
        // An empty filter is attached; only the attribute and permission values and their masks
        // are set.
        GetSubItemsParams subItemsParams = new GetSubItemsParams();
        GetSubItemsFilter filter = new GetSubItemsFilter();
        
        subItemsParams.setFilter(filter);
        subItemsParams.setWithAttributes(attributes);
        subItemsParams.setWithAttributesMask(attributesMask);
        subItemsParams.setWithPermission(permissions);
        subItemsParams.setWithPermissionMask(permissionsMask);

        // Wrapped so callers can hand it to the getSubItems overload taking SawGetSubItemsParams,
        // which unwraps it.
        return new SawGetSubItemsParamsImpl(subItemsParams);
    }

    public SawItemInfo[]
        getSubItems(String path, 
                    String mask, 
                    boolean resolveLinks, 
                    Object options,     //Type as GetSubItemsParams
                    String sessionID) 
        throws RemoteException
    {
        try
        {
            // options is cast to the raw GetSubItemsParams type; the overload further down accepts
            // the wrapper instead.
            List<ItemInfo> itemInfos =
                mCatalogService.getSubItems(path, mask, resolveLinks,
                                                     (GetSubItemsParams)options, 
                                                     sessionID);
            
            // A null result and an empty result both give a zero-length array, never null.
            if (itemInfos != null && itemInfos.size() > 0)
            {
                // Copies each returned item into its wrapper, keeping the order the port returned.
                SawItemInfo[] newItemInfos = new SawItemInfo[itemInfos.size()];
                int i = 0;
                for (Iterator<ItemInfo> iter = itemInfos.iterator();
                     iter.hasNext();)
                {
                    newItemInfos[i] = new SawItemInfoImpl(iter.next());
                    i++;
                }
                
                return newItemInfos;
            }
            else
            {
                return new SawItemInfo[0];
            }
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public String readObject(String path,
                             boolean returnXmlString,
                             String sessionID) throws RemoteException
    {
        try
        {
            CatalogObject catalogObject = _readObject(path, returnXmlString, sessionID);
            // When the port returns no object for the path, the result is null rather than an
            // exception.
            if (catalogObject == null)
            {
                return null;
            }

            // An error attached to the object is logged with all four fields, then raised with
            // only its code and message, so callers get an exception instead of partial content.
            ErrorInfo errorInfo = catalogObject.getErrorInfo();
            if (errorInfo != null)
            {
                Logger.log(this, "Context: " + errorInfo.getContext() 
                           + ", code: " + errorInfo.getCode()
                           + ", message: " + errorInfo.getMessage() 
                           + ", detail: " + errorInfo.getDetails(), Logger.EXCEPTION);
                throw new RemoteException(errorInfo.getCode() + ": " + errorInfo.getMessage());
            }
            

            // Text content is used first; the binary attachment is read only when no text is
            // present.
            String result = catalogObject.getCatalogObject();
            if (result == null)
            {
                DataHandler handler = catalogObject.getCatalogObjectBytes();
                if (handler != null)
                {
                    InputStream inStream = null;
                    try
                    {
                        inStream = handler.getInputStream();
                        if (inStream != null)
                        {
                            // The stream is copied in 8 KB chunks until read returns -1, so
                            // content of any length is collected.
                            byte[] buffer = new byte[8192];
                            ByteArrayOutputStream outStream = new ByteArrayOutputStream(8192);
                            int bytesRead = 0;
                            while ((bytesRead = inStream.read(buffer)) != -1)
                            {
                                outStream.write(buffer, 0, bytesRead);
                            }
                            // Decode the object bytes as UTF-8
                            result = outStream.toString("UTF-8");
                        }
                    }
                    catch (IOException e)
                    {
                        // A read failure surfaces as RemoteException, like the SOAP faults, with
                        // the IOException kept as cause.
                        throw new RemoteException(e.getMessage(), e);
                    }
                    finally
                    {
                        // Closed in finally so that the attachment stream is released on success
                        // and on IOException alike.
                        IOUtil.closeInputStream(inStream);
                    }
                }
            }

            // Null when there is neither text nor a binary attachment with a readable stream.
            return result;
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public SawCatalogObject[] 
        readCatalogObjects(List<String> paths, 
                           boolean resolveLinks,
                           SawErrorDetailsLevel errorMode,
                           SawReadObjetsReturnOptions options,
                           String sessionID) throws RemoteException
    {
        // A null or empty path list, or a missing or empty session ID, gives an empty array
        // without calling the port.
        if (paths == null ||
            paths.size() == 0 || 
            sessionID == null ||
            sessionID.length() == 0)
        {
            return new SawCatalogObject[0];
        }
        
        // The wrapper enums are mapped to their SOAP counterparts by Utils before the call.
        ErrorDetailsLevel errorDetailLevel = Utils.synchErrorDetailLevel(errorMode);
        ReadObjectsReturnOptions returnOptions =
            Utils.synchReadObjectReturnOptions(options);

        try
        {
            List<CatalogObject> list =
                mCatalogService.readObjects(paths, resolveLinks, errorDetailLevel, 
                                  returnOptions, sessionID);

            // There is one wrapper per returned object, in the port's order; a null list gives an
            // empty array.
            if (list != null)
            {
                SawCatalogObject[] objects = new SawCatalogObject[list.size()];
                
                int i = 0;
                for (Iterator<CatalogObject> iter = list.iterator();
                     iter.hasNext();)
                {
                    objects[i] = new SawCatalogObjectImpl(iter.next());
                    i++;
                }
                
                return objects;
            }
            else
            {
                return new SawCatalogObject[0];
            }
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }                                                          
    }

    public SawCatalogObject readCatalogObject(String path,
                                              boolean resolveLinks,
                                              String sessionID) throws RemoteException
    {
       // A single-path read that always asks for full error detail and binary content over MTOM.
       // Only the first returned object is wrapped, and a null or empty result gives null.
       List<String> paths = new ArrayList<String>(1);
       paths.add(path);

       try
       {
           List<CatalogObject> list =
               mCatalogService.readObjects(paths, resolveLinks,
                                           ErrorDetailsLevel.FULL_DETAILS,
                                           ReadObjectsReturnOptions.OBJECT_AS_BINARY_USE_MTOM,
                                           sessionID);
           
            // Unlike readObject, an error attached to the object is not checked here; it travels
            // inside the wrapper to the caller.
            return (list != null && list.size() > 0)? 
                new SawCatalogObjectImpl(list.get(0)): null;
       }
       catch (SOAPFaultException e)
       {
           throw new RemoteException(e.getMessage(), e);
       }
    }

    // ------------------------------------
    // Private methods
    // ------------------------------------

    private CatalogObject 
    _readObject(String path, boolean resolveLinks, String sessionID)
    throws RemoteException
    {
        try
        {
            // Makes the same request as readCatalogObject but returns the raw object, so that
            // readObject can check its error and content fields.
            List<String> list = new ArrayList<String>(1);
            list.add(path);
            List<CatalogObject> catalogObjects =
                 mCatalogService.readObjects(list, resolveLinks,
                                             ErrorDetailsLevel.FULL_DETAILS,
                                             ReadObjectsReturnOptions.OBJECT_AS_BINARY_USE_MTOM,
                                             sessionID);

            return (catalogObjects != null && catalogObjects.size() > 0)?
                catalogObjects.get(0) : null;
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    /**
     * Creates a folder, including intermediate dirs.
     * 
     * @param path full path
     * @param sessionId
     * @return true if successful
     * @throws RemoteException
     */
    public boolean createFolder(String path, String sessionId)
    throws RemoteException
    {
        try
        {
            // Asks for the folder only if it is absent, with intermediate folders created too; the
            // four-argument overload already converts faults.
            return createFolder(path, true, true, sessionId);
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }    
    }
    
    /**
     * Removes a folder.
     * 
     * @param path Full path of the folder
     * @param recursive whether its contents are removed too
     * @param sessionId
     */
    public boolean removeFolder(String path, boolean recursive, String sessionId)
    throws RemoteException
    {
        try
        {
            mCatalogService.removeFolder(path, recursive, sessionId);
            // true means only that the port raised no fault; failures arrive as RemoteException,
            // never as false.
            return true;
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }    
    }
    
    /**
     * Deletes a report or a folder.
     * 
     * @param path Full path of the report or folder.
     * @param sessionId
     */
    public boolean deleteItem(String path, String sessionId)
    throws RemoteException
    {
        try
        {
            mCatalogService.deleteItem(path, sessionId);
            // As in removeFolder, a failure is thrown rather than returned as false.
            return true;
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }    
    }
    
    /**
     * Moves a catalog item to another location.
     * 
     * @param pathSrc Full path of the source item
     * @param pathDest Full path of the destination item (with the final
     *                 name)
     * @param sessionId the session id
     * @return true if successful
     * @throws RemoteException
     */
    public boolean moveItem(String pathSrc, String pathDest, String sessionId)
    throws RemoteException
    {
        // Check if the dest parent dir exist, if not craete it.
        
        String destParent = ResourceServiceUtil.getParentPath(pathDest);
        // The parent check is skipped when the destination has no parent path, that is, when it is
        // null or empty.
        if (destParent != null && !"".equals(destParent))
        {
            // Do we need to create the dest parent folder?
            boolean exist = false;
            try
            {
                // A failed lookup is logged and treated as a missing folder, so the creation below
                // is still attempted.
                exist = getItemInfo(destParent, false, sessionId) != null;
            }
            catch (RemoteException e)
            {
                oracle.xdo.common.log.Logger.log(this, "moveItem: "
                                                   + e.getMessage(),
                                                 oracle.xdo.common.log.Logger.EXCEPTION);
            }
            
            if (!exist)
            {
                // createFolder also builds intermediate folders, so missing ancestors further up
                // are created as well.
                createFolder(destParent, sessionId);
            }
        }
        
        try
        {
            // Passes the value of Acl.inheritFromTarget as the ACL argument, the same one copyItem
            // uses.
            mCatalogService.moveItem(pathSrc,
                                     pathDest,
                                     Acl.inheritFromTarget.getValue(),
                                     sessionId);
            return true;
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }    
    }

    /**
     * Writes a catalog object. Always creates intermediate folders.
     * 
     */
    public void writeObject(SawCatalogObject obj,
                            String path,
                            boolean resolveLinks,
                            boolean allowOverwrite,
                            String sessionID)
    throws RemoteException
    {
        // Checked before the cast, so a null wrapper or a null raw object throws
        // NullPointerException instead of sending an empty write.
        if (obj == null || obj.getRawCatalogObject() == null)
            throw new NullPointerException("SawCatalogObject is null");
        
        if (path == null)
            throw new NullPointerException("path is null");
        if (sessionID == null)
            throw new NullPointerException("Session id is null");
           
        // The raw object is written as is; intermediate folders are always created, and full error
        // detail is requested.
        CatalogObject catalogObject = (CatalogObject)obj.getRawCatalogObject();
        try
        {
            List<CatalogObject> catalogObjects = new ArrayList<CatalogObject>(1);
            catalogObjects.add(catalogObject);
            mCatalogService.writeObjects(catalogObjects, allowOverwrite, true, 
                                         ErrorDetailsLevel.FULL_DETAILS, sessionID);
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public SawErrorInfo[] writeObjects(SawCatalogObject[] sawCatalogObjects,
                                       boolean allowOverwrite, 
                                       boolean createIntermediateDirs,
                                       SawErrorDetailsLevel sawErrorMode, 
                                       String sessionID)
        throws RemoteException
    {
        // An empty batch is rejected with IllegalArgumentException rather than sent to the port.
        if (sawCatalogObjects == null || sawCatalogObjects.length == 0)
            throw new IllegalArgumentException("Saw catalog object is empty.");

        if (sessionID == null)
            throw new NullPointerException("Session id is null");
        
        List<CatalogObject> objects = 
            new ArrayList<CatalogObject>(sawCatalogObjects.length);
        
        for (int i = 0, len = sawCatalogObjects.length; i < len; i++)
        {
            // A null array element throws NullPointerException here, before anything is sent.
            objects.add((CatalogObject)sawCatalogObjects[i].getRawCatalogObject());
        }
            
        try
        {
            List<ErrorInfo> errorInfos = 
                mCatalogService.writeObjects(objects, allowOverwrite, 
                                             createIntermediateDirs, 
                                             Utils.synchErrorDetailLevel(sawErrorMode),
                                             sessionID);
            // Per-object errors are wrapped in order; when there are none, the result is an empty
            // array rather than null.
            if (errorInfos != null && errorInfos.size() > 0)
            {
                SawErrorInfo[] sawErrorInfos = new SawErrorInfo[errorInfos.size()];
                int i = 0;
                for (Iterator<ErrorInfo> iter = errorInfos.iterator();
                     iter.hasNext();)
                {
                    sawErrorInfos[i] = new SawErrorInfoImpl(iter.next());
                    i++;
                }
                
                return sawErrorInfos;
            }
            else
            {
                return new SawErrorInfo[0];
            }
        }
       catch (SOAPFaultException e)
       {
           throw new RemoteException(e.getMessage(), e);
       }
    }

    public void copyItem(String pathSrc, String pathDest, String sessionID)
        throws RemoteException
    {
        try
        {
            // Passes the value of Acl.inheritFromTarget as the ACL argument, the same as moveItem.
            mCatalogService.copyItem(pathSrc, pathDest, 
                                     Acl.inheritFromTarget.getValue(), sessionID);
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public SawItemInfo[]
    getSubItems(String path, 
            String mask, 
            boolean resolveLinks, 
            SawGetSubItemsParams options,
            String sessionID) 
        throws RemoteException
    {
        // A null wrapper sends null parameters to the port.
        GetSubItemsParams params = null;
        if (options != null)
        {
            params     = (GetSubItemsParams)options.getGetSubItemsParams();
        }

        try
        {
            List<ItemInfo> infos =
                mCatalogService.getSubItems(path, mask, resolveLinks,
                                                     params,
                                                     sessionID);
            // A null result and an empty result both give a zero-length array, as in the
            // Object-typed overload.
            if (infos != null && infos.size() > 0)
            {
                SawItemInfo[] sawItemInfos = new SawItemInfo[infos.size()];
                int i = 0;
                for (Iterator<ItemInfo> iter =  infos.iterator();
                     iter.hasNext();)
                {
                    sawItemInfos[i] = new SawItemInfoImpl(iter.next());
                    i++;
                }
                
                return sawItemInfos;
            }
            else
            {
                return new SawItemInfo[0];
            }
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    /**
     * Creates a folder.
     * 
     */
    public boolean createFolder(String path,
                                boolean createIfNotExists,
                                boolean createIntermediateDirs,
                                String sessionID)
        throws RemoteException
    {
        try
        {
            mCatalogService.createFolder(path, createIfNotExists, 
                                         createIntermediateDirs, sessionID);
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        }
        
        // Reached only when the port raises no fault, so false is never returned.
        return true;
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
            // The three lists are passed to the port unchanged, with no size or null checks here.
            mCatalogService.setItemProperty(path, name, value, recursive, sessionID);
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        } 
        
        return true;
    }

    public void updateCatalogItemACL(List<String> paths,
                                     SawACL sawAcl,
                                     SawUpdateCatalogItemACLParams sawOptions,
                                     String sessionID)
        throws RemoteException
    {
        // A null wrapper becomes a null SOAP argument instead of throwing.
        ACL acl = (sawAcl != null)?(ACL)sawAcl.getRawObject(): null;
        UpdateCatalogItemACLParams options = 
            (sawOptions != null) ? (UpdateCatalogItemACLParams)sawOptions.getUpdateCatalogItemACLParams() : null;
        
        try
        {
            mCatalogService.updateCatalogItemACL(paths, acl, options, sessionID);
        }
        catch (SOAPFaultException e)
        {
            throw new RemoteException(e.getMessage(), e);
        } 
       
    }
}
