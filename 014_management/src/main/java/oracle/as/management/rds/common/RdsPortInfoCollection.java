package oracle.as.management.rds.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A class to handle storage of RdsPortInfo objects.
 * Keeps the objects in list order and indexes them by id.
 */
public class RdsPortInfoCollection<T extends RdsPortInfo>
    extends ArrayList<T> {

    private static final long serialVersionUID = -1753699327011075396L;
    private Map<String,RdsPortInfo> map;

    public RdsPortInfoCollection() {
        this.map  = new HashMap<>();
    }
    
    @Override
    public boolean add(T portInfo) {
        // ArrayList.add always returns true, so the map is updated on every call through this
        // method.
        boolean added = super.add(portInfo);
        if(added){
            // With a duplicate id, both entries stay in the list but the map keeps only the latest
            // one. find then returns the last added.
            map.put(portInfo.getId(), portInfo);
            return true;
        }
        return false;
    }

    @Override
    public void add(int index, T portInfo) {
        super.add(index, portInfo);
        reindex();
    }

    @Override
    public T set(int index, T portInfo) {
        T old = super.set(index, portInfo);
        reindex();
        return old;
    }

    @Override
    public T remove(int index) {
        T old = super.remove(index);
        reindex();
        return old;
    }

    @Override
    public boolean remove(Object o) {
        boolean removed = super.remove(o);
        reindex();
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        map.clear();
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        boolean changed = super.addAll(c);
        reindex();
        return changed;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        boolean changed = super.addAll(index, c);
        reindex();
        return changed;
    }

    private void reindex() {
        map.clear();
        for (T p : this) {
            map.put(p.getId(), p);
        }
    }

    /**
     * Retrieve a list of the ids for this collection.
     * @return Set<String>
     */
    public Set<String> getIds() {
        // This is the map's live key view, so it reflects later adds.
        return map.keySet();
    }

    /**
     * Return the ports info objects associated with the specified id.
     * @param id String
     * @return RdsPortInfo
     */
    public RdsPortInfo find(String id) {
        return map.get(id);
    }

}
