/*
 * Runs one listener thread for each start of an integrator. start() builds the registration and
 * lets the component callback add to its header and body. It then opens a subscriber on the
 * request type and starts a daemon thread running listen(), and only after that publishes the
 * registration. shutdown() clears m_bRunning, closes the subscriber and publishes opmn/unregister
 * with the uid. The running flag and the listener reference are volatile, so the listener sees
 * shutdown and restarts without taking the lock on every pass.
 */
package oracle.as.management.opmn.integrator;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ons.BodyBlock;
import oracle.ons.HeaderBlock;
import oracle.ons.Notification;
import oracle.ons.Publisher;
import oracle.ons.Subscriber;

/**
 * Joins a component to the process manager over the notification service. start() publishes
 * the registration ("opmn/register", header: version, instance, componentType, uid, stopTimeout,
 * uidPropagation; body filled by the ComponentCallBack) and then answers requests sent to
 * "opmn/request/&lt;uid&gt;" whose header "action" is "ping" or "stop". Each request is answered
 * on "opmn/response/&lt;uid&gt;" with header "action" and "status" ("ok" or "failed").
 */
public class OpmnIntegrator
{
	private static final Logger s_logger = Logger.getLogger("oracle.as.management.opmn.integrator");

	private final int m_nVersion;
	private final String m_strInstance;
	private final String m_strComponentType;
	private final String m_strUid;
	private final int m_nStopTimeoutSec;
	private final boolean m_bUidPropagation;
	private final ComponentCallBack m_componentCallback;
	private final Object m_callbackArg;

	/**
	 * Set these before start(): Thread.start makes earlier writes visible to the new thread, and
	 * the listener reads these fields without locking.
	 */
	private PingCallback m_pingCallback;
	private StopCallback m_stopCallback;

	private final Publisher m_publisher = new Publisher();
	private Subscriber m_subscriber;
	private volatile Thread m_listener;
	private volatile boolean m_bRunning;

	public OpmnIntegrator(int nVersion, String strInstance, String strComponentType, String strUid,
		int nStopTimeoutSec, boolean bUidPropagation, ComponentCallBack componentCallback, Object callbackArg)
	{
		m_nVersion = nVersion;
		m_strInstance = strInstance;
		m_strComponentType = strComponentType;
		m_strUid = strUid;
		m_nStopTimeoutSec = nStopTimeoutSec;
		m_bUidPropagation = bUidPropagation;
		m_componentCallback = componentCallback;
		m_callbackArg = callbackArg;
	}

	public void registerPingCallback(PingCallback cb)
	{
		m_pingCallback = cb;
	}

	public void registerStopCallback(StopCallback cb)
	{
		m_stopCallback = cb;
	}

	public String getRequestType()
	{
		// For uid c1 this is opmn/request/c1; listen compares each received notification's type
		// against it.
		return "opmn/request/" + m_strUid;
	}

	public String getResponseType()
	{
		return "opmn/response/" + m_strUid;
	}

	public synchronized void start() throws OpmnIntegratorException
	{
		// A second start while running publishes no second registration and starts no second
		// listener.
		if (m_bRunning)
			return;
		HeaderBlock header = new HeaderBlock();
		header.put("version", Integer.toString(m_nVersion));
		header.put("instance", m_strInstance);
		header.put("componentType", m_strComponentType);
		header.put("uid", m_strUid);
		header.put("stopTimeout", Integer.toString(m_nStopTimeoutSec));
		header.put("uidPropagation", Boolean.toString(m_bUidPropagation));
		BodyBlock body = new BodyBlock();
		// The callback gets the same header and body objects that are later published, so entries
		// it adds go out with the registration.
		if (m_componentCallback != null)
			m_componentCallback.OpmnCallback(body, header, m_callbackArg);

		m_subscriber = new Subscriber(getRequestType());
		m_bRunning = true;
		m_listener = new Thread("OpmnIntegrator " + m_strUid)
		{
			public void run()
			{
				listen();
			}
		};
		// A daemon thread, so the listener does not by itself keep the JVM running.
		m_listener.setDaemon(true);
		m_listener.start();
		m_publisher.publish(new Notification("opmn/register", header, body));
	}

	private void listen()
	{
		Subscriber sub;
		synchronized (this)
		{
			// After shutdown and a new start, m_listener names the new thread, so an older thread
			// leaves here or at the loop test instead of answering requests twice.
			if (Thread.currentThread() != m_listener)
				return;
			sub = m_subscriber;
		}
		while (m_bRunning && Thread.currentThread() == m_listener)
		{
			Notification n;
			try
			{
				// A null result is skipped, so the loop returns to test m_bRunning and the thread
				// identity again.
				n = sub.receive(500);
			}
			catch (InterruptedException e)
			{
				// Interruption ends the listener without publishing a response.
				return;
			}
			if (n == null || !n.type().equals(getRequestType()))
				continue;
			String strAction = n.header().get("action");
			// A known action with no registered callback still answers ok; any other action, and
			// any exception from a callback, answers failed.
			boolean bOk = true;
			try
			{
				if ("ping".equals(strAction))
				{
					if (m_pingCallback != null)
						m_pingCallback.onPing();
				}
				else if ("stop".equals(strAction))
				{
					if (m_stopCallback != null)
						m_stopCallback.onStop();
				}
				else
					bOk = false;
			}
			catch (Exception e)
			{
				s_logger.log(Level.WARNING, "Request " + strAction + " failed", e);
				bOk = false;
			}
			HeaderBlock header = new HeaderBlock();
			header.put("uid", m_strUid);
			header.put("action", strAction);
			header.put("status", bOk ? "ok" : "failed");
			m_publisher.publish(new Notification(getResponseType(), header, null));
		}
	}

	/** Stops answering requests and tells the process manager the component is gone. */
	public synchronized void shutdown()
	{
		// Does nothing when not running, so a second shutdown publishes no second unregister.
		if (!m_bRunning)
			return;
		m_bRunning = false;
		if (m_subscriber != null)
			m_subscriber.close();
		HeaderBlock header = new HeaderBlock();
		header.put("uid", m_strUid);
		m_publisher.publish(new Notification("opmn/unregister", header, null));
	}
}
