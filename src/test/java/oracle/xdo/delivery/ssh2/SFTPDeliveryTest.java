/*
 * Uploads a document through the "sftp" channel to an Apache MINA SSHD server started before each
 * test and stopped after it. The server serves a fresh temporary folder and accepts only user
 * "bip" with password "secret". The request helper fixes every property except the password. The
 * test checks the uploaded bytes, that no ".part" file is left, and the permission bits. It then
 * expects a wrong password to throw DeliveryException with status 11 and an authentication
 * message.
 */
package oracle.xdo.delivery.ssh2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Collections;

import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryManager;
import oracle.xdo.delivery.DeliveryRequest;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SFTPDeliveryTest
{
  private SshServer server;
  private Path root;

  /** An SFTP server on 127.0.0.1 for user "bip", password "secret", serving a temp folder. */
  @Before
  public void startServer() throws Exception
  {
    // The "out" folder must already exist, because the request's remote directory "/out" resolves
    // inside this root.
    root = Files.createTempDirectory("sftp");
    Files.createDirectory(root.resolve("out"));
    server = SshServer.setUpDefaultServer();
    server.setHost("127.0.0.1");
    // With port 0 the server picks a free port once started, and request reads it back through
    // getPort.
    server.setPort(0);
    // The host key is generated once and kept as hostkey.ser inside the served root.
    server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(root.resolve("hostkey.ser")));
    // Only the exact pair "bip" and "secret" authenticates. Every other pair is refused.
    server.setPasswordAuthenticator(
      (user, password, session) -> "bip".equals(user) && "secret".equals(password));
    server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
    // VirtualFileSystemFactory makes root the top of the SFTP view, so "/out/report.pdf" lands in
    // root/out/report.pdf.
    server.setFileSystemFactory(new VirtualFileSystemFactory(root));
    server.start();
  }

  @After
  public void stopServer() throws Exception
  {
    // Stopping immediately releases the port even when the test failed part-way.
    server.stop(true);
  }

  private DeliveryRequest request(String password) throws Exception
  {
    DeliveryRequest req = new DeliveryManager().createRequest("sftp");
    req.addProperty("SFTP_HOST:String", "127.0.0.1");
    req.addProperty("SFTP_PORT:Integer", String.valueOf(server.getPort()));
    req.addProperty("SSH_USERNAME:String", "bip");
    req.addProperty("SFTP_PASSWORD:String", password);
    req.addProperty("SFTP_AUTH_TYPE:Integer", "2");
    req.addProperty("SFTP_REMOTE_DIRECTORY:String", "/out");
    req.addProperty("SFTP_REMOTE_FILENAME:String", "report.pdf");
    // With this set, the test expects the final report.pdf and no report.pdf.part after a
    // successful transfer.
    req.addProperty("ADD_PARTEXT_IN_TRANSFER:String", "true");
    // Read as octal, 640 gives owner read and write, group read, and others nothing, which is the
    // "rw-r-----" the test checks.
    req.addProperty("SFTP_FILE_PERMISSION:Integer", "640");
    req.setDocument(new ByteArrayInputStream("%PDF sftp".getBytes()));
    return req;
  }

  @Test
  public void uploadArrivesRenamedWithPermissionsAndWrongPasswordFails() throws Exception
  {
    DeliveryRequest req = request("secret");
    req.submit();
    req.close();
    assertEquals(req.getStatusMessage(), 0, req.getStatus());
    Path file = root.resolve("out/report.pdf");
    assertEquals("%PDF sftp", new String(Files.readAllBytes(file)));
    assertFalse(Files.exists(root.resolve("out/report.pdf.part")));
    // Reading POSIX permissions needs a file system that supports them, such as a typical Linux or
    // macOS temp folder.
    assertEquals("rw-r-----", PosixFilePermissions.toString(Files.getPosixFilePermissions(file)));

    req = request("wrong");
    try
    {
      req.submit();
      fail("a wrong password must not deliver");
    }
    catch (DeliveryException e)
    {
      // The failure leaves status 11 on the request, and the message names the authentication
      // step.
      assertEquals(11, req.getStatus());
      assertTrue(req.getStatusMessage(), req.getStatusMessage().contains("Exception in authenticating"));
    }
  }
}
