package com.ralnetia.server.framework;

import java.util.Locale;

/**
 * The language of the request being served, per thread; after a request the thread goes back to
 * the server's default language.
 */
public class HASSession
{
	private static final ThreadLocal s_locale = new ThreadLocal();

	public static void setLanguage(Locale locale)
	{
		s_locale.set(locale);
	}

	public static Locale getLanguage()
	{
		Locale locale = (Locale) s_locale.get();
		return locale == null ? Locale.getDefault() : locale;
	}

	public static void setDefaultLanguage()
	{
		s_locale.remove();
	}
}
