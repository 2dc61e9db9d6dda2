/*
 * Builds a banner that lines up the localized title, a separator image and a logo image at the
 * right edge. The banner starts hidden. setMastHeadVisible switches it between shown and hidden
 * and reports the new state.
 */
package com.garsaza.tools.TestTool;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class is responsible for displaying the masthead pane.
 * 
 * 
 */
public class MastHeadPanel extends JPanel implements TestToolInt {

	private static final String classname = MastHeadPanel.class.getName();

	private static TestToolMsg m_msgBundle = new TestToolMsg();

	/**
	 * Constructor
	 */
	public MastHeadPanel() {
		this.layoutComponents();
		// Starts hidden, so the first setMastHeadVisible call shows the banner.
		setVisible(false);
	}

	/**
	 * creates all the components of the masthead pane including the logo and
	 * text.
	 */
	private void layoutComponents() {
		JPanel mainPanel = new JPanel();
		// Fixes the preferred height at 45 pixels, which is how tall the banner asks to be when
		// laid out.
		mainPanel.setPreferredSize(new Dimension(500, 45));
		mainPanel.setOpaque(false);
		mainPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		Font Sans_serif_FONT = new Font("sans-serif", Font.PLAIN, 12);
		
		// The fallback text is HTML that stacks two centered rows, each with its own color.
		JLabel lblTitle = new JLabel(
				m_msgBundle
						.getMsg("ProductTitle",
								"<html><TR TEXT=#C5CED5><center> Example Suite</center></TR><TR TEXT=#FFFFFF><center>Query Editor</center></TR></html>"));

		
		// Takes only the family name of the plain 12-point font and makes it bold at the same
		// size.
		lblTitle.setFont(new Font(Sans_serif_FONT.getFontName(), Font.BOLD,
				Sans_serif_FONT.getSize()));
		mainPanel.add(lblTitle);
		
		// The image path is resolved relative to this class's package through getResource.
		ImageIcon imageSep = new ImageIcon(getClass().getResource(
		"images/logo_sep.gif"));
		JLabel iconSep = new JLabel(imageSep);
		mainPanel.add(iconSep);

		mainPanel.add(Box.createHorizontalStrut(15));

		ImageIcon imageIcon = new ImageIcon(getClass().getResource(
				"images/logo2.gif"));
		JLabel lblLogo = new JLabel(imageIcon);
		mainPanel.add(lblLogo);

		// Glue in the center takes the spare width, which pushes mainPanel to the east edge.
		// Five-pixel struts pad the top and bottom.
		setLayout(new BorderLayout());
		add(Box.createVerticalStrut(5), BorderLayout.NORTH);
		add(Box.createGlue(), BorderLayout.CENTER);
		add(mainPanel, BorderLayout.EAST);
		add(Box.createVerticalStrut(5), BorderLayout.SOUTH);
	}

	/**
	 * Sets the masthead visible inside the window
	 * 
	 */
	public boolean setMastHeadVisible() {
		// Switches visibility, so a hidden banner becomes visible and the method returns true.
		if (isVisible()) {
			setVisible(false);
		} else {
			setVisible(true);
		}
		repaint();
		return isVisible();
	}
}
