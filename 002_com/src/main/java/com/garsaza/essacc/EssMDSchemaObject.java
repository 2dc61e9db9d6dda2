/*
 * Represents one database cube under an application and answers level, generation, measure
 * dimension and time dimension questions about its members. Level and generation names are fetched
 * per dimension through EssConnection and kept in two tables keyed by dimension name. The measure
 * and time dimension names are found by scanning the cube's children for a column extension that
 * marks them, and they are remembered once found.
 */
package com.garsaza.essacc;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDSchemaObjectAdapter;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.Schemas;

import java.util.Enumeration;
import java.util.Hashtable;

public class EssMDSchemaObject    extends   MDSchemaObjectAdapter
{

private static final String classname = EssMDSchemaObject.class.getName();
private EssConnection m_connection;
/**
 * Both caches are keyed by dimension name and hold the String arrays returned by EssConnection.
 */
private Hashtable m_levelNamesCache = new Hashtable();
private Hashtable m_generationNamesCache = new Hashtable();
private String m_timeDimensionName = null ;
private String m_measureDimensionName = null;


public EssMDSchemaObject( Schema parent,
                          String name,
                          String descr,
                          String type,
                          Connection connection )
{
 super( parent,name,descr,type,connection);
 m_connection = (EssConnection)connection;
}

public  String[] getAllLevelNames(SchemaObjectColumn column)
throws DataAccessException
{
  // Columns whose DB type is not 0 return null for both name lists.
  if(column.getDBType() != 0) {   // ignore non dimension columns at any level
    return null;
  }
  else {
    // Climbs parents until it reaches generation 1, the dimension itself. A member at generation 3
    // goes up two parents, so every member of one dimension shares one cache entry.
    while(getGeneration(column) > 1) {
      column = (SchemaObjectColumn)column.getParent();
    }
    String dimension = column.getName();
    String[] ret = (String[])m_levelNamesCache.get(dimension);
    if(ret == null) {
       // The cube's parent name is the application and the cube's own name is the database.
       ret =  m_connection.getLevelNames(getParent().getName(),getName(),dimension);
       m_levelNamesCache.put(dimension,ret);
    }
   return ret;
  }
}

public  String[] getAllGenerationNames(SchemaObjectColumn column)
throws DataAccessException
{
  if(column.getDBType() != 0) {   // ignore non dimension columns at any level
    return null;
  }
  else {
    while(getGeneration(column) > 1) {
      column = (SchemaObjectColumn)column.getParent();
    }
    String dimension = column.getName();
    String[] ret = (String[])m_generationNamesCache.get(dimension);
    if(ret == null) {
       ret =  m_connection.getGenerationNames(getParent().getName(),getName(),dimension);
       m_generationNamesCache.put(dimension,ret);
    }
   return ret;
  }
}

public String getLevelName(SchemaObjectColumn member)
   throws DataAccessException
{
int level = getLevel(member);
String[] levels = getAllLevelNames(member);
// Levels index the array directly from 0; a missing list or a level past its end gives an empty
// string.
if (levels == null || level >= levels.length) { return ""; }
return levels[level];
}

public String getGenerationName(SchemaObjectColumn member)
throws DataAccessException
{
int generation = getGeneration(member);
String[] generations = getAllGenerationNames(member);
// Generations start at 1, so generation 2 reads index 1; a generation beyond the list gives an
// empty string.
if (generations == null || generation > generations.length) { return ""; }
return generations[generation-1];
}

public String getMeasureDimensionName()
throws DataAccessException
{
  // Each child is checked, and the last one marked as the measure dimension wins, because the loop
  // does not stop at a match.
  if ( m_measureDimensionName == null ) {
        Schemas children = getChildren();
        Enumeration myenum = children.elements();
        while ( myenum.hasMoreElements() ) {
              SchemaObjectColumn member = (SchemaObjectColumn)myenum.nextElement();
              MDSchemaObjectColumnExt ext =
                 (MDSchemaObjectColumnExt)member.getExtension();
              if ( ext != null )
                if ( ext.isMeasureDimension() ) {
                  m_measureDimensionName = member.getName();
                }
        }
     }

  // Unlike the time dimension, a cube without a measure dimension raises an error instead of
  // returning null.
  if (   m_measureDimensionName == null ||
         m_measureDimensionName.length() == 0 ) {
        DataAccessException.rethrow( "MeasureDimensionNotFound",
                                     new Object[] { classname,
                                     "getMeasureDimensionName",
                                     getName() } );
  }
  return m_measureDimensionName;

}

public String getTimeDimensionName()
throws DataAccessException
{
// When no child is marked as the time dimension, the field stays null and the children are
// searched again on every call.
if ( m_timeDimensionName == null ) {
  Schemas children = getChildren();
  Enumeration myenum = children.elements();
  while ( myenum.hasMoreElements() ) {
    SchemaObjectColumn member = (SchemaObjectColumn)myenum.nextElement();
    MDSchemaObjectColumnExt ext =
     (MDSchemaObjectColumnExt)member.getExtension();
    if ( ext != null )
      if ( ext.isTimeDimension() ) {
        m_timeDimensionName = member.getName();
      }
    }
 }

return m_timeDimensionName;

}

}
