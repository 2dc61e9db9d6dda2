/*
 * German messages for the XML configuration loader, selected by ResourceBundle.getBundle for
 * locales whose language code is de.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources_de extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }
    /**
     * The placeholders are bound by index, not by their place in the text, so the German word
     * order can put the verb last. With prefix P, name Port and value 5000, XMLSetProperty prints
     * "P: Port = 5000 wird festgelegt". The title keeps the English text of the base bundle.
     */
    private static final Object[][] contents =
            {
                {
                    "XMLTitle",
                    "XML Configuration Loader",
                },
                {
                    "3000",
                    "{0}: {1} enthält nicht das Feld {2}",
                },
                {
                    "3001",
                    "{0}: Interner Fehler bei Methode {1} in {2}",
                },
                {
                    "3002",
                    "{0}: Fehler beim Hinzufügen von {1} zu {2}",
                },
                {
                    "3003",
                    "{0}: Ungültiges Objekt {1} in Dokument angegeben",
                },
                {
                    "3004",
                    "{0}: Klasse {1} hat keinen Standardkonstruktor ({2})",
                },
                {
                    "XMLSetProperty",
                    "{0}: {1} = {2} wird festgelegt",
                },
                {
                    "XMLAddObject",
                    "{0}: {1} wird zu {2} hinzugefügt",
                },
                {
                    "XMLCreateObject",
                    "{0}: Objekt {1} ({2}) wird erstellt",
                },
                {
                    "XMLSetUserProperty",
                    "{0}: {1}({2}) = {3} wird festgelegt",
                },
            };
}
