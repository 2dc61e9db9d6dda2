/*
 * Holds one level of an object tree: scalar fields filled from parsed XML text, plus an ordered
 * list of attributes that it turns into an XML skeleton or a mapping report. processString
 * dispatches the latest text on lastElement, inherited from StackElement. The three walkers share
 * a Stack of ObjectAttribute supplied by the caller. Before each attribute is handled, the stack
 * is popped down to that attribute's parent, and the attribute is then pushed onto it. The stack
 * therefore carries nesting across levels, and the caller must seed it, because peek fails on an
 * empty stack. addAttribute dereferences ecxObject, so setEcxObject has to come first.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.EmptyStackException;
import java.util.Stack;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rep.server.MapReportVOImpl;
import oracle.apps.fnd.rep.server.MapReportVORowImpl;

/**
 * The attribute walkers cast to ObjectAttribute, so attributes added here must be of that class
 * even though addAttribute accepts the interface.
 */
public class ObjectLevel extends StackElement implements ObjectLevelInterface {

    public static final String RCS_ID="$Header: ObjectLevel.java 120.0 2005/05/07 08:55:07 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "%packagename%");

    int           objectId;
    int           objectLevelId;
    int           objectLevel;
    String        objectLevelName;
    int           parentLevel;
    boolean       enabled;
    /**
     * Order matters: the walkers expect each attribute's parent to be on the stack or earlier in
     * this list, so parents must come before their children.
     */
    Vector        attributes = new Vector<ObjectAttributeInterface>();
    int           mappedToObjectLevel;
    /**
     * Set through setEcxObject. The report methods use it to detect the object's first level, and
     * addAttribute uses it to register attributes.
     */
    Ecx_Object    ecxObject;

    /**
     * Item types passed to ActionLib.printActions; INVALID is only the initial value before an
     * attribute is classified.
     */
    private static final int    INVALID   = -1;
    private static final int    ROOT      = 1;
    private static final int    DOCUMENT  = 2;
    private static final int    ELEMENT   = 3;
    private static final int    ATTRIBUTE = 4;

    /**
     * mappedToObjectLevel stays 0 and ecxObject stays null until their setters are called.
     */
    public ObjectLevel() {
        objectId          = 0;
        objectLevelId     = 0;
        objectLevel       = 0;
        objectLevelName   = "";
        parentLevel       = 0;
        enabled           = false;
    }

    public void setEcxObject(Ecx_Object_Interface obj) {
        // Throws ClassCastException if obj is a different Ecx_Object_Interface implementation.
        this.ecxObject = (Ecx_Object)obj;
    }

    public Ecx_Object_Interface getEcxObject() {
        return ecxObject;
    }

    public void setMappedToObjectLevel(int level) {
        this.mappedToObjectLevel = level;
    }

    public int getMappedToObjectLevel() {
        return mappedToObjectLevel;
    }

