package oracle.as.management.rds.common;

import java.io.Serializable;

/**
 * Wrapper for a query path and the type it identifies.
 */
public class RdsQuery implements Serializable {

    /**
     * The type the query path identifies
     */
    public enum PathType {
        INSTANCE,
        COMPONENT,
        ENDPOINT
    }

    static final long serialVersionUID = 8816322620960644949L;
    
    private String path;
    private PathType pathType;
    
    /**
     * Neither argument is checked, so a null path or pathType is stored as given.
     */
    public RdsQuery(String path, PathType pathType) {
        
        this.path = path;
        this.pathType = pathType;
    }
    
    public String getQueryPath() {
        
        return this.path;
    }

    public PathType getPathType() {

        return this.pathType;
    }
}
