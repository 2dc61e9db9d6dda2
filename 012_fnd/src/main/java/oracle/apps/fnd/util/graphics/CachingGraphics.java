package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.text.AttributedCharacterIterator;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A very simple Graphics object which caches information about how others draw, which can
 * then be issued for the enclosed Graphics (at, hopefully, a faster rate). 
 */

public class CachingGraphics extends Graphics
{

public static final String RCS_ID = "$Header: CachingGraphics.java 120.4 2006/05/02 14:14:35 devuser ship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");




public static final boolean debug = false;

protected static final int NO_OP = 0;
protected static final int DRAW_ARC = 1;
protected static final int DRAW_LINE = 2;
protected static final int DRAW_OVAL = 3;
protected static final int DRAW_POLYGON = 4;
protected static final int DRAW_POLYLINE = 5;
protected static final int DRAW_RECT = 6;
protected static final int DRAW_ROUNDRECT = 7;
protected static final int DRAW_STRING = 8;


protected static final int FILL_ARC = 10;
protected static final int FILL_OVAL = 11;
protected static final int FILL_POLYGON = 12;
protected static final int FILL_RECT = 13;
protected static final int FILL_ROUNDRECT = 14;

protected static final int SET_PAINT_MODE = 16;
protected static final int SET_XOR_MODE = 17;
/**
  GraphicsState: foreground color change
  */
protected static final int SET_COLOR = 18;
/**
  GraphicsState: clip change
  */
protected static final int SET_CLIP = 19;
/**
  GraphicsState: font change
  */
protected static final int SET_FONT = 20;

protected static final int DRAW_IMAGE_DIRECTLY = 21;

protected static final int DRAW_IMAGE_DIRECTLY_BG = 22;
protected static final int DRAW_IMAGE_MOVED = 23;
protected static final int DRAW_IMAGE_MOVED_BG = 24;

 
/**
 * This must equal the highest call code, because _printCallHistogram sizes its array from it.
 */
protected static final int LAST_CALL = 24;



/**
 * A graphics call - just enough information to reconstruct it on-the-fly when drawing the cache.
 */

protected static class GraphicsCall
{
	/** The call code used to identify this graphics call */
    public int call;
	/** The rectangle involved in this call */
	public Rectangle rect;
	/** An extra parameter that's required for most calls */
	public Object extra;

	// This thing also has pool constraints on itself as per the CachingGraphics state
        public GraphicsCall() { reset(); }
        /**
         * Records are reused through the pools, so every field is overwritten on each reuse.
         */
        public void reset() { call = 0; rect = null; extra = null; }
        public void reset(int call, Rectangle rect, Object extra) { 
                this.call = call; this.rect = rect; this.extra = extra;
        }

	public String toString()
	{
		return "Call[" + _debugGetCallName(call) + ":" + rect + ":" + extra + "]";
	}
}



/** During debugging time, iterates over statics declared in this API looking for something which matches this integer */
protected static final String _debugGetCallName(int call)
{
  try {
    // Finds the first field with a DRAW_, FILL_ or SET_ prefix that holds the code; codes 0, 9 and
    // 15 give "<not found>". A non-int field with such a prefix makes getInt throw, and then null
    // is returned.
    Class c = CachingGraphics.class;
    Field[] fields = c.getDeclaredFields();
    for (int i=0; i<fields.length; i++)
    {
      Field field = fields[i];
      String name = field.getName();
      if (name.startsWith("DRAW_") || name.startsWith("FILL_") || name.startsWith("SET_")) 
        if (call == field.getInt(null)) return name;
    }
    return call + "<not found>";
  } catch (Exception e) { e.printStackTrace(); }
  return null;
}



private Vector scrapGraphicsCalls=new Vector(), callPool=new Vector();

/** Constructs a default empty graphics call */
protected GraphicsCall getNewGraphicsCall()
{
        // Scrap holds objects freed by resetCache. A fresh object is also added to callPool so the
        // next reset can recycle it.
        if (scrapGraphicsCalls.size()==0)
        {
                GraphicsCall c=new GraphicsCall();
                callPool.addElement(c);
                return c;
        }
        else
        {
                GraphicsCall gc=(GraphicsCall)(scrapGraphicsCalls.lastElement());
                scrapGraphicsCalls.removeElementAt(scrapGraphicsCalls.size() - 1);
                return gc;
        }
}




