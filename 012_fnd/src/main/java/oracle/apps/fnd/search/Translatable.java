package oracle.apps.fnd.search;

/**
 * Interface that defines the transalation handles for an Attribute
 */
public interface Translatable{
    /**
     * The strategy names how a field is translated. The params carry the values that strategy
     * needs while processing the field.
     */
    public static final String RCS_ID = "$Header: Translatable.java 120.0.12010000.4 2009/04/14 14:38:59 builduser noship $";

    /**
     * Sets the translation strategy for this field
     */
    public void setTLStrategy(String strategy);

    /**
     * Returs the translatable strategy.
     */
    public String getTLStrategy();

    /**
     * Sets the translation paramaters for the field
     */
    public void setTLParams(Object[] params);

    /**
     * Returns the translation parameter list required
     * for processing this field
     */
    public Object[] getTLParams();

}
