package oracle.as.management.rds.remotequery.clb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * CLB Algorithm for randomized selection: each demotion picks a random item
 * from the current list.  There really isn't a "state" to keep other than the list.
 * @param <T>
 */
class CLBEngineRandom<T> extends ClbEngineImpl<T> {

    /**
     * setList replaces this list as a whole. The list is never changed in place.
     */
    List<T> currentEndpoints = new ArrayList<T>();

    CLBEngineRandom(ClbItemView<T> clbItemConverter)
    {
        super(clbItemConverter);
    }
    
    @Override
    public String getAlgorithmId()
    {
        return ClbAlgorithm.RANDOM;
    }
    

    public T demoteFirst()
    {
        List<T> items = this.currentEndpoints;

        if (items.isEmpty()) {
            // -1 is the base class's value for "no last hit".
            this.lastHitI = -1;
            return null;
        }
        else {
            // choose a random endpoint
            int endptI = getRandom(items.size());
            // Picks are made with replacement. The same item can come back on consecutive calls,
            // and nothing leaves the list.
            this.lastHitI = endptI;
            return items.get(endptI);
        }
    }

    public List<T> getRankedList()
    {
      // A read-only view in insertion order. The order carries no ranking for this algorithm.
      return Collections.unmodifiableList(currentEndpoints);  // can only be random representation.
    }

    
     public void setList(Collection<T> items)  {
        // The items are copied, so changes to the caller's collection do not affect selection.
        this.currentEndpoints = new ArrayList<T>(items);
    }
    
    public  int getAvailableCount() {
       return this.currentEndpoints.size();
    }

    public boolean  algorithmIsWeighted()
    {
        return false;
    }
    
    public String getAlgorithmName()
    {
        return ClbAlgorithm.RANDOM;
    }
}
