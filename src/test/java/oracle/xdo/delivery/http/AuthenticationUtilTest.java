/*
 * Checks the Basic and Digest Authorization values that AuthenticationUtil builds, recomputing the
 * Digest response independently with md5.
 */
package oracle.xdo.delivery.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The authorization headers that HTTP delivery sends. */
public class AuthenticationUtilTest
{
  private static String md5(String s) throws Exception
  {
    byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("ISO-8859-1"));
    // Returns the digest as lower-case hex zero-padded to 32 digits; signum 1 keeps the BigInteger
    // positive, so a high first bit gives no minus sign.
    return String.format("%032x", new BigInteger(1, d));
  }

  @Test
  public void basicAndDigestAuthorization() throws Exception
  {
    // The expected value is the Base64 of "Aladdin:open sesame".
    assertEquals("QWxhZGRpbjpvcGVuIHNlc2FtZQ==",
                 AuthenticationUtil.getBasicAuthorization("Aladdin", "open sesame"));

    String challenge = "Digest realm=\"testrealm@host.com\", qop=\"auth\", "
        + "nonce=\"dcd98b7102dd2f0e8b11d0f600bfb0c093\", opaque=\"5ccc069c403ebaf9f0171e9517f40e41\"";
    String h = AuthenticationUtil.getDigestAuthorization("http://host.com/dir/index.html?x=1",
        challenge, "Mufasa", "Circle Of Life", "GET");
    assertTrue(h, h.contains("realm=\"testrealm@host.com\""));
    assertTrue(h, h.contains("nonce=\"dcd98b7102dd2f0e8b11d0f600bfb0c093\""));
    // Only the path goes into the digest uri; the query "?x=1" is left out.
    assertTrue(h, h.contains("uri=\"/dir/index.html\""));
    // The client nonce is generated, so it is captured from the header. The expected response is
    // MD5(HA1:nonce:00000001:cnonce:auth:HA2), where HA1 = MD5(user:realm:password) and HA2 =
    // MD5(method:uri).
    Matcher m = Pattern.compile("cnonce=\"([0-9a-f]+)\", response=\"([0-9a-f]+)\"").matcher(h);
    assertTrue(h, m.find());
    String expected = md5(md5("Mufasa:testrealm@host.com:Circle Of Life")
        + ":dcd98b7102dd2f0e8b11d0f600bfb0c093:00000001:" + m.group(1) + ":auth:"
        + md5("GET:/dir/index.html"));
    assertEquals(expected, m.group(2));
  }

  @Test
  public void digestChallengeWithAQopListAndMD5Sess() throws Exception
  {
    String h = AuthenticationUtil.getDigestAuthorization("http://host.com/dir/index.html",
        "Digest realm=\"r\", qop=\"auth,auth-int\", algorithm=MD5-sess, nonce=\"n1\"", "u", "p", "GET");
    Matcher m = Pattern.compile("cnonce=\"([0-9a-f]+)\", response=\"([0-9a-f]+)\"").matcher(h);
    assertTrue(h, m.find());
    // With MD5-sess, HA1 is MD5 of MD5(u:r:p):nonce:cnonce, and out of the qop list
    // "auth,auth-int" the expected response uses auth.
    String a1 = md5("u:r:p") + ":n1:" + m.group(1);
    assertEquals(md5(md5(a1) + ":n1:00000001:" + m.group(1) + ":auth:" + md5("GET:/dir/index.html")),
                 m.group(2));
  }
}
