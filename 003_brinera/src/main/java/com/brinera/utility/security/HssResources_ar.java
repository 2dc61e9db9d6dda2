/*
 * Arabic (ar) bundle with the same five keys as HssResources, picked by ResourceBundle lookup for
 * Arabic locales, with each numbered placeholder kept inside the translated text.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources_ar extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}
	/**
	 * Characters outside ASCII are written as Unicode escapes, so the source file stays plain
	 * ASCII whatever encoding it is compiled with.
	 */
	private static final Object[][] contents = {
		{ "2002", "{0}: {1} \u0644\u0627 \u064a\u0634\u062a\u0645\u0644 \u0639\u0644\u0649 {2}" },
		{ "2003", "(\u063a\u064a\u0631 \u0645\u0639\u0631\u0641)" },
		{ "2004", "{0}: \u064a\u062c\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0627\u0644\u0643\u0627\u0626\u0646 \u0627\u0644\u0623\u0628\u0639\u062f \u0645\u0646 \u0627\u0644\u0646\u0648\u0639 SecurityManager ({1}" },
		{ "2005", "{0}: \u0627\u0644\u0641\u0647\u0631\u0633 \u062e\u0627\u0631\u062c \u0627\u0644\u0646\u0637\u0627\u0642" },
		{ "2006", "{0}: \u0625\u0636\u0627\u0641\u0629 {1} \u0625\u0644\u0649 {2}" }
	};
}
