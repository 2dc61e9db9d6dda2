/*
 * Signs a PDF file with the first private key entry of a PKCS#12 store and writes the signed copy
 * to another file. applySignature loads the store, picks the key and chain, and hands PDFBox a
 * callback; during the incremental save PDFBox passes it the bytes to sign, and cms builds the
 * detached SignedData over them. The tlv, cat, seq and oid helpers build that structure as DER
 * bytes, each returning a complete encoding for the next one to nest.
 */
package oracle.xdo.common.pdf.signature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.SignatureInterface;

/**
 * Signs PDF documents digitally with the key and certificate chain of a
 * PKCS#12 file (properties signature-pkcs12-path and
 * signature-pkcs12-password). The signature is a detached CMS (PKCS#7)
 * signature with SHA-256 (adbe.pkcs7.detached), added to the document as
 * an incremental update through Apache PDFBox.
 */
public class PDFSignatureUtil
{
  private PDFSignatureUtil()
  {
  }

  public static void applySignature(String inputFile, String outputFile, Properties props)
    throws IOException, GeneralSecurityException
  {
    String path = props.getProperty("signature-pkcs12-path");
    // The one password opens both the store and the key entry; when the property is absent it is
    // empty.
    String pass = props.getProperty("signature-pkcs12-password", "");
    if (path == null)
      throw new IOException("No PKCS#12 file (signature-pkcs12-path)");
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(path))
    {
      ks.load(in, pass.toCharArray());
    }
    PrivateKey key = null;
    Certificate[] chain = null;
    // Only the first key entry in the store's alias order is used; entries holding only
    // certificates are skipped.
    for (Enumeration<String> e = ks.aliases(); e.hasMoreElements(); )
    {
      String alias = e.nextElement();
      if (ks.isKeyEntry(alias))
      {
        key = (PrivateKey)ks.getKey(alias, pass.toCharArray());
        chain = ks.getCertificateChain(alias);
        break;
      }
    }
    if (key == null || chain == null || chain.length == 0)
      throw new GeneralSecurityException("No key with a certificate in " + path);

