/*
 * Shared base for CatalogTreeModel requests: it keeps a map of request parameters, turns it into
 * the request body with the inherited generateContent(Map), and names "CatalogTreeModel" as the
 * server method. Subclasses set an action and other parameters, call addScId when the server needs
 * a session scID, then call generateContent before the call is sent through RpcBridge. The scID
 * itself comes from a separate ScIDRpcCall sent through the same bridge.
 */
package oracle.bi.nanserver.svs.saw.rpc.catalogtreemodel;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.saw.rpc.AbstractRpcCall;
import oracle.bi.nanserver.svs.saw.rpc.RpcBridge;

/**
 * Base class for CatalogTreeModel rpc call requests from client to server
 * @see AbstractRpcCall
 */
public abstract class CatalogTreeModelRpcCall<T> extends AbstractRpcCall<T>
{
    /**
     * Subclasses that declare their own logger field hide this one within their own code.
     */
    protected static Logger logger = Logger.getLogger(CatalogTreeModelRpcCall.class.getPackage().getName());
    
    /**
     * Null until generateContent runs, so getRequestBody returns null before then.
     */
    private String _requestContent;
    /**
     * Setting the same name twice replaces the earlier value; put returns the replaced value or
     * null.
     */
    private Map<String,Object> paramValues = new HashMap();
    public static final String GET_FAVORITES_ACTION = "getfavorites";
    public static final String ADD_FAVORITES_ITEM_ACTION = "addfavoritesitem";
    public static final String DELETE_FAVORITES_ITEM_ACTION = "deletefavoritesitem";
    public static final String ACTION_PARAM = "action";
    public static final String RECURSIVE_PARAM = "recursive";
    public static final String CATEGORY_NAME_PARAM = "categoryName";
    public static final String PATH_PARAM = "path";
    public static final String CATEGORY_PATH_PARAM = "categoryPath";
    public static final String CATEGORY_PATH_PREFIX = "/root";
    public static final String TYPE_PARAM = "type";
    /**
     * Type codes found in the response JSON: 0 marks a favorite item and 1 a category; the string
     * forms serve where a parameter is sent as text.
     */
    public static final int FAVORITE_ITEM_TYPE = 0;
    public static final String FAVORITE_ITEM_TYPE_STR = String.valueOf(FAVORITE_ITEM_TYPE);
    public static final int FAVORITE_CATEGORY_TYPE = 1;
    public static final String FAVORITE_CATEGORY_TYPE_STR = String.valueOf(FAVORITE_CATEGORY_TYPE);
    
    public CatalogTreeModelRpcCall(JBIPSConnection jbipsc)
    {
        super(jbipsc);
    }

    public String getRequestBody()
    {
        return _requestContent;
    }
        
    public String getRequestServerMethod()
    {
        return "CatalogTreeModel";
    }
    
    /**
     * Values are stored as given and only turned into body text when generateContent runs.
     */
    public Object setRequestParamValue(String paramName, Object paramValue)
    {
        return paramValues.put(paramName, paramValue);
    }
    
    public void setRequestAction(String action)
    {
        setRequestParamValue(ACTION_PARAM, action);
    }
    
    public Object getRequestParamValue(String paramName)
    {
        return paramValues.get(paramName);
    }
    
    /**
     * Takes a snapshot of the map; parameters changed afterwards are not sent unless this is
     * called again.
     */
    public void generateContent() throws BISvsException
    {
        _requestContent = generateContent(paramValues);
    }
    
    /**
     * Get the session scID which can be used by subsequent calls to CatalogTreeModel for 
     * Favorites operations add/delete/get
     * @return scID
     * @throws BISvsException 
     */
    protected String getScID() throws BISvsException
    {
        // Every call sends a new scID request; the result is not cached.
        ScIDRpcCall call = new ScIDRpcCall(getJBIPSConnection());
        call.generateContent();
        try
        {
            return RpcBridge.getRpcBridge().processRpcCall(call);
        } catch (BISvsException e)
        {
            throw e;
        } catch (Exception e)
        {
            BISvsException.throwException(e, logger);
        }
        return null;
    }
        
    protected void addScId() throws BISvsException
    {
        String scID = getScID();
        // ScIDRpcCall returns null when no scid attribute appears in its response, so that case
        // becomes an explicit error here.
        if (scID == null) throw new BISvsException("scid not found");
        setRequestParamValue("_scid", scID);
    }
}
