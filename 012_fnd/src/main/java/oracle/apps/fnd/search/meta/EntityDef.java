/*
 * Describes an entity that a business object reads from: its names, alias, code, description,
 * module, schema, type and location, its attributes as an EntityAttrDef array, a Properties set,
 * and a driving-table flag. EntityMetaData.makeEntity builds these, either from parameters or from
 * a name, and EntityRelDef joins two of them.
 */
package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.Properties;

public interface EntityDef
{
	 public static final String RCS_ID="$Header: EntityDef.java 120.2.12010000.3 2009/04/14 13:02:44 builder ship $";


    public String getEntityName();
    
    public void setEntityName(String entityName);
    
    public String getEntityAlias();

    public void setEntityAlias(String entityAlias);
 
	public String getEntityCode();

	public void setEntityCode(String entityCode);
	
	public String getEntityDesc();

	public void setEntityDesc(String entityDesc);


	public String getLocation();
	
	public void setLocation(String Location);
	
	public String getEntityModule();
	
	public void setEntityModule(String entitymodule);
	
	
	public String getEntitySchema();
	
	public void setEntitySchema(String entitySchema);
	

	public String getEntityType();
	
	public void setEntityType(String entityType);
	
	public EntityAttrDef[] getAttributes();
	
	/**
	 * The attribute array is replaced as a whole; the interface has no method to add or remove one
	 * attribute.
	 */
	public void setAttributes(EntityAttrDef[] attribute);

	public Properties getProperties();

	public void setProperties(Properties props);


	public boolean isDrivingTable();
	
	public void setDrivingTable(boolean drivingTable);
	
	

}
