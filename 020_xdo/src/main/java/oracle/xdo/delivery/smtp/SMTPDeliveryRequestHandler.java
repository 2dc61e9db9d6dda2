/*
 * Builds a JavaMail session from the request's SMTP properties and composes a MIME message. The
 * body comes from createBody and any extra parts from the Attachment property. The handler then
 * connects, sends and records the outcome on the request. Failures inside the send become
 * statuses: 0 sent, 10 no or rejected recipients, 17 login refused, 11 anything else.
 */
package oracle.xdo.delivery.smtp;

import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import oracle.xdo.delivery.AbstractDeliveryRequest;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestHandler;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.common.log.Logger;

/**
 * Sends the document as an e-mail through an SMTP server with JavaMail: the
 * document is the body (an HTML body carries its local images), the
 * SMTP_ATTACHMENT parts follow it, or come first with SMTP_ATTACHMENT_FIRST.
 */
public class SMTPDeliveryRequestHandler implements DeliveryRequestHandler, SMTPPropertyDefinitions
{
  public void submitRequest(DeliveryRequest pRequest) throws DeliveryException
  {
    AbstractDeliveryRequest request = (AbstractDeliveryRequest) pRequest;
    String host = request.getStringProperty(SMTP_HOST);
    // Port 25 applies when SMTP_PORT is unset.
    int port = request.getIntegerProperty(SMTP_PORT, 25);
    String user = request.getStringProperty(SMTP_USERNAME);
    String password = request.getStringProperty(SMTP_PASSWORD);
    String secure = request.getStringProperty(SMTP_SECURE_CONNECTION);
    String charset = request.getStringProperty(SMTP_CHARSET);
    String encoding = request.getStringProperty(SMTP_ENCODING);

    Properties props = new Properties();
    // The SSL option moves every property prefix and the transport to smtps. For example, SSL with
    // port 465 gives mail.smtps.host and mail.smtps.port "465".
    String protocol = SMTP_SECURE_CONNECTION_SSL.equalsIgnoreCase(secure) ? "smtps" : "smtp";
    props.put("mail." + protocol + ".host", host);
    props.put("mail." + protocol + ".port", String.valueOf(port));
    // The STARTTLS keys use the smtp prefix, which matches because the TLS options never select
    // smtps.
    if (SMTP_SECURE_CONNECTION_TLS.equalsIgnoreCase(secure))
      props.put("mail.smtp.starttls.enable", "true");
    if (SMTP_SECURE_CONNECTION_TLS_REQUIRED.equalsIgnoreCase(secure))
    {
      props.put("mail.smtp.starttls.enable", "true");
      props.put("mail.smtp.starttls.required", "true");
    }
    // Authentication is requested only when a user name is given; the same test chooses the
    // connect call below.
    if (user != null)
      props.put("mail." + protocol + ".auth", "true");
    // One TIMEOUT value sets both the connect and the read timeout, in milliseconds as JavaMail
    // reads them.
    if (request.getProperty("TIMEOUT:Integer") != null)
    {
      props.put("mail." + protocol + ".connectiontimeout", String.valueOf(request.getIntegerProperty("TIMEOUT:Integer")));
      props.put("mail." + protocol + ".timeout", String.valueOf(request.getIntegerProperty("TIMEOUT:Integer")));
    }
    Session session = Session.getInstance(props);

    // Declared outside the try so that finally can close it on every path.
    Transport transport = null;
    try
    {
      MimeMessage msg = new MimeMessage(session);
      msg.setFrom(new InternetAddress(request.getStringProperty(SMTP_FROM)));
      // setRecipients skips null or blank lists, so any of the three may be left unset.
      setRecipients(msg, Message.RecipientType.TO, request.getStringProperty(SMTP_TO_RECIPIENTS));
      setRecipients(msg, Message.RecipientType.CC, request.getStringProperty(SMTP_CC_RECIPIENTS));
      setRecipients(msg, Message.RecipientType.BCC, request.getStringProperty(SMTP_BCC_RECIPIENTS));
      if (request.getProperty(SMTP_REPLY_TO) != null)
        msg.setReplyTo(InternetAddress.parse(request.getStringProperty(SMTP_REPLY_TO)));
      // When the charset or encoding is null, MimeUtility chooses its own defaults.
      msg.setSubject(MimeUtility.encodeText(request.getStringProperty(SMTP_SUBJECT), charset, encoding));
      msg.setSentDate(new Date());

      MimeBodyPart body = createBody(request);
      Attachment attachment = (Attachment) request.getProperty(SMTP_ATTACHMENT);
      // Without attachment parts the body still goes inside a multipart/mixed, so the message has
      // the same structure either way.
      if (attachment == null || attachment.getParts().isEmpty())
      {
        msg.setContent(wrap(body));
      }
      else
      {
        MimeMultipart mixed = new MimeMultipart("mixed");
        Vector parts = attachment.getParts();
        // With SMTP_ATTACHMENT_FIRST, parts A and B give A, B, body; otherwise the order is body,
        // A, B.
        boolean first = request.getBooleanProperty(SMTP_ATTACHMENT_FIRST);
        if (!first)
          mixed.addBodyPart(body);
        for (int i = 0; i < parts.size(); i++)
          mixed.addBodyPart((MimeBodyPart) parts.elementAt(i));
        if (first)
          mixed.addBodyPart(body);
        msg.setContent(mixed);
      }
      // Fills in the derived MIME headers before the message is sent.
      msg.saveChanges();

      DeliveryUtil.log(this, "submitRequest(): connecting to " + protocol + "://" + host + ":" + port, Logger.STATEMENT,
                       request.getProperties());
      transport = session.getTransport(protocol);
      // Without credentials, connect() takes the host and port from the session properties set
      // above.
      if (user != null)
        transport.connect(host, port, user, password);
      else
        transport.connect();
      // Recipients are checked only after connecting, so a message with no TO, CC or BCC still
      // opens a connection before status 10 is set.
      Address[] all = msg.getAllRecipients();
      if (all == null)
      {
        request.setStatus(10);
        request.setStatusMessage("No recipient is given.");
        return;
      }
      transport.sendMessage(msg, all);
      request.setStatus(0);
      request.setStatusMessage("Sent to " + all.length + " recipient(s).");
    }
    catch (AuthenticationFailedException e)
    {
      // Each handler stores the full stack trace as the status message. Failures from building the
      // body fall through to status 11.
      request.setStatus(17);
      request.setStatusMessage(DeliveryUtil.getStackTrace(e));
    }
    catch (SendFailedException e)
    {
      request.setStatus(10);
      request.setStatusMessage(DeliveryUtil.getStackTrace(e));
    }
    catch (Exception e)
    {
      request.setStatus(11);
      request.setStatusMessage(DeliveryUtil.getStackTrace(e));
    }
    finally
    {
      try
      {
        // A failure while closing is ignored, so it cannot replace the status already set.
        if (transport != null)
          transport.close();
      }
      catch (MessagingException e)
      {
      }
    }
  }

