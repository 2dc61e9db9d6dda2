package oracle.apps.fnd.search.meta;

import java.util.Locale;

import oracle.apps.fnd.search.SearchContext;

/**
 * Class that gives access to locale information. This interface should be derived by tech stack developers
 * to give information about supported locales.
 */  
public interface LocaleHelper
{
	 public static final String RCS_ID="$Header: LocaleHelper.java 120.4.12010000.3 2009/04/14 13:38:38 builder ship $";


    /**
     * Each locale is resolved against the given search context, either as the default, by language
     * code, or as the full supported list.
     */
    Locale getDefaultLocale(SearchContext sCtx);
    public Locale getLocale(SearchContext sCtx, String langCode);
    public Locale[] getSupportedLocales(SearchContext sCtx);

}
