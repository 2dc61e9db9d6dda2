/*
 * Holds one object from the dms file: its name, type, description and root element, filled tag by
 * tag through processString, plus its ordered levels and attributes. Each added level gets a back
 * link to this object, and lookups by id scan the vectors in insertion order. processObjectLevels
 * has each level write its part of an XML document into a shared buffer, using the element stack
 * to track open tags, then closes whatever is still open. reportObjectLevels drives the same
 * levels to add rows to a report view object.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Stack;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rep.server.MapReportVOImpl;

/** This class stores the XML tag data for the objects
  * found in the dms file.
  */
public class Ecx_Object extends StackElement implements Ecx_Object_Interface
{
  public static final String RCS_ID="$Header: Ecx_Object.java 120.0 2005/05/07 08:54:31 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  String objectName = "";
  String objectType = "";
  String objectDescription = "";
  String rootElement = "";
  /**
   * Levels in the order added; getFirstLevel and addRootElement treat the first one as the top
   * level.
   */
  Vector objectLevels = new Vector();
  Vector objectAttributes = new Vector();
  Mappings mappings;
  ObjectAttribute rootObjAttribute = null;


  public Ecx_Object()
  {
  }

  public ObjectLevel getFirstLevel()
  {
    return (ObjectLevel)objectLevels.firstElement();
  }

  public void setMappings(MappingsInterface map)
  {
    // The cast accepts only a Mappings instance; any other MappingsInterface implementation throws
    // ClassCastException.
    this.mappings = (Mappings)map;
  }

  public MappingsInterface getMappings()
  {
    return mappings;
  }


  // Following are set methods called when content is found.
  public void processString(java.lang.String chars)
  {
    // lastElement names the tag whose text is arriving. Clearing it after the first chunk means
    // each tag sets its field at most once, and text for unrecognised tags is dropped.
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
    // The back link lets the level reach this object.
    level.setEcxObject(this);
  }

  /** Add the root element to the list of object attributes and
    * to the level 1 object attributes
    */
  public void addRootElement(ObjectAttribute att)
  {
    // Index 0 puts the root ahead of every other attribute. A level must already have been added,
    // because firstElement on an empty Vector throws NoSuchElementException.
    objectAttributes.insertElementAt(att, 0);
    ObjectLevel topLevel = (ObjectLevel)(objectLevels.firstElement());
    topLevel.addRootAttribute(att);
    rootObjAttribute = att;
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
      // If ids repeat, the first match wins; the method returns null when no attribute has the id.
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

  /** Processes all of the object levels for this object. **/
  public void processObjectLevels(StringBuffer buf, Stack elemStack)
  {
    ObjectLevel objLevel;
    for (int i = 0; i < this.objectLevels.size(); i++)
    {
      objLevel = (ObjectLevel)this.objectLevels.elementAt(i);
      objLevel.processObjectAttributes(buf, elemStack);
    }
    // Close any missing elements
    ObjectAttribute lastAttribute;
    // Anything still on the stack is an unclosed element. Popping yields the innermost first, so
    // end tags come out properly nested, and an element with XML attributes but no nested elements
    // first gets '>' to end its start tag.
    while (!elemStack.empty())
    {
      lastAttribute = (ObjectAttribute)elemStack.pop();
      if (lastAttribute.getHasAttributes() && (!lastAttribute.getHasNestedElements()))
        buf.append(">\n");
      buf.append(lastAttribute.getSpaceString() + "</" + lastAttribute.getAttributeName() + ">\n");
    }
  }

  /** Generate the data for the HTML mapping report for this object. **/
  public void reportObjectLevels(MapReportVOImpl vo, Stack elemStack)
  {
    // Make sure to push the root element
    if (rootObjAttribute != null)
      elemStack.push(rootObjAttribute);
    // The root is pushed before the levels run so they find it as the parent of top-level
    // attributes; without a root attribute the stack starts as passed in.
    ObjectLevel objLevel;
    for (int i = 0; i < this.objectLevels.size(); i++)
    {
      objLevel = (ObjectLevel)this.objectLevels.elementAt(i);
      objLevel.reportObjectAttributes(vo, elemStack);
    }
    // Clear the element stack
    while (!elemStack.empty())
    {
      // Popping everything leaves the caller's stack empty for the next object.
      elemStack.pop();
    }
  }

} // end class

// end file