   //-----------------------------------------------------------------------------
   // This method generates the XML structure that holds the objects attributes.
   //-----------------------------------------------------------------------------
    public void processObjectAttributes(StringBuffer buf, Stack elemStack) {

        // Each pass pops to the attribute's parent, then writes either a nested start tag or an
        // XML attribute on the parent's open tag. Elements still on the stack after the loop are
        // left unclosed here.
        for (int i=0; i<attributes.size(); i++) {
            ObjectAttribute attribute = (ObjectAttribute)attributes.elementAt(i);
            // The stack must not be empty, since Stack.peek throws EmptyStackException.
            ObjectAttribute lastAttribute = (ObjectAttribute)elemStack.peek();

            //-------------------------------------------------------------
            // Need to pop elements on the stack until we reach the current
            // attributes parent.
            //-------------------------------------------------------------
            while (lastAttribute.getAttributeId() != attribute.getParentAttributeId()) {
                // A popped element that has XML attributes but no nested element still has an open
                // start tag. It is closed before the end tag, so for element A carrying x the
                // output reads "  <A x=\"\">" followed by "  </A>".
                if (lastAttribute.getHasAttributes() && !lastAttribute.getHasNestedElements() ) {
                    buf.append(">\n");
                }
                buf.append(lastAttribute.getSpaceString()+"</"+lastAttribute.getAttributeName()+">\n");
                elemStack.pop();
                try {
                    // If the stack runs empty, the exception is ignored and lastAttribute remains
                    // the element just popped.
                    lastAttribute = (ObjectAttribute)elemStack.peek();
                }
                catch (Exception e) {
                }
            }

           //-----------------------------------------------------
           // Check for type. Text elements can appear as children
           // of elements, attributes appear on the element tag.
           //-----------------------------------------------------
            if (attribute.getAttributeType()==1) {
                // The first child element closes the parent's open start tag, and the flag keeps
                // later children and the end tag from adding another ">".
                if (lastAttribute.getHasAttributes() && !lastAttribute.getHasNestedElements() ) {
                    buf.append(">\n");
                    lastAttribute.setHasNestedElements(true);
                }
                String spaceString = lastAttribute.getSpaceString();
                // A child is indented two spaces more than its parent, so a parent at "  " gives a
                // child at "    ".
                spaceString+="  ";
                attribute.setSpaceString(spaceString);

                //--------------------------------------------------------
                // For attributes that dont have sub-attributes list them
                // inside the element otherwise use nested elem tags.
                //--------------------------------------------------------
                if (!attribute.getHasAttributes()) {
                    buf.append(spaceString+"<"+attribute.getAttributeName()+">\n");
                }
                else {
                    buf.append(spaceString+"<"+attribute.getAttributeName());
                }
                // Pushed so that later attributes naming this element as parent find it on top of
                // the stack.
                elemStack.push(attribute);
            }
            else if (attribute.getAttributeType()==2) {
                // An XML attribute is written with an empty value on the parent's open tag and is
                // not pushed, because nothing can nest under it.
                buf.append(" "+attribute.getAttributeName()+"=\"\"");
            }

        }
    }

    //------------------------------------------------------------
    // Returns the ObjectLevel's first attribute.
    //------------------------------------------------------------
    public ObjectAttribute getFirstAttribute() {
        // Used by the report walkers to pick out the root or document row; throws
        // NoSuchElementException if the level has no attributes.
        return (ObjectAttribute)attributes.firstElement();
    }

