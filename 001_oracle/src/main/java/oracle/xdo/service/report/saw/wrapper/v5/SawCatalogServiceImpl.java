/*
 * Adapts the v5 web catalog SOAP stub to the SawCatalogService interface. Each method converts
 * wrapper or list arguments to raw SOAP types, calls the stub, and wraps the returned ItemInfo,
 * CatalogObject or ErrorInfo values in the v5 wrapper classes. createService or setService must
 * run before any other method, because all of them call through mCatalogService, the only state
 * kept. Null array results from the read and list methods become empty arrays. Many of the
 * mutating methods return true once the stub call returns, so a failure there surfaces only as a
 * RemoteException.
 */
package oracle.xdo.service.report.saw.wrapper.v5;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v5.ACL;
import oracle.xdo.service.report.saw.soap.v5.CatalogObject;
import oracle.xdo.service.report.saw.soap.v5.ErrorDetailsLevel;
import oracle.xdo.service.report.saw.soap.v5.ErrorInfo;
import oracle.xdo.service.report.saw.soap.v5.GetSubItemsParams;
import oracle.xdo.service.report.saw.soap.v5.ItemInfo;
import oracle.xdo.service.report.saw.soap.v5.NameValuePair;
import oracle.xdo.service.report.saw.soap.v5.UpdateCatalogItemACLParams;
import oracle.xdo.service.report.saw.soap.v5.WebCatalogServiceLocator;
import oracle.xdo.service.report.saw.soap.v5.WebCatalogServiceStub;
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

public class SawCatalogServiceImpl implements SawCatalogService {

    /**
     * The single stub shared by every call; it stays null until createService or setService
     * assigns it.
     */
    protected WebCatalogServiceStub mCatalogService = null;

    public void createService(String soapEndpoint) throws ServiceException {
        // Delegates to the overload below with an empty property map.
        createService(soapEndpoint, Collections.<Constants.Soap, String>emptyMap());
    }

    @Override
    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {
        // Builds a locator aimed at the given endpoint, then hands the port it produces to
        // setService.
        WebCatalogServiceLocator sl = new WebCatalogServiceLocator();
        sl.setWebCatalogServiceSoapEndpointAddress(soapEndpoint);
        setService(sl.getWebCatalogServiceSoap());
    }

    public void setService(Object aService) {
        // The cast requires a WebCatalogServiceStub; any other non-null object throws
        // ClassCastException here rather than at the first call.
        mCatalogService = (WebCatalogServiceStub)aService;
    }

    public SawItemInfo getItemInfo(String reportPath, boolean resolveLinks,
            String sessionID) throws RemoteException {
        // The returned ItemInfo is wrapped directly, with no null check before the wrapper reads
        // its type.
        ItemInfo itemInfo =
            mCatalogService.getItemInfo(reportPath, resolveLinks, sessionID);
        return new SawItemInfoImpl(itemInfo);
    }

    public SawGetSubItemsParams createSubItemsParams(int attributes,
                                                     int attributesMask,
                                                     int permissions,
                                                     int permissionsMask) {
        GetSubItemsParams subItemsParams = new GetSubItemsParams();
        // An empty filter array is set rather than null, so the request carries no name/value
        // filters.
        NameValuePair[] nvpair=new NameValuePair[0];
        subItemsParams.setFilter(nvpair);
        // The attribute and permission values and their masks are copied unchanged into the SOAP
        // parameters, and the result is wrapped for callers.
        subItemsParams.setWithAttributes(attributes);
        subItemsParams.setWithAttributesMask(attributesMask);
        subItemsParams.setWithPermission(permissions);
        subItemsParams.setWithPermissionMask(permissionsMask);
        return new SawGetSubItemsParamsImpl(subItemsParams);
    }


    public SawItemInfo[] getSubItems(String path, String mask,
                           boolean resolveLinks, Object options, String sessionID) throws RemoteException {
        // options must be null or a raw GetSubItemsParams, such as the object from
        // getGetSubItemsParams(); any other type throws ClassCastException.
        ItemInfo [] itemInfos = mCatalogService.getSubItems(path, mask, resolveLinks, (GetSubItemsParams)options, sessionID);
        // return an empty array rather than null
        if(itemInfos == null) {
            SawItemInfo[] newItemInfos = new SawItemInfo[0];
            return newItemInfos;
        }
        SawItemInfo[] newItemInfos = new SawItemInfo[itemInfos.length];
        // Wraps each result in order, giving one SawItemInfoImpl per returned ItemInfo.
        for (int i = 0; i < itemInfos.length; i++) {
            newItemInfos[i] = new SawItemInfoImpl(itemInfos[i]);
        }
        return newItemInfos;
    }

