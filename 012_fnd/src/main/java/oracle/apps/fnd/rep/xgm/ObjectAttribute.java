package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * Represents an <b>ObjectAttribute</b> XML data structure.
 */
public class ObjectAttribute extends StackElement implements ObjectAttributeInterface{

    /**
     * Fields are filled from tag text by processString. The flag setters use differing
     * conventions: "true", "y", or "0" for false.
     */
    public static final String RCS_ID = "$Header: ObjectAttribute.java 120.0 2005/05/07 08:54:57 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	int objectLevelId;
	int attributeId;
	String attributeName;
	boolean objectColumn;
	int parentAttributeId;
	int attributeType;
	String dataType;
	int width;
	boolean hasAttributes;
	boolean hasNestedElements;
	boolean isRequired;
	boolean isMapped;
	boolean isLevelMapped;
	String spaceString;
	

	String nbspString;
	
	/**
	 * Stays -1 until setMappedToAttributeId is called. It is kept apart from the ten-slot list
	 * below.
	 */
	int mappedToAttributeId;
	
	ObjectLevel objectLevel;
	String defaultValue;
	Vector preActions;
	Vector inActions;
	Vector postActions;
	
	/**
	 * There are ten fixed slots. numMappedToAttributeIds counts the used ones and runs from 0 to
	 * 10.
	 */
	int[] mappedToAttributeIds;
	int  numMappedToAttributeIds;
	
	/**
	 * Default constructor.
	 */
	public ObjectAttribute() { 
		objectLevelId = 0;
		attributeId = 0;
		attributeName = "";
		objectColumn = false;
		parentAttributeId = 0;
		attributeType = 0;
		dataType = "";
		width = 0;
		hasAttributes = false;
		hasNestedElements = false;
		isRequired = false;
		isMapped = false;
		isLevelMapped = false;
		mappedToAttributeId = -1;
		objectLevel = null;
		preActions = null;
		inActions = null;
		postActions = null;
		defaultValue = "";
		
		spaceString = "";
		nbspString = "";
		
		mappedToAttributeIds = new int[10];
		numMappedToAttributeIds = 0;
	}
	
	/**
	 * Records a mapped-to attribute id; at most 10 are kept, further ones are ignored.
	 */
	public void addMappedToAttributeId(int id) {
		// Duplicates are not filtered, so an id added twice uses two slots.
		if (numMappedToAttributeIds < 10) {
			mappedToAttributeIds[numMappedToAttributeIds++] = id;
		}
	}
	/**
	 * Returns null, not an empty array, when nothing was added. Otherwise it returns a new array
	 * of just the used slots: after adding 4 then 7 it gives {4, 7}. Changing that array leaves
	 * this attribute unchanged.
	 */
	public int[] getMappedToAttributeIds() {
		if (numMappedToAttributeIds == 0)
			return null;
			
		int[] attIds = new int[numMappedToAttributeIds];
		for (int i=0; i<numMappedToAttributeIds; i++) {
			attIds[i] = mappedToAttributeIds[i];
		}
		return attIds;
	}
	
	public void setObjectLevel(ObjectLevelInterface level) {
		// Only an ObjectLevel is accepted, and any other implementation throws ClassCastException.
		// Null is stored as is.
		objectLevel = (ObjectLevel)level;
	}
	
	public ObjectLevelInterface getObjectLevel() {
		return objectLevel;
	}
	
	public void setMappedToAttributeId(int id) {
		mappedToAttributeId = id;
	}
	
	public int getMappedToAttributeId() {
		return mappedToAttributeId;
	}
	
	public void setHasNestedElements(boolean status) {
		hasNestedElements = status;
	}
	
	public boolean getHasNestedElements() {
		return hasNestedElements;
	}
	
	public String getSpaceString() {
		return spaceString;
	}
	
	public void setSpaceString(String str) {
		spaceString = str;
	}
	
	public String getNBSPString() {
		return nbspString;
	}
	
	public void setNBSPString(String nbsp) {
		nbspString = nbsp;
	}
	
