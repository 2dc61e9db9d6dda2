/*
 * Describes a link between two objects by pairing a referencing side with a referenced side. Each
 * side carries an object type, object name, attribute name, object location and attribute
 * location. Every one of these ten properties has a getter and a setter.
 */
package oracle.apps.fnd.search.meta;

public interface ObjectRelDef {
    public static final String RCS_ID =
            "$Header: ObjectRelDef.java 120.3.12010000.3 2009/04/14 13:44:16 builder ship $";

    public String getReferencingObjectType();
    public void setReferencingObjectType(String referencingObjectType);
    public String getReferencedObjectType();
    public void setReferencedObjectType(String referencedObjectType);

    public String getReferencingObjectName();

    public void setReferencingObjectName(String referencingObjectName);

    public String getReferencedObjectName();

    public void setReferencedObjectName(String referencingObjectName);

    public String getReferencingAttributeName();

    public void setReferencingAttributeName(String referencingAttributeName);

    public String getReferencedAttributeName();

    public void setReferencedAttributeName(String referencingAttributeName);

    String getReferencingObjectLoc();

    void setReferencingObjectLoc(String referencingObjectLoc);

    String getReferencedObjectLoc();

    void setReferencedObjectLoc(String referencedObjectLoc);

    String getReferencingAttributeLoc();

    void setReferencingAttributeLoc(String referencingAttributeLoc);

    String getReferencedAttributeLoc();
    void setReferencedAttributeLoc(String referencedAttributeLoc);

}
