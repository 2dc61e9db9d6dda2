/*
 * Renders generator drawing calls with AWT into an on-screen preview window, one off-screen image
 * per page. The constructor opens a PreviewFrame and draws on its graphics until newPage(width,
 * height) creates a PageCanvas with an off-screen image; from then on, drawing goes into that
 * image. Font, color, line width, pen position and clip are held as state between calls. Images
 * are loaded through the toolkit and waited on with a MediaTracker before their size is read.
 * Several drawing, outline and link calls have empty bodies.
 */
package oracle.xdo.generator.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;

import oracle.xdo.common.font.AWTFont;
import oracle.xdo.common.font.Font;
import oracle.xdo.generator.Generator;

public class AWTGenerator extends Generator{
	int mTopMargin;
	int mBottomMargin;
	int mRightMargin;
	int mLeftMargin;
	int mPage;
	Font lastFont;
	boolean fontChanged;
	Rectangle frameRectangle;
	Color lastColor;
	Frame previewFrame;
	PageCanvas curPage;
	Image offScreen;
	Graphics g;
	Toolkit tk;
	MediaTracker mt;
	/**
	 * imageList caches loaded images by URI, or by a timestamp string for byte images; imgCount is
	 * the MediaTracker id of the next image.
	 */
	Hashtable imageList;
	int imgCount;
	Properties mProp;
        private float lineWidth;
        private Rectangle mOrigRect;
        private String mLocale;

	public AWTGenerator() {
          // Runs first so a properties object exists before anything else.
          initProperties();
          
		previewFrame = null;
		mPage = 0;
		lastFont = null;
                mOrigRect = null;

		penX = 0;
		penY = 0;
                lineWidth = 1;
		tk = Toolkit.getDefaultToolkit();
		imageList = new Hashtable();
		imgCount = 0;

		// This test always passes, since the field was set to null just above, so each generator
		// opens its own visible preview frame and uses its graphics until a page exists.
		if (previewFrame == null) {
			previewFrame = new PreviewFrame();
			previewFrame.setVisible(true);

			g = previewFrame.getGraphics();
			lastColor = g.getColor();

			mt = new MediaTracker(previewFrame);
		}
	}

	public Font createFont(String fontName) {
          return null;
	}
        
        public Font createTTFFont(String fontName, int ttc) {
          return null;
        }

	public void setFont(Font font) {
		// Builds a new AWT font only when the font differs from the last one by equals. The size
		// is truncated to an int, so 10.5 becomes 10.
		if (!font.equals(lastFont)) {
			lastFont = font;

			fontChanged = true;

			java.awt.Font f = new java.awt.Font(lastFont.getFamilyName(),
											   lastFont.getStyle(),
											   (int)lastFont.getSize());
			g.setFont(f);
		}
	}

	public void drawSVG(float x, float y, float width, float height, String svg) {
	}

	public void drawLine(float xStart, float yStart, float xEnd,
			float yEnd) {
		// A width of 1 uses AWT's one-pixel line; any other width is drawn as a filled polygon by
		// the private drawLine. Coordinates are truncated to ints.
		if (lineWidth==1.0)
			g.drawLine((int)xStart, (int)yStart, (int)xEnd, (int)yEnd);
		else
			drawLine((int)xStart, (int)yStart, (int)xEnd, (int)yEnd, (int)lineWidth);
	}

	public void drawPath(float x[], float y[], int numPoints) {
	}

	public void drawRect(float x, float y, float width, float height) {
		if (lineWidth==1.0)
			g.drawRect((int)x, (int)y, (int)width, (int)height);
		else {
			// A thick border is drawn as four thick edges, going clockwise from the top-left
			// corner; each polygon is centred on its edge, so the corners overlap.
			drawLine((int)x, (int)y, (int)x+(int)width, (int)y, (int)lineWidth);
			drawLine((int)x+(int)width, (int)y, (int)x+(int)width, (int)y+(int)height, (int)lineWidth);
			drawLine((int)x+(int)width, (int)y+(int)height, (int)x, (int)y+(int)height, (int)lineWidth);
			drawLine((int)x, (int)y+(int)height, (int)x, (int)y, (int)lineWidth);
		}
        }

	public void drawText(String str) {
		// drawString treats the pen position as the baseline. The pen then moves right by the
		// string's pixel width, so pen (10,50) with width 30 becomes (40,50) and the next drawText
		// continues on the same line.
		FontMetrics fm = g.getFontMetrics();
		g.drawString(str, (int)penX, (int)penY);
		int width = fm.stringWidth(str);
		setTextPosition(penX + width, penY);
	}

	public void fillPath(float[] x, float[] y, int numPoints) {
	}

	public void fillPathEO(float[] x, float[] y,int numPoints) {
	}