	/**
	 * Processes the character data within the <b>ObjectAttribute</b> tags.
	 * @param chars The character data.
	 */
	public void processString(String chars) {
		
		// Only the first text after a tag is used. lastElement is cleared even for unknown tags,
		// whose text is dropped.
		if(!lastElement.equals("")) {
			if(lastElement.equals("OBJECTLEVEL_ID")) {
				setObjectLevelId(chars);
			}
			else if(lastElement.equals("ATTRIBUTE_ID")) {
				setAttributeId(chars);
			}
			else if(lastElement.equals("ATTRIBUTE_NAME")) {
				setAttributeName(chars);
			}
			else if(lastElement.equals("OBJECT_COLUMN_FLAG")) {
				setObjectColumn(chars);
			}
			else if(lastElement.equals("PARENT_ATTRIBUTE_ID")) {
				setParentAttributeId(chars);
			}
			else if(lastElement.equals("ATTRIBUTE_TYPE")) {
				setAttributeType(chars);
			}
			else if(lastElement.equals("DATA_TYPE")) {
				setDataType(chars);
			}
			else if(lastElement.equals("WIDTH")) {
				setWidth(chars);
			}
			else if(lastElement.equals("HAS_ATTRIBUTES")) {
				setHasAttributes(chars);
			}
			else if(lastElement.equals("REQUIRED_FLAG")) {
				setIsRequired(chars);
			}
			else if(lastElement.equals("IS_MAPPED")) {
				setIsMapped(chars);
			}
			else if(lastElement.equals("DEFAULT_VALUE")) {
				setDefaultValue(chars);
			}

			lastElement = "";
		}
	}
	
	/**
	 * Returns the object level id for this attribute.
	 * @return The id.
	 */
	public int getObjectLevelId() {
		return objectLevelId;
	
	}

	/**
	 * Sets the object level id for this attribute.
	 * @param objLevelId The id.
	 */
	public void setObjectLevelId(String objLevelId) {
		// The numeric setters use Integer.parseInt. Empty or non-numeric text throws
		// NumberFormatException and leaves the old value.
		this.objectLevelId = Integer.parseInt(objLevelId);		
	}
	
	/**
	 * Returns the id of this attribute.
	 * @return The id.
	 */
	public int getAttributeId() {
		return attributeId;
	}
	
	/**
	 * Sets the id of this attribute.
	 * @param attId The id.
	 */
	public void setAttributeId(String attId) {
		this.attributeId = Integer.parseInt(attId);
	
	}

	/**
	 * Returns the name of this attribute.
	 * @return The name.
	 */
	public String getAttributeName() {
		return attributeName;
	}

	/**
	 * Sets the name of this attribute.
	 * @param attName The name.
	 */
	public void setAttributeName(String attName) {
		this.attributeName = attName;	
	}
	
	/**
	 * Returns whether or not this attribute is an object column.
	 * @return <b>true</b> if this attribute is an object column, <b>false</b> otherwise.
	 */
	public boolean getObjectColumn() {
		return objectColumn;	
	}

	/**
	 * Sets whether or not this attribute is an object column.
	 * @param objColumn  <b>"true"</b> if object column, anything else otherwise.
	 */
	public void setObjectColumn(String objColumn) {
		// Only "true", in any case, sets the flag. "1", "y" and empty text give false, and null
		// throws NullPointerException.
		if(objColumn.toLowerCase().equals("true")) {
			objectColumn = true;
		}
		else {
			objectColumn = false;
		}
	}
	
	/**
	 * Returns the parent attribute id of this attribute.
	 * @return The parent id.
	 */
	public int getParentAttributeId() {
		return parentAttributeId;	
	}

	/**
	 * Sets the parent attribute id for this attribute.
	 * @param parAttributeId The parent id.
	 */
	public void setParentAttributeId(String parAttributeId) {
		this.parentAttributeId = Integer.parseInt(parAttributeId);
	}
	
	public String getDefaultValue() {
		return defaultValue;
	}
	
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Returns the type of this attribute.
	 * @return The type.
	 */
	public int getAttributeType() {
		return attributeType;	
	}

	/**
	 * Sets the type of this attribute.
	 * @param attType The type.
	 */
	public void setAttributeType(String attType) {
		this.attributeType = Integer.parseInt(attType);
	}

	/**
	 * Returns the data type of this attribute.
	 * @return The data type.
	 */
	public String getDataType() {
		return dataType;	
	}

	/**
	 * Sets the data type for this attribute.
	 * @param dataType The data type.
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	
	/**
	 * Returns the width of this attribute.
	 * @return The width.
	 */
	public int getWidth() {
		return width;	
	}

	/**
	 * Sets the width of this attribute.
	 * @param wid The width.
	 */
	public void setWidth(String wid) {
		this.width = Integer.parseInt(wid);
	}
	
