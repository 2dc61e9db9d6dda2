package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * Korean (language code "ko") resources for Hss set password
 * command-line script, locale-specific components.
 *
 * Contains the text that will be conveyed to the user.
 */

public class HssResources_ko extends ListResourceBundle {

		/**
		 * ListResourceBundle calls this once, lazily, on the first lookup, and copies every {key,
		 * value} row into its own map; the key must be a String, a null key or value makes that
		 * step fail, and a repeated key keeps only its last value. Multi-line values joined with +
		 * are compile-time constants, so the pieces are concatenated exactly, with no added
		 * spaces; any space needed at a split must sit inside one of the quoted pieces.
		 */
		@Override
		public Object[][] getContents() {
			// Returns the static array itself, so every call sees the same object.
			return contents;
		}


		/**
		 * Korean word order moves the placeholders, often putting {0} first. This works because
		 * each placeholder is filled by its number. These texts contain no apostrophes, so no ''
		 * escaping is needed. The Usage text translates the argument names but keeps the class
		 * name com.brinera.ap.adm.cache.SetPassword verbatim, since that is the command to type.
		 */
		static private final Object[][] contents = {

              /******** Config File checkable errors *********/

				{"1220", "{0} \uc778\ub371\uc2a4\uc758 \ud56d\ubaa9\uc740 " +
                         "\ub370\uc774\ud130 \uc18c\uc2a4\uac00 \uc544\ub2d9" +
                         "\ub2c8\ub2e4. {1}\uc785\ub2c8\ub2e4."},
				{"1221", "{0} \uc778\ub371\uc2a4\uc758 \ud56d\ubaa9\uc740 " +
                         "\ub514\ub809\ud1a0\ub9ac\uac00 \uc544\ub2d9\ub2c8" +
                         "\ub2e4. {1}\uc785\ub2c8\ub2e4."},
				{"1222", "{0} \uc778\ub371\uc2a4 \uac12\uc774 \ubc94\uc704" +
                         "\ub97c \ubc97\uc5b4\ub0ac\uc2b5\ub2c8\ub2e4."},
				{"1223", "{0} \ub370\uc774\ud130 \uc18c\uc2a4 ID\uac00 \uc801" +
                         "\ud569\ud55c \ub370\uc774\ud130 \uc18c\uc2a4\ub97c" +
                         " \ucc38\uc870\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
				{"1225", "{0} \ud480\uc774 \uc874\uc7ac\ud558\uc9c0 " +
                         "\uc54a\ub294 {1} PoolConfigId\ub97c \ucc38\uc870" +
                         "\ud569\ub2c8\ub2e4."},
				{"1226", "{0}\uc5d0 ID\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."},
				{"1227", "{0} {1}\uc5d0 {2}\uc774(\uac00) \uc5c6\uc2b5\ub2c8\ub2e4."},
				{"1228", "{0} \ud480\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."},
				{"1229", "\ub370\uc774\ud130 \uc18c\uc2a4 \ud480 \uad00\ub9ac" +
                         "\uc790\uc5d0\ub294 \ud55c \uac1c\uc758 \ucd5c\uc0c1" +
                         "\uc704 \ub808\ubca8 \ub514\ub809\ud1a0\ub9ac\ub9cc " +
                         "\ud3ec\ud568\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4."},

              /******** SetPassword *********/

				{"OpenFile", "{0} XML \ud30c\uc77c " +
                                                     "\uc5f4\uae30"},
				{"SearchDataSource","{0} \ub370\uc774" +
                                    "\ud130 \uc18c\uc2a4 \uac80\uc0c9... "},
				{"SearchPool","{0} \ud480 \uac80\uc0c9... "},
				{"Found", " \ubc1c\uacac"},
				{"NotFound", "\ucc3e\uc744 \uc218 \uc5c6\uc74c"},
				{"SettingUserPwd", "\uc0ac\uc6a9\uc790 " +
                                    "\uc774\ub984 \ubc0f \uc554\ud638 \uc124\uc815"},
				{"SaveFile", "{0} XML \ud30c\uc77c " +
                                    "\uc800\uc7a5"},
				{"Done", "\uc644\ub8cc"},
				{"Usage",  "\uc0ac\uc6a9:\n" +
                              "   com.brinera.ap.adm.cache.SetPassword\n" +
                              "      <\ud480 \uad6c\uc131>.xml " +
                                          "<\ub370\uc774\ud130 \uc18c\uc2a4> <\ud480> <\uc0ac\uc6a9\uc790> <\uc554\ud638>\n" +
                              "\uc704\uce58:\n" +
                              "   <\ud480 \uad6c\uc131> - \uad6c\uc131\uc744 \ud3ec\ud568\ud558\ub294 " +
                                                          "XML \ud30c\uc77c\n" +
                              "   <\ub370\uc774\ud130 \uc18c\uc2a4> - \ud480\uc744 \ud3ec\ud568\ud558" +
                                          "\ub294 \ub370\uc774\ud130 \uc18c\uc2a4 \uc774\ub984\n" +
                              "   <\ud480> - \uc0ac\uc6a9\uc790 \ubc0f \uc554\ud638\ub97c \uc124\uc815" +
                                          "\ud560 \ud480 \uc774\ub984\n" +
                              "   <\uc0ac\uc6a9\uc790> - \ud480\uc5d0 \uc124\uc815\ud560 \uc0ac\uc6a9" +
                                            "\uc790 \uc774\ub984\n" +
                              "   <\uc554\ud638> - \ud480\uc5d0 \uc124\uc815\ud560 \uc554\ud638\n"},

				{"4050", "\uc9c0\uc815\ub41c {0} \ub370\uc774\ud130 \uc18c\uc2a4\uac00 " +
                         "\uc774\ubbf8 \uc788\uc2b5\ub2c8\ub2e4."}

       };

}
