/*
 * Links a primary and a foreign entity by plain string names for the entities and attributes; only
 * the data type can be set.
 */
package oracle.apps.fnd.search.meta;

public interface EntityGroupLinkDef
{
	 public static final String RCS_ID="$Header: EntityGroupLinkDef.java 120.4.12010000.3 2009/04/14 13:03:51 builder ship $";


    public String getPrimaryEntity();
    
    public String getForeignEntity();
    
    public String getPrimaryAttr();
    
    public String getForeignAttr();
  
  public String getDataType();
  
  public void setDataType(String dataType);
}