	/**
	 * Returns whether this attribute has attributes of its own.
	 * @return <b>true</b> if it has attributes, <b>false</b> otherwise.
	 */
	public boolean getHasAttributes() {
		return hasAttributes;	
	}

	/**
	 * Sets whether this attribute has attributes of its own.
	 * @param hasAtt <b>"0"</b> if it has none, anything else otherwise.
	 */
	public void setHasAttributes(String hasAtt) {
		// This is the opposite convention to the other flags: only "0" gives false, so empty text,
		// "n" or "false" all give true.
		if(hasAtt.toLowerCase().equals("0")) {
			hasAttributes = false;
		}
		else {
			hasAttributes = true;
		}
	
	}
	
	/**
	 * Returns whether this attribute is required.
	 * @return <b>true</b> if required, <b>false</b> otherwise.
	 */
	public boolean getIsRequired() {
		return isRequired;	
	}

	/**
	 * Sets whether this attribute is required.
	 * @param isReq <b>"y"</b> if required, anything else otherwise.
	 */
	public void setIsRequired(String isReq) {
		// "Y" or "y" gives true. "true" gives false here.
		if(isReq.toLowerCase().equals("y")) {
			isRequired = true;
		}
		else {
			isRequired = false;
		}
	
	}
	
	/**
	 * Returns whether this attribute is mapped.
	 * @return <b>true</b> if mapped, <b>false</b> otherwise.
	 */
	public boolean getIsMapped() {
		return isMapped;	
	}

	/**
	 * Sets whether this attribute is mapped.
	 * @param isMap <b>"true"</b> if mapped, anything else otherwise.
	 */
	public void setIsMapped(String isMap) {
		// "true", in any case, gives true. "y" gives false here.
		if(isMap.toLowerCase().equals("true")) {
			isMapped = true;
		}
		else {
			isMapped = false;
		}
	}
	
	/**
	 * Returns whether this attribute is level mapped.
	 * @return <b>true</b> if mapped, <b>false</b> otherwise.
	 */
	public boolean getIsLevelMapped() {
		return isLevelMapped;	
	}

	/**
	 * Sets whether this attribute is level mapped.
	 * @param levelMapped <b>true</b> if mapped, <b>false</b> otherwise.
	 */
	public void setIsLevelMapped(boolean levelMapped) {
		isLevelMapped = levelMapped;
	}

	/**
	 * Returns the live list, or null if no pre action was ever added.
	 */
	public Vector getPreActions() {
		return preActions;
	}
	
	public void addPreAction(Ecx_Tran_Stage_Data data) {
		// The list is created on the first add, so its getter returns null until then.
		if(preActions == null) {
			preActions = new Vector();
		}
		// Keeps the list in ascending sequence-number order. The new item goes before the first
		// strictly greater one, so equal numbers keep arrival order. For example, adding 2 to [1,
		// 3, 3] gives [1, 2, 3, 3], and adding 3 places it after both 3s.
		for(int i = 0; i < preActions.size(); i++) {
			Ecx_Tran_Stage_Data stageData = (Ecx_Tran_Stage_Data)preActions.elementAt(i);
			if(stageData.getSeqNumber() > data.getSeqNumber()) {
				preActions.insertElementAt(data,i);
				return;
			}
		}
		preActions.addElement(data);
	}
	
	/**
	 * Same lazy creation and ordered insertion as addPreAction.
	 */
	public void addInAction(Ecx_Tran_Stage_Data data) {
		if(inActions == null) {
			inActions = new Vector();
		}
		for(int i = 0; i < inActions.size(); i++) {
			Ecx_Tran_Stage_Data stageData = (Ecx_Tran_Stage_Data)inActions.elementAt(i);
			if(stageData.getSeqNumber() > data.getSeqNumber()) {
				inActions.insertElementAt(data,i);
				return;
			}
		}
		inActions.addElement(data);
	}	
	
	public Vector getInActions() {
		return inActions;
	}
	
	/**
	 * Same lazy creation and ordered insertion as addPreAction.
	 */
	public void addPostAction(Ecx_Tran_Stage_Data data) {
		if(postActions == null) {
			postActions = new Vector();
		}
		for(int i = 0; i < postActions.size(); i++) {
			Ecx_Tran_Stage_Data stageData = (Ecx_Tran_Stage_Data)postActions.elementAt(i);
			if(stageData.getSeqNumber() > data.getSeqNumber()) {
				postActions.insertElementAt(data,i);
				return;
			}
		}
		postActions.addElement(data);
	}
	
	public Vector getPostActions() {
		return postActions;
	}

}
