package oracle.as.management.rds.remotequery.clb;

import java.util.Collection;
import java.util.Random;

/**
 * Abstract that provides the generic loadbalancer methods.  These
 * pertain to any list algorithm where meaning isn't intrinsic to getting
 * a simple ranking.
 *
 *
 */
abstract class ClbEngineImpl<T> implements ClbEngine<T>
{
    /**
     * A single Random is shared by engines of every type and seeded once at class load. Its
     * sequence therefore differs from run to run.
     */
    private static final Random theRandomizer;
    
    private ClbItemView<T> clbItemView;
    /**
     * -1 means no last hit. Subclasses use any other value as an index into their current list.
     */
    protected int lastHitI = -1;


    static
    {
        theRandomizer = new Random(System.currentTimeMillis());
    }

    ClbEngineImpl(ClbItemView<T> clbItemView)
    {
        this.clbItemView = clbItemView;
    }

    @Override
    public ClbItemView<T> getClbItemView()
    {
        return this.clbItemView;
    }


     /**
      * Returns the ID of the algorithm that is implemented by this CLB
      *
      * @return  ClbAlgorithm.WRR, ClbAlgorithm.RR, etc.
      */
    @Override
    public abstract String  getAlgorithmId();

    /**
     * Returns the shared randomizer, seeded with the system time.
     *
     * @return the randomizer
     */
    protected Random getRandomizer()
    {
        return theRandomizer;
    }

    /**
     * Get a random number between 0 (inclusive) and n (exclusive);
     *
     * @param n
     * @return  next random number
     */
    protected int getRandom(int n)
    {
        Random randomizer = getRandomizer();
        // Draws on the shared instance are serialized across all engines. n must be positive or
        // nextInt throws, which is why callers check for an empty list first.
        synchronized (randomizer)
        {
            return randomizer.nextInt(n);
        }
    }

    /**
     * Get a random float number between 0 (inclusive) and 1 (exclusive);
     *
     * @return  next random fraction between 0 and 1
     */    
    protected float getRandomFract()
    {
        Random randomizer = getRandomizer();
        synchronized (randomizer)
        {
            return randomizer.nextFloat();
        }
    }

    /**
     * Get the available count, which may be < list size if some of the items
     * are restricted from valid use.
     *
     * @return available count of items
     */
    abstract public  int getAvailableCount();
    
    /** Get a list's size, to aid the RDS in determining whether it has endpoints
     *  to start looking at */
    @Override
    public  int getListSize()
    {
        // For the weighted engine, entries without an item are excluded from this size.
        return getAvailableCount();
    }

    abstract public void setList(Collection<T> qrbEndpoints);
}
