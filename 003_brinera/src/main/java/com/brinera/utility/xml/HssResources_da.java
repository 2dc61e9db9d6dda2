/*
 * Danish messages for the XML configuration loader, picked by ResourceBundle.getBundle for locales
 * whose language code is da.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_da extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }
    /**
     * The title keeps the base bundle's English text, so every error built from this bundle begins
     * with that title. Error keys stay numeric because the parser also reads the key as the error
     * id with Integer.parseInt, so 3003 becomes id 3003. XMLSetUserProperty takes the key name as
     * {2} and the value as {3}.
     */
    private static final Object[][] contents =
            {
                {
                    "XMLTitle",
                    "XML Configuration Loader",
                },
                {
                    "3000",
                    "{0}: {1} indeholder ikke feltet {2}",
                },
                {
                    "3001",
                    "{0}: Intern fejl i metode {1} til {2}",
                },
                {
                    "3002",
                    "{0}: Fejl under tilføjelse af {1} til {2}",
                },
                {
                    "3003",
                    "{0}: Ugyldigt objekt {1} specificeret i dokument",
                },
                {
                    "3004",
                    "{0}: Klasse {1} har ikke en standardkonstruktør ({2})",
                },
                {
                    "XMLSetProperty",
                    "{0}: Indstilling {1} = {2}",
                },
                {
                    "XMLAddObject",
                    "{0}: Føjer {1} til {2}",
                },
                {
                    "XMLCreateObject",
                    "{0}: Opretter objekt {1} ({2})",
                },
                {
                    "XMLSetUserProperty",
                    "{0}: Indstilling {1}({2}) = {3}",
                },
            };
}
