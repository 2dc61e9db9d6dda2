/*
 * Stand-in for the maker's SSL and wallet library, which is not served:
 * only the members that the project's files call, over javax.net.ssl and java.security.
 */
package oracle.security.jwallet.txtwallet;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Base64;

import oracle.security.jwallet.JWalletCertificate;
import oracle.security.jwallet.JWalletPersona;

/**
 * Reads a text wallet: base64 certificates between BEGIN CERTIFICATE and END CERTIFICATE lines,
 * all trusted by the wallet's one persona. A wallet file that can't be read has no certificates.
 */
public class TxtWalletReader
{
  private final JWalletPersona persona = new JWalletPersona();

  public TxtWalletReader(String path, String password)
  {
    try
    {
      BufferedReader in = new BufferedReader(new FileReader(path));
      try
      {
        StringBuilder cert = null;
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
          line = line.trim();
          if (line.startsWith("-----BEGIN CERTIFICATE"))
            cert = new StringBuilder();
          else if (line.startsWith("-----END CERTIFICATE") && cert != null)
          {
            persona.addTrustedCert(new JWalletCertificate(Base64.getMimeDecoder().decode(cert.toString())));
            cert = null;
          }
          else if (cert != null)
            cert.append(line);
        }
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      // no wallet: no trusted certificates
    }
  }

  public JWalletPersona getPersonaByIndex(int index)
  {
    if (index != 0)
      throw new IndexOutOfBoundsException("A text wallet has one persona: " + index);
    return persona;
  }
}
