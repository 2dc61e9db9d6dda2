/*
 * Represents a multidimensional cube and answers metadata questions about it by calling native
 * methods through the connection's native handle. getChildren loads dimensions the first time it
 * is called. The native side hands each dimension or member it finds to addObjectColumnCallback,
 * which wraps it as an MsmdMember and adds it to the list being filled. Level and generation
 * lookups cast the given column to MsmdMember and pass its dimension and hierarchy to the native
 * layer, along with the catalog and schema worked out in the constructor. The measure and time
 * dimension names are found by scanning the loaded children and are kept once found.
 */
package com.garsaza.msmdacc;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDSchemaObjectAdapter;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Schemas;

import java.util.Enumeration;

public class MsmdSchemaObject extends MDSchemaObjectAdapter  implements Msmdacc{
	
	private static final String classname = MsmdSchemaObject.class.getName();
	/**
	 * Fixed size given to every member column built in addObjectColumnCallback, along with the
	 * VARCHAR type.
	 */
	private static final int DEFAULT_MEMBER_MAX_SIZE = 2000;
	 private native String[] xGetAllLevelNames(int handle,
	         String catalogName,
	         String scheName,
	         String cubetName,
	         String uniqueDimension,
	         String defaultHierarchy,
	         int levelCount) throws DataAccessException ;
	
	 private native String xGetLevelName(int handle,
	         String catalogName,
	         String scheName,
	         String cubetName,
	         String uniqueDimension,
	         String defaultHierarchy,
	         int generationNumber) throws DataAccessException ;
	 
	 private native String xGetLevelUniqueName(int handle,
	         String catalogName,
	         String scheName,
	         String cubetName,
	         String uniqueDimension,
	         String defaultHierarchy,
	         int generationNumber) throws DataAccessException ;
	
	/**
	 * Synchronized, so two threads cannot run it on the same object at once. getChildren passes
	 * this object and a fresh list, then returns that same list, so results must be added to it.
	 */
	private synchronized native void xGetDimensions(int handle,
	        String catalogName,
	        String scheName,
	        String objName,
	        Schema thisSchemaObj,
	        Schemas schemas,
	        String datasource
	        ) throws DataAccessException ;
	
	private synchronized native void xGetMembers(int handle
	,String catalogName
	,String schemaName
	,String cubeName
	,String dimension
	,String hierarchy
	,String member
	,int generation
	,int levelCount
	,Schema parent
	,Schemas tables
	) throws DataAccessException ;

	
	private MsmdConnection m_connection;
	/**
	 * Set after the first getChildren call, so later calls reuse the stored list instead of
	 * querying the native layer again.
	 */
	private boolean m_gotChildren = false;
	/**
	 * Copied from the connection once, at construction, and passed to every native call. Because
	 * it is an int copy, a later change to the connection's handle is not seen here.
	 */
	private int m_nativeCnnHandle ;
	private String m_measureDimensionName = null;
	private String m_timeDimensionName = null;
	  String  m_catalogName = null;
	 String  m_schemaName = null;
	 
	 public MsmdSchemaObject(Schema parent, String name, String desc, String type,
             Connection c  )
             { 
		super(parent, name, desc, type, c); 
		m_connection = (MsmdConnection) c;
		m_nativeCnnHandle = m_connection.m_nativeHandle ;
		// A parent of type Catalog supplies the catalog name and leaves the schema null. Any other
		// parent is taken as the schema, and its own parent, if there is one, supplies the
		// catalog. With no parent, both names stay null.
		if (parent != null) {
			if (parent.equalsType("Catalog")) {
				m_catalogName = parent.getName();
			} else {
				m_schemaName = parent.getName();
				if (parent.getParent() != null) {
					m_catalogName = parent.getParent().getName();
				}
			}
		}
	}
  
	public MsmdSchemaObject(SchemaObject o, Connection c )
    {
		this(o.getParent(), o.getName(), o.getDesc(), o.getType(), c );
	}
  
	  
	public Schemas getChildren() throws DataAccessException {
		Schemas newOScList = null;
		 String datasource = m_connection.getDataSource() ;
		if (m_gotChildren) {
			newOScList = super.getChildren();
		} else {
			newOScList = new SchemaObjectColumns();
			xGetDimensions(m_nativeCnnHandle,m_catalogName, m_schemaName, getName(), this,
					newOScList,datasource);
		}
		setChildren(newOScList) ;
		m_gotChildren = true;
		return newOScList ;
	}
	
