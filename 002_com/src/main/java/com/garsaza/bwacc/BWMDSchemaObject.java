/*
 * Represents a cube in the schema tree. It finds the measure dimension and the time dimension by
 * scanning its child columns for an extension flag, and keeps each name it finds in a field. Level
 * and generation names are looked up by position in arrays from getAllLevelNames and
 * getAllGenerationNames. Custom commands are parsed by a new BWParser built from the given
 * property sheet.
 */
package com.garsaza.bwacc;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDSchemaObjectAdapter;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.Schemas;
import com.garsaza.comutil.PropertySheet;

import java.util.Enumeration;
import java.util.Hashtable;

public class BWMDSchemaObject extends MDSchemaObjectAdapter {

    private static final String classname =
	BWMDSchemaObject.class.getName();

    private BWConnection m_connection;
    private Hashtable m_levelNamesCache;
    private Hashtable m_generationNamesCache;
    private String m_timeDimensionName = null;
    private String m_measureDimensionName = null;
    private String m_priorlevelName = null;
  
    /**
     * Creates a cube schema object.
     */
    public BWMDSchemaObject( Schema parent, String name, String desc,
                             String type, String priorlevel, Connection connection ) {

	super( parent, name, desc, type, connection );

	m_levelNamesCache = new Hashtable();

	m_generationNamesCache = new Hashtable();

	// The connection must be a BWConnection; any other type makes this cast throw
	// ClassCastException.
	m_connection = (BWConnection) connection;

	// Stored only so that getMemDimName can return it.
	m_priorlevelName =  priorlevel; /* for getting the dimension name of the IObject */

    }


    public String[] getAllLevelNames(SchemaObjectColumn column)
	throws DataAccessException {

	String[] ret = ( String[] ) null;

	// A column with a nonzero DB type gets null; for type 0 the ret value set above is returned.
	if ( column.getDBType() != 0 )
	{
	    return null;
	}

	return ret;

    }


    public String[] getAllGenerationNames( SchemaObjectColumn column )
	throws DataAccessException {

	String[] ret = ( String[] ) null;

	if ( column.getDBType() != 0 )
	{
	    return null;
	}

	return ret;

    }


    public String getLevelName( SchemaObjectColumn member )
	throws DataAccessException {

	int level = getLevel( member );

	String[] levels = getAllLevelNames( member );

	// The level is used directly as a zero-based array index; when there is no array, or the level
	// is past its end, the result is "".
	if ( levels != null && level < levels.length) {

	    return levels[ level ];

	}
	else {

	    return "";

	}

    }


    public String getGenerationName( SchemaObjectColumn member )
	throws DataAccessException {

	int generation = getGeneration( member );

	String[] generations = getAllGenerationNames( member );

	// Generations count from 1, so generation 2 with names {"Year","Quarter"} returns "Quarter".
	if ( generations != null && generation <= generations.length) {

	    return generations[ generation - 1 ];

	}
	else {

	    return "";

	}

    }

    
    /**
     * The first call scans the children and keeps the first measure dimension found; later calls
     * reuse that name. A null result triggers a new scan on the next call.
     */
    public String getMeasureDimensionName ( ) throws DataAccessException {

	if ( m_measureDimensionName == null ) {

	    Schemas children = getChildren();
	    Enumeration myenum = children.elements();

	    while ( myenum.hasMoreElements() ) {

		SchemaObjectColumn member =
		    (SchemaObjectColumn) myenum.nextElement();

		MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)member.getExtension();

		if ( ext != null && ext.isMeasureDimension() ) {

		    m_measureDimensionName = member.getName();
		    break;

		}

	    }

	}

	// An empty name, whether it was found or came from setMeasureDimensionName(""), also leads to
	// MeasureDimensionNotFound.
	if ( m_measureDimensionName == null 
			|| m_measureDimensionName.length() == 0 ) {

	    // no "Measure" Dimension

	    DataAccessException.rethrow
		( "MeasureDimensionNotFound",
		  new Object[]{ "com.garsaza.bwacc.BWacc",
				"getMeasureDimensionName",
				getName() } );

	}

	return m_measureDimensionName;

    }


    /**
     * No break here, so when several children are flagged as time dimensions the last one wins. If
     * none is found the method returns null, and the next call scans again.
     */
    public String getTimeDimensionName ( ) throws DataAccessException {

	if ( m_timeDimensionName == null ) {

	    Schemas children = getChildren();
	    Enumeration myenum = children.elements();

	    while ( myenum.hasMoreElements() ) {

		SchemaObjectColumn member = (SchemaObjectColumn) myenum.nextElement();

		MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)member.getExtension();

		if ( ext != null && ext.isTimeDimension() ) {

		    m_timeDimensionName = member.getName();

		}

	    }

	}

	return m_timeDimensionName;

    }


    /**
     * Returns the priorlevel value given to the constructor.
     */
    public String getMemDimName ( ) throws DataAccessException {
	return m_priorlevelName;
    }


    public void setMeasureDimensionName ( String measureName )
	throws DataAccessException {

	// Replaces the stored name. Null makes the next get scan again, and "" makes it raise
	// MeasureDimensionNotFound without scanning.
	m_measureDimensionName = measureName;

    }


    /**
     * This implements parsing of custom commands.
     */

    public void parseMDSQLCommand(PropertySheet propertySheet) throws Exception {
		// A new parser is built for each call.
		BWParser myParser = new BWParser(propertySheet);
		myParser.parse();
    }

      

}
