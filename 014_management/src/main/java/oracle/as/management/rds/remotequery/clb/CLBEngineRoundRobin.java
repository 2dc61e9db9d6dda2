package oracle.as.management.rds.remotequery.clb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implements Round-robin load balancing using a position in a list
 * 
 *
 * @param <T>
 */
class CLBEngineRoundRobin<T> extends ClbEngineImpl<T>  {
    
    List<T> items = new ArrayList<T>();
    
    public CLBEngineRoundRobin(ClbItemView<T> clbItemConverter)
    {
        super(clbItemConverter);
    }

    @Override
    public String getAlgorithmId()
    {
        return ClbAlgorithm.RR;
    }

    /**
     * Returns the item following the last hit and makes it the last hit.
     *
     *
     * @return the next item, or null if the list is empty
     */
    
   public T demoteFirst()
    {
        if ( this.items.isEmpty()) 
            return null;

        // From the initial -1 this picks index 0. It wraps at the end: with 3 items and lastHitI
        // 2, (2+1)%3 gives 0.
        int itemI = (lastHitI + 1) % this.items.size();
        T endpt = this.items.get(itemI);
        lastHitI = itemI;
        return endpt;
    }
    
     public List<T> getRankedList()
    {
        int endptCount = this.items.size();
        List<T> orderedEndpointsCopy = new ArrayList<T>(endptCount);

        if (endptCount > 0)
        {
            // If no cyclic location, essentially, randomly choose an endpoint to start from.
            int startI;
            // The list starts at the item after the last hit, and lastHitI is left unchanged. With
            // 4 items and lastHitI 3, startI is 4 and the order is 0,1,2,3.
            if (lastHitI < 0) {
                startI = getRandom(endptCount);
            }
            else {
                startI = lastHitI + 1;
            }
            for (int endptI = 0; endptI < endptCount; endptI++)  // invariant; total number of endpoints
            {
                int getI = (startI + endptI) % endptCount;        // Depending on the starting point, will cycle from > origin to origin.
                T ep = this.items.get(getI);
                orderedEndpointsCopy.add(ep);
            }
        }
        return orderedEndpointsCopy;
    }
    
    // Find the index of the item with the targetId
    int findItem(List<T> orderedEndpts, String targetId)
    {
        // A null id never matches. getId must not return null for listed items, or equals throws.
        // The first match wins.
        if (targetId == null) return -1;
        int endpointCount = orderedEndpts.size();
        for (int searchEndpointI = 0; searchEndpointI < endpointCount; searchEndpointI++)
        {
            T searchEp = orderedEndpts.get(searchEndpointI);
            if (this.getClbItemView().getId(searchEp).equals(targetId))
            {
                return searchEndpointI;
            }
        }
        return -1;
    }

    /**
     * Method: setList
     *
     * Takes the new list of items and resets our current items, maintaining
     * the position we had previously in the list.  We try to find the last hit
     * item in the new list, but in case we can't (if it went away),
     * we try to find the one before it.  If we still don't find it, we randomize the location.
     * 
     */
    public void setList(Collection<T> items)
    {
        List<T> newItems = new ArrayList<T> (items);
        
        int itemCount = newItems.size();
        // This local shadows the field. The field and this.items are assigned together at the end,
        // so this.lastHitI always indexes this.items while searching.
        int lastHitI = -1;
        
        if (itemCount > 0 )
        {
            if (this.lastHitI >= 0)
            {
                // get the old item and try to find it in the new list
                T lastEp = this.items.get(this.lastHitI);
                String targetId = this.getClbItemView().getId(lastEp);

                lastHitI = findItem(newItems, targetId);
                 
                // The predecessor is searched only when there is more than one new item. With one
                // item, the random choice below can only pick index 0.
                if ((lastHitI < 0) && (itemCount > 1))
                {
                    // can't find the last item, so try to find the one before it
                    // in the old list.
                    int oldItemCount = this.items.size();
                    // This is the previous index with wraparound: old index 0 of 5 items gives
                    // (0+5-1)%5 = 4. Taking the predecessor as the last hit makes the next
                    // demotion the item after it.
                    int lastLastEndpointI = (this.lastHitI + oldItemCount - 1) % oldItemCount;
                    T lastLastEp =  this.items.get(lastLastEndpointI);
                    targetId = this.getClbItemView().getId(lastLastEp);
                    
                    lastHitI = findItem(newItems, targetId);
                }
            }
            
            //failed at finding target, so choose a random location.
            if (lastHitI < 0) 
                lastHitI = getRandom(itemCount);
        }
            
        // An empty list leaves lastHitI at -1.
        this.lastHitI = lastHitI;
        this.items = newItems;
    }
    
    public  int getAvailableCount()
    {
        return this.items.size();
    }
    
    public boolean  algorithmIsWeighted()
    {
        return false;
    }
    
    public String getAlgorithmName()
    {
        // The display name differs from the id ClbAlgorithm.RR.
        return "Round Robin";
    }
}
