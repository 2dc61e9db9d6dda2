package com.brinera.ap.adm;

import com.brinera.ap.IAPConnectionURL;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Type, driver, server and application are kept in fields; every other setting, including user and
 * password, is a key in m_parameters. Every stored name and value is kept URL-encoded in UTF-8 and
 * decoded on read, so toString can join them with ':', '?', '=' and ';' without a value breaking
 * the layout.
 */
public class HssConnectionURL implements IAPConnectionURL
{
        /**
         * Package-private: instances are created only from within com.brinera.ap.adm.
         */
        HssConnectionURL() { }

        /**
         *  Sets the application attribute.
         *  @param application the application name
        */
        public void setApplication(String application)
        {
                // The argument must be non-null, because URLEncoder.encode throws
                // NullPointerException on null. The same holds for the other setters and for both
                // arguments of addParameter.
                m_application = m_encoder.encode(application);
        }

        /**
         *  Get the application attribute.
         *  @return the application name
        */
        public String getApplication()
        {
                // The field starts null and decoding null throws NullPointerException, so
                // setApplication must come first. The same holds for getDriver, getServer and
                // getType.
                return m_decoder.decode(m_application);
        }

        /**
         *  Sets the CSS configuration file URL parameter.
         *  @param CSSConfigFileURL the CSS configuration file URL.
        */
        public void setCSSConfigFileURL(String CSSConfigFileURL)
        {
                addParameter("cssConfigFile", CSSConfigFileURL);
        }

        /**
         *  Gets the CSS configuration file URL parameter.
         *  @return the CSS configuration file URL.
        */
        public String getCSSConfigFileURL()
        {
                return getParameter("cssConfigFile");
        }
        /**
         *  Sets the CSS token parameter.
         *  @param CSSToken the CSS token.
        */
        public void setCSSToken(String CSSToken)
        {
                addParameter("cssToken", CSSToken);
        }

        /**
         *  Gets the CSS token parameter.
         *  @return the CSS token.
        */
        public String getCSSToken()
        {
                return getParameter("cssToken");
        }

        /**
        * Sets the driver name that will be used to connect.
        * @param driver the name of the driver
        */
        public void setDriver(String driver)
        {
                m_driver = m_encoder.encode(driver);
        }

        /**
         * Returns the driver that will be used to connect.
         * @return the name of the driver
        */
        public String getDriver()
        {
                return m_decoder.decode(m_driver);
        }

        /**
        * Sets the locale parameter.
        * @param locale the locale.
        */
        public void setLocale(String locale)
        {
                addParameter("locale", locale);
        }

        /**
         * Returns the locale parameter.
         * @return the locale parameter.
        */
        public String getLocale()
        {
                return getParameter("locale");
        }

        /** Returns the value of the named parameter.
         * @param name the name of the parameter.
         * @return the value of the named parameter.
        */
        public String getParameter(String name)
        {
                // Keys are stored encoded, so the name is encoded before lookup. An absent name
                // returns null rather than reaching the decoder.
                name = m_encoder.encode(name);
                String val = (String)m_parameters.get(name);
                return val == null ? null : m_decoder.decode(val);
        }

        /**
        * Sets the password attribute.
        * @param password the password attribute of the URL
        */
        public void setPassword(String password)
    	{
                addParameter("password", password);
        }

        /**
         * Returns the password attribute of the URL.
         * @return the password attribute of the URL
        */
        public String getPassword()
        {
                return getParameter("password");
        }

        /**
         * Sets the remote driver parameter.
         * @param remoteDriver the remote driver
        */
        public void setRemoteDriver(String remoteDriver)
    	{
                addParameter("remoteDriver", remoteDriver);
        }

        /**
         * Gets the remote driver parameter.
         * @return the remote driver or null.
        */
        public String getRemoteDriver()
        {
                return getParameter("remoteDriver");
        }

        /**
         * Sets the remote server parameter.
         * @param remoteServer the remote server name
        */
        public void setRemoteServer(String remoteServer)
    	{
                addParameter("remoteServer", remoteServer);
        }

