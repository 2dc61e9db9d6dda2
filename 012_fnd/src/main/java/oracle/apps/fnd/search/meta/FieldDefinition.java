/*
 * Read-only view of a field. FieldDefinitionImpl implements it and adds the setters.
 * AbstractDocumentDefinition stores fields under the upper-cased getBinding and finds them by
 * getName.
 */
package oracle.apps.fnd.search.meta;

public interface FieldDefinition
{
	 public static final String RCS_ID="$Header: FieldDefinition.java 120.8.12010000.3 2009/04/14 13:10:17 builder ship $";


    public String getName();

    public String getDisplayName();

    public boolean isSecure();

    public boolean isIndexed();

    public boolean isStored();

    public boolean isKeyword();

    public float getBoost();

    public boolean isPrimaryKey();
    
    public boolean isTitle();
    
    public boolean isEncrypted();
    
    public String getDataType();
    
    public boolean isDateBased();
    
    public String getParameterName();
    
    /**
     * The method name is spelled getVisiblityLevel, so implementations must use that exact
     * spelling.
     */
    public String getVisiblityLevel();
    
    public boolean isDisplayed();
    
    public boolean isAttachment();
    
    public boolean isLanguageField();
    
    /**
     * In FieldDefinitionImpl this falls back to getName when no binding was set.
     */
    public String getBinding();
    
    public String getColumnName();
    
    
    
}
