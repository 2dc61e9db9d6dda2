package oracle.xdo.template.rtf.img;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

import oracle.xdo.common.encoding.Base64Util;
import oracle.xdo.common.font.Font;
import oracle.xdo.common.font.FontMetrics;
import oracle.xdo.common.image.BMPImageDecoder;
import oracle.xdo.common.image.ImageFilter;
import oracle.xdo.common.image.PNGImageEncoder;
import oracle.xdo.common.log.Logger;
import oracle.xdo.template.rtf.PDFPropertyProvider;
import oracle.xdo.template.rtf.basic.RTFText;

/**
 * <p>Transcoder implementation which converts
 *    WMF format to SVG format.
 */
public class WMF2SVGTranscoder {
    /* define pen styles */
    /**
     * The solid pen.
     */
    private final static int PS_SOLID = 0;
    /**
     * The dashed pen.
     */
    private final static int PS_DASH = 1;
    /**
     * The dotted pen.
     */
    private final static int PS_DOT = 2;
    /**
     * The dashed-dot pen.
     */
    private final static int PS_DASHDOT = 3;
    /**
     * The dashed-dot-dot pen.
     */
    private final static int PS_DASHDOTDOT = 4;
    /**
     * The null pen.
     */
    private final static int PS_NULL = 5;
    /* define brush styles */
    /**
     * Solid brush.
     */
    private final static int BS_SOLID = 0;
    /**
     * Hollow brush.
     */
    private final static int BS_HOLLOW = 1;
    /**
     * Hatched brush.
     */
    private final static int BS_HATCHED = 2;
    /**
     * Pattern brush.
     */
    private final static int BS_PATTERN = 3;
    /**
     * Indexed brush.
     */
    private final static int BS_INDEXED = 4;
    /**
     * DIB pattern brush.
     */
    private final static int BS_DIBPATTERN = 5;
    /* Polygon fill mode */
    /**
     * Alternate fill mode.
     */
    private final static int ALTERNATE = 1;
    /**
     * Winding fill mode.
     */
    private final static int WINDING = 2;
    /* graphics coordinate mode */
    /**
     * Absolute coordinates mode.
     */
    private final static int ABSOLUTE = 1;
    /**
     * Relative coordinates mode.
     */
    private final static int RELATIVE = 2;
    /* define graphics operation */
    /**
     * Binary raster-operation code. This code draws black.
     */
    private final static int R2_BLACK = 1;
    /**
     * Binary raster-operation code. Inverse of the pen color
     * combined with the destination by OR.
     */
    private final static int R2_NOTMERGEPEN = 2;
    /**
     * Binary raster-operation code. Destination combined with the
     * inverse of the pen color by AND.
     */
    private final static int R2_MASKNOTPEN = 3;
    /**
     * Binary raster-operation code. Copies the complement of the pen
     * color.
     */
    private final static int R2_NOTCOPYPEN = 4;
    /**
     * Binary raster-operation code. Pen color combined with the
     * inverse of the destination by AND.
     */
    private final static int R2_MASKPENNOT = 5;
    /**
     * Binary raster-operation code. Produces the out color
     * that is the inverse of the current display color.
     */
    private final static int R2_NOT = 6;
    /**
     * Binary raster-operation code. Pen color combined with the
     * destination by XOR.
     */
    private final static int R2_XORPEN = 7;
    /**
     * Binary raster-operation code. Inverse of the pen color
     * combined with the destination by AND.
     */
    private final static int R2_NOTMASKPEN = 8;
    /**
     * Binary raster-operation code. Pen color combined with the
     * destination by AND.
     */
    private final static int R2_MASKPEN = 9;
    /**
     * Binary raster-operation code. Inverse of the pen color
     * combined with the destination by XOR.
     */
    private final static int R2_NOTXORPEN = 10;
    /**
     * Binary raster-operation code. Leaves the current
     * display color without change.
     */
    private final static int R2_NOP = 11;
    /**
     * Binary raster-operation code. Combines the colors of
     * the destination surface with the inverse of the pen.
     */
    private final static int R2_MERGENOTPEN = 12;
    /**
     * Binary raster-operation code. This copies the pen color.
     */
    private final static int R2_COPYPEN = 13;
    /**
     * Binary raster-operation code. Combines the colors
     * of the pen with the inverse of the colors of the destination
     * surface.
     */
    private final static int R2_MERGEPENNOT = 14;
    /**
     * Binary raster-operation code. Combines the colors of the
     * pen and the destination surface.
     */
    private final static int R2_MERGEPEN = 15;
    /**
     * Binary raster-operation code. This draws white.
     */
    private final static int R2_WHITE = 16;
    /* define mapping mode */
    /**
     * Each logical unit is mapped to one device pixel.
     * Positive x is to the right; the positive y is down.
     */
    private final static int MM_TEXT = 1;
    /**
     * Each logical unit is mapped to 0.1 millimeter.
     * Positive x is to the right; the positive y is up.
     */
    private final static int MM_LOMETRIC = 2;
    /**
     * Each logical unit is mapped to 0.01 millimeter.
     * Positive x is to the right; the positive y is up.
     */
    private final static int MM_HIMETRIC = 3;
    /**
     * Each logical unit is mapped to 0.01 inch.
     * Positive x is to the right; the positive y is up.
     */
    private final static int MM_LOENGLISH = 4;
    /**
     * Each logical unit is mapped to 0.001 inch.
     * Positive x is to the right; the positive y is up.
     */
    private final static int MM_HIENGLISH = 5;
    /**
     * Each logical unit is mapped to one twentieth of a printer's
     * point (1/1440 inch, also called a "twip"). Positive x is to
     * the right; the positive y is up.
     */
    private final static int MM_TWIPS = 6;
    /**
     * Logical units are mapped to arbitrary units with equally scaled axes.
     * One unit along the x-axis is equal to one unit along the y-axis.
     */
    private final static int MM_ISOTROPIC = 7;
    /**
     * Logical units are mapped to arbitrary units with arbitrarily scaled axes.
     */
    private final static int MM_ANISOTROPIC = 8;
    /* define text alignment */
    /**
     * The reference point will be on the baseline of the text.
     */
    private final static int TA_BASELINE = 24;
    /**
     * The reference point will be on the bottom edge of the bounding rectangle.
     */
    private final static int TA_BOTTOM = 8;
    /**
     * The reference point will be aligned horizontally with the center
     * of the bounding rectangle.
     */
    private final static int TA_CENTER = 6;
    /**
     * The reference point will be on the right edge of the bounding rectangle.
     */
    private final static int TA_RIGHT = 2;
    /**
     * The current position will be updated after each text output call.
     */
    private final static int TA_UPDATECP = 1;
    /**
     * The reference point will be on the top edge of the bounding rectangle.
     */
    private final static int TA_TOP = 0;
    /**
     * Background mix mode: the background is filled with the background color.
     */
    private final static int OPAQUE = 2;
    /**
     * Background mix mode: the background is left untouched.
     */
    private final static int TRANSPARENT = 1;
    /**
     * draw the text grayed.
     */
    private final static int ETO_GRAYED = 1;
    /**
     * fill the rectangle with the current background color.
     */
    private final static int ETO_OPAQUE = 2;
    /**
     * clip the text so that it fits within the clipping rectangle.
     */
    private final static int ETO_CLIPPED = 4;
    /**
     * Stretch mode: eliminated pixels are combined by AND, preserving black.
     */
    private final static int BLACKONWHITE = 1;
    /**
     * Stretch mode: eliminated pixels are combined by OR, preserving white.
     */
    private final static int WHITEONBLACK = 2;
    /**
     * Stretch mode: eliminated pixels are deleted.
     */
    private final static int COLORONCOLOR = 3;
    /**
     * Stretch mode: pixels are mapped by halftoning.
     */
    private final static int HALFTONE = 4;
    /**
     * Same as BLACKONWHITE.
     */
    private final static int STRETCH_ANDSCANS = 1;
    /**
     * Same as WHITEONBLACK.
     */
    private final static int STRETCH_ORSCANS = 2;
    /**
     * Same as COLORONCOLOR.
     */
    private final static int STRETCH_DELETESCANS = 3;
    /**
     * Same as HALFTONE.
     */
    private final static int STRETCH_HALFTONE = 4;
    /* define records */
    /**
     * Sets the background color to the specified color that is used as the color
     * for the left side of the stipple brush, and for the background of the
     * stipple pattern when a bitmap is being copied to a device whose
     * color format is different from that of the bitmap.
     */
    private final static int MT_SETBKCOLOR = 0x201;
    /**
     * Sets the background mix mode to the specified mode.
     */
    private final static int MT_SETBKMODE = 0x102;
    /**
     * Sets the mapping mode.
     */
    private final static int MT_SETMAPMODE = 0x103;
    /**
     * Sets the foreground mix mode to the specified mode.
     */
    private final static int MT_SETROP2 = 0x104;
    /**
     * Sets the relationship between the absolute and relative values
     * of the arguments of a function.
     */
    private final static int MT_SETRELABS = 0x105;
    /**
     * Sets the polygon fill mode.
     */
    private final static int MT_SETPOLYFILLMODE = 0x106;
    /**
     * Sets bitmap-stretching mode used by the Windows
     * bitmap-stretching functions.
     */
    private final static int MT_SETSTRETCHBLTMODE = 0x107;
    /**
     * Specifies additional intercharacter spacing for text justification.
     */
    private final static int MT_SETTEXTCHAREXTRA = 0x108;
    /**
     * Sets the text color to the specified color.
     */
    private final static int MT_SETTEXTCOLOR = 0x209;
    /**
     * Defines the amount of space to add to the break characters in a string
     * of text.
     */
    private final static int MT_SETTEXTJUSTIFICATION = 0x20A;
    /**
     * Sets the window origin of a device context (DC).
     */
    private final static int MT_SETWINDOWORG = 0x20B;
    /**
     * Sets the horizontal and vertical extents of a window for a device context
     * by using the specified values.
     */
    private final static int MT_SETWINDOWEXT = 0x20C;
    /**
     * Sets the viewport origin of a device context (DC) by using the specified values.
     */
    private final static int MT_SETVIEWPORTORG = 0x20D;
    /**
     * Sets the horizontal and vertical extents of a viewport for a device context
     * by using the specified values.
     */
    private final static int MT_SETVIEWPORTEXT = 0x20E;
    /**
     * Moves the window origin of the specified device context (DC) by a horizontal and vertical offset.
     */
    private final static int MT_OFFSETWINDOWORG = 0x20F;
    /**
     * Scales the dimensions of the window of the specified device context (DC)
     * by given factors.
     */
    private final static int MT_SCALEWINDOWEXT = 0x410;
    /**
     * Moves the viewport origin of the specified device context (DC) by a horizontal and vertical offset.
     */
    private final static int MT_OFFSETVIEWPORTORG = 0x0211;
    /**
     * Scales the dimensions of the viewport of the specified device context (DC)
     * by given factors.
     */
    private final static int MT_SCALEVIEWPORTEXT = 0x0412;
    /**
     * Draws a line from the current position up to, but not including,
     * the specified point.
     */
    private final static int MT_LINETO = 0x0213;
    /**
     * Moves the current position to the specified point.
     */
    private final static int MT_MOVETO = 0x0214;
    /**
     * Creates a new clipping region from the existing clipping region minus
     * the specified rectangle.
     */
    private final static int MT_EXCLUDECLIPRECT = 0x0415;
    /**
     * Creates a new clipping region from the intersection of the current clipping region
     * and the specified rectangle.
     */
    private final static int MT_INTERSECTCLIPRECT = 0x0416;
    /**
     * Draws an arc of an ellipse. The center of the ellipse is the center of the specified bounding rectangle.
     * The endpoints of the arc lie on the radial lines from the center of the ellipse to the specified endpoints.
     */
    private final static int MT_ARC = 0x817;
    /**
     * Draws an ellipse. The center of the ellipse is the center of the specified bounding rectangle.
     */
    private final static int MT_ELLIPSE = 0x0418;
    /**
     * Fills an area of the display surface with the current brush.
     */
    private final static int MT_FLOODFILL = 0x0419;
    /**
     * Draws the arc of a pie. The pie is drawn by filling an elliptical arc and then connecting its endpoints
     * to the center of the ellipse. The ellipse is the one that would fit inside the specified rectangle.
     */
    private final static int MT_PIE = 0x081A;
    /**
     * Draws a rectangle. The rectangle is outlined by using the current pen and filled by using the current brush.
     */
    private final static int MT_RECTANGLE = 0x041B;
    /**
     * Draws a rectangle with rounded corners. The rectangle is outlined by using the current pen
     * and filled by using the current brush.
     */
    private final static int MT_ROUNDRECT = 0x061C;
    /**
     * Paints the specified rectangle using the brush that is currently selected into the specified device context.
     * The brush color and the surface color are combined by using the specified raster operation.
     */
    private final static int MT_PATBLT = 0x061D;
    /**
     * Saves the current state of the specified device context (DC) by copying data describing
     * selected objects and graphic modes to a context stack.
     */
    private final static int MT_SAVEDC = 0x001E;
    /**
     * Sets the pixel at the specified coordinates to the specified color. The point must be in the clipping region and
     * in the visible part of the device surface.
     */
    private final static int MT_SETPIXEL = 0x041F;
    /**
     * Moves the clipping region of the specified device context by the specified offsets.
     */
    private final static int MT_OFFSETCLIPRGN = 0x0220;
    /**
     * Writes a character string at the specified location, using the currently selected font.
     */
    private final static int MT_TEXTOUT = 0x0521;
    /**
     * Performs a bit-block transfer of bitmap data from the source device context to a destination device context.
     */
    private final static int MT_BITBLT = 0x0922;
    /**
     * Copies from a source rectangle to a destination rectangle, scaling the bitmap
     * to fit the size of the destination rectangle, if necessary.
     */
    private final static int MT_STRETCHBLT = 0x0B23;
    /**
     * Draws a polygon consisting of two or more vertices connected by straight lines. The polygon is outlined
     * by using the current pen and filled by using the current brush and polygon fill mode.
     */
    private final static int MT_POLYGON = 0x0324;
    /**
     * Draws a series of line segments by connecting the points in the specified array.
     */
    private final static int MT_POLYLINE = 0x0325;
    /**
     * Passes device-specific data (escape record).
     */
    private final static int MT_ESCAPE = 0x626;
    /**
     * Restores a device context (DC) to the specified state. The DC is restored by popping state
     * information off a stack created by earlier calls to the SAVEDC function.
     */
    private final static int MT_RESTOREDC = 0x0127;
    /**
     * Fills a region by using the specified brush.
     */
    private final static int MT_FILLREGION = 0x0228;
    /**
     * Draws a border around the specified region by using the specified brush.
     */
    private final static int MT_FRAMEREGION = 0x0429;
    /**
     * Inverts the colors in the specified region.
     */
    private final static int MT_INVERTREGION = 0x012A;
    /**
     * Paints the specified region by using the brush currently selected into the device context.
     */
    private final static int MT_PAINTREGION = 0x012B;
    /**
     * Selects a region as the current clipping region for the specified device context. The clipping region
     * is a surface in the device context through which all output is clipped.
     */
    private final static int MT_SELECTCLIPREGION = 0x012C;
    /**
     * Selects an object into the specified device context.
     */
    private final static int MT_SELECTOBJECT = 0x012D;
    /**
     * Sets the text-alignment flag for the specified device context.
     */
    private final static int MT_SETTEXTALIGN = 0x012E;
    /**
     * Draws formatted text in the specified rectangle. It formats the text according to the specified method
     * (expanding tabs, justifying characters, breaking lines, and so forth).
     */
    private final static int MT_DRAWTEXT = 0x062F;
    /**
     * Draws a chord (a region bounded by the intersection of an ellipse and a line segment, called a secant).
     * The chord is outlined by using the current pen and filled by using the current brush.
     */
    private final static int MT_CHORD = 0x0830;
    /**
     * Sets the mapper flags that the Windows font mapper uses when matching fonts to a device context.
     */
    private final static int MT_SETMAPPERFLAGS = 0x0231;
    /**
     * Writes a character string at the specified location, optionally within a rectangle.
     */
    private final static int MT_EXTTEXTOUT = 0xA32;
    /**
     * It draws a device independent bitmap.
     */
    private final static int MT_SETDIBTODEV = 0xD33;
    /**
     * Selects the specified logical palette into a device context.
     */
    private final static int MT_SELECTPALETTE = 0x0234;
    /**
     * Maps palette entries from the current logical palette to the system palette.
     */
    private final static int MT_REALIZEPALETTE = 0x0035;
    /**
     * Replaces entries in the specified logical palette.
     */
    private final static int MT_ANIMATEPALETTE = 0x0436;
    /**
     * Sets RGB (red, green, blue) color values in a range of entries in the palette
     * of the current device context.
     */
    private final static int MT_SETPALENTRIES = 0x0037;
    /**
     * Draws a series of closed polygons. Each polygon is outlined by using the current pen
     * and filled by using the current brush and polygon fill mode. The polygons drawn by this function
     * can overlap.
     */
    private final static int MT_POLYPOLYGON = 0x0538;
    /**
     * Changes the size of the logical palette.
     */
    private final static int MT_RESIZEPALETTE = 0x0139;
    /**
     * Performs a bit-block transfer of bitmap data from the source device context to a destination device context.
     */
    private final static int MT_DIBBITBLT = 0x940;
    /**
     * Copies from a source rectangle to a destination rectangle, scaling the bitmap to fit the size of the
     * destination rectangle, if necessary.
     */
    private final static int MT_DIBSTRETCHBLT = 0xB41;
    /**
     * Creates a logical brush that has the pattern specified by the device-independent bitmap (DIB).
     */
    private final static int MT_DIBCREATEPATTERNBRUSH = 0x0142;
    /**
     * Copies the color data for a rectangle of pixels in a device-independent
     * bitmap to the specified dest rect.
     */
    private final static int MT_STRETCHDIB = 0xf43;
    /**
     * Fills an area of the display surface.
     */
    private final static int MT_EXTFLOODFILL = 0x548;
    /**
     * Updates the specified printer or plotter device context.
     */
    private final static int MT_RESETDC = 0x014C;
    /**
     * Starts a print job.
     */
    private final static int MT_STARTDOC = 0x014D;
    /**
     * Prepares the printer driver to accept data.
     */
    private final static int MT_STARTPAGE = 0x004F;
    /**
     * Notifies the device that the application has finished writing to a page.
     * This function is typically used to direct the device driver to advance to a new page.
     */
    private final static int MT_ENDPAGE = 0x0050;
    /**
     * Terminates a print job.
     */
    private final static int MT_ABORTDOC = 0x0052;
    /**
     * Ends a print job.
     */
    private final static int MT_ENDDOC = 0x005E;
    /**
     * Deletes a logical pen, brush, font, bitmap, region, or palette, freeing all system resources associated
     * with the object. After the object is deleted, the specified handle is no longer valid.
     */
    private final static int MT_DELETEOBJECT = 0x01f0;
    /**
     * Creates a logical palette.
     */
    private final static int MT_CREATEPALETTE = 0x00F7;
    /**
     * Creates a logical brush that has the specified style, color, and pattern.
     */
    private final static int MT_CREATEBRUSH = 0x00F8;
    /**
     * Creates a logical brush that has the pattern specified by the specified bitmap.
     */
    private final static int MT_CREATEPATTERNBRUSH = 0x01f9;
    /**
     * Creates a logical cosmetic pen that has the style, width, and color
     * specified in a structure.
     */
    private final static int MT_CREATEPENINDIRECT = 0x02FA;
    /**
     * Creates a logical font that has the characteristics specified in the font table.
     */
    private final static int MT_CREATEFONTINDIRECT = 0x02FB;
    /**
     * Creates a logical brush that has the specified style, color, and pattern.
     */
    private final static int MT_CREATEBRUSHINDIRECT = 0x02FC;
    /**
     * Creates a bitmap object.
     */
    private final static int MT_CREATEBITMAPINDIRECT = 0x02FD;
    /**
     * Creates a bitmap object.
     */
    private final static int MT_CREATEBITMAP = 0x06FE;
    /**
     * Creates a region object.
     */
    private final static int MT_CREATEREGION = 0x06FF;
    /* usage, mode constant */
    /**
     * Copies the source rectangle directly to the destination rectangle.
     */
    private final static int DIB_SRCCOPY = 0xcc0020;
    /**
     * Combines the color of the source and destination rectangles using the Boolean OR operator.
     */
    private final static int DIB_SRCPAINT = 0xee0086;
    /**
     * Combines the colors of the source and destination rectangles by using the Boolean AND operator.
     */
    private final static int DIB_SRCAND = 0x8800c6;
    /**
     * Combines the colors of the source and destination rectangles by using the Boolean XOR operator.
     */
    private final static int DIB_SRCINVERT = 0x660046;
    /**
     * Combines the inverted colors of the destination rectangle with the colors of the source
     * rectangle by using the Boolean AND operator.
     */
    private final static int DIB_SRCERASE = 0x440328;
    /**
     * Copies the inverted source rectangle to the destination.
     */
    private final static int DIB_NOTSRCCOPY = 0x330008;
    /**
     * Combines the colors of the source and destination rectangles and then
     * inverts the resultant color.
     */
    private final static int DIB_NOTSRCERASE = 0x1100a6;
    /**
     * Merges the colors of the source rectangle with the brush currently selected in hdcDest,
     * by using the Boolean AND operator.
     */
    private final static int DIB_MERGECOPY = 0xc000ca;
    /**
     * Combines the colors of the inverted source rectangle with the colors of the destination
     * rectangle by using the Boolean OR operator.
     */
    private final static int DIB_MERGEPAINT = 0xbb0226;
    /**
     * Copies the brush currently selected in hdcDest into the destination bitmap.
     */
    private final static int DIB_PATCOPY = 0xf00021;
    /**
     * Combines the colors of the brush currently selected in hdcDest with the colors of
     * the inverted source rectangle by using the Boolean OR operator.
     * The result of this operation is combined with the colors of the destination rectangle
     * by using the Boolean OR operator.
     */
    private final static int DIB_PATPAINT = 0xfb0a09;
    /**
     * Combines the colors of the brush currently selected in hdcDest with the colors
     * of the destination rectangle by using the Boolean XOR operator.
     */
    private final static int DIB_PATINVERT = 0x5a0049;
    /**
     * Inverts the destination rectangle.
     */
    private final static int DIB_DSTINVERT = 0x550009;
    /**
     * Fills the destination rectangle using the color associated with index 0
     * in the physical palette.
     */
    private final static int DIB_BLACKNESS = 0x000042;
    /**
     * Fills the destination rectangle using the color associated with index 1
     * in the physical palette.
     */
    private final static int DIB_WHITENESS = 0xff0062;
    /** keyword table for debugging. */
    private static final Hashtable META_KEYWORDS = new Hashtable(100);
    /**
     * Unique value for transparent brush or pen.
     */
    private static final int COLOR_TRANSPARENT = -2;
    /** field for input stream. */
    protected DataInputStream mIn;
    /** field for output svg text stream. */
    protected PrintWriter mOut;
    protected StringWriter mBodyout;
    protected StringWriter mDefsout;
    protected float mWidth;
    protected float mHeight;
    protected short mNumberOfObjects;
    protected int mLargestRecordSize;
    protected short[] mBuffer;
    protected Context mCtx;
    protected boolean mInG = false;
    protected boolean mSwitchedG = true;
    protected DecObj[] mObjTable;
    protected Stack mContextStack = new Stack();
    protected StringBuffer mMoveString = new StringBuffer(30);
    protected StringBuffer mClipPaths = new StringBuffer(1024);
    protected PDFPropertyProvider mPdfProvider;
    protected boolean mRenderHeader = true;
    protected float mShapeOffsetX = 0;
    protected float mShapeOffsetY = 0;
    protected float mShapeScaleX = 1;
    protected float mShapeScaleY = 1;
    protected String mCurrentClipPath = "CP0";
    protected int mClipPathId = 0;
    protected String mDefaultClipPath = mCurrentClipPath + mClipPathId;
    protected int mPatternCount = 0;
    protected ImageFilter[] mColorFilters = null;
    protected boolean mInXOR = false;
    protected String mTempPath = "";
    protected int mInXOR2 = 0;
    protected boolean mIsWordArt = false;
    /**
     * Creates <tt>WMF2SVGTranscoder</tt> instance.
     * @param is          input stream
     * @param out         writer for svg transcode
     * @param width       width
     * @param height      height
     */
    public WMF2SVGTranscoder(InputStream is, Writer out,
                             float width, float height) {
        this(is, out, width, height, null, true, 0, 0, 1f, 1f);
    }

