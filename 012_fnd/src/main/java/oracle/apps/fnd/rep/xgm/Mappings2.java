package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * Represents a <b>Mappings</b> XML data structure.
 */

public class Mappings2 extends StackElement implements MappingsInterface {

    /**
     * Same structure as Mappings, but built on Ecx_Object2, ObjectLevel2, ObjectAttribute2 and
     * LevelMapping2. Objects from the other family fail the casts below.
     */
    public static final String RCS_ID = "$Header: Mappings2.java 120.0 2005/05/07 08:54:52 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	String mapCode;
	String description;
	boolean enabled;
	Ecx_Object2 srcObject;
	Ecx_Object2 targetObject;
	Vector levelMappings;
	
	/**
	 * Default constructor.
	 */
	public Mappings2() {
		levelMappings = new Vector();
		mapCode = "";
		description = "";
		enabled = false;
		srcObject = null;
		targetObject = null;
	}
	
	/**
	 * Processes the character data within the <b>Mappings</b> tags.
	 * @param chars The character data.
	 */
	public void processString(String chars) {
		
		// Only the first text after a tag is used. lastElement is cleared even for unknown tags.
		if(!lastElement.equals("")) {
			if(lastElement.equals("MAP_CODE")) {
				mapCode = chars;
			}
			else if(lastElement.equals("DESCRIPTION")) {
				description = chars;
			}
			else if(lastElement.equals("ENABLED")) {
				setEnabled(chars);
			}	
			lastElement = "";
		}
	}
	
	/**
	 * Links the <b>LevelMapping</b> to the appropriate <b>ObjectLevel2</b> or
	 * <b>ObjectAttribute</b>.
	 * <p>
	 * This method needs to be called once all of the XML has been processed.
	 */
	public void processLevelMappings() {
		
		//build the attribute arrays for both source and target
		if(srcObject != null) {	
			// Both arrays are built before the loop below looks attributes up on the target
			// object.
			srcObject.createAttributeArray();
		}
		
		if(targetObject != null) {
			targetObject.createAttributeArray();
		}
		
		// targetObject is used here unchecked, so it must be set whenever level mappings exist.
		for(int i = 0; i < levelMappings.size(); i++) {
			LevelMapping2 mapping = (LevelMapping2)levelMappings.elementAt(i);
			ObjectLevel2 objLevel = (ObjectLevel2)targetObject.getObjectLevel(mapping.getTargetLevelId());
			if(objLevel != null) {
				objLevel.setMappedToObjectLevel(mapping.getSrcLevelId());
			}
			mapping.processAttributeMappings();
			
			int srcAttId = mapping.getSrcElementId();
			int dstAttId = mapping.getTargetElementId();
			
			// Each attribute keeps at most ten ids, and duplicates are kept.
			ObjectAttribute2 targetAttribute = (ObjectAttribute2)targetObject.getObjectAttribute(dstAttId);
			if(targetAttribute != null) {
				targetAttribute.addMappedToAttributeId(srcAttId);
				targetAttribute.setIsLevelMapped(true);
			}
			
			mapping.processTranStageData();
			
		}
	}
	
	/**
	 * Returns whether this map is enabled.
	 * @return <b>true</b> if enabled, <b>false</b> otherwise.
	 */
	public boolean getEnabled() {
		return enabled;
	}

	/**
	 * Sets whether this map is enabled.
	 * @param enable <b>"y"</b> or <B>"n"</b>
	 */
	public void setEnabled(String enable) {
		// Only "y", in any case, enables the map. Null throws NullPointerException.
		if(enable.toLowerCase().equals("y")) {
			enabled = true;
		}
		else {
			enabled = false;
		} 
	}
	
	/**
	 * Returns the source object of this mapping.
	 * @return The source object.
	 */
	public Ecx_Object_Interface getSrcObject() {
		return srcObject;
	}
	
	/**
	 * Sets the source object for this mapping.
	 * @param srcObject The source object.
	 */
	public void setSrcObject(Ecx_Object_Interface srcObject) {
		// The argument must be a non-null Ecx_Object2.
		this.srcObject = (Ecx_Object2)srcObject;
		this.srcObject.setMappings(this);
	}
	
	/**
	 * Returns the target object of this mapping.
	 * @return The target object.
	 */
	public Ecx_Object_Interface getTargetObject() {
		return targetObject;
	}
	
	/**
	 * Sets the target object for this mapping.
	 * @param targetObject The target object.
	 */
	public void setTargetObject(Ecx_Object_Interface targetObject) {
		this.targetObject = (Ecx_Object2)targetObject;
		this.targetObject.setMappings(this);
	}

	/**
	 * Adds to the <b>LevelMappings</b> for this object.
	 * @param levelMapping The value to add.
	 */
	public void addLevelMapping(LevelMappingInterface levelMapping) {
		levelMappings.addElement(levelMapping);
		levelMapping.setMappings(this);
	}
	
}
