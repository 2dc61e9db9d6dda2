package oracle.xdo.essjdbcacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;

import java.util.Enumeration;

/**
 * Summary:
 *  This class provides access to Ralnetia JDBC members of a
 *  <dimension> collection item. Lazy load the collection items
 *  as they're needed.
 */
public class EssJdbcMembers extends SchemaObjectColumns
{
  static final String classname = EssJdbcMembers.class.getName();

  /**
   * Stays null until the first accessor runs; every override calls getData() before touching it.
   */
  private SchemaObjectColumns m_data;
  private EssJdbcConnection   m_connection;
  private SchemaObject        m_cube;
  private SchemaObjectColumn  m_member;

  /**
   * Summary:
   *  Constructor
   *
   * Arguments:
   *  connection - JDBC connection context
   *  cube       - Cube collection item the members belong to
   *  member     - Member collection item the members belong to
   */
  public EssJdbcMembers(EssJdbcConnection connection, SchemaObject cube,
                        SchemaObjectColumn member)
  {
    m_connection   = connection;
    m_cube         = cube;
    m_member       = member;
  }


  /**
   * Summary:
   *  This method returns number of collection items in the container.
   *
   * Returns:
   *  int - number of collection items in the collection
   */
  @Override
  public int size()
  {
    // A DataAccessException from loading is rethrown unchecked, so a failed load is not read
    // as an empty collection.
    int cnt = 0;
    try {
      getData();
      cnt = m_data.size();
    } catch (DataAccessException e) { throw new IllegalStateException(e); }
    return cnt;
  }

  /**
   * Summary:
   *  This method returns specified collection item in the container.
   *
   * Arguments:
   *  iIdx   - 0-based index of the collection item in the container
   *
   * Returns:
   *  Schema - schema item at the specified index position
   */
  @Override
  public Schema elementAt(int iIdx)
  {
    // A DataAccessException from loading is rethrown unchecked, so callers get an exception
    // instead of null.
    Schema schema = null;
    try {
      getData();
      schema = m_data.elementAt(iIdx);
    } catch (DataAccessException e) { throw new IllegalStateException(e); }
    return schema;
  }

  /**
   * Summary:
   *  This method returns an enumeration object for the collection.
   *
   * Returns:
   *  Enumeration - enumeration object to iterate through the collection
   */
  @Override
  public Enumeration elements()
  {
    // A DataAccessException from loading is rethrown unchecked rather than returning null.
    Enumeration myenum = null;
    try {
      getData();
      myenum = m_data.elements();
    } catch (DataAccessException e) { throw new IllegalStateException(e); }
    return myenum;
  }

  /**
   * Summary:
   *  This method adds a column to this collection.
   *
   * Arguments:
   *  pColumn - column to add to this collection
   */
  @Override
  public void add(SchemaObjectColumn pColumn)
  {
    // Loads first so the column joins the fetched members; if loading throws, the column is not
    // added and the error is rethrown unchecked.
    try {
      getData();
      m_data.add(pColumn);
    } catch (DataAccessException e) { throw new IllegalStateException(e); }
  }

  /**
   * Summary:
   *  This method removes a column from this collection.
   *
   * Arguments:
   *  pColumn - column to remove from this collection
   */
  @Override
  public void remove(SchemaObjectColumn pColumn)
  {
    try {
      getData();
      m_data.remove(pColumn);
    } catch (DataAccessException e) {}
  }

  /**
   * Summary:
   *  This method removes all columns in this collection.
   */
  @Override
  public void removeAll()
  {
    try {
      getData();
      m_data.removeAll();
    } catch (DataAccessException e) { throw new IllegalStateException(e); }
  }


  /**
   * Summary:
   *  Loads the member metadata from the connection on first use.
   */
  private void getData() throws DataAccessException
  {
    // Loads only while m_data is still null, so the connection is queried once per instance. If
    // the call throws, m_data stays null and the next access tries again.
    if (m_data == null)
      m_data = m_connection.getMembersMetaData(m_cube, m_member);

    return;
  }
}
