/*
 * Supplies the Finnish texts for the set-password command-line tool as a ListResourceBundle, which
 * ResourceBundle.getBundle picks by the _fi suffix when the HssResources bundle is requested for a
 * Finnish locale. One static table pairs each key with a message pattern. The numeric keys carry
 * configuration-file error texts, and the named keys carry progress lines and the usage help. Keys
 * must match the ones the tool asks for exactly, because a key not found here is looked up in the
 * parent bundle chain.
 */
package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * Finnish (language code "fi") resources for Hss set password
 * command-line script, locale-specific components.
 *
 * Contains the text that will be conveyed to the user.
 */

public class HssResources_fi extends ListResourceBundle {

		/**
		 * ListResourceBundle calls this only when its lookup map is first needed and copies every
		 * pair into that map, so a repeated key would silently replace the earlier row.
		 */
		@Override
		public Object[][] getContents() {
			// Returns the shared static array itself, not a copy.
			return contents;
		}


		/**
		 * Each row is {key, value}; the key must be a String and neither entry may be null, or
		 * building the lookup fails. Markers such as {0} and {1} are filled by argument position:
		 * formatted with MessageFormat and the argument 7, key 1222 reads "Indeksin arvo 7 on
		 * sallitun alueen ulkopuolella". The leading space in Found and NotFound and the trailing
		 * space after the ellipsis in the search texts are part of the stored values.
		 */
		static private final Object[][] contents = {

              /******** Config File checkable errors *********/

				{"1220", "Sy\u00f6te indeksiss\u00e4 {0} ei ole tietol\u00e4hde, vaan {1}"},
				{"1221", "Sy\u00f6te indeksiss\u00e4 {0} ei ole hakemisto, vaan {1}"},
				{"1222", "Indeksin arvo {0} on sallitun alueen ulkopuolella"},
				{"1223", "Tietol\u00e4hteen tunnus {0} ei viittaa sallittuun tietol\u00e4hteeseen"},
				{"1225", "Varanto {0} viittaa tunnukseen PoolConfigId {1}, jota ei ole olemassa"},
				{"1226", "Kohteella {0} ei ole tunnusta"},
				{"1227", "Kohteella {0} {1} ei ole tunnusta {2}"},
				{"1228", "Varantoa {0} ei ole olemassa"},
				{"1229", "Tietol\u00e4hteen varannonhallinnassa voi olla vain yksi ylimm\u00e4n tason hakemisto"},

              /******** SetPassword *********/

				{"OpenFile", "Avataan XML-tiedostoa {0}"},
				{"SearchDataSource","Etsit\u00e4\u00e4n tietol\u00e4hdett\u00e4 {0}... "},
				{"SearchPool","Etsit\u00e4\u00e4n varantoa {0}... "},
				{"Found"," l\u00f6ytyi"},
				{"NotFound"," ei l\u00f6ytynyt"},
				{"SettingUserPwd", "K\u00e4ytt\u00e4j\u00e4tunnuksen & salasanan m\u00e4\u00e4ritys"},
				{"SaveFile", "Tallennetaan XML-tiedostoa {0}"},
				{"Done", "Valmis"},
				{"Usage",  "K\u00e4ytt\u00f6:\n" +
                                                "   com.brinera.ap.adm.cache.SetPassword\n" +
                                                "      <varannonm\u00e4\u00e4ritys>.xml <tietol\u00e4hde> <varanto> " +
                                                                                     "<k\u00e4ytt\u00e4j\u00e4> <salasana>\n" +
                                                "Miss\u00e4:\n" +
                                                "   <varannonm\u00e4\u00e4ritys> - M\u00e4\u00e4rityksen sis\u00e4lt\u00e4v\u00e4 XML-tiedosto\n" +
                                                "   <tietol\u00e4hde> - Varannon sis\u00e4lt\u00e4v\u00e4n tietol\u00e4hteen nimi\n" +
                                                "   <varanto> - Sen varannon nimi, johon k\u00e4ytt\u00e4j\u00e4 ja salasana " +
                                                              "m\u00e4\u00e4ritet\u00e4\u00e4n\n" +
                                                "   <k\u00e4ytt\u00e4j\u00e4> - K\u00e4ytt\u00e4j\u00e4tunnus, joka m\u00e4\u00e4ritet\u00e4\u00e4n " +
                                                                               "varannolle\n" +
                                                "   <salasana> - Salasana, joka m\u00e4\u00e4ritet\u00e4\u00e4n varannolle\n"},

				{"4050", "M\u00e4\u00e4ritetty tietol\u00e4hde {0} on jo olemassa"}

       };

}
