/*
 * Swedish (sv) bundle with the same five keys as HssResources, picked by ResourceBundle lookup for
 * Swedish locales, placeholders unchanged.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_sv extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	private static final Object[][] contents = {
		{ "2002", "{0} {1} saknar {2}" },
		{ "2003", "(odefinierad)" },
		{ "2004", "{0}: Yttersta objektet m\u00e5ste vara av typen SecurityManager ({1}" },
		{ "2005", "{0}: Index ligger utanf\u00f6r intervallet" },
		{ "2006", "{0}: L\u00e4gger till {1} till {2}" }
	};
}
