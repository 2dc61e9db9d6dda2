/*
 * Supplies the Dutch texts for the set-password command-line tool as a ListResourceBundle, which
 * ResourceBundle.getBundle loads by the _nl suffix for a Dutch locale. Numeric keys carry
 * configuration-file error patterns, and named keys carry the progress and usage texts. Keys must
 * match the ones used in the other language bundles exactly, since an unmatched key falls through
 * to the parent bundle chain.
 */
package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * Dutch (language code "nl") resources for Hss set password
 * command-line script, locale-specific components.
 *
 * Contains the text that will be conveyed to the user.
 */

public class HssResources_nl extends ListResourceBundle {

		/**
		 * Invoked by ListResourceBundle on first lookup to fill its internal key map, where a
		 * repeated key keeps its last value.
		 */
		@Override
		public Object[][] getContents() {
			// Returns the one shared array instead of a copy.
			return contents;
		}


		/**
		 * Rows are {String key, non-null value}. Markers are filled by position: formatted with
		 * MessageFormat and the arguments ("p1", "42"), key 1225 reads "Pool p1 bevat een
		 * verwijzing naar een niet-bestaande PoolConfigId 42". If MessageFormat receives an
		 * Integer such as 1234 under a Dutch locale, it applies grouping and prints 1.234.
		 */
		static private final Object[][] contents = {

              /******** Config File checkable errors *********/

				{"1220", "Ingang voor index {0} is geen gegevensbron, " +
                         "maar {1}"},
				{"1221", "Ingang voor index {0} is geen directory, " +
                         "maar {1}"},
				{"1222", "Indexwaarde {0} buiten bereik"},
				{"1223", "Gegevensbron-ID {0} verwijst niet naar een geldige " +
                         "gegevensbron"},
				{"1225", "Pool {0} bevat een verwijzing naar een " +
                         "niet-bestaande PoolConfigId {1}"},
				{"1226", "{0} heeft geen ID"},
				{"1227", "{0} {1} heeft geen {2}"},
				{"1228", "Pool {0} bestaat niet"},
				{"1229", "Poolbeheer van gegevensbron mag maar \u00e9\u00e9n directory" +
                         " op het hoogste niveau bevatten"},

              /******** SetPassword *********/

				{"OpenFile", "XML-bestand {0} " +
                                                     "wordt geopend"},
				{"SearchDataSource","Zoeken " +
                        "naar gegevensbron {0}... "},
				{"SearchPool","Pool {0} wordt gezocht... "},
				{"Found"," gevonden"},
				{"NotFound"," niet gevonden"},
				{"SettingUserPwd", "Gebruikersnaam " +
                        "en wachtwoord worden ingesteld"},
				{"SaveFile", "XML-bestand {0} " +
                                    "wordt opgeslagen"},
				{"Done", "Gereed"},
				{"Usage",  "Gebruik:\n" +
                                        "   com.brinera.ap.adm.cache.SetPassword\n" +
                                        "      <poolconfiguratie>.xml <gegevensbron> " +
                                                       "<pool> <gebruiker> <wachtwoord>\n" +
                                        "Waarbij:\n" +
                                        "   <poolconfiguratie> - XML-bestand met " +
                                                               "configuratie\n" +
                                        "   <gegevensbron> - Naam van gegevensbron met pool\n" +
                                        "   <pool> - Naam van pool waarvoor gebruiker en " +
                                                    "wachtwoord moeten worden ingesteld\n" +
                                        "   <gebruiker> - Gebruikersnaam die voor pool " +
                                                        "moet worden ingesteld\n" +
                                        "   <wachtwoord> - Wachtwoord dat voor pool " +
                                                           "moet worden ingesteld\n"},

				{"4050", "Opgegeven gegevensbron {0} bestaat al"}

       };

}
