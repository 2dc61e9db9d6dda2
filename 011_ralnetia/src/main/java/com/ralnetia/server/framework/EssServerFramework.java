package com.ralnetia.server.framework;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.dataquery.IEssMdDataSet;
import com.ralnetia.api.dataquery.IEssOpMdxQuery;
import com.ralnetia.api.datasource.IEssOlapApplication;
import com.ralnetia.api.datasource.IEssOlapServer;
import com.ralnetia.api.domain.IEssDomain;
import com.ralnetia.api.session.IRalnetia;
import com.ralnetia.api.session.RalnetiaProperties;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The server side of the multidimensional API: runs the method calls clients send through a
 * plug-in (such as the HTTP servlet) on sessions of the API. A call is an array whose first
 * entry is the method number and whose other entries are its arguments:
 *   SIGN_ON user, password                 the new session's id
 *   SIGN_OFF session                       TRUE
 *   GET_APPLICATIONS session, server       the application names
 *   GET_CUBES session, server, application the cube names
 *   MDX_QUERY session, server, application, cube, query
 *                                          the formatted cell values in cell order
 */
public class EssServerFramework
{
	public static final int SIGN_ON = 1;
	public static final int SIGN_OFF = 2;
	public static final int GET_APPLICATIONS = 3;
	public static final int GET_CUBES = 4;
	public static final int MDX_QUERY = 5;

	/** the deployment's context: its settings */
	public final EngineContext m_engCxt;

	private final IRalnetia.EEssOrbPluginType m_clientPlugin;
	private final IRalnetia.EEssOrbPluginType m_serverPlugin;
	private final Map m_sessions = new HashMap();

	public EssServerFramework(IRalnetia.EEssOrbPluginType clientPlugin, IRalnetia.EEssOrbPluginType serverPlugin)
	{
		m_clientPlugin = clientPlugin;
		m_serverPlugin = serverPlugin;
		m_engCxt = new EngineContext(RalnetiaProperties.getInstance());
	}

	/**
	 * Runs one call.
	 *
	 * @param method the method number, also p[0]
	 * @param p the call: the method number and the arguments
	 * @param internal true for a call from inside the server, which needs no session
	 * @param caller the caller, for a trace; may be null
	 * @param trace true to log the call
	 */
	public Serializable invokeMethod(int method, Serializable[] p, boolean internal, Object caller, boolean trace)
		throws EssException
	{
		if (trace)
			com.brinera.dsf.server.framework.DsfLoggingService.sm_logDebug("invoke method " + method + " for " + caller);
		switch (method)
		{
			case SIGN_ON:
			{
				IRalnetia session = IRalnetia.Home.create("11.1.2");
				IEssDomain domain = session.signOn(string(p, 1), string(p, 2), false, null, "Embedded");
				String id = HASSessionManager.getNewSessionId();
				synchronized (m_sessions)
				{
					m_sessions.put(id, new Object[] { session, domain });
				}
				return id;
			}
			case SIGN_OFF:
			{
				Object[] s;
				synchronized (m_sessions)
				{
					s = (Object[]) m_sessions.remove(string(p, 1));
				}
				if (s == null)
					throw new EssException("Unknown session " + string(p, 1));
				((IRalnetia) s[0]).signOff();
				return Boolean.TRUE;
			}
			case GET_APPLICATIONS:
			{
				IEssOlapServer server = server(p);
				IEssIterator apps = server.getApplications();
				String[] names = new String[apps.getCount()];
				for (int i = 0; i < names.length; i++)
					names[i] = ((IEssOlapApplication) apps.getAt(i)).getName();
				return names;
			}
			case GET_CUBES:
			{
				IEssIterator cubes = server(p).getApplication(string(p, 3)).getCubes();
				String[] names = new String[cubes.getCount()];
				for (int i = 0; i < names.length; i++)
					names[i] = ((com.ralnetia.api.datasource.IEssCube) cubes.getAt(i)).getName();
				return names;
			}
			case MDX_QUERY:
			{
				IEssCubeView view = domain(p).openCubeView("Mdx Query", string(p, 2), string(p, 3), string(p, 4));
				try
				{
					IEssOpMdxQuery op = view.createIEssOpMdxQuery();
					op.setQuery(false, string(p, 5), false, IEssOpMdxQuery.EEssMemberIdentifierType.NAME);
					view.performOperation(op);
					IEssMdDataSet data = view.getMdDataSet();
					String[] cells = new String[data.getCellCount()];
					for (int i = 0; i < cells.length; i++)
						cells[i] = data.getFormattedValue(i);
					return cells;
				}
				finally
				{
					view.close();
				}
			}
			default:
				throw new EssException("Unknown method " + method);
		}
	}

	private static String string(Serializable[] p, int index) throws EssException
	{
		if (p == null || index >= p.length || !(p[index] instanceof String))
			throw new EssException("Argument " + index + " of the call must be a string");
		return (String) p[index];
	}

	private IEssDomain domain(Serializable[] p) throws EssException
	{
		Object[] s;
		synchronized (m_sessions)
		{
			s = (Object[]) m_sessions.get(string(p, 1));
		}
		if (s == null)
			throw new EssException("Unknown session " + string(p, 1));
		return (IEssDomain) s[1];
	}

	private IEssOlapServer server(Serializable[] p) throws EssException
	{
		IEssOlapServer server = domain(p).getOlapServer(string(p, 2));
		if (!server.isConnected())
			server.connect();
		return server;
	}

	/**
	 * Signs off every open session.
	 */
	public void terminate()
	{
		synchronized (m_sessions)
		{
			for (java.util.Iterator it = m_sessions.values().iterator(); it.hasNext(); )
			{
				try
				{
					((IRalnetia) ((Object[]) it.next())[0]).signOff();
				}
				catch (EssException e)
				{
				}
			}
			m_sessions.clear();
		}
	}

	/**
	 * The context of the deployment.
	 */
	public static final class EngineContext
	{
		public final Config config;

		EngineContext(RalnetiaProperties properties)
		{
			config = new Config(properties);
		}
	}

	/**
	 * The deployment's settings.
	 */
	public static final class Config
	{
		/** whether the application server tracks a session for each client (system.allowAppserverScaling) */
		public final boolean m_system_allowAppserverScaling;

		Config(RalnetiaProperties properties)
		{
			m_system_allowAppserverScaling = properties.getBooleanProperty("system.allowAppserverScaling", false);
		}
	}
}
