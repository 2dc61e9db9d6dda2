package oracle.bi.nanserver.svs.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.model.tree.TreeNode;

/**
 * Identifies an object inside a catalog object, such as a view of a report on a dashboard page:
 * its type (a MetadataObjDefn.Type name), its ID within its parent (duid) and its key.
 */
@ClientModel
public class ObjectIdTreeNode implements TreeNode<String>, Serializable
{
    private String type;
    private String duid;
    private String key;
    private ObjectIdTreeNode parent;
    private final List<ObjectIdTreeNode> children = new ArrayList<ObjectIdTreeNode>();

    public ObjectIdTreeNode()
    {
    }

    public ObjectIdTreeNode(String type, String duid, String key)
    {
        this.type = type;
        this.duid = duid;
        this.key = key;
    }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDuid() { return duid; }
    public void setDuid(String duid) { this.duid = duid; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }

    public ObjectIdTreeNode getParent()
    {
        return parent;
    }

    public List<ObjectIdTreeNode> getChildren()
    {
        return children;
    }

    public int getChildCount()
    {
        return children.size();
    }

    public void addChild(ObjectIdTreeNode child)
    {
        child.parent = this;
        children.add(child);
    }

    @Override
    public String toString()
    {
        return type + ":" + duid + (key == null ? "" : "/" + key);
    }
}
