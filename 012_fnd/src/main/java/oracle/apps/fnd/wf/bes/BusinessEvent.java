package oracle.apps.fnd.wf.bes;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A business event: a name, a key and named properties. Raising it hands it to the listeners of
 * this process and, through the given connection, to the database (WF_EVENT.RAISE).
 */
public class BusinessEvent implements java.io.Serializable
{
  private String mName;
  private String mKey;
  private Hashtable mProperties = new Hashtable();
  private Vector mNames = new Vector();
  private Object mData;

  public BusinessEvent(String pName, String pKey)
  {
    mName = pName;
    mKey = pKey;
  }

  public String getName()
  {
    return mName;
  }

  public String getKey()
  {
    return mKey;
  }

  public Object getData()
  {
    return mData;
  }

  public void setData(Object pData)
  {
    mData = pData;
  }

  private void put(String pName, Object pValue)
  {
    if( !mProperties.containsKey(pName) )
    {
      mNames.addElement(pName);
    }
    if( pValue == null )
    {
      mProperties.remove(pName);
      mNames.removeElement(pName);
    }
    else
    {
      mProperties.put(pName, pValue);
    }
  }

  public void setStringProperty(String pName, String pValue)
  {
    put(pName, pValue);
  }

  public void setObjectProperty(String pName, Object pValue)
  {
    put(pName, pValue);
  }

  public String getStringProperty(String pName)
  {
    Object v = mProperties.get(pName);
    return v == null ? null : v.toString();
  }

  public Object getObjectProperty(String pName)
  {
    return mProperties.get(pName);
  }

  /**
   * The property as a number, or 0 when it is absent or not a number.
   */
  public int getIntProperty(String pName)
  {
    try
    {
      String v = getStringProperty(pName);
      return v == null ? 0 : Integer.parseInt(v.trim());
    }
    catch( NumberFormatException e )
    {
      return 0;
    }
  }

  public String[] getPropertyNames()
  {
    String[] names = new String[mNames.size()];
    mNames.copyInto(names);
    return names;
  }

  /**
   * Hands the event to this process's listeners and, when a connection is given, raises it in the
   * database with its properties.
   */
  public void raise(Connection pConn) throws BusinessEventException
  {
    BusinessEventSystem.getSubscriptionManager().dispatch(this);
    if( pConn == null )
    {
      return;
    }
    CallableStatement cs = null;
    try
    {
      cs = pConn.prepareCall("BEGIN WF_EVENT.RAISE(:1, :2); END;");
      cs.setString(1, mName);
      cs.setString(2, mKey);
      cs.execute();
    }
    catch( SQLException e )
    {
      throw new BusinessEventException("Cannot raise " + mName + " (" + mKey + ")", e);
    }
    finally
    {
      if( cs != null )
      {
        try { cs.close(); } catch( SQLException e ) { }
      }
    }
  }

  public String toString()
  {
    return mName + "[" + mKey + "]" + mProperties;
  }
}
