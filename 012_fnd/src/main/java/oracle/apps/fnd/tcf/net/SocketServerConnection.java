/*
 * Talks to the TCF server over one socket using length-prefixed UTF-8 messages, and tracks the
 * link in mState: "D" down, "R" ready, and "W", during which disconnect does nothing. connect
 * opens the socket through connectSocket, exchanges version strings in sendHandshake and only then
 * sets "R"; any failure adds an error to the dispatcher's ErrorStack and closes the socket.
 * receive and receiveSynch send a request tagged "A:" or "S:" and then call readReply, which
 * serves server alerts through the dispatcher until a final reply arrives. Subclasses replace
 * connectSocket, sendHandshake, readReply, writeBigUTF and getAgent to change the transport.
 */
package oracle.apps.fnd.tcf.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 * A socket-based connector to the server side.
 */
public class SocketServerConnection implements ServerConnection
{
	public static final String RCS_ID = "$Header: SocketServerConnection.java 120.3 2005/10/18 12:27:29 jdoe ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

	/*===========================================================================
	  FIELDS
	  ===========================================================================*/
	protected ClientDispatcher mClientDisp = null;

	protected Socket mSocket = null;
	protected DataInputStream mIn = null;
	protected DataOutputStream mOut = null;
 	protected AppletLog mLog;
 	/**
 	 * Starts down; a successful handshake in connect sets it to "R".
 	 */
 	protected String mState = "D";
 	protected String m_agent;
	private static final boolean DEBUG = false;

	/*===========================================================================
	  ServerConnection METHODS
	  ===========================================================================*/

 	public String getState()
	{
 		return mState;
	}
 	
 	public boolean isConnected()
 	{
 		return (mState == "R" ? true : false);
 	}
 	
	public boolean connect(String pHost, String pPort, String pServiceName, ClientDispatcher pClientDisp)
	{
		// The dispatcher supplies the log used by later steps and the context whose ErrorStack
		// receives failures.
		mClientDisp = pClientDisp;
		mLog = mClientDisp.getAppletLog();
		mState = "D"; 
		
		// Computed before connecting so every error path can name the agent.
		m_agent = getAgent(pHost, pPort);
		
		try
		{
			boolean status = connectSocket(pHost,pPort);
			if (status)
			{
				String reply = sendHandshake();
				// A null reply means sendHandshake already reported the mismatch; it falls through
				// to the cleanup and returns false.
				if (reply != null)
				{
					mState = "R";
					return true;
				}
			}
		}
		catch (ConnectException ce)
		{
			// Failures while ServerControl is the caller are not logged, but the error message is
			// still added.
			if (!calledByServerControl(ce))
			{
				if (mLog.isEnabled(4)) 
				{
					mLog.write(this, "Unable to connect to server", 4);
					mLog.write(this, StackTrace.getStackTrace(ce), 4);
				}
			}
			ErrorStack es = getErrorStack();
			if (es != null)
			{
				es.addMessage("FND", "NO_TCF_SERVER");
				es.addToken("AGENT", m_agent);				
			}
		}
		catch (OutOfMemoryError oome)
		{
			// A peer that does not speak this protocol can send bytes that readBigUTF reads as a
			// huge length, so an OutOfMemoryError is also treated as a failed connection.
			if (!calledByServerControl(oome))
			{
				if (mLog.isEnabled(4)) 
				{
					mLog.write(this, "Unable to connect to server - most likely a protocol mismatch.", 4);
					mLog.write(this, StackTrace.getStackTrace(oome), 4);
				}
			}
			ErrorStack es = getErrorStack();
			if (es != null)
			{
				es.addMessage("FND", "NO_TCF_SERVER");
				es.addToken("AGENT", m_agent);				
			}
		}
		catch (Throwable t)
		{
			if (!calledByServerControl(t))
			{
				if (mLog.isEnabled(4)) 
				{
					mLog.write(this, "Unable to connect to server ", 4);
					mLog.write(this, StackTrace.getStackTrace(t), 4);
				}
			}
			ErrorStack es = getErrorStack();
			if (es != null)
			{
				es.addMessage("FND", "NO_TCF_SERVER");
				es.addToken("AGENT", m_agent);				
			}
		}
		// clean up.
		try
		{
			// Every path that did not return true closes the stream and socket, ignoring close
			// errors.
			if (mOut != null) mOut.close();
			if (mSocket != null) mSocket.close(); 
		}
		catch (Exception e){}
		
		return false;
	}
	
