package oracle.xdo.servlet;

/**
 * Used to represent Select and SelectMulti parameters.  These
 * parameters have list-of-values using labels and values.
 */
public class SelectParameter extends ParameterImpl
{
  protected String           m_prompt;      // prompt used to identify function in searches
  protected String[]         m_labels;      // display labels
  protected String[]         m_values;      // allowed values, parallel to m_labels
  protected boolean          m_isMultiple;  // allows multiple selections
  protected boolean          m_hasAll = true;      // list includes an "All" or "All Pages" label/value
  
  public SelectParameter()
  {
    super();
    m_isSelect= true;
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
    return isMultiple() ? 4 : 1;
  }  
  
  public boolean isHidden()
  {
    return false;
  }  
}
