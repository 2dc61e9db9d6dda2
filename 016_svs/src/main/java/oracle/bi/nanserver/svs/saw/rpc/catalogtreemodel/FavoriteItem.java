/*
 * Holds one favorite entry from the response JSON, reading catalogPath, path and name at
 * construction, so an entry missing any of these keys fails with JSONException right away.
 */
package oracle.bi.nanserver.svs.saw.rpc.catalogtreemodel;

import oracle.bi.nanserver.fwk.util.json.JSONException;
import oracle.bi.nanserver.fwk.util.json.JSONObject;

public class FavoriteItem
{
    private JSONObject jsonObject;
    private String catalogPath;
    private String favoritePath;
    private String name;
    
    public FavoriteItem(JSONObject jsonObject) throws JSONException
    {
        // The original object is kept so getJSON can return fields not copied here.
        this.jsonObject = jsonObject;
        catalogPath = jsonObject.getString("catalogPath");
        favoritePath = jsonObject.getString("path");
        name = jsonObject.getString("name");
    }
    
    public JSONObject getJSON()
    {
        return jsonObject;
    }
    
    public String getCatalogPath()
    {
        return catalogPath;
    }

    public String getFavoritePath()
    {
        return favoritePath;
    }

    public String getName()
    {
        return name;
    }
}
