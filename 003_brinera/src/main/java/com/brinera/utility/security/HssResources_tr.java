/*
 * Turkish (tr) bundle with the same five keys as HssResources, picked by ResourceBundle lookup for
 * Turkish locales.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_tr extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private static final Object[][] contents = {
		{ "2002", "{0}: {1} i\u00e7in {2} yok" },
		{ "2003", "(tan\u0131ms\u0131z)" },
		{ "2004", "{0}: En d\u0131\u015ftaki nesne SecurityManager ({1} t\u00fcr\u00fcnde olmal\u0131d\u0131r" },
		{ "2005", "{0}: Dizin aral\u0131k d\u0131\u015f\u0131nda" },
		{ "2006", "{0}: {2} \u00fczerine {1} ekleniyor" }
	};
}
