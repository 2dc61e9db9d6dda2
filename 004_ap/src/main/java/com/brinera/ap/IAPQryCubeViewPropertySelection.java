/*
 * Holds the list of properties selected for a cube view, set and read either as strings or as
 * Objects. It links back to its view, sets a prompt of type IAPQryADMCVSelectPrompt, and creates
 * prompts typed as IAPQryPrompt.
 */
package com.brinera.ap;

import com.brinera.ap.prompts.IAPQryADMCVSelectPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;

public interface IAPQryCubeViewPropertySelection {
  public IAPQryCubeView getCubeView();

  public void setProperties(String[] properties)
    throws APException;

  public void setProperties(Object[] properties)
    throws APException;

  public String[] getProperties()
    throws APException;

  public Object[] getPropertiesAsObjects()
    throws APException;

  public void setSelectPrompt(IAPQryADMCVSelectPrompt prompt)
    throws APException;

  public IAPQryPrompt createPrompt(String name, String description, String message, int type)
    throws APException;
}
