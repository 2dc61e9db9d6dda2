/*
 * Wraps a servlet configuration so init parameters can be overridden: getInitParameter checks the
 * local Properties first and falls back to the wrapped config, while every other call is passed
 * through unchanged.
 */
package oracle.xdo.servlet.scheduler.quartz;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class QuartzServletConfig implements ServletConfig {
    private ServletConfig mConfig;
    /**
     * Starts empty and is filled only through getAdditionalProperties.
     */
    private Properties mProp;
    public QuartzServletConfig(ServletConfig config) {
        mConfig = config;
        mProp = new Properties();
    }
    public String getServletName() {
        return mConfig.getServletName();
    }
    public ServletContext getServletContext() {
        return mConfig.getServletContext();
    }
    public String getInitParameter(String name) {
        if (mProp.getProperty(name) != null) {
            return mProp.getProperty(name);
        } else {
            return mConfig.getInitParameter(name);
        }
    }
    public Enumeration getInitParameterNames() {
        return mConfig.getInitParameterNames();
    }
    /**
     * Returns the live Properties, so entries that package code puts here shadow init parameters
     * of the same name.
     */
    Properties getAdditionalProperties() {
        return mProp;
    }
}
