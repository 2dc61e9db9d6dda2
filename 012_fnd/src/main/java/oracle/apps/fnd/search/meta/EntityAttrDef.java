/*
 * Describes one attribute of an entity: its names, alias, description, data type and precision,
 * key and nullability flags, a transform type and value, and per-attribute flags for how search
 * treats it, with a visibility level and an integer weight. EntityDef holds these as an array,
 * EntityAttrMetaData creates and lists them, and EntityRelDef uses them as the attribute ends of a
 * relationship between two entities.
 */
package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.Properties;

public interface EntityAttrDef
{
	 public static final String RCS_ID="$Header: EntityAttrDef.java 120.2.12010000.3 2009/04/14 12:59:51 builder ship $";


	 public String getAttrName();
	 public void setAttrName(String attrName);
	 
	 public String getAttrDisplayName();
	 public void setAttrDisplayName(String attrDisplayName);
	 
	 public String getAttrAlias();
	 public void setAttrAlias(String alias);
	 
	 public String getAttrDesc();
	 public void setAttrDesc(String attrDesc);
	 
	 public String getDataType();
	 public void setDataType(String dataType);
	 
	 public int getPrecision();
	 public void setPrecision(int precision);
	 
	 public boolean isNullable();
	 public void setNullable(boolean nullable);
	 
	 /**
	  * The transform is a type and value pair, so the two setters are meant to be used together.
	  */
	 public String getTransformType();
	 public void setTransformType(String transformType);
	 
	 public String getTransformValue();
	 public void setTransformValue(String transformValue);
	 
	 /**
	  * isPrimaryKey, isUniqueKey and isKey are three separate flags, and setting one does not
	  * change the others.
	  */
	 public boolean isPrimaryKey();
	 public void setPrimaryKey(boolean primaryKey);
	 
	 public boolean isUniqueKey();
	 public void setUniqueKey(boolean uniqueKey);
	 
	 /**
	  * Looks up a single property by integer type, the same int-keyed scheme that
	  * AbstractBusinessObject.getProperty uses, while getProperties exposes the whole Properties
	  * set.
	  */
	 public String getProperty(int propType);	 
	 public Properties getProperties();

	 public boolean isSearchable();
	 
	 public void setSearchable(boolean searchable);
	 
	 public boolean isTitle();
	 
	 public void setTitle(boolean title);
	 
	 public boolean isKey();
	 
	 public void setKey(boolean key);
	 
	 public boolean isStored();
	 
	 public void setStored(boolean sotred);
	 
	 public boolean isLanguage();
	 
	 public void setLanguage(boolean language);
	 
	 public boolean isAttachment();
	 
	 public void setAttachment(boolean attachment);
	 
	 public boolean isDisplayed();
	 
	 public void setDisplayed(boolean dispalyed);
	 
	 public boolean isSecured();
	 
	 public void setSecured(boolean sec);
	 
	 public boolean isDateBased();
	 
	 public void setDateBased(boolean dtb);
	 
	 public String getUiFunctionParam();
	 
	 public void setUiFunctionParam(String uiFunctionParam);
	 
	 public String getVisibilityLevel();
	 
	 public void setVisibilityLevel(String vl);
	 
	 /**
	  * The weight is a plain int; this interface sets no range and no default.
	  */
	 public int getWeight();
	 
	 public void setWeight(int w);


}
