package oracle.xdo.service.report.saw.wrapper.v6;

/**
 * This enum helps to define 'acl' for different BI methods. 
 */
public enum Acl {
    // ACL from the target object is used
    // if corresponding source object does not have ACL
    inheritFromTarget(0),
    // ACL from the source object will be assigned to target only if
    // target does not have one. 
    fromSourceSkipIfNotExists(1),
    // ACL is preserved from the source even if target does not have one -
    // new one will be created.
    fromSourceCreateIfNotExists(2);

    /**
     * getValue exposes this explicit code: 0, 1 and 2 in declaration order. Reordering the
     * constants changes their ordinal but not this value.
     */
    private int value;
    
    private Acl(int v) {
        this.value = v;
    }
    public int getValue() {
        return value;
    }
}
