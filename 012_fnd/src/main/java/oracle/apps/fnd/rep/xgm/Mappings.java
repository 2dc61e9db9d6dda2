package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * Represents a <b>Mappings</b> XML data structure.
 */

public class Mappings extends StackElement implements MappingsInterface {

    public static final String RCS_ID = "$Header: Mappings.java 120.0 2005/05/07 08:54:49 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	String mapCode;
	String description;
	boolean enabled;
	Ecx_Object srcObject;
	Ecx_Object targetObject;
	Vector levelMappings;
	
	/**
	 * Default constructor.
	 */
	public Mappings() {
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
		
		// Only the first text after a tag is used. lastElement is cleared below even for unknown
		// tags, so later text before the next tag is dropped.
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
	 * Links the <b>LevelMapping</b> to the appropriate <b>ObjectLevel</b> or
	 * <b>ObjectAttribute</b>.
	 * <p>
	 * This method needs to be called once all of the XML has been processed.
	 */
	public void processLevelMappings() {
		
		//stick in the root elements for both source and target
		if(srcObject != null) {
			
			// This root attribute has id 0 and type 1. Its string flags parse as follows:
			// hasAttributes "0" gives false, isRequired "Y" gives true, isMapped "false" gives
			// false.
			ObjectAttribute srcRoot = new ObjectAttribute();
			srcRoot.setAttributeName(srcObject.getRootElement());
			srcRoot.setAttributeType("1");
			srcRoot.setAttributeId("0");
			srcRoot.setHasAttributes("0");
			srcRoot.setIsRequired("Y");
			srcRoot.setIsMapped("false");
			srcRoot.setSpaceString("");
			
			srcObject.addRootElement(srcRoot);
		}
		if(targetObject != null) {
			ObjectAttribute dstRoot = new ObjectAttribute();
			dstRoot.setAttributeName(targetObject.getRootElement());
			dstRoot.setAttributeType("1");
			dstRoot.setAttributeId("0");
			dstRoot.setHasAttributes("0");
			dstRoot.setIsRequired("Y");
			dstRoot.setIsMapped("false");
			dstRoot.setSpaceString("");
			targetObject.addRootElement(dstRoot);
		}
		
		// For each mapping: link the target level to the source level, process its attribute
		// mappings, record the source element id on the target attribute, then process its stage
		// data. targetObject is used here unchecked, so it must be set whenever level mappings
		// exist.
		for(int i = 0; i < levelMappings.size(); i++) {
			// Every element must be a LevelMapping, or this cast throws ClassCastException.
			LevelMapping mapping = (LevelMapping)levelMappings.elementAt(i);
			ObjectLevelInterface objLevel = targetObject.getObjectLevel(mapping.getTargetLevelId());
			if(objLevel != null) {
				objLevel.setMappedToObjectLevel(mapping.getSrcLevelId());
			}
			mapping.processAttributeMappings();

			int srcAttId = mapping.getSrcElementId();
			int dstAttId = mapping.getTargetElementId();
			
			ObjectAttribute targetAttribute = (ObjectAttribute)targetObject.getObjectAttribute(dstAttId);
			if(targetAttribute != null) {
				// Each attribute keeps at most ten ids, and repeated mappings add repeated ids.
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
		// "Y" or "y" enables the map. "n", empty text and anything else disable it. Null throws
		// NullPointerException.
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
		// The argument must be a non-null Ecx_Object. Other types fail the cast, and null fails
		// the back-link call.
		this.srcObject = (Ecx_Object)srcObject;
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
		this.targetObject = (Ecx_Object)targetObject;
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
