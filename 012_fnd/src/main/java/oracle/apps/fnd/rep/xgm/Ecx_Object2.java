/*
 * Holds one object from the dms file and walks its attributes itself, after the levels have
 * gathered them into one indexed array. Walking in array order, it keeps a stack of open elements
 * and, for each attribute, pops back to that attribute's parent before emitting it, which turns
 * the flat array into nested output. processObjectLevels uses this walk to write an XML document
 * whose attribute values are empty. reportObjectLevels uses it to add one report row per attribute
 * with indentation, transformation text, mapped sources and data type. processObjectLevels builds
 * the array on first use; reportObjectLevels does not.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.EmptyStackException;
import java.util.Stack;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rep.server.MapReportVOImpl;
import oracle.apps.fnd.rep.server.MapReportVORowImpl;

/** This class stores the XML tag data for the objects
  * found in the dms file.
  */
public class Ecx_Object2 extends StackElement implements Ecx_Object_Interface
{
  public static final String RCS_ID="$Header: Ecx_Object2.java 120.0 2005/05/07 08:54:35 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  String objectName = "";
  String objectType = "";
  String objectDescription = "";
  String rootElement = "";
  Vector objectLevels = new Vector();
  Vector objectAttributes = new Vector();
  Mappings2 mappings;
  /**
   * Slots are filled by the levels; any slot no level fills stays null and is skipped by both
   * walks. The field is null until createAttributeArray runs.
   */
  ObjectAttribute2 [] attributeArray;

  /**
   * Item kinds passed to ActionLib.printActions to say what a report row describes; INVALID only
   * seeds the local variable before a kind is chosen.
   */
  private static final int INVALID = -1;
  private static final int ROOT = 1;
  private static final int DOCUMENT = 2;
  private static final int ELEMENT = 3;
  private static final int ATTRIBUTE = 4;


  public Ecx_Object2()
  {
  }

  public ObjectLevelInterface getFirstLevel()
  {
    return (ObjectLevelInterface)objectLevels.firstElement();
  }

  public void setMappings(MappingsInterface map)
  {
    // The cast accepts only a Mappings2 instance; any other implementation throws
    // ClassCastException.
    this.mappings = (Mappings2)map;
  }

  public MappingsInterface getMappings()
  {
    return mappings;
  }


  // Following are set methods called when content is found.
  public void processString(java.lang.String chars)
  {
    if (!lastElement.equals(""))
    {
      if (lastElement.equals("OBJECT_NAME"))
        setObjectName(chars);
      else if (lastElement.equals("OBJECT_TYPE"))
        setObjectType(chars);
      else if (lastElement.equals("OBJECT_DESCRIPTION"))
        setObjectDescription(chars);
      else if (lastElement.equals("ROOT_ELEMENT"))
        setRootElement(chars);
      lastElement = "";
    }
  }

  public String getObjectName()
  {
    return this.objectName;
  }

  public void setObjectName(String objName)
  {
    this.objectName = objName;
  }

  public String getObjectType()
  {
    return this.objectType;
  }

  public void setObjectType(String objType)
  {
    this.objectType = objType;
  }

  public String getObjectDescription()
  {
    return this.objectDescription;
  }

  public void setObjectDescription(String objDescription)
  {
    this.objectDescription = objDescription;
  }

  public String getRootElement()
  {
    return this.rootElement;
  }

  public void setRootElement(String rtElement)
  {
    this.rootElement = rtElement;
  }

  public void addObjectLevel(ObjectLevelInterface level)
  {
    objectLevels.addElement(level);
    level.setEcxObject(this);
  }

  public void addObjectAttribute(ObjectAttributeInterface att)
  {
    objectAttributes.addElement(att);
  }


  public ObjectAttributeInterface getObjectAttribute(int id)
  {
    ObjectAttributeInterface objInter;
    for (int i = 0; i < objectAttributes.size(); i++)
    {
      objInter = (ObjectAttributeInterface)objectAttributes.elementAt(i);
      if (objInter.getAttributeId() == id)
      {
        return objInter;
      }
    }
    return null;
  }

  public ObjectLevelInterface getObjectLevel(int id)
  {
    ObjectLevelInterface objLevel;
    for (int i = 0; i < objectLevels.size(); i++)
    {
      objLevel = (ObjectLevelInterface)objectLevels.elementAt(i);
      if (objLevel.getObjectLevelId() == id)
      {
        return objLevel;
      }
    }
    return null;
  }

  /** Create the sorted array of attributes - sorted by sequence/ID **/
  public void createAttributeArray()
  {
    // Sized to the attribute count, so each level's storeObjectAttributes must place its
    // attributes at indices below that size; ObjectLevel2 decides where each one lands.
    attributeArray = new ObjectAttribute2[objectAttributes.size()];
    ObjectLevel2 objLevel;
    for (int i = 0; i < objectLevels.size(); i++)
    {
      objLevel = (ObjectLevel2)objectLevels.elementAt(i);
      objLevel.storeObjectAttributes(attributeArray);
    }
  }

