/*
 * Holds a session's locale, which defaults to the JVM default, and lets callers set it from a
 * Locale or from a text tag.
 */
package com.brinera.ap.adm;

import java.io.Serializable;
import java.util.Locale;

public class HssSessionRoot implements Serializable
{
    public void setLocale(Locale locale)
    {
        m_locale = locale;
    }

    public void setLocale(String localeString)
    {
        Locale locale = buildLocale(localeString);
        setLocale(locale);
    }

    public Locale getLocale()
    {
        return m_locale;
    }

    /**
     * Takes the first two characters as the language and characters 3 to 5 as the country, so
     * "en_US" gives language "en" and country "US". "en" gives language "en" with no country.
     * Anything shorter than two characters falls back to the JVM default.
     */
    protected Locale buildLocale(String localeString)
    {
        if(localeString.length() < 2)
        {
            return Locale.getDefault();
        }

        String language = (localeString.length() >= 2) ? localeString.substring(0, 2) : "";
        String country =  (localeString.length() >= 5) ? localeString.substring(3, 5) : "";

        Locale locale = new Locale(language, country);

        return locale;
    }

    protected Locale m_locale = Locale.getDefault();
}
