/*
 * Represents one cube in the schema tree, keeping the connection cast to HFMConnection and an
 * opaque cube object that getCube hands back. Level and generation name lookups first climb from
 * any member to its generation-1 ancestor. They then read a per-dimension name array from a cache
 * keyed by that dimension's name. The measure and time dimension names are found by scanning the
 * cube's child columns for extensions that flag them. The found name is kept in a field so later
 * calls skip the scan.
 */
package oracle.xdo.hfmacc;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDSchemaObjectAdapter;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.Schemas;

import java.util.Enumeration;
import java.util.Hashtable;

public class HFMMDSchemaObject extends MDSchemaObjectAdapter
{  
  private static final long serialVersionUID = 1L;
  private static final String classname = HFMMDSchemaObject.class.getName();
  private HFMConnection m_connection;
  /**
   * Both caches map a dimension name to its String[] of level or generation names.
   */
  private Hashtable m_levelNamesCache = new Hashtable();
  private Hashtable m_generationNamesCache = new Hashtable();
  private String m_timeDimensionName = null;
  private String m_measureDimensionName = null;
  private Object m_olapCube = null;
  
  public HFMMDSchemaObject(Schema parent, String name, String desc, String type, Connection connection,
  Object olapcube)
  {
    super(parent, name, desc, type, connection);
    this.m_connection = (HFMConnection)connection;
    m_olapCube = olapcube;
  }   
  
  public String[] getAllLevelNames(SchemaObjectColumn column) throws DataAccessException
  {
    // Only columns whose DB type is 0 get names; any other type yields null.
    if(column.getDBType() != 0)
    {
      return null;
    }     
    // walk up to the dimension (generation 1) member
    while(getGeneration(column) > 1)
    {
      column = (SchemaObjectColumn)column.getParent();
    }
    String dimension = column.getName();
    
    // Cache result
    String[] ret = (String[])m_levelNamesCache.get(dimension);
    // Returns whatever array is stored under the dimension name, or null when none is stored for
    // it.
    if (ret != null)
    {
      m_levelNamesCache.put(dimension, ret);
    }     
    return ret;         
  }
  
  public String[] getAllGenerationNames(SchemaObjectColumn column) throws DataAccessException
  {
    if(column.getDBType() != 0)
    {
      return null;
    }
     
    // walk up to the dimension (generation 1) member
    while(getGeneration(column) > 1)
    {
      column = (SchemaObjectColumn)column.getParent();
    }
    String dimension = column.getName();
    
    // Cache result
    String[] ret = (String[])m_generationNamesCache.get(dimension);
    if (ret != null)
    {
      m_generationNamesCache.put(dimension, ret);
    }     
    return ret;     
  }
  
  public String getLevelName(SchemaObjectColumn member) throws DataAccessException
  {
    int level = getLevel(member);
    String[] levels = getAllLevelNames(member);
    // The level is used directly as an index, so level 0 maps to the first name; a null array or a
    // level past the end gives an empty string.
    if(levels != null && level < levels.length)
    {
      return levels[level];
    }
    else
    {
      return "";
    }
  }
  
  public String getGenerationName(SchemaObjectColumn member) throws DataAccessException
  {
    int generation = getGeneration(member);
    String[] generations = getAllGenerationNames(member);
    // Generations count from 1, so generation 1 reads element 0 of the array.
    if(generations != null && generation <= generations.length)
    {
      return generations[generation-1];
    }
    else
    {
      return "";
    }
  }
  
  public String getMeasureDimensionName() throws DataAccessException
  {
    if(null == m_measureDimensionName)
    {
      Schemas children = getChildren();
      Enumeration myenum = children.elements();
      // The scan does not stop at the first match, so if several children are flagged the last one
      // wins.
      while(myenum.hasMoreElements())
      {
        SchemaObjectColumn member = (SchemaObjectColumn)myenum.nextElement();
        MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)member.getExtension();
        if(null != ext && ext.isMeasureDimension())
        {
          m_measureDimensionName = member.getName();
        }
      }
    }
    // An absent or empty name is reported by rethrowing a MeasureDimensionNotFound
    // DataAccessException carrying this cube's name; the field stays null, so the next call scans
    // again.
    if(null == m_measureDimensionName || 0 == m_measureDimensionName.length())
    {
      DataAccessException.rethrow("MeasureDimensionNotFound", new Object[] {classname,
      "getMeasureDimensionName", getName()});
    }
    return m_measureDimensionName;
  }
  
  public String getTimeDimensionName() throws DataAccessException
  {
    if(m_timeDimensionName == null)
    {
      Schemas children = getChildren();
      Enumeration myenum = children.elements();
      while(myenum.hasMoreElements())
      {
        SchemaObjectColumn member = (SchemaObjectColumn)myenum.nextElement();
        MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)member.getExtension();
        if(ext!=null && ext.isTimeDimension())
        {
          m_timeDimensionName = member.getName();
        }
      }
    }
    // Unlike the measure lookup, this returns null when no child is flagged as a time dimension,
    // and the scan repeats on every such call.
    return m_timeDimensionName;
  }
  
  public Object getCube()
  {
    return m_olapCube;
  }  
}
