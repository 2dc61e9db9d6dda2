package oracle.apps.fnd.search.meta.impl;

import java.util.ArrayList;

import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.meta.ActionableLinkDef;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Information required to build an actionable link: its type, name, URL, parameters
 * and the action to be performed. 
 */
public class ActionableLinkDefImpl implements ActionableLinkDef
{
    public static final String RCS_ID = "$Header: ActionableLinkDefImpl.java 120.3.12010000.3 2009/04/14 13:12:20 builder ship $";
    private String m_type;
    private String m_name;
    private String m_url;
    private ArrayList m_parameters = new ArrayList();
    private String m_action;
    
    /**
     * Returns the type of the link
     */
    public String getType()
    {
        // Unlike name, URL and action, the type is returned as stored, without trimCdata.
        return m_type;
    }
    
    /**
     * Sets the type of the link
     */
    public void setType(String type)
    {
        this.m_type = type;
    }
    
    /**
     * Returns the name of the link
     */
    public String getName()
    {
        // The raw value from setName is kept, and SearchUtil.trimCdata is applied on every read.
        return SearchUtil.trimCdata(m_name);
    }
    
    /**
     * Sets the name of the link
     */
    public void setName(String name)
    {
        this.m_name = name;
    }
    
    /**
     * Returns the URL associated with the link.
     */
    public String getURL()
    {
        return SearchUtil.trimCdata(m_url);
    }
    
    /**
     * Sets the URL associated with the link. 
     */
    public void setURL(String url)
    {
        this.m_url = url;
    }
    
    /**
     * Returns the parameters.
     */
    public Properties[] getParameters()
    {
        Properties[] parameters = new Properties[m_parameters.size()];
        // The array is sized to the list, so toArray fills it in place in insertion order. With no
        // parameters the result is a zero-length array, not null. Changing the array does not
        // change the link's list.
        parameters = (Properties[])m_parameters.toArray(parameters);
        return parameters;
    }
    
    /**
     * Adds a parameter to the link.
     */
    public void addParameter(Properties parameter)
    {
        // Duplicates and null are accepted.
        m_parameters.add(parameter);
    }
    
    /**
     * Deletes a parameter from the link.
     */
    public void deleteParameter(Properties parameter)
    {
        // Matches by equals and removes only the first match, so a parameter added twice needs two
        // deletes.
        m_parameters.remove(parameter);
    }
    
    /**
     * Returns the action for this link.
     */
    public String getAction()
    {
        return SearchUtil.trimCdata(m_action);
    }
    
    /**
     * Sets the action for this link. 
     */
    public void setAction(String action)
    {
        this.m_action = action;
    }
}