protected GraphicsCall getNewGraphicsCall(int call, Rectangle rect, Object extra)
{
	GraphicsCall gc = getNewGraphicsCall();
	gc.reset(call, rect, extra);
	return gc;
}



/** Pool-constrained routine which returns a new rectangle, fields as they were left last */
private Vector scrapRectangles=new Vector(), rectanglePool=new Vector(); 

protected Rectangle getNewRectangle()
{
        // Same scheme as the call pool. A reused rectangle keeps its old bounds, so the overloads
        // below set them.
        if (scrapRectangles.size()==0)
        {
                Rectangle r=new Rectangle();
                rectanglePool.addElement(r);
                return r;
        }
        else
        {
                Rectangle r=(Rectangle)(scrapRectangles.lastElement());
                scrapRectangles.removeElementAt(scrapRectangles.size() - 1);
                return r;
        }
}



protected Rectangle getNewRectangle(Rectangle r)
{
	Rectangle result = getNewRectangle();
	result.setBounds(r);
	return result;
}




protected Rectangle getNewRectangle(int x, int y, int width, int height)
{
	Rectangle result = getNewRectangle();
	result.setBounds(x, y, width, height);
	return result;
}



protected static void _printCallHistogram(PrintStream out, Vector v)
{
  // Indexed directly by call code. An empty vector prints NaN ratios, since 0/0 in float is NaN.
  int[] histogram = new int[LAST_CALL+1];
  for (int i=0; i<v.size(); i++)
  {
  	GraphicsCall gc = (GraphicsCall) v.elementAt(i);
  	histogram[gc.call]++;
  }
  out.println("Histogram for vector:");
  for (int j=0; j<histogram.length; j++)
    out.println("    " + _debugGetCallName(j) + "[" + j + "] had " + histogram[j] + "/" + v.size() + " = " + ((float) histogram[j]) / v.size()) ;
}
//-------------------------------------------------------------------------
// Protected attributes
//-------------------------------------------------------------------------
/**
 Holds the cache for this: the recorded graphics calls, in order
 */
protected Vector cache = new Vector();
/**
  Maintained state of the current GraphicsState, of this graphics call.
 */
protected Point origin = new Point(0, 0);
/**
  GraphicsState: Place holder for the foreground color
*/
protected Color color;
/**
  GraphicsState: Place holder for the clip rectangle
*/
protected Rectangle clip;
/**
  Rectangle containing the maximum defined size of the clip
. We get to know how big clip couldl go, since when 
 caching, our clip is more or less the same purview as the
 backing component's*/
protected Rectangle maximumClip;
/**
  GraphicsState: Place holder for the font
*/
protected Font font;
/**
  Flat flagging whether any of the graphics state changed. */
protected boolean 
	colorStateChanged, 
	clipStateChanged,
        fontStateChanged;


//-------------------------------------------------------------------------
// Constructors
//-------------------------------------------------------------------------
  /**
  Sets font, color, clip
*/
public CachingGraphics(Color color, Rectangle clip, Font font)
{  
	resetCache(color, clip, font);
}

//-------------------------------------------------------------------------
// Public methods
//-------------------------------------------------------------------------
/**
 * Flushes state
 */
protected void flushState()
{
  // State is written only just before a drawing record, so several set calls between two draws
  // leave at most one record each for color, clip and font, in that order. Each record holds the
  // current object itself, so that object must not be changed afterwards.
  if (colorStateChanged) cache.addElement(getNewGraphicsCall(SET_COLOR, (Rectangle) null, color));
  if (clipStateChanged) cache.addElement(getNewGraphicsCall(SET_CLIP, (Rectangle) null, clip));
  if (fontStateChanged) cache.addElement(getNewGraphicsCall(SET_FONT, (Rectangle) null, font));

  fontStateChanged = clipStateChanged = colorStateChanged = false;
} 


