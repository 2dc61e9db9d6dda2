/*
 * Represents a cube schema object whose children are its dimensions. Level and generation name
 * arrays are fetched from the connection once per dimension and cached, and the per-member name
 * getters index into those arrays. The measure and time dimension names are found by scanning the
 * children's extensions and are kept once found.
 */
package oracle.xdo.essjdbcacc;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDSchemaObjectAdapter;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Schemas;
import com.ralnetia.api.base.EssException;

import java.util.Enumeration;
import java.util.Hashtable;

public class EssJdbcMDSchemaObject extends MDSchemaObjectAdapter {
	private static final long serialVersionUID = 1L;
	private static final String classname = EssJdbcMDSchemaObject.class.getName();	
    private EssJdbcConnection         m_connection;
    /**
     * Both caches are keyed by dimension name and are filled lazily by getAllLevelNames and
     * getAllGenerationNames.
     */
    private Hashtable        m_levelNamesCache = new Hashtable();
    private Hashtable        m_generationNamesCache = new Hashtable();
    private String           m_timeDimensionName = null;
    private String           m_measureDimensionName = null;
    /**
     * Cube handle given at construction and only handed back by getEssCube.
     */
    private Object           m_olapCube = null;

    public EssJdbcMDSchemaObject(Schema parent, String name, String desc, String type, Connection connection, Object olapcube) {
      super(parent, name, desc, type, connection);
      m_connection = (EssJdbcConnection)connection;
      m_olapCube = olapcube;
    }
    
    public String[] getAllLevelNames(SchemaObjectColumn column)
      throws DataAccessException {
      // Columns with a nonzero DB type get null, so getLevelName and getGenerationName return ""
      // for them.
      if (column.getDBType() != 0) { // taged as member
        return null; // member not a dimension
      }
      // Climbs to the generation-1 ancestor, so every member of a dimension shares one cache
      // entry.
      while (getGeneration(column) > 1) {
        column = (SchemaObjectColumn)column.getParent();
      }
      String dimension = column.getName();
      // The names are read from the cube's outline once and then kept per dimension.
      String[] ret = (String[])m_levelNamesCache.get(dimension);
      if (ret == null) {
        try {
          ret = m_connection.addLevels(this, new SchemaObjectColumns(), column);
        } catch (EssException e) {
          DataAccessException.rethrow("EssJdbcError", new Object[] {classname, "getAllLevelNames", e.getMessage()}, e);
        }
        m_levelNamesCache.put(dimension, ret);
      }
      return ret;
    }
    
    public String[] getAllGenerationNames(SchemaObjectColumn column)
    throws DataAccessException {
      if (column.getDBType() != 0) {
        return null; // member not a dimension
      }
      while (getGeneration(column) > 1) {
        column = (SchemaObjectColumn)column.getParent();
      }

      String dimension = column.getName();
      String[] ret = (String[])m_generationNamesCache.get(dimension);
      if (ret == null) {
        try {
          ret = m_connection.addGenerations(this, new SchemaObjectColumns(), column);
        } catch (EssException e) {
          DataAccessException.rethrow("EssJdbcError", new Object[] {classname, "getAllGenerationNames", e.getMessage()}, e);
        }
        m_generationNamesCache.put(dimension, ret);
      }
      return ret;
    }
    
    /**
		* Gets the name of this MDColumn's level.
		* @param   member	The cube dimension member to get the level of.
		* @return	The name of the level.
		*/
     public String getLevelName(SchemaObjectColumn member) throws DataAccessException
     {
    	 // Levels index the array from 0, so level 0 reads levels[0]; a level past the end gives
    	 // "".
    	 int level = getLevel(member);
         String[] levels = getAllLevelNames(member);
         if(levels != null && level < levels.length) {
             return levels[level];
    	 }
         return "";
     }    
     
     /**
		* Gets the name of this MDColumn's generation.
		* @param   member	The cube dimension member to get the generation of.
		* @return	 The name of the generation.
		*/
    public String getGenerationName(SchemaObjectColumn member) throws DataAccessException
     {
    	 // Generations count from 1, so generation 2 reads generations[1].
    	 int generation = getGeneration(member);
    	 String[] generations = getAllGenerationNames(member);    	 
    	 if (generations != null && generation <= generations.length) {
    		 return generations[generation-1];
    	 }
    	 return "";
     }

     public String	getMeasureDimensionName() throws DataAccessException
     {
    	 // Scans every child without stopping, so when several are marked as measures the last one
    	 // wins. The name is cached only once found; otherwise each call rescans and reports
    	 // MeasureDimensionNotFound through rethrow.
    	 if (m_measureDimensionName == null)
    	 {
         	Schemas children = getChildren(); // column members are the children elements of the cube
        	Enumeration myenum = children.elements();
        	 
        	while(myenum.hasMoreElements())
        	{
           	    SchemaObjectColumn member = (SchemaObjectColumn)myenum.nextElement();    	            	
            	MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)member.getExtension();
            	if( ext != null && ext.isMeasureDimension() )
            		m_measureDimensionName = member.getName();
        	}
    	 }
    	 if(m_measureDimensionName == null || m_measureDimensionName.length() == 0 ) {
    		 DataAccessException.rethrow("MeasureDimensionNotFound", new Object[] {classname,"getMeasureDimensionName",getName()} );
    	 }

    	 return m_measureDimensionName;
     }
     
     public String	getTimeDimensionName() throws DataAccessException
     {
    	 // Same scan for the time dimension, but it returns null when none is marked, and the next
    	 // call scans again.
    	 if (m_timeDimensionName == null)
    	 {
         	Schemas children = getChildren(); // column members are the children elements of the cube
        	Enumeration myenum = children.elements();
        	 
        	while(myenum.hasMoreElements())
        	{
           	    SchemaObjectColumn member = (SchemaObjectColumn)myenum.nextElement();    	            	
            	MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)member.getExtension();
            	if( ext != null && ext.isTimeDimension() )
            		m_timeDimensionName = member.getName();
        	}
    	 }
    	return m_timeDimensionName;
    }
     
     public Object getEssCube() {
       return m_olapCube;  
     }

}
