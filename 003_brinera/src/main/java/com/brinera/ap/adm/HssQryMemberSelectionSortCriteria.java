package com.brinera.ap.adm;

import com.brinera.ap.IAPQryMemberSelectionSortCriteria;
import com.brinera.ap.prompts.IAPQryADMMSSortPrompt;

/**
 * This class represents a (property, direction) pair in a member selection
 * sort object.
 */
public class HssQryMemberSelectionSortCriteria
  implements IAPQryMemberSelectionSortCriteria
{
  /**
   * The constructor
   */
  public HssQryMemberSelectionSortCriteria()
  {
    super();
  }

  /**
   * This sets the <code>direction</code> property. This is normally done
   * automatically when the user sets the sort or creates it through a call to
   * the <code>createSortCriteria</code> method prior to setting it.
   * @param direction the sort direction
   */
  @Override
  public void setDirection(Object direction)
  {
    // No check is made; the value is either a direction string or a prompt.
    // HssQryMemberSelectionSort treats any non-String as a prompt that implements
    // IAPQrySupportExpressions.
    m_direction = direction;
  }

  /**
   * This retrieves the <code>direction</code> property.
   * @return the direction
   */
  public Object getDirection()
  {
    return(m_direction);
  }

  /**
   * This sets the <code>property</code> property. This is either a string
   * representation of the property or a prompt.
   * @param property the property
   */
  @Override
  public void setProperty(Object property)
  {
    // Either a property name string or a prompt. Non-String values are cast to prompt types when
    // XML or descriptions are built.
    m_property = property;
  }

  /**
   * This retrieves the <code>property</code> property.
   * @return Object
   */
  public Object getProperty()
  {
    return(m_property);
  }

  /**
   * Returns the prompt associated with this object where the property and
   * direction are complex and dynamically defined.
   * @return the prompt if exists
   */
  public IAPQryADMMSSortPrompt getSortPrompt()
  {
    return(m_sortPrompt);
  }

  /**
   * Sets the prompt associated with this object where the property and
   * direction are complex and dynamically defined.
   */
  protected void setSortPrompt(IAPQryADMMSSortPrompt prompt)
  {
    // Once set, the owning sort uses this prompt alone and ignores the property and direction.
    m_sortPrompt = prompt;
  }

  // ---------------------- private data -------------------------
  // property and direction
  private Object m_property;
  private Object m_direction;

  // prompt support member data
  private IAPQryADMMSSortPrompt m_sortPrompt;
}
