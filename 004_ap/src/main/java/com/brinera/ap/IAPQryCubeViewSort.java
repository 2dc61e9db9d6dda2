/*
 * Holds the sort settings of a cube view: criteria are set as an array or from one int tuple
 * number, read back as an array, and built from an Object tuple number and direction. Prompts are
 * set as IAPQryADMCVSortPrompt. The array setter, createSortCriteria and getCubeView declare no
 * APException.
 */
package com.brinera.ap;

import com.brinera.ap.prompts.IAPQryADMCVSortPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;

public interface IAPQryCubeViewSort {
  public IAPQryCubeView getCubeView();

  public void setSortCriteria(IAPQryCubeViewSortCriteria[] criteria);

  public void setSortCriteria(int tupleNum)
    throws APException;

  public IAPQryCubeViewSortCriteria[] getSortCriteria()
    throws APException;

  public void setSortPrompt(IAPQryADMCVSortPrompt prompt)
    throws APException;

  public IAPQryPrompt createPrompt(String first, String description, String message, int icon)
    throws APException;

  public IAPQryCubeViewSortCriteria createSortCriteria(Object tupleNumber, Object direction);
}
