/*
 * Null-object engine that holds no items. setList discards its input, so getAvailableCount, and
 * through it the inherited getListSize, stays at 0. demoteFirst returns null, and getRankedList
 * returns an immutable empty list.
 */
package oracle.as.management.rds.remotequery.clb;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * An undefined implementation; for use where no endpoints exist but still an object is required.
 * @param <T>
 */
class CLBEngineUndefined<T> extends ClbEngineImpl<T> {

    CLBEngineUndefined(ClbItemView<T> clbItemView)
    {
        super(clbItemView);
    }
    
    @Override
    public String getAlgorithmId()
    {
        return ClbAlgorithm.UNASSIGNED;
    }
    
    public  int getAvailableCount()
    {
        return 0;
    }
   
    /**
     * Items are ignored on purpose, so no call can make this engine non-empty.
     */
    public void setList(Collection<T> items)
    {

    }
    
    public boolean  algorithmIsWeighted()
    {
        return false;
    }
    
    public List<T> getRankedList()
    {
        return Collections.emptyList();

    }
    
    @Override
    public T demoteFirst()
    {
        return null;
    }

    public String getAlgorithmName()
    {
        return "Undefined";
    }
}
