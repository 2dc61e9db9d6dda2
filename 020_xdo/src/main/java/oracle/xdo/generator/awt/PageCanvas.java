/*
 * Shows one preview page by painting an off-screen image that AWTGenerator draws into and sets
 * here. Images that finish loading late are drawn into that page image, and mouse clicks page
 * through the parent PreviewFrame.
 */
package oracle.xdo.generator.awt;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;

public class PageCanvas extends Canvas {
    Image offScreen;
    PreviewFrame parent;

    public PageCanvas() {
	addMouseListener(new MyMouseListener());
    }

    public void setParent(PreviewFrame par) {
	parent = par;
    }

    public void setImage(Image img) {
	offScreen = img;
    }

    public void paint(Graphics g) {
	g.drawImage(offScreen, 0, 0, this);
    }

    public boolean imageUpdate(Image img, int infoflags,
			       int x, int y, int w, int h) {
	// Once all image bits have arrived, draws the image into the off-screen page at the reported
	// rectangle and repaints. The result comes from Component's default imageUpdate.
	if ((infoflags & ImageObserver.ALLBITS) == ImageObserver.ALLBITS) {
	    Graphics g = offScreen.getGraphics();
	    g.drawImage(img, x, y, w, h, null);
	    repaint();
	}
	return super.imageUpdate(img, infoflags, x, y, w, h);
    }

    class MyMouseListener implements MouseListener {
	public void mouseClicked(MouseEvent arg) {
	    // AWT reports a right-button click as meta-down, which moves to the next page; any other
	    // click moves to the previous one.
	    if (arg.isMetaDown())
	      parent.next();
	    else
	      parent.prev();
	}

        public void mousePressed(MouseEvent arg) {}
        public void mouseEntered(MouseEvent arg) {}
        public void mouseExited(MouseEvent arg) {}
        public void mouseReleased (MouseEvent arg) {}
    }
}
