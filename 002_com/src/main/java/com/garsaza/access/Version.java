/*
 * Reads build metadata from a resource on the system class path, trying the name with the full
 * default locale, then with its language only, then with no suffix. StreamTokenizer treats '=' as
 * a quote character, so the text after a key up to the next '=' or line end becomes one token,
 * stored trimmed at the key's index. Any failure returns null, and getVersion returns the
 * Build-Number entry.
 */
package com.garsaza.access;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Locale;

/**
 * Gets the version and release from the DDOManifest resource.
 */
public class Version {

  private static String[] Keys = new String[] {
    "Name",
    "Build-Release",
    "Build-Number",
    "Build-Date",
    "Copyright",
    "About-Text"};

  private static java.util.Locale locale = Locale.getDefault();

  /**
   * Gets the given meta-data from the DDOManifest resource
   */
  public static String[] getVersionString() {
    String values[] = new String[Keys.length];
    StreamTokenizer st = null;
    InputStreamReader in = null;
    try {
      try {
        // A missing resource yields a null stream, whose reader constructor throws, which moves on
        // to the next, less specific name.
        st = new StreamTokenizer(in = new InputStreamReader(ClassLoader.getSystemResourceAsStream("DDOManifest_" + locale)));
      } catch(Exception e) {
        try {
          String loc = locale.getLanguage();
          st = new StreamTokenizer(in = new InputStreamReader(ClassLoader.getSystemResourceAsStream("DDOManifest_" + loc)));
        } catch(Exception ee) {
          st = new StreamTokenizer(in = new InputStreamReader(ClassLoader.getSystemResourceAsStream("DDOManifest")));
        }
      }
      st.quoteChar('=');
      while (st.nextToken() != StreamTokenizer.TT_EOF) {
        for (int i=0; i<Keys.length;i++) {
          if (st.sval == null) break; // something is wrong
          else if (st.sval.equalsIgnoreCase(Keys[i])) {
            st.nextToken();
            values[i] = (st.sval == null ? "" : st.sval.trim());
          }
        }
      }
      return values;
    } catch (Exception e) {
      return null;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
    }
  }

  /**
   * Returns the build number from the DDOManifest resource
   */
  public static String getVersion() {
    String values[] = getVersionString();
    if (values == null) {
      return null;
    }
    String version = values[2];
    return version;
  }
}