    public String[] getAllLevelNames(SchemaObjectColumn thisSOC) throws DataAccessException {
        String [] a =  (String[]) null ; 
        try {
        	// Any column that is not an MsmdMember fails this cast. The member's dimension,
        	// hierarchy and level count are what the native lookup receives.
        	MsmdMember m = (MsmdMember) thisSOC ;
            a = xGetAllLevelNames(m_nativeCnnHandle, m_catalogName, m_schemaName, getName() ,m.m_uniqueDimension,m.m_defaultHierarchy,m.m_levelCount);
        } catch (DataAccessException x) {
        	// Native failures are reported again as GetMetaDataFailed, naming this class and
        	// method.
        	DataAccessException.rethrow("GetMetaDataFailed", new Object[] { classname, "getAllLevelNames" }, x); 
        }
        return a;
    }

    public String getGenerationName(SchemaObjectColumn thisSOC, int generationNum) throws DataAccessException {
    	String lvlName = null;
        try {
        	MsmdMember m = (MsmdMember) thisSOC ;
          lvlName =  xGetLevelName(m_nativeCnnHandle, m_catalogName, m_schemaName, getName() ,m.m_uniqueDimension,m.m_defaultHierarchy,generationNum);
        } catch (DataAccessException x) {
        	DataAccessException.rethrow("GetMetaDataFailed", new Object[] { classname, "getGenerationName" }, x); 
        }
        return lvlName;
    }


    public String getGenerationUniqueName(SchemaObjectColumn thisSOC, int generationNum) throws DataAccessException {
    	String lvlName = null;
        try {
        	MsmdMember m = (MsmdMember) thisSOC ;
        	MsmdConnection.logstuff("\nin getGenerationUniqueName -member.m_uniqueDimension, member.m_defaultHierarchy"+m.m_uniqueDimension+", "+m.m_defaultHierarchy);
        	
        	MsmdConnection.logstuff("in getGenerationUniqueName with getName cube " + getName() + " memberName "+ m.getName()+ " dim " +m.m_uniqueDimension + " hier "+m.m_defaultHierarchy );
        	
          lvlName =  xGetLevelUniqueName(m_nativeCnnHandle, m_catalogName, m_schemaName, getName() ,m.m_uniqueDimension,m.m_defaultHierarchy,generationNum);
          MsmdConnection.logstuff("\nreturned from getGenerationUniqueName for member "+getName());
          MsmdConnection.logstuff(" with "+ lvlName+"\n");
        } catch (DataAccessException x) {
        	DataAccessException.rethrow("GetMetaDataFailed", new Object[] { classname, "getGenerationName" }, x); 
        }
        return lvlName;
    }
    public String getLevelName(SchemaObjectColumn thisSOC, int levelNum) throws DataAccessException {
    	MsmdMember m = (MsmdMember) thisSOC ;
    	// Levels count in the opposite direction from generations. With a level count of 4, level
    	// 1 becomes generation 3 and level 4 becomes generation 0.
    	int genNum = m.m_levelCount - levelNum;
    	return getGenerationName(thisSOC,genNum); 
    	
    }
    public String getLevelUniqueName(SchemaObjectColumn thisSOC, int levelNum) throws DataAccessException {
    	MsmdMember m = (MsmdMember) thisSOC ;
    	int genNum = m.m_levelCount - levelNum;
    	return getGenerationUniqueName(thisSOC,genNum); 
    	
    }
    
 

    public String[] getAllGenerationNames(SchemaObjectColumn thisSOC)throws DataAccessException {
    	// Returns the same array as getAllLevelNames, with no reordering between levels and
    	// generations.
    	return getAllLevelNames(thisSOC); 
    	
    }
    
