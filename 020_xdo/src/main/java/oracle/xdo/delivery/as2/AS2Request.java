/*
 * Builds one AS2 POST on top of HTTPRequest. The constructor fixes the parties, the receipt and
 * protection choices and a unique Message-ID, and the setters add the key, certificate and mailbox
 * settings. setContents must run after the payload body is set: it writes the headers and turns
 * the body into plain or S/MIME form. The digest in mMic links sending to checking, because
 * AS2Response reads getMIC and the receiver certificates back through the package getters, and
 * AS2Util uses the mail getters to fetch a receipt mailed later.
 */
package oracle.xdo.delivery.as2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.DigestInputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import javax.activation.DataHandler;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.mail.util.ByteArrayDataSource;

import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.http.HTTPRequest;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.cms.jcajce.ZlibCompressor;
import org.bouncycastle.mail.smime.SMIMECompressedGenerator;
import org.bouncycastle.mail.smime.SMIMEEnvelopedGenerator;
import org.bouncycastle.mail.smime.SMIMESignedGenerator;

/**
 * One AS2 message (RFC 4130) sent over HTTP: the payload with the AS2 headers
 * and the receipt request. The payload is sent as it is, or as S/MIME built
 * by Bouncy Castle: compressed, signed with the sender's PKCS12 key and
 * encrypted for the receiver's certificates, as asked.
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
  /**
   * Filled while the payload is sent or the S/MIME body is built. digest() resets it, so getMIC
   * caches the result in mMicValue to keep a second call from hashing nothing.
   */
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
   * Set only by buildSMIME. When it is non-null, the body is S/MIME and its length replaces any
   * content length given later.
   */
  private byte[] mSMIMEBody;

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
    // With no content type given, the payload is sent as generic binary.
    mPayloadType = pContentType != null ? pContentType : "application/octet-stream";
    mReceiptType = pReceiptType;
    mAuthType = pAuthType;
    mCompressed = pCompressed;
    mAsyncAddress = pAsyncAddress;
    mNotificationTo = pNotificationTo;
    mNotificationOptions = pNotificationOptions;
    // When the local host name cannot be resolved, the Message-ID still gets a host part, as in
    // "<uuid@localhost>".
    String host = "localhost";
    try
    {
      host = InetAddress.getLocalHost().getHostName();
    }
    catch (Exception e)
    {
    }
    // A random UUID keeps each request's Message-ID distinct, and AS2Util matches a mailed
    // receipt's original message ID against it.
    mMessageId = "<" + UUID.randomUUID() + "@" + host + ">";
  }

  public AS2Request(String pUrl, String pProxyHost, int pProxyPort, String pFrom, String pTo,
                    String pSubject, String pContentType, int pReceiptType, int pAuthType,
                    boolean pCompressed, String pAsyncAddress, String pNotificationTo,
                    String pNotificationOptions)
  {
    this(pUrl, pFrom, pTo, pSubject, pContentType, pReceiptType, pAuthType, pCompressed,
         pAsyncAddress, pNotificationTo, pNotificationOptions);
    // The proxy port is used only when a proxy host is given.
    if (pProxyHost != null)
      setProxy(pProxyHost, pProxyPort);
  }

  public void setMethod(String pMethod)
  {
    // The method is stored upper-cased, so "post" becomes "POST"; a null method throws
    // NullPointerException.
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
   * Writes the AS2 headers and prepares the payload. The SHA-1 digest the
   * receipt is checked against is taken of the plain payload while it is
   * sent, or of the S/MIME entity that is signed or encrypted, with its
   * headers (RFC 4130, 7.3.1).
   */
  public void setContents() throws DeliveryException
  {
    addRequestProperty("AS2-Version", "1.2");
    addRequestProperty("AS2-From", quote(mFrom));
    addRequestProperty("AS2-To", quote(mTo));
    addRequestProperty("Message-ID", mMessageId);
    addRequestProperty("Mime-Version", "1.0");
    addRequestProperty("Date", new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date()));
    if (mSubject != null)
      addRequestProperty("Subject", mSubject);
    // Notification headers are added for both synchronous and asynchronous receipts; the delivery
    // option is added only for the asynchronous kind, type 2.
    if (mReceiptType != 0)
    {
      addRequestProperty("Disposition-Notification-To", mNotificationTo);
      addRequestProperty("Disposition-Notification-Options", mNotificationOptions);
    }
    if (mReceiptType == 2)
      addRequestProperty("Receipt-Delivery-Option", mAsyncAddress);
    try
    {
      // One digest serves both paths, so getMIC reads whichever of them fed it.
      mMic = MessageDigest.getInstance("SHA-1");
      // Any signing, encryption or compression goes the S/MIME way. The return skips the plain
      // content type and digest wrapping, because buildSMIME has already set the body, the type
      // and the digest.
      if (mAuthType != 0 || mCompressed)
      {
        buildSMIME();
        return;
      }
    }
    catch (Exception e)
    {
      // Keystore, file and crypto failures all reach the caller as a DeliveryException.
      throw new DeliveryException(e);
    }
    setContentType(mPayloadType);
    if (getBody() != null)
      setBody(new DigestInputStream(getBody(), mMic));
  }

  /**
   * Compresses (zlib), signs (SHA-1 with RSA) and encrypts (Triple DES) the
   * payload as asked, and makes the result the body.
   */
  private void buildSMIME() throws Exception
  {
    // ByteArrayDataSource reads the whole payload stream into memory here.
    MimeBodyPart part = new MimeBodyPart();
    part.setDataHandler(new DataHandler(new ByteArrayDataSource(getBody(), mPayloadType)));
    part.setHeader("Content-Type", mPayloadType);
    part.setHeader("Content-Transfer-Encoding", "binary");
    // Compressing first means the signature and encryption cover the compressed entity.
    if (mCompressed)
      part = new SMIMECompressedGenerator().generate(part, new ZlibCompressor());
    // Auth type is a bit mask: bit 1 signs and bit 2 encrypts, so type 3 does both and type 2 only
    // encrypts.
    if ((mAuthType & 1) != 0)
    {
      KeyStore store = KeyStore.getInstance("PKCS12");
      // A null password opens the keystore with an empty one.
      char[] password =
        mSenderPKCS12Password == null ? new char[0] : mSenderPKCS12Password.toCharArray();
      InputStream in = new FileInputStream(mSenderPKCS12);
      try
      {
        store.load(in, password);
      }
      finally
      {
        in.close();
      }
      String alias = null;
      // The loop stops at the first alias holding a key, in the keystore's enumeration order.
      for (Enumeration e = store.aliases(); e.hasMoreElements() && alias == null;)
      {
        String a = (String) e.nextElement();
        if (store.isKeyEntry(a))
          alias = a;
      }
      if (alias == null)
        throw new DeliveryException("No private key in " + mSenderPKCS12);
      SMIMESignedGenerator signer = new SMIMESignedGenerator();
      signer.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder()
        .build("SHA1withRSA", (PrivateKey) store.getKey(alias, password),
               (X509Certificate) store.getCertificate(alias)));
      // The signer's certificate chain goes into the signed message beside the signature.
      signer.addCertificates(new JcaCertStore(Arrays.asList(store.getCertificateChain(alias))));
      MimeMultipart signed = signer.generate(part);
      // The MIC covers the first part of the multipart/signed, the signed entity with its MIME
      // headers, as RFC 4130 asks.
      mMic.update(toBytes((MimeBodyPart) signed.getBodyPart(0)));
      // The signed multipart is wrapped in a new part, so the encryption step and the final write
      // treat it as one entity with the multipart/signed Content-Type.
      part = new MimeBodyPart();
      part.setContent(signed);
      part.setHeader("Content-Type", signed.getContentType());
    }
    else
    {
      // Unsigned, the MIC covers the entity that is encrypted or sent, headers included, before
      // any encryption.
      mMic.update(toBytes(part));
    }
    if ((mAuthType & 2) != 0)
    {
      SMIMEEnvelopedGenerator encrypter = new SMIMEEnvelopedGenerator();
      // One recipient entry is added per certificate in the file, so the key of any of them can
      // decrypt.
      for (Iterator i = readCertificates(mReceiverCertificates).iterator(); i.hasNext();)
        encrypter.addRecipientInfoGenerator(
          new JceKeyTransRecipientInfoGenerator((X509Certificate) i.next()));
      part = encrypter.generate(part,
                                new JceCMSContentEncryptorBuilder(CMSAlgorithm.DES_EDE3_CBC).build());
    }
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    // A multipart is written with its boundaries only; a single part is written as its decoded
    // content, since its headers travel as HTTP headers.
    if (part.getContent() instanceof MimeMultipart)
      ((MimeMultipart) part.getContent()).writeTo(body);
    else
    {
      InputStream in = part.getInputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) != -1;)
        body.write(buf, 0, n);
    }
    mSMIMEBody = body.toByteArray();
    // Unfolding joins a folded Content-Type into the single line an HTTP header needs.
    setContentType(MimeUtility.unfold(part.getContentType()));
    setBody(new ByteArrayInputStream(mSMIMEBody));
    // The S/MIME body is buffered, so its exact byte count sets the content length.
    super.setContentLength(mSMIMEBody.length);
  }

  /**
   * writeTo includes the part's MIME headers, which is why the MIC differs from a hash of the bare
   * content.
   */
  private static byte[] toBytes(MimeBodyPart pPart) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    pPart.writeTo(out);
    return out.toByteArray();
  }

  /**
   * The X.509 certificates of a PEM or DER file.
   */
  static Collection readCertificates(String pFile) throws Exception
  {
    InputStream in = new FileInputStream(pFile);
    try
    {
      // Every certificate in the file is read, so one file can list several receiver certificates.
      return CertificateFactory.getInstance("X.509").generateCertificates(in);
    }
    finally
    {
      in.close();
    }
  }

  /**
   * An S/MIME body keeps its own length; the one given is the payload's.
   */
  public void setContentLength(long pLength)
  {
    // For example, a caller passing a payload length of 1000 while the S/MIME body holds 2400
    // bytes still gets 2400.
    super.setContentLength(mSMIMEBody != null ? mSMIMEBody.length : pLength);
  }

  public void validateRequest() throws DeliveryException
  {
    // The checks run in order, and the first one that fails throws.
    if (mFrom == null || mTo == null)
      throw new DeliveryException("AS2-From and AS2-To are required.");
    if (mReceiptType == 2 && mAsyncAddress == null)
      throw new DeliveryException("An asynchronous receipt needs the receipt address.");
    // These use the same bits as buildSMIME, so type 3 needs both the PKCS12 file and the
    // certificates.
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
    // Any other non-null asynchronous address counts as mail.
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
    // The digest is computed once and kept, because a second digest() would return the hash of
    // empty input.
    if (mMicValue == null && mMic != null)
      mMicValue = Base64.getEncoder().encodeToString(mMic.digest());
    return mMicValue;
  }

  String getReceiverCertificates()
  {
    return mReceiverCertificates;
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
    // Names with a space are quoted, so Sales Dept becomes "Sales Dept"; a null name throws
    // NullPointerException.
    return pName.indexOf(' ') != -1 ? "\"" + pName + "\"" : pName;
  }
}
