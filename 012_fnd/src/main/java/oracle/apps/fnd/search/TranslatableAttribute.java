package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.FieldDefinition;

/**
 * Translates one field's value. The second overload takes the strategy as an explicit argument.
 */
public interface TranslatableAttribute{
    public static final String RCS_ID = "$Header: TranslatableAttribute.java 120.0.12010000.3 2009/04/14 14:38:04 builduser noship $";

    /**
     * Returns the translated value for a specific attribute
     *
     */
    public String getTranslatedValue(SearchContext context,FieldDefinition fd,Object [] params);

    /**
     * Returns the translated value for a specific attribute
     *
     */
    public String getTranslatedValue(SearchContext context,FieldDefinition fd,Object [] params,String specifiedStrategy);

}
