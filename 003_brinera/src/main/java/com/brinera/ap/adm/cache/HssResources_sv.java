/*
 * Supplies Swedish texts for the HssResources bundle family, keyed by message ID or short name.
 * ResourceBundle.getBundle chooses this class for Swedish locales by its suffix and asks
 * getContents for the pairs when it first needs a key. Texts with {0}, {1} or {2} expect
 * positional arguments in MessageFormat-style formatting.
 */
package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * Only the class name ties this table to Swedish, so renaming the class breaks locale lookup.
 */
public class HssResources_sv extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // Returns the shared static table itself; ListResourceBundle copies the rows into its own
        // map, so later lookups do not revisit the array.
        return contents;
    }

    /**
     * Each row is a two-element array holding the key and then its text.
     */
    private static final Object[][] contents = {
        {"1220", "Posten vid index {0} \u00E4r inte en datak\u00E4lla, den \u00E4r en {1}"},
        {"1221", "Posten vid index {0} \u00E4r inte en katalog, den \u00E4r en {1}"},
        {"1222", "Indexv\u00E4rdet {0} ligger utanf\u00F6r intervallet"},
        {"1223", "Datak\u00E4lla-id {0} refererar inte till en giltig datak\u00E4lla"},
        {"1225", "Poolen {0} refererar till en icke-befintlig PoolConfigId {1}"},
        {"1226", "{0} saknar id"},
        {"1227", "{0} {1} saknar {2}"},
        {"1228", "Poolen {0} finns inte"},
        {"1229", "Datak\u00E4llans poolhanterare kan endast inneh\u00E5lla en katalog p\u00E5 h\u00F6gsta niv\u00E5n"},

        {"OpenFile", "\u00D6ppnar XML-fil {0}"},
        {"SearchDataSource", "S\u00F6ker efter datak\u00E4llan {0}... "},
        {"SearchPool", "S\u00F6ker efter poolen {0}... "},
        {"Found", " hittades"},
        {"NotFound", " hittades inte"},
        {"SettingUserPwd", "St\u00E4ller in anv\u00E4ndarnamn och l\u00F6senord"},
        {"SaveFile", "Sparar XML-fil {0}"},
        {"Done", "OK"},
        {"Usage", "Syntax:\n" +
                  "   com.brinera.ap.adm.cache.SetPassword\n" +
                  "      <poolkonfiguration>.xml <datak\u00E4lla> <pool> <anv\u00E4ndare> <l\u00F6senord>\n" +
                  "D\u00E4r:\n" +
                  "   <poolkonfiguration> - XML-fil som inneh\u00E5ller konfiguration\n" +
                  "   <datak\u00E4lla> - Namn p\u00E5 datak\u00E4lla som inneh\u00E5ller pool\n" +
                  "   <pool> - Namn p\u00E5 pool d\u00E4r anv\u00E4ndare och l\u00F6senord st\u00E4lls in\n" +
                  "   <anv\u00E4ndare> - Anv\u00E4ndarnamn att st\u00E4lla in i pool\n" +
                  "   <l\u00F6senord> - L\u00F6senord f\u00F6r pool\n"},
        {"4050", "Den angivna datak\u00E4llan {0} finns redan"}
    };
}
