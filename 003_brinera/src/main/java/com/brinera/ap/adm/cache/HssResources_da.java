package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this bundle for the "da" language. It extends ListResourceBundle
 * rather than HssResources, so it reaches the base texts only through the parent chain that
 * getBundle builds.
 */
public class HssResources_da extends ListResourceBundle {

      /**
       * Returns the static table itself, so callers must not alter it.
       */
      public Object[][] getContents() {
          return contents;
      }

      /**
       * Letters outside ASCII are written as Unicode escapes so the file compiles the same under
       * any source encoding. Every base key is present with all its placeholders. Placeholder
       * numbers are argument positions, so a translation may move them within a sentence but must
       * keep each one. Found and NotFound keep their leading space and the search texts keep their
       * trailing one, since they are joined directly. The class name in Usage and the name Data
       * Source Pool Manager in 1229 are left as written.
       */
      private static final Object[][] contents = {
        // The value for '{0}' is the index (ie. 1st line, 2nd line, etc) of
        // the entry that went wrong.  For example, if the 3rd DataSource in
        // a list is a directory, '{0}' will be set to 3.  
        // The value for '{1}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Directory'.
        {"1220", "Indtastning ved indeks {0} er ikke en datakilde, det er {1}"},

        // The value for '{0}' is the index or position of the entry that 
        // went wrong.
        // The value for '{1}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'DataSource'.
        {"1221", "Indtastning ved indeks {0} er ikke et katalog, det er {1}"},

        // The value for '{0}' is the index or position of the entry that
        // could not be found.
        {"1222", "Indeksv\u00e6rdi {0} er uden for interval"},

        // The value for '{0}' is the Id passed to IAPDataSourceManager or
        // IAPDataSourceMangaer.AccessConsultant methods.  This Id is presumed
        // to belong to a data source but does not refer to one.
        {"1223", "Datakilde-id {0} henviser ikke til en gyldig datakilde"},

        // The value for '{0}' is the PoolName for a Pool.  The value for '{1}'
        // is a PoolConfigId that does not have a corresponding
        // PoolConfiguration.
        {"1225", "Pulje {0} har en reference til ikke-eksisterende PoolConfigId {1}"},

        // The value for '{0}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'PoolConfiguration'.
        {"1226", "{0} har intet ID"},

        // The value for '{0}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Name'.
        // The value for '{1}' is the abbreviated name of another data source
        // class.  For example, 'DataSource' or 'PoolConfiguration'.
        // The value for '{2}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Name'.
        {"1227", "{0} {1} har ingen {2}"},

        // The value for '{0}' is the name of a specific pool, presumed to
        // exist, that doesn't.
        {"1228", "Pulje {0} findes ikke"},

        // This relates to the structure of the Data Source XML file.
        {"1229", "Data Source Pool Manager kan kun indeholde \u00e9t katalog p\u00e5 \u00f8verste niveau"},

        // The value for '{0}' is the pathname of the XML file.
        {"OpenFile", "\u00c5bner XML-fil {0}"},

        // The value for '{0}' is the name of the data source.
        {"SearchDataSource", "S\u00f8ger efter datakilde {0}... "},

        // The value for '{0}' is the name of the pool.
        {"SearchPool", "S\u00f8ger efter pulje {0}... "},

        // The following two resources are appended to existing resources
        // {"SearchDataSource"and "SearchPool"} to indicate success or failure.
        {"Found", " fundet"},
        {"NotFound", " ikke fundet"},

        // The user name and password will be set for later use in
        // establishing a connection.
        {"SettingUserPwd", "Angivelse af brugernavn og adgangskode"},
        
        // The value for '{0}' is the pathname of the XML file.
        {"SaveFile", "Gemmer XML-fil {0}"},
        
        {"Done", "Udf\u00f8rt"},
        
        // The value present for '{}' should not be translated.  The rest of
        // the string is intended to be translated.
        {"Usage", "Brug:\n" +
                  "   com.brinera.ap.adm.cache.SetPassword\n" +
                  "      <puljekonfiguration>.xml <datakilde> <pulje> <bruger> <adgangskode>\n" +
                  "Hvor:\n" +
                  "   <puljekonfiguration> - XML-fil med konfiguration\n" +
                  "   <datakilde> - Navn p\u00e5 datakilde med pulje\n" +
                  "   <pulje> - Navn p\u00e5 pulje, som bruger og adgangskode skal s\u00e6ttes p\u00e5\n" +
                  "   <bruger> - Brugernavn, der skal s\u00e6ttes p\u00e5 pulje\n" +
                  "   <adgangskode> - Adgangskode, der skal s\u00e6ttes p\u00e5 pulje\n"},

        // The value for '{0}' is the specified DataSource name in the API call.
        {"4050", "Den angivne datakilde {0} findes allerede"}
      };

}
