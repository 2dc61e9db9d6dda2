package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * Japanese (language code "ja") resources for Hss set password
 * command-line script, locale-specific components.
 *
 * Contains the text that will be conveyed to the user.
 */

public class HssResources_ja extends ListResourceBundle {

		/**
		 * ListResourceBundle calls this the first time any key is requested and copies the pairs
		 * into a map it keeps for later lookups; if a key appeared twice, the last row would take
		 * effect.
		 */
		@Override
		public Object[][] getContents() {
			// Returns the shared static array without copying it.
			return contents;
		}


		/**
		 * Each row holds a String key and a non-null value, or building the lookup fails. The
		 * placeholders {0}, {1} and {2} are kept as plain ASCII between the escaped runs and must
		 * stay outside any escape sequence, because they are matched by their braces and digits.
		 * Long values are split with +, and because the pieces are constant expressions, the
		 * compiler joins them into one string with no added separators. In the Usage text the
		 * class name and the bracketed argument names stay in ASCII, matching what is typed on the
		 * command line, and the \n escapes break the help into lines.
		 */
		static private final Object[][] contents = {

              /******** Config File checkable errors *********/

				{"1220", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9" +
                         "{0}\u306e\u30a8\u30f3\u30c8\u30ea\u304c" +
                         "\u30c7\u30fc\u30bf\u30fb\u30bd\u30fc\u30b9" +
                         "\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" + "{1}\u3067\u3059"},
				{"1221", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9" +
                         "{0}\u306e\u30a8\u30f3\u30c8\u30ea\u304c\u30c7" +
                         "\u30a3\u30ec\u30af\u30c8\u30ea\u3067\u306f\u3042" +
                         "\u308a\u307e\u305b\u3093\u3002" + "{1}\u3067\u3059"},
				{"1222", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u5024{0}" +
                         "\u304c\u7bc4\u56f2\u5916\u3067\u3059"},
				{"1223", "\u30c7\u30fc\u30bf\u30fb\u30bd\u30fc\u30b9ID {0}" +
                         "\u304c\u6709\u52b9\u306a\u30c7\u30fc\u30bf\u30fb" +
                         "\u30bd\u30fc\u30b9\u3092\u53c2\u7167\u3057\u3066" +
                         "\u3044\u307e\u305b\u3093"},
				{"1225", "\u30d7\u30fc\u30eb{0}\u306b\u5b58\u5728\u3057" +
                         "\u306a\u3044PoolConfigId" + " {1}\u3078\u306e\u53c2\u7167" +
                         "\u304c\u3042\u308a\u307e\u3059"},
				{"1226", "{0}\u306bID\u304c\u3042\u308a\u307e\u305b\u3093"},
				{"1227", "{0} {1}\u306b{2}\u304c\u3042\u308a\u307e\u305b\u3093"},
				{"1228", "\u30d7\u30fc\u30eb{0}" +
                         "\u304c\u5b58\u5728\u3057\u307e\u305b\u3093"},
				{"1229", "\u30c7\u30fc\u30bf\u30fb\u30bd\u30fc\u30b9" +
                         "\u30fb\u30d7\u30fc\u30eb\u30fb\u30de\u30cd\u30fc" +
                         "\u30b8\u30e3\u306b\u306f\u3001\u4e0a\u4f4d\u30ec" +
                         "\u30d9\u30eb\u306e\u30c7\u30a3\u30ec\u30af\u30c8" +
                         "\u30ea\u30921\u3064\u306e\u307f\u542b\u3081\u308b" +
                         "\u3053\u3068\u304c\u3067\u304d\u307e\u3059"},

              /******** SetPassword *********/

				{"OpenFile", "XML\u30d5\u30a1\u30a4\u30eb{0}" +
                                                     "\u3092\u958b\u3044\u3066\u3044\u307e\u3059"},
				{"SearchDataSource","\u30c7\u30fc\u30bf\u30fb\u30bd\u30fc\u30b9" +
                                    "{0}\u3092\u691c\u7d22\u3057\u3066\u3044\u307e" +
                                    "\u3059... "},
				{"SearchPool","\u30d7\u30fc\u30eb{0}\u3092\u691c" +
                                    "\u7d22\u3057\u3066\u3044\u307e\u3059... "},
				{"Found"," \u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f"},
				{"NotFound"," \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093"},
				{"SettingUserPwd", "\u30e6\u30fc\u30b6\u30fc" +
                                    "\u540d\u3068\u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u8a2d\u5b9a"},
				{"SaveFile", "XML\u30d5\u30a1\u30a4\u30eb{0}" +
                                   "\u3092\u4fdd\u5b58\u3057\u3066\u3044\u307e\u3059"},
				{"Done", "\u5b8c\u4e86"},
				{"Usage",  "\u4f7f\u7528\u65b9\u6cd5:\n" +
                                                "   com.brinera.ap.adm.cache.SetPassword\n" +
                                                "      <pool-configuration>.xml " +
                                                "<data-source> <pool> <user> <password>\n" +
                                                "\u8aac\u660e:\n" +
                                                "   <pool-configuration> - \u69cb\u6210\u304c" +
                                                "\u542b\u307e\u308c\u308bXML\u30d5\u30a1\u30a4" +
                                                "\u30eb\n" +
                                                "   <data-source> - \u30d7\u30fc\u30eb\u304c" +
                                                "\u542b\u307e\u308c\u308b\u30c7\u30fc\u30bf\u30fb" +
                                                "\u30bd\u30fc\u30b9\u306e\u540d\u524d\n" +
                                                "   <pool> - \u30e6\u30fc\u30b6\u30fc\u3068\u30d1" +
                                                "\u30b9\u30ef\u30fc\u30c9\u3092\u8a2d\u5b9a\u3059" +
                                                "\u308b\u30d7\u30fc\u30eb\u306e\u540d\u524d\n" +
                                                "   <user> - \u30d7\u30fc\u30eb\u306b\u8a2d\u5b9a" +
                                                "\u3059\u308b\u30e6\u30fc\u30b6\u30fc\u540d\n" +
                                                "   <password> - \u30d7\u30fc\u30eb\u306b\u8a2d\u5b9a" +
                                                "\u3059\u308b\u30d1\u30b9\u30ef\u30fc\u30c9\n"},

				{"4050", "\u6307\u5b9a\u3055\u308c\u305f\u30c7\u30fc\u30bf" +
                         "\u30fb\u30bd\u30fc\u30b9{0}\u306f\u3059\u3067\u306b" +
                         "\u5b58\u5728\u3057\u3066\u3044\u307e\u3059"}

       };

}
