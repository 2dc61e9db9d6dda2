/*
 * Wraps servlet, filter or web application init parameters as an AbstractConfig. Each lookup
 * checks the component's own parameter first and falls back to the application-wide one, so a
 * servlet or filter value overrides an application value of the same name. The server description
 * comes from the ServletContext and is null without one.
 */
package com.garbeno.analytics.web.j2eeutils;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;

import javax.servlet.FilterConfig;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Makes an AbstractConfig of the init parameters in web.xml: those of the servlet or filter
 * first, then those of the web application.
 */
public class ServletConfigFactory
{
	private static class InitParamConfig implements AbstractConfig
	{
		private final ServletConfig m_servletConfig;
		private final FilterConfig m_filterConfig;
		private final ServletContext m_context;

		InitParamConfig(ServletConfig sc, FilterConfig fc, ServletContext ctx)
		{
			m_servletConfig = sc;
			m_filterConfig = fc;
			m_context = ctx;
		}

		public String getConfigParam(String strParam) throws AbstractConfigException
		{
			String strValue = null;
			// The factory methods set at most one of the servlet and filter configs, so the filter
			// is consulted only when there is no servlet config.
			if (m_servletConfig != null)
				strValue = m_servletConfig.getInitParameter(strParam);
			else if (m_filterConfig != null)
				strValue = m_filterConfig.getInitParameter(strParam);
			if (strValue == null && m_context != null)
				strValue = m_context.getInitParameter(strParam);
			return strValue;
		}

		public String getMyJavaServerInfo() throws AbstractConfigException
		{
			return m_context == null ? null : m_context.getServerInfo();
		}

		@Override
		public String toString()
		{
			return "web.xml init parameters";
		}
	}

	public static AbstractConfig createConfig(ServletConfig config)
	{
		return new InitParamConfig(config, null, config.getServletContext());
	}

	public static AbstractConfig createConfig(FilterConfig config)
	{
		return new InitParamConfig(null, config, config.getServletContext());
	}

	public static AbstractConfig createConfig(ServletContext context)
	{
		// With neither servlet nor filter config, lookups read only the application-wide
		// parameters.
		return new InitParamConfig(null, null, context);
	}
}