	protected boolean connectSocket(String pHost, String pPort)
	  	throws IOException
	{
		// Both streams are buffered, which is why writeBigUTF flushes after each message.
		mSocket = new Socket(pHost, Integer.parseInt(pPort));
		mIn = new DataInputStream(new BufferedInputStream(mSocket.getInputStream()));
		mOut = new DataOutputStream(new BufferedOutputStream(mSocket.getOutputStream()));
		return true;
	}
	
	protected String sendHandshake()
		throws IOException
	{
		writeBigUTF(mOut, "TCF/SPv1.1"); 
		String reply = readBigUTF(mIn);
		
		// Both 'v' and '.' split tokens: "TCF/SPv1.1" gives TCF/SP, 1 and 1, the only accepted
		// answer.
		StringTokenizer tokens = new StringTokenizer(reply, "v.");
		
		String server_title = "";
		String server_verMajor = "";
		String server_verMinor = "";
		
		if (tokens.hasMoreTokens()) server_title = tokens.nextToken();
		if (tokens.hasMoreTokens()) server_verMajor = tokens.nextToken();
		if (tokens.hasMoreTokens()) server_verMinor = tokens.nextToken();
		
		if (server_title.equals("TCF/SP") && server_verMajor.equals("1") && server_verMinor.equals("1"))
		{
			// server and client handshaking successfully
			return reply; 
		}
		
		String message;
		
		// A TCF/SP reply with another version, such as "TCF/SPv2.0", is incompatible; any other
		// title is an unsupported protocol.
		if (server_title.equals("TCF/SP"))
			message = "TCF_VERSION_INCOMPATIBLE";
		else
			message = "TCF_UNSUPPORTED_PROTOCOL";
		
		ErrorStack es = getErrorStack(); 
		if (es != null) es.addMessage("FND", message);
		
		return null; 
	}
			
	public void receive(String pAsynchIn, StringRef pAsynchOut)
	{
		if (mState.equals("R"))
		{
			try
			{
				// The whole tagged request is also passed to readReply as the text a subclass may
				// resend after reconnecting.
				String output = "A:" + pAsynchIn;
				writeBigUTF(mOut, output);
				pAsynchOut.mValue = readReply(output);
			}
			catch (IOException ioe)
			{
				if (mLog.isEnabled(4)) mLog.write(this, StackTrace.getStackTrace(ioe), 4);
				// Any IOException marks the link down and reports the lost connection; pAsynchOut
				// keeps its previous value.
				mState = "D";
				
				ErrorStack es = getErrorStack(); 
				if (es != null)
				{
					es.addMessage("FND", "TCF_CONNECTION_LOST");
					es.addToken("AGENT", m_agent);
				}
			}
		}
		else
		{
			// Outside the ready state the request is only logged and pAsynchOut is left untouched.
			if (mLog.isEnabled(4)) mLog.write(this, "SockerServerConnection.receive in " + mState + " state, not READY", 4);
		}
	}
	
	public void receiveSynch(String pSynchIn, StringRef pSynchOut)
	{
			// No state check is made here, so the write is tried even when the link is marked
			// down.
			try
			{
				writeBigUTF(mOut, "S:" + pSynchIn);
				pSynchOut.mValue = readReply("S:" + pSynchIn);
			}
			catch (IOException ioe)
			{
				if (mLog.isEnabled(4)) mLog.write(this, StackTrace.getStackTrace(ioe), 4);
				mState = "D";
	
				ErrorStack es = getErrorStack(); 
				if (es != null)
				{
					es.addMessage("FND", "TCF_CONNECTION_LOST");
					es.addToken("AGENT", m_agent);
				}
			}
	}
	
