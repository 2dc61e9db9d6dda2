/*
 * Russian (ru) bundle with the same five keys as HssResources, picked by ResourceBundle lookup for
 * Russian locales.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_ru extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	/**
	 * Every character outside ASCII is a Unicode escape, so the file stays ASCII, and the numbered
	 * placeholders are kept as they are so that callers' arguments land in the translated
	 * sentences.
	 */
	private static final Object[][] contents = {
		{ "2002", "{0}: \u0443 {1} \u043d\u0435\u0442 {2}" },
		{ "2003", "(\u0432 \u043d\u0435\u043e\u043f\u0440\u0435\u0434\u0435\u043b\u0435\u043d\u043d\u043e\u043c \u0441\u0442\u0430\u0442\u0443\u0441\u0435)" },
		{ "2004", "{0}: \u0421\u0430\u043c\u044b\u0439 \u0432\u043d\u0435\u0448\u043d\u0438\u0439 \u043e\u0431\u044a\u0435\u043a\u0442 \u0434\u043e\u043b\u0436\u0435\u043d \u0431\u044b\u0442\u044c \u0442\u0438\u043f\u0430 SecurityManager ({1}" },
		{ "2005", "{0}: \u0418\u043d\u0434\u0435\u043a\u0441 \u0432\u043d\u0435 \u0434\u0438\u0430\u043f\u0430\u0437\u043e\u043d\u0430" },
		{ "2006", "{0}: \u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435 {1} \u043a {2}" }
	};
}