    public String getMeasureDimensionName() throws DataAccessException {
    	// Scans only while nothing is cached. The loop does not stop at a match, so if several
    	// children are flagged as measure dimensions, the last one wins. Every child must be an
    	// MsmdMember or the cast fails.
    	if(m_measureDimensionName == null){
    		 Schemas newOScList = getChildren();
    		 for( Enumeration myenum =  newOScList.elements() ; myenum.hasMoreElements(); ) {
    			 MsmdMember member = (MsmdMember) myenum.nextElement();
    			 MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt) member.getExtension();
    			 if(ext != null && ext.isMeasureDimension()){ 
    				 m_measureDimensionName = member.getName();
    			 }
    		 }
    	}
    	 // An empty name counts as not found, and the error reports this cube's name.
    	 if(m_measureDimensionName == null || m_measureDimensionName.length() == 0){
    		 DataAccessException.rethrow("MeasureDimensionNotFound", new Object[] {
    				 classname, "getMeasureDimensionName", getName()
    }); 

    	 } 
    	 return m_measureDimensionName;
    }


    public String getTimeDimensionName() throws DataAccessException {
    	
    	// Unlike the measure lookup, a missing time dimension is not an error: null is returned.
    	// Since null is what triggers the scan, each later call scans the children again.
    	if(m_timeDimensionName == null){
    		 Schemas newOScList = getChildren();
    	 for( Enumeration myenum =  newOScList.elements() ; myenum.hasMoreElements(); ) {
    		 MsmdMember member = (MsmdMember) myenum.nextElement();
    		 MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt) member.getExtension();
    		 if(ext != null && ext.isTimeDimension()){ 
    			 m_timeDimensionName = member.getName();
    		 }
    	 }
    	 
    	}
    	 return m_timeDimensionName;
    }

	
	void getMembers(String dimension, String hierarchy, String member
			, int generation, int levelCount, Schema parent, Schemas tables) throws DataAccessException {
		// Nothing is fetched once generation reaches levelCount. If the parent's description
		// starts with Dimension, the first argument is sent as the dimension with a null
		// hierarchy. If it starts with Hierarchy, the same argument is sent as the hierarchy with
		// a null dimension. Any other description fetches nothing.
		if (generation < levelCount && parent.getDesc().startsWith("Dimension")){
			 xGetMembers(m_nativeCnnHandle,m_catalogName,  m_schemaName, getName(),dimension,null,member,generation,levelCount,parent,tables );
		}
		
		if (generation < levelCount && parent.getDesc().startsWith("Hierarchy")){
			xGetMembers(m_nativeCnnHandle,m_catalogName,  m_schemaName, getName(),null,dimension,member,generation,levelCount,parent,tables );
		}
		
	}

	// Called from native code for each dimension/member found
	private void addObjectColumnCallback(Schema parent,
			Schemas schemas, String name, String qualifiedName,
			String description, String alias , String uniqueDimension, String defaultHierarchy, String levelName,
			int levelNumber, int generationNumber, int dimensionType, int levelCount,boolean can_be_primary_key) {
		// Children of a member inherit its dimension and hierarchy, replacing whatever the native
		// side passed, so deeper lookups keep the same context.
		if(parent instanceof MsmdMember){
			uniqueDimension = ((MsmdMember) parent).m_uniqueDimension;
			defaultHierarchy = ((MsmdMember) parent).m_defaultHierarchy;
		}
		int dtype ;
		// Swaps codes 1 and 2 and maps every other code to 0 for the extension. The member itself
		// still receives the unmapped dimensionType.
		switch(dimensionType){
		case 2:
			dtype = 1;
		break;
		case 1:
			dtype = 2;
		break;
		default:
			dtype = 0;
		}
		
		// levelName fills both name slots of the extension.
		MDSchemaObjectColumnExt ext = 
			 new MDSchemaObjectColumnExt(levelNumber, generationNumber,  levelName, levelName, alias, qualifiedName, dtype);

		SchemaObjectColumn soc = new MsmdMember(parent, name, 1,
				0, "VARCHAR", DEFAULT_MEMBER_MAX_SIZE, 0, 0, description, null, ext
				, alias, this ,uniqueDimension, defaultHierarchy, dimensionType, levelCount);
		schemas.add(soc);
		
	}
}
