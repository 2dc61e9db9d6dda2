package oracle.xdo.delivery.as2;

import java.net.InetAddress;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.http.HTTPRequest;

/**
 * One AS2 message (RFC 4130) sent over HTTP: the payload with the AS2 headers
 * and the receipt request. The payload is sent as it is: signing, encrypting
 * and compressing it as S/MIME need a CMS library that is not on the class
 * path, so such a request is refused by setContents.
 */
public class AS2Request extends HTTPRequest
{
  private final String mFrom;
  private final String mTo;
  private final String mSubject;
  private final String mPayloadType;
  private final int mReceiptType;
  private final int mAuthType;
  private final boolean mCompressed;
  private final String mAsyncAddress;
  private final String mNotificationTo;
  private final String mNotificationOptions;
  private final String mMessageId;
  private MessageDigest mMic;
  private String mMicValue;
  private String mTempDirectory;
  private String mReceiverCertificates;
  private String mSenderPKCS12;
  private String mSenderPKCS12Password;
  private String mEmailHost;
  private int mEmailPort;
  private String mEmailUser;
  private String mEmailPassword;
  private String mEmailFolder;

  /**
   * @param pReceiptType 0 no receipt, 1 receipt in the HTTP response, 2 receipt sent later to
   * pAsyncAddress (an http URL or a mailto: address)
   * @param pAuthType 0 none, 1 signed, 2 encrypted, 3 both
   */
  public AS2Request(String pUrl, String pFrom, String pTo, String pSubject, String pContentType,
                    int pReceiptType, int pAuthType, boolean pCompressed, String pAsyncAddress,
                    String pNotificationTo, String pNotificationOptions)
  {
    super(pUrl, HTTP_REQUEST_POST);
    mFrom = pFrom;
    mTo = pTo;
    mSubject = pSubject;
    mPayloadType = pContentType != null ? pContentType : "application/octet-stream";
    mReceiptType = pReceiptType;
    mAuthType = pAuthType;
    mCompressed = pCompressed;
    mAsyncAddress = pAsyncAddress;
    mNotificationTo = pNotificationTo;
    mNotificationOptions = pNotificationOptions;
    String host = "localhost";
    try
    {
      host = InetAddress.getLocalHost().getHostName();
    }
    catch (Exception e)
    {
    }
    mMessageId = "<" + UUID.randomUUID() + "@" + host + ">";
  }

  public AS2Request(String pUrl, String pProxyHost, int pProxyPort, String pFrom, String pTo,
                    String pSubject, String pContentType, int pReceiptType, int pAuthType,
                    boolean pCompressed, String pAsyncAddress, String pNotificationTo,
                    String pNotificationOptions)
  {
    this(pUrl, pFrom, pTo, pSubject, pContentType, pReceiptType, pAuthType, pCompressed,
         pAsyncAddress, pNotificationTo, pNotificationOptions);
    if (pProxyHost != null)
      setProxy(pProxyHost, pProxyPort);
  }

  public void setMethod(String pMethod)
  {
    mMethod = pMethod.toUpperCase().intern();
  }

  public void setTempDirectory(String pDir)
  {
    mTempDirectory = pDir;
  }

  public void setReceiverCertificates(String pFile)
  {
    mReceiverCertificates = pFile;
  }

  public void setSenderPKCS12(String pFile)
  {
    mSenderPKCS12 = pFile;
  }

  public void setSenderPKCS12Password(String pPassword)
  {
    mSenderPKCS12Password = pPassword;
  }

  public void setEmailServerHost(String pHost)
  {
    mEmailHost = pHost;
  }

  public void setEmailServerPort(int pPort)
  {
    mEmailPort = pPort;
  }

  public void setEmailUserName(String pUser)
  {
    mEmailUser = pUser;
  }

  public void setEmailPassword(String pPassword)
  {
    mEmailPassword = pPassword;
  }

  public void setEmailFolder(String pFolder)
  {
    mEmailFolder = pFolder;
  }

  /**
   * Writes the AS2 headers and prepares the payload, whose SHA-1 digest is
   * taken while it is sent, for the MIC the receipt is checked against.
   */
  public void setContents() throws DeliveryException
  {
    if (mAuthType != 0 || mCompressed)
      throw new DeliveryException("Signed, encrypted or compressed AS2 messages need an S/MIME (CMS) " +
                                  "library, which is not available.");
    addRequestProperty("AS2-Version", "1.2");
    addRequestProperty("AS2-From", quote(mFrom));
    addRequestProperty("AS2-To", quote(mTo));
    addRequestProperty("Message-ID", mMessageId);
    addRequestProperty("Mime-Version", "1.0");
    addRequestProperty("Date", new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date()));
    if (mSubject != null)
      addRequestProperty("Subject", mSubject);
    if (mReceiptType != 0)
    {
      addRequestProperty("Disposition-Notification-To", mNotificationTo);
      addRequestProperty("Disposition-Notification-Options", mNotificationOptions);
    }
    if (mReceiptType == 2)
      addRequestProperty("Receipt-Delivery-Option", mAsyncAddress);
    setContentType(mPayloadType);
    try
    {
      mMic = MessageDigest.getInstance("SHA-1");
    }
    catch (Exception e)
    {
      throw new DeliveryException(e);
    }
    if (getBody() != null)
      setBody(new DigestInputStream(getBody(), mMic));
  }

  public void validateRequest() throws DeliveryException
  {
    if (mFrom == null || mTo == null)
      throw new DeliveryException("AS2-From and AS2-To are required.");
    if (mReceiptType == 2 && mAsyncAddress == null)
      throw new DeliveryException("An asynchronous receipt needs the receipt address.");
    if ((mAuthType & 1) != 0 && mSenderPKCS12 == null)
      throw new DeliveryException("Signing needs the sender's PKCS12 file.");
    if ((mAuthType & 2) != 0 && mReceiverCertificates == null)
      throw new DeliveryException("Encryption needs the receiver's certificates.");
  }

  /**
   * The payload is streamed from the request, so no temporary file is left.
   */
  public void removeTempFiles()
  {
  }

  public boolean isAsynHTTP()
  {
    return mReceiptType == 2 && mAsyncAddress != null && mAsyncAddress.toLowerCase().startsWith("http");
  }

  public boolean isAsynSMTP()
  {
    return mReceiptType == 2 && mAsyncAddress != null && !isAsynHTTP();
  }

  String getMessageId()
  {
    return mMessageId;
  }

  /**
   * The base64 SHA-1 digest of the payload sent, as in Received-Content-MIC.
   */
  String getMIC()
  {
    if (mMicValue == null && mMic != null)
      mMicValue = Base64.getEncoder().encodeToString(mMic.digest());
    return mMicValue;
  }

  String getEmailServerHost()
  {
    return mEmailHost;
  }

  int getEmailServerPort()
  {
    return mEmailPort;
  }

  String getEmailUserName()
  {
    return mEmailUser;
  }

  String getEmailPassword()
  {
    return mEmailPassword;
  }

  String getEmailFolder()
  {
    return mEmailFolder;
  }

  private static String quote(String pName)
  {
    return pName.indexOf(' ') != -1 ? "\"" + pName + "\"" : pName;
  }
}
