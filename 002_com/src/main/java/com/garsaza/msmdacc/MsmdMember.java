/*
 * Represents one dimension or member of a cube as a schema column and loads its child members on
 * demand. The constructor stores the owning cube, the dimension's unique name, default hierarchy,
 * level count and dimension type. The first getChildren call asks the cube to fill a new
 * collection, using this member's extension for its qualified name and generation, and caches the
 * result. Later calls return the cached children.
 */
package com.garsaza.msmdacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Schemas;

//-------------------------------------------------------------
// class  : MsmdMember 
// purpose: define the dimension member (schema column) class
//          for Microsoft MDanalysis.
//-------------------------------------------------------------
 
public  class MsmdMember extends SchemaObjectColumn implements Msmdacc
{
    /**
     * Allowed values for m_dimensionType, returned by getDimensionType.
     */
    public final static int    UNKNOWN_DIMENSION = 0;
    public final static int    TIME_DIMENSION    = 1;
    public final static int    MEASURE_DIMENSION = 2;
    public final static int    OTHER_DIMENSION   = 3;

    private static final String classname    = MsmdMember.class.getName();
    /**
     * Becomes true after the first getChildren call, so the cube is queried only once per member.
     */
    private boolean             m_gotChildren = false;
    private MsmdSchemaObject    m_schemaObject;
    private int                 m_dimensionType = UNKNOWN_DIMENSION;
    int                         m_levelCount    = 0;
    String                      m_uniqueDimension = null;
    String                      m_defaultHierarchy = null;

    static final int  DEFAULT_MEMBER_MAX_SIZE = 2000;

    public MsmdMember(Schema pParent,
		     String pColumn,
		     int    pType,
		     int    pDBType,
		     String pDBTypeName,
		     int    iSize,
		     int    iPrecision,
		     int    iScale,
		     String pRemarks,
		     SchemaObjectColumns pMembers,
		     Object        pExt,
		     String        alias,
		     SchemaObject  object,
		     String        uniqueDimension,
		     String        defaultHierarchy,
		     int           dimensionType,
		     int           levelCount)
    {
      super(pParent, pColumn, pType, pDBType,
	    pDBTypeName,
	    iSize, iPrecision,
	    iScale,
	    pRemarks,
	    pMembers,
	    pExt,
	    alias);

      // The SchemaObject passed in must be an MsmdSchemaObject, otherwise this cast throws
      // ClassCastException.
      m_schemaObject     = (MsmdSchemaObject) object;
      m_uniqueDimension  = uniqueDimension;
      m_defaultHierarchy = defaultHierarchy;
      m_levelCount       = levelCount;
      m_dimensionType    = dimensionType;
    }

    public Schemas getChildren() throws DataAccessException
    {
      Schemas children = null;

      if ( m_gotChildren )
      {
	children = super.getChildren();
      }
      else
      {
	children = new SchemaObjectColumns();

	MDSchemaObjectColumnExt ext =
	  (MDSchemaObjectColumnExt) getExtension();
	// With no extension, generation -1 and an empty member name are passed to getMembers.
	int    generation = (ext == null? -1: ext.getGeneration());
	String member     = (ext == null? "": ext.getQualifiedName());
        
	// Passes this member as parent so the cube can attach the members it adds to children.
	m_schemaObject.getMembers(m_uniqueDimension,
                                  m_defaultHierarchy,
				  member,
				  generation,
				  m_levelCount,
				  this,
				  children);
      }

      // Stored in both branches, so the next call finds m_gotChildren true and reads back the same
      // collection from super.
      setChildren(children);
      m_gotChildren = true;

      return children;
    }

    public int getDimensionType()
    {
      return m_dimensionType;
    }
}
