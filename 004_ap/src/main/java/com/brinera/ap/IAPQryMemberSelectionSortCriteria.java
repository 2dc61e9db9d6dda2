/*
 * Models one member selection sort criterion, with an Object property, an Object direction, and
 * the sort prompt it reports.
 */
package com.brinera.ap;

import com.brinera.ap.prompts.IAPQryADMMSSortPrompt;

public interface IAPQryMemberSelectionSortCriteria {
  public void setDirection(Object sortDir);

  public Object getDirection();

  public void setProperty(Object property);

  public Object getProperty();

  public IAPQryADMMSSortPrompt getSortPrompt();
}
