/*
 * Builds the values of HTTP Authorization headers: Basic credentials, and Digest responses
 * computed from a server's WWW-Authenticate challenge. getDigestAuthorization parses the challenge
 * into a Hashtable and draws a fresh client nonce. It hands the parts to getDigestAuthCred, which
 * hashes them through algorithmOperation, and then writes the same nonce, nonce count and URI into
 * the header so the server can repeat the hash. All methods are static, and the only shared state
 * is the fixed nonce count and the SecureRandom.
 */
package oracle.xdo.delivery.http;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.xdo.common.encoding.Base64Util;
import oracle.xdo.common.lang.StringUtil;
import oracle.xdo.common.log.Logger;

public class AuthenticationUtil
{

  // nonce count used for every digest response; each response gets a new random client nonce
  private static String ncvalue = "00000001";
  /**
   * A single SecureRandom supplies the client nonces for every caller.
   */
  private static final SecureRandom RANDOM = new SecureRandom();

  public AuthenticationUtil()
  {
    super();
  }
  
  /**
   * Joins user and password with a colon and encodes the result; HTTPClient writes it after "Basic
   * " in the Authorization and Proxy-Authorization headers.
   */
  public static String getBasicAuthorization(String username, String password)
  {
    return Base64Util.encode(username + ":" + password, "ISO-8859-1");
  }
  
  public static String getDigestAuthorization(String pUrl, String pChallenge, String pUsername, String pPassword, String pMethod)
  {
    Hashtable h = parseDigestAuthChallenge(pChallenge);
    // The cnonce drawn here has to be the one both hashed and sent, since the server recomputes
    // the response from the header's cnonce.
    String cnonce = newClientNonce();

    // The entity body passed is empty, so with qop auth-int the hash covers an empty body.
    String cred = getDigestAuthCred(
      pUsername, pPassword,
      (String)h.get("nonce"),
      ncvalue,
      (String)h.get("qop"),
      pMethod,
      cnonce,
      HTTPUtil.getPath(pUrl),
      (String)h.get("realm"),
      "",
      (String)h.get("algorithm"));

    // The uri and nc written here are the values hashed above, which the server needs in order to
    // reproduce the response.
    StringBuffer buf = new StringBuffer();
    buf.append("Digest ");
    buf.append("username=\"").append(pUsername).append("\", ");
    buf.append("realm=\"").append(h.get("realm")).append("\", ");
    buf.append("qop=\"").append(h.get("qop")).append("\", ");
    buf.append("algorithm=\"").append(h.get("algorithm")).append("\", ");
    buf.append("uri=\"").append(HTTPUtil.getPath(pUrl)).append("\", ");   
    buf.append("nonce=\"").append(h.get("nonce")).append("\", ");   
    buf.append("nc=").append(ncvalue).append(", ");   
    buf.append("cnonce=\"").append(cnonce).append("\", ");   
    buf.append("response=\"").append(cred).append("\"");  
    return buf.toString();
  }

