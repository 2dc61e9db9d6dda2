/*
 * Holds the list of properties selected for a member selection, set and read as strings or as
 * Objects. It links back to the selection, takes a select prompt of type IAPQryADMMSSelectPrompt,
 * and creates prompts typed as IAPQryPrompt.
 */
package com.brinera.ap;

import com.brinera.ap.prompts.IAPQryADMMSSelectPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;

public interface IAPQryMemberSelectionPropertySelection {
  public IAPQryMemberSelection getMemberSelection();

  public void setProperties(String[] properties)
    throws APException;

  public void setProperties(Object[] properties)
    throws APException;

  public String[] getProperties()
    throws APException;

  public Object[] getPropertiesAsObjects()
    throws APException;

  public void setSelectPrompt(IAPQryADMMSSelectPrompt prompt)
    throws APException;

  public IAPQryPrompt createPrompt(String name, String description, String message, int type)
    throws APException;
}