	public void fillRect(float x, float y, float width, float height) {
		g.fillRect((int)x, (int)y, (int)width, (int)height);
	}

	public void newLine() {
	}

	public void newPage() {
	}

	public void newPage(float width, float height) {
		Rectangle rect = new Rectangle((int)width, (int)height);

		// Pages count from 1, and the number also names the canvas as it is added to the frame.
		mPage++;

		curPage = new PageCanvas();
		previewFrame.add(curPage, String.valueOf(mPage));

		curPage.setParent(((PreviewFrame) previewFrame));

		offScreen = curPage.createImage(rect.width, rect.height);
		// From here on, all drawing goes into the page's off-screen image. The last font is
		// applied again because a new Graphics starts with its own default font.
		g = offScreen.getGraphics();
		if (lastFont != null) {
			g.setFont(new java.awt.Font(lastFont.getFamilyName(),
										lastFont.getStyle(),
										(int)lastFont.getSize()));
		}

		if (lastFont == null) {
			offScreen.getGraphics().getFont();
		}

		curPage.setImage(offScreen);
	}

	public Font getFont(String familyName, int style, float fontSize) {
	  // The family name "fallback" is replaced by a fixed family. AWTFont wraps the current
	  // graphics together with the AWT font.
	  if (familyName.equalsIgnoreCase("fallback"))
	    familyName = "Albany WT J";
	  java.awt.Font awtFont = new java.awt.Font(familyName, style, (int) fontSize);
          AWTFont xdoAwtFont = new AWTFont(g, awtFont);

	  Font f = new Font(familyName, style, fontSize, xdoAwtFont);
	  return f;
	}

	public void open(OutputStream out)  {
	}

	public void open(String strOutFile) throws IOException {
	}

	public void setColor(float red, float green, float blue) {
		g.setColor(new Color(red, green, blue));
	}

	public void setColor(int red, int green, int blue) {
		// Packs the components as red<<16 + green<<8 + blue, so (255,128,0) gives 0xFF8000, and
		// sets a new color only when that value differs from lastColor.getRGB().
		if (lastColor.getRGB() != ((red << 16) + (green << 8) + blue)) {
			g.setColor(new Color(red, green, blue));
		}
	}

	public void setCoordinateSystem(int mode) {
	}

	public void setGray(float gray) {
	}

	public void setLineWidth(float width) {
          lineWidth = width;
	}

	public void setTextLineHeight(float lineHeight) {
	}

	float penX;
	float penY;

	public void setTextPosition(float x, float y) {
		penX = x;
		penY = y;
	}

	public void close() {
		// Closing only shows the frame; nothing is written to a stream.
		previewFrame.setVisible(true);
	}

	public void drawImage(float x, float y, float width, float height,
			oracle.xdo.generator.Image img) {
		Image i;
		String uriString = img.getURI();
		// Images from getImage(String) carry a URI but no AWT image, so they are loaded again: the
		// URI is first parsed as a URL and otherwise used as a file name. Byte-array images
		// already carry their decoded AWT image.
		if (uriString != null && ((AWTImage) img).getAWTImage() == null) {
			try {
				 i = tk.getImage(new URL(uriString));
			}
			catch (MalformedURLException e) {
				// uriString is filename
				i = tk.getImage(uriString);
			}
		} else {
			i = ((AWTImage) img).getAWTImage();
		}

		// Prepare image for rendering
		tk.prepareImage(i, -1, -1, null);
		// curPage is the observer, so an image still loading is drawn into the page later by
		// PageCanvas.imageUpdate.
		g.drawImage(i, (int) x, (int) y, (int) width, (int) height, curPage);
	}

        public oracle.xdo.generator.Image getImage(String uri) {
          // A cache hit skips loading but is still registered under a new tracker id and waited
          // on. An interrupted wait returns null without caching the image.
          Image img = (Image) imageList.get(uri);
          if (img == null) {  
            try {
              img = tk.getImage(new URL(uri));
            } catch (MalformedURLException e) {
              img = tk.getImage(uri);
            }
            if (img == null)
              return null;
          }
	  mt.addImage(img, imgCount);
          try {
            mt.waitForID(imgCount);
          } catch (InterruptedException e) {
            return null;
          }
	  imageList.put(uri, img);
	  imgCount++;
	  
	  oracle.xdo.generator.Image xdoImage =
	     new AWTImage(uri, -1, 
	       img.getWidth(previewFrame), 
		   img.getHeight(previewFrame), 
		   null);

	  return xdoImage;
        }

