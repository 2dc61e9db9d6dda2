/*
 * Holds the text, tool tip, background colour and indentation level that describe how one
 * displayed value cell looks, each as a plain mutable property. Constructors that take no colour
 * read the Swing look-and-feel colour under the key "text" from UIManager, and those without an
 * indentation level start at 0.
 */
package com.garsaza.access;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.UIManager;

/**
 * Creates data for displaying ValueCell Objects.
 *
 *
 */
public class ValueCell implements Serializable, Access
//------------------------------------------------------------------------------
// VARIABLES
//------------------------------------------------------------------------------
{
  //----------------------------------------------------------------------------
  // CONSTANTS  
  //----------------------------------------------------------------------------

  private static final String classname = ValueCell.class.getName(); 

  //----------------------------------------------------------------------------
  // VARIABLES  
  //----------------------------------------------------------------------------

  private String m_text;
  private String m_toolTip;
  private Color m_backgroundColor;
  private int m_indentationLevel;

//------------------------------------------------------------------------------
// CONSTRUCTORS
//------------------------------------------------------------------------------


  public ValueCell(
    String pText,
    String pToolTipText)
  {
    m_text = pText;
    m_toolTip = pToolTipText;
    // The colour is looked up once here, so a later look-and-feel change does not reach existing
    // cells; UIManager gives null if the key holds no colour.
    m_backgroundColor = UIManager.getColor("text");
    m_indentationLevel = 0;
  }


  public ValueCell(
    String pText,
    String pToolTipText,
    Color pBackgroundColor)
  {
    m_text = pText;
    m_toolTip= pToolTipText;
    // The caller's colour is stored as given, null included, with no fallback to the look-and-feel
    // colour.
    m_backgroundColor = pBackgroundColor;
    m_indentationLevel = 0;
  }


  public ValueCell(
    String pText,
    String pToolTipText,
    int pIndentationLevel)
  {
    m_text = pText;
    m_toolTip = pToolTipText;
    m_backgroundColor = UIManager.getColor("text");
    m_indentationLevel = pIndentationLevel;
  }


  public ValueCell(
    String pText,
    String pToolTipText,
    Color pBackgroundColor,
    int pIndentationLevel)
  {
    m_text = pText;
    m_toolTip= pToolTipText;
    m_backgroundColor = pBackgroundColor;
    m_indentationLevel = pIndentationLevel;
  }

//------------------------------------------------------------------------------
// METHODS
//------------------------------------------------------------------------------

  public String getText()
  {
    return m_text;
  }
   

  public void setText(String pText)
  {
    m_text = pText;
  }


  public String getToolTipText()
  {
    return m_toolTip;
  }

  
  public void setToolTipText(String pToolTipText)
  {
    m_toolTip = pToolTipText;
  }


  public Color getBackgroundColor()
  {
    return m_backgroundColor;
  }


  public void setBackgroundColor(Color pColor)
  {
    m_backgroundColor = pColor;
  }


  public int getIndentationLevel()
  {
    return m_indentationLevel;
  }


  /**
   * The level is stored unchecked, so negative values are kept as they are.
   */
  public void setIndentationLevel(int pIndentationLevel)
  {
    m_indentationLevel = pIndentationLevel;
  }


  public String toString()
  {
    // A null text is shown as an empty string, while getText still returns null.
    return m_text==null?"":m_text;
  }

} // end of class ValueCell
