/*
 * Turns a parsed data function node (a filter comparison, a ranking, a suppression or a report
 * switch) into report-script text and into flags on the enclosing data query. Parameters come in
 * through addParameter, which rewrites Property operands as they arrive. preprocessReportScript
 * then sets query flags and may replace the comparison operator, and generateReportScript writes
 * the command chosen by the function name. generateReportScript throws a session exception for any
 * name it does not handle. Every path reaches the enclosing data query by walking up the parents
 * to the first operation of type 1.
 */
package com.brinera.ap.ees.query;

import com.brinera.ap.APException;

public final class EESHssDataFunctionOperation extends EESHssFunctionOperation
{
  /**
   * Parallel arrays: entry i of OPOSITE_OPERATOR is the negation of entry i of OPERATOR, so the
   * two must keep the same length and order.
   */
  private static final String[] OPERATOR        = {">", ">=", "<", "<=", "=", "!=", "<>"};
  private static final String[] OPOSITE_OPERATOR= {"<=", "<", ">=", ">", "!=", "=", "="};

  /**
   * Scans linearly and returns null for an operator that is not listed; for example "<>" is found
   * at index 6 and gives "=", and ">" gives "<=".
   */
  static private String findOppositeOperator(String rstOp)
  {
    for (int i = 0; i < OPERATOR.length; i++)
    {
      if (rstOp.equals(OPERATOR[i]))
        return OPOSITE_OPERATOR[i];
    }

    return null;
  }

  protected EESHssDataFunctionOperation(String rstFunctionType)
  {
    super(rstFunctionType);
  }

  public boolean addParameter(String rstParam, String rstNodeName)
  {
    if (m_rstFunctionName.equalsIgnoreCase("Property"))
    {
      if (m_arstParameters == null)
        m_arstParameters = new String[MAX_PARAMETERS];

      // Parameters 0 and 2 are the compared operands
      if (m_iParametersCount == 0 || m_iParametersCount == 2)
      {
        // TUPLE is tested before NULL, so a TUPLE value "NULL" becomes "@DATACOL(NULL)" and not
        // "#MISSING".
        if (rstNodeName.equalsIgnoreCase("TUPLE"))
          m_arstParameters[m_iParametersCount] = "@DATACOL(" + rstParam + ")";
        else if (rstParam.equalsIgnoreCase("NULL"))
          m_arstParameters[m_iParametersCount] = "#MISSING";
        else
          m_arstParameters[m_iParametersCount] = rstParam;
      }
      else
        m_arstParameters[m_iParametersCount] = rstParam;

      m_iParametersCount++;              

      return false;
    }

    return super.addParameter(rstParam, rstNodeName);
  }

  /**
   * Returns true only for DUPLICATE and false for every other name. Every listed branch except
   * DUPLICATE marks the query with setNotSameRowMembersOnPages.
   */
  public boolean preprocessReportScript() throws APException
  {
    if (m_rstFunctionName.equalsIgnoreCase("Property"))  
    {
      // Under a parent of type 9 the operator in slot 4 is replaced by its negation, so ">="
      // becomes "<".
      getDataQueryOperation().setNotSameRowMembersOnPages();

      // Parameter 4 holds the comparison operator
      if (getParent().getOperationType() == 9)
        m_arstParameters[4] = findOppositeOperator(m_arstParameters[4]);
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("SuppressMissing"))
    {
      getDataQueryOperation().setIsSuppressMissing(true);
      getDataQueryOperation().setNotSameRowMembersOnPages();
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("SuppressZero"))
    {
      getDataQueryOperation().setIsSuppressZero(true);
      getDataQueryOperation().setNotSameRowMembersOnPages();
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("SuppressEmpty"))
    {
      getDataQueryOperation().setIsSuppressEmpty(true);
      getDataQueryOperation().setNotSameRowMembersOnPages();
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("Top") || m_rstFunctionName.equalsIgnoreCase("Bottom") ||
        m_rstFunctionName.equalsIgnoreCase("TopMost") || m_rstFunctionName.equalsIgnoreCase("BottomMost"))
    {
      getDataQueryOperation().setNotSameRowMembersOnPages();
      getDataQueryOperation().setDataSorted(true); 
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("DUPLICATE"))
    {
      // Only the text "true", in any case, turns duplication on; any other slot-0 value turns it
      // off.
      getDataQueryOperation().setDuplicate("true".equalsIgnoreCase(m_arstParameters[0]));
      return true;
    }

    return false;      
  }