  /**
   * Turns 16 random bytes into 32 lowercase hex characters, high nibble first; for example the
   * byte 0xA3 gives "a3", and masking the shifted value with 0xf drops the sign extension of
   * negative bytes.
   */
  private static String newClientNonce()
  {
    byte[] bytes = new byte[16];
    RANDOM.nextBytes(bytes);
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < bytes.length; i++)
    {
      buf.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16));
      buf.append(Character.forDigit(bytes[i] & 0xf, 16));
    }
    return buf.toString();
  }

  private static Hashtable parseDigestAuthChallenge(String challenge)
  {
    Hashtable h = new Hashtable();
    // Once trimmed, everything before the first space (the scheme word) is dropped, leaving the
    // parameter list.
    challenge = StringUtil.trim(challenge, ' ');
    // TODO: check if the challenge starts with "Digest "
    challenge = challenge.substring(challenge.indexOf(' '));
    StringTokenizer st = null;
    // Parameters are split on commas; a challenge without any comma is split on spaces instead.
    if (challenge.indexOf(',') == -1)
    {
      st = new StringTokenizer(challenge, " ");
    }
    else
    {
      st = new StringTokenizer(challenge, ",");
    }
    String s = null;
    String name = null;
    String value = null;
    int index = 0;
    while (st.hasMoreTokens())
    {
      s = st.nextToken();
      s = StringUtil.trim(s, ' ');
      // Splitting is at the first '=', so an '=' inside a value is kept, tokens without '=' are
      // skipped, and a repeated name keeps its last value; for example ` realm="r"` and `
      // nonce="n1"` give realm=r and nonce=n1.
      index = s.indexOf('=');
      if (index == -1)
        continue;
      name = s.substring(0, index);
      value = StringUtil.trim(s.substring(index + 1), '"');
      h.put(name, value);
    }
    // Missing algorithm and qop default to MD5 and auth, so the header builder always finds both
    // keys.
    if (h.get("algorithm") == null)
      h.put("algorithm", "MD5");
    if (h.get("qop") == null)
    {
      h.put("qop", "auth");
    }
    return h;
  }

  /**
   * Computes the Digest response: A1 is user:realm:password, or for MD5-sess
   * H(user:realm:password):nonce:cnonce; A2 is method:uri, with :H(body) added for auth-int; the
   * result is H(H(A1):nonce:nc:cnonce:qop:H(A2)) for qop auth or auth-int, else
   * H(H(A1):nonce:H(A2)).
   */
  private static String getDigestAuthCred(
                                          String username,
                                          String password,
                                          String nonce,
                                          String ncvalue,
                                          String qop,
                                          String method,
                                          String cnonce,
                                          String urlPath,
                                          String realm,
                                          String entityBody,
                                          String algorithm)
  {
    String a1 = null;
    String a2 = null;
    if (algorithm == null)
      algorithm = "MD5";

    if (algorithm.equals("MD5-sess"))
    {
      a1 = algorithmOperation(username + ":" + realm + ":" + password, algorithm);
      a1 = a1 + ":" + nonce + ":" + cnonce;
    }
    else
    {
      a1 = username + ":" + realm + ":" + password;
    }

    if (qop == null)
    {
      algorithm = "auth";
    }

    if (qop.equals("auth-int"))
    {
      a2 = method + ":" + urlPath + ":" + algorithmOperation(entityBody, algorithm);

    }
    else
    {
      a2 = method + ":" + urlPath;
    }

    StringBuffer buf = new StringBuffer();
    buf.append(algorithmOperation(a1, algorithm));
    buf.append(':');
    buf.append(nonce);
    // Any other qop value leaves out nc, cnonce and qop and gives the shorter form.
    if (qop.equals("auth") || qop.equals("auth-int"))
    {
      buf.append(':').append(ncvalue);
      buf.append(':').append(cnonce);
      buf.append(':').append(qop);
    }
    buf.append(':').append(algorithmOperation(a2, algorithm));
    return algorithmOperation(buf.toString(), algorithm);
  }

  /**
   * Returns lowercase hex, 32 characters for MD5. Only the names "MD5" and "MD5-sess" produce a
   * digest; any other name, or an exception, yields an empty string.
   */
  private static String algorithmOperation(String in, String algorithm)
  {
    StringBuffer buf = new StringBuffer();
    if (algorithm == null || algorithm.equals("MD5") || algorithm.equals("MD5-sess"))
    {
      try {
        MessageDigest md = MessageDigest.getInstance("MD5");
        // ISO-8859-1 maps each character to one byte before hashing.
        byte[] digest = md.digest(in.getBytes("ISO-8859-1"));
        String hex = null;
        for (int i = 0; i < digest.length; i++) {
          hex = Integer.toHexString(digest[i]);
          // A small positive byte such as 0x0f gives "f" and is padded to "0f".
          if (hex.length() == 1)
            hex = "0" + hex;
          // negative bytes are sign-extended, keep the last two hex digits
          if (hex.length() > 2)
            hex = hex.substring(6);
          buf.append(hex);
        }
      } catch (Exception e) {
        Logger.log(e);
      }
    }

    return buf.toString();
  }

}
