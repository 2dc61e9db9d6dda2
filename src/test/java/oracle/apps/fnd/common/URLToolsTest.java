package oracle.apps.fnd.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Secure URLs are checked on their decoded text: a query that ends in an incomplete escape cannot
 * be decoded and gives null, as any other bad escape does, so the check refuses it.
 */
public class URLToolsTest
{
  @Test
  public void aQueryEndingInAnIncompleteEscapeIsNotDecoded()
  {
    assertEquals("a=1 2&b=A", URLTools.decode(null, "a=1+2&b=%41"));
    assertNull(URLTools.decode(null, "a=1%"));
    assertNull(URLTools.decode(null, "a=1%4"));
  }
}