  public void generateReportScript(StringBuffer rBuffer) throws APException
  {
    boolean bAppendNewline = true;

    if (m_rstFunctionName.equalsIgnoreCase("Property"))
    {
      if (getParent().getOperationType() == 1 ||
          getParent().getOperationType() == 7)
        rBuffer.append("<RESTRICT(");

      rBuffer.append(m_arstParameters[0]);
      rBuffer.append(m_arstParameters[4]);
      rBuffer.append(m_arstParameters[2]);

      if (getParent().getOperationType() == 1 ||
          getParent().getOperationType() == 7)
        rBuffer.append(")");
      else
        bAppendNewline = false;

      getDataQueryOperation().setEmptyByDataFunctionsPossible();
    }
    
    else
    if (m_rstFunctionName.equalsIgnoreCase("Top") || m_rstFunctionName.equalsIgnoreCase("Bottom"))
    {
      // Slot 0 holds the count and slot 2 the data column. The function name is written as given,
      // so "Top" with "10" and "3" on a first row dimension Product gives <Top("Product",10,
      // @DATACOL(3)).
      rBuffer.append("<");
      rBuffer.append(m_rstFunctionName);
      rBuffer.append("(\"");
      rBuffer.append(getFirstRowDimension());
      rBuffer.append("\",");
      rBuffer.append(m_arstParameters[0]);
      rBuffer.append(", @DATACOL(");
      rBuffer.append(m_arstParameters[2]);
      rBuffer.append("))");

      getDataQueryOperation().setEmptyByDataFunctionsPossible();
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("TopMost"))
    {
      // The quoted dimension in slot 2 is optional, and the column comes from slot 1, so slots
      // "5", "2" and "" give "<TOP(5, @DATACOL(2))".
      rBuffer.append("<TOP(");

      if (m_arstParameters[2] != null && m_arstParameters[2].length() > 0)
      {
        rBuffer.append("\"");
        rBuffer.append(m_arstParameters[2]);
        rBuffer.append("\",");
      }

      rBuffer.append(m_arstParameters[0]);
      rBuffer.append(", @DATACOL(");
      rBuffer.append(m_arstParameters[1]);
      rBuffer.append("))");

      getDataQueryOperation().setEmptyByDataFunctionsPossible();
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("BottomMost"))
    {
      rBuffer.append("<BOTTOM(");

      if (m_arstParameters[2] != null && m_arstParameters[2].length() > 0)
      {
        rBuffer.append("\"");
        rBuffer.append(m_arstParameters[2]);
        rBuffer.append("\",");
      }

      rBuffer.append(m_arstParameters[0]);
      rBuffer.append(", @DATACOL(");
      rBuffer.append(m_arstParameters[1]);
      rBuffer.append("))");

      getDataQueryOperation().setEmptyByDataFunctionsPossible();
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("SuppressMissing"))
    {
      // The suppression flags are set here again as well as in preprocessReportScript.
      rBuffer.append("{SUPMISSINGROWS}"); 
      getDataQueryOperation().setIsSuppressMissing(true);
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("SuppressEmpty"))
    {
      rBuffer.append("{SUPEMPTYROWS}"); 
      getDataQueryOperation().setIsSuppressEmpty(true);
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("Sparse"))
    {
      rBuffer.append("<SPARSE"); 
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("SuppressZero"))
    {
      rBuffer.append("{SUPZEROROWS}");
      getDataQueryOperation().setIsSuppressZero(true);
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("Asym"))
    {
      rBuffer.append("<ASYM"); 
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("SuppressSharedMembers"))
    {
      rBuffer.append("<SUPSHARE"); 
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("HybridAnalysisOn"))
    {
      rBuffer.append("<HYBRIDANALYSISON"); 
    }

    else
    if (m_rstFunctionName.equalsIgnoreCase("HybridAnalysisOff"))
    {
      rBuffer.append("<HYBRIDANALYSISOFF"); 
    }

    else
      throw getDataQueryOperation().getSession().createEESHssException("1025", null, m_rstFunctionName);

    // Every command ends with a newline except a bare Property comparison.
    if (bAppendNewline)
      rBuffer.append("\n");
  }

  /**
   * False for Property, Top, Bottom, TopMost, BottomMost, SuppressMissing and SuppressZero, and
   * true for any other name, including SuppressEmpty and DUPLICATE.
   */
  protected boolean preprocessUseMBang()
  {
    return !(m_rstFunctionName.equalsIgnoreCase("Property") ||
             m_rstFunctionName.equalsIgnoreCase("Top") ||
             m_rstFunctionName.equalsIgnoreCase("Bottom") ||
             m_rstFunctionName.equalsIgnoreCase("TopMost") ||
             m_rstFunctionName.equalsIgnoreCase("BottomMost") ||
             m_rstFunctionName.equalsIgnoreCase("SuppressMissing") ||
             m_rstFunctionName.equalsIgnoreCase("SuppressZero"));
  }

  /**
   * Takes the first dimension of edge 0 of the data query and casts it to String.
   */
  private String getFirstRowDimension()
  {
    EESHssDataQueryOperation rDataOp = getDataQueryOperation();
    EESHssEdgeOperation      rEdge = rDataOp.getEdge(0);
    return (String) rEdge.getDimensions().firstElement();
  }

  /**
   * Returns null when no ancestor has type 1; the callers in this class dereference the result, so
   * they then fail with a NullPointerException.
   */
  protected EESHssDataQueryOperation getDataQueryOperation()
  {
    EESHssQueryOperation rOperation = getParent();

    while (rOperation != null && rOperation.getOperationType() != 1)
      rOperation = rOperation.getParent();

    return (EESHssDataQueryOperation) rOperation;
  }
}
