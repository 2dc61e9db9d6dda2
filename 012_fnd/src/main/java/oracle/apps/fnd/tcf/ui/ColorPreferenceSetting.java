/*
 * Manages one color preference row: a disabled swatch button, a label and a choose button, backed
 * by a single ColorPicker dialog built in the constructor. load reads the stored value into the
 * swatch and the picker, and the choose button shows the picker. The picker's OK calls
 * setSelectedColor, which updates the swatch and the color that save writes back before it
 * disposes the picker. Texts come from the resource manager, or fall back to the lookup key when
 * there is none.
 */
package oracle.apps.fnd.tcf.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientPreferenceManager;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.thread.TaskScheduler;

/**
* Takes care of both the showing the colors in their default state 
* in the preference screen, loading and saving them as preferences,
* and calling up the (ColorPicker) dialog to choose different colors.
**/


public class ColorPreferenceSetting implements ActionListener 
{
    public static final String RCS_ID = "$Header: ColorPreferenceSetting.java 120.0 2005/05/07 11:12:42 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.ui");

    Color m_oldColor;
    Color m_newColor;
    LWButton m_color, m_changeButton;
    LWLabel m_type;
    String m_preferenceName, m_resName;
    String m_appsName;
    ClientPreferenceManager m_cpm;
    ClientResourceManager m_resMgr;
    ColorPicker m_picker;
    LWWindow m_prefWindow;
    private TaskScheduler m_scheduler = new TaskScheduler();

    public ColorPreferenceSetting(LWWindow win, 
                                  String appsName,
                                  ClientResourceManager resmgr,
    		                      ClientPreferenceManager pref, 
                                  String prefName,
                                  String resName
                                  )
    {
        m_appsName = appsName;
    	m_resMgr = resmgr;
    	m_cpm = pref;
        m_preferenceName = prefName;
        m_resName = resName;
        m_prefWindow = win;
        m_color = new LWButton("  ");
        // Disabled so the swatch only displays the color and never fires an action.
        m_color.setEnabled(false);
        m_changeButton = new LWButton(getFndText("HE_CHOOSE_COLOR"));
        m_type = new LWLabel(getText(m_resName));
        m_changeButton.addActionListener(this);
        // The picker starts at white; load() later replaces its colors with the stored preference.
        m_picker = createPicker(m_prefWindow, Color.white);
    }

    public void addToPanel(LWContainer panel, GridBagLayout g, GridBagConstraints c)
    {
        g.setConstraints(m_color, c);
        g.setConstraints(m_type, c); 
        // The change button ends the row. Resetting gridwidth to 1 afterwards leaves c ready for
        // the next row built with the same constraints.
        c.gridwidth = GridBagConstraints.REMAINDER;
        g.setConstraints(m_changeButton, c);
        panel.add(m_color);
        panel.add(m_type);
        panel.add(m_changeButton);
        c.gridwidth = 1;
    }

    public void load()
    {
        // The preference must be present and in a form Color.decode accepts (decimal, 0x or # hex,
        // or octal); a null or non-numeric value makes decode throw.
        String colorStr = m_cpm.getPreference(m_preferenceName);
        m_oldColor = Color.decode(colorStr);
        m_newColor = Color.decode(colorStr);
        m_color.setBackground(m_oldColor);
        m_picker.setColor(m_newColor);
    }
    
    public void save()
    {
        // Stored as the signed decimal of getRGB, which includes the opaque alpha byte: white
        // 0xFFFFFFFF is saved as "-1" and red (255,0,0) as "-65536". Color.decode keeps only the
        // low 24 bits, so load reads these back as the same colors.
        String colorStr = String.valueOf(m_newColor.getRGB());
        m_cpm.setPreference(m_preferenceName, colorStr);
        // The picker is built once in the constructor and is not rebuilt here.
        m_picker.dispose();
    }

    
    public ColorPicker createPicker(LWWindow leader, Color c)
    {
        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();
        ColorPicker picker = new ColorPicker(this, leader, r, g, b);
        return picker;
    }
    
    public ColorPicker getPicker()
    {
      return m_picker;
    }
    

    public Color getColor()
    {
      return m_newColor;
    }
    
    public void setPreferenceName(String name)
    {
      m_preferenceName = name;
    }

    public void setSelectedColor(Color result)
    {
      m_color.setBackground(result);
      m_newColor = result;
    }
    
    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() == m_changeButton)
      {
        ((DesktopContainer)m_prefWindow.getDesktop()).addWindow(m_picker, false);
        m_picker.pack();
        ShowModalTask task = new ShowModalTask(m_picker);
        m_scheduler.schedule(task, 0);
      }
    }

    public String getFndText(String lookup)
    {
      // Without a resource manager the key itself is returned, so labels show the raw lookup name.
      if (m_resMgr == null) return lookup;
      String text = m_resMgr.getResourceText("FND", lookup);
      return text;
    }
    
    public String getText(String lookup)
    {
      if (m_resMgr == null) return lookup;
      // Same fallback as getFndText, but the lookup uses the application name given to the
      // constructor instead of FND.
      String text = m_resMgr.getResourceText(m_appsName, lookup);
      return text;
    }
}
