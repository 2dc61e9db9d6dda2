/*
 * Fetches the current user's favorites from the server's CatalogTreeModel method and flattens the
 * returned tree into an array of favorite items. getFavorites first obtains a session scID through
 * the base class, sets the remaining parameters, builds the request body and hands this call to
 * RpcBridge. processResponse parses the response as a JSON array and walks it depth-first, keeping
 * entries of the item type and descending into the children of every other entry.
 * getFavoritesPaths wraps this to return only the catalog paths.
 */
package oracle.bi.nanserver.svs.saw.rpc.catalogtreemodel;

import com.garbeno.analytics.web.sawconnect.IHttpInteraction;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.util.json.JSONArray;
import oracle.bi.nanserver.fwk.util.json.JSONException;
import oracle.bi.nanserver.fwk.util.json.JSONObject;
import oracle.bi.nanserver.fwk.util.json.JSONTokener;
import oracle.bi.nanserver.svs.saw.rpc.RpcBridge;

public class CatalogTreeModelGetFavoritesRpcCall extends CatalogTreeModelRpcCall<FavoriteItem[]>
{
    private static final Logger logger = Logger.getLogger(CatalogTreeModelGetFavoritesRpcCall.class.getPackage().getName());

    public CatalogTreeModelGetFavoritesRpcCall(JBIPSConnection connection)
    {
        super(connection);
        // Setting the action in the constructor makes every instance a getfavorites request; later
        // parameters go into the same map.
        setRequestAction(GET_FAVORITES_ACTION);
    }
    
    @Override
    public FavoriteItem[] processResponse(IHttpInteraction.Response response) throws Exception
    {
        String s = getJSONString(response.is);

        // The response body must be a JSON array at the top level, or parsing throws.
        JSONArray jArray = new JSONArray(new JSONTokener(s));
        List<FavoriteItem> list = new ArrayList();
        getFavoriteItems(jArray, list);
        // The array keeps the depth-first order in which items were found.
        return list.toArray(new FavoriteItem[0]);
    }

    private void getFavoriteItems(JSONArray jArray, List<FavoriteItem> list) throws JSONException
    {
        for (int i = 0; i < jArray.length(); i++)
        {
            JSONObject jObj = jArray.getJSONObject(i);
            // Any entry whose type is not 0 is treated as a category and must have a "children"
            // array, or getJSONArray throws. Example: [{type:1, children:[{type:0},{type:0}]},
            // {type:0}] yields three items, the two nested ones first.
            if (jObj.getInt(TYPE_PARAM) == FAVORITE_ITEM_TYPE)
            {
                list.add(new FavoriteItem(jObj));
            } else
            {
                getFavoriteItems(jObj.getJSONArray("children"), list);
            }
        }
    }    

    public FavoriteItem[] getFavorites() throws BISvsException
    {
        List<String> pathList = new ArrayList();
        // addScId sends a separate request first, so fetching favorites costs two round trips; it
        // must come before generateContent so "_scid" is in the body.
        addScId();
        setRequestParamValue(RECURSIVE_PARAM, "true");
        setRequestParamValue("icharset", "utf-8");
        setRequestParamValue("urlGenerator", "qualified");
        // The body is built from the parameters set so far, so all setRequestParamValue calls must
        // precede this.
        generateContent();
        try
        {
            return RpcBridge.getRpcBridge().processRpcCall(this);
        } catch (BISvsException e)
        {
            throw e;
        } catch (Exception e)
        {
            BISvsException.throwException(e, logger);
        }
        return null;
    }
   
    /**
     * Return the catalog paths of all the current Favorites
     * @param connection
     * @return the catalog paths
     * @throws BISvsException 
     */
    public static List<String> getFavoritesPaths(JBIPSConnection connection) throws BISvsException
    {
        List<String> pathList = new ArrayList();
        // A fresh call object is built on each invocation, so the scID is fetched anew every time.
        CatalogTreeModelGetFavoritesRpcCall getFavoritesRpc = new CatalogTreeModelGetFavoritesRpcCall(connection);
        try
        {
            for (FavoriteItem favorite : getFavoritesRpc.getFavorites())
            {
                pathList.add(favorite.getCatalogPath());
            }
            return pathList;
        } catch (BISvsException e)
        {
            throw e;
        } catch (Exception e)
        {
            BISvsException.throwException(e, logger);
        }
        return null;
    }    
}
