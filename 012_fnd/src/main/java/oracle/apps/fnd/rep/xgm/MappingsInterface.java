package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * Represents a <b>Mappings</b> XML data structure.
 */

public interface MappingsInterface {

    /**
     * Both implementations cast the objects passed to setSrcObject and setTargetObject to their
     * own object class and link back to this map. processLevelMappings needs a target object
     * whenever level mappings were added. setEnabled treats only "y", in any case, as true.
     */
    public static final String RCS_ID = "$Header: MappingsInterface.java 120.0 2005/05/07 08:54:56 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	/**
	 * Processes the character data within the <b>Mappings</b> tags.
	 * @param chars The character data.
	 */
	public void processString(String chars);
	
	/**
	 * Links the <b>LevelMapping</b> to the appropriate <b>ObjectLevel</b> or
	 * <b>ObjectAttribute</b>.
	 * <p>
	 * This method needs to be called once all of the XML has been processed.
	 */
	public void processLevelMappings();
	/**
	 * Returns whether this map is enabled.
	 * @return <b>true</b> if enabled, <b>false</b> otherwise.
	 */
	public boolean getEnabled();

	/**
	 * Sets whether this map is enabled.
	 * @param enable <b>"y"</b> or <B>"n"</b>
	 */
	public void setEnabled(String enable);
	
	/**
	 * Returns the source object of this mapping.
	 * @return The source object.
	 */
	public Ecx_Object_Interface getSrcObject(); 
		
	/**
	 * Sets the source object for this mapping.
	 * @param newValue The source object.
	 */
	public void setSrcObject(Ecx_Object_Interface newValue);
	
    /**
     * Returns the target object of this mapping.
     * @return The target object.
     */
    public Ecx_Object_Interface getTargetObject();

    /**
     * Sets the target object for this mapping.
     * @param targetObject The target object.
     */
    public void setTargetObject(Ecx_Object_Interface targetObject);

	/**
	 * Adds to the <b>LevelMappings</b> for this object.
	 * @param newValue The value to add.
	 */
	public void addLevelMapping(LevelMappingInterface newValue);	
	
}
