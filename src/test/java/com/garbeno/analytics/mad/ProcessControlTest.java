/*
 * Drives ProcessControl entirely through notifications. Subscribers for the registration and
 * response topics are opened before the control object is built and told it is ready. The test
 * waits for the registration and checks the advertised port. It then publishes a ping and a stop,
 * checking each response status and whether the shutdown callback has fired.
 */
package com.garbeno.analytics.mad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oracle.ons.HeaderBlock;
import oracle.ons.Notification;
import oracle.ons.Publisher;
import oracle.ons.Subscriber;

import org.junit.Test;

public class ProcessControlTest
{
  /**
   * Publishes an action header to the request topic for this process's PROCESS_UID environment
   * value, then waits up to 5000 ms for the next response.
   */
  private static Notification request(Subscriber responses, String action) throws Exception
  {
    HeaderBlock h = new HeaderBlock();
    h.put("action", action);
    String uid = System.getenv("PROCESS_UID");
    new Publisher().publish(new Notification("opmn/request/" + uid, h, null));
    return responses.receive(5000);
  }

  @Test
  public void answersPingAndStops() throws Exception
  {
    final CountDownLatch stopped = new CountDownLatch(1);
    Subscriber registrations = new Subscriber("opmn/register");
    Subscriber responses = new Subscriber("opmn/response/");
    ProcessControl pc = new ProcessControl(new ProcessControl.Callbacks()
    {
      public void onShutdown()
      {
        stopped.countDown();
      }
    }, "http", 9704);
    pc.processReady();

    Notification reg = registrations.receive(5000);
    assertNotNull(reg);
    // The constructor's port 9704 must come back as the text "9704" under this nested segment path
    // of the registration body.
    assertEquals("9704", reg.body().getSegment("OpmnDms").getSegment("opmn_connect")
                            .getSegment("IAS/JavaHost").getValue("port"));

    Notification pong = request(responses, "ping");
    assertEquals("ok", pong.header().get("status"));
    // A ping answers ok without running onShutdown, so the latch still reads 1.
    assertEquals(1, stopped.getCount());

    Notification stop = request(responses, "stop");
    assertEquals("ok", stop.header().get("status"));
    // Stop must run onShutdown within five seconds of its ok response.
    assertTrue(stopped.await(5, TimeUnit.SECONDS));
    registrations.close();
    responses.close();
  }
}
