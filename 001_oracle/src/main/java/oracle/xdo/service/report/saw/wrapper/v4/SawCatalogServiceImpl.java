/*
 * Adapts the generated web catalog SOAP stub to the SawCatalogService interface. createService
 * resolves the stub from an endpoint and stores it with setService, and every other method
 * forwards to that stub. Inputs are unwrapped from the Saw wrapper types into generated types by
 * casting their raw objects, and results are wrapped back. Null arrays returned by the service
 * become empty arrays, so callers never see null. Folder helpers add path handling on top:
 * createFolder creates each ancestor in turn, and moveItem creates the destination's parent before
 * moving.
 */
package oracle.xdo.service.report.saw.wrapper.v4;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.rpc.ServiceException;

import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v4.ACL;
import oracle.xdo.service.report.saw.soap.v4.CatalogObject;
import oracle.xdo.service.report.saw.soap.v4.ErrorDetailsLevel;
import oracle.xdo.service.report.saw.soap.v4.ErrorInfo;
import oracle.xdo.service.report.saw.soap.v4.GetSubItemsParams;
import oracle.xdo.service.report.saw.soap.v4.ItemInfo;
import oracle.xdo.service.report.saw.soap.v4.NameValuePair;
import oracle.xdo.service.report.saw.soap.v4.UpdateCatalogItemACLParams;
import oracle.xdo.service.report.saw.soap.v4.WebCatalogServiceLocator;
import oracle.xdo.service.report.saw.soap.v4.WebCatalogServiceStub;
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
     * Null until createService or setService runs; every remote method uses it without a check.
     */
    protected WebCatalogServiceStub mCatalogService = null;
    
    public SawCatalogServiceImpl() {
    }
    
    public void createService(String soapEndpoint) throws ServiceException {
        createService(soapEndpoint, Collections.EMPTY_MAP);
    }
    
    /**
     * The locator is given the endpoint before the stub is requested, so the stub targets that
     * address.
     */
    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {
        WebCatalogServiceLocator sl = new WebCatalogServiceLocator();
        sl.setWebCatalogServiceSoapEndpointAddress(soapEndpoint);
        
        setService(sl.getWebCatalogServiceSoap());
    }
    
    public void setService(Object service){
        mCatalogService = (WebCatalogServiceStub)service;
    }
    
    
    /**
     * The result is always wrapped, even if the service returns null, so the wrapper may hold no
     * item info.
     */
    public SawItemInfo getItemInfo(String reportPath, boolean resolveLinks, String sessionID) throws RemoteException {
        ItemInfo itemInfo = mCatalogService.getItemInfo(reportPath, resolveLinks, sessionID);
        return new SawItemInfoImpl(itemInfo);
    }

    /**
     * Sets an empty filter array rather than leaving it null, and the four integers are copied
     * unchanged into the attribute and permission fields.
     */
    public SawGetSubItemsParams createSubItemsParams(int attributes, int attributesMask, int permissions, int permissionsMask){
        GetSubItemsParams subItemsParams = new GetSubItemsParams();
        NameValuePair[] nvpair = new NameValuePair[0];
        subItemsParams.setFilter(nvpair);
        subItemsParams.setWithAttributes(attributes);
        subItemsParams.setWithAttributesMask(attributesMask);
        subItemsParams.setWithPermission(permissions);
        subItemsParams.setWithPermissionMask(permissionsMask);
        return new SawGetSubItemsParamsImpl(subItemsParams);
    }
    
    /**
     * options must already be a raw GetSubItemsParams; a SawGetSubItemsParams wrapper passed with
     * static type Object fails the cast, so wrapper holders should use the typed overload.
     */
    public SawItemInfo[] getSubItems(String path, String mask, boolean resolveLinks, Object options, String sessionID) throws RemoteException {
        ItemInfo[] itemInfos = mCatalogService.getSubItems(path, mask, resolveLinks, (GetSubItemsParams)options, sessionID);
        SawItemInfo[] newItemInfos;
        
        if ( itemInfos == null ) {
            newItemInfos = new SawItemInfo[0];
            
            return newItemInfos;
        }
        
        newItemInfos = new SawItemInfo[itemInfos.length];
        
        for ( int i = 0; i < itemInfos.length; i++ ){
            newItemInfos[i] = new SawItemInfoImpl(itemInfos[i]);
        }
        
        return newItemInfos;
    }
    
    /**
     * Throws NullPointerException if the service returns no object, whereas readCatalogObject
     * returns null in that case.
     */
    public String readObject(String path, boolean returnXmlString, String sessionID) throws RemoteException {
        return mCatalogService.readObject(path, returnXmlString, sessionID).getCatalogObject();
    }

    /**
     * Returns an empty array without any remote call when there are no paths or no session ID, and
     * otherwise one wrapper per returned object.
     */
    public SawCatalogObject[] readCatalogObjects(List<String> paths, boolean resolveLinks, SawErrorDetailsLevel errorMode, SawReadObjetsReturnOptions options, String sessionID) throws RemoteException {
        if (paths == null || paths.size() == 0 || sessionID == null || sessionID.length() == 0)
            return new SawCatalogObject[0];
        
        String[] path = paths.toArray(new String[paths.size()]);
        // An unrecognized or null level maps to null, which is passed to the service as is.
        ErrorDetailsLevel errorModeObj = synchErrorDetailLevel(errorMode);
        CatalogObject[] catalogObjects = mCatalogService.readObjects(path, resolveLinks, errorModeObj, sessionID);
        
        if (catalogObjects != null) {
            SawCatalogObject[] sawCatalogObjects = new SawCatalogObject[catalogObjects.length];
            int len = catalogObjects.length;
            for (int i=0; i < len; i++) {
                sawCatalogObjects[i] = new SawCatalogObjectImpl(catalogObjects[i]);
            }
            return sawCatalogObjects;
        }
        else {
            return new SawCatalogObject[0];
        }
    }
    
    public SawCatalogObject readCatalogObject(String path, boolean returnXmlString, String sessionID) throws RemoteException {
        CatalogObject catalogObject = _readObject(path, returnXmlString, sessionID);
        return catalogObject != null ? new SawCatalogObjectImpl(catalogObject) : null;
    }
    

    private CatalogObject _readObject(String path, boolean returnXmlString, String sessionID) throws RemoteException {
        return mCatalogService.readObject(path, returnXmlString, sessionID);
    }
    
    /**
     * Example: "/a/b" yields tokens "a" and "b", so the service is asked to create "/a" and then
     * "/a/b". Empty segments are skipped, so "a//b" gives the same two calls, and a path of only
     * slashes makes no call.
     */
    public boolean createFolder(String path, String sessionId) throws RemoteException {
        // create each folder level along the path in turn
        StringTokenizer tokenizer = new StringTokenizer(path, "/");
        StringBuilder  builder = new StringBuilder("/");
        while (tokenizer.hasMoreElements()) {
            builder.append(tokenizer.nextToken());
                mCatalogService.createFolder(builder.toString(), true, sessionId);
            builder.append("/"); // so the next token is appended after a slash
        }
        // Returns true whenever no call throws; failures surface only as RemoteException.
        return true;
    }

    public boolean removeFolder(String path, boolean recursive, String sessionId) throws RemoteException {
        // Passes the caller's recursive flag to the service.
        mCatalogService.removeFolder(path, recursive, sessionId);
        return true;
    }
    
    public boolean deleteItem(String path, String sessionId) throws RemoteException {
        this.mCatalogService.deleteItem(path, sessionId);
        // Always returns true when no exception is thrown.
        return true;
    }
    
    public boolean moveItem(String pathSrc, String pathDest, String sessionId) throws RemoteException {
        // The parent folder is created first so the move has an existing destination folder. A
        // null or empty parent skips that step.
        String destParent = ResourceServiceUtil.getParentPath(pathDest);
        if (destParent != null && !"".equals(destParent)) {
            createFolder(destParent, sessionId);
        }
        mCatalogService.moveItem(pathSrc, pathDest, sessionId);
        return true;
    }
    
    public void copyItem(String pathSrc, String pathDest, String sessionID) throws RemoteException {
       this.mCatalogService.copyItem(pathSrc, pathDest, sessionID);
    }

    /**
     * This overload always throws; callers needing folder creation use createFolder(path,
     * sessionId).
     */
    public boolean createFolder(String path, boolean createIfNotExists, boolean createIntermediateDirs, String sessionID) throws RemoteException {
        throw new UnsupportedOperationException();
    }
    
    /**
     * A null options argument sends null parameters to the service; otherwise the raw object is
     * cast, so the wrapper must hold this version's GetSubItemsParams.
     */
    public SawItemInfo[] getSubItems(String path, String mask, boolean resolveLinks, SawGetSubItemsParams options, String sessionID) throws RemoteException {
        GetSubItemsParams params = null;
        
        if (options != null)
            params = (GetSubItemsParams)options.getGetSubItemsParams();            
        
        ItemInfo[] itemInfos = mCatalogService.getSubItems(path, mask, resolveLinks, params, sessionID);
        if (itemInfos != null) {
            SawItemInfo[] sawItemInfos = new SawItemInfo[itemInfos.length];
            for (int i=0; i < itemInfos.length; i++) {
                sawItemInfos[i] = new SawItemInfoImpl(itemInfos[i]);
            }
            return sawItemInfos;
        }
        else {
            return new SawItemInfo[0];
        }
    }
    
    /**
     * Compares by identity against the three known constants and returns the matching generated
     * constant; any other value, including null, gives null.
     */
    private ErrorDetailsLevel synchErrorDetailLevel(SawErrorDetailsLevel sawErrorMode){
        if (SawErrorDetailsLevel.ErrorCode == sawErrorMode)
            return ErrorDetailsLevel.ErrorCode;
        else if (SawErrorDetailsLevel.ErrorCodeAndText == sawErrorMode)
            return ErrorDetailsLevel.ErrorCodeAndText;
        else if (SawErrorDetailsLevel.FullDetails == sawErrorMode)
            return ErrorDetailsLevel.FullDetails;
        return null;
    }
    
    /**
     * Null or empty input is rejected with NullPointerException before any remote call. Each
     * element's raw object is cast to CatalogObject, so the elements must wrap this version's
     * type, such as SawCatalogObjectImpl.
     */
    public SawErrorInfo[] writeObjects(SawCatalogObject[] sawCatalogObjects, boolean allowOverwrite, boolean createIntermediateDirs, SawErrorDetailsLevel errorMode, String sessionID) throws RemoteException {
        if (sawCatalogObjects == null || sawCatalogObjects.length == 0)
            throw new NullPointerException("sawCatalogObjects is empty");
        
        CatalogObject[] catalogObjects = new CatalogObject[sawCatalogObjects.length];
        for (int i=0; i < catalogObjects.length; i++) {
            catalogObjects[i] = (CatalogObject)sawCatalogObjects[i].getRawCatalogObject();
        }
        ErrorDetailsLevel errorModeObj = synchErrorDetailLevel(errorMode);
        ErrorInfo[] errorInfos = mCatalogService.writeObjects(catalogObjects, allowOverwrite, errorModeObj, sessionID);
        // A null or empty error array from the service becomes an empty result, so a zero-length
        // result means no errors were reported.
        if (errorInfos != null && errorInfos.length > 0) {
            SawErrorInfoImpl[] sawErrorInfos = new SawErrorInfoImpl[errorInfos.length];
            for (int i=0; i < sawErrorInfos.length; i++) {
                sawErrorInfos[i] = new SawErrorInfoImpl(errorInfos[i]);
            }
            return sawErrorInfos;
        }
        else {
            return new SawErrorInfo[0];
        }
    }
    
    /**
     * Always throws; there is no remote call behind this method.
     */
    public boolean setItemProperty(List<String> path, List<String> name, List<String> value, boolean recursive, String sessionID) throws RemoteException{
        throw new UnsupportedOperationException();
    }
    
    /**
     * The ACL and options are unwrapped once, and a null wrapper is sent as null. The service is
     * then called once per path in list order, and a null or empty list makes no call.
     */
    public void updateCatalogItemACL( List<String> paths, SawACL sawAcl, SawUpdateCatalogItemACLParams sawOptions, String sessionID) throws RemoteException {
        ACL acl = sawAcl != null ? (ACL)sawAcl.getRawObject() : null;
        UpdateCatalogItemACLParams options = sawOptions != null ? (UpdateCatalogItemACLParams)sawOptions.getUpdateCatalogItemACLParams() : null;
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                mCatalogService.updateCatalogItemACL(path, acl, options, sessionID);
            }
        }
    }
}
