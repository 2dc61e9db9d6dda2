/*
 * Holds the sort settings of a member selection. Criteria can be set as an array, from a property
 * name with or without a direction string, or from an Object property and direction, and they are
 * read back as an array. The array setter, createSortCriteria and getMemberSelection declare no
 * APException.
 */
package com.brinera.ap;

import com.brinera.ap.prompts.IAPQryADMMSSortPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;

public interface IAPQryMemberSelectionSort {
  public IAPQryMemberSelection getMemberSelection();

  public void setSortCriteria(IAPQryMemberSelectionSortCriteria[] criterion);

  public void setSortCriteria(String property, String direction)
    throws APException;

  public void setSortCriteria(String property)
    throws APException;

  public void setSortCriteria(Object property, Object direction)
    throws APException;

  public IAPQryMemberSelectionSortCriteria[] getSortCriteria()
    throws APException;

  public void setSortPrompt(IAPQryADMMSSortPrompt prompt)
    throws APException;

  public IAPQryPrompt createPrompt(String name, String description, String message, int type)
    throws APException;

  public IAPQryMemberSelectionSortCriteria createSortCriteria(Object property, Object direction);
}