    //------------------------------------------------------------------------
    // Generates the Object Mapping Report information for each of the object
    // levels attributes.
    //------------------------------------------------------------------------
    public void reportObjectAttributes(MapReportVOImpl vo, Stack elemStack) {

        // Adds one view-object row per attribute, with columns for target XML, required flag,
        // transformation, source and field constraint.
        for (int i=0; i<attributes.size(); i++) {

            ObjectAttribute attribute = (ObjectAttribute)attributes.elementAt(i);
            ObjectAttribute lastAttribute = (ObjectAttribute)elemStack.peek();
            int itemType = INVALID;

            //-------------------------------------------------------------
            // Need to pop elements on the stack until we reach the current
            // attributes parent.
            //-------------------------------------------------------------
            while (lastAttribute.getAttributeId() != attribute.getParentAttributeId()) {
                // Report rows need no closing markup, so popping here produces no output.
                elemStack.pop();
                try {
                    lastAttribute = (ObjectAttribute)elemStack.peek();
                }
                catch (EmptyStackException e) {
                }
            }

            // Indentation in HTML: the parent's prefix plus two non-breaking spaces, e.g.
            // "&nbsp;&nbsp;" becomes four.
            String nbspString = lastAttribute.getNBSPString();
            nbspString+="&nbsp;&nbsp;";
            attribute.setNBSPString(nbspString);

            // The view object is advanced before the new row is created and later inserted with
            // insertRow.
            vo.next();
            MapReportVORowImpl mapRow = (MapReportVORowImpl)vo.createRow();

           //-----------------------------------------------------
           // Check for type. Text elements can appear as children
           // of elements, attributes appear on the element tag.
           //-----------------------------------------------------
            if (attribute.getAttributeType()==2) {
                mapRow.setTargetXML(nbspString+"<i>"+attribute.getAttributeName()+"</i>");
                itemType = ATTRIBUTE;
            }
            else if (this == ecxObject.getFirstLevel() && attribute == getFirstAttribute()) {
                mapRow.setTargetXML(nbspString+"<b>"+attribute.getAttributeName()+"</b>");
                itemType = ROOT;
            }
            else if (attribute == getFirstAttribute()) {
                mapRow.setTargetXML(nbspString+"<b>"+attribute.getAttributeName()+"</b>");
                itemType = DOCUMENT;
            }
            else {
                mapRow.setTargetXML(nbspString+attribute.getAttributeName());
                itemType = ELEMENT;
            }

            if (attribute.getIsRequired()) {
                mapRow.setRequiredOptional("Yes");
            }
            else {
                mapRow.setRequiredOptional("No");
            }

            boolean hasDefault = false;
            StringBuffer buf = new StringBuffer();

            buf.append("<font size=\"1\">");
            // The default value must be non-null, because equals is called on it; an empty string
            // means no default.
            if (!attribute.getDefaultValue().equals("")) {
                buf.append("Default to '"+attribute.getDefaultValue()+"'");
                hasDefault =true;
            }

            Vector preActions  = attribute.getPreActions();
            Vector inActions   = attribute.getInActions();
            Vector postActions = attribute.getPostActions();

            // Appends the pre, in and post actions to the same cell, passing whether a default was
            // already written and the item type computed above.
            ActionLib.printActions(buf, preActions, inActions, postActions, hasDefault, itemType);

            buf.append("&nbsp;</font>");

            mapRow.setTransformation(buf.toString());
            // The buffer is replaced so that the source column starts empty.
            buf = new StringBuffer();

            int[] attIds = attribute.getMappedToAttributeIds();

            if (attIds != null) {
                // Source attribute ids are looked up in the source object of this attribute's
                // level mappings.
                Ecx_Object srcObject = (Ecx_Object)attribute.getObjectLevel().getEcxObject().getMappings().getSrcObject();

                String mapString = "";

                for (int j=0; j<attIds.length; j++) {

                    ObjectAttribute srcAttribute = (ObjectAttribute) srcObject.getObjectAttribute(attIds[j]);

                    // A level-mapped attribute shows each source name in bold. Otherwise the name
                    // is qualified by its source parent, as in "PARENT.CHILD".
                    if (attribute.getIsLevelMapped()) {
                         mapString += "<b>"+srcAttribute.getAttributeName()+"</b>,<br>";
                    }
                    else {
                         ObjectAttribute srcParent = (ObjectAttribute) srcObject.getObjectAttribute(srcAttribute.getParentAttributeId());
                         mapString += srcParent.getAttributeName()+"."+srcAttribute.getAttributeName()+",<br>";
                    }
                }

                // The trailing separator is removed, so "P.A,<br>P.B,<br>" becomes "P.A,<br>P.B".
                // A non-null array needs at least one id, because with none lastIndexOf returns -1
                // and substring(0, -1) throws.
                int commaPos = mapString.lastIndexOf(",<br>");
                mapString    = mapString.substring(0, commaPos);

                buf.append(mapString);
            }
            else {
                buf.append("&nbsp;");
            }
            mapRow.setSource(buf.toString());

            // Blank cells get "&nbsp;" so that the cell is still rendered.
            if (!attribute.getDataType().equals("")) {
                mapRow.setFieldConstraint(attribute.getDataType());
            }
            else {
                mapRow.setFieldConstraint("&nbsp;");
            }

            vo.insertRow(mapRow);
            // Pushed so that later attributes can find this one as their parent.
            elemStack.push(attribute);
        }
    }