	public oracle.xdo.generator.Image getImage(byte[] byteArray) {
	  Image img = Toolkit.getDefaultToolkit().createImage(byteArray);
  	  if (img == null)
  		return null;

	  mt.addImage(img, imgCount); 
  	  try {
  	    mt.waitForID(imgCount);
  	  } catch (InterruptedException e) {
  	    return null;
  	  }
	  imgCount++;

	  // Byte images have no URI, so the current time in milliseconds serves as their cache key.
	  String uri = String.valueOf(System.currentTimeMillis());
	  imageList.put(uri, img);

	  oracle.xdo.generator.Image xdoImage =
	     new AWTImage(uri, -1, 
	       img.getWidth(previewFrame), 
		   img.getHeight(previewFrame), 
		   img);
	  return xdoImage;
        }

	/*
     * The following two methods (drawLine and polygon) draw a fat line by drawing a polygon.
     */
    private void drawLine(int x1, int y1, int x2, int y2, int w )
    {
    	g.fillPolygon(polygon(x1, y1, x2, y2, w));
    }

    /**
     * Builds a quadrilateral around the segment, offset on each side along the perpendicular by
     * half the width. For (0,0)-(10,0) with w=4: dx=-10, dy=0, d=10, dxw=0, dyw=-2, giving points
     * (0,2), (0,-2), (10,-2), (10,2) and back to (0,2).
     */
    private static Polygon polygon( int x1, int y1, int x2, int y2, int w) {
		double dx = x1 - x2, dy = y1 - y2;
		double d = Math.sqrt(dx * dx + dy * dy);
	
		// Guards against division by zero for a zero-length segment; with dx and dy both 0, the
		// polygon collapses to a point.
		if (d == 0) d = 1;
		double dxw = (-dy / d) * w / 2, dyw = (dx / d) * w / 2;
	
		int [] xpoints = new int[5];
		int [] ypoints = new int[5];
	
		xpoints[0] = (int)(x1 - dxw); ypoints[0] = (int)(y1 - dyw);
		xpoints[1] = (int)(x1 + dxw); ypoints[1] = (int)(y1 + dyw);
		xpoints[2] = (int)(x2 + dxw); ypoints[2] = (int)(y2 + dyw);
		xpoints[3] = (int)(x2 - dxw); ypoints[3] = (int)(y2 - dyw);
		xpoints[4] = (int)(x1 - dxw); ypoints[4] = (int)(y1 - dyw);
		return new Polygon(xpoints, ypoints, xpoints.length);
	}
    
	/**
	 * The drawImage setter stores the target graphics, size and component. imageUpdate then draws
	 * the image once ALLBITS is reported, using the stored size rather than the size passed with
	 * the update.
	 */
	private class MyImageObserver implements ImageObserver {
		Image img;
		Graphics g;
		int x, y, w, h;
		Component c;

		public void drawImage(Graphics g, int x, int y, int w, int h,
								 Image i, Component c) {
		    this.g = g;
		    this.x = x;
		    this.y = y;
		    this.w = w;
		    this.h = h;
		    this.c = c;
		    img = i;
		}

		public boolean imageUpdate(Image img, int infoflags,
								   int x, int y,
								   int w, int h) {
		    if ((infoflags & ImageObserver.ALLBITS) == ImageObserver.ALLBITS) {
				g.drawImage(img, x, y, this.w, this.h, c);
		      return true;
		    }
		    return false;
		}
	}

	public void setLinkSrc(String destName, float x, float y, float width, float height, int segmentIndex) {
	}

	public void setLinkDest(String destName, float x, float y, int segmentIndex) {
	}

	public void setLinkURI(float x, float y, float width, float height, String uri) {
	}

	public void setProperties(Properties props) {
		mProp = props;
	}
	
	public Properties getProperties() {
	  return mProp;
	}
	
        public void initProperties() {
          mProp = new Properties();	  
        }

        public void startClip(float x, float y, float width, float height) {

          // Saves the current clip bounds for endClip; clipRect intersects the new rectangle with
          // the existing clip. A second startClip before endClip replaces the saved rectangle, and
          // endClip restores only when one was saved.
          mOrigRect = g.getClipBounds();
          g.clipRect((int) x, (int) y, (int) width, (int) height);
        }
        
        public void endClip() {
          if (mOrigRect != null) {
            g.setClip(mOrigRect.x, mOrigRect.y, mOrigRect.width, mOrigRect.height);
            mOrigRect = null;
          }
        }

	public void setLocale(String locale) {
          mLocale = locale;
	}

        public void setDashPattern(int[] dashArray, int dashPhase) {
        }

	public void newOutline(String thisID, String parentID, String title, int expanded, int tcolor, String htmlFileName, String htmlFragment, int hasChildren, int thisLevel) {
	}

        public void startRotation(float angle, float centerX, float centerY, float moveX, float moveY) {
        }
        
        public void endRotation() {
        }

  public void drawFlash(float x, float y, float width, float height, byte[] flash) {

  }

}
