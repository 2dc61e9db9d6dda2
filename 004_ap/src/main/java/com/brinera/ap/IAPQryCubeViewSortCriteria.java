/*
 * Models one cube view sort criterion, with an Object tuple number, an Object direction, and the
 * sort prompt it reports.
 */
package com.brinera.ap;

import com.brinera.ap.prompts.IAPQryADMCVSortPrompt;

public interface IAPQryCubeViewSortCriteria {
  public void setDirection(Object sortDir);

  public Object getDirection();

  public IAPQryADMCVSortPrompt getSortPrompt();

  public void setTupleNum(Object tupleNum);

  public Object getTupleNum();
}
