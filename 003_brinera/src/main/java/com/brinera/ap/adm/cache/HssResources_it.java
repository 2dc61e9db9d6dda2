/*
 * Supplies the Italian texts for the set-password command-line tool as a ListResourceBundle, which
 * ResourceBundle.getBundle loads by the _it suffix for an Italian locale. A single static table
 * maps numeric keys to configuration error patterns and named keys to progress and usage texts.
 * Lookups for keys absent here continue in the parent bundle chain.
 */
package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * Italian (language code "it") resources for Hss set password
 * command-line script, locale-specific components.
 *
 * Contains the text that will be conveyed to the user.
 */

public class HssResources_it extends ListResourceBundle {

		/**
		 * ListResourceBundle invokes this lazily, once per bundle instance, and builds its key map
		 * from the rows, where the last row wins for a repeated key.
		 */
		@Override
		public Object[][] getContents() {
			// The same static array is handed out on every call.
			return contents;
		}


		/**
		 * Rows are {String key, non-null value}. The + pieces are constant expressions joined at
		 * compile time, so in 1229 the leading space of " directory" is what separates the words.
		 * The numbered markers take arguments by position: with ("Pool", "p1", "ID"), 1227 yields
		 * "Pool p1 non ha ID". Doubled apostrophes are MessageFormat's escape for a single one.
		 */
		static private final Object[][] contents = {

              /******** Config File checkable errors *********/

				{"1220", "La voce nell''indice {0} non \u00e8 un''origine " +
                         "dati; \u00e8 {1}"},
				{"1221", "La voce nell''indice {0} non \u00e8 una directory; \u00e8 {1}"},
				{"1222", "Valore di indice {0} fuori intervallo"},
				{"1223", "L''ID origine dati {0} non fa riferimento a " +
                         "un''origine dati valida"},
				{"1225", "Pool {0} contiene un riferimento a " +
                         "PoolConfigId {1} inesistente"},
				{"1226", "{0} non ha ID"},
				{"1227", "{0} {1} non ha {2}"},
				{"1228", "Pool {0} inesistente"},
				{"1229", "Gestione pool origini dati pu\u00f2 contenere una sola" +
                         " directory di livello pi\u00f9 alto"},

              /******** SetPassword *********/

				{"OpenFile", "Apertura file XML {0} in corso"},
				{"SearchDataSource","Ricerca " +
                                "dell''origine dati {0} in corso... "},
				{"SearchPool","Ricerca di pool {0} in corso... "},
				{"Found","trovati"},
				{"NotFound","non trovati"},
				{"SettingUserPwd", "Impostazione nome utente e password in corso"},
				{"SaveFile", "Salvataggio file XML {0} in corso"},
				{"Done", "Completato"},
				{"Usage",  "Utilizzo:\n" +
                                                "   com.brinera.ap.adm.cache.SetPassword\n" +
                                                "      <configurazione-pool>.xml " +
                                                                   "<origine-dati> <pool> <utente> <password>\n" +
                                                "Dove:\n" +
                                                "   <configurazione-pool> - File XML contenente configurazione\n" +
                                                "   <origine-dati> - Nome origine dati contenente pool\n" +
                                                "   <pool> - Nome pool in cui impostare utente e password\n" +
                                                "   <utente> - Nome utente da impostare in pool\n" +
                                                "   <password> - Password da impostare in pool\n"},

				{"4050", "L''origine dati {0} specificata esiste gi\u00e0"}

       };

}