    final PrivateKey signKey = key;
    final Certificate[] certs = chain;
    try (PDDocument doc = PDDocument.load(new File(inputFile));
         OutputStream out = new FileOutputStream(outputFile))
    {
      PDSignature sig = new PDSignature();
      sig.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
      sig.setSubFilter(PDSignature.SUBFILTER_ADBE_PKCS7_DETACHED);
      // The first chain element is taken as the signer's own certificate and must be X.509.
      sig.setName(((X509Certificate)certs[0]).getSubjectX500Principal().getName());
      sig.setSignDate(Calendar.getInstance());
      doc.addSignature(sig, new SignatureInterface()
      {
        // PDFBox calls this during saveIncremental with the document bytes outside the signature
        // placeholder; the returned bytes fill that placeholder.
        public byte[] sign(InputStream content) throws IOException
        {
          try
          {
            return cms(content, signKey, certs);
          }
          catch (GeneralSecurityException e)
          {
            // The callback may only throw IOException, so signing errors leave applySignature
            // wrapped in one.
            throw new IOException(e);
          }
        }
      });
      doc.saveIncremental(out);
    }
  }

  /**
   * A detached CMS SignedData of the content: SHA-256 digest in the signed
   * attributes, signed with the key, with the certificate chain.
   */
  static byte[] cms(InputStream content, PrivateKey key, Certificate[] chain)
    throws IOException, GeneralSecurityException
  {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    byte[] buf = new byte[8192];
    for (int n; (n = content.read(buf)) > 0; )
      md.update(buf, 0, n);
    byte[] digest = md.digest();

    byte[] sha256 = seq(oid("2.16.840.1.101.3.4.2.1"), tlv(0x05, new byte[0]));
    byte[] data = oid("1.2.840.113549.1.7.1");
    byte[] attrs = cat(
      seq(oid("1.2.840.113549.1.9.3"), tlv(0x31, data)),
      seq(oid("1.2.840.113549.1.9.4"), tlv(0x31, tlv(0x04, digest))));

    // EC keys use ECDSA; any other key type is used as RSA, and the algorithm identifier below
    // must match this choice.
    boolean ec = "EC".equals(key.getAlgorithm());
    Signature s = Signature.getInstance(ec ? "SHA256withECDSA" : "SHA256withRSA");
    s.initSign(key);
    s.update(tlv(0x31, attrs)); // the signed attributes are signed as a SET
    byte[] signature = s.sign();
    byte[] sigAlg = ec ? seq(oid("1.2.840.10045.4.3.2"))
                       : seq(oid("1.2.840.113549.1.1.1"), tlv(0x05, new byte[0]));

    X509Certificate cert = (X509Certificate)chain[0];
    // Version 1 (BigInteger.ONE.toByteArray() is the single byte 0x01), then the signer's issuer
    // and serial number, the digest algorithm, the attributes tagged [0] in place of SET, the
    // signature algorithm and the signature.
    byte[] signerInfo = seq(
      tlv(0x02, BigInteger.ONE.toByteArray()),
      seq(cert.getIssuerX500Principal().getEncoded(), tlv(0x02, cert.getSerialNumber().toByteArray())),
      sha256,
      tlv(0xA0, attrs),
      sigAlg,
      tlv(0x04, signature));
    ByteArrayOutputStream certs = new ByteArrayOutputStream();
    // Each certificate's DER is concatenated unchanged into the [0] field, signer first.
    for (Certificate c : chain)
      certs.write(c.getEncoded());
    // The encapsulated content holds only its type and no content, which makes the signature
    // detached.
    byte[] signedData = seq(
      tlv(0x02, BigInteger.ONE.toByteArray()),
      tlv(0x31, sha256),
      seq(data),
      tlv(0xA0, certs.toByteArray()),
      tlv(0x31, signerInfo));
    return seq(oid("1.2.840.113549.1.7.2"), tlv(0xA0, signedData));
  }

  // ---------------------------------------------------------- DER encoding

  private static byte[] tlv(int tag, byte[] value)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream(value.length + 6);
    out.write(tag);
    int len = value.length;
    // Lengths below 128 take one byte; longer ones write 0x80 plus the count of length bytes, then
    // the length big-endian, so 300 gives 0x82 0x01 0x2C.
    if (len < 0x80)
      out.write(len);
    else
    {
      int bytes = (len > 0xffffff) ? 4 : (len > 0xffff) ? 3 : (len > 0xff) ? 2 : 1;
      out.write(0x80 | bytes);
      for (int i = bytes - 1; i >= 0; i--)
        out.write(len >> (8 * i));
    }
    out.write(value, 0, value.length);
    return out.toByteArray();
  }

  private static byte[] cat(byte[]... parts)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (byte[] p : parts)
      out.write(p, 0, p.length);
    return out.toByteArray();
  }

  private static byte[] seq(byte[]... parts)
  {
    // 0x30 is the SEQUENCE tag; the parts are concatenated in order as its value.
    return tlv(0x30, cat(parts));
  }

  private static byte[] oid(String dotted)
  {
    long[] arcs = Arrays.stream(dotted.split("\\.")).mapToLong(Long::parseLong).toArray();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The first two arcs share one byte, 40 times the first plus the second: "1.2" gives 42.
    out.write((int)(arcs[0] * 40 + arcs[1]));
    for (int i = 2; i < arcs.length; i++)
    {
      long v = arcs[i];
      int groups = 1;
      // Each later arc is written in base 128, high group first, with 0x80 on every byte but the
      // last; 840 is 6 and 72, written 0x86 0x48.
      for (long t = v >> 7; t > 0; t >>= 7)
        groups++;
      for (int g = groups - 1; g >= 0; g--)
        out.write((int)((v >> (7 * g)) & 0x7f) | (g > 0 ? 0x80 : 0));
    }
    return tlv(0x06, out.toByteArray());
  }
}
