/*
 * A concrete field node in the metadata tree. It holds indexing flags, a boost, a data type and
 * length, and the binding, column and parameter names used to reach the field's value.
 * AbstractDocumentDefinition.addChildNode sets its owner document and stores it in a map under the
 * upper-cased binding. getParent is overridden to return that owner. Several getters swap null for
 * a default: the name for the display name and binding, VARCHAR2 for the data type, and an empty
 * string for the parameter name and search engine reference.
 */
package oracle.apps.fnd.search.meta;

import javax.swing.tree.TreeNode;

public class FieldDefinitionImpl extends MetaTreeNodeImpl implements
        FieldDefinition
{
	public static final String RCS_ID="$Header: FieldDefinitionImpl.java 120.7.12010000.3 2009/04/14 13:09:01 builder ship $";


    private String dataType; // NUMBER/VARCHAR2 etc.
    /**
     * Defaults to 240, and setLength stores any int as given, including zero or a negative value.
     */
    private int length = 240; // length of the field

    /** binding name in the single row/ multiple rows SQL statement. */
    private String binding;
    /** name of the table-column corresponding to this field */ 
    private String columnName;
    /** parameter name */ 
	private String parameterName;
 
	/** user visible name for UI */
    private String displayName;

    private MetaTreeNodeImpl ownerDocument; // owner document

    private String searchEngineReference; // reference to search engine for query parsing
    private boolean keyword;
    private boolean stored;
    /**
     * Fields are indexed unless setIndexed(false) is called; the other boolean flags start false.
     */
    private boolean indexed=true;
    private boolean dateBased;
    /**
     * The boost stays at 1.0 unless setBoost changes it.
     */
    private float boost=1.0F;
    private boolean primaryKey;
    private boolean secure;
    private boolean title;
    private boolean displayed;
    private String visibilityLevel;
    private boolean attachment=false;
    private boolean language=false;
    private boolean encrypted=false;
    
    public FieldDefinitionImpl(String name)
    {
        super(name);
    }
    public void setKeyword(boolean keyword)
    {
        this.keyword = keyword;
    }
    public boolean isKeyword()
    {
        return keyword;
    }
    
    public boolean isDisplayed()
    {
    	return displayed;
    }
    
    public void setDisplayed(boolean displayed) 
    {
    	this.displayed = displayed;
    }
    
    public void setIndexed(boolean indexed)
    {
        this.indexed = indexed;
    }

    public boolean isIndexed()
    {
        return indexed;
    }

    public void setStored(boolean stored)
    {
        this.stored = stored;
    }
    public boolean isStored()
    {
        return stored;
    }
    public String toString()
    {
        // Returns the display name, which falls back to the node name, so the label is never null
        // once a name is set.
        return getDisplayName();
    }

    public void setBoost(float boost)
    {
        this.boost = boost;
    }
    public float getBoost()
    {
        return boost;
    }
    
    /**
     * Returns the owner set by setOwnerDocument, usually from
     * AbstractDocumentDefinition.addChildNode; it stays null until the field is added to a
     * document.
     */
    public TreeNode getParent()
    {
    	return ownerDocument;
    }
    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public String getDisplayName()
    {
        // A null display name reads as the node name, so a field named "EMP_ID" with no display
        // name shows "EMP_ID".
        return displayName==null?getName():displayName;
    }

    public void setPrimaryKey(boolean primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    public boolean isPrimaryKey()
    {
        return primaryKey;
    }
    public void setTitle(boolean title)
    {
        this.title = title;
    }

    public boolean isTitle()
    {
        return title;
    }
    
    
    public void setDataType(String dataType)
    {
        this.dataType = dataType;
    }

    public String getDataType()
    {
        // An unset type reads as VARCHAR2, so callers never get null here.
        return dataType==null?"VARCHAR2":dataType;
    }
    public int getLength()
    {
        return length;
    }
    public void setLength(int len)
    {
        length = len;
    }

    public void setBinding(String binding)
    {
    	// The binding is upper-cased so that it matches the upper-cased keys of
    	// AbstractDocumentDefinition's field map; for example, "empNo" is stored as "EMPNO". Set
    	// it before adding the field to a document, because the map keeps the key taken when the
    	// field was added.
    	if(binding!=null)
    		this.binding = binding.toUpperCase();
    	else
    		this.binding=null;
    }
    public String getBinding()
    {
        // The name fallback is returned without changing its case; AbstractDocumentDefinition
        // upper-cases it when it uses it as a key.
        return binding==null?getName():binding;
    }
    
    public String getColumnName()
    {
        return columnName;
    }

    public void setColumnName(String column)
    {
        this.columnName = column;
    }
    public String getParameterName() {
    	
		// A null parameter name reads as an empty string.
		return parameterName==null?"":parameterName;
	}
	public void setParameterName(String parameterName) {
		// a name wrapped as {!...} marks an encrypted parameter
		if(parameterName.startsWith("{!"))
		{
			// This drops the leading "{!" and the last character, so "{!P_ID}" becomes "P_ID".
			// Input of exactly "{!" throws StringIndexOutOfBoundsException, because substring(2,
			// 1) has an end before its start.
			parameterName = parameterName.substring(2,parameterName.length()-1);
			encrypted = true;
		}
		else
		{
			// The flag is reset on every call, so it always reflects only the last name that was
			// set.
			encrypted = false;
		}
		this.parameterName = parameterName;
	}
    
    
    public boolean isEncrypted() {
		return encrypted;
	}
	
    public boolean isSecure()
    {
        return secure;
    }
    public void setSecure(boolean secure)
    {
        this.secure = secure;
    }
    
    public void setDateBased(boolean dateBased)
    {
        this.dateBased = dateBased;
    }

    public boolean isDateBased()
    {
        return dateBased;
    }

    public String getVisiblityLevel()
    {
     return visibilityLevel;
    }
    public void setVisiblityLevel(String level)
    {
    	this.visibilityLevel=level;
    }

    
    public void setSearchEngineReference(String searchEngineProximityOperator)
    {
        this.searchEngineReference = searchEngineProximityOperator;
    }
    public String getSearchEngineReference()
    {
        // A null reference reads as an empty string.
        return searchEngineReference==null?"":searchEngineReference;
    }

    public void setOwnerDocument(MetaTreeNodeImpl owner)
    {
        ownerDocument = owner;
    }

    public MetaTreeNodeImpl getOwnerDocument()
    {
        return ownerDocument;
    }
    
    public void setAttachment(boolean attachment)
    {
     this.attachment=attachment;
    }
    
    public boolean isAttachment()
    {
    	return attachment;
    }
    
    public void setLanguageField(boolean isLanguageField)
    {
    	this.language=isLanguageField;
    }
    
    public boolean isLanguageField()
    {
    	return language;
    }


}