  /** Processes all of the object levels for this object. **/
  public void processObjectLevels(StringBuffer buf, Stack elemStack)
  {
    // Built only on first use; later calls reuse the same array even if attributes were added
    // since.
    if (attributeArray == null)
      createAttributeArray();
    ObjectAttribute2 attribute;
    for (int i = 0; i < attributeArray.length; i++)
    {
      if (attributeArray[i] != null)
      {
        attribute = attributeArray[i];
        // Close each element up to the correct parent
        ObjectAttribute2 lastAttribute =
          (ObjectAttribute2)elemStack.peek();
        // The stack must hold at least one open element on entry, since peek on an empty stack
        // throws. Example: with stack [R id 3, A id 5] and an attribute whose parent id is 3, A is
        // popped and "</A>" written, then R matches and the loop stops.
        while (lastAttribute.getAttributeId() != attribute.getParentAttributeId())
        {
          // An element whose XML attributes were written still has an open start tag, so '>' goes
          // out before its end tag.
          if (lastAttribute.getHasAttributes() && (!lastAttribute.getHasNestedElements()))
            buf.append(">\n");
          buf.append(lastAttribute.getSpaceString() +
            "</" + lastAttribute.getAttributeName() + ">\n");
          elemStack.pop();
          try
          {
            lastAttribute =
              (ObjectAttribute2)elemStack.peek();
          }
          catch (Exception e)
          {
          }
        }
        // Attribute type 1 is an element, 2 is an XML attribute
        if (attribute.getAttributeType() == 1)
        {
          // A child element is about to be written, so the parent's open start tag is ended and
          // marked as nested, which stops it being ended a second time when the parent closes.
          if (lastAttribute.getHasAttributes() && (!lastAttribute.getHasNestedElements()))
          {
            buf.append(">\n");
            lastAttribute.setHasNestedElements(true);
          }
          // Indentation grows by two spaces per level: a parent indented four spaces gives its
          // child six.
          String spaceString = lastAttribute.getSpaceString();
          spaceString += "  ";
          attribute.setSpaceString(spaceString);
          // With XML attributes the start tag is left open, so the type 2 entries that follow can
          // be appended to it.
          if (!attribute.getHasAttributes())
            buf.append(spaceString + "<" + attribute.getAttributeName() + ">\n");
          else
            buf.append(spaceString + "<" + attribute.getAttributeName());
          // Pushed so its children find it as their parent and so it is closed later.
          elemStack.push(attribute);
        }
        else if (attribute.getAttributeType() == 2)
        {
          // Appended inside the open start tag of the element on top of the stack, with an empty
          // value.
          buf.append(" " + attribute.getAttributeName() + "=\"\"");
        }
      }
    }
    // Close any missing elements
    ObjectAttribute2 lastAttribute;
    // Closes the remaining elements innermost first, ending any still-open start tag with '>'
    // before its end tag.
    while (!elemStack.empty())
    {
      lastAttribute = (ObjectAttribute2)elemStack.pop();
      if (lastAttribute.getHasAttributes() && (!lastAttribute.getHasNestedElements()))
        buf.append(">\n");
      buf.append(lastAttribute.getSpaceString() + "</" + lastAttribute.getAttributeName() + ">\n");
    }
  }

