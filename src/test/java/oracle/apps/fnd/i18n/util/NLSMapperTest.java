/*
 * Checks NLSMapper's lookups of language names, codes and charsets between naming systems chosen
 * by its constants, where an unknown value or an unknown target system gives null. It also checks
 * that a Locale is built from a language name and a territory name.
 */
package oracle.apps.fnd.i18n.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

public class NLSMapperTest
{
  @Test
  public void languagesMapBetweenNamingSystems()
  {
    assertEquals("AMERICAN", NLSMapper.getLanguage(NLSMapper.ORACLE_CODE, NLSMapper.ORACLE, "US"));
    // Lookups run in both directions: a Java code maps to an Oracle code, just as an Oracle code
    // maps to an Oracle name.
    assertEquals("US", NLSMapper.getLanguage(NLSMapper.JAVA, NLSMapper.ORACLE_CODE, "en"));
    // An Oracle "name" that is really a short code is still understood.
    assertEquals("de", NLSMapper.getLanguage(NLSMapper.ORACLE, NLSMapper.JAVA, "D"));
    assertNull(NLSMapper.getLanguage(NLSMapper.ORACLE_CODE, NLSMapper.ORACLE, "NOSUCH"));
  }

  @Test
  public void charsetsAndLocales()
  {
    assertEquals("UTF-8", NLSMapper.getCharset(NLSMapper.ORACLE, NLSMapper.JAVA, "AL32UTF8"));
    assertEquals("WE8ISO8859P1", NLSMapper.getCharset(NLSMapper.IANA, NLSMapper.ORACLE, "iso-8859-1"));
    assertNull(NLSMapper.getCharset(NLSMapper.ORACLE, 99, "UTF8"));
    assertEquals(new Locale("fr", "FR"), NLSMapper.getLocale("FRENCH", "FRANCE"));
  }
}
