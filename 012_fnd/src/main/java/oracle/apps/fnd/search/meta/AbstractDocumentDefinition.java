package oracle.apps.fnd.search.meta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

/**
 * A tree node that also keeps its own field list, field map and sub-document list. Add and remove
 * children through addChildNode and remove so those collections stay in step with the tree.
 */
public abstract class AbstractDocumentDefinition extends MetaTreeNodeImpl
        implements DocumentDefinition
{
	
	public static final String RCS_ID="$Header: AbstractDocumentDefinition.java 120.8.12010000.3 2009/04/14 12:52:45 builder ship $";


    /** Keeps sub-documents nested in this document */
    private List documents = new ArrayList();

    /**
     * Keyed by the upper-cased binding of each field. A second field with the same binding in any
     * case replaces the first here, but both stay in the fields list.
     */
    private Map fieldMap = new HashMap();

    /** Keeps list of fields belonging to this document */
    private List fields = new ArrayList();

    /** tbale/doc-buffer/webpage/RSS-feed/Email/ etc. */
    private String type = "table";
    /** indicates if this document is for automatically loading all columns */
    boolean auto;

    /** parent bo this document belongs to */
    private SearchableObject searchableObject;
    /** database table referenced. */
    private String tableName;
    private String appShortCode;

    /** optional where the filter for query criteria */
    private String whereClause = "";

    public AbstractDocumentDefinition(String name)
    {
        super(name);
    }

    /** Keeps a linkage between this document and the parent. Note that root document
     *  would have empty links because it does not have a parent.
     */
    public static class DocLink
    {
        /** name of the primary key field this document links to in parent. */
        public String primaryKey;
        /** name of the foreign key field in this child document that links to the parent. 
         *   parent's primary key may be one field/column or may be formed by parent's
         *  multiple fields/columns.  
         */
        public String foreignKey;
        public String dataType;
        public String pkFieldBindName;
        public String fkFieldBindName;

    }

    /**
     * Builds a new list on each call, in the order the fields were added.
     */
    public List getPrimaryKeyFields()
    {
        ArrayList list = new ArrayList();
        FieldDefinitionImpl field;
        for (Iterator iter = fields.iterator(); iter.hasNext();)
        {
            field = (FieldDefinitionImpl) iter.next();
            if (field.isPrimaryKey())
            {
                list.add(field);
            }
        }
        return list;
    }

    public Object getChild(String type, String name)
    {
        Iterator iter;
        AbstractDocumentDefinition doc;
        FieldDefinitionImpl field;

        // type is compared with FieldDefinitionImpl's class name. Any other value searches the
        // sub-documents instead. name must not be null, and the first match wins.
        if (FieldDefinitionImpl.class.getName().equals(type))
        {
            for (iter = fields.iterator(); iter.hasNext();)
            {
                field = (FieldDefinitionImpl) iter.next();
                if (name.equals(field.getName()))
                {
                    return field;
                }
            }
            return null;
        }
        for (iter = documents.iterator(); iter.hasNext();)
        {
            doc = (AbstractDocumentDefinition) iter.next();

            if (name.equals(doc.getName()))
            {
                return doc;
            }
        }
        return null;
    }

    public Collection getFields()
    {
        return fields;
    }

    public void addField(FieldDefinition field)
    {
        // The field must also be a MetaTreeNode, or the cast throws ClassCastException.
        addChildNode((MetaTreeNode) field);
    }

    public void addChildNode(MetaTreeNode child)
    {
        // The tree is updated before the local collections. If a later step throws, the child is
        // already in the tree.
        super.addChildNode(child);

        FieldDefinitionImpl field;
        AbstractDocumentDefinition doc;
        if (child instanceof FieldDefinitionImpl)
        {
            field = (FieldDefinitionImpl) child;

            fields.add(field);
            field.setOwnerDocument(this);
            // getBinding must not be null here, since it is upper-cased for the key.
            fieldMap.put(field.getBinding().toUpperCase(), field);
        } else if (child instanceof AbstractDocumentDefinition)
        {
            doc = (AbstractDocumentDefinition) child;
            // A sub-document joins this document's searchable object. If it already belongs to a
            // different one, this throws IllegalStateException.
            doc.setSearchableObject(searchableObject);
            documents.add(doc);
        }
    }

    public Collection getDocuments()
    {
        return documents;
    }

    /**
     * returns the linkage between this doc and its parent.
     */
    public DocLink[] getLinks()
    {
        return links;
    }

    /**
     * Null until setLinks is called. The indexed setters below need an array long enough for the
     * index, and the setDocLink setters also need a link already stored at that index.
     */
    protected DocLink[] links;

    public void setLinks(DocLink[] links)
    {
        this.links = links;
    }

    public void setLink(int linkcnt, DocLink link)
    {
        this.links[linkcnt] = link;
    }
    
    public void setDocLinkForeignKey(int linkcnt, String foreignkey)
    {
        this.links[linkcnt].foreignKey = foreignkey;
    }

    public void setDocLinkPrimaryKey(int linkcnt, String primarykey)
    {
        this.links[linkcnt].primaryKey = primarykey;
    }
    public void setDocLinkFkFieldBindName(int linkcnt, String fkFieldBindName)
    {
        this.links[linkcnt].fkFieldBindName = fkFieldBindName;
    }
    public void setDocLinkPkFieldBindName(int linkcnt, String pkFieldBindName)
    {
        this.links[linkcnt].pkFieldBindName = pkFieldBindName;
    }
    
    
    

     public void setSearchableObject(SearchableObject searchableObject)
    {
        // Once assigned, a document can only be given an equal object again. Passing null to an
        // assigned document also throws, because equals(null) is false.
        if(this.searchableObject!=null && !this.searchableObject.equals(searchableObject))
            throw new IllegalStateException(
                               "Document can not be assigned to a different searchable object");
        this.searchableObject = searchableObject;
    }

    /** returns associated searchable object. If this document is not added to any
     * searchable object then returns null.
     */ 
    public SearchableObject getSearchableObject()
    {
        return searchableObject;
    }

    public String toString()
    {
        return getName();
    }

    public boolean getAllowsChildren()
    {
        return true;
    }

    /**
     * Sets the name of the database table.
     */
    public void setTableName(String name)
    {
        tableName = name;
    }

    public String getTableName()
    {
        return tableName;
    }

    /**
     * A FieldDefinition child that is not a FieldDefinitionImpl makes the cast below throw
     * ClassCastException.
     */
    public void remove(javax.swing.tree.TreeNode child)
    {
        /* update internal Collections of all fields and documents */
        super.remove(child);
        if (child instanceof DocumentDefinition)
        {
            documents.remove(child);
        }
        if (child instanceof FieldDefinition)
        {
            FieldDefinitionImpl field = (FieldDefinitionImpl) child;
            fields.remove(field);
            // Removal uses the binding as it is now. A binding changed after the field was added
            // leaves the old key in the map.
            fieldMap.remove(field.getBinding().toUpperCase());
        }
    }
    /**
     * Lookup ignores case, so "emp_id" finds a field bound as "EMP_ID". A null argument throws
     * NullPointerException.
     */
    public FieldDefinition getField(String fieldBinding)
    {
        return (FieldDefinition)fieldMap.get(fieldBinding.toUpperCase());
    }
    
    
    /** returns the fields based on the unique field name.*/
    public FieldDefinition getFieldByName(String name)
    {
    	// Linear scan over the map, so a field pushed out of the map by a duplicate binding is
    	// never found by name.
    	Iterator iter = fieldMap.values().iterator();
    	while(iter.hasNext())
    	{
    		FieldDefinition fd = (FieldDefinition)iter.next();
    		if(name.equals(fd.getName()))
    			return fd;
    	}
    	return null;
    }
    /**
     * Empties the tree children and all three local collections together.
     */
    public void clear()
    {
        super.clear();
        getDocuments().clear();
        getFields().clear();
        fieldMap.clear();
    }

    /**
     * Where Clause
     */
    public String getWhereClause()
    {
        return whereClause;
    }

    public void setWhereClause(String whereClause)
    {
        this.whereClause = whereClause;
    }
    
    
    
    public void setAppShortCode(String aprCode)
    {
        appShortCode = aprCode;
    }

    public String getAppShortCode()
    {
        return appShortCode;
    }
    
}
