/*
 * Holds three independent flags that say whether missing, zero and underscore cells are
 * suppressed, each with its own setter and getter.
 */
package com.brinera.ap.adm;

public class HssQryCellSuppression
{
  public void setSuppressMissing(boolean suppress)
  {
    m_suppressMissing = suppress;
  }

  public boolean isSuppressMissing()
  {
    return m_suppressMissing;
  }

  public void setSuppressUnderscore(boolean suppress)
  {
    m_suppressUnderscore = suppress;
  }

  public boolean isSuppressUnderscore()
  {
    return m_suppressUnderscore;
  }

  public void setSuppressZero(boolean suppress)
  {
    m_suppressZero = suppress;
  }

  public boolean isSuppressZero()
  {
    return m_suppressZero;
  }

  /**
   * When invoked, clears all three flags to false.
   */
  public void HssQryCellSuppression()
  {
    m_suppressMissing = false;
    m_suppressZero = false;
    m_suppressUnderscore = false;
  }

  /**
   * Protected, so subclasses can read the flags directly.
   */
  protected boolean m_suppressMissing;
  protected boolean m_suppressZero;
  protected boolean m_suppressUnderscore;
}
