package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

/** This class stores the XML tag data for the transformation
  * definitions in the spec file.
  */
public class AttributeMapping extends StackElement
{
  public static final String RCS_ID="$Header: AttributeMapping.java 120.0 2005/05/07 08:54:30 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  int attributeMappingId;   // PK
  int levelMappingId;       // parent LevelMappings FK
  int srcAttributeId;       // DMS file ObjectAttributes PK
  int targetAttributeId;    // DMS file ObjectAttributes PK
  // These members are not part of the DMS file, but are
  // used to execute the runtime mapping used to transform
  // the source document to the target.
  String srcAttribute = "";
  String targetAttribute = "";

  /**
   * All ids start at 0 until the matching tag is read from the spec file.
   */
  public AttributeMapping()
  {
    attributeMappingId = 0;
    levelMappingId = 0;
    srcAttributeId = 0;
    targetAttributeId = 0;
  }


  /**
   * Takes the text content of the tag named by lastElement. Unknown tags are ignored. Clearing
   * lastElement means only the first text chunk after a tag is kept, and later chunks for the same
   * tag are dropped.
   */
  public void processString(java.lang.String chars)
  {
    if (!lastElement.equals(""))
    {
      if (lastElement.equals("ATTRIBUTE_MAP_ID"))
        setAttributeMappingId(chars);
      else if (lastElement.equals("LEVEL_MAPPING_ID"))
        setLevelMappingId(chars);
      else if (lastElement.equals("SOURCE_ATTRIBUTE_ID"))
        setSrcAttributeId(chars);
      else if (lastElement.equals("TARGET_ATTRIBUTE_ID"))
        setTargetAttributeId(chars);
      lastElement = "";
    }
  }


  public int getAttributeMappingId()
  {
    return this.attributeMappingId;
  }

  public void setAttributeMappingId(String attMapId)
  {
    // parseInt throws NumberFormatException on empty, non-numeric or space-padded text such as "
    // 12", and the field keeps its old value.
    this.attributeMappingId = Integer.parseInt(attMapId);
  }


  public int getLevelMappingId()
  {
    return this.levelMappingId;
  }

  public void setLevelMappingId(String lmId)
  {
    this.levelMappingId = Integer.parseInt(lmId);
  }

  public int getSrcAttributeId()
  {
    return this.srcAttributeId;
  }

  public void setSrcAttributeId(String attId)
  {
    this.srcAttributeId = Integer.parseInt(attId);
  }


  public int getTargetAttributeId()
  {
    return this.targetAttributeId;
  }

  public void setTargetAttributeId(String attId)
  {
    this.targetAttributeId = Integer.parseInt(attId);
  }

} // end class

// end file
