package oracle.as.management.rds.remotequery.clb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * This class implements a Weighted Round Robin CLB.
 * 
 * Each item has an availability that is lowered by 1/weight every time it is
 * demoted; the item with the highest availability is demoted next.
 * 
 * @param <T>
 */
class CLBEngineWeightedRoundRobin<T> extends ClbEngineImpl<T>  {
    /**
     * This is the ceiling new items are placed under. It is also the amount added to every
     * available item once the best drops below zero.
     */
    static final float AVAILABILITY_MAX = 10;

    class WeightedItem
    {
        int     weight;
        T       item;
        float   availability;

        /**
         * An entry counts as available only while it holds an item.
         */
        boolean isAvailable()
        {
            return this.item != null;
        }
        
        
    }

    Map<String, WeightedItem> weightedItems;    
    float lastAvailability = AVAILABILITY_MAX;
    Comparator<T> endpointAvailabilityComparator;

    CLBEngineWeightedRoundRobin(ClbItemView<T> clbItemConverter)
    {
        super(clbItemConverter);
        this.weightedItems = new HashMap<String, WeightedItem>();
        // The comparator shares this map instance. setList changes the map in place and never
        // replaces it, so the comparator stays current.
        this.endpointAvailabilityComparator = new ItemAvailabilityComparator(this.weightedItems, clbItemConverter);
    }
    
    @Override
    public String getAlgorithmId()
    {
        return ClbAlgorithm.WRR;
    }

    /**
     * Retrieves the weighted items, ensuring that we don't hand out a null map.
     * @return the weighted items by item id
     */
    Map<String, WeightedItem> getWeightedItems()
    {
        // The map is created in the constructor and never reassigned in this class.
        if (this.weightedItems == null)
        {
            throw new NullPointerException("Weights must be set before CLB is ready for use.");
        }
        return this.weightedItems;
    }
    
    class ItemAvailabilityComparator implements Comparator<T>
    {
        ClbItemView<T> clbEngineItemConverter;
        Map<String, WeightedItem> weightedItems;
    
        ItemAvailabilityComparator(Map<String, WeightedItem> weightedItems, ClbItemView<T> clbEngineItemConverter)
        {
            this.weightedItems = weightedItems;
            this.clbEngineItemConverter = clbEngineItemConverter;
        }
        
        @Override
        public int compare(T item1, T item2) 
        {
           String itemId1 = clbEngineItemConverter.getId(item1);
           String itemId2 = clbEngineItemConverter.getId(item2);
        
           WeightedItem wItem1 = weightedItems.get(itemId1);
           WeightedItem wItem2 = weightedItems.get(itemId2);
           
           if ((wItem1 == null) || (wItem2 == null))
                return -1;
           else
                return Float.compare(wItem2.availability, wItem1.availability);
        }
        
    }
    

    /**
     * The instance lock is held while availabilities are read and lowered.
     */
    @Override
    synchronized
    public T demoteFirst()
    {
        //first find the item with the highest availability in our list,
        //and loop through everything, if we get a less than 0 availability.
        float availability;
        WeightedItem bestWeightedObject = null;

        for (WeightedItem weightedItem : getWeightedItems().values())        {
               availability = weightedItem.availability;
               // The initial criteria may not ever be invoked, but have to have it to stabilize
               // initial conditions.
               if (    (weightedItem.isAvailable())
                    && (    (bestWeightedObject == null)
                         || ((availability > bestWeightedObject.availability))))
               {
                  bestWeightedObject = weightedItem;
               }
               
        }

        if (bestWeightedObject == null) {
            // not found; reset and abort
            this.lastAvailability = AVAILABILITY_MAX;
            return null;
        } else if (0 > bestWeightedObject.availability) {
            //loop through and add to every availability that we find
            for (WeightedItem weightedItem : getWeightedItems().values())
            {
                if (weightedItem.isAvailable())//null value present for unavailable
                    weightedItem.availability += AVAILABILITY_MAX;
            }
        }

        // The value is recorded before the decrement and becomes the reference point for items
        // added by setList.
        this.lastAvailability = bestWeightedObject.availability;
        // setList skips weight 0, so the divisor is nonzero. A weight-4 item drops 0.25 per pick
        // and a weight-1 item drops 1, so the weight-4 item is picked about four times as often.
        bestWeightedObject.availability -= 1.0f / bestWeightedObject.weight;
        return (bestWeightedObject.item);
    }
    
     public List<T> getRankedList()
    {
        ArrayList<T> list = new ArrayList<T>(getWeightedItems().size());

        for (WeightedItem weightedItem : getWeightedItems().values())
        {
            if (weightedItem.isAvailable())
            {
                list.add(weightedItem.item);
            }
        }
        Collections.sort(list, endpointAvailabilityComparator);
        return list;
    }
    

    public  int getAvailableCount()
    {
        int availableCount = 0;
        for (WeightedItem weightedItem : getWeightedItems().values())
        {
            if (weightedItem.isAvailable())
                availableCount++;
        }        
        return availableCount;
    }   


    /**
     * Method: setList
     * 
     * (1) Create a set of keys from our current weighted items.
     * (2) Iterate through the passed items, for each with a non-zero weight
     *     removing it from the key set, and either updating an existing
     *     weighted item or creating a new one.
     * (3) Once done, all that is left in the key set are items that were
     *     not referenced (or have weight 0).  Delete these from the map.
     */
    
    @Override
    public void setList(Collection<T> items)
    {
        // Every current key starts as a removal candidate.
        Collection<String> unavailables = new HashSet<String>(getWeightedItems().keySet());
        for (T item : items)
        {
            //try to find the item in our map
            String itemKey = getClbItemView().getId(item);
            WeightedItem weightedItem = getWeightedItems().get(itemKey);
            Integer newWeight = getClbItemView().getWeight(item);
            // getWeight must not return null, because the value is unboxed. A weight of 0 excludes
            // the item.
            if (newWeight.intValue() == 0) 
                continue; // still a candidate for removal

            // we adjust the availability relative to the last seen availability.
            unavailables.remove(itemKey);
            float newAvailability;
            if (weightedItem == null) {
                weightedItem = new WeightedItem();
                // A new item goes just below lastAvailability, lowered by a random fraction of
                // 1/weight so new items rarely tie. Example: lastAvailability 10, weight 4,
                // fraction 0.6 gives 9.85.
                newAvailability = lastAvailability - getRandomFract()/newWeight;
                getWeightedItems().put(itemKey, weightedItem);
            } else  {
                //we adjust relative to the new delta-weight
                newAvailability = lastAvailability - (lastAvailability - weightedItem.availability)*newWeight/weightedItem.weight;
            }
            weightedItem.item = item;
            weightedItem.weight = newWeight;
            weightedItem.availability = newAvailability;
        }
        
        // Removal runs after the loop, so lookups above still see every old entry. Items missing
        // from the new collection, or weighted 0, are dropped here.
        for (String itemKey : unavailables) 
        {
            getWeightedItems().remove(itemKey);
        }           
    }
    
    public String getAlgorithmName()
    {
        return ClbAlgorithm.WRR;
    }
}
