/*
 * Default bundle holding the messages for keys 2002 to 2006, each a pattern with numbered
 * placeholders; for a key with no text in a locale bundle, ResourceBundle lookup falls back to it.
 */
package com.brinera.utility.security;

import java.util.ListResourceBundle;

public class HssResources extends ListResourceBundle
	{

		/**
	       * Contents for resource bundle for default locale
		*/
		static private final Object contents[][] = {
			{  "2002", "{0}: {1} has no {2}" },
			{  "2003", "(undefined)" },
			{  "2004", "{0}: Outermost object must be of type SecurityManager ({1}" },
			{  "2005", "{0}: Index out of range" },
			{  "2006", "{0}: Adding {1} to {2}" }
		};

		public Object[][] getContents()
		{
			return contents;
		}


}
