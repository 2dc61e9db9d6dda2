/*
 * Splits entries into one HashMap per non-empty domain. The inherited map stores each domain
 * against the decimal string of its slot in _maps, and put and get with a domain find that slot
 * and act on its map. Only put creates a domain's map, on first use.
 */
package oracle.apps.fnd.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A striped HashMap.
 *
 */
public class StripedHashMap extends HashMap {

    public static final String RCS_ID = "$Header: StripedHashMap.java 120.0.12010000.2 2009/04/14 14:35:09 builduser noship $";

    List _maps;
    int _index;

    public StripedHashMap() {
        if(_maps == null) _maps = new ArrayList();
    }

    public Object put(String domain,Object key, Object value){
        if(domain == null || "".equals(domain))
            throw new NullPointerException("Null domain found !");

        // Read before getMap can create the map, so the first put in a new domain returns null.
        Object oldValue = get(domain,key);
       
        HashMap map = getMap(domain,true);

        if(map == null) 
            throw new NullPointerException("Could not get a map");
        
        map.put(key,value);
        return oldValue;
    }

    public Object get(String domain,Object key){
        if(domain == null || "".equals(domain))
            throw new NullPointerException("Null domain found !");

        HashMap map = getMap(domain,false);

        if(map == null) return null;

        return map.get(key);
    }

    public HashMap getMap(String domain,boolean create){
        HashMap map = null;
        String indexStr = (String)get(domain);
        if(indexStr == null || "".equals(indexStr)){
            if(create){
                map = new HashMap();
                _maps.add(_index,map);
                // Slots go 0, 1, 2 in creation order, matching the add position in _maps.
                super.put(domain,Integer.toString(_index++));
            }
        }else{
            map = (HashMap)_maps.get(Integer.parseInt(indexStr));
        }

        return map;
    }

    private int getCurrentIndex(){
        return _index;
    }


}
