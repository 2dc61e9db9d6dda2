/*
 * Endpoint readiness states, parsed by name or by ordinal.
 */
package oracle.as.management.rds.common;

public enum EndpointState
{
    NOT_READY, QUIESCENT, BUSY, READY;

    public static EndpointState fromString(String val) {
            try {
                return valueOf(val);
            }
            catch(IllegalArgumentException e) {
                // Non-names are read as ordinals in declaration order: "2" gives BUSY, "4" throws,
                // and non-numeric text fails in parseInt.
                Integer i = Integer.parseInt(val);
                if ((i >= 0) && (i < EndpointState.values().length)) {
                    return EndpointState.values()[i];
                }
                else
                    throw new IllegalArgumentException("enum value not valid: "+i);
            }
        }

}
