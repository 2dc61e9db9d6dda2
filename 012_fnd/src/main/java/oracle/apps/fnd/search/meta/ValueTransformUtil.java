package oracle.apps.fnd.search.meta;

import java.util.Locale;

import oracle.apps.fnd.search.SearchContext;

/**
 * ValueTransformUtil is an Util that can be called to transform attribute values. 
 */
public interface ValueTransformUtil
{
    public static final String RCS_ID =
        "$Header: ValueTransformUtil.java 120.3.12010000.3 2009/04/14 14:02:23 builder ship $";

    /**
     * Returns a transformed value based on the input parameters passed.
     */
    String getMeaning(SearchContext sCtx, Locale locale, Object value, String mdCardId);

    /**
     * Returns a transformed description based on the input parameters passed.
     */
    String getDescription(SearchContext sCtx, Locale locale, Object value, String mdCardId);
}