    //------------------------------------------------------------------------
    // Generates the Object Mapping Report information for each of the object
    // levels attributes.
    //------------------------------------------------------------------------
    public void reportObjectAttributes(StringBuffer buf, Stack elemStack) {

        // Writes the same report as the view-object overload, but as one HTML table row per
        // attribute. The five cells are name, Required/Optional, transformation, source and data
        // type.
        for (int i=0; i<attributes.size(); i++) {

            ObjectAttribute attribute = (ObjectAttribute)attributes.elementAt(i);
            ObjectAttribute lastAttribute = (ObjectAttribute)elemStack.peek();
            int itemType = INVALID;

            //-------------------------------------------------------------
            // Need to pop elements on the stack until we reach the current
            // attributes parent.
            //-------------------------------------------------------------
            while (lastAttribute.getAttributeId() != attribute.getParentAttributeId()) {
                // Popping here only restores the parent for indentation; an HTML row needs no
                // closing markup for nesting.
                elemStack.pop();
                try {
                    lastAttribute = (ObjectAttribute)elemStack.peek();
                }
                catch (EmptyStackException e) {
                }
            }

            String nbspString = lastAttribute.getNBSPString();
            nbspString+="&nbsp;&nbsp;";
            attribute.setNBSPString(nbspString);


            buf.append("<tr>\n");

           //-----------------------------------------------------
           // Check for type. Text elements can appear as children
           // of elements, attributes appear on the element tag.
           //-----------------------------------------------------
            buf.append("<td align=left valign=top>\n");

            // The name cell is opened here, and each branch below closes it after writing the name
            // in its own style.
            buf.append("<span class=\"bodycopy\">"+nbspString);
            if (attribute.getAttributeType()==2) {
                buf.append("<i>"+attribute.getAttributeName()+"</i></span></td>\n");
                itemType = ATTRIBUTE;
            }
            else if (this == ecxObject.getFirstLevel() && attribute == getFirstAttribute()) {
                buf.append("<b>"+attribute.getAttributeName()+"</b></span></td>\n");
                itemType = ROOT;
            }
            else if (attribute == getFirstAttribute()) {
                buf.append("<b>"+attribute.getAttributeName()+"</b></span></td>\n");
                itemType = DOCUMENT;
            }
            else {
                buf.append(attribute.getAttributeName()+"</span></td>\n");
                itemType = ELEMENT;
            }

            buf.append("<td align=left valign=top><span class=\"bodycopy\">\n");
            if (attribute.getIsRequired()) {
                buf.append("Required\n");
            }
            else {
                buf.append("Optional\n");
            }
            buf.append("</span></td>\n");

            buf.append("<td valign=top><span class=\"bodycopy\"><font size=\"1\">");

            boolean hasDefault = false;

            if (!attribute.getDefaultValue().equals("")) {
                buf.append("Default to '"+attribute.getDefaultValue()+"'");
                hasDefault =true;
            }

            Vector preActions  = attribute.getPreActions();
            Vector inActions   = attribute.getInActions();
            Vector postActions = attribute.getPostActions();

            ActionLib.printActions(buf, preActions, inActions, postActions, hasDefault, itemType);

            // The font element is closed before "&nbsp;", which keeps the cell non-empty even when
            // no default or action was written.
            buf.append("</font>&nbsp;");
            buf.append("</span></td>");


            buf.append("<td valign=top><span class=\"bodycopy\">\n");
            int[] attIds = attribute.getMappedToAttributeIds();

            if (attIds != null) {
                Ecx_Object srcObject = (Ecx_Object)attribute.getObjectLevel().getEcxObject().getMappings().getSrcObject();

                String mapString = "";

                for (int j=0; j<attIds.length; j++) {

                    ObjectAttribute srcAttribute = (ObjectAttribute) srcObject.getObjectAttribute(attIds[j]);

                    if (attribute.getIsLevelMapped()) {
                         mapString += "<b>"+srcAttribute.getAttributeName()+"</b>,<br>";
                    }
                    else {
                         ObjectAttribute srcParent = (ObjectAttribute) srcObject.getObjectAttribute(srcAttribute.getParentAttributeId());
                         mapString += srcParent.getAttributeName()+"."+srcAttribute.getAttributeName()+",<br>";
                    }
                }

                // Same trimming as the view-object report: the last ",<br>" is cut, so at least
                // one source id is required.
                int commaPos = mapString.lastIndexOf(",<br>");
                mapString    = mapString.substring(0, commaPos);

                buf.append(mapString);
            }
            else {
                buf.append("&nbsp;");
            }

            buf.append("</span></td>\n");

            if (!attribute.getDataType().equals("")) {
                buf.append("<td valign=top><span class=\"bodycopy\">"+attribute.getDataType()+"</span></td>\n");
            }
            else {
                buf.append("<td valign=top>&nbsp;</td>\n");
            }

            buf.append("</tr>\n");

            // Pushed so that later attributes can find this one as their parent.
            elemStack.push(attribute);

        }
    }


