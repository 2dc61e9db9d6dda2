/*
 * Holds the French text for the same keys, chosen by ResourceBundle for French locales.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_fr
	extends ListResourceBundle
{
	/**
	 * Doubled apostrophes, as in l''ajout, are MessageFormat's escape for one quote; a single
	 * quote would begin a quoted run and leave the following placeholders unreplaced.
	 */
	private static final Object[][] contents =
		{
			{"XMLTitle", 					"Chargeur de configuration XML"},	
			{"3000", 						"{0} : {1} ne contient pas le champ {2}."},			
			{"3001", 						"{0} : Erreur interne dans la méthode {1} sur {2}"},			
			{"3002", 						"{0} : Erreur lors de l''ajout de {1} à {2}"},			
			{"3003", 						"{0} : Objet non valide {1} spécifié dans le document"},			
			{"3004", 						"{0} : La classe {1} ne comporte pas de constructeur par défaut ({2})."},			
			{"XMLSetProperty", 			"{0} : Paramètre {1} = {2}"},			
			{"XMLAddObject", 				"{0} : Ajout de {1} à {2}"},			
			{"XMLCreateObject", 			"{0} : Création de l''objet {1} ({2})"},			
			{"XMLSetUserProperty", 	"{0} : Paramètre {1}({2}) = {3}"},
		};

	public Object[][] getContents()
	{
		return contents;
	}
}
