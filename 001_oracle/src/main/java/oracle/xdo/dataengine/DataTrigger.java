/*
 * Abstract base for a named trigger fired before or after a report. It holds a fire type, an event
 * type, trigger code of any object type and an ordered list of bind attributes. Running the
 * trigger is left to subclasses through evaluate, which gets the connection and data context.
 */
package oracle.xdo.dataengine;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import oracle.xdo.XDOException;

public abstract class DataTrigger
{
    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/DataTrigger.java /main/11 2009/06/02 15:51:40 mjones Exp $";


    public static final int DATABASE_EVENT = 1;
    public static final int GROOVY_EVENT = 2;

    /**
     * Fire-type values for setType; they share numbers with the event types (AFTER_REPORT and
     * DATABASE_EVENT are both 1), so only the field holding the value tells them apart.
     */
    public static final int BEFORR_REPORT = 0;
    public static final int AFTER_REPORT = 1;

    private String m_triggerName;
    private int m_fireType;
    private List<BindAttribute> m_bindVariables;
    protected int m_eventType;
	  /**
	   * Kept as an Object and stored exactly as passed; each subclass's evaluate decides how to
	   * read it.
	   */
	  private Object m_triggerCode;

    protected DataTrigger(String name)
    {
      m_triggerName = name;
      m_bindVariables = new ArrayList<BindAttribute>();
    }

    public String  getName()
    {
      return m_triggerName;
    }

    public void setType(int type)
    {
       m_fireType = type;
    }

    public int getType()
    {
       return m_fireType;
    }

    public void setTriggerCode(Object statement)
    {
      m_triggerCode = statement;
    }

    public Object getTriggerCode()
    {
      return m_triggerCode;
    }

    /**
     * Appended in call order, with no check for duplicates.
     */
    public void addBindVariable(BindAttribute attribute)
    {
      m_bindVariables.add(attribute);
    }

    public List<BindAttribute> getBindVariableList()
    {
      return m_bindVariables;
    }
    public int getEventType()
    {
      return m_eventType;
    }
    
    public void setEventType(int eventType)
    {
      this.m_eventType = eventType;
    }
    /**
     * Package-private, so only classes in this package can call or implement it.
     */
    abstract boolean evaluate(Connection conn, DataContext context) throws XDOException;
}
