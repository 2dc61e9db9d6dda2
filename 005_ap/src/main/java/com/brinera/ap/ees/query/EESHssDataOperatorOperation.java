/*
 * Joins the sub-operations of a data filter into report script. A type 7 operator writes each
 * child in turn. Other operators separate the children with getStringOperator and wrap the result
 * in <RESTRICT(...) when the parent is type 1 or 7. preprocessReportScript must run first, so that
 * a type 7 operator below a non-data-query parent is already treated as type 6.
 */
package com.brinera.ap.ees.query;

import com.brinera.ap.APException;

public final class EESHssDataOperatorOperation extends EESHssOperatorOperation
{
  protected EESHssDataOperatorOperation(String rstOperatorType)
  {
    super(rstOperatorType);
  }

  public boolean preprocessReportScript() throws APException
  {
    // Type 7 below anything but the data query is handled as type 6
    if (this.getOperationType() == 7 &&
        this.getParent().getOperationType() != 1)
    {
      m_iOperationType = 6;
    }

    return super.preprocessReportScript();
  }

  /**
   * True only when every sub-operation returns true; with no sub-operations it is true.
   */
  protected boolean preprocessUseMBang()
  {
    int iSubOperationsSize = m_rvSubOperations.size();
    for (int i = 0; i < iSubOperationsSize; i++)
    {
      EESHssQueryOperation rOperation = (EESHssQueryOperation) m_rvSubOperations.
                                                               elementAt(i);
      if (! rOperation.preprocessUseMBang())
        return false;
    }

    return true;
  }

  public void generateReportScript(StringBuffer rBuffer) throws APException
  {
    if (this.getOperationType() == 7)
    {
      // No wrapper is added here, because each child Property comparison sees this type 7 parent
      // and wraps itself in its own RESTRICT.
      int iSubOperationsSize = m_rvSubOperations.size();
      for (int i = 0; i < iSubOperationsSize; i++)
      {
        EESHssQueryOperation rOperation =
          (EESHssQueryOperation) m_rvSubOperations.elementAt(i);
        rOperation.generateReportScript(rBuffer);
      }
    }
    else
    {
      // The children write bare comparisons, so "@DATACOL(1)>5" and "@DATACOL(2)<3" become a
      // single restriction joined by the operator string.
      if (this.getParent().getOperationType() == 1 ||
          this.getParent().getOperationType() == 7)
      {
        rBuffer.append("<RESTRICT(");
      }

      int iSubOperationsSize = m_rvSubOperations.size();
      for (int i = 0; i < iSubOperationsSize; i++)
      {
        EESHssQueryOperation rOperation =
          (EESHssQueryOperation) m_rvSubOperations.elementAt(i);
        if (i > 0)
          rBuffer.append(getStringOperator());
        rOperation.generateReportScript(rBuffer);
      }

      if (this.getParent().getOperationType() == 1 ||
          this.getParent().getOperationType() == 7)
      {
        rBuffer.append(")");
      }
    }
  }
}