    /**
     * Creates <tt>WMF2SVGTranscoder</tt> instance.
     * @param is          input stream
     * @param out         writer for svg transcode
     * @param width       width
     * @param height      height
     * @param offsetX     offset x
     * @param offsetY     offset y
     * @param scaleX      scale x
     * @param scaleY      scale y
     */
    public WMF2SVGTranscoder(InputStream is, Writer out,
                             float width, float height,
                             PDFPropertyProvider provider,
                             boolean renderHeader,
                             float offsetX, float offsetY,
                             float scaleX, float scaleY) {
        this.mIn = new DataInputStream(is);
        this.mOut = new PrintWriter(out);
        this.mBodyout = new StringWriter();
        this.mDefsout = new StringWriter();
        this.mWidth = width;
        this.mHeight = height;
        this.mPdfProvider = provider;
        this.mRenderHeader = renderHeader;
        this.mShapeOffsetX = offsetX;
        this.mShapeOffsetY = offsetY;
        this.mShapeScaleX = scaleX;
        this.mShapeScaleY = scaleY;
    }

    public void setWordArt(boolean flag) {
        this.mIsWordArt = flag;
    }

    public boolean isWordArt() {
        return this.mIsWordArt;
    }

    public void setColorFilters(ImageFilter[] filters) {
        this.mColorFilters = filters;
    }

