package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * Polish (language code "pl") resources for Hss set password
 * command-line script, locale-specific components.
 *
 * Contains the text that will be conveyed to the user.
 */

public class HssResources_pl extends ListResourceBundle {

		/**
		 * ListResourceBundle calls this once, when the first key is requested, and stores the rows
		 * in a map; the last row wins if a key repeats.
		 */
		@Override
		public Object[][] getContents() {
			// Returns the static array itself, not a copy.
			return contents;
		}


		/**
		 * Each row needs a String key and a non-null value. The numbered markers take arguments by
		 * position: with "Pool", key 1226 gives "Pool nie ma Id", and 1227 needs three arguments
		 * for {0}, {1} and {2}. Pieces joined with + form one compile-time string, so the space at
		 * each split, as after "danych, " in 1220, must stay inside the quotes.
		 */
		static private final Object[][] contents = {

              /******** Config File checkable errors *********/

				{"1220", "Wpis o indeksie {0} nie jest \u017ar\u00f3d\u0142em danych, " +
                         "jest to {1}"},
				{"1221", "Wpis o indeksie {0} nie jest katalogiem, jest to {1}"},
				{"1222", "Warto\u015b\u0107 indeksu {0} wykracza poza zakres"},
				{"1223", "ID \u017ar\u00f3d\u0142a danych {0} nie odnosi si\u0119 do poprawnego " +
                         "\u017ar\u00f3d\u0142a danych"},
				{"1225", "Pula {0} ma odwo\u0142anie do nieistniej\u0105cego PoolConfigId {1}"},
				{"1226", "{0} nie ma Id"},
				{"1227", "{0} {1} nie ma \u017cadnych {2}"},
				{"1228", "Pula {0} nie istnieje"},
				{"1229", "Mened\u017cer puli \u017ar\u00f3d\u0142a danych mo\u017ce zawiera\u0107 tylko jeden " +
                         "katalog najwy\u017cszego poziomu"},

              /******** SetPassword *********/

				{"OpenFile", "Otwieranie pliku XML {0}"},
				{"SearchDataSource","Wyszukiwanie \u017ar\u00f3d\u0142a " +
                                 "danych {0}... "},
				{"SearchPool","Wyszukiwanie puli {0}... "},
				{"Found"," znaleziono"},
				{"NotFound"," nie znaleziono"},
				{"SettingUserPwd", "Ustawianie nazwy " +
                                 "u\u017cytkownika i has\u0142a"},
				{"SaveFile", "Zapisywanie pliku XML " +
                                 "{0}"},
				{"Done", "Gotowe"},
				{"Usage",  "Sk\u0142adnia wywo\u0142ania:\n" +
                                    "   com.brinera.ap.adm.cache.SetPassword\n" +
                                    "      <konfiguracja-puli>.xml <\u017ar\u00f3d\u0142o-danych> " +
                                                                "<pula> <u\u017cytkownik> <has\u0142o>\n" +
                                    "gdzie:\n" +
                                    "   <konfiguracja-puli> - plik XML zawieraj\u0105cy konfiguracj\u0119\n" +
                                    "   <\u017ar\u00f3d\u0142o-danych> - nazwa \u017ar\u00f3d\u0142a danych zawieraj\u0105cego pul\u0119\n" +
                                    "   <pula> - nazwa puli, dla kt\u00f3rej ma by\u0107 ustawiona nazwa " +
                                                "u\u017cytkownika i has\u0142o\n" +
                                    "   <u\u017cytkownik> - nazwa u\u017cytkownika, kt\u00f3ra ma by\u0107 ustawiona " +
                                                        "dla puli\n" +
                                    "   <has\u0142o> - has\u0142o, kt\u00f3re ma by\u0107 ustawione dla puli\n"},

				{"4050", "Podane \u017ar\u00f3d\u0142o danych {0} ju\u017c istnieje"}

       };

}
