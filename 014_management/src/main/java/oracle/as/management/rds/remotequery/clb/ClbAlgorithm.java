package oracle.as.management.rds.remotequery.clb;

/**
 * CLB Algorithm maps to keys here, encompassing some implementation.
 *
 */
public class  ClbAlgorithm
{
    /**
     * The factory maps no engine to this id. getInstance returns null for it.
     */
    public static final String UNASSIGNED = "Unassigned";

    /** Round-robin algorithm id. */
    public static final String RR = "RoundRobin";
    /** Random algorithm id. */
    public static final String RANDOM = "Random";
    /** Weighted round-robin algorithm id. */
    public static final String WRR = "Weighted";
    
    /** Default implementation */
    public static final String DEFAULT = RR;
}