    //---------------------------------------------------------------------
    // The XML parser calls this operation to save the String that appeard
    // inside of an element. If there can be only a single string within
    // the element it is associted with the last element that created.
    //---------------------------------------------------------------------
    public void processString(String chars) {
        // Dispatches the text on the tag name held in lastElement. Resetting it to "" afterwards,
        // including for unrecognised names, makes further text ignored until lastElement is set
        // again. The numeric setters throw NumberFormatException on text that is not an integer.
        if (!lastElement.equals("")) {
            if (lastElement.equals("OBJECTLEVEL_ID")) {
               setObjectLevelId(chars);
            }
            else if (lastElement.equals("OBJECT_ID")) {
               setObjectId(chars);
            }
            else if (lastElement.equals("OBJECT_LEVEL")) {
               setObjectLevel(chars);
            }
            else if (lastElement.equals("OBJECT_LEVEL_NAME")) {
               setObjectLevelName(chars);
            }
            else if (lastElement.equals("PARENT_LEVEL")) {
               setParentLevel(chars);
            }
            else if (lastElement.equals("ENABLED")) {
               setEnabled(chars);
            }
            lastElement = "";
        }
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(String objId) {
        objectId = Integer.parseInt(objId);
    }

    public int getObjectLevelId() {
        return objectLevelId;
    }

    public void setObjectLevelId(String objLevelId) {
        objectLevelId = Integer.parseInt(objLevelId);
    }

    public int getObjectLevel() {
        return objectLevel;
    }

    public void setObjectLevel(String objLevel) {
        objectLevel = Integer.parseInt(objLevel);
    }

    public String getObjectLevelName() {
        return objectLevelName;
    }

    public void setObjectLevelName(String objLevelName) {
        objectLevelName = objLevelName;
    }

    public int getParentLevel() {
        return parentLevel;
    }

    public void setParentLevel(String parLevel) {
        parentLevel = Integer.parseInt(parLevel);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(String enable) {
        // Case-insensitive, so "y" and "Y" enable the level and any other text disables it; null
        // text throws NullPointerException.
        if (enable.toLowerCase().equals("y")) {
            enabled = true;
        }
        else {
            enabled = false;
        }
    }

    /**
     * Besides appending, registers the attribute with ecxObject, which must be set, and links the
     * attribute back to this level.
     */
    public void addAttribute(ObjectAttributeInterface attribute) {
        attributes.addElement(attribute);
        ecxObject.addObjectAttribute(attribute);
        attribute.setObjectLevel(this);
    }

    /**
     * Inserted at index 0, so it becomes the first attribute and is reported as ROOT or DOCUMENT.
     * Unlike addAttribute, it is not registered with ecxObject.
     */
    public void addRootAttribute(ObjectAttribute attribute) {
        attributes.insertElementAt(attribute, 0);
        attribute.setObjectLevel(this);
    }

}
