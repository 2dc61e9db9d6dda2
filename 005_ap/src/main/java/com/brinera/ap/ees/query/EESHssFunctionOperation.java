/*
 * Base for function nodes: collects up to MAX_PARAMETERS string parameters in arrival order and,
 * by default, writes them as Name("p1","p2"). Its operation type is 5. XML text under the node is
 * routed into addParameter.
 */
package com.brinera.ap.ees.query;

import com.brinera.ap.APException;

public abstract class EESHssFunctionOperation extends EESHssQueryOperation 
                                              implements IEESHssWithParameters
{
  public final static int MAX_PARAMETERS = 5;
  
  String[] m_arstParameters;
  int      m_iParametersCount;
  String   m_rstFunctionName;
  
  protected EESHssFunctionOperation(String rstFunctionName)
  {
    m_rstFunctionName  = rstFunctionName;
    m_arstParameters   = null;          
    m_iParametersCount = 0;
  }

  protected int getOperationType()
  {
    return 5;
  }
 
  /**
   * The array is created on the first parameter, and a sixth parameter overflows it. The method
   * always returns false.
   */
  public boolean addParameter(String rstParam,String rstNodeName)
  {
    if (m_arstParameters == null)    
      m_arstParameters = new String[MAX_PARAMETERS];      
    
    m_arstParameters[m_iParametersCount] = rstParam;
    m_iParametersCount++;              
    
    return false;
  }

  /**
   * The name "Foo" with parameters a and b gives Foo("a","b"); with no parameters only Foo is
   * written, without parentheses.
   */
  public void generateReportScript(StringBuffer rBuffer) throws APException
  {
    rBuffer.append(m_rstFunctionName);
    
    if (m_iParametersCount != 0)
    {
      rBuffer.append('(');
    
      for (int i = 0; i < m_iParametersCount; i++)
      {
        if (i > 0)
          rBuffer.append(',');
        
        rBuffer.append('"');
        rBuffer.append(m_arstParameters[i]);
        rBuffer.append('"');
      }

      rBuffer.append(')');
    }      
  }

  public void addXMLText(String rstNodeName,String rstValue)
  {
     addParameter(rstValue,rstNodeName);
  }  
}