  /**
   * The document as a body part in SMTP_CONTENT_TYPE, named by
   * SMTP_CONTENT_FILENAME when given; an HTML document becomes a
   * multipart/related with its images.
   */
  private MimeBodyPart createBody(AbstractDeliveryRequest pRequest) throws Exception
  {
    // SMTP_CONTENT_TYPE decides the form: a text/html prefix, in any case, selects the related
    // multipart, whose charset parameter controls how the page bytes are decoded.
    String type = pRequest.getStringProperty(SMTP_CONTENT_TYPE);
    // The whole document is read into memory, because both branches need it as bytes.
    byte[] doc = Attachment.readAll((InputStream) pRequest.getProperty("CONTENT:InputStream"));
    MimeBodyPart body = new MimeBodyPart();
    if (type.toLowerCase().startsWith("text/html"))
      body.setContent(Attachment.createHtmlMultipart(doc, type,
                                                     pRequest.getStringProperty(SMTP_CURRENT_DIRECTORY),
                                                     (Hashtable) pRequest.getProperty(SMTP_DIRECTORY_MAPPINGS)));
    else
      body.setDataHandler(new DataHandler(new StreamDataSource(doc, type)));
    // The name is written as a UTF-8 Base64 encoded word, so non-ASCII file names survive in the
    // header.
    if (pRequest.getProperty(SMTP_CONTENT_FILENAME) != null)
      body.setFileName(MimeUtility.encodeText(pRequest.getStringProperty(SMTP_CONTENT_FILENAME), "UTF-8", "B"));
    if (pRequest.getProperty(SMTP_CONTENT_DISPOSITION) != null)
      body.setDisposition(pRequest.getStringProperty(SMTP_CONTENT_DISPOSITION));
    return body;
  }

  /**
   * Used only when there are no attachment parts.
   */
  private static MimeMultipart wrap(MimeBodyPart pBody) throws MessagingException
  {
    MimeMultipart mixed = new MimeMultipart("mixed");
    mixed.addBodyPart(pBody);
    return mixed;
  }

  private static void setRecipients(MimeMessage pMsg, Message.RecipientType pType, String pList)
    throws MessagingException
  {
    // Semicolons become commas, so "a@x;b@y" yields two addresses. A blank list leaves the field
    // unset.
    if (pList != null && pList.trim().length() > 0)
      pMsg.setRecipients(pType, InternetAddress.parse(pList.replace(';', ',')));
  }

  /**
   * Mail is sent at once; the status of submitRequest stands.
   */
  public void updateRequestStatus(DeliveryRequest pRequest) throws DeliveryException
  {
  }
}