    public void parseWMF() {
        try {
            parseHeader();
            writeSVGHeader();
            transcodeRecords();
            String defs = this.mDefsout.toString();
            if (defs.length() > 0) {
                this.mOut.print("<defs>");
                this.mOut.print(defs);
                this.mOut.print("</defs>");
            }
            if (this.mClipPaths.length() > 0) {
                this.mOut.print(this.mClipPaths);
            }
            this.mOut.print(this.mBodyout.toString());
            writeSVGFooter();
            this.mOut.flush();
            this.mDefsout.close();
            this.mBodyout.close();
        } catch (Exception ex) {
            Logger.log(ex, Logger.ERROR);
        } finally {
            try {
                this.mOut.close();
                this.mIn.close();
            } catch (Exception ex) {
            } finally {
                this.mOut = null;
                this.mIn = null;
                this.mDefsout = null;
                this.mBodyout = null;
            }
        }
    }

    public float getContextDX() {
        return this.mCtx != null ? this.mCtx.getDX() : 1;
    }

    public float getContextDY() {
        return this.mCtx != null ? this.mCtx.getDY() : 1;
    }

    protected void writeSVGHeader() {
        if (this.mRenderHeader) {
            StringBuffer sb = new StringBuffer(100);
            sb.append("<svg ");
            if (Logger.isDebugMode()) {
                sb.append("xmlns=\"http://www.w3.org/2000/svg\"").append(' ')
                  .append("xmlns:xlink=\"http://www.w3.org/1999/xlink\"").append(' ');
            }
            sb.append("width=\"").append(this.mWidth).append("pt\"")
              .append(' ')
              .append("height=\"").append(this.mHeight).append("pt\"").append(' ');
            sb.append("viewBox=\"0 0 ").append(this.mWidth).append(' ').append(this.mHeight)
              .append("\">");
            sb.append("<clipPath id=\"GobalClip\">\n")
              .append("  <path d=\"M 0 0 L ")
              .append(this.mWidth)
              .append(" 0").append(" L ")
              .append(this.mWidth)
              .append(" ").append(this.mHeight)
              .append("  L 0 ").append(this.mHeight).append(" z").append("\" clip-rule=\"evenodd\" />\n")
              .append("</clipPath>\n")
              .append("<g clip-path=\"url(#GobalClip)\">\n");
            this.mOut.print(sb.toString());
        }
    }

    protected void writeSVGFooter() {
        if (this.mInG) {
            this.mOut.print("</g>");
        }
        if (this.mRenderHeader) {
            this.mOut.println("</g>");
            this.mOut.println("</svg>");
        }
    }

    protected void parseHeader() throws IOException {
        // header
        int sig = ri();
        if (sig == 0x9AC6CDD7) {
            // placeable header:
            //   key, handle,
            //   bounding box (left, top, right, bottom),
            //   units per inch
            rs();
            short x = rs();
            short y = rs();
            short x2 = rs();
            short y2 = rs();
            float upi = rs();
            mWidth = ((float)((x2 > x) ? (x2 - x) : (x - x2))) * (72f / upi);
            mHeight = ((float)((y2 > y) ? (y2 - y) : (y - y2))) * (72f / upi);
            // reserved, checksum
            ri();
            rs();
            // type and header size of the standard header
            rs();
            rs();
        } else {
            short diskormemory = (short)(sig & 0xFFFF);
            short length = (short)((sig >> 16) & 0xFFFF);
        }
        rs();               // version
        ri();               // size (in words)
        mNumberOfObjects = rs();
        mObjTable = new DecObj[mNumberOfObjects];
        mLargestRecordSize = ri();
        mBuffer = new short[0];
        rs();               // number of members
    }

    protected void transcodeRecords() throws IOException {
        int idx = 0;

        mCtx = new Context(0, 0, mWidth, mHeight,
                           mShapeOffsetX, mShapeOffsetY,
                           mShapeScaleX, mShapeScaleY,
                           mColorFilters);
        mContextStack.push(mCtx);
        for (;;) {
            int size;
            try {
                size = ri();
            } catch (IOException io) {
                break;
            }
            if (size > mLargestRecordSize) {
                Logger.log("WARNING: incorrect LARGEST RECORD SIZE in the header: " +
                           mLargestRecordSize + "/" + size, Logger.ERROR);
                // and correct the header value
                mLargestRecordSize = size;
            }
            short id = rs();
            if (id == 0) break;  // end-of-file record
            for (int i = 0; i < size - 3; i++) {
                if (i >= mBuffer.length) {
                    growBuffer(size - 3);
                }
                mBuffer[i] = rs();
            }
            Record rec = new Record(size, id, mBuffer, idx++);
            transcodeRecord(rec);
        }
    }

    private void growBuffer(int required) {
        int capacity = (int) Math.min((long) required, Math.max(mBuffer.length * 2L, 1024L));
        short[] newbuffer = new short[capacity];
        System.arraycopy(mBuffer, 0, newbuffer, 0, mBuffer.length);
        mBuffer = newbuffer;
    }

    protected String createG(boolean forText, boolean needFill) {
        String result = mCtx.createG(forText, needFill, mInG, mSwitchedG);
        mInG = true;
        mSwitchedG = false;
        return result;
    }

