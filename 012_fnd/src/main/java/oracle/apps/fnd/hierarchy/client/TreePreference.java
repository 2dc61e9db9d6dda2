/*
 * Shows a preferences window with four color settings and two font settings, loaded through the
 * viewer's preference manager. Beside them is a preview tree drawn with a clone of the viewer's
 * item painter. A font choice change or a color picker's OK calls displayPreferences, which
 * applies the current picks to the preview only. The OK button saves all six settings, has the
 * viewer reload preferences, then closes. Cancel closes without saving, and because every showing
 * reloads the saved settings, unsaved picks are discarded.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.apps.fnd.tcf.ui.ColorPreferenceSetting;
import oracle.apps.fnd.tcf.ui.FontPreferenceSetting;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class TreePreference extends LWWindow implements ActionListener, ItemListener
{
    public final static String RCS_ID=
    "$Header: TreePreference.java 120.0 2005/05/07 09:43:51 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

    /**
     * Supplies the resource manager, preference manager, item painter, repository and current
     * presentation style.
     */
    TreeViewer m_viewer;
    /**
     * This is the preview tree; it is not the viewer's own tree control.
     */
    TreeControl m_dtree ;
    /**
     * Holds the clone created in createTreeControl, so displayPreferences recolors the preview and
     * not the viewer's painter.
     */
    TreeItemPainter m_painter;
    /**
     * May be null, in which case getFndText returns the lookup key itself.
     */
    ClientResourceManager m_resMgr;
    
    /**
     * The settings are, in order, background, line, node and text color, going by their keys.
     */
    ColorPreferenceSetting cps1, cps2, cps3, cps4;

    FontPreferenceSetting font_type, font_size;
    
    LWButton okButton;
    LWButton cancelButton;
          
    public TreePreference(TreeViewer viewer)
    {
        super(WindowType.FRAME, null, true);
        
        m_viewer = viewer;
        m_resMgr  = m_viewer.getResourceManager();

        setTitle(getFndText("HE_PREFERENCES"));

        LWContainer uppPanel = new LWContainer();
        LWContainer lowPanel = new LWContainer();
        
        // Each row is one row of two columns with a 10-pixel gap between them. The upper row holds
        // colors and the preview; the lower row holds fonts and the buttons.
        uppPanel.setLayout(new GridLayout(1,2,10, 30));
        lowPanel.setLayout(new GridLayout(1,2,10, 30));
        
        LWContainer colorPanel = new LWContainer();
    
        GridBagLayout g = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        colorPanel.setLayout(g);
        
        // Creates Color Preference Handlers 
        // Colors are loaded from the "FND" preferences
        cps1 = new ColorPreferenceSetting(this, "FND", m_resMgr, m_viewer.getPreferenceManager(),
                                          "HE_BGCOLOR", "HE_BGCOLOR");
        cps2 = new ColorPreferenceSetting(this, "FND", m_resMgr, m_viewer.getPreferenceManager(), 
                                          "HE_LINECOLOR", "HE_LINECOLOR");
        cps3 = new ColorPreferenceSetting(this, "FND", m_resMgr, m_viewer.getPreferenceManager(),
                                          "HE_NODECOLOR", "HE_NODECOLOR");
        cps4 = new ColorPreferenceSetting(this, "FND", m_resMgr, m_viewer.getPreferenceManager(), 
                                          "HE_TEXTCOLOR", "HE_TEXTCOLOR");

        // setup constraints
        
       
        c.insets.left = c.insets.right = 3;
        c.insets.top = c.insets.bottom = 2; 
        // The same constraints object c is reused for all four color settings.
        c.fill = GridBagConstraints.BOTH;
        
        
        // Each setting is loaded before it is added to the panel. Its picker's OK button is wired
        // to this window, so confirming a color refreshes the preview through actionPerformed.
        cps1.load();
        cps1.addToPanel(colorPanel, g,c);
        cps1.getPicker().getOkButton().addActionListener(this);

        
        cps2.load();
        cps2.addToPanel(colorPanel, g,c);
        cps2.getPicker().getOkButton().addActionListener(this);
        
        cps3.load();
        cps3.addToPanel(colorPanel, g,c);
        cps3.getPicker().getOkButton().addActionListener(this);
        
        cps4.load();
        cps4.addToPanel(colorPanel, g,c);
        cps4.getPicker().getOkButton().addActionListener(this);

        // Add components to the Font Panel
        LWContainer fontPanel = new LWContainer();

        GridBagLayout g1 = new GridBagLayout();
        GridBagConstraints c_1 = new GridBagConstraints();
        fontPanel.setLayout(g1);

        c_1.gridwidth = 1;
        c_1.insets.left = c_1.insets.right = 10;
        c_1.insets.top = c_1.insets.bottom = 5;
        c_1.fill = GridBagConstraints.BOTH;
                               
        font_type =  new FontPreferenceSetting( "FND", m_resMgr, m_viewer.getPreferenceManager(),
                                                "HE_FONTNAME", "HE_FONTNAME");
        font_size =  new FontPreferenceSetting("FND", m_resMgr, m_viewer.getPreferenceManager(),
                                               "HE_FONTSIZE", "HE_FONTSIZE");
        
        font_type.load();
        font_type.addToPanel(fontPanel, g1, c_1);
        // Font choices notify itemStateChanged, which refreshes the preview on every selection.
        font_type.getChoice().addItemListener(this);

        font_size.load();
        font_size.addToPanel(fontPanel, g1, c_1);
        font_size.getChoice().addItemListener(this);

        // Construct the Preview panel
        LWContainer  prevPanel = new LWContainer();
        prevPanel.setLayout(new DirectionalBorderLayout());
        
        // This must run before displayPreferences, because createTreeControl is what assigns
        // m_painter.
        m_dtree = createTreeControl();
        
        ScrollBox dtreeScroll = new ScrollBox(m_dtree, 0, 0);


        prevPanel.add(dtreeScroll, "Center");
        
        // so the container border is "off" from the edge of the window
        FixedBorderPainter margin = new FixedBorderPainter(5, 5, 5, 5);
        prevPanel.setBorderPainter(margin);
        
        // Construct the butttonPanel
        LWContainer buttonPanel = new LWContainer();
        buttonPanel.setLayout(new DirectionalBorderLayout());

        LWContainer bottomPanel = new LWContainer();
        bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 30, 10));
        
        okButton = new LWButton(getFndText("HE_OK"));

        okButton.setLeftmost(true);


        cancelButton = new LWButton(getFndText("HE_CANCEL"));

        cancelButton.setRightmost(true);
        bottomPanel.add(okButton);
        bottomPanel.add(cancelButton);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        
        buttonPanel.add(bottomPanel, "South");

        uppPanel.add(colorPanel);
        uppPanel.add(prevPanel);
        lowPanel.add(fontPanel);
        lowPanel.add(buttonPanel);
        
        // use directional border layout for container
        LWContainer mainPanel = new LWContainer(new DirectionalBorderLayout());
        mainPanel.add(uppPanel, "Center");
        mainPanel.add(lowPanel, "South");
        setContent(mainPanel);
        
        // The preview is sized to show one item.
        m_dtree.setPreferredItemsOnScreen(1);
        
        // Applies the loaded settings so the preview matches them before the window is first
        // shown.
        displayPreferences();
        
    }


    // Builds the preview tree with a copy of the viewer's item painter
    private TreeControl createTreeControl()
    {
        // The viewer's painter is cloned, and the same clone is both kept in m_painter and handed
        // to the preview control, so color changes reach the preview.
        TreeItemPainter painter = (TreeItemPainter)m_viewer.getItemPainter().clone();
        m_painter = painter; 

        return new PrefTreeControl(m_viewer.getRepository(), painter);
    }
    
    /**
     * Reads the current UI selections, not the saved preferences. Style 0 is Font.PLAIN; for
     * example, choices "Dialog" and "12" give a plain 12-point Dialog font. A non-numeric size
     * throws NumberFormatException.
     */
    public void displayPreferences()
    {
    
      
        // Make the changes in the preview box
        Font f =  new Font(font_type.getChoice().getSelectedItem(),
                           0, Integer.parseInt(font_size.getChoice().getSelectedItem()));
        
        m_dtree.setFont(f);
        m_dtree.setBackground(cps1.getColor());
        // Line, node and text colors go to the painter while the background goes to the control
        // itself.
        m_painter.setLineColor(cps2.getColor()); 
        m_painter.setNodeColor(cps3.getColor());
        m_painter.setTextColor(cps4.getColor());
        // Invalidating the canvas makes the tree redraw with the new painter colors rather than
        // stale ones.
        m_dtree.invalidateCanvas();
        repaint();
      
    }

    @Override
    public void setVisible(boolean b, boolean activate) {
        // On each showing, the preview takes the viewer tree's current presentation style. All six
        // settings are reloaded from the saved preferences, dropping picks left over from a
        // cancelled session.
        if (b) {
            // take the presentation style from the viewer's tree and reload the settings
            int newStyle = m_viewer.m_dtree.getPresentationStyle(); 
            m_dtree.setPresentationStyle(newStyle);

            cps1.load();
            cps2.load();   
            cps3.load();  
            cps4.load();

            font_size.load();
            font_type.load();

            displayPreferences();
        }

        // Hiding goes straight to the superclass without reloading anything.
        super.setVisible(b, activate);
    }

    public void itemStateChanged(ItemEvent e) {

        //Get the source of the event.
        Object target = e.getSource();
            
        //if it was one of the choice event, change the preview
        if (target == font_type.getChoice() || target == font_size.getChoice()) {
            displayPreferences();
        }  
          
    } 

    
   
    public void actionPerformed(ActionEvent e) {

        //Get the source of the event.
        Object target = e.getSource();
        
        // All six settings are saved before loadPreferences, so the viewer reads the new values.
        if (target == okButton) { 
                
            //Save to the preference Manager
            cps1.save();
            cps2.save();
            cps3.save();
            cps4.save();
                
            font_size.save();
            font_type.save();
    
            m_viewer.loadPreferences();
            close();
        }
        else if (target == cancelButton) {
            close();
        } 
        else if (target == cps1.getPicker().getOkButton() || 
                 target == cps2.getPicker().getOkButton() ||
                 target == cps3.getPicker().getOkButton() ||
                 target == cps4.getPicker().getOkButton()){               
            // A picker's OK only updates the preview; nothing is saved until this window's OK
            // button is pressed.
            displayPreferences();
        }    
        
    }
            
    String getFndText(String lookup)
    {
        // Without a resource manager the key itself is used as the label.
        if (m_resMgr==null) {
            return lookup;
        }
        String text = m_resMgr.getResourceText("FND", lookup);
        return text;
    }
    

}
