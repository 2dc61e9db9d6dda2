/*
 * Holds one delivery server's name, type, default flag and connection properties, and exposes them
 * to a UIX table through selectValue. selectValue returns either a stored value or a URL built
 * from the context path, the URL-encoded name and the session token. Lists of these objects are
 * sorted with compareTo so that the default server comes first and the rest follow in locale
 * collation order of name. equals and hashCode look only at the name, so two entries with the same
 * name but different types count as equal.
 */
package oracle.xdo.servlet.ui.admin.delivery;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Properties;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.xdo.common.log.Logger;

class ServerData implements DataObject, Comparable<ServerData>
{
    private String     m_name;
    private String     m_type;
    private boolean    m_isDefault;
    private Properties m_serverProps;
    private String m_contextPath;
    private String     m_newServerName;
    private String     m_newType;
    private String     m_sessionToken;
    
    /**
     * Collator.getInstance() follows the JVM's default locale. Each instance holds its own
     * collator, and compareTo uses the collator of the receiver.
     */
    private Collator   m_collator = Collator.getInstance();
    
    public ServerData(String name, String type, boolean isDefault, Properties props, String contextPath,
                      String sessionToken)
    {
        m_name          = name;
        m_type          = type;
        m_isDefault     = isDefault;
        m_serverProps   = props;
        m_contextPath        = contextPath;
        m_sessionToken = sessionToken;
    }

    /**
     * Table columns ask for values by key; any key not matched below falls through to the final
     * return of null.
     */
    public Object selectValue(RenderingContext renderingContext, Object o)
    {
        if("name".equals(o))
        {
            return m_name;
        }
        else if("updateURL".equals(o))
        {
            String destination = null;
            try
            {
               /**
                * sftp servers are updated through the ftp page
                */

               String tempType = m_type;
               // m_type must not be null here, since equals is called on it. An "sftp" entry gets
               // an update link with type=ftp, so editing it opens the ftp form.
               if(m_type.equals("sftp"))
               {
                   tempType = "ftp";
               }

               // The name is URL-encoded as UTF-8 so that spaces or '&' in a name cannot split the
               // query, e.g. "My Server" becomes "My+Server"; the session token is appended as it
               // is.
               destination = m_contextPath +
                                  "/servlet/adm/delivery/updateserver?type=" + 
                                  tempType + 
                                  "&mode=UPDATE&name=" +
                                  URLEncoder.encode(m_name,"UTF-8") +
                                  "&_sTkn=" + m_sessionToken;
            }
            catch(UnsupportedEncodingException ue)
            {
                // Every JVM must support UTF-8, so this is not expected to run; if it did, the
                // method returns null.
                Logger.log(ue,Logger.EXCEPTION);
            }
            return destination;
        }
        else if("host".equals(o))
        {
            return m_serverProps.getProperty("host");
        }
        else if("port".equals(o))
        {
            return m_serverProps.getProperty("port");
        }
        else if("URI".equals(o))
        {
            // The "URI" key reads the lower-case "uri" property.
            return m_serverProps.getProperty("uri");
        }
        else if("defaultIcon".equals(o))
        {
            // Only the default server gets an image source; other rows get null.
            if(m_isDefault)
            {
                return m_contextPath + "/xdo/images/okind_status.gif";
            }
            return null;
        }
        else if("disableSelection".equals(o))
        {
            // Bound by the table's single-selection control, so the row that is already the
            // default cannot be picked again.
            if(m_isDefault)
            {
                return Boolean.TRUE;
            }
            else
            {
                return Boolean.FALSE;
            }
        }
        else if("deleteIcon".equals(o))
        {
            return m_contextPath + "/xdo/images/deleteicon_enabled.gif";
        }
        else if("deleteURL".equals(o))
        {
            String destination = null;
            try
            {
                // The link returns to the list servlet with deleteServer=Y, which asks for
                // confirmation rather than deleting right away.
                destination = m_contextPath + "/servlet/adm/delivery/serverhome?deleteServer=Y&type=" + 
                              m_type + "&name=" + URLEncoder.encode(m_name,"UTF-8") +
                              "&_sTkn=" + m_sessionToken;
            }
            catch(UnsupportedEncodingException ue)
            {
                Logger.log(ue,Logger.EXCEPTION);
            }
            return destination;
        }
        
        return null;
    }

    public void setSessionToken(String sessionToken)
    {
        m_sessionToken = sessionToken;
    }

    public void setName(String m_name)
    {
        this.m_name = m_name;
    }

    public String getName()
    {
        return m_name;
    }

    public void setType(String m_type)
    {
        this.m_type = m_type;
    }

    public String getType()
    {
        return m_type;
    }

    public void setIsDefault(boolean isDefault)
    {
        this.m_isDefault = isDefault;
    }

    public boolean isDefault()
    {
        return m_isDefault;
    }

    public void setServerProps(Properties m_serverProps)
    {
        this.m_serverProps = m_serverProps;
    }

    public Properties getServerProps()
    {
        return m_serverProps;
    }

    public void setNewServerName(String newServerName)
    {
        this.m_newServerName = newServerName;
    }

    public void setNewType(String newType)
    {
        this.m_newType = newType;
    }

    public String getNewServerName()
    {
        return m_newServerName;
    }

    public String getNewType()
    {
        return m_newType;
    }

    /**
     * Default entries sort before non-defaults; otherwise names are compared by collation key.
     * Example: non-defaults "alpha" and "Beta" order as alpha, Beta, whereas String.compareTo
     * would put "Beta" first because 'B' (66) is below 'a' (97).
     */
    public int compareTo(ServerData o)
    {
        if(!m_isDefault && o.m_isDefault)
        {
            return 1;
        }
        else if(m_isDefault && !o.m_isDefault)
        {
            return -1;
        }
        else
        {
            CollationKey key1 = m_collator.getCollationKey(m_name);
            CollationKey key2 = m_collator.getCollationKey(o.m_name);
            return key1.compareTo(key2);
        }
        
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof ServerData)
        {
            // Equality rests on name alone; type and default flag are ignored.
            return m_name.equals(((ServerData)o).getName());
        }
        
        return false;
    }

    @Override
    public int hashCode()
    {
        // Null-safe hash that matches equals by using only the name.
        return m_name == null ? 0 : m_name.hashCode();
    }
}