        /**
         * Gets the remote server parameter.
         * @return the remote server name or null.
        */
        public String getRemoteServer()
        {
                return getParameter("remoteServer");
        }

        /**
         * Sets the name of the server for the connection.
         * @param server the name of the server for the connection
        */
        public void setServer(String server)
        {
                m_server = m_encoder.encode(server);
        }

        /**
         *  Gets the name of the server for the connection.
         */
        public String getServer()
        {
                return m_decoder.decode(m_server);
        }

        /**
         * Sets the named type for the connection.
         * @param type the named type for the connection.
        */
        public void setType(String type)
        {
                m_type = m_encoder.encode(type);
        }

        /**
        * Returns the named type for the connection.
        * @return the named type for the connection.
        */
        public String getType()
        {
            return m_decoder.decode(m_type);
        }

         /**
        * Sets the user name value for this connection.
        * @param userName the name of the user for this connection.
        */
        public void setUser(String userName)
        {
                addParameter("user", userName);
        }

        /**
         * Returns the user name for this connection.
         * @return the user name for this connection.
        */
        public String getUser()
        {
                return getParameter("user");
        }

        /**
        * Adds the named key/value parameter.
        * @param name the named key/value parameter.
        * @param value the value of the parameter.
        */
        public void addParameter(String name, String value)
        {
                name = m_encoder.encode(name);
                value = m_encoder.encode(value);
                // Properties.put replaces any earlier value stored under the same encoded name.
                m_parameters.put(name, value);
        }

        /**
        * Removes the parameter with the specified name.
        * @param name the parameter to be removed
        */
        public void removeParameter(String name)
        {
                // Removing a name that was never added does nothing.
                m_parameters.remove(m_encoder.encode(name));
        }

        /** See IAPConnectionURL.toString().
        * @return the connection URL string in this format: prefix:type:driver:server:application?key=value;...
        */
        public String toString()
        {
                // For example, type "t", driver "d", server "my host", application "app" and
                // parameter user = "a b" give adm:t:d:my+host:app?user=a+b; as the result.
                StringBuffer strBufURL = new StringBuffer();
                strBufURL.append(m_prefix);
                strBufURL.append(":");
                strBufURL.append(m_type);
                strBufURL.append(":");
                strBufURL.append(m_driver);
                strBufURL.append(":");
                strBufURL.append(m_server);
                strBufURL.append(":");
                strBufURL.append(m_application);
                strBufURL.append("?");

                // Parameters come out in Hashtable order, not insertion order. Every pair ends
                // with ';', the last one included, and with no parameters the string ends at '?'.
                Enumeration e = m_parameters.keys();
                while (e.hasMoreElements())
                {
                        String key = (String) e.nextElement();
                        String val =  (String)m_parameters.get(key);
                        strBufURL.append(key);
                        strBufURL.append("=");
                        strBufURL.append(val);
        		strBufURL.append(";");
                }
                return strBufURL.toString();
        }

        private class HssEncoder
        {
                HssEncoder() { }
                public String encode(String str)
                {
                        try
                        {
                                // Spaces become '+', and every character other than letters,
                                // digits and . - * _ becomes %XX of its UTF-8 bytes.
                                return URLEncoder.encode(str, UTF8);
                        }
                        catch(UnsupportedEncodingException uee)
                        {
                                return URLEncoder.encode(str);
                        }
                }
        }

        private class HssDecoder
        {
                HssDecoder() { }
                public String decode(String str)
                {
                        try
                        {
                                return URLDecoder.decode(str, UTF8);
                        }
                        catch(UnsupportedEncodingException uee)
                        {
                                return URLDecoder.decode(str);
                        }
                }
        }

        private Properties      m_parameters         = new Properties();
        private String          m_application        = null;
        private String          m_driver             = null;
        /**
         * No setter exists, so every URL from this class starts with adm.
         */
        private String          m_prefix             = "adm";
        private String          m_server             = null;
        private String          m_type               = null;
    private HssEncoder      m_encoder    = new HssEncoder();
    private HssDecoder      m_decoder    = new HssDecoder();
        private static String   UTF8                 = "UTF-8";
};
