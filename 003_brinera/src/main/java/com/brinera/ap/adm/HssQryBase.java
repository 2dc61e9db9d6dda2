/*
 * A query base whose operations do nothing. Getters return null, add, remove and performOp return
 * true without acting, and closeQuery is empty. Grammar, status and open-cursor count are
 * protected fields that getStatus and subclasses read.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.EAPQryStatusType;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPProperty;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryOperation;

public class HssQryBase
  implements IAPQryBase
{
  public IAPIterator getDescriptors()
  {
    return null;
  }

  public IAPIterator getProperties()
  {
    return null;
  }

  public String getQuerySpec()
  {
    return null;
  }

  public int getStatus()
  {
    return m_status;
  }

  /**
   * When invoked, sets grammar 0, status invalid and no open cursors.
   */
  public void HssQryBase()
  {
    m_grammar = 0;
    m_status = EAPQryStatusType.HSSQRY_INVALID;
    m_countOpenCursors = 0;
  }

  public boolean addProperty(IAPProperty property)
  {
    return true;
  }

  public boolean addQuerySpec(String scheduleId)
  {
    return true;
  }

  public void closeQuery()
    throws APException
  {
  }

  public boolean performOp(IAPQryOperation op, boolean openCursor)
  {
    return true;
  }

  public boolean performOp(boolean lastOp)
    throws APException
  {
    return true;
  }

  public boolean removeProperty(IAPProperty property)
  {
    return true;
  }

  public boolean removeQuerySpec()
  {
    return true;
  }

  protected int m_grammar;
  protected int m_status;
  protected int m_countOpenCursors;
}
