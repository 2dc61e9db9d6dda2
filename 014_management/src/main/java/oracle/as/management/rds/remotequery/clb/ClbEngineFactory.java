package oracle.as.management.rds.remotequery.clb;

/**
 * Returns an instance of a load balancer based on the passed in
 * Id.
 * @param <T>
 */
public class ClbEngineFactory<T> {

    /**
     * Every engine created by getInstance shares this one item view.
     */
    ClbItemView<T> clbItemView;

    public ClbEngineFactory(ClbItemView<T> clbItemConverter)
    {
        this.clbItemView = clbItemConverter;
    }
    /**
     * Tests whether the given ID is a Custom Implementation, based on if it's classname (ie has a '.' in it).
     * @param algorithmId
     * @return {@code true} if it is a custom implementation of load balancer
     */
    public boolean isCustomAlgorithm(String algorithmId)
    {
        //if it has a "." then it is a class name.
        return (algorithmId != null) && (algorithmId.indexOf(".") >= 0);
    }

    /**
     * A null id throws NullPointerException at equals. Ids are matched exactly and
     * case-sensitively.
     */
    public ClbEngine<T> getInstance(String algorithmId)
    {
        // custom algorithms are not supported; unknown ids give null.
        if (isCustomAlgorithm(algorithmId)) {
            // A dotted id counts as a class name and gives null.
            return null;
        } else {
            ClbEngineImpl<T> loadBalancer;
            if (algorithmId.equals(ClbAlgorithm.RANDOM)) {
                loadBalancer = new CLBEngineRandom<T>(clbItemView);
            } else if (algorithmId.equals(ClbAlgorithm.RR)) {
                loadBalancer = new CLBEngineRoundRobin<T>(clbItemView);
            } else if (algorithmId.equals(ClbAlgorithm.WRR)) {
                loadBalancer = new CLBEngineWeightedRoundRobin<T>(clbItemView);
            } else {
                // UNASSIGNED and any other unknown id give null, so callers must check the result.
                loadBalancer = null;
            }

            return loadBalancer;
        }
    }
}