    //retrieve content of object
    public String readObject(String path, boolean returnXmlString,
                             String sessionID) throws RemoteException {
        CatalogObject catalogObject =
            mCatalogService.readObject(path, returnXmlString, sessionID);
        // Only the object's content string is returned; when the service returns no object, the
        // result is null.
        return (catalogObject != null ? catalogObject.getCatalogObject() : null);
    }

    @Override
    public SawCatalogObject[] readCatalogObjects(List<String> paths, boolean resolveLinks, SawErrorDetailsLevel errorMode, SawReadObjetsReturnOptions options, String sessionID) throws RemoteException {

        // A null or empty path list, or a missing session ID, returns an empty array without
        // calling the service.
        if(paths == null || paths.size() == 0 || sessionID == null || sessionID.length() == 0) {
            return new SawCatalogObject[0];
        }
        // The list becomes an array in its own order, and that array is what the stub receives.
        String [] pathArray = paths.toArray(new String[paths.size()]);
        // A null or unrecognised error mode maps to null, which is passed to the stub as it is.
        ErrorDetailsLevel level = synchErrorDetailLevel(errorMode);
        CatalogObject[] catalogObjects = mCatalogService.readObjects(pathArray, resolveLinks, level, sessionID);
        if(catalogObjects != null) {
            SawCatalogObject [] sawCatalogObjects = new SawCatalogObject[catalogObjects.length];
            final int len = catalogObjects.length;
            for (int i = 0; i < len; i++) {
                // Each returned CatalogObject is wrapped at the same index, so result order
                // follows the service's reply.
                sawCatalogObjects[i] = new SawCatalogObjectImpl(catalogObjects[i]);
            }
            return sawCatalogObjects;
        }
        return new SawCatalogObject[0];
    }

    //retrieve content of object
    public SawCatalogObject readCatalogObject(String path,
                                              boolean returnXmlString,
                                              String sessionID) throws RemoteException {
        CatalogObject catalogObject =
            mCatalogService.readObject(path, returnXmlString, sessionID);
        // Unlike readObject, this keeps the whole object, including item info and error info,
        // behind a wrapper.
        return (catalogObject != null ? new SawCatalogObjectImpl(catalogObject) : null);
    }

    //add new folder
    public boolean createFolder(String path, String sessionId) throws RemoteException {
        // Passes true for both the create-if-not-exists flag and the intermediate-directories
        // flag; true is returned whenever the stub call does not throw.
        mCatalogService.createFolder(path, true, true, sessionId);
        return true;
    }

    //remove folder
    public boolean removeFolder(String path, boolean recursive, String sessionId) throws RemoteException {
        mCatalogService.removeFolder(path, recursive, sessionId);
        return true;
    }

    //delete object
    public boolean deleteItem(String path, String sessionId) throws RemoteException {
        // True is returned whenever the stub call completes; errors arrive only as
        // RemoteException.
        mCatalogService.deleteItem(path, sessionId);
        return true;
    }

    //move item to new folder
    public boolean moveItem(String pathSrc, String pathDest, String sessionId) throws RemoteException {
        // The destination's parent folder is created first through createFolder, so a move into a
        // folder that does not exist yet can proceed; a null or empty parent skips this step.
        String destParent = ResourceServiceUtil.getParentPath(pathDest);
        if (destParent != null && !"".equals(destParent)) {
            createFolder(destParent, sessionId);
        }
        mCatalogService.moveItem(pathSrc, pathDest, sessionId);
        return true;
    }

    //write object to path
    public void writeObject(SawCatalogObject obj, String path,
                            boolean resolveLinks, boolean allowOverwrite,
                            String sessionID) throws RemoteException {
        // obj must wrap a raw CatalogObject, as SawCatalogObjectImpl does, otherwise the cast
        // throws ClassCastException.
        CatalogObject catalogObject = (CatalogObject)obj.getRawCatalogObject();
        mCatalogService.writeObject(catalogObject, path, resolveLinks,
                                    allowOverwrite, sessionID);
    }

