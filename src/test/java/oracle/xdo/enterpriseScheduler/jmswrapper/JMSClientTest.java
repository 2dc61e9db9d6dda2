package oracle.xdo.enterpriseScheduler.jmswrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jms.Message;
import javax.jms.ObjectMessage;

import oracle.xdo.enterpriseScheduler.jmswrapper.client.CommonMessageListener;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSClient;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSWrapper;

import org.junit.After;
import org.junit.Test;

/** A client sends an object to a queue of ActiveMQ's broker in this JVM; its listener gets it. */
public class JMSClientTest
{
  @After
  public void tearDown() throws Exception
  {
    // Stopping the wrapper and setting the config path back to null undoes this test's setup for
    // later tests.
    JMSWrapper.get().stop();
    JMSContext.setMyClusterJMSConfigPath(null);
  }

  @Test
  public void messageSentToQueueReachesListener() throws Exception
  {
    File cfg = File.createTempFile("jms_cluster_config", ".properties");
    // The temporary file is removed when the JVM exits.
    cfg.deleteOnExit();
    Properties p = new Properties();
    p.setProperty("Enable_JMS", "true");
    p.setProperty("JMS_PROVIDER_TYPE", "ActiveMQ");
    p.setProperty("JMS_AMQ_URL", "vm://localhost?broker.persistent=false");
    FileOutputStream out = new FileOutputStream(cfg);
    p.store(out, null);
    // The stream is closed before JMSContext is pointed at the file, so the file is complete when
    // it is read.
    out.close();
    JMSContext.setMyClusterJMSConfigPath(cfg.getPath());
    assertTrue(JMSContext.get().isJMSEnabled());

    final CountDownLatch got = new CountDownLatch(1);
    // The one-slot array lets the anonymous listener hand the payload back. Counting down after
    // the store means a successful await also sees the stored value.
    final Object[] received = new Object[1];
    JMSClient client = new JMSClient("test");
    client.registerMessageListener("BIP.Test.Q", JMSConstants.JMS_QUEUE,
      new CommonMessageListener()
      {
        public String getName()
        {
          return "testListener";
        }

        public void onMessage(Message message) throws Exception
        {
          received[0] = ((ObjectMessage)message).getObject();
          got.countDown();
        }
      }, null);
    JMSWrapper.get().registerClient(client);
    JMSWrapper.get().start();

    client.sendMessage("BIP.Test.Q", JMSConstants.JMS_QUEUE, "burst job 42", null);
    // await returns false if no message arrives within 10 seconds, which fails the test.
    assertTrue(got.await(10, TimeUnit.SECONDS));
    assertEquals("burst job 42", received[0]);
  }
}