	protected String readReply(String resend)
		throws IOException
	{
		boolean alerts = false;
		String output = "";
		String outputBody = "";
		String opCode = "";
		StringRef reply = new StringRef();
	
		do
		{
			output=readBigUTF(mIn);
			// Replies are "code:body", so "R:ok" returns "ok"; an alert "A:msg" goes to the
			// dispatcher, its answer is sent back, and the loop reads again.
			int colonIndex = output.indexOf(":");
			opCode = output.substring(0, colonIndex);
			outputBody = output.substring(colonIndex + 1, output.length());
			if (opCode.equals("R"))
				alerts = false;
			else if (opCode.equals("E"))
			{
				// E yields null and X throws with the server's text; any other code leaves alerts
				// as it was.
				alerts = false;
				return null;
			}
			else if (opCode.equals("X"))
			{
				alerts = false;
				throw new IOException("Error on server - \"" + outputBody + "\"");
			}
			else if (opCode.equals("A"))
			{
				alerts = true;
				mClientDisp.alertClient(outputBody, reply);
				writeBigUTF(mOut, reply.mValue);
			}
		}
		while(alerts);
		return outputBody;
	}
	
	public void disconnect(ClientDispatcher pClientDisp)
	{
		// During W the connection stays open and is only logged; otherwise mOut and the socket are
		// closed with errors ignored.
		if (mState.equals("W"))
		{
			if (mLog.isEnabled(1)) mLog.write(this, "SockerServerConnection.disconnect during WAIT", 1);
		}
		else if (mSocket != null)
		{
			try
			{
				mState = "D";
				mOut.close();
				mSocket.close();
			}
			catch (Throwable t)
			{
			}
		}
	}

	/*===========================================================================
	  PROTECTED METHODS
	  ===========================================================================*/

	protected String readBigUTF(DataInputStream pIn)
		throws IOException
	{
		String retval = ""; 
		try
		{
			// Each message is a four-byte big-endian length followed by that many UTF-8 bytes;
			// readFully throws EOFException if the stream ends first.
			int allocateLen = pIn.readInt();
			byte[] recvBytes = new byte[allocateLen];
			pIn.readFully(recvBytes);
			retval = new String(recvBytes, "UTF8");
		}
		catch(UnsupportedEncodingException uee)
		{
			if (mLog.isEnabled(4)) mLog.write(this, "SocketServerConnection.writeBigUTF hit: "+uee, 4);
		}
		return retval; 
	}
	
	protected void writeBigUTF(DataOutputStream pOut, String pStr)
		throws IOException
	{
		try
		{
			byte[] sendBytes = pStr.getBytes("UTF8");
			// The length is that of the encoded bytes, not of the string, so "é" is sent with
			// length 2.
			mOut.writeInt(sendBytes.length);
			mOut.write(sendBytes);
			mOut.flush();
		}
		catch(UnsupportedEncodingException uee)
		{
			if (mLog.isEnabled(4)) mLog.write(this, "SocketServerConnection.writeBigUTF hit: "+uee, 4);
		}
		return; 
	}
	
	protected ErrorStack getErrorStack()
	{
		ErrorStack retval = null;
		// Null when no dispatcher or context is set, so callers check before adding messages.
		if (mClientDisp != null)
		{
			Context ctx = mClientDisp.getContext();
			if (ctx != null)
			{
				retval = ctx.getErrorStack();
			}
		}
		return retval; 
	}
	
	protected String getAgent(String pHost, String pPort)
	{
		// A port of "-1" leaves just the host; "app" and "9000" give "app:9000".
		if ("-1".equals(pPort))
		return pHost;
		else
			return pHost + ":" + pPort; 
	}
	
	/**
	 * If there is a connect error due to a control connection request,
	 * don't bother writing out any scary info to the log.
	 */
	protected boolean calledByServerControl(Throwable t)
	{
		// Only the last caller the enumeration yields is tested; with no callers the result is
		// false.
		Enumeration callers = StackTrace.getCallers();
		String method = "";
		while (callers.hasMoreElements())
		{
			method = (String) callers.nextElement();
		}
		return method.startsWith("oracle.apps.fnd.tcf.ServerControl");		
	}
	
}
