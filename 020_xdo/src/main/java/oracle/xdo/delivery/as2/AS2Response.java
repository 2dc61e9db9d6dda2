package oracle.xdo.delivery.as2;

import oracle.xdo.delivery.http.HTTPResponse;

/**
 * The HTTP response to an AS2 message, with the receipt it carries when a
 * synchronous one was asked for.
 */
public class AS2Response
{
  private final HTTPResponse mResponse;
  private final MDNParse mMDN;
  private final String mMic;

  AS2Response(HTTPResponse pResponse, AS2Request pRequest)
  {
    mResponse = pResponse;
    MDNParse mdn = new MDNParse(pResponse.getBody(), pResponse.getHeaderProperty("content-type"));
    mMDN = mdn.isMDNAvailable() ? mdn : null;
    mMic = pRequest.getMIC();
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
   * A receipt proves its origin only through its S/MIME signature, which
   * needs a CMS library that is not available, so no receipt is verified.
   */
  public boolean isSignatureVerified()
  {
    return false;
  }
}
