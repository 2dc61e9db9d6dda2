/*
 * Extends the root pane with an optional masthead component stacked above the menu bar and content
 * pane. The masthead sits in the layered pane. The replacement root layout makes room for it in
 * every size calculation and places it first, at the top. The masthead and menu bar only take
 * space while they are visible.
 */
package com.garsaza.tools.TestTool;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;

/**
 * This class is responsible for the masthead visibility inside the window.
 * 
 * 
 */
public class MastRootPane extends JRootPane {

	protected JComponent mastheadPane;

	public void setMastheadPane(JComponent comp) {
		// Removes the old masthead only if it is still a child of the layered pane, so one
		// detached elsewhere is left alone.
		if (mastheadPane != null && mastheadPane.getParent() == layeredPane) {
			layeredPane.remove(mastheadPane);
		}

		mastheadPane = comp;

		if (mastheadPane != null) {
			layeredPane.add(mastheadPane, JLayeredPane.DEFAULT_LAYER);
		}
	}

	public JComponent getMastheadPane() {
		return mastheadPane;
	}

	/**
	 * The root pane's constructor installs the layout returned here, so every root pane of this
	 * class lays out through MastRootLayout.
	 */
	@Override
	protected LayoutManager createRootLayout() {
		return new MastRootLayout();
	}

	protected class MastRootLayout extends RootLayout {
		protected MastRootLayout() {
			super();
		}

		public Dimension preferredLayoutSize(Container parent) {
			Dimension rd, mbd, amc;
			// These are the root pane's insets, since the layout has none of its own.
			Insets i = getInsets();

			if (contentPane != null) {
				rd = contentPane.getPreferredSize();
			} else {
				rd = parent.getSize();
			}

			if (mastheadPane != null && mastheadPane.isVisible()) {
				amc = mastheadPane.getPreferredSize();
			} else {
				amc = new Dimension(0, 0);
			}

			if (menuBar != null && menuBar.isVisible()) {
				mbd = menuBar.getPreferredSize();
			} else {
				mbd = new Dimension(0, 0);
			}

			// Width is the widest of the three parts and height is their sum, both plus insets.
			// For content 400x300, masthead 500x45, menu bar 300x20 and zero insets, this gives
			// 500x365.
			return new Dimension(Math.max(Math.max(rd.width, amc.width),
					mbd.width)
					+ i.left + i.right, rd.height + amc.height + mbd.height
					+ i.top + i.bottom);
		}

		/**
		 * Same rule as the preferred size, but built from minimum sizes.
		 */
		public Dimension minimumLayoutSize(Container parent) {
			Dimension rd, mbd, amc;
			Insets i = getInsets();

			if (contentPane != null) {
				rd = contentPane.getMinimumSize();
			} else {
				rd = parent.getSize();
			}
			if (mastheadPane != null && mastheadPane.isVisible()) {
				amc = mastheadPane.getMinimumSize();
			} else {
				amc = new Dimension(0, 0);
			}

			if (menuBar != null && menuBar.isVisible()) {
				mbd = menuBar.getMinimumSize();
			} else {
				mbd = new Dimension(0, 0);
			}

			return new Dimension(Math.max(Math.max(rd.width, amc.width),
					mbd.width)
					+ i.left + i.right, rd.height + amc.height + mbd.height
					+ i.top + i.bottom);
		}

		public Dimension maximumLayoutSize(Container target) {
			Dimension rd, mbd, amc;
			Insets i = getInsets();

			if (mastheadPane != null && mastheadPane.isVisible()) {
				amc = mastheadPane.getMaximumSize();
			} else {
				// A hidden masthead gets a near-maximal width, so it does not narrow the Math.min
				// below, and zero height.
				amc = new Dimension(Integer.MAX_VALUE - i.left - i.right, 0);
			}

			if (menuBar != null && menuBar.isVisible()) {
				mbd = menuBar.getMaximumSize();
			} else {
				mbd = new Dimension(0, 0);
			}
			if (contentPane != null) {
				rd = contentPane.getMaximumSize();
			} else {
				// Leaves height for the insets, the menu bar and one extra pixel under
				// Integer.MAX_VALUE, so the sum below stays in range.
				rd = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE
						- i.top - i.bottom - mbd.height - 1);
			}

			return new Dimension(Math.min(Math.min(rd.width, mbd.width),
					amc.width)
					+ i.left + i.right, rd.height + amc.height + mbd.height
					+ i.top + i.bottom);
		}

		public void layoutContainer(Container parent) {
			// The layered and glass panes fill the area inside the insets. The masthead, menu bar
			// and content pane are placed in the layered pane's coordinates, starting at 0,0.
			Rectangle b = parent.getBounds();
			Insets i = getInsets();
			int contentY = 0;
			int w = b.width - i.right - i.left;
			int h = b.height - i.top - i.bottom;

			if (layeredPane != null) {
				layeredPane.setBounds(i.left, i.top, w, h);
			}
			if (glassPane != null) {
				glassPane.setBounds(i.left, i.top, w, h);
			}
			// Note: This is laying out the children in the layeredPane,
			// technically, these are not our children.
			if (mastheadPane != null && mastheadPane.isVisible()) {
				// The masthead takes the full width at its preferred height, and contentY moves
				// down past it. With width 600, height 400 and zero insets, a 45-pixel masthead
				// and a 20-pixel menu bar put the menu bar at y=45 and the content at y=65.
				Dimension compDim = mastheadPane.getPreferredSize();
				mastheadPane.setBounds(0, 0, w, compDim.height);
				contentY += compDim.height;
			}
			if (menuBar != null && menuBar.isVisible()) {
				Dimension mbd = menuBar.getPreferredSize();
				menuBar.setBounds(0, contentY, w, mbd.height);
				contentY += mbd.height;
			}
			if (contentPane != null) {
				// The content pane takes all remaining height, 400-65=335 in the example above.
				contentPane.setBounds(0, contentY, w, h - contentY);
			}
		}
	}
}
