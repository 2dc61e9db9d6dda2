/*
 * Stores a password credential, then reads an SSL configuration whose CredentialKeyType is csfkey.
 * In that mode CertStorePassword names a key in the credential store instead of holding the
 * password. The test checks that the stored secret fills both the keystore and key passwords. It
 * also checks that a key absent from the store raises AbstractConfigException with an exact
 * message.
 */
package com.garbeno.analytics.utils.ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import com.garbeno.analytics.utils.AbstractConfigException;
import com.garbeno.analytics.utils.PropertyFileConfig;

import oracle.security.jps.service.JpsServiceLocator;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialStore;

import org.junit.Test;

/**
 * SSL passwords named as "csfkey" keys are read through CsfContext from the credential store.
 */
public class CsfCredentialTest
{
  private static PropertyFileConfig config(String text) throws Exception
  {
    // Property text is encoded as ISO-8859-1, the character set that Java properties files use.
    return new PropertyFileConfig(new ByteArrayInputStream(text.getBytes("ISO-8859-1")), "test");
  }

  @Test
  public void readsPasswordsFromCredentialStore() throws Exception
  {
    CredentialStore store = JpsServiceLocator.getServiceLocator().lookup(CredentialStore.class);
    // The reader is given only "ssl.ks" below, so it must find this credential by that key within
    // the oracle.bi.enterprise map.
    store.resetCredential("oracle.bi.enterprise", "ssl.ks",
                          CredentialFactory.newPasswordCredential("ks", "s3cret".toCharArray()));

    SSLContextFactory.SSLConfig ssl = new SSLConfigReader().readSSLConfig(
      config("CredentialKeyType=csfkey\nCertStorePassword=ssl.ks\n"));
    assertEquals("s3cret", ssl.keyStorePwd);
    // A single stored credential supplies both passwords.
    assertEquals("s3cret", ssl.keyPwd);

    try
    {
      new SSLConfigReader().readSSLConfig(config("CredentialKeyType=csfkey\nCertStorePassword=nokey\n"));
      fail("a key missing from the store");
    }
    catch (AbstractConfigException e)
    {
      // The whole message is compared, so any change to its wording breaks this test.
      assertEquals("No credential under key nokey", e.getMessage());
    }
  }
}