private Rectangle spareRect = new Rectangle();
private Color cachedColor;
private Rectangle cachedClip;
private Font cachedFont;




/* (non-Javadoc)
 * @see java.awt.Graphics#create()
 */
public synchronized Graphics create()
{ 
  CachingGraphics newG = new CachingGraphics(color, clip, font);

  // In all copies and derivatives of me, the cached data will be absolutely identical.
  // Therefore, for the time beign, don't waste cycles replicating the structures.
  newG.cache = this.cache;
  // Both instances share the same cache vector, but each has its own pools, so each resetCache
  // recycles only the objects it handed out. origin is copied, so the new instance starts at the
  // current translation, and this instance writes its state again before its next draw.
  newG.origin.setLocation(origin);
  colorStateChanged = clipStateChanged = fontStateChanged = true;
  return newG;
} 


/* (non-Javadoc)
 * @see java.awt.Graphics#translate(int, int)
 */
public synchronized void translate(int x, int y)
  { 
    // Only later calls are shifted. Recorded entries already hold absolute coordinates, and replay
    // adds no offset.
    origin.x += x;
    origin.y += y;
  } 
  
/**
 * Signals noop. Can be used to debug/display separations in what you might be caching.
 */
public synchronized void noop()
{
  cache.addElement(getNewGraphicsCall(NO_OP, null, null));
} 

/**
 * Signals noop, with a comment string. Can be used to debug/display separations in what you might be caching.
 */