  /** Generate the data for the HTML mapping report for this object. **/
  public void reportObjectLevels(MapReportVOImpl vo, Stack elemStack)
  {
    ObjectAttribute2 attribute;
    // Uses attributeArray directly, so createAttributeArray or processObjectLevels must have run
    // first.
    for (int i = 0; i < attributeArray.length; i++)
    {
      attribute = attributeArray[i];
      if (attribute == null)
        continue;
      int itemType = INVALID;
      // Close each element up to the correct parent
        ObjectAttribute2 lastAttribute;
      // An id of 0 is treated as having no parent: the attribute becomes its own reference, so its
      // indent builds on its own NBSP string and the stack is not searched.
      if (attribute.getAttributeId() != 0)
      {
        lastAttribute = (ObjectAttribute2)elemStack.peek();
        // Pops back to the parent without writing end tags, since each report row carries its own
        // indentation.
        while (lastAttribute.getAttributeId() != attribute.getParentAttributeId())
        {
          elemStack.pop();
          try
          {
            lastAttribute =
              (ObjectAttribute2)elemStack.peek();
          }
          catch (EmptyStackException e)
          {
          }
        }
      }
      else // no parent
        lastAttribute = attribute;
      String nbspString = lastAttribute.getNBSPString();
      // Two non-breaking spaces per nesting level give the HTML indentation, matching the
      // two-space indent used for the XML output.
      nbspString += "&nbsp;&nbsp;";
      attribute.setNBSPString(nbspString);
      vo.next();
      MapReportVORowImpl mapRow = (MapReportVORowImpl)vo.createRow();
      if (attribute.getAttributeType() == 2)
      {
        mapRow.setTargetXML(nbspString + "<i>" + attribute.getAttributeName() + "</i>");
        itemType = ATTRIBUTE;
      }
      else
      {
        ObjectLevel2 parentLevel = (ObjectLevel2)attribute.getObjectLevel();
        // The first attribute of the first level is shown as ROOT in bold, the first attribute of
        // any other level as DOCUMENT in bold, and anything else as a plain ELEMENT; XML
        // attributes were already shown in italics above.
        if ((parentLevel != null) && (parentLevel == getFirstLevel()) && 
            (attribute == parentLevel.getFirstAttribute()))
        {
          mapRow.setTargetXML(nbspString + "<b>" + attribute.getAttributeName() + "</b>");
          itemType = ROOT;
        }
        else if ((parentLevel != null) && (attribute == parentLevel.getFirstAttribute()))
        {
          mapRow.setTargetXML(nbspString + "<b>" + attribute.getAttributeName() + "</b>");
          itemType = DOCUMENT;
        }
        else
        {
          mapRow.setTargetXML(nbspString + attribute.getAttributeName());
          itemType = ELEMENT;
        }
      }
      if (attribute.getIsRequired())
        mapRow.setRequiredOptional("Yes");
      else
        mapRow.setRequiredOptional("No");
      StringBuffer buf = new StringBuffer();
      buf.append("<font size=\"1\">");
      boolean hasDefault = false;
      // hasDefault records whether default text was written and is passed to printActions along
      // with the three action lists.
      if (!attribute.getDefaultValue().equals(""))
      {
        buf.append("Default to " + '\'' + attribute.getDefaultValue() + '\'');
        hasDefault = true;
      }
      // Print the actions
      Vector preActions = attribute.getPreActions();
      Vector inActions = attribute.getInActions();
      Vector postActions = attribute.getPostActions();
      ActionLib.printActions(buf, preActions, inActions, postActions, hasDefault, itemType);
      // The trailing &nbsp; keeps the cell from being empty when nothing else was written.
      buf.append("&nbsp;");
      buf.append("</font>");
      mapRow.setTransformation(buf.toString());
      // Now write out the source attributes
      buf = new StringBuffer();
      // Null means no source mapping, and the Source cell gets &nbsp; instead.
      int attIds[] = attribute.getMappedToAttributeIds();
      if (attIds != null)
      {
        // Source attributes are looked up in the source object, reached through this attribute's
        // level, the level's object and that object's mappings.
        Ecx_Object2 srcObject =
          (Ecx_Object2)attribute.getObjectLevel().getEcxObject().getMappings().getSrcObject();
        ObjectAttribute2 srcAttribute;
        ObjectAttribute2 srcParent;
        String mapString = "";
        for (int j = 0; j < attIds.length; j++)
        {
          srcAttribute =
            (ObjectAttribute2)srcObject.getObjectAttribute(attIds[j]);
          // A level-mapped target shows just the source name in bold; any other target shows
          // parent.name, so each source attribute's parent id must resolve in the source object.
          if (attribute.getIsLevelMapped())
            mapString += "<b>" + srcAttribute.getAttributeName() + "</b>" + "," + "<br>";
          else
          {
            srcParent =
              (ObjectAttribute2)srcObject.getObjectAttribute(srcAttribute.getParentAttributeId());
            mapString += srcParent.getAttributeName() + "." + srcAttribute.getAttributeName() + ",<br>";
          }
        }
        // Remove the last ",<br>"
        int commaPos = mapString.lastIndexOf(",<br>");
        // Example: sources X and Y under P build "P.X,<br>P.Y,<br>", and cutting at the last
        // ",<br>" leaves "P.X,<br>P.Y".
        mapString = mapString.substring(0, commaPos);
        buf.append(mapString);
      }
      else
        buf.append("&nbsp;");
      mapRow.setSource(buf.toString());
      // The data type is shown when present, otherwise &nbsp; so the cell is not empty.
      if (! attribute.getDataType().equals(""))    
        mapRow.setFieldConstraint(attribute.getDataType());
      else
        mapRow.setFieldConstraint("&nbsp;");
      vo.insertRow(mapRow);
      // Pushed after its row so later attributes that have it as parent find it on top.
      elemStack.push(attribute);
    }
    // Clear the element stack
    while (!elemStack.empty())
    {
      // Emptied so the caller's stack starts clean for the next object.
      elemStack.pop();
    }
  }

} // end class

// end file
