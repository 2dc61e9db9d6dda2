/*
 * IP reachability states, parsed by name or by ordinal.
 */
package oracle.as.management.rds.common;

public enum IPMONState
{

    IP_REACHABLE, IP_NOT_REACHABLE;

    public static IPMONState fromString(String val) {
            try {
                return valueOf(val);
            }
            catch(IllegalArgumentException e) {
                // Non-names are read as ordinals in declaration order: "1" gives IP_NOT_REACHABLE,
                // "2" throws, and non-numeric text fails in parseInt.
                Integer i = Integer.parseInt(val);
                if ((i >= 0) && (i < IPMONState.values().length)) {
                    return IPMONState.values()[i];
                }
                else
                    throw new IllegalArgumentException("enum value not valid: "+i);
            }
        }

}
