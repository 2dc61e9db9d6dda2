package oracle.as.management.rds.remotequery.clb;

/**
 * A view that permits the CLB to obtain particular information about a given item
 * to assist in making the ranking decision for the next demand.
 *
 */

public interface ClbItemView<T> {

    /**
     * Ids are used as map keys and matched with equals. They must be non-null and stay stable for
     * an item.
     */
    public String getId(T item);
    
    /**
     * The weighted engine unboxes this value. Null throws there, and 0 removes the item.
     */
    public Integer  getWeight(T item);
    
    
}
