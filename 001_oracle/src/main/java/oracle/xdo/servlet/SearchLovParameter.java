/*
 * Holds a list-of-values parameter with a searchable list. Its labels and values are parallel
 * arrays. The constructor clears the inherited m_isSelect flag and allows list searching by
 * default. Unlike SelectParameter, which returns 4 or 1 depending on isMultiple, getUIType always
 * returns 5.
 */
package oracle.xdo.servlet;

/**
 * Extends Parameter with list-of-values properties.
 */
public class SearchLovParameter extends ParameterImpl
{     
  protected String           m_prompt;      // prompt used to identify function in searches
  protected String[]         m_labels;      // display labels
  protected String[]         m_values;      // allowed values, parallel to m_labels
  protected boolean          m_isMultiple;  // allows multiple selections
  protected boolean          m_lovSearchAllowed; 
  
  public SearchLovParameter()
  {
    super();
    m_isSelect= false;
    m_lovSearchAllowed = true;
  }
  

  /**
   * Defaults to true unless setAll changes it.
   */
  protected boolean           m_hasAll = true;     // list includes an "All" or "All Pages" label/value
  protected String            m_valueSetId;
  
  public void setValueSetId(String id) 
  {
    m_valueSetId = id;
  }
  
  public String getValueSetId() {
    return m_valueSetId;
  }
  public String getPrompt() 
  { 
    return m_prompt; 
  }    
  
  public String[] getLabels()
  {
    return m_labels;
  }
  
  public String[] getValues()
  {
    return m_values;
  }  
  
  public boolean isMultiple()
  {
    return m_isMultiple;
  }  
  
  protected void setMultiple(boolean isMultiple)
  {
    m_isMultiple = isMultiple;
  }
  
  public boolean hasAll()
  {
    return m_hasAll;
  }

  protected void setAll(boolean hasAll)
  {
    m_hasAll = hasAll;
  }
  
  /**
   * m_submitOnChange is inherited from ParameterImpl.
   */
  public boolean isSubmitOnChange()
  {
    return m_submitOnChange;
  }   
  
  protected void setSubmitOnChange(boolean submitOnChange)
  {
    m_submitOnChange = submitOnChange;
  }   
  
  public int getUIType()
  {
    return 5;
  }
  
  
  /**
   * Always reports the parameter as visible.
   */
  public boolean isHidden()
  {
    return false;
  }    
  public boolean isLovSearchAllowed()
  {
    return m_lovSearchAllowed;
  }
}
