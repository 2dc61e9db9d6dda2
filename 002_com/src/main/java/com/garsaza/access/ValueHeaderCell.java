/*
 * Builds value cells for header positions, like ValueCell but with the background taken from the
 * look-and-feel colour under "control" instead of "text", read once when each cell is constructed.
 */
package com.garsaza.access;

import javax.swing.UIManager;

/**
 * Creates data for displaying ValueHeaderCell Objects.
 *
 */
public class ValueHeaderCell extends ValueCell
{

//------------------------------------------------------------------------------
// CONSTRUCTORS
//------------------------------------------------------------------------------


  public ValueHeaderCell(
    String pText,
    String pToolTipText)
  {
    super(pText, pToolTipText, UIManager.getColor("control"));
  }


  public ValueHeaderCell(
    String pText,
    String pToolTipText,
    int pIndentationLevel) 
  {
    super(pText, pToolTipText, UIManager.getColor("control"), pIndentationLevel);
  }


} // end of class ValueHeaderCell
