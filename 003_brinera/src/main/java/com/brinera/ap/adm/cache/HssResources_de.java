package com.brinera.ap.adm.cache;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this bundle for the "de" language. It extends ListResourceBundle
 * rather than HssResources, so it reaches the base texts only through the parent chain that
 * getBundle builds.
 */
public class HssResources_de extends ListResourceBundle {

      /**
       * Returns the static table itself, so callers must not alter it.
       */
      public Object[][] getContents() {
          return contents;
      }

      /**
       * The Unicode escapes here use uppercase hex digits where other bundles use lowercase, and
       * javac reads both alike. Escaping keeps the file ASCII under any source encoding. Every
       * base key is present with all its placeholders, which are argument positions and so may
       * move to fit German word order. Found and NotFound keep their leading space and the search
       * texts keep their trailing one, since they are joined directly. The class name in Usage and
       * the name Data Source Pool Manager in 1229 stay as in the base bundle.
       */
      private static final Object[][] contents = {
        // The value for '{0}' is the index (ie. 1st line, 2nd line, etc) of
        // the entry that went wrong.  For example, if the 3rd DataSource in
        // a list is a directory, '{0}' will be set to 3.  
        // The value for '{1}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Directory'.
        {"1220", "Eintrag bei Index {0} ist keine Datenquelle sondern {1}"},

        // The value for '{0}' is the index or position of the entry that 
        // went wrong.
        // The value for '{1}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'DataSource'.
        {"1221", "Eintrag bei Index {0} ist kein Verzeichnis sondern {1}"},

        // The value for '{0}' is the index or position of the entry that
        // could not be found.
        {"1222", "Indexwert {0} liegt au\u00DFerhalb des Bereichs"},

        // The value for '{0}' is the Id passed to IAPDataSourceManager or
        // IAPDataSourceMangaer.AccessConsultant methods.  This Id is presumed
        // to belong to a data source but does not refer to one.
        {"1223", "Datenquellen-ID {0} verweist nicht auf eine g\u00FCltige Datenquelle"},

        // The value for '{0}' is the PoolName for a Pool.  The value for '{1}'
        // is a PoolConfigId that does not have a corresponding
        // PoolConfiguration.
        {"1225", "Pool {0} enth\u00E4lt einen Verweis auf eine nicht vorhandene PoolConfigId {1}"},

        // The value for '{0}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'PoolConfiguration'.
        {"1226", "{0} hat keine ID"},

        // The value for '{0}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Name'.
        // The value for '{1}' is the abbreviated name of another data source
        // class.  For example, 'DataSource' or 'PoolConfiguration'.
        // The value for '{2}' is the abbreviated name of a data source class
        // that refers to an XML tag.  For example, 'Name'.
        {"1227", "{0} {1} verf\u00FCgt nicht \u00FCber {2}"},

        // The value for '{0}' is the name of a specific pool, presumed to
        // exist, that doesn't.
        {"1228", "Pool {0} ist nicht vorhanden"},

        // This relates to the structure of the Data Source XML file.
        {"1229", "Data Source Pool Manager kann nur ein Verzeichnis der obersten Ebene enthalten"},

        // The value for '{0}' is the pathname of the XML file.
        {"OpenFile", "XML-Datei {0} wird ge\u00F6ffnet"},

        // The value for '{0}' is the name of the data source.
        {"SearchDataSource", "Datenquelle {0} wird gesucht... "},

        // The value for '{0}' is the name of the pool.
        {"SearchPool", "Suchen nach Pool {0}... "},

        // The following two resources are appended to existing resources
        // {"SearchDataSource"and "SearchPool"} to indicate success or failure.
        {"Found", " gefunden"},
        {"NotFound", " nicht gefunden"},

        // The user name and password will be set for later use in
        // establishing a connection.
        {"SettingUserPwd", "Benutzername und -kennwort werden festgelegt"},
        
        // The value for '{0}' is the pathname of the XML file.
        {"SaveFile", "XML-Datei {0} wird gespeichert"},
        
        {"Done", "Fertig"},
        
        // The value present for '{}' should not be translated.  The rest of
        // the string is intended to be translated.
        {"Usage", "Verwendung:\n" +
                  "   com.brinera.ap.adm.cache.SetPassword\n" +
                  "      <pool-configuration>.xml <data-source> <pool> <user> <password>\n" +
                  "Wobei:\n" +
                  "   <pool-configuration> - XML-Datei mit Konfiguration\n" +
                  "   <data-source> - Name der Datenquelle mit Pool\n" +
                  "   <pool> - Name des Pools zum Festlegen von Benutzer und Kennwort\n" +
                  "   <user> - Benutzername f\u00FCr Pool\n" +
                  "   <password> - Kennwort f\u00FCr Pool\n"},

        // The value for '{0}' is the specified DataSource name in the API call.
        {"4050", "Datenquelle {0} ist bereits vorhanden"}
      };

}