    protected void transcodeRecord(Record rec) {
        if (rec == null) return;
        short[] params = rec.getParams();
        int idx = rec.getIdx();
        StringBuffer sb = new StringBuffer(4096);
        int id = rec.getId();
        switch (id) {
        case MT_SETBKCOLOR:
            mCtx.setBackColor(toInt(params[0], params[1]));
            break;
        case MT_SETBKMODE:
            mCtx.setBackMode(params[0]);
            break;
        case MT_SETMAPMODE:
            mCtx.setMapMode(params[0]);
            break;
        case MT_SETROP2: {
            int value = params[0];
            switch (value) {
            case R2_BLACK:
                mCtx.getPenDecObj().setColor(0);
                break;
            case R2_NOTMERGEPEN:
            case R2_MASKNOTPEN:
            case R2_MASKPENNOT:
            case R2_NOT:
            case R2_XORPEN:
            case R2_NOTMASKPEN:
            case R2_MASKPEN:
            case R2_NOTXORPEN:
            case R2_MERGENOTPEN:
            case R2_MERGEPENNOT:
            case R2_MERGEPEN:
                // only recorded as an op2 attribute
                mCtx.setOp2(value);
                Logger.log("Unsupported SETROP2 operation: " + value, Logger.ERROR);
                break;
            case R2_NOTCOPYPEN:
                mCtx.getPenDecObj().setColor(~mCtx.getPenDecObj().getColor());
                break;
            case R2_NOP:
                mCtx.getPenDecObj().setColor(COLOR_TRANSPARENT);
                break;
            case R2_WHITE:
                mCtx.getPenDecObj().setColor(0x00ffffff);
                break;
            case R2_COPYPEN:
                mCtx.setOp2(-1);
                break;
            default:
                Logger.log("Unsupported SETROP2 operation: " + value, Logger.ERROR);
            }
            break;
        }
        case MT_SETRELABS:
            mCtx.setRelAbs(params[0]);
            break;
        case MT_SETPOLYFILLMODE:
            mCtx.setPolyFillMode(params[0]);
            break;
        case MT_SETSTRETCHBLTMODE:
            mCtx.setStretchBltMode(params[0]);
            break;
        case MT_SETTEXTCOLOR:
            mCtx.setTextColor(toInt(params[0], params[1]));
            break;
        case MT_SETWINDOWORG:
            mCtx.setWindowOrgY(params[0]);
            mCtx.setWindowOrgX(params[1]);
            break;
        case MT_SETWINDOWEXT:
            mCtx.setWindowExtY(params[0]);
            mCtx.setWindowExtX(params[1]);
            break;
        case MT_SAVEDC:
            mCtx = (Context) mContextStack.push(mCtx.clone());
            mCtx.increaseLevel();
            break;
        case MT_SETVIEWPORTORG:
            mCtx.setViewportOrgY(params[0]);
            mCtx.setViewportOrgX(params[1]);
            break;
        case MT_SETVIEWPORTEXT:
            mCtx.setViewportExtY(params[0]);
            mCtx.setViewportExtX(params[1]);
            break;
        case MT_INTERSECTCLIPRECT: {
            mSwitchedG = true;
            float[] rect = new float[4];
            rect[0] = params[0];
            rect[1] = params[1];
            rect[2] = params[2];
            rect[3] = params[3];
            break;
        }
        case MT_SELECTCLIPREGION: {
            mSwitchedG = true;
            DecObj obj = mObjTable[params[0]];
            if (obj != null) {
                if (obj.isClip()) {
                    // clip regions are not applied
                }
                break;
            }
            Logger.log("Select clip region is not supported since this is not a renderer: " + obj, Logger.ERROR);
            break;
        }
        case MT_SELECTOBJECT:
        case MT_SELECTPALETTE: {
            idx = params[0];
            DecObj obj = mObjTable[idx];
            if (obj != null) {
                mCtx.setObject(obj);
            } else {
                Logger.log("Internal error, missing DecObj", Logger.ERROR);
            }
            mSwitchedG = true;
            break;
        }
        case MT_SETTEXTALIGN:
            mCtx.setTextAlign(params[0]);
            break;
        case MT_DIBCREATEPATTERNBRUSH: {
            String patid = getNextPatternID();
            createPatternByParam(params, patid);
            DecObj obj = new DecObj(patid, DecObj.M_BRUSH);
            addObject(obj);
            break;
        }
        case MT_MOVETO:
            mMoveString.setLength(0);
            mMoveString.append("M").append(mCtx.xyToString(params[1], params[0]));
            break;
        case MT_LINETO: {
            String startpoint;
            sb.append(createG(false, false));
            startpoint = mCtx.xyToString(params[1], params[0]);
            sb.append(createPathString("L", startpoint));
            mMoveString.setLength(0);
            mMoveString.append("M").append(startpoint);
            break;
        }
        case MT_POLYLINE: {
            sb.append(createG(false, false));
            int k;
            int n;
            int i;
            n = params[0];
            String moveto;
            moveto = mCtx.xyToString(params[1], params[2]);
            sb.append(createPathString("M", moveto, false));
            for (k = 3, i = 0; i < n-1; i++) {
                sb.append(" L").append(mCtx.xyToString(params[k], params[k+1]));
                k += 2;
            }
            sb.append("\"/>");
            break;
        }
        case MT_POLYGON: {
            int k;
            int n;
            int i;
            sb.append(createG(false, true));
            n = params[0];
            String startpoint_polygon;
            startpoint_polygon = mCtx.xyToString(params[1], params[2]);
            if (mInXOR) {
                // the polygon becomes the clip path of the next bitmap
                sb.append(createClipPathString());
            }
            sb.append(createPathString("M", startpoint_polygon, false));
            for (k = 3, i = 0; i < n-1; i++) {
                sb.append(" L").append(mCtx.xyToString(params[k], params[k+1]));
                k += 2;
            }
            sb.append(" L").append(startpoint_polygon);
            sb.append("\"/>");
            if (mInXOR) {
                sb.append("</clipPath>");
            }
            break;
        }
        case MT_RECTANGLE: {
            sb.append(createG(false, true));
            float y2r = (float)params[0];
            float x2r = (float)params[1];
            float yr = (float)params[2];
            float xr = (float)params[3];
            float wr = x2r > xr ? x2r - xr : xr - x2r;
            float hr = y2r > yr ? y2r - yr : yr - y2r;
            sb.append("<rect x=\"").append(mCtx.xToString(xr))
                              .append("\" y=\"").append(mCtx.yToString(yr))
                              .append("\" w=\"").append(mCtx.wToString(wr))
                              .append("\" h=\"").append(mCtx.hToString(hr))
                              .append("\"");
                    sb.append("/>");
            break;
        }
        case MT_CREATEPALETTE: {
            DecObj obj = new DecObj(0, DecObj.M_PALETTE);
            addObject(obj);
            break;
        }
        case MT_EXTTEXTOUT:
        case MT_TEXTOUT: {
            float y = 0f;
            float x = 0f;
            int count = 0;
            float clipX = 0;
            float clipY = 0;
            float clipW = 0;
            float clipH = 0;
            byte[] buffer;
            if (id == MT_EXTTEXTOUT) {
                int offset = 4;
                y = mCtx.y(params[0]); // x, y as int16
                x = mCtx.x(params[1]);
                int nchar = params[2]; // string len as int16
                count = params[3];
                if (count > 0) {
                    clipX = mCtx.x(params[4]);
                    clipY = mCtx.y(params[5]);
                    clipW = mCtx.w(params[6] - params[4]);
                    clipH = mCtx.h(params[7] - params[5]);
                    offset = 8;
                }
                buffer = new byte[nchar];
                int j = offset;
                for (int i = 0; i < buffer.length; ) {
                    buffer[i++] = (byte) (params[j] & 0xFF);
                    if (i >= nchar) break;
                    buffer[i++] = (byte) ((params[j] >> 8) & 0xFF);
                    if (i >= nchar) break;
                    j++;
                }
            } else {
                int nchar = params[0]; // string len as int16
                y = mCtx.y(params[(nchar + 1) / 2 + 1]);
                x = mCtx.x(params[(nchar + 1) / 2 + 2]);
                buffer = new byte[nchar];
                for (int i = 0, k = 0; ; k++) {
                    buffer[i++] = (byte) (params[1+k] & 0xFF);
                    if (i >= nchar) break;
                    buffer[i++] = (byte) ((params[1+k] >> 8) & 0xFF);
                    if (i >= nchar) break;
                }
            }
            String str = new String(buffer);
            DecObj obj = mCtx.getFontDecObj();
            WMFFont f = obj.getFont();
            float orient = (float)obj.getOrient() / 10.0f;
            float pound;
            float h = mCtx.h(f.getHeight());
            float th;
            float uo, ut;
            if (mPdfProvider != null) {
                Font pdffont = mPdfProvider.getPDFFont(new RTFText("",
                                                                   f.getName(),
                                                                   h,
                                                                   f.getStyle()));
                FontMetrics m = pdffont.getMetrics(str);
                pound = m.mWidth;
                th = m.mHeight;
                uo = m.mUnderlineOffset;
                ut = m.mUnderlineThickness;
                if ((mCtx.getTextAlign() & TA_BASELINE) == 0) {
                    y += (m.mAscent + m.mDescent);
                }
            } else {
                pound = 0;
                th = 0;
                uo = h / 10f;
                ut = h / 25;
            }
            // horizontal alignment bits
            switch (mCtx.getTextAlign() & 0x07) {
            case TA_CENTER:
                x -= pound / 2;
                break;
            case TA_RIGHT:
                x -= pound;
                break;
            }
            if (!mInG) {
                sb.append("<g>");
            }
            sb.append(createG(true, false));
            sb.append(" x=\"").append(x).append("\" y=\"").append(y);
            if (orient != 0) {
                sb.append("\" rotate=\"").append(orient);
            }
            sb.append("\">").append(encodeString(buffer)).append("</text>");
            if (obj.getUnderline()) {
                sb.append(createG(false, true));
                sb.append("<rect fill=\"");
                sb.append(mCtx.getColorAsString(mCtx.getTextColor()));
                sb.append("\" x=\"").append(x).append("\" y=\"").append(y + uo);
                sb.append("\" w=\"").append(pound).append("\" h=\"").append(ut);
                if (orient != 0) {
                    sb.append("\" transform=\"rotate(").append(orient).append(' ').append(x).append(' ').append(y).append(")");
                }
                sb.append("\"/>");
            }
            break;
        }
        case MT_POLYPOLYGON: {
            int k;
            int i;
            int n = params[0];
            sb.append(createG(false, true));
            int[] ncount = new int[n];
            for (k = 1, i = 0; i < n; i++) {
                ncount[i] = params[k++];
            }
            if (mInXOR) {
                // the polygons become the clip path of the next bitmap
                sb.append(createClipPathString());
            }
            sb.append("<path fill-rule=\"evenodd\" d=\"");
            for (i = 0; i < n; i++) {
                sb.append(" M").append(mCtx.xyToString(params[k], params[k+1]));
                k += 2;
                for (int j = 0; j < ncount[i]-1; j++) {
                    sb.append(" L").append(mCtx.xyToString(params[k], params[k+1]));
                    k += 2;
                }
                sb.append(" Z");
            }
            sb.append("\"/>");
            if (mInXOR) {
                sb.append("</clipPath>");
            }
            break;
        }
        case MT_ROUNDRECT: {
            float rx = mCtx.w(params[1]) / 2f;
            float ry = mCtx.h(params[0]) / 2f;
            float x = mCtx.x(params[5]);
            float y = mCtx.y(params[4]);
            float x2 = mCtx.x(params[3]);
            float y2 = mCtx.y(params[2]);
            float w = x2 > x ? x2 - x : x - x2;
            float h = y2 > y ? y2 - y : y - y2;
            sb.append(createG(false, true));
            sb.append("<rect x=\"").append(x).append("\" y=\"").append(y)
              .append("\" w=\"").append(w).append("\" h=\"").append(h).append("\" rx=\"").append(rx)
              .append("\" ry=\"").append(ry).append("\"/>");
            break;
        }
        case MT_PATBLT: {
            float h;
            float w;
            float y = mCtx.y(params[4]);
            float x = mCtx.x(params[5]);
            w = mCtx.w(params[3]);
            h = mCtx.h(params[2]);
            int rop = params[1] << 16 | params[0];
            switch (rop) {
            case DIB_PATCOPY:
                sb.append(createG(false, true));
                sb.append("<rect x=\"").append(x).append("\" y=\"").append(y)
                                  .append("\" w=\"").append(w).append("\" h=\"").append(h).append("\"");
                    sb.append("/>");
                break;
            default:
                Logger.log("Unsupported PATBLT Operation: (" + x + "," + y + ")(" +
                           w + "x" + h + "): " +
                           Integer.toHexString(rop), Logger.ERROR);
            }
            break;
        }
        case MT_CREATEBRUSHINDIRECT: {
            int i = params[0];
            switch (i) {
            case 0: // SOLID
                addObject(new DecObj(toInt(params[1], params[2]), 2));
                break;
            case 1: // HOLLOW
                addObject(new DecObj(COLOR_TRANSPARENT, 2));
                break;
            case 2: { // HATCHED
                    String patid = getNextPatternID();
                    DecObj decobj = new DecObj(params[3], toInt(params[1], params[2]), mCtx.getBackColor(), 2, patid);
                    addObject(decobj);
                    createPatternByIntArray(decobj.getBrush(), patid);
                }
                break;
            case 3: // PATTERN
            case 4: // INDEXED
            case 5: // DIBPATTERN_ packed DIB
                addObject(new DecObj(8421504, 2));
                 break;
            default:
                Logger.log("Unsupported CREATEBRUSHINDIRECT found: 0x" +
                           Integer.toHexString(i), Logger.ERROR);
            }
            break;
        }
        case MT_CREATEFONTINDIRECT: {
            int height = params[0] < 0 ? -params[0] : params[0];
            float width = params[1];
            int escapement = params[2];
            int orientation = params[3];
            int weight = params[4];
            /* italic (low byte), underline (high byte) */
            int italic = params[5];
            /* strikeout */
            int strikeout = params[6];
            /* precision */
            int precision = params[7];
            /* quality */
            int quality = params[8];
            byte[] faceBytes = new byte[80];
            int i;
            int j;
            for (i = 0, j = 0; i < params.length-9; i++) {
                faceBytes[2*i] = (byte)(params[i+9]&0xff);
                if (faceBytes[2*i] == 0) break;
                j++;
                faceBytes[2*i+1] = (byte)((params[i+9] >> 8) & 0xff);
                if (faceBytes[2*i+1] == 0) break;
                j++;
            }
            String str = new String(faceBytes, 0, j);
            int style;
            style = 0;
            if (weight > 500) {
                style |= WMFFont.STYLE_BOLD;
            }
            if ((italic&0xff) > 0) {
                style |= WMFFont.STYLE_ITALIC;
            }
            DecObj obj = new DecObj(new WMFFont(str, style, height), italic >> 8 & 0xff, escapement != 0 ? escapement : orientation);
            addObject(obj);
            faceBytes = null;
            break;
        }
        case MT_DELETEOBJECT:
            idx = params[0];
            mObjTable[idx] = null;
            break;
        case MT_ESCAPE: {
            int value_escape = params[0];
            switch(value_escape) {
            default:
            }
            break;
        }
        case MT_CREATEREGION: {
            addObject(new DecObj(mCtx.x(params[7]), mCtx.y(params[8]), mCtx.x(params[9]), mCtx.y(params[10]), DecObj.M_CLIP));
            break;
        }
        case MT_SETPIXEL: {
            sb.append(createG(false, false));
            sb.append(createPathString("L", mCtx.xyToString(params[3], params[2]), false));
            sb.append(" stroke=\"").append(mCtx.getColorAsString(toInt(params[0], params[1]))).append("\"/>");
            break;
        }
        case MT_EXCLUDECLIPRECT: {
            Logger.log("WARNING: Unsupported func: META_EXCLUDECLIPRECT [0x" + Integer.toHexString(rec.getId()) + "]", Logger.ERROR);
            break;
        }
        case MT_RESTOREDC: {
            int i = params[0];
            switch (i) {
            case -1:
                mContextStack.pop();
                mCtx = (Context)mContextStack.peek();
                break;
            default:
                while (true) {
                    if (mCtx.getLevel() <= i || mContextStack.empty()) break;
                    mCtx = (Context) mContextStack.pop();
                }
            }
            mSwitchedG = true;
            break;
        }
        case MT_ARC:
        case MT_PIE:
        case MT_CHORD: {
            float startx = mCtx.x(params[3]);
            float starty = mCtx.y(params[2]);
            float endx = mCtx.x(params[1]);
            float endy = mCtx.y(params[0]);

            float left = mCtx.x(params[7]);
            float top = mCtx.y(params[6]);
            float right = mCtx.x(params[5]);
            float bottom = mCtx.y(params[4]);

            float rx = (right-left) / 2;
            float ry = (bottom-top) / 2;
            float cx = left + rx;
            float cy = top + ry;

            if (id == MT_PIE || id == MT_CHORD) {
                sb.append(createG(false, true));
                // move to start coordinate
                sb.append(createPathString("M", "", false));
                sb.append(endx).append(' ').append(endy).append(" L ");
                if (id == MT_PIE) {
                    sb.append(cx).append(' ').append(cy).append(" L ");
                }
                sb.append(startx).append(' ').append(starty).append(" L ");
            } else {
                sb.append(createG(false, false));
                // move to start coordinate
                sb.append(createPathString("M", "", false));
                sb.append(startx).append(' ').append(starty).append(' ');
            }
            float startAngle = calculateAngle(startx-cx, starty-cy);
            float endAngle = calculateAngle(endx-cx, endy-cy);
            if (startAngle < 0) startAngle += 360;
            float ang = endAngle - startAngle;
            if (ang < 0) ang += 360;
            sb.append("A").append(rx).append(',').append(ry)
              .append(" 0 ").append(ang > 180.0 ? "1" : "0").append(",0 ").append(endx).append(',').append(endy);
            sb.append("\"/>");
            break;
        }

        case MT_ELLIPSE: {
            sb.append(createG(false, true));
            float y2r = (float)params[0];
            float x2r = (float)params[1];
            float yr = (float)params[2];
            float xr = (float)params[3];
            float wr = x2r > xr ? x2r - xr : xr - x2r;
            float hr = y2r > yr ? y2r - yr : yr - y2r;
            float ry = hr/2f;
            float rx = wr/2f;
            float cx = xr + 0.5f * wr;
            float cy = yr + 0.5f * hr;
            sb.append("<ellipse cx=\"").append(mCtx.xToString(cx))
              .append("\" cy=\"").append(mCtx.yToString(cy))
              .append("\" rx=\"").append(mCtx.w(rx))
              .append("\" ry=\"").append(mCtx.h(ry)).append("\"");
            sb.append("/>");
            break;
        }
        case MT_CREATEPENINDIRECT: {
            int i = params[0];
            int color;
            float width;
            if (i == PS_NULL) {
                color = COLOR_TRANSPARENT;
                width = 0;
            } else {
                width = params[1];
                float widthY = params[2];
                color = toInt(params[3], params[4]);
            }
            DecObj obj = new DecObj(i, color, DecObj.M_PEN);
            obj.setWidth(width);
            addObject(obj);
            break;
        }
        case MT_DIBBITBLT:
        case MT_DIBSTRETCHBLT:
        case MT_STRETCHDIB: {
            int dibid = 0;
            switch (id) {
            case MT_DIBBITBLT:
                dibid = params.length > 9 ? 0 : 1;
                break;
            case MT_DIBSTRETCHBLT:
                dibid = 2;
                break;
            case MT_STRETCHDIB:
                dibid = 3;
                break;
            }
            int rop = params[1] << 16 | params[0];
            /* dest top */
            float y = mCtx.y(params[6+dibid]);
            /* dest left */
            float x = mCtx.x(params[7+dibid]);
            /* dest height */
            float dh = mCtx.h(params[4+dibid]);
            /* dest width */
            float dw = mCtx.w(params[5+dibid]);
            switch (rop) {
            case DIB_SRCCOPY:
            case DIB_SRCINVERT:
            case DIB_SRCPAINT:
            case DIB_SRCAND:
                if (rop == DIB_SRCINVERT && mIsWordArt && !mInXOR) {
                    mInXOR = true;
                } else {
                    if (mInXOR) {
                        sb.append("<g clip-path=\"url(#" + mCurrentClipPath + ")\">");
                    }
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream(params.length*2);
                        for (int i = 8 + dibid; i < params.length; i++) {
                            baos.write(params[i]&0xff);
                            baos.write((params[i] >> 8) & 0xff);
                        }
                        byte[] dib = baos.toByteArray();
                        byte[] png = dib2png(dib);
                        String ct;
                        if (png == dib) {
                            ct = "image/dib";
                        } else {
                            ct = "image/png";
                            dib = png;
                        }
                        sb.append("<image ");
                        sb.append("x=\"").append(x).append("\" y=\"").append(y)
                          .append("\" width=\"").append(dw).append("\" height=\"").append(dh)
                          .append("\" xlink:href=\"data:").append(ct).append(";base64,");
                        sb.append(Base64Util.encode(dib));
                        sb.append("\"/>");
                    } catch (Exception io) {
                        // ignore
                    }
                    if (mInXOR) {
                        sb.append("</g>");
                        mInXOR = false;
                    }
                }
                break;
            case DIB_PATCOPY:
                sb.append(createG(false, true));
                sb.append("<rect x=\"").append(x).append("\" y=\"").append(y)
                                  .append("\" w=\"").append(dw).append("\" h=\"").append(dh).append("\"");
                    sb.append("/>");
                break;
            case DIB_BLACKNESS:
                sb.append("<rect stroke=\"none\" ");
                sb.append("fill=\"#000000\" x=\"").append(x).append("\" y=\"").append(y)
                                  .append("\" w=\"").append(dw).append("\" h=\"").append(dh).append("\"");
                sb.append("/>");
                break;
            case DIB_WHITENESS:
                sb.append("<rect stroke=\"none\" ");
                sb.append("fill=\"#FFFFFF\" x=\"").append(x).append("\" y=\"").append(y)
                                  .append("\" w=\"").append(dw).append("\" h=\"").append(dh).append("\"");
                sb.append("/>");
                break;
            default:
                Logger.log("Unsupported DIBBITBLT param: " + Integer.toHexString(rop), Logger.ERROR);
                break;
            }
            break;
        }
        default:
            Logger.log("WARNING: Unsupported func: [0x" + Integer.toHexString(rec.getId()) + "]", Logger.ERROR);
            break;
        }
        if (sb.length() > 0) {
            mBodyout.write(sb.toString());
            mBodyout.write("\n");
        }
    }

    protected void createPatternByParam(short[] param, String patId) {
        byte[] bitmap = new byte[(param.length-2)*2];
        int j = 0;
        for (int i = 2; i < param.length; i++) {
            bitmap[j++] = (byte) (param[i] & 0xff);
            bitmap[j++] = (byte) ((param[i] >> 8) & 0xff);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bitmap);
        BMPImageDecoder reader = new BMPImageDecoder(bais, bitmap.length);
        try {
            try {
                reader.decodeHeader();
                bais.close();
                bais = null;
            } catch (Exception ex) {
                Logger.log(ex, Logger.ERROR);
                bais = null;
            }
        } finally {
            bais = null;
        }
        float x = reader.getWidth();
        float y = reader.getHeight();
        appendPatternDef(x, y, patId, bitmap);
    }

    protected void createClipPath(float[] rect) {
        mCurrentClipPath = "CP" + mClipPathId++;
        mClipPaths.append("<clipPath id=\"").append(mCurrentClipPath).append("\">");
        float x, y, x2, y2;
        x = rect[0];
        y = rect[1];
        x2 = rect[2];
        y2 = rect[3];
        mClipPaths.append("<path d=\"M").append(mCtx.xyToString(x, y))
                .append(" L").append(mCtx.xyToString(x2, y))
                .append(" L").append(mCtx.xyToString(x2, y2))
                .append(" Z").append("\"/>");
        mClipPaths.append("</clipPath>\n");
    }

    protected void createPatternByIntArray(int[] dib2, String patId) {
        byte[] dib = new byte[dib2.length*4];
        int i = 0;
        int j = 0;
        for (i = 0; i < dib2.length; i++) {
            dib[j++] = (byte)(dib2[i] & 0xff);
            dib[j++] = (byte)((dib2[i] >> 8) & 0xff);
            dib[j++] = (byte)((dib2[i] >> 16) & 0xff);
            dib[j++] = (byte)((dib2[i] >> 24) & 0xff);
        }
        appendPatternDef(8, 8, patId, dib);
    }

    protected void appendPatternDef(float x, float y, String patId, byte[] bitmap) {
        byte[] png = dib2png(bitmap);
        String ct;
        if (png == bitmap) {
            ct = "image/dib";
        } else {
            ct = "image/png";
        }
        StringBuffer sb = new StringBuffer(png.length+100);
        sb.append("<pattern x=\"0\" y=\"0\" ")
          .append("w=\"").append(x*0.75f).append("\" h=\"").append(y*0.75f).append("\" id=\"").append(patId).append("\">");
        sb.append("<image ")
          .append("width=\"").append(x).append("\" height=\"").append(y)
          .append("\" xlink:href=\"data:").append(ct).append(";base64,");
        sb.append(Base64Util.encode(png));
        sb.append("\"/>").append("</pattern>");
        mDefsout.write(sb.toString());
    }

    protected final static byte[] dib2png(byte[] dib) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(dib);
            BMPImageDecoder decoder = new BMPImageDecoder(bais, dib.length);
            int[] pixel = decoder.decodeData();
            ByteArrayOutputStream baos = new ByteArrayOutputStream(dib.length*2);
            PNGImageEncoder enc = new PNGImageEncoder(baos);
            enc.encode(pixel, decoder.getWidth(), decoder.getHeight());
            baos.close();
            return baos.toByteArray();
        } catch (IOException io) {
            Logger.log(io, Logger.ERROR);
        }
        return dib;
    }

    protected String getNextPatternID() {
        return "WP" + mPatternCount++;
    }

    protected final static int toInt(short l, short h) {
        return (l & 0xFFFF) | ((h&0xFFFF) << 16);
    }

    protected String createPathString(String act, String cord) {
        return createPathString(act, cord, true);
    }

    protected String createPathString(String act, String cord, boolean close) {
        StringBuffer sb = new StringBuffer(100);
        sb.append("<path d=\"").append(mMoveString.toString()).append(' ').append(act)
                     .append(" ").append(cord);
        if (close) {
            sb.append("\"/>");
        }
        return sb.toString();
    }

    protected String createClipPathString() {
        mCurrentClipPath = "CP" + mClipPathId++;
        StringBuffer sb = new StringBuffer(100);
        sb.append("<clipPath id=\"").append(mCurrentClipPath).append("\">");
        return sb.toString();
    }

    protected final static int toLEndianInt(int i) {
        return ((i>>24)&0xFF) + ((i&0xFF0000)>>8) + ((i&0xFF00)<<8) + ((i&0xFF)<<24);
    }

    protected final static short toLEndianShort(short s) {
        return (short) ((s>>8&0xFF) + ((s&0xFF)<<8));
    }

    protected final static int lei(int i) { return toLEndianInt(i); }
    protected final static short les(short s) { return toLEndianShort(s); }

    private final static String dumpParamAsString(short[] params) {
        StringBuffer sb = new StringBuffer(100);
        for (int i = 0; i < params.length; i++) {
            sb.append('[').append(Integer.toHexString(params[i]&0xFFFF)).append(']');
        }
        return sb.toString();
    }

    /**
     * Keyword table for decoder.
     */
    static {
        META_KEYWORDS.put("MT_SETBKCOLOR              ", new Integer(MT_SETBKCOLOR));
        META_KEYWORDS.put("MT_SETBKMODE               ", new Integer(MT_SETBKMODE));
        META_KEYWORDS.put("MT_SETMAPMODE              ", new Integer(MT_SETMAPMODE));
        META_KEYWORDS.put("MT_SETROP2                 ", new Integer(MT_SETROP2));
        META_KEYWORDS.put("MT_SETRELABS               ", new Integer(MT_SETRELABS));
        META_KEYWORDS.put("MT_SETPOLYFILLMODE         ", new Integer(MT_SETPOLYFILLMODE));
        META_KEYWORDS.put("MT_SETSTRETCHBLTMODE       ", new Integer(MT_SETSTRETCHBLTMODE));
        META_KEYWORDS.put("MT_SETTEXTCHAREXTRA        ", new Integer(MT_SETTEXTCHAREXTRA));
        META_KEYWORDS.put("MT_SETTEXTCOLOR            ", new Integer(MT_SETTEXTCOLOR));
        META_KEYWORDS.put("MT_SETTEXTJUSTIFICATION    ", new Integer(MT_SETTEXTJUSTIFICATION));
        META_KEYWORDS.put("MT_SETWINDOWORG            ", new Integer(MT_SETWINDOWORG));
        META_KEYWORDS.put("MT_SETWINDOWEXT            ", new Integer(MT_SETWINDOWEXT));
        META_KEYWORDS.put("MT_SETVIEWPORTORG          ", new Integer(MT_SETVIEWPORTORG));
        META_KEYWORDS.put("MT_SETVIEWPORTEXT          ", new Integer(MT_SETVIEWPORTEXT));
        META_KEYWORDS.put("MT_OFFSETWINDOWORG         ", new Integer(MT_OFFSETWINDOWORG));
        META_KEYWORDS.put("MT_SCALEWINDOWEXT          ", new Integer(MT_SCALEWINDOWEXT));
        META_KEYWORDS.put("MT_OFFSETVIEWPORTORG       ", new Integer(MT_OFFSETVIEWPORTORG));
        META_KEYWORDS.put("MT_SCALEVIEWPORTEXT        ", new Integer(MT_SCALEVIEWPORTEXT));
        META_KEYWORDS.put("MT_LINETO                  ", new Integer(MT_LINETO));
        META_KEYWORDS.put("MT_MOVETO                  ", new Integer(MT_MOVETO));
        META_KEYWORDS.put("MT_EXCLUDECLIPRECT         ", new Integer(MT_EXCLUDECLIPRECT));
        META_KEYWORDS.put("MT_INTERSECTCLIPRECT       ", new Integer(MT_INTERSECTCLIPRECT));
        META_KEYWORDS.put("MT_ARC                     ", new Integer(MT_ARC));
        META_KEYWORDS.put("MT_ELLIPSE                 ", new Integer(MT_ELLIPSE));
        META_KEYWORDS.put("MT_FLOODFILL               ", new Integer(MT_FLOODFILL));
        META_KEYWORDS.put("MT_PIE                     ", new Integer(MT_PIE));
        META_KEYWORDS.put("MT_RECTANGLE               ", new Integer(MT_RECTANGLE));
        META_KEYWORDS.put("MT_ROUNDRECT               ", new Integer(MT_ROUNDRECT));
        META_KEYWORDS.put("MT_PATBLT                  ", new Integer(MT_PATBLT));
        META_KEYWORDS.put("MT_SAVEDC                  ", new Integer(MT_SAVEDC));
        META_KEYWORDS.put("MT_SETPIXEL                ", new Integer(MT_SETPIXEL));
        META_KEYWORDS.put("MT_OFFSETCLIPRGN           ", new Integer(MT_OFFSETCLIPRGN));
        META_KEYWORDS.put("MT_TEXTOUT                 ", new Integer(MT_TEXTOUT));
        META_KEYWORDS.put("MT_BITBLT                  ", new Integer(MT_BITBLT));
        META_KEYWORDS.put("MT_STRETCHBLT              ", new Integer(MT_STRETCHBLT));
        META_KEYWORDS.put("MT_POLYGON                 ", new Integer(MT_POLYGON));
        META_KEYWORDS.put("MT_POLYLINE                ", new Integer(MT_POLYLINE));
        META_KEYWORDS.put("MT_ESCAPE                  ", new Integer(MT_ESCAPE));
        META_KEYWORDS.put("MT_RESTOREDC               ", new Integer(MT_RESTOREDC));
        META_KEYWORDS.put("MT_FILLREGION              ", new Integer(MT_FILLREGION));
        META_KEYWORDS.put("MT_FRAMEREGION             ", new Integer(MT_FRAMEREGION));
        META_KEYWORDS.put("MT_INVERTREGION            ", new Integer(MT_INVERTREGION));
        META_KEYWORDS.put("MT_PAINTREGION             ", new Integer(MT_PAINTREGION));
        META_KEYWORDS.put("MT_SELECTCLIPREGION        ", new Integer(MT_SELECTCLIPREGION));
        META_KEYWORDS.put("MT_SELECTOBJECT            ", new Integer(MT_SELECTOBJECT));
        META_KEYWORDS.put("MT_SETTEXTALIGN            ", new Integer(MT_SETTEXTALIGN));
        META_KEYWORDS.put("MT_DRAWTEXT                ", new Integer(MT_DRAWTEXT));
        META_KEYWORDS.put("MT_CHORD                   ", new Integer(MT_CHORD));
        META_KEYWORDS.put("MT_SETMAPPERFLAGS          ", new Integer(MT_SETMAPPERFLAGS));
        META_KEYWORDS.put("MT_EXTTEXTOUT              ", new Integer(MT_EXTTEXTOUT));
        META_KEYWORDS.put("MT_SETDIBTODEV             ", new Integer(MT_SETDIBTODEV));
        META_KEYWORDS.put("MT_SELECTPALETTE           ", new Integer(MT_SELECTPALETTE));
        META_KEYWORDS.put("MT_REALIZEPALETTE          ", new Integer(MT_REALIZEPALETTE));
        META_KEYWORDS.put("MT_ANIMATEPALETTE          ", new Integer(MT_ANIMATEPALETTE));
        META_KEYWORDS.put("MT_SETPALENTRIES           ", new Integer(MT_SETPALENTRIES));
        META_KEYWORDS.put("MT_POLYPOLYGON             ", new Integer(MT_POLYPOLYGON));
        META_KEYWORDS.put("MT_RESIZEPALETTE           ", new Integer(MT_RESIZEPALETTE));
        META_KEYWORDS.put("MT_DIBBITBLT               ", new Integer(MT_DIBBITBLT));
        META_KEYWORDS.put("MT_DIBSTRETCHBLT           ", new Integer(MT_DIBSTRETCHBLT));
        META_KEYWORDS.put("MT_DIBCREATEPATTERNBRUSH   ", new Integer(MT_DIBCREATEPATTERNBRUSH));
        META_KEYWORDS.put("MT_STRETCHDIB              ", new Integer(MT_STRETCHDIB));
        META_KEYWORDS.put("MT_EXTFLOODFILL            ", new Integer(MT_EXTFLOODFILL));
        META_KEYWORDS.put("MT_RESETDC                 ", new Integer(MT_RESETDC));
        META_KEYWORDS.put("MT_STARTDOC                ", new Integer(MT_STARTDOC));
        META_KEYWORDS.put("MT_STARTPAGE               ", new Integer(MT_STARTPAGE));
        META_KEYWORDS.put("MT_ENDPAGE                 ", new Integer(MT_ENDPAGE));
        META_KEYWORDS.put("MT_ABORTDOC                ", new Integer(MT_ABORTDOC));
        META_KEYWORDS.put("MT_ENDDOC                  ", new Integer(MT_ENDDOC));
        META_KEYWORDS.put("MT_DELETEOBJECT            ", new Integer(MT_DELETEOBJECT));
        META_KEYWORDS.put("MT_CREATEPALETTE           ", new Integer(MT_CREATEPALETTE));
        META_KEYWORDS.put("MT_CREATEBRUSH             ", new Integer(MT_CREATEBRUSH));
        META_KEYWORDS.put("MT_CREATEPATTERNBRUSH      ", new Integer(MT_CREATEPATTERNBRUSH));
        META_KEYWORDS.put("MT_CREATEPENINDIRECT       ", new Integer(MT_CREATEPENINDIRECT));
        META_KEYWORDS.put("MT_CREATEFONTINDIRECT      ", new Integer(MT_CREATEFONTINDIRECT));
        META_KEYWORDS.put("MT_CREATEBRUSHINDIRECT     ", new Integer(MT_CREATEBRUSHINDIRECT));
        META_KEYWORDS.put("MT_CREATEBITMAPINDIRECT    ", new Integer(MT_CREATEBITMAPINDIRECT));
        META_KEYWORDS.put("MT_CREATEBITMAP            ", new Integer(MT_CREATEBITMAP));
        META_KEYWORDS.put("MT_CREATEREGION            ", new Integer(MT_CREATEREGION));
    }
    /**
     * Returns the angle of the vector (a, g) in degrees, with the y axis pointing down.
     * @param a x component
     * @param g y component
     */
    protected final static float calculateAngle(float a, float g) {
        float val = -(float)(Math.atan((double) g / a) * (180/Math.PI));
        if (a < 0) {
            // 2nd and 3rd Quad
            val += 180;
        } else if (g >= 0){
            // 4th Quad
            val += 360;
        }
        return val;
    }

    /**
     * A record structure used when reading WMF data.
     */
    protected static class Record {
        /** Magic number id. */
        protected short mId;
        /** Parameter. */
        protected short[] mParams;
        /** array index. */
        protected int mIdx;
        /**
         * Constructor.
         * @param size array size
         * @param id record id
         * @param params parameter
         * @param idx array index
         */
        public Record(int size, short id, short[] params, int idx) {
            mId = id;
            mParams = new short[size - 3];
            System.arraycopy(params, 0, mParams, 0, size - 3);
            mIdx = idx;
        }
        public int getId() { return mId; }
        public short[] getParams() { return mParams; }
        public int getIdx() { return mIdx; }
        public boolean equals(Record rec) {
            return mIdx == rec.getIdx();
        }
        public String toString() {
            StringBuffer sb = new StringBuffer(1024);
            sb.append("KEY:" + getKeyword(mId) + ", IDX:" + mIdx);
            int j = 0;
            for (int i = 0; i < mParams.length; i++) {
                sb.append(", " + (j++) + ",0x" + Integer.toHexString(mParams[i]&0xFF)).
                   append(", " + (j++) + ",0x" + Integer.toHexString((mParams[i]>>8)&0xFF));
            }
            return sb.toString();
        }

        /*
         * Returns keyword.
         */
        public final static String getKeyword(int id) {
            Enumeration keys = META_KEYWORDS.keys();
            while (keys.hasMoreElements()) {
                String k = (String) keys.nextElement();
                if (((Integer) META_KEYWORDS.get(k)).intValue() == id) {
                    return k;
                }
            }
            return "Unknown";
        }
    }

    protected static class WMFFont {
        public final static int STYLE_NORMAL = 0x0000;
        public final static int STYLE_BOLD = 0x0001;
        public final static int STYLE_ITALIC = 0x0002;
        protected int mHeight;
        protected int mStyle;
        protected String mName;
        public WMFFont(String name, int style, int height) {
            mName = name;
            mHeight = height;
            mStyle = style;
        }
        public int getHeight() { return mHeight; }
        public int getStyle() { return mStyle; }
        public String getName() { return mName; }
    }

    protected static class DecObj {
        public final static int[][] HATCH_BITMAP = { { 8, 8, 8, 8, 8, 8, 8, 8 },
                                                   { 0, 0, 0, 0, 255, 0, 0, 0 },
                                                   { 1, 2, 4, 8, 16, 32, 64, 128 },
                                                   { 128, 64, 32, 16, 8, 4, 2, 1 },
                                                   { 8, 8, 8, 8, 255, 8, 8, 8 },
                                                   { 129, 66, 36, 24, 24, 36, 66, 129 } };
        public final static int[] HATCH_TEMPLATE = {40, 8, 8, 65537, 0, 32, 0, 0, 0, 0, 0, 16777215, 0, 0, 0, 0, 0, 0, 0, 0};
        public final static int TEMPLATE_OFFSET = 10;

        /* define pen styles */
        /** Solid drawn pen. */
        private static final int PS_SOLID = 0;
        /** Dashed pen. */
        private static final int PS_DASH = 1;
        /** Dotted pen. */
        private static final int PS_DOT = 2;
        /** Dash-dot pen. */
        private static final int PS_DASHDOT = 3;
        /** Dash-dot-dot pen. */
        private static final int PS_DASHDOTDOT = 4;
        /** Null (invisible) pen. */
        private static final int PS_NULL = 5;
        /** identifier for pen object. */
        public static final int M_PEN = 1;
        /** identifier for brush object. */
        public static final int M_BRUSH = 2;
        /** identifier for font object. */
        public static final int M_FONT = 3;
        /** identifier for bitmap object. */
        public static final int M_BITMAP = 4;
        /** identifier for clip object. */
        public static final int M_CLIP = 5;
        /** identifier for palette object. */
        public static final int M_PALETTE = 6;
        /** color value. */
        protected int mColor;
        /** font object. */
        protected WMFFont mFont;
        /** underline flag for font. */
        protected boolean mUnderline;
        /** orientation of font. */
        protected int mOrient;
        /** clip coordinates. */
        protected float[] mRect = new float[4];
        /** magic id. */
        protected int mMagic;
        protected int[] mBrush;
        protected int mHatch;
        /** Pen style. */
        protected int mStyle;
        /** Pen stroke width. */
        protected float mStrokWidth = -1f;
        /** Pen style string. */
        protected String mStyleString = "";
        /** Pattern name. */
        protected String mPattern;
        /** Constructor. */
        public DecObj(int color, int magic) {
            setColor(color);
            mMagic = magic;
        }
        /** Constructor. */
        public DecObj(String name, int magic) {
            mPattern = name;
            mMagic = magic;
        }
        /** Constructor for pen object. */
        public DecObj(int style, int color, int magic) {
            setColor(color);
            mMagic = magic;
            mStyle = style;
            mStyleString = getStyleAsString(mStyle);
        }
        /** Constructor for font object. */
        public DecObj(WMFFont font, int underlined, int orient) {
            mFont = font;
            mUnderline = (underlined != 0);
            mOrient = orient;
            mMagic = M_FONT;
        }
        /** Constructor for brush. */
        public DecObj(int hatch, int color, int back, int magic, String patid) {
            setColor(color);
            mHatch = hatch;
            mBrush = createBrush(hatch, color, back);
            mPattern = patid;
            mMagic = magic;
        }
        /** Constructor for clip object. */
        public DecObj(float left, float top, float right, float bottom, int magic) {
            mRect[0] = left;
            mRect[1] = top;
            mRect[2] = right;
            mRect[3] = bottom;
            mMagic = magic;
        }
        public void setColor(int color) { mColor = color; }
        public void setWidth(float width) { mStrokWidth = width; }
        public int getColor() { return mColor; }
        public int[] getBrush() { return mBrush; }
        public WMFFont getFont() { return mFont; }
        public boolean getUnderline() { return mUnderline; }
        public int getOrient() { return mOrient; }
        public int getStyle() { return mStyle; }
        public float[] getRect() { return mRect; }
        public int getMagic() { return mMagic; }
        public String getStyleString() { return mStyleString; }
        public float getWidth() { return mStrokWidth; }
        public String getPattern() { return mPattern; }
        public boolean isPalette() { return mMagic == M_PALETTE; }
        public boolean isBrush() { return mMagic == M_BRUSH; }
        public boolean isFont() { return mMagic == M_FONT; }
        public boolean isPen() { return mMagic == M_PEN; }
        public boolean isBitmap() { return mMagic == M_BITMAP; }
        public boolean isClip() { return mMagic == M_CLIP; }
        public boolean isPattern() { return mPattern != null; }
        protected final static String getStyleAsString(int style) {
            String result = "";
            switch (style) {
            case PS_SOLID:
                break;
            case PS_NULL:
                break;
            case PS_DASH:
                result = "13 4";
                break;
            case PS_DOT:
                result = "2 2";
                break;
            case PS_DASHDOT:
                result = "6 4 2 4";
                break;
            case PS_DASHDOTDOT:
                result = "6 3 2 3 2 3";
                break;
            default:
                Logger.log("Unsupported style found: 0x" +
                           Integer.toHexString(style), Logger.ERROR);
            }
            return result;
        }
        protected int[] createBrush(int hatch, int color, int back) {
            int[] image = new int[HATCH_TEMPLATE.length];
            int j = TEMPLATE_OFFSET;
            System.arraycopy(HATCH_TEMPLATE, 0, image, 0, image.length);
            if (hatch >= 0 && hatch < HATCH_BITMAP.length) {
                image[j++] = back;
                image[j++] = color;
                int[] bitmap = HATCH_BITMAP[hatch];
                for (int i = 0; i < bitmap.length; i++) {
                    image[j++] = bitmap[i];
                }
            }
            return image;
        }
        public final String toString() {
            StringBuffer sb = new StringBuffer(100);
            sb.append("decobj[#:").append(hashCode()).append(",type:").append(mMagic).append("]");
            return sb.toString();
        }
    }

    protected static class Context implements Cloneable {
        private float mDevOrgX = 0f;
        private float mDevOrgY = 0f;
        private float mDevExtX;
        private float mDevExtY;
        private float mDy = 1;
        private float mDx = 1;
        public final static float TWIPS_PER_PIXEL = 20f;
        private int mForeColor = 0x000000;
        private int mBackColor = 0xffffff;
        private int mTextColor = 0x000000;
        private float mWinOrgX = 0f;
        private float mWinOrgY = 0f;
        private float mWinExtX = 0;
        private float mWinExtY = 0;
        private float mShapeOffsetX;
        private float mShapeOffsetY;
        private float mShapeScaleX;
        private float mShapeScaleY;
        private float mViewportOrgX = 0;
        private float mViewportOrgY = 0;
        private float mViewportExtX = 0;
        private float mViewportExtY = 0;
        private String mForeColorString = "#000000";
        private String mBackColorString = "#ffffff";
        private String mTextColorString = "#000000";
        private DecObj mDecPen;
        private DecObj mDecBrush;
        private DecObj mDecPal;
        private DecObj mDecBmp;
        private DecObj mDecClip;
        private DecObj mDecFont;
        private int mTextAlign = 0;
        private int mBackMode = OPAQUE;
        private int mStretchBltMode = 0;
        private int mPolyFillMode = 0;
        private int mMapMode = 0;
        private int mSavedLevel = 0;
        private int mRelAbs = ABSOLUTE;
        private int mOp2 = -1;
        private ImageFilter[] mColorFilters;
        public Context(float width, float height) {
            this(0, 0, width, height, 0, 0, 1, 1, null);
        }

        /* defines the visible x,y range and the
         * size of the device the picture is drawn on */
        public Context(float x, float y, float width, float height,
                       float shapeOffsetX, float shapeOffsetY,
                       float shapeScaleX, float shapeScaleY,
                       ImageFilter[] filters) {
            mDevOrgX = x;
            mWinOrgX = x;
            mDevOrgY = y;
            mWinOrgY = y;
            mDevExtX = width;
            mWinExtX = width;
            mDevExtY = height;
            mWinExtY = height;
            mShapeOffsetX = shapeOffsetX;
            mShapeOffsetY = shapeOffsetY;
            mShapeScaleX = shapeScaleX;
            mShapeScaleY = shapeScaleY;
            mColorFilters = filters;
            initDecObjects();
        }

        protected void initDecObjects() {
            mDecClip = new DecObj(mWinOrgX, mWinOrgY, mWinExtX, mWinExtY, DecObj.M_CLIP);
            mDecPen = new DecObj(0, 0, DecObj.M_PEN);
            mDecBrush = new DecObj(0xFFFFFF, DecObj.M_BRUSH);
            mDecPal = new DecObj(0xFFFFFF, DecObj.M_PALETTE);
            mDecBmp = new DecObj(0xFFFFFF, DecObj.M_BITMAP);
            mDecFont = new DecObj(new WMFFont("Courier", 0, 12), 0, 0);
        }

        protected void setObject(DecObj obj) {
            switch (obj.getMagic()) {
            case DecObj.M_BITMAP:
                mDecBmp = obj;
                break;
            case DecObj.M_BRUSH:
                mDecBrush = obj;
                break;
            case DecObj.M_FONT:
                mDecFont = obj;
                break;
            case DecObj.M_PALETTE:
                mDecPal = obj;
                break;
            case DecObj.M_PEN:
                mDecPen = obj;
                break;
            case DecObj.M_CLIP:
                mDecClip = obj;
                break;
            }
        }

        public String setForeColor(int color) {
            mForeColor = color;
            mForeColorString = getColorAsString(color);
            return mForeColorString;
        }

        public String setTextColor(int color) {
            mTextColor = color;
            mTextColorString = getColorAsString(color);
            return mTextColorString;
        }

        public String setBackColor(int color) {
            mBackColor = color;
            mBackColorString = getColorAsString(color);
            return mBackColorString;
        }

        public int getForeColor() { return mForeColor; }
        public int getBackColor() { return mBackColor; }
        public int getTextColor() { return mTextColor; }
        public String getBackColorString() { return mBackColorString; }
        protected int applyFilter(int color) {
            // RGB order
            int c = ((color >> 16) & 0xff) | (color & 0xff00) | ((color & 0xff) << 16);
            if (mColorFilters != null) {
                int[] ac = new int[] { c };
                for (int i = 0; i < mColorFilters.length; i++) {
                    if (mColorFilters[i] != null) {
                        mColorFilters[i].applyFilter(ac, ac);
                    }
                }
                c = ac[0];
            }
            return c;
        }
        public final String getColorAsString(int color) {
            String s = Integer.toHexString(applyFilter(color));
            StringBuffer sb = new StringBuffer(7);
            sb.append('#').append("000000".substring(0, 6 - s.length())).append(s.toUpperCase());
            return sb.toString();
        }

        public void setWindowOrgX(float x) { mWinOrgX = x; }
        public void setWindowOrgY(float y) { mWinOrgY = y; }
        public void setWindowExtX(float x) {
            mWinExtX = x;
            mDx = mDevExtX / mWinExtX;
        }
        public void setWindowExtY(float y) {
            mWinExtY = y;
            mDy = mDevExtY / mWinExtY;
        }
        public void setViewportOrgX(float x) { mViewportOrgX = x; }
        public void setViewportOrgY(float y) { mViewportOrgY = y; }
        public void setViewportExtX(float x) {
            mViewportExtX = x;
        }
        public void setViewportExtY(float y) {
            mViewportExtY = y;
        }
        public String xyToString(float x, float y) {
            StringBuffer sb = new StringBuffer(20);
            return sb.append(xToString(x))
                     .append(',').append(yToString(y)).toString();
        }
        public float x(float x) {
            return mShapeOffsetX + (x - mWinOrgX) * mDx * mShapeScaleX;
        }
        public float y(float y) {
            return mShapeOffsetY + (y - mWinOrgY) * mDy * mShapeScaleY;
        }
        public float w(float w) {
            return w * mDx * mShapeScaleX;
        }
        public float h(float h) {
            return h * mDy * mShapeScaleY;
        }
        public String xToString(float x) {
            return String.valueOf(x(x));
        }
        public String yToString(float y) {
            return String.valueOf(y(y));
        }
        public String wToString(float w) {
            return String.valueOf(w(w));
        }
        public String hToString(float h) {
            return String.valueOf(h(h));
        }
        public float getDX() { return mDx; }
        public float getDY() { return mDy; }
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException ex) {
                return null;
            }
        }
        public void increaseLevel() { mSavedLevel++; }
        public int getLevel() { return mSavedLevel; }
        public void setTextAlign(int align) { mTextAlign = align; }
        public int getTextAlign() { return mTextAlign; }
        public void setBackMode(int mode) { mBackMode = mode; }
        public void setStretchBltMode(int mode) { mStretchBltMode = mode; }
        public void setPolyFillMode(int mode) { mPolyFillMode = mode; }
        public void setMapMode(int mode) { mMapMode = mode; }
        public void setRelAbs(int mode) { mRelAbs = mode; }
        public DecObj getFontDecObj() { return mDecFont; }
        public DecObj getBrushDecObj() { return mDecBrush; }
        public DecObj getPenDecObj() { return mDecPen; }
        public DecObj getClipDecObj() { return mDecClip; }
        public void setOp2(int i) { mOp2 = i; }
        public int getOp2() { return mOp2; }

        public String createG(boolean forText, boolean needFill,
                              boolean inG, boolean switchedG) {
            StringBuffer sb = new StringBuffer(100);
            if (!forText) {
                if (inG) {
                    // close the <g> first
                    if (switchedG) {
                        sb.append("</g>\n");
                        sb.append(OPENSTYLE)
                          .append(createStyleString(forText, needFill))
                          .append("\"");
                        if (mOp2 >= 0) {
                            sb.append(" op2=\"").append(mOp2).append("\"");
                        }
                        sb.append(ENDE);
                    }
                } else {
                    sb.append(OPENSTYLE)
                      .append(createStyleString(forText, needFill))
                      .append("\"");
                        if (mOp2 >= 0) {
                            sb.append(" op2=\"").append(mOp2).append("\"");
                        }
                        sb.append(ENDE);
                }
            } else {
                sb.append("<text")
                  .append(" style=\"").append(createStyleString(forText, needFill))
                  .append("\"");
            }
            return sb.toString();
        }

        public String createStyleString(boolean forText, boolean needFill) {
            StringBuffer sb = new StringBuffer(50);
            if (!forText) {
                // for pen setting //
                if (mDecPen.getColor() != COLOR_TRANSPARENT) {
                    sb.append("stroke: ").append(getColorAsString(mDecPen.getColor()));
                    if (mDecPen.getStyleString().length() > 0) {
                        sb.append("; stroke-dasharray: ").append(mDecPen.getStyleString());
                    }
                    sb.append("; stroke-width: ").append(w(mDecPen.getWidth() > 0 ? mDecPen.getWidth() : 1));
                } else {
                    sb.append("stroke: none");
                }
                // fill //
                if (needFill && mDecBrush.getColor() != COLOR_TRANSPARENT) {
                    sb.append("; fill: ");
                    if (mDecBrush.isPattern()) {
                        sb.append("url(#").append(mDecBrush.getPattern()).append(")");
                    } else {
                        sb.append(getColorAsString(mDecBrush.getColor()));
                    }
                } else {
                    sb.append("; fill: none");
                }
                // stroke //
                sb.append("; stroke-linecap: round");
            } else {
                WMFFont font = mDecFont.getFont();
                sb.append("font-family: ").append(font.getName())
                  .append("; font-size: ").append(h(font.getHeight()))
                  .append("; font-weight: ").append(((font.getStyle() & WMFFont.STYLE_BOLD) > 0) ? "bold" : "normal")
                  .append("; fill: ").append(mTextColorString);
                if ((font.getStyle() & WMFFont.STYLE_ITALIC) > 0) {
                    sb.append("; font-style: italic");
                }
            }
            return sb.toString();
        }
    }

    private final static String INDENT = "  ";
    private final static String END = "\"/>";
    private final static String ENDE = ">";
    private final static String OPENSTYLE = "<g style=\"";
    private final static String CLOSESTYLE = "</g>";

    public static final void main(String[] args) throws IOException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(args[0]);
            WMF2SVGTranscoder transcoder = new WMF2SVGTranscoder(fis, new FileWriter(args.length > 1 ? args[1] : "output.svg"), 360, 360);
            transcoder.parseWMF();
        } catch (IOException io) {
            throw new IOException(io);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                fis = null;
            } catch (Exception ex) {
                fis = null;
            }
        }
    }

    protected short rs() throws IOException { return les(mIn.readShort()); }
    protected int ri() throws IOException { return lei(mIn.readInt()); }

    protected String encodeString(byte[] b) {
        String s;
        try {
            s = new String(b, "iso8859-1");
        } catch (Exception ex) {
            s = new String(b);
        }
        int l = s.length();
        StringBuffer sb = new StringBuffer(l * 2);
        for (int i = 0; i < l; i++) {
            char c = s.charAt(i);
            switch(c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    protected int addObject(DecObj obj) {
        for (int i = 0; i < mObjTable.length; i++) {
            if (mObjTable[i] == null) {
                mObjTable[i] = obj;
                return i;
            }
        }
        return -1;
    }
}