public synchronized void noop(String comment)
{
  cache.addElement(getNewGraphicsCall(NO_OP, null, comment));
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#getColor()
 */
public synchronized Color getColor()
  { 
    return color;
  } 

/* (non-Javadoc)
 * @see java.awt.Graphics#setColor(Color)
 */
public synchronized void setColor(Color c)
  { 
	// A value equal to the current one marks nothing. resetCache clears the state first, so its
	// non-null values are always recorded in the new cache.
	if (_equals(color, c)) return;
	color = c;
	colorStateChanged = true;
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#setPaintMode()
 */
public synchronized void setPaintMode()
  { 
    cache.addElement(getNewGraphicsCall(SET_PAINT_MODE, (Rectangle) null, null));
  } 

/* (non-Javadoc)
 * @see java.awt.Graphics#setXORMode(Color)
 */

public synchronized void setXORMode(Color c1)
{ 
  cache.addElement(getNewGraphicsCall(SET_XOR_MODE, (Rectangle) null, c1));
} 


/* (non-Javadoc)
 * @see java.awt.Graphics#getFont()
 */
public synchronized Font getFont()
{ 
  return font;
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#setFont(Font)
 */
public synchronized void setFont(Font font)
{ 
	if (_equals(font, this.font)) return;
	this.font = font;
	fontStateChanged = true;
} 

/**
 * takes from the global graphics toolkit
 */
public synchronized FontMetrics getFontMetrics(Font f) 
{ 
  return Toolkit.getDefaultToolkit().getFontMetrics(f);
} 

/**
 * Returns the current clip
 */
public synchronized Rectangle getClipBounds() { 
  // Returns a copy in the current translated coordinates; changing it does not change the clip.
  if (clip == null) return null;
  Rectangle r = new Rectangle(clip);
  r.translate(-origin.x, -origin.y);
  return r; 
}

/**
 * Sets the clip rect. Note that we do all this before intersecting with enclosed g's clip 
 */
public synchronized void clipRect(int x, int y, int width, int height)
{ 
	x += origin.x; y += origin.y;
	// Works on a fresh pooled copy, since the current clip may already be held by a recorded
	// SET_CLIP entry.
	Rectangle nclip = getNewRectangle(clip);
	nclip = GraphicUtils.intersection(nclip, x, y, width, height);
	_setClip(nclip);
}

/**
 * Sets the clip
 */
public synchronized void setClip(int x, int y, int width, int height) 
{
	x += origin.x; y += origin.y;
	// Tie these guys up to any object pools. There is a possiblity
	// we'll be calling this a lot per paint cycle
	Rectangle nclip = getNewRectangle(x, y, width, height);
	_setClip(nclip);
}

/* (non-Javadoc)
 * @see java.awt.Graphics#getClip()
 */
public synchronized Shape getClip() 
{
	return getClipBounds();
}


/* (non-Javadoc)
 * @see java.awt.Graphics#setClip(Shape)
 */
public synchronized void setClip(Shape clip) {
	// This bounds rectangle does not come from the pool, so resetCache never recycles it.
	Rectangle clipRect = clip.getBounds();
	clipRect.translate(origin.x, origin.y);
	_setClip(clipRect);
}


/**
 * Does a state-change check
 */
protected synchronized void _setClip(Rectangle nclip)
{
    if (_equals(clip, nclip)) return;
    clip = nclip;
    clipStateChanged = true;
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#copyArea(int, int, int, int, int, int)
 */

public synchronized void copyArea(int x, int y, int width, int height, int dx, int dy)
{
} 

/**
 * Draws a line
 */
public synchronized void drawLine(int x1, int y1, int x2, int y2)
{     
	flushState();
	x1 += origin.x;
	y1 += origin.y;
	x2 += origin.x;
	y2 += origin.y;
	Rectangle bounds = createNormalizedRect(x1, y1, x2 - x1, y2 - y1);
	// Widened by one so the bounds cover both end pixels; replay takes the one off again. A line
	// from (2,3) to (2,7) records width 1 and height 5.
	bounds.width++; 
	bounds.height++; 


	// For 'this point' adjust its width to fit this thing
	if (bounds.width == 1 || bounds.height == 1)	// The acontinual leniency at the right and bottom edges of the rectangle still
		// applies here.. 
		GraphicUtils.intersection(bounds, clip);



	// Lines rising from left to right are flagged, so that the endpoints
	// can be swapped vertically when the line is redrawn from its bounds
	Object extra;
	// Replay always draws from the top-left to the bottom-right corner of the bounds, so a line
	// running from bottom-left to top-right is flagged to swap its y ends. Example: (0,10) to
	// (5,0) records bounds 0,0,6,11 with TRUE and is replayed as drawLine(0,10,5,0).
	if ((y2 < y1 && x2 > x1) || (x2 < x1 && y2 > y1)) extra = Boolean.TRUE;
	else extra = Boolean.FALSE;
	cache.addElement(getNewGraphicsCall(DRAW_LINE, bounds, extra));
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#fillRect(int, int, int, int)
 */

public synchronized void fillRect(int x, int y, int width, int height)
{ 
  flushState();
  x += origin.x;
  y += origin.y;

  Rectangle rect = createNormalizedRect(x, y, width, height);
  GraphicUtils.intersection(rect, clip);

  cache.addElement(getNewGraphicsCall(FILL_RECT, rect, null));
} 

/**
 * Performs no operation at this time - may B-A-D for swings .. will have to see.
 */
public synchronized void clearRect(int x, int y, int width, int height)
{}


/**
 * Performs a clear of the cache. 
 */
public void clearCache()
{
  // Release rectangles?
  if (scrapRectangles != null) scrapRectangles.removeAllElements();
  // The pools are emptied as well, so objects handed out earlier are forgotten and never recycled
  // by a later resetCache.
  if (scrapGraphicsCalls != null) scrapGraphicsCalls.removeAllElements();
  if (callPool != null) callPool.removeAllElements();

  // Release basic/top-level cache vector
  if (cache != null) cache.removeAllElements();

  // Release pool of rectangles <b>last</b>
  if (rectanglePool != null) rectanglePool.removeAllElements();
}

/**
 * Draws the RoundRect
 */
public synchronized void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
{ 
  flushState();
  x += origin.x;
  y += origin.y;

  Rectangle bounds =  createNormalizedRect(x, y, width, height);

  // Outline calls paint width+1 by height+1 pixels, so the bounds are widened to cover them and
  // replay passes width-1 and height-1. Fill calls record their size as given.
  bounds.width++;
  bounds.height++;

  cache.addElement(getNewGraphicsCall(DRAW_ROUNDRECT, bounds, new int[] {arcWidth, arcHeight}));
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#fillRoundRect(int, int, int, int, int, int)
 */

public synchronized void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
{ 
  flushState();
  x += origin.x;
  y += origin.y;
  cache.addElement(getNewGraphicsCall(FILL_ROUNDRECT, createNormalizedRect(x, y, width, height), new int[] {arcWidth, arcHeight}));
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawOval(int, int, int, int)
 */


public synchronized void drawOval(int x, int y, int width, int height)
{ 
  flushState();
  x += origin.x;
  y += origin.y;

  Rectangle bounds = createNormalizedRect(x, y, width, height);

  bounds.width++;
  bounds.height++;

  cache.addElement(getNewGraphicsCall(DRAW_OVAL, bounds, null));
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#fillOval(int, int, int, int)
 */
public synchronized void fillOval(int x, int y, int width, int height)
{   
  flushState();
  x += origin.x;
  y += origin.y;

  cache.addElement(getNewGraphicsCall(FILL_OVAL, createNormalizedRect(x, y, width, height), null));
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawArc(int, int, int, int, int, int)
 */
public synchronized void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
{ 
  flushState();
  x += origin.x;
  y += origin.y;

  Rectangle bounds = createNormalizedRect(x, y, width, height);
  
  bounds.width++;
  bounds.height++;

  cache.addElement(getNewGraphicsCall(DRAW_ARC, bounds, new int[] {startAngle, arcAngle}));
}

/* (non-Javadoc)
 * @see java.awt.Graphics#fillArc(int, int, int, int, int, int)
 */
public synchronized void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
{ 
  flushState();
  x += origin.x;
  y += origin.y;
  cache.addElement(getNewGraphicsCall(FILL_ARC, createNormalizedRect(x, y, width, height), new int[] {startAngle, arcAngle}));
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawPolyline(int[], int[], int)
 */
public synchronized void drawPolyline(int xPoints[], int yPoints[], int nPoints)
{ 
  flushState();
  Polygon p = new Polygon(xPoints, yPoints, nPoints);
  p.translate(origin.x, origin.y);
  Rectangle bounds = p.getBounds();
  bounds.width++;
  bounds.height++;

  cache.addElement(getNewGraphicsCall(DRAW_POLYLINE, bounds, p));
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawPolygon(int[], int[], int)
 */
public synchronized void drawPolygon(int xPoints[], int yPoints[], int nPoints)
{   
  flushState();
  Polygon p = new Polygon(xPoints, yPoints, nPoints);
  p.translate(origin.x, origin.y);
  Rectangle bounds = p.getBounds();
  bounds.width++;
  bounds.height++;
  cache.addElement(getNewGraphicsCall(DRAW_POLYGON, bounds, p));
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#fillPolygon(int[], int[], int)
 */
public synchronized void fillPolygon(int xPoints[], int yPoints[], int nPoints) {   
  flushState();
  Polygon p = new Polygon(xPoints, yPoints, nPoints);
  p.translate(origin.x, origin.y);
  cache.addElement(getNewGraphicsCall(FILL_POLYGON, p.getBounds(), p));
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawString(String, int, int)
 */

public synchronized void drawString(String str, int x, int y)
{   
  flushState();
  x += origin.x;
  y += origin.y;
  // A string has no known extent here, so its rect is the baseline point with zero size.
  cache.addElement(getNewGraphicsCall(DRAW_STRING, getNewRectangle(x, y, 0, 0), str));
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawString(AttributedCharacterIterator, int, int)
 */
public void drawString(AttributedCharacterIterator iterator, int x, int y)
{ 
  // Not supported; nothing is cached for attributed text.

} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawImage(Image, int, int, ImageObserver)
 */

public synchronized boolean drawImage(Image img, int x, int y, ImageObserver observer)
{ 
  flushState();
  x += origin.x;
  y += origin.y;
  // If the image size is not yet known, getWidth and getHeight return -1, and that size is
  // recorded. The method returns true because nothing is drawn at this point.
  cache.addElement(getNewGraphicsCall(DRAW_IMAGE_DIRECTLY, getNewRectangle(x, y, img.getWidth(observer), img.getHeight(observer)), img));
  return true;
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawImage(Image, int, int, int, int, ImageObserver)
 */
public synchronized boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer)
{   
  flushState();

  x += origin.x;
  y += origin.y;

  cache.addElement(getNewGraphicsCall(DRAW_IMAGE_DIRECTLY, getNewRectangle(x, y, width, height), img));

  return true; // Heheh, wishful thinking?
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawImage(Image, int, int, Color, ImageObserver)
 */
public synchronized boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer)
{ 
  flushState();
  x += origin.x;
  y += origin.y;

  cache.addElement(getNewGraphicsCall(DRAW_IMAGE_DIRECTLY_BG, getNewRectangle(x, y, img.getWidth(observer), img.getHeight(observer)), new Object[] { img, bgcolor }));
  return true;
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawImage(Image, int, int, int, int, Color, ImageObserver)
 */
public synchronized boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer)
{ 
  flushState();

  x += origin.x;
  y += origin.y;

  cache.addElement(getNewGraphicsCall(DRAW_IMAGE_DIRECTLY_BG, getNewRectangle(x, y, width, height), new Object[] { img, bgcolor }));

  return true;
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawImage(java.awt.Image, int, int, int, int, int, int, int, int, java.awt.image.ImageObserver)
 */

public synchronized boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer)
{ 
  flushState();

  dx1 += origin.x;
  dy1 += origin.y;
  dx2 += origin.x;
  dy2 += origin.y;

  // dx1 0 and dx2 10 record width 10, and replay passes 0 and 10 as the
  // corners. The source rectangle is stored the same way.
  cache.addElement(getNewGraphicsCall(DRAW_IMAGE_MOVED, getNewRectangle(dx1, dy1, dx2 - dx1, dy2 - dy1), new Object[] { img, getNewRectangle(sx1, sy1, sx2 - sx1, sy2 - sy1) }));

  return true;
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#drawImage(java.awt.Image, int, int, int, int, int, int, int, int, java.awt.Color, java.awt.image.ImageObserver)
 */

public synchronized boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer)
{ 
  flushState();

  dx1 += origin.x;
  dy1 += origin.y;
  dx2 += origin.x;
  dy2 += origin.y;

  cache.addElement(getNewGraphicsCall(DRAW_IMAGE_MOVED_BG, getNewRectangle(dx1, dy1, dx2 - dx1, dy2 - dy1), new Object[] { img, getNewRectangle(sx1, sy1, sx2 - sx1, sy2 - sy1), bgcolor }));

  return true;
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#dispose()
 */
public synchronized void dispose() 
{ 
  // We say we don't have an enclosed graphics I sppose.
} 

/* (non-Javadoc)
 * @see java.awt.Graphics#toString()
 */
  public String toString() {
    return "[CachingGraphics]";
  } 


/** To the delegate g, draw this graphics' cache. */
/** MUST be called with lock, either from within class
 and synchronizeed methods or while you explicitly get
 lock on 'g'...*/

public synchronized void drawCache(Graphics g)
{ 
  // Blank the cached objects so they don't influence any previous changes to them we'd have here
  cachedClip = null;
  cachedColor = null;
  cachedFont = null;
  // Cached state is cleared so replay starts from g's own color, clip and font until the first
  // state record. g's clip bounds become the limit for culling and for every recorded clip.
  maximumClip = g.getClipBounds();
  if (debug) drawCacheDebug(g, cache.size(), 100l);
  else drawCache(g, cache.size());
}


/** For the cached draw routine, don't draw more than i entries, preserving all state */
protected void drawCache(Graphics g, int i)
{
  // i must not exceed the cache size, or elementAt throws.
  for (int j=0; j<i; j++) 
    drawElement(g, (GraphicsCall)(cache.elementAt(j)), j);
}

// Draws the cache, waiting a certain number of milleseconds between drawing each element
protected void drawCacheDebug(Graphics g, int j, long msecDelayPerPrimitive)
{
  // Here's what we do: we sleep a bit before each paint entry
  for (int i=0; i<j; i++)
  {
	GraphicsCall call = (GraphicsCall) cache.elementAt(i);

	// State records are not delayed, so the pause falls only on drawn, mode and no-op entries.
	switch (call.call)
	{
		case SET_CLIP: 
		case SET_COLOR:
		case SET_FONT:
			break;
		default:
			try {
				// sleep is static, so it pauses the current thread.
				Thread.currentThread().sleep(msecDelayPerPrimitive);
			} catch (InterruptedException e) { }
	}

    	drawElement(g, (GraphicsCall)(cache.elementAt(i)), i);
  }
}

// Draws the element. c is the cached call, i is measure of iteration... for certain visual debugging purposes 
protected void drawElement(Graphics g, GraphicsCall c, int i)
{
        // If we have a rectangle, test to insure element will appear in what's actually, in reality painting
  	int x = c.rect != null ? c.rect.x : 0, y = c.rect != null ? c.rect.y : 0;
	int width = c.rect != null ? c.rect.width : 0, height = c.rect != null ? c.rect.height : 0;
	
	// Entries without a rect, such as state, mode and no-op records, are never culled. Other
	// entries with a non-empty rect are skipped when they do not meet the clip bounds taken from g
	// at the start of drawCache, if g had a clip.
	if (c.rect != null && maximumClip != null && c.rect.width > 0 && c.rect.height > 0 && !maximumClip.intersects(c.rect)) return;
	_drawElement(g, c, x, y, width, height, i);
} 

/** Does visual primitive drawing, after clip and state checks. Only event: cachedColor!=null: set color, 
 * 	cachedClip!=null: check spareClip against maximum clip and set if about, cachedFont; set font
 */
protected final void _drawElement(Graphics g, GraphicsCall c, int x, int y, int width, int height, int i)
{

	switch (c.call)
  	{
    		case SET_COLOR: 
			Color col = (Color) c.extra;
			cachedColor = col;
			return;				// Nothing to draw - done.
    		case SET_CLIP:
			Rectangle clip = (Rectangle) c.extra;
			cachedClip = clip;
			return; 
    		case SET_FONT:
			Font _font = (Font) c.extra;
			cachedFont = _font;
			return;
  	}




	// Prepare g for active, element drawing by setting all settings g may have (or better be instructed to have) gotten
	if (cachedColor != null) g.setColor(cachedColor);
	// State is applied before every drawn element, not only after a change. The recorded clip is
	// copied into spareRect so the recorded object itself is not handed to intersection.
	if (cachedClip != null) { spareRect.setBounds(cachedClip); g.setClip(maximumClip == null ? spareRect : GraphicUtils.intersection(spareRect, maximumClip)); }
	if (cachedFont != null) g.setFont(cachedFont);

 	switch (c.call)
	{
	case SET_PAINT_MODE:
		g.setPaintMode();
		break;
	case SET_XOR_MODE:
		g.setXORMode((Color) c.extra);
		break;
   	case DRAW_ARC:
        {
		int[] arcs = (int[]) c.extra;
		g.drawArc(x, y, width - 1, height - 1, arcs[0], arcs[1]);
	} break;
	case DRAW_LINE: {
  		// This undoes drawLine's recording: width and height were widened by one, and a TRUE flag
  		// swaps the y ends.
  		int y1 = y, y2 = y + height - 1;
		Boolean be = ((Boolean)c.extra);
		if (be.booleanValue()) { int temp = y1; y1 = y2; y2 = temp; }

		g.drawLine(x, y1, x + width - 1, y2);
		} break;
	case DRAW_OVAL:
        {
		g.drawOval(x, y, width - 1, height - 1);
	} break;
	case FILL_OVAL: 
	{
		g.fillOval(x, y, width, height);
	} break;
	case DRAW_POLYGON:
	{
		g.drawPolygon((Polygon) c.extra);
 	} break;
   	case FILL_POLYGON: 
        {
		g.fillPolygon((Polygon) c.extra);
	} break;
	case DRAW_POLYLINE:
	{
		Polygon p = (Polygon) c.extra;
		g.drawPolyline(p.xpoints, p.ypoints, p.npoints);
	} break;
        case DRAW_RECT:
	{
		g.drawRect(x, y, width - 1, height - 1);
 	} break;
	case FILL_RECT: 
        {
		g.fillRect(x, y, width, height);
	} break;
        case DRAW_ROUNDRECT: {
		int[] arcs = (int[]) c.extra;
		g.drawRoundRect(x, y, width - 1, height - 1, arcs[0], arcs[1]);
  	} break;
        case FILL_ROUNDRECT:
	{
		int[] arcs = (int[]) c.extra; 
		g.fillRoundRect(x, y, width, height, arcs[0], arcs[1]);
    	} break;
   	case DRAW_STRING: 
     	{
		g.drawString((String) c.extra, x, y);
     	} break;
    	
	case DRAW_IMAGE_DIRECTLY: 
	{
		Image image = (Image) c.extra;

		g.drawImage(image, x, y, width, height, (ImageObserver) null);
	} break;
	case DRAW_IMAGE_DIRECTLY_BG:
        {
		Object[] extras = (Object[]) c.extra;
		Image image = (Image) extras[0];
		Color bg = (Color) extras[1];
		g.drawImage(image, x, y, width, height, bg, (ImageObserver) null);
	} break;
	case DRAW_IMAGE_MOVED:
        {
		Object[] extras = (Object[]) c.extra;
		Image image = (Image) extras[0];
		Rectangle s = (Rectangle) extras[1];
		g.drawImage(image, x, y, x + width, y + height, s.x, s.y, s.x + s.width, s.y + s.height, (ImageObserver) null);
	} break;
	case DRAW_IMAGE_MOVED_BG: 
	{
		Object[] extras = (Object[]) c.extra;
		Image image = (Image) extras[0];
		Rectangle s = (Rectangle) extras[1];
		Color bg = (Color) extras[2];
		g.drawImage(image, x, y, x + width, y + height, s.x, s.y, s.x + s.width, s.y + s.height, bg, (ImageObserver) null);
	} break;
    }
}

/** Resets the cache for us, discards old states */
// that are instantiations of graphics calls that might be in here, all default
public synchronized void resetCache(Color color, Rectangle clip, Font font)
{
  // Very important: dept all calls from cache. Just return the object. This has it's obvious race conditions
  // BUT whatever created them should have finished with their existence BEFORE doing a resetCache .. 
  scrapGraphicsCalls = (Vector) callPool.clone();
  // From here on, every record and rectangle ever handed out can be handed out again, including
  // ones still held by a copy made with create(). Nothing recorded before the reset may be used
  // after it.
  scrapRectangles = (Vector) rectanglePool.clone();
                
  // extra is cleared so recycled records stop holding images, strings and polygons. rect is left
  // in place, since rectangles are recycled as well.
  for (int i=0; i<callPool.size(); i++)
  {
  	GraphicsCall c = (GraphicsCall) callPool.elementAt(i);
  	c.extra = null;
  }

  // The initial state goes through the normal setters, so it becomes pending and is recorded
  // before the first draw. clip must not be null, because setClip calls getBounds on it, and it is
  // shifted by the current origin, which a reset keeps.
  cache.removeAllElements();
  
  // This is lame but it works - just using internal routines to set up, reset
  this.font = null; this.color = null; this.clip = null;
  setFont(font);
  setColor(color);
  setClip(clip);
}





/** Normalizes the rect defined by xywh */
public Rectangle createNormalizedRect(int x, int y, int width, int height)
{
  // Example: x 10 and width -4 give x 6 and width 4, so the result never has a negative size.
  if (width < 0) 
  {
    x += width;
    width = -width;
  }

  if (height < 0) 
  {
    y += height;
    height = -height;
  }

  return getNewRectangle(x, y, width, height);
}

/** Compares a with b; handles null possiblities. */
protected static final boolean _equals(Object a, Object b)
{
  // Uses equals, so an equal but distinct Color, Font or Rectangle counts as no change.
  if (a == null) return (b==null);
  return a.equals(b);
}


}
