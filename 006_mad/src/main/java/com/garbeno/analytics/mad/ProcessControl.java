/*
 * Connects the process to the OPMN integrator. The constructor registers a component callback that
 * reports the protocol and port, plus a single handler for ping and stop events. processReady
 * starts the integrator once the caller can serve requests. A stop event, or a direct processStop
 * call, tells the caller's Callbacks to shut down before the integrator itself is shut down.
 */
package com.garbeno.analytics.mad;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.as.management.opmn.integrator.ComponentCallBack;
import oracle.as.management.opmn.integrator.OpmnIntegrator;
import oracle.as.management.opmn.integrator.OpmnIntegratorException;
import oracle.as.management.opmn.integrator.PingCallback;
import oracle.as.management.opmn.integrator.StopCallback;
import oracle.ons.BodyBlock;
import oracle.ons.BodyElement;
import oracle.ons.BodySegment;
import oracle.ons.HeaderBlock;

public class ProcessControl
{
	private OpmnIntegrator m_integrator;
		
	private	OpmnCallbackHandler m_opmnCallbackHandler;
	private static Logger logger = Logger.getLogger("com.garbeno.analytics.mad");
	/**
	 * Supplied by the owner; onShutdown runs on every processStop, including those triggered by a
	 * stop event.
	 */
	Callbacks m_Callbacks;

	public interface Callbacks {
		void onShutdown();
	}
	
	public ProcessControl(Callbacks callbacks) throws Exception
	{
		this(callbacks, null, 0);
	}
	
	public ProcessControl(Callbacks callbacks, String protocol, int port) throws Exception
	{
		m_opmnCallbackHandler = new OpmnCallbackHandler();

		m_Callbacks = callbacks;
		
		String compUid = System.getenv("PROCESS_UID");
		String oracleInstance = System.getenv("ORACLE_INSTANCE");

		int rtStartTimeout = 30;
		int rtStopTimeout  = 60;
		boolean uidPropagation = true;

		// Absent values are reported as empty strings: a null protocol gives "" and a port of 0 or
		// below gives "", while port 9810 gives "9810".
		String protocolName = protocol != null ? protocol : "";
		String portNumber = port > 0 ? Integer.toString(port) : "";
		
		ComponentCallBack componentCallback =  new ComponentCallBack()
		{				
			String DMS_SEGMENT = "OpmnDms";
			String DMS_PORT_TYPE = "opmn_connect";

			// Builds the nesting OpmnDms, then opmn_connect, then IAS/JavaHost holding the
			// protocol and port elements, and appends it to the outgoing body block.
			public void OpmnCallback(BodyBlock bodyBlock, HeaderBlock headerBlock, Object o)
			{
				// Protocol
				BodySegment protocol = new BodySegment("IAS/JavaHost");
				protocol.addElement(new BodyElement("protocol", protocolName));
				protocol.addElement(new BodyElement("port", portNumber));

				// PortType
				BodySegment portType = new BodySegment(DMS_PORT_TYPE);
				portType.addSegment(protocol);

				// OpmnDms
				BodySegment dms = new BodySegment(DMS_SEGMENT);
				dms.addSegment(portType);

				bodyBlock.addSegment(dms);
			}
		};

		m_integrator = new OpmnIntegrator(
			3,
			oracleInstance,
			"BIJavaHost",
			compUid,
			rtStopTimeout,
			uidPropagation,
			componentCallback,
			null);
		// One handler object serves both pings, which are only logged, and stop requests.
		m_integrator.registerPingCallback(m_opmnCallbackHandler);

		m_integrator.registerStopCallback(m_opmnCallbackHandler);
	}
	
	/** Call this method after the component is ready to service requests **/
	public void processReady() throws Exception 
	{
		m_integrator.start();
	}

	/** Notifies the callbacks of the shutdown, then shuts the integrator down **/
	public void processStop()
	{
		// This order lets the owner wind down while the integrator is still running.
		m_Callbacks.onShutdown();
		m_integrator.shutdown();
	}

	class OpmnCallbackHandler implements PingCallback, StopCallback
	{
		public void onPing() throws OpmnIntegratorException
		{
			logger.log(Level.FINE, "onPing() is called");
		}

		public void onStop() throws OpmnIntegratorException
		{
			logger.log(Level.INFO, "onStop() is called");
			
			// Sends stop events down the same path as a direct processStop call, so the owner's
			// onShutdown runs in both cases.
			processStop();
		}
	}
}
