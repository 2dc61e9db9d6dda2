/*
 * Builds a modal, fixed-size About dialog with an icon, a version text, a wrapping scroll area and
 * an OK button. The version text comes from a message bundle pattern filled with
 * Version.getVersionString, and the scroll area shows one entry from that same version list. The
 * constructor builds everything and centres the dialog over its parent. Both the OK button and the
 * window close box hide the dialog through processWindowClosing, and the first activation moves
 * focus to OK. Sizes and texts come from TestToolMsg, with inline defaults.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.access.Version;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

public class AboutDialog extends JDialog implements TestToolInt {

	private static final String classname = AboutDialog.class.getName();
	/**
	 * Must stay above the static sizes below, because static fields initialize in textual order
	 * and those sizes read from this bundle.
	 */
	private static TestToolMsg m_msgBundle = new TestToolMsg();
	private static final String PS_KEY = "PropertyDescription";
	/**
	 * This width is a minimum; newButton widens buttons whose labels are long.
	 */
	private static final Dimension BUTTON_SIZE = m_msgBundle.getMsgDim("ABOUTOKBUTTONSIZE","90,25");
	private static final Dimension BOX_SIZE = m_msgBundle.getMsgDim("AboutBoxSize","540,470");
	private static final Font DIALOG_FONT = new Font("Dialog", Font.PLAIN, 12);
	private static final Font Verdana_FONT = new Font("sans-serif", Font.PLAIN, 12);
	private static final int BUTTON_GAP = 20;
	private JButton m_okButton = new JButton();
	private JFrame m_frame;
	private SymAction m_actionListener ;
	/**
	 * Lets windowActivated move focus to OK on the first activation only.
	 */
	private boolean m_isFocusSet = false ;
	/**
	 * Set at the end of the constructor; until then setVisible ignores requests to show.
	 */
	private boolean m_beenCreated = false ;

	public AboutDialog(JFrame frame) {
		super(frame);
		setTitle(m_msgBundle.getMsg("ABOUTTITLE", "About Hyperion SQR Production Reporting Query Editor"));
		setResizable(false);
		setModal(true);
		getContentPane().setLayout(new BorderLayout());
		// The size is set before setLocation because centring reads getSize.
		setSize(BOX_SIZE);
		setLocation();
		m_frame = frame ;
		 // Created before createPane because createButtons registers it on the OK button.
		 m_actionListener = new SymAction();
		Container container = getContentPane();
		createPane(container); 
		 SymWindow aSymWindow = new SymWindow();
		 this.addWindowListener(aSymWindow);
		 m_beenCreated = true;
	}

	/**
	 * Only showing is forwarded, and setVisible(false) does nothing here. Hiding must go through
	 * processWindowClosing, which calls the superclass directly.
	 */
	public void setVisible(boolean b) {
		if (m_beenCreated && b) {
			super.setVisible(b);
		 }
	}
	void createPane(Container container) {
		JPanel aboutContainer = new JPanel(new BorderLayout());
		// BoxLayout replaces the BorderLayout given to the panel, so the label, scroll pane and
		// glue stack vertically.
		aboutContainer.setLayout(new BoxLayout(aboutContainer, BoxLayout.Y_AXIS));

 		aboutContainer.setBorder(new EmptyBorder(10, 10,10, 7));

		String[] versionInfo = Version.getVersionString();

		String aboutb4 = m_msgBundle.getMsg("AboutBox", "");
 		// Numbered placeholders in the bundle pattern pick entries from versionInfo by index.
 		String abouttext =	MessageFormat.format(aboutb4, versionInfo);

		aboutContainer.add(newLabel(abouttext));

		// Requires versionInfo to hold at least six entries.
		aboutContainer.add(newScrollPane(versionInfo[5]));
		// The glue takes up spare height so the text stays at the top.
		aboutContainer.add(Box.createVerticalGlue());

		JPanel buttonContainer = new JPanel(new FlowLayout(FlowLayout.CENTER, BUTTON_GAP, 0));
		// In the SOUTH slot only the height of 40 matters, because the layout stretches the width.
		buttonContainer.setPreferredSize(new Dimension(0, 40));
		createButtons(buttonContainer);

		JPanel pictopPanel = new JPanel(new BorderLayout());
		pictopPanel.setBorder(new EmptyBorder(5, 15, 5, 5));
		
		JLabel aboutpic = new JLabel(MainFrame.makeIcon(this, "images/Production-Reporting.gif"));
		pictopPanel.add(aboutpic,BorderLayout.NORTH);
		
		container.add(pictopPanel,BorderLayout.NORTH);
		
		container.add(aboutContainer, BorderLayout.CENTER);
		container.add(buttonContainer, BorderLayout.SOUTH);
	}
	 
	void setLocation() {
		Rectangle bounds = getParent().getBounds();
		Dimension size = getSize();

		// With the parent at x 100 and width 1000 and a dialog width of 540, x = 100 + (1000 -
		// 540) / 2 = 330. The y position is worked out the same way.
		setLocation((bounds.x + (bounds.width - size.width) / 2), (bounds.y + (bounds.height - size.height) / 2));
	}

	void processWindowClosing() {
		try {
			// Exceptions while hiding are ignored, so closing never passes an error on.
			super.setVisible(false);
		} catch (Exception e) {
			// squelch it
		}
	}

	JButton newButton(String title) {
		JButton button = new JButton(title);
		int tWidth = getFontMetrics(Verdana_FONT).stringWidth(title);
		// The width is the label width plus BUTTON_GAP, but never less than BUTTON_SIZE.width. A
		// 50-pixel label gives 90, and a 100-pixel label gives 120. It is measured with the same
		// font the button uses.
		int bWidth = (tWidth+BUTTON_GAP > BUTTON_SIZE.width)? 
					tWidth+BUTTON_GAP : BUTTON_SIZE.width; 
		button.setPreferredSize(new Dimension(bWidth,BUTTON_SIZE.height));
		button.setBorder(new BevelBorder(BevelBorder.RAISED));
		button.setFont(Verdana_FONT);
		return button;
	}
	
	void okButton_actionPerformed() {
		processWindowClosing();
	}

	
	void createButtons(JPanel buttonContainer) {
		m_okButton = newButton(m_msgBundle.getMsg("okbutton","OK"));
		m_okButton.setMnemonic(m_msgBundle.getMsgKey("okbutton", "O"));
		m_okButton.setEnabled(true);
		buttonContainer.add(m_okButton);
		m_okButton.addActionListener(m_actionListener);
	}
	
	JLabel newLabel(String title) {
		JLabel label = new JLabel(title);
		label.setForeground(Color.black);
		return label;
	}

	JScrollPane newScrollPane(String abouttext) {
		JTextArea field = new JTextArea(abouttext);
		field.setLineWrap(true);
		field.setWrapStyleWord(true);
		JScrollPane pane = new JScrollPane(field);
		pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		return pane;
	}

    class SymWindow extends WindowAdapter
    {
        public void windowClosing( WindowEvent event )
        {
            Object object = event.getSource();
            
            // Reacts only to close events from this dialog.
            if ( object == AboutDialog.this )
	            AboutDialog.this.processWindowClosing();
        }
        
        public void windowActivated( WindowEvent e) {
        	// The flag makes this run once, so later re-activations keep whatever focus the user
        	// chose.
        	if (!m_isFocusSet && m_okButton.isEnabled()) {
        		m_isFocusSet = true;
        		m_okButton.requestFocus();
        	}
        }
   }
    
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();

			if (object == m_okButton) {
				AboutDialog.this.okButton_actionPerformed();
			} 
		}


	}

}
