/*
 * Drives AS2 delivery against an in-process HTTP listener that plays the trading partner and
 * returns a synchronous receipt (MDN) in the same response. The first test sends plain content and
 * answers with an unsigned receipt. In the second, the sender signs and encrypts using a PKCS12
 * key and the partner's certificate, and the listener decrypts, verifies and answers with a signed
 * receipt. Each listener records what it saw in a StringBuffer, and the test compares that text
 * and the request status once submit returns.
 */
package oracle.xdo.delivery.as2;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import javax.activation.DataHandler;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.mail.util.ByteArrayDataSource;

import com.sun.net.httpserver.HttpServer;

import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.mail.smime.SMIMEEnveloped;
import org.bouncycastle.mail.smime.SMIMESigned;
import org.bouncycastle.mail.smime.SMIMESignedGenerator;
import org.bouncycastle.mail.smime.SMIMEUtil;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

public class AS2DeliveryTest
{
  @Test
  public void messageArrivesAndTheSynchronousReceiptGivesTheStatus() throws Exception
  {
    // A StringBuffer is used because the handler appends on the server's thread while the test
    // reads the result afterwards on its own.
    final StringBuffer got = new StringBuffer();
    // Port 0 lets the system pick a free port, which the test reads back with
    // getAddress().getPort() for the PORT property.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/as2", ex -> {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      InputStream in = ex.getRequestBody();
      int c;
      while ((c = in.read()) != -1)
        b.write(c);
      // Records "from>to body", so the expected "bip>partner UNA:+.? '" checks both AS2 headers
      // and that the document bytes arrived unchanged.
      got.append(ex.getRequestHeaders().getFirst("AS2-From")).append('>')
         .append(ex.getRequestHeaders().getFirst("AS2-To")).append(' ').append(b.toString());
      String mic;
      try
      {
        // The MIC is the Base64 SHA-1 digest of the body exactly as received; this message is
        // neither signed nor encrypted, so that body is the raw document.
        mic = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(b.toByteArray()));
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
      // A multipart report with boundary B holds a readable text part and a
      // disposition-notification part. That part echoes the request's Message-ID and reports the
      // MIC with its algorithm, which are the fields a receipt is matched against.
      String mdn = "--B\r\nContent-Type: text/plain\r\n\r\nReceived.\r\n"
        + "--B\r\nContent-Type: message/disposition-notification\r\n\r\n"
        + "Original-Message-ID: " + ex.getRequestHeaders().getFirst("Message-ID") + "\r\n"
        + "Disposition: automatic-action/MDN-sent-automatically; processed\r\n"
        + "Received-Content-MIC: " + mic + ", sha1\r\n\r\n--B--\r\n";
      ex.getResponseHeaders().set("Content-Type",
                                  "multipart/report; report-type=disposition-notification; boundary=\"B\"");
      // mdn.length() is used as the byte count, which holds only while every character of the
      // receipt encodes to a single byte.
      ex.sendResponseHeaders(200, mdn.length());
      ex.getResponseBody().write(mdn.getBytes());
      ex.close();
    });
    server.start();
    try
    {
      DeliveryRequest req = new DeliveryManager().createRequest("as2");
      req.addProperty("HOST:String", "127.0.0.1");
      req.addProperty("PORT:Integer", String.valueOf(server.getAddress().getPort()));
      req.addProperty("AS2_FROM:String", "bip");
      req.addProperty("AS2_TO:String", "partner");
      req.addProperty("AS2_SUBJECT:String", "invoice");
      req.addProperty("AS2_CONTENT_TYPE:String", "application/EDIFACT");
      req.addProperty("AS2_HTTP_REMOTE_DIRECTORY:String", "as2");
      req.addProperty("AS2_HTTP_REMOTE_FILENAME:String", "in");
      req.addProperty("AS2_REQUIRE_RECEIPT:Boolean", "true");
      req.setDocument(new ByteArrayInputStream("UNA:+.? '".getBytes()));
      req.submit();
      req.close();
      // processed, with the receipt's MIC matching, but an unsigned receipt proves no origin
      assertEquals(req.getStatusMessage(), 1, req.getStatus());
      assertEquals("bip>partner UNA:+.? '", got.toString());
    }
    finally
    {
      // stop(0) closes the listener at once, even when an assertion has failed.
      server.stop(0);
    }
  }

  /**
   * Builds a self-signed certificate. Subject and issuer are both CN=pName and the serial is 1. It
   * is valid from one minute before now (60000 ms) to one hour after (3600000 ms), and it is
   * signed with SHA256withRSA by the pair's own private key.
   */
  private static X509Certificate certificate(KeyPair pKeys, String pName) throws Exception
  {
    X500Name name = new X500Name("CN=" + pName);
    return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
      name, BigInteger.ONE, new Date(System.currentTimeMillis() - 60000),
      new Date(System.currentTimeMillis() + 3600000), name, pKeys.getPublic())
      .build(new JcaContentSignerBuilder("SHA256withRSA").build(pKeys.getPrivate())));
  }

  @Test
  public void signedEncryptedMessageIsOpenedByThePartnerAndItsSignedReceiptVerifies() throws Exception
  {
    KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
    gen.initialize(2048);
    // A fresh 2048-bit RSA pair is generated for each side on every run.
    KeyPair senderKeys = gen.generateKeyPair(), partnerKeys = gen.generateKeyPair();
    X509Certificate senderCert = certificate(senderKeys, "bip");
    X509Certificate partnerCert = certificate(partnerKeys, "partner");
    File dir = Files.createTempDirectory("as2").toFile();
    File p12 = new File(dir, "sender.p12"), partnerFile = new File(dir, "partner.cer");
    // The PKCS12 store holds the sender's private key and one-certificate chain under alias "bip".
    // Key and store are both protected by "pw", the same value later passed as
    // AS2_SENDER_PKCS12_PASSWORD.
    KeyStore store = KeyStore.getInstance("PKCS12");
    // load(null, null) initialises an empty store; without it, setKeyEntry would refuse an
    // uninitialised KeyStore.
    store.load(null, null);
    store.setKeyEntry("bip", senderKeys.getPrivate(), "pw".toCharArray(),
                      new X509Certificate[] { senderCert });
    try (FileOutputStream out = new FileOutputStream(p12))
    {
      store.store(out, "pw".toCharArray());
    }
    // The partner certificate is written DER-encoded, and its path becomes
    // AS2_RECEIVER_CERTIFICATES_FILE.
    Files.write(partnerFile.toPath(), partnerCert.getEncoded());

    final StringBuffer got = new StringBuffer();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/as2", ex -> {
      try
      {
        // the partner: decrypt, check the sender's signature, answer with a signed receipt
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        for (int c; (c = in.read()) != -1;)
          b.write(c);
        // The HTTP body carries no MIME headers, so a part is rebuilt from the request's
        // Content-Type header plus a blank line for SMIMEEnveloped to parse.
        String header = "Content-Type: " + ex.getRequestHeaders().getFirst("Content-Type") + "\r\n\r\n";
        MimeBodyPart enveloped = new MimeBodyPart(
          new InternetHeaders(new ByteArrayInputStream(header.getBytes())), b.toByteArray());
        // Takes the first recipient and decrypts its content with the partner's private key; the
        // decrypted bytes are then read as the multipart/signed part.
        RecipientInformation r = (RecipientInformation)
          new SMIMEEnveloped(enveloped).getRecipientInfos().getRecipients().iterator().next();
        MimeMultipart signedPart = (MimeMultipart) SMIMEUtil.toMimeBodyPart(
          r.getContent(new JceKeyTransEnvelopedRecipient(partnerKeys.getPrivate()))).getContent();
        SMIMESigned signed = new SMIMESigned(signedPart);
        SignerInformation signer = (SignerInformation) signed.getSignerInfos().getSigners().iterator().next();
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        // The signed content is written out with its own MIME headers, and the receipt's MIC is
        // the SHA-1 of exactly those bytes.
        signedPart.getBodyPart(0).writeTo(first);
        // Appends the result of verifying the first signer against the sender certificate, then
        // the signed content, which gives "true UNA:+.? '" when both succeed.
        got.append(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(senderCert))).append(' ')
           .append(new String(readAll(signed.getContent().getInputStream())));
        MimeMultipart report = new MimeMultipart("report; report-type=disposition-notification");
        MimeBodyPart text = new MimeBodyPart();
        text.setText("Received.");
        report.addBodyPart(text);
        MimeBodyPart notification = new MimeBodyPart();
        notification.setDataHandler(new DataHandler(new ByteArrayDataSource(
          "Original-Message-ID: " + ex.getRequestHeaders().getFirst("Message-ID") + "\r\n"
          + "Disposition: automatic-action/MDN-sent-automatically; processed\r\n"
          + "Received-Content-MIC: " + Base64.getEncoder().encodeToString(
              MessageDigest.getInstance("SHA-1").digest(first.toByteArray())) + ", sha1\r\n",
          "message/disposition-notification")));
        report.addBodyPart(notification);
        MimeBodyPart reportPart = new MimeBodyPart();
        reportPart.setContent(report);
        // The Content-Type is set from the report itself, so the part that gets signed carries the
        // report type and its boundary.
        reportPart.setHeader("Content-Type", report.getContentType());
        // The receipt is signed with the partner's key and certificate, the same certificate the
        // sender was given as the receiver's.
        SMIMESignedGenerator mdnSigner = new SMIMESignedGenerator();
        mdnSigner.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder()
          .build("SHA256withRSA", partnerKeys.getPrivate(), partnerCert));
        MimeMultipart mdn = mdnSigner.generate(reportPart);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mdn.writeTo(out);
        // unfold removes any line breaks in the generated multipart Content-Type, which an HTTP
        // header value cannot hold.
        ex.getResponseHeaders().set("Content-Type", MimeUtility.unfold(mdn.getContentType()));
        ex.sendResponseHeaders(200, out.size());
        ex.getResponseBody().write(out.toByteArray());
      }
      catch (Exception e)
      {
        // Any failure is written into got and answered with 500 and no body, so the assertion on
        // got shows the exception text.
        got.append(e);
        ex.sendResponseHeaders(500, -1);
      }
      ex.close();
    });
    server.start();
    try
    {
      DeliveryRequest req = new DeliveryManager().createRequest("as2");
      req.addProperty("HOST:String", "127.0.0.1");
      req.addProperty("PORT:Integer", String.valueOf(server.getAddress().getPort()));
      req.addProperty("AS2_FROM:String", "bip");
      req.addProperty("AS2_TO:String", "partner");
      req.addProperty("AS2_CONTENT_TYPE:String", "application/EDIFACT");
      req.addProperty("AS2_HTTP_REMOTE_DIRECTORY:String", "as2");
      req.addProperty("AS2_HTTP_REMOTE_FILENAME:String", "in");
      req.addProperty("AS2_REQUIRE_RECEIPT:Boolean", "true");
      req.addProperty("AS2_MESSAGE_SIGNATURE:Boolean", "true");
      req.addProperty("AS2_MESSAGE_ENCRYPTION:Boolean", "true");
      req.addProperty("AS2_SENDER_PKCS12_FILE:String", p12.getPath());
      req.addProperty("AS2_SENDER_PKCS12_PASSWORD:String", "pw");
      req.addProperty("AS2_RECEIVER_CERTIFICATES_FILE:String", partnerFile.getPath());
      req.setDocument(new ByteArrayInputStream("UNA:+.? '".getBytes()));
      req.submit();
      req.close();
      assertEquals("true UNA:+.? '", got.toString());
      // The status is checked after got, so a failure on the partner side shows up first with its
      // exception.
      assertEquals(req.getStatusMessage(), 0, req.getStatus());
    }
    finally
    {
      server.stop(0);
    }
  }

  /**
   * Reads the stream one byte at a time up to end of stream and returns every byte read; an empty
   * stream gives an empty array.
   */
  private static byte[] readAll(InputStream pIn) throws Exception
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    for (int c; (c = pIn.read()) != -1;)
      b.write(c);
    return b.toByteArray();
  }
}
