package oracle.xdo.delivery.as2;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;

import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import oracle.xdo.delivery.http.HTTPResponse;

import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.mail.smime.SMIMESigned;

/**
 * The HTTP response to an AS2 message, with the receipt it carries when a
 * synchronous one was asked for.
 */
public class AS2Response
{
  private final HTTPResponse mResponse;
  private final MDNParse mMDN;
  private final String mMic;
  private final String mReceiverCertificates;

  AS2Response(HTTPResponse pResponse, AS2Request pRequest)
  {
    mResponse = pResponse;
    MDNParse mdn = new MDNParse(pResponse.getBody(), pResponse.getHeaderProperty("content-type"));
    mMDN = mdn.isMDNAvailable() ? mdn : null;
    mMic = pRequest.getMIC();
    mReceiverCertificates = pRequest.getReceiverCertificates();
  }

  public int getStatusCode()
  {
    return mResponse.getStatusCode();
  }

  public byte[] getBody()
  {
    return mResponse.getBody();
  }

  public MDNParse getParsedMDN()
  {
    return mMDN;
  }

  /**
   * True when the receipt's Received-Content-MIC is the digest of the payload sent.
   */
  public boolean isMICVerified()
  {
    return mMDN != null && mMic != null && mMic.equals(mMDN.getReceivedContentMIC());
  }

  /**
   * A receipt proves its origin only through its S/MIME signature: true when
   * it is signed and every signature verifies with one of the receiver's
   * certificates.
   */
  public boolean isSignatureVerified()
  {
    if (mMDN == null || !mMDN.isSigned() || mReceiverCertificates == null)
      return false;
    try
    {
      Collection certs = AS2Request.readCertificates(mReceiverCertificates);
      SMIMESigned signed = new SMIMESigned(new MimeMultipart(
        new ByteArrayDataSource(mResponse.getBody(), mResponse.getHeaderProperty("content-type"))));
      Collection signers = signed.getSignerInfos().getSigners();
      for (Iterator s = signers.iterator(); s.hasNext();)
      {
        SignerInformation signer = (SignerInformation) s.next();
        boolean verified = false;
        for (Iterator c = certs.iterator(); c.hasNext() && !verified;)
        {
          try
          {
            verified = signer.verify(
              new JcaSimpleSignerInfoVerifierBuilder().build((X509Certificate) c.next()));
          }
          catch (Exception e)
          {
            verified = false;
          }
        }
        if (!verified)
          return false;
      }
      return !signers.isEmpty();
    }
    catch (Exception e)
    {
      return false;
    }
  }
}
