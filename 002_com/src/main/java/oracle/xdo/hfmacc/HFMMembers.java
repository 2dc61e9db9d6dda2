/*
 * Defers fetching a member's metadata until the collection is first used. Every accessor calls
 * getData, which asks the connection once for the members metadata of the stored cube and member
 * and keeps the result. Each accessor swallows DataAccessException. A failed load therefore shows
 * up as a size of 0, a null element or enumeration, or an add or remove that is silently skipped.
 */
package oracle.xdo.hfmacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;

import java.util.Enumeration;

/**
   Deferred loading class for member level metadata 
 */
public class HFMMembers extends SchemaObjectColumns
{
  // abbreviation for Name of this class
  static final String classname = HFMMembers.class.getName();
  private SchemaObjectColumns m_data;
  private HFMConnection m_connection;
  private SchemaObject m_cube;
  private SchemaObjectColumn m_member;

  public HFMMembers(HFMConnection connection, SchemaObject cube, SchemaObjectColumn member)
  {
    this.m_connection = connection;
    this.m_cube = cube;
    this.m_member = member;
  }

  public int size()
  {
    int cnt=0;
    try
    {
      getData();
      cnt = m_data.size();
    }
    catch(DataAccessException e)
    {
    }
    return cnt;
  }

  public Schema elementAt(int iIdx) 
  {
    Schema schema = null;
    try
    {
      getData();
      schema = m_data.elementAt(iIdx);
    }
    catch(DataAccessException e)
    {
    }
    return schema;
  }

  public Enumeration elements()
  {
    Enumeration myenum = null;
    try
    {
      getData();
      myenum = m_data.elements();
    }
    catch(DataAccessException e)
    {
    }
    return myenum;
  }
  
  public void add(SchemaObjectColumn pColumn)
  {
    try
    {
      getData();
      m_data.add(pColumn);
    }
    catch(DataAccessException e)
    {
    }
  }
  
  public void remove(SchemaObjectColumn pColumn)
  {
    try
    {
      getData();
      m_data.remove(pColumn);
    }
    catch(DataAccessException e)
    {
    }
  }
  
  public void removeAll()
  {
    try
    {
      getData();
      m_data.removeAll();
    }
    catch(DataAccessException e)
    {
    }
  }
  
  private void getData() throws DataAccessException
  {
    if(m_data == null)
    {  
      // Assigned only on success, so after a failed fetch m_data stays null and the next accessor
      // call retries the load.
      m_data = m_connection.getMembersMetaData(m_cube, m_member);
    }    
  }
}
