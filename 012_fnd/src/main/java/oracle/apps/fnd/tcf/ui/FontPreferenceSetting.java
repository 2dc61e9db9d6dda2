/*
 * Builds one labelled drop-down for a font preference and moves its value between the control and
 * a ClientPreferenceManager. The resource key decides the contents: font names from the AWT
 * toolkit for HE_FONTNAME, otherwise even point sizes. Callers place it with addToPanel, call load
 * to show the stored value and save to write the selection back under the preference name.
 */
package oracle.apps.fnd.tcf.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientPreferenceManager;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

/**
 * This class manages the UI for a single preference.
 *
 */
public class FontPreferenceSetting
{
  public static final String RCS_ID = "$Header: FontPreferenceSetting.java 120.0 2005/05/07 11:12:45 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.ui");

  LWLabel m_fontLabel;
  LWChoice m_fontChoice;
  String m_preferenceName;
  ClientPreferenceManager m_cpm;
  ClientResourceManager m_resMgr;

  public FontPreferenceSetting(String appsName,
                               ClientResourceManager resMgr,
                               ClientPreferenceManager prefs,
                               String prefName, String resName)
  {
    m_preferenceName = prefName;
    m_cpm = prefs;
    m_resMgr = resMgr;

    //fontLabel 
    m_fontLabel = new LWLabel(getText(appsName, resName));

    //m_fontChoice
    m_fontChoice = new LWChoice();
    if("HE_FONTNAME".equals(resName))
    {
        Toolkit myToolkit = m_fontChoice.getToolkit();
        String fonts[] = myToolkit.getFontList();
        for(int i=0; i<fonts.length;i++)
        {
                m_fontChoice.addItem(fonts[i]);
        }
     }
     else
     {
                // Adds the sizes 8, 10, 12, 14, 16 and 18; 20 is left out by the strict bound.
                for(int i=8; i < 20; i=i+2)
                {
                        String size=Integer.toString(i);
                        m_fontChoice.addItem(size);
               }
               
         }
    }
    
  
  public void addToPanel(LWContainer panel, GridBagLayout g, GridBagConstraints c)
  {
    g.setConstraints(m_fontLabel, c);
    // setConstraints stores a copy of c, so the label keeps the incoming width while the choice
    // ends the row; c is then reset to 1 for the next row.
    c.gridwidth = GridBagConstraints.REMAINDER;
    g.setConstraints(m_fontChoice, c);
    c.gridwidth = 1;
    panel.add(m_fontLabel);
    panel.add(m_fontChoice);
  }
  
   public void load()
  {
    String  fontString= m_cpm.getPreference(m_preferenceName);
     // Selection is by matching text, so the stored value has to equal a listed font name or size
     // string.
     m_fontChoice.select(fontString);
    
  }

  public void save()
  {
    String fontString= m_fontChoice.getSelectedItem();
    m_cpm.setPreference(m_preferenceName, fontString);
    
  }

   public LWChoice getChoice()
  {
    return m_fontChoice;
  }

  
  public String getText(String appsName, String lookup)
  {
    if (m_resMgr == null)
      return lookup;
    else
    {
      String text = m_resMgr.getResourceText(appsName, lookup);
      return text;
    }
  }

}
