package oracle.as.management.rds.remotequery.clb;

import java.util.Collection;
import java.util.List;

/**
 * CLB Algorithm to choose a new entry point.
 *
 *
 */
public interface ClbEngine<T> {

    /**
     * For built-in engines this is one of the ClbAlgorithm constants.
     */
    public String getAlgorithmId();
    
    /** Display name of the algorithm */
    public String getAlgorithmName();
    
    /** Gets the Item Converter */
    public ClbItemView<T> getClbItemView();
    /**
     * Demote the item with the highest priority and return it.
     * 
     * @return the demoted item
     */
    public T demoteFirst();
    
    /**
     * Returns a list representing the current ranked order.
     *
     * @return the ranked list of items
     */
    public List<T> getRankedList();

    /** Get a list's size, to aid the RDS in determining whether it has endpoints 
        to start looking at */
    public  int getListSize();
    
    /**
     * Replaces the items being balanced. The engines shown copy the collection or index it by id
     * rather than keep it.
     */
    public void setList(Collection<T> items);


}
