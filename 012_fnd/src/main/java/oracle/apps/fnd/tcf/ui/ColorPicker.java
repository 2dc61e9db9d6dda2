/*
 * Modal RGB color dialog owned by a ColorPreferenceSetting. It shows the starting color in an old
 * swatch and the working color in a new swatch, and offers 64 preset buttons, three scrollbars and
 * three numeric text fields. The scrollbars hold the working color: moving a scrollbar, pressing
 * Enter in a text field or clicking a preset all end with the new swatch repainted, and each text
 * field mirrors its scrollbar. OK copies the new swatch into the old one and hands the color to
 * the setting through setSelectedColor. Cancel puts the old color back into the new swatch, and
 * both buttons close the window.
 */
package oracle.apps.fnd.tcf.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class ColorPicker extends LWWindow
  implements ActionListener, AdjustmentListener
{
  public static final String RCS_ID = "$Header: ColorPicker.java 120.0 2005/05/07 11:12:40 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.ui");

    int r_num, g_num, b_num;
    LWScrollbar r_scroll, g_scroll, b_scroll;
    LWContainer mainPanel, topPanel, centerPanel, bottomPanel, up_centerPanel, low_centerPanel;
    LWContainer p1, p2, p3, p4;
    LWButton b_old, b_new, ok_button, cancel_button;
    LWLabel t_old, t_new;
    LWTextField r_val, b_val, g_val;
    ColorPreferenceSetting pref;
    int type;
    /**
     * Channel levels for the preset palette; every combination of three of them gives 4*4*4 = 64
     * colors.
     */
    int[] color = { 0, 64, 128, 255 };
    /**
     * Scratch reference reused for each preset button while the grid is built.
     */
    LWButton t;
    /**
     * Horizontal and vertical gap, in pixels, around the OK and Cancel buttons.
     */
    public final static int CP_MARGIN = 10;

    public ColorPicker(ColorPreferenceSetting colorPref, LWWindow leader, 
                       int red, int green, int blue)
    {
      // Created as a modal dialog window over leader.
      super(WindowType.DIALOG, leader, true);
      setTitle((colorPref.getFndText("HE_COLORPICKER")));

      mainPanel = new LWContainer(new BorderLayout());
      pref = colorPref;

      r_num = red;
      g_num = green;
      b_num = blue;

      // Both swatches start at the passed color, so old and new match until the user changes
      // something.
      Color old_color = new Color(red, green, blue);

      // this panel contains the top label and the old color, and 
      // the top label and the new color panel
      topPanel = new LWContainer();
      bottomPanel = new LWContainer();
      centerPanel = new LWContainer();
      up_centerPanel = new LWContainer();
      low_centerPanel = new LWContainer();
      p1 = new LWContainer();
      p2 = new LWContainer();
      p3 = new LWContainer();
      p4 = new LWContainer();

      topPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

      // labels for the old and new color buttons
      t_old = new LWLabel(pref.getFndText("HE_OLDCOLOR"));
      t_new = new LWLabel(pref.getFndText("HE_NEWCOLOR"));

      b_old = new LWButton("    ");
      b_new = new LWButton("    ");

      b_old.setBackground(old_color);
      b_new.setBackground(old_color);

      ok_button = new LWButton(pref.getFndText("HE_OK"));
      cancel_button = new LWButton(pref.getFndText("HE_CANCEL"));

      ok_button.addActionListener(this);
      cancel_button.addActionListener(this);

      topPanel.add(t_old);
      topPanel.add(b_old);
      topPanel.add(t_new);
      topPanel.add(b_new);

      mainPanel.add(topPanel, BorderLayout.NORTH);

      centerPanel.setLayout(new BorderLayout());
      up_centerPanel.setLayout(new BorderLayout());

      p1.setLayout(new FlowLayout(FlowLayout.LEFT));
      LWLabel basic = new LWLabel(pref.getFndText("HE_BASIC_COLORS"));
      p1.add(basic);

      // p2 panel contains the table of buttons that show the basic colors
      p2.setLayout(new GridLayout(8, 8, 1, 1));
      for (int r = 0; r < 4; r++){
        for (int g = 0; g < 4; g++){
          for (int b = 0; b < 4; b++){
      			t = new LWButton("  ");
      			// Blue varies fastest, so the button at index r*16+g*4+b gets levels color[r],
      			// color[g], color[b]; for example r=1, g=2, b=3 is index 27 and gives Color(64,
      			// 128, 255).
      			Color b_color = new Color(color[r], color[g], color[b]);
  	        t.setBackground(b_color);
    	      // Presets share this listener; actionPerformed recognizes them as any source that is
    	      // not one of the named controls.
    	      t.addActionListener(this);
      	    p2.add(t);
         }
        }
      }
      up_centerPanel.add(p1, BorderLayout.NORTH);
      up_centerPanel.add(p2, BorderLayout.CENTER);

      low_centerPanel.setLayout(new BorderLayout());
      p3.setLayout(new FlowLayout(FlowLayout.LEFT));
      LWLabel rgb = new LWLabel(pref.getFndText("HE_RGB"));
      p3.add(rgb);

      // p4 contains the gridbaglayout that holds the scrollbars,
      // and text fields for displaying integers for RGB.
      GridBagLayout g = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      // Labels and scrollbars use gridwidth 1 and the text fields use REMAINDER, so each text
      // field closes a row and p4 becomes three rows of label, scrollbar and field.
      // GridBagLayout.setConstraints copies c, so changing c later does not alter components
      // already set.
      c.gridwidth = 1;
      c.insets.left = 10;
      c.insets.right = 10;
      c.insets.top = 2;
      c.insets.bottom = 2;
      LWLabel r_text = new LWLabel(pref.getFndText("HE_RED"));
      LWLabel g_text = new LWLabel(pref.getFndText("HE_GREEN"));
      LWLabel b_text = new LWLabel(pref.getFndText("HE_BLUE"));
      // Arguments are orientation, starting value 0, visible amount 1, minimum 0 and maximum 256,
      // in the java.awt.Scrollbar order.
      r_scroll = new LWScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 256);
      g_scroll = new LWScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 256);
      b_scroll = new LWScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 256);

      r_scroll.addAdjustmentListener(this);
      g_scroll.addAdjustmentListener(this);
      b_scroll.addAdjustmentListener(this);

      // Pressing Enter in one of these fields fires actionPerformed, which pushes the typed number
      // into the matching scrollbar.
      r_val = new LWTextField(5);
      g_val = new LWTextField(5);
      b_val = new LWTextField(5);
      
      r_val.addActionListener(this);
      g_val.addActionListener(this);
      b_val.addActionListener(this);

      g.setConstraints(r_text, c);
      g.setConstraints(g_text, c);
      g.setConstraints(b_text, c);
      g.setConstraints(r_scroll, c);
      g.setConstraints(g_scroll, c);
      g.setConstraints(b_scroll, c);
      c.gridwidth = GridBagConstraints.REMAINDER;
      g.setConstraints(r_val, c);
      g.setConstraints(g_val, c);
      g.setConstraints(b_val, c);

      // Components must be added in this row order for the REMAINDER constraint to end each row
      // after its text field.
      p4.setLayout(g);
      p4.add(r_text);
      p4.add(r_scroll);
      p4.add(r_val);
      p4.add(g_text);
      p4.add(g_scroll);
      p4.add(g_val);
      p4.add(b_text);
      p4.add(b_scroll);
      p4.add(b_val);
      // Syncs scrollbars and fields to the starting color; without it they would stay at 0 while
      // the swatches show the passed color.
      setScrollValues(red, green, blue);

      low_centerPanel.add(p3, BorderLayout.NORTH);
      low_centerPanel.add(p4, BorderLayout.CENTER);

      centerPanel.add(up_centerPanel, BorderLayout.NORTH);
      centerPanel.add(low_centerPanel, BorderLayout.SOUTH);

      mainPanel.add(centerPanel, BorderLayout.CENTER);

      bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, CP_MARGIN,
                       CP_MARGIN));
      bottomPanel.add(ok_button);
      bottomPanel.add(cancel_button);
      mainPanel.add(bottomPanel, BorderLayout.SOUTH);
      setContent(mainPanel);
    }

    /**
     * Resets both swatches and the text fields to color; ColorPreferenceSetting.load calls this
     * with the stored preference. Scrollbar positions are not changed here.
     */
    public void setColor(Color color)
    {
      b_old.setBackground(color);
      b_new.setBackground(color);
      r_val.setText(Integer.toString(color.getRed()));
      g_val.setText(Integer.toString(color.getGreen()));
      b_val.setText(Integer.toString(color.getBlue()));
    }

    /**
     * Builds the working color from the three scrollbar positions, so the scrollbars, not the text
     * fields, decide what the new swatch shows.
     */
    public void setNewColor()
    {
      Color tmpColor = new Color(r_scroll.getValue(),
                                 g_scroll.getValue(),
                                 b_scroll.getValue());
      b_new.setBackground(tmpColor);
    }

    public void setScrollValues(int r, int g, int b)
    {
      r_scroll.setValue(r);
      g_scroll.setValue(g);
      b_scroll.setValue(b);
      r_val.setText(Integer.toString(r));
      g_val.setText(Integer.toString(g));
      b_val.setText(Integer.toString(b));
    }

    /**
     * Copies the moved scrollbar's value into its own text field, then repaints the new swatch
     * from all three scrollbars.
     */
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
      if (e.getSource() == r_scroll) {
      	String val = Integer.toString(r_scroll.getValue());
      	r_val.setText(val);
      }
      if (e.getSource() == g_scroll) {
      	String val = Integer.toString(g_scroll.getValue());
        g_val.setText(val);
      }

      if (e.getSource() == b_scroll) {
      	String val = Integer.toString(b_scroll.getValue());
      	b_val.setText(val);
      }

      setNewColor();
    }

    public LWButton getOkButton()
    {
      return ok_button;
    }

    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() == ok_button)
      {
        // Copying new into old makes the accepted color the baseline if the dialog is shown again,
        // so a later Cancel reverts to it.
        b_old.setBackground(b_new.getBackground());
        Color result = b_new.getBackground();
        // Hands the color back to the owning setting, which updates its swatch and the value that
        // save() stores.
        pref.setSelectedColor(result);
      	close();
      }
      else if (e.getSource() == cancel_button)
      {
        // Restores the new swatch to the old color before closing, discarding the working color.
        b_new.setBackground(b_old.getBackground());
        close();
      }

      else if (e.getSource() == r_val)
      {
        // Non-numeric text is ignored and the field shows the scrollbar value again.
        try {
          // Only the scrollbar is set; setNewColor then reads it back, so the swatch follows the
          // value the scrollbar accepted.
          r_scroll.setValue(Integer.parseInt(r_val.getText()));
        } catch (NumberFormatException ex) {
          r_val.setText(Integer.toString(r_scroll.getValue()));
        }
        setNewColor();
      }

      else if (e.getSource() == g_val)
      {
        try {
          g_scroll.setValue(Integer.parseInt(g_val.getText()));
        } catch (NumberFormatException ex) {
          g_val.setText(Integer.toString(g_scroll.getValue()));
        }
        setNewColor();
      }

      else if (e.getSource() == b_val)
      {
        try {
          b_scroll.setValue(Integer.parseInt(b_val.getText()));
        } catch (NumberFormatException ex) {
          b_val.setText(Integer.toString(b_scroll.getValue()));
        }
        setNewColor();
      }

      // coming from pressing one of the basic colors already made
      else {
        // Only the 64 preset buttons reach this branch, as they are the only other components
        // registered with this listener.
        Color tmpColor = ((LWButton)e.getSource()).getBackground();
        int r = tmpColor.getRed();
        int g = tmpColor.getGreen();
        int b = tmpColor.getBlue();
        // Scrollbars and fields take the preset's channels, and the new swatch is set directly to
        // the preset color.
        setScrollValues(r, g, b);
        b_new.setBackground(tmpColor);
      }
    }
}
