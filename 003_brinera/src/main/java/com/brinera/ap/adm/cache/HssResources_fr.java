/*
 * Supplies the French texts for the set-password command-line tool as a ListResourceBundle, which
 * ResourceBundle.getBundle selects by the _fr suffix for a French locale. Error texts live under
 * numeric keys and progress and usage texts under named keys. The key set matches the other
 * language bundles, so the tool can request the same key whatever the locale.
 */
package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * French (language code "fr") resources for Hss set password
 * command-line script, locale-specific components.
 *
 * Contains the text that will be conveyed to the user.
 */

public class HssResources_fr extends ListResourceBundle {

		/**
		 * Called by ListResourceBundle the first time a lookup is made; every returned pair is
		 * copied into an internal map, and a later duplicate key overwrites an earlier one.
		 */
		@Override
		public Object[][] getContents() {
			// Returns the static array directly, with no copy.
			return contents;
		}


		/**
		 * In MessageFormat pattern syntax a doubled apostrophe prints as one, so with the argument
		 * "p1", key 1228 becomes "Le pool p1 n'existe pas." Literals joined with + form one
		 * compile-time string, so the space at a split, as before "Source" in 1220, must stay
		 * inside a quote.
		 */
		static private final Object[][] contents = {

              /******** Config File checkable errors *********/

				{"1220", "L''entr\u00e9e de l''index {0} n''est pas de type " +
                         "Source de donn\u00e9es, mais {1}."},
				{"1221", "L''entr\u00e9e de l''index {0} n''est pas de type Rr\u00e9pertoire, mais {1}."},
				{"1222", "Valeur d''index {0} hors plage"},
				{"1223", "L''ID de source de donn\u00e9es {0} ne fait pas r\u00e9f\u00e9rence \u00e0 une source de donn\u00e9es valide."},
				{"1225", "Le pool {0} fait r\u00e9f\u00e9rence \u00e0 un PoolConfigId {1} inexistant."},
				{"1226", "{0} ne comporte aucun ID."},
				{"1227", "{0} {1} ne comporte aucun {2}."},
				{"1228", "Le pool {0} n''existe pas."},
				{"1229", "Le gestionnaire des pools de sources de donn\u00e9es ne peut contenir qu'un r\u00e9pertoire de niveau sup\u00e9rieur."},

              /******** SetPassword *********/

				{"OpenFile", "Ouverture du fichier XML {0}"},
				{"SearchDataSource","Recherche de la source de donn\u00e9es {0}... "},
				{"SearchPool","Recherche du pool {0} en cours... "},
				{"Found"," trouv\u00e9"},
				{"NotFound"," non trouv\u00e9"},
				{"SettingUserPwd", "D\u00e9finition du nom d'utilisateur et du mot de passe"},
				{"SaveFile", "Enregistrement du fichier XML {0}"},
				{"Done", "Termin\u00e9"},
				{"Usage",  "Utilisation :\n" +
                                                "   com.brinera.ap.adm.cache.SetPassword\n" +
                                                "      <pool-configuration>.xml <data-source> <pool> <user> " +
                                                                                "<password>\n" +
                                                "o\u00f9 :\n" +
                                                "   <pool-configuration> - fichier XML de configuration\n" +
                                                "   <data-source> - Nom de la source de donn\u00e9es contenant le pool\n" +
                                                "   <pool> - Nom du pool pour lequel d\u00e9finir le nom d'utilisateur et le mot de passe\n" +
                                                "   <user> - Nom d'utilisateur \u00e0 d\u00e9finir pour le pool\n" +
                                                "   <password> - Mot de passe \u00e0 d\u00e9finir pour le pool\n"},

				{"4050", "La source de donn\u00e9es {0} sp\u00e9cifi\u00e9e existe d\u00e9j\u00e0."}

       };

}
