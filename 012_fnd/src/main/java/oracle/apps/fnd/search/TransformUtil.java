package oracle.apps.fnd.search;

/**
 * This interface defines the transformation classes that
 * can be used in the engine. 
 */
public interface TransformUtil {
    /**
     * Both lookups take the context, the lookup code and its entity. The meaning is the long name.
     */
    public static final String RCS_ID = "$Header: TransformUtil.java 120.3.12010000.3 2009/04/14 14:37:00 builduser ship $";
   
    /**
     * Returns the long name, given a lookup code.
     */
    public String getMeaning(SearchContext ctx, Object lookup, String entity);

    /**
     * Returns the description, given a lookup code.
     */
    public String getDescription(SearchContext ctx, Object lookup, String entity);
}