    /**
     * Maps the wrapper enum to the SOAP enum by identity: for example, FullDetails gives
     * FullDetails, and null or any other value gives null.
     */
    private ErrorDetailsLevel synchErrorDetailLevel(SawErrorDetailsLevel sawErrorMode) {
        if(SawErrorDetailsLevel.ErrorCode == sawErrorMode) {
            return ErrorDetailsLevel.ErrorCode;
        }
        else if(SawErrorDetailsLevel.ErrorCodeAndText == sawErrorMode) {
            return ErrorDetailsLevel.ErrorCodeAndText;
        }
        else if(SawErrorDetailsLevel.FullDetails == sawErrorMode) {
            return ErrorDetailsLevel.FullDetails;
        }
        else {
            return null;
        }
    }
    public SawErrorInfo[] writeObjects(SawCatalogObject[] sawCatalogObjects, boolean allowOverwrite, boolean createIntermediateDirs, SawErrorDetailsLevel sawErrorMode, String sessionID) throws RemoteException {

        // An empty or null batch is rejected with IllegalArgumentException before any service
        // call, whereas readCatalogObjects returns an empty array instead.
        if(sawCatalogObjects == null || sawCatalogObjects.length == 0) {
            throw new IllegalArgumentException("Saw catalog object is empty.");
        }
        CatalogObject[] objects = new CatalogObject[sawCatalogObjects.length];
        for (int i = 0; i < sawCatalogObjects.length; i++) {
            // Each wrapper must hold a raw CatalogObject; the array keeps the caller's order.
            objects[i] = (CatalogObject)sawCatalogObjects[i].getRawCatalogObject();
        }
        ErrorDetailsLevel errorMode = synchErrorDetailLevel(sawErrorMode);
        ErrorInfo[] errorInfos = mCatalogService.writeObjects(objects, allowOverwrite, createIntermediateDirs, errorMode, sessionID);

        // Null and zero-length replies both give an empty array, so callers only need to check the
        // length.
        if(errorInfos != null && errorInfos.length > 0) {
            SawErrorInfo [] sawErrorInfos = new SawErrorInfo[errorInfos.length];
            for (int i = 0; i < errorInfos.length; i++) {
                sawErrorInfos[i] = new SawErrorInfoImpl(errorInfos[i]);
            }
            return sawErrorInfos;
        }
        return new SawErrorInfo[0];
    }

    public void copyItem(String pathSrc, String pathDest, String sessionID) throws RemoteException {
        mCatalogService.copyItem(pathSrc, pathDest, sessionID);
    }

    public SawItemInfo[] getSubItems(String path, String mask, boolean resolveLinks, SawGetSubItemsParams options, String sessionID) throws RemoteException {
        // This overload takes the wrapper and unwraps it; null options send null parameters to the
        // stub.
        GetSubItemsParams params = null;
        if(options != null) {
            params = (GetSubItemsParams)options.getGetSubItemsParams();
        }
        ItemInfo[] infos = mCatalogService.getSubItems(path, mask, resolveLinks, params, sessionID);

        // As with the other getSubItems, a null or empty reply becomes an empty array.
        if(infos != null && infos.length > 0) {
            SawItemInfo[] sawItemInfos = new SawItemInfo[infos.length];
            for (int i = 0; i < infos.length; i++) {
                sawItemInfos[i] = new SawItemInfoImpl(infos[i]);
            }
            return sawItemInfos;
        }
        return new SawItemInfo[0];
    }


    public boolean createFolder(String path, boolean createIfNotExists, boolean createIntermediateDirs, String sessionId) throws RemoteException {
        // Both flags are passed through as given; true is returned whenever the call does not
        // throw.
        mCatalogService.createFolder(path, createIfNotExists, createIntermediateDirs, sessionId);
        return true;
    }

    //set properties of item
    public boolean setItemProperty(List<String> path,
                                   List<String> name,
                                   List<String> value,
                                   boolean recursive, String sessionID) throws RemoteException {
        // Every list and the session ID must be non-empty; otherwise false is returned and no call
        // is made.
        if (path == null || path.size() == 0 || name == null ||
            name.size() == 0 || value == null || value.size() == 0 || sessionID ==
            null || sessionID.length() == 0) {
            return false;
        }
        // Each list becomes its own array, in list order, and the three arrays are passed as
        // given.
        String[] pathArray = path.toArray(new String[path.size()]);
        String[] nameArray = name.toArray(new String[name.size()]);
        String[] valueArray = value.toArray(new String[value.size()]);
        mCatalogService.setItemProperty(pathArray, nameArray, valueArray, recursive,
                                        sessionID);
        return true;
    }

    public void updateCatalogItemACL(List<String> paths, 
                                     SawACL sawAcl, 
                                     SawUpdateCatalogItemACLParams sawOptions, 
                                     String sessionID) throws RemoteException {
                                         
        // A null ACL or null options are allowed and are sent as null; non-null wrappers must hold
        // the raw SOAP types.
        ACL acl = (sawAcl != null) ? (ACL)sawAcl.getRawObject() : null;
        UpdateCatalogItemACLParams options = (sawOptions != null) ? (UpdateCatalogItemACLParams)sawOptions.getUpdateCatalogItemACLParams() : null;
        // The stub is called once per path with the same ACL and options; a null or empty list
        // makes no calls.
        if(paths != null && paths.size() > 0) {
            for(String path : paths) {
                mCatalogService.updateCatalogItemACL(path, acl, options, sessionID);
            }
        }
    }
}
