/*
 * Holds one paragraph for the flow generator: formatting values (direction, alignment, indents,
 * spacing, per-side borders, background, header level, tab stops, keep flags) plus an ordered
 * Vector of content chunks. The add, start and end methods each append one chunk to that vector,
 * so the order of calls is the order of content. init supplies the defaults that both public
 * constructors and the private copy constructor start from. readData and writeData serialize all
 * state in one fixed field order, passing the contents vector to LeafNode and the optional font to
 * Font, so the two methods must change together.
 */
package oracle.xdo.flowgenerator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;
import oracle.xdo.flowgenerator.chunks.CheckBoxField;
import oracle.xdo.flowgenerator.chunks.Chunk;
import oracle.xdo.flowgenerator.chunks.Comment;
import oracle.xdo.flowgenerator.chunks.DropDownField;
import oracle.xdo.flowgenerator.chunks.EmbedObject;
import oracle.xdo.flowgenerator.chunks.FlashObject;
import oracle.xdo.flowgenerator.chunks.Image;
import oracle.xdo.flowgenerator.chunks.Leader;
import oracle.xdo.flowgenerator.chunks.LineBreak;
import oracle.xdo.flowgenerator.chunks.LinkDest;
import oracle.xdo.flowgenerator.chunks.LinkSrc;
import oracle.xdo.flowgenerator.chunks.LinkURI;
import oracle.xdo.flowgenerator.chunks.PageNumber;
import oracle.xdo.flowgenerator.chunks.PageRef;
import oracle.xdo.flowgenerator.chunks.SVGObject;
import oracle.xdo.flowgenerator.chunks.Tab;
import oracle.xdo.flowgenerator.chunks.Text;
import oracle.xdo.flowgenerator.chunks.TextField;
import oracle.xdo.flowgenerator.chunks.TotalNumberOfPages;

/**
 * Paragraph implementation for flowgenerator
 *
 */
public class Paragraph implements BorderType
{
  /**
   * Direction codes kept in mDirection. The field starts at DIRECTION_AUTO from its initializer,
   * and init does not reset it, so a new paragraph stays AUTO until setDirection or readData
   * changes it.
   */
  public static final int DIRECTION_LTR      = 0;
  public static final int DIRECTION_RTL      = 1;
  public static final int DIRECTION_AUTO     = 2;
  private int      mDirection   = DIRECTION_AUTO;

  // Paragraph alignment constants
  public static final int ALIGN_START   = 0;
  public static final int ALIGN_END     = 1;
  public static final int ALIGN_CENTER  = 2;
  public static final int ALIGN_RIGHT   = 3;
  public static final int ALIGN_JUSTIFY = 4;
  /**
   * Holds one of the ALIGN_ codes; init sets ALIGN_START, and setAlignment stores any int without
   * a range check.
   */
  private int      mAlignment;

  /**
   * Ordered list of Chunk objects. Link start and end markers are separate entries, with the
   * linked content appended between them by the calls made in between.
   */
  private Vector        mContents     = new Vector();
  /**
   * Equals zero, so a first line indent explicitly set to 0 cannot be told apart from one that was
   * never set.
   */
  public final static float     INDENT_NOT_SET   = 0.0f;
  private float        mFirstLineIndent;

  /**
   * Also zero, shared by space before, space after, start margin and end margin; an explicit 0 on
   * any of them reads back the same as not set.
   */
  public final static float MARGIN_NOT_SET = 0.0f;
  private float        mSpaceBefore;
  private float        mSpaceAfter;
  private float        mStartMargin;
  private float        mEndMargin;

  // Paragraph linespacing constants
  private float        mLineHeight;

  /**
   * Codes stored in mLineSpacingType. NOT_SET is the init default, and mLineHeight starts at -1.0f
   * until setLineHeight gives it a value; the two are set by separate calls.
   */
  public final static int LINE_SPACING_NOT_SET  = 0;
  public final static int LINE_SPACING_MULTIPLE = 1;
  public final static int LINE_SPACING_AT_LEAST = 2;
  public final static int LINE_SPACING_EXACTLY  = 3;
  private int          mLineSpacingType;
 
  // Border Type
  private int          mTopBorderType;
  private int          mBottomBorderType;
  private int          mStartBorderType;
  private int          mEndBorderType;

  // Border Width
  private float        mTopBorderWidth;
  private float        mBottomBorderWidth;
  private float        mStartBorderWidth;
  private float        mEndBorderWidth;

  // Border Color
  private int          mTopBorderColor;
  /**
   * Border colors are plain ints starting at -1 in init, as does mBackgroundColor; border widths
   * likewise start at -1.0f.
   */
  private int          mBottomBorderColor;
  private int          mStartBorderColor;
  private int          mEndBorderColor;

  // Background Color
  private int          mBackgroundColor;

  // Header Level
  private int          mHeaderLevel;

  // Tab stops
  public final static int TAB_LEFT       = 0;
  /**
   * Tab stop type codes, meant for the entries of mTabStopTypes.
   */
  public final static int TAB_CENTER     = 1;
  public final static int TAB_RIGHT      = 2;
  public final static int TAB_DECIMAL    = 3;
  public final static int TAB_BAR        = 4;

  /**
   * Tab stop style codes, meant for the entries of mTabStopStyles.
   */
  public final static int TAB_STYLE_SPACE      = 0;
  public final static int TAB_STYLE_DOTS       = 1;
  public final static int TAB_STYLE_RULE       = 2;
  public final static int TAB_STYLE_MIDDLEDOTS = 3;
  public final static int TAB_STYLE_HYPHEN     = 4;

  /**
   * Three parallel arrays describing tab stops, each null after init. Setters and getters pass the
   * array reference itself, and nothing here checks that the three lengths match; writeData stores
   * each length on its own.
   */
  private float[]      mTabStops;
  private int[]        mTabStopTypes;
  private int[]        mTabStopStyles;

  // KeepTogether
  private boolean      mKeepTogether       = false;

  // KeepWithNext
  private boolean      mKeepWithNext       = false;

  /**
   * Font of the most recent addText call, or null. Other add methods that take a font leave it
   * unchanged. It is serialized behind a presence flag because it may be null.
   */
  private Font         mCurrentFont        = null;
  
  /**
   * An int that is stored, copied and serialized as given; it is -1 after construction until
   * setLastLine or readData sets it.
   */
  private int          mIsLastLine         = -1;
  
  public int isLastLine() {
    return mIsLastLine;
  }
  
  public void setLastLine(int lastLine) { mIsLastLine = lastLine; }
  
  public Paragraph cloneMe() { 
    // Relies on the private copy constructor, which carries over formatting values but not
    // content.
    return new Paragraph(this);
  }
  
  /**
   * Copies the scalar formatting fields and the font reference from aOther after init. The
   * contents vector comes from the field initializer, so it starts empty. The tab stop arrays stay
   * null because init leaves them so. The copy therefore holds no chunks and no tab stops, and it
   * shares the same Font object as aOther.
   */
  private Paragraph(Paragraph aOther) {
    // init runs first so that every field not copied below keeps its default; it also clears
    // mCurrentFont, which the next line then overwrites.
    init();
    this.mCurrentFont = aOther.mCurrentFont;
    this.mKeepTogether = aOther.mKeepTogether;
    this.mKeepWithNext = aOther.mKeepWithNext;
    this.mBottomBorderWidth = aOther.mBottomBorderWidth; 
    this.mEndBorderWidth = aOther.mEndBorderWidth;
    this.mEndMargin = aOther.mEndMargin;
    this.mFirstLineIndent = aOther.mFirstLineIndent;
    this.mLineHeight = aOther.mLineHeight;
    this.mSpaceAfter = aOther.mSpaceAfter;
    this.mSpaceBefore = aOther.mSpaceBefore;
    this.mStartBorderWidth = aOther.mStartBorderWidth;
    this.mStartMargin = aOther.mStartMargin;
    this.mTopBorderWidth = aOther.mTopBorderWidth;
    this.mAlignment = aOther.mAlignment; 
    this.mBackgroundColor = aOther.mBackgroundColor;
    this.mBottomBorderColor = aOther.mBottomBorderColor;
    this.mBottomBorderType = aOther.mBottomBorderType;
    this.mDirection = aOther.mDirection;
    this.mEndBorderColor = aOther.mEndBorderColor;
    this.mEndBorderType = aOther.mEndBorderType;
    this.mHeaderLevel = aOther.mHeaderLevel;
    this.mIsLastLine  = aOther.mIsLastLine;
    this.mLineSpacingType = aOther.mLineSpacingType;
    this.mStartBorderColor= aOther.mStartBorderColor;
    this.mStartBorderType=aOther.mStartBorderType;
    this.mTopBorderColor = aOther.mTopBorderColor;
    this.mTopBorderType = aOther.mTopBorderType;

  }
  

  public Paragraph(){
    init();
  }

  /**
   * Starts the contents with one Text chunk that has no vertical alignment, and makes font the
   * current font.
   */
  public Paragraph(String text, Font font){
    init();
    addText(text, font, null);
  }

  /**
   * Resets formatting fields to their defaults. It does not touch mContents, mDirection, the two
   * keep flags or mIsLastLine, which keep their field initializer values.
   */
  private void init(){
    mAlignment         = ALIGN_START;
    mFirstLineIndent   = INDENT_NOT_SET;
    mSpaceBefore       = MARGIN_NOT_SET;
    mSpaceAfter        = MARGIN_NOT_SET;
    mStartMargin       = MARGIN_NOT_SET;
    mEndMargin         = MARGIN_NOT_SET;
    mLineHeight        = -1.0f;
    mLineSpacingType   = LINE_SPACING_NOT_SET;

    // Each side gets its own type, width and color, so a per-side setter can later change one side
    // without touching the others.
    mTopBorderType    = 7;
    mTopBorderWidth   = -1.0f;
    mTopBorderColor   = -1;
    mBottomBorderType = 7;
    mBottomBorderWidth= -1.0f;
    mBottomBorderColor= -1;
    mStartBorderType   = 7;
    mStartBorderWidth  = -1.0f;
    mStartBorderColor  = -1;
    mEndBorderType     = 7;
    mEndBorderWidth    = -1.0f;
    mEndBorderColor    = -1;

    mBackgroundColor   = -1;

    mHeaderLevel = 0;
    mTabStops = null;
    mTabStopTypes = null;
    mTabStopStyles = null;

    mCurrentFont = null;
  }

  /**
   * Indicate whether it has no contents or only one empty text.
   */
  public boolean isBlank () {
    // Blank means no chunks, or exactly one Text chunk whose text is null or empty. For example,
    // new Paragraph("", font) is blank, while a paragraph holding only a LineBreak, or holding two
    // empty Text chunks, is not.
    int numContents = mContents.size();
    if ( numContents == 0 )
      return true;

    if ( numContents == 1 ){
      Chunk c = (Chunk) mContents.elementAt(0);
      // chunk type 0 is text
      if ( c.getType() == Chunk.TEXT ){
        String text = ((Text) c).getText();
        if ( text == null || text.equals("") )
          return true;
      }
      // A single chunk of any other kind, such as a tab or a page number, counts as content.
      return false;
    }

    return false;
  }

  /**
   * Returns whatever addText last set, or what readData restored; it is null for a paragraph that
   * has had no text added.
   */
  public Font getCurrentFont () { return mCurrentFont; }

  // Paragraph Alignment
  /**
   * Paragraph text alignment. 
   * @param align {@link #ALIGN_START ALIGN_START},
   *        {@link #ALIGN_END ALIGN_END},
   *        {@link #ALIGN_CENTER ALIGN_CENTER},
   *        {@link #ALIGN_RIGHT ALIGN_RIGHT}, or
   *        {@link #ALIGN_JUSTIFY ALIGN_JUSTIFY}
   */
  public void setAlignment (int align) { mAlignment = align; }
  
  /**
   * Returns the alignment.
   * @see #setAlignment
   * @return {@link #ALIGN_START ALIGN_START},
   *        {@link #ALIGN_END ALIGN_END},
   *        {@link #ALIGN_CENTER ALIGN_CENTER},
   *        {@link #ALIGN_RIGHT ALIGN_RIGHT}, or
   *        {@link #ALIGN_JUSTIFY ALIGN_JUSTIFY}
   */
  public int getAlignment () { return mAlignment; }
  
  // Paragraph Indent
  /**
   * Extra margin for only paragraph's first line.
   * @param size margin size in points
   */
  public void setFirstLineIndent (float size) { mFirstLineIndent = size;}
  
  /**
   * returns paragraph's first line indent size in points.
   * @return first line indent size
   */
  public float getFirstLineIndent () { return mFirstLineIndent; }
  
  // Paragraph Margin
  /**
   * Set space before the paragraph in points.
   * @param space space size in points
   */
  public void setSpaceBefore (float space) { mSpaceBefore = space; }

  /**
   * Returns space before paragraph in points.
   * @return space before space in points
   */
  public float getSpaceBefore () { return mSpaceBefore; }
  
  /**
   * Set space after the paragraph in points
   * @param space space size in points
   */
  public void setSpaceAfter (float space) { mSpaceAfter = space; }
  
  /**
   * Returns space after the paragraph in points
   * @return space after paragraph in points
   */
  public float getSpaceAfter () { return mSpaceAfter; }

  /**
   * Set end margin in points
   * @param margin size in points
   */
  public void setEndMargin (float margin) { mEndMargin = margin; }
  
  /**
   * Returns end margin in points
   * @return end margin
   */
  public float getEndMargin () { return mEndMargin; }  

  /**
   * Set start margin in points
   * @param margin size in points
   */
  public void setStartMargin (float margin) { mStartMargin = margin; }

  /**
   * Returns start margin in points
   * @return start margin
   */
  public float getStartMargin () { return mStartMargin; }

  // Border Type
  public void setBorderType(int type) { 
    // Fans out to the four per-side setters. To give one side a different type, call this first
    // and then the side setter, because a later call here overwrites every side; setBorderWidth
    // and setBorderColor below behave the same way.
    setTopBorderType(type);
    setBottomBorderType(type);
    setStartBorderType(type);
    setEndBorderType(type);
  }

  // Border Width
  public void setBorderWidth(float width) { 
    setTopBorderWidth(width);
    setBottomBorderWidth(width);
    setStartBorderWidth(width);
    setEndBorderWidth(width);
  }

  // Border Color
  public void setBorderColor(int color) {     
    setTopBorderColor(color);
    setBottomBorderColor(color);
    setStartBorderColor(color);
    setEndBorderColor(color);
  }
  
  /**
   * Per-side accessors store and return values without any validation or range check.
   */
  public void setTopBorderType(int type) { mTopBorderType = type; }
  public int getTopBorderType() { return mTopBorderType; }
  public void setTopBorderWidth(float width) { mTopBorderWidth = width; }
  public float getTopBorderWidth() { return mTopBorderWidth; }
  public void setTopBorderColor(int color) { mTopBorderColor = color; }
  public int getTopBorderColor() { return mTopBorderColor; }

  public void setBottomBorderType(int type) { mBottomBorderType = type; }
  public int getBottomBorderType() { return mBottomBorderType; }
  public void setBottomBorderWidth(float width) { mBottomBorderWidth = width; }
  public float getBottomBorderWidth() { return mBottomBorderWidth; }
  public void setBottomBorderColor(int color) { mBottomBorderColor = color; }
  public int getBottomBorderColor() { return mBottomBorderColor; }

  public void setStartBorderType(int type) { mStartBorderType = type; }
  public int getStartBorderType() { return mStartBorderType; }
  public void setStartBorderWidth(float width) { mStartBorderWidth = width; }
  public float getStartBorderWidth() { return mStartBorderWidth; }
  public void setStartBorderColor(int color) { mStartBorderColor = color; }
  public int getStartBorderColor() { return mStartBorderColor; }

  public void setEndBorderType(int type) { mEndBorderType = type; }
  public int getEndBorderType() { return mEndBorderType; }
  public void setEndBorderWidth(float width) { mEndBorderWidth = width; }
  public float getEndBorderWidth() { return mEndBorderWidth; }
  public void setEndBorderColor(int color) { mEndBorderColor = color; }
  public int getEndBorderColor() { return mEndBorderColor; }
  
  // Background Color
  public void setBackgroundColor(int color) { mBackgroundColor = color; }
  public int getBackgroundColor() { return mBackgroundColor; }

  // line spacing
  public void setLineLineSpacingType(int type) { mLineSpacingType = type; }
  /**
   * The spacing type and the line height are independent fields; neither setter reads or adjusts
   * the other.
   */
  public int getLineLineSpacingType() { return mLineSpacingType; }
  public void setLineHeight(float height) { mLineHeight = height; }
  public float getLineHeight() { return mLineHeight; }

  // text
  public void addText( String text, Font font ) {
    // Appends a Text chunk with no vertical alignment; font also becomes the current font returned
    // by getCurrentFont and written by writeData.
    mContents.addElement( new Text(text, font, null) );

    mCurrentFont = font;
  }
  
  public void addText( String text, Font font, VerticalAlign valign ) {
    // Same as the two-argument form, but passes valign through to the chunk.
    mContents.addElement( new Text(text, font, valign) );

    mCurrentFont = font;
  }

  public void addImage( String uri, float width, float height ) {
    // The Image overloads differ only in whether the source is a URI string or raw bytes, and in
    // which of alt text, vertical alignment and border are given; any that are missing are passed
    // as null.
    mContents.addElement( new Image(uri, width, height, null, null, null) );
  }
  
  public void addImage( String uri, float width, float height, String alt ) {
    mContents.addElement( new Image(uri, width, height, alt, null, null) );
  }

  public void addImage( Image img) {
    // Stores the caller's Image object itself, so later changes made through the caller's
    // reference show in this paragraph.
    mContents.addElement( img );
  }
  
  public void addImage( String uri, float width, float height, String alt,
                        VerticalAlign valign, FlowGenBorder border) {
    mContents.addElement( new Image(uri, width, height, alt, valign, border) );
  }

  public void addImage( byte[] data, float width, float height ) {
    mContents.addElement( new Image(data, width, height, null, null, null) );
  }

  public void addImage( byte[] data, float width, float height, String alt ) {
    mContents.addElement( new Image(data, width, height, alt, null, null) );
  }  

  public void addImage( byte[] data, float width, float height, String alt,
                        VerticalAlign valign, FlowGenBorder border) {
    mContents.addElement( new Image(data, width, height, alt, valign, border));
  }

  public void addFlash(String uri, float width, float height) {
    // Flash chunks take a URI or raw bytes plus a size, with no alt text or border.
    mContents.addElement( new FlashObject(uri, width, height) );
  }

  public void addFlash(byte[] data, float width, float height) {
    mContents.addElement( new FlashObject(data, width, height) );
  } 

  public void addSVG(String uri, float width, float height, String plugin, 
                     String mimeType, String svg) {
    mContents.addElement( new SVGObject(uri,width, height, plugin, mimeType, svg));
  }

  // Page Number
  public void addPageNumber(Font font){    
    // Delegates with 1 as the page number argument, as addTotalNumberOfPages does below.
    addPageNumber(font, 1);
  }

  // Page Number
  public void addPageNumber(Font font, int pagenum){
    mContents.addElement( new PageNumber(font, pagenum) );
  }

  // Total number of pages
  public void addTotalNumberOfPages(Font font){
    addTotalNumberOfPages(font, 1);
  }

  // Total number of pages
  public void addTotalNumberOfPages(Font font, int totalPageNumber){
    mContents.addElement( new TotalNumberOfPages(font, totalPageNumber) );
  }

  // LinkURI (0 = start, 1 = end)
  public void startLinkURI(String URI){
    // A start marker carries the URI and optionally a target; the matching endLinkURI appends a
    // marker whose URI is null.
    mContents.addElement( new LinkURI(URI, 0) );
  }

  // LinkURI
  public void startLinkURI(String URI, String target){
    mContents.addElement( new LinkURI(URI, target, 0) );
  }

  // LinkURI
  public void endLinkURI(){
    mContents.addElement( new LinkURI(null, 1) );
  }

  // LinkSrc
  public void startLinkSrc(String linkID){
    // Both the start and end markers of a source link carry the link ID, unlike endLinkURI;
    // LinkDest follows the same pattern.
    mContents.addElement( new LinkSrc(linkID, 0) );
  }

  // LinkSrc
  public void endLinkSrc(String linkID){
    mContents.addElement( new LinkSrc(linkID, 1) );
  }

  // LinkDest
  public void startLinkDest(String linkID){
    mContents.addElement( new LinkDest(linkID, 0) );
  }

  // LinkDest
  public void endLinkDest(String linkID){
    mContents.addElement( new LinkDest(linkID, 1) );
  }

  // Leader 
  public void addLeader(int style) { 
    mContents.addElement(new Leader(style));
  }
  
  // PageRef
  public void addPageRef(String linkID, Font font) {
    // The page reference names a link ID, the same kind of ID passed to startLinkDest and
    // startLinkSrc, and carries its own font.
    mContents.addElement( new PageRef(linkID, font));
  }

  // LineBreak
  public void addLineBreak() {
    mContents.addElement( new LineBreak() );
  }  

  public void addTextField(String fieldName, String defaultText, Font font, 
                           String helpText) {
    // Form field and comment chunks carry their own font and do not change the current font.
    mContents.addElement( new TextField(fieldName, defaultText, font, helpText));
  }

  public void addDropDownField( String fieldName, Vector listItems, 
                                int defaultValue, Font font) {
    mContents.addElement( new DropDownField(fieldName, listItems, defaultValue, 
                                            font));
  } 

  public void addCheckBoxField( String fieldName, boolean checked, Font font) {
    mContents.addElement( new CheckBoxField(fieldName, checked, font));
  }

  public void addComment( String authorID, String comment, Font font ) {
    mContents.addElement( new Comment(authorID, comment, font));
  }

  // Paragraph direction
  public void setDirection(int direction) { mDirection = direction; }
  public int getDirection(){ return mDirection; }  

  // h1, h2, h3, ... 
  public void setHeaderLevel(int level){ mHeaderLevel = level; }
  public int getHeaderLevel(){ return mHeaderLevel; }

  /**
   * Return the contents of the text.
   * @return The contents of the text.
   */
  public Vector getContents() { return mContents; }

  // addTab
  public void addTab(Font font) {
    // The tab chunk carries its own font and does not change the current font.
    mContents.addElement( new Tab( font ) );
  }

  /**
     Return tab stop positions as a <code>float</code> array. All positions are
     measured from the beginning of the line. This method does not
     create a defensive copy.
  */
  public float[] getTabStops() { return mTabStops; }

  /**
     Set the tab positions for this paragraph.
     @param tabStops <code>float[]</code>: positions, measured from the
     beginning of the line. This methods does not create a defensive
     copy.
   */
  public void setTabStops(float[] tabStops) { mTabStops = tabStops; }


  /**
     Return tab stop types as an <code>int</code> array. This method
     does not create a defensive copy.
  */
  public int[] getTabStopTypes() { return mTabStopTypes; }

  /**
     Set the tab stop type.
     @param tabStopTypes <code>int[]</code>: tab stop types.
   */
  public void setTabStopTypes(int[] tabStopTypes) { mTabStopTypes = tabStopTypes; }


  /**
     Return tab stop styles as an <code>int</code> array. This method
     does not create a defensive copy.
  */
  public int[] getTabStopStyles() { return mTabStopStyles; }

  /**
     Set the tab stop style.
     @param tabStopStyles <code>int[]</code>: tab stop styles.
   */
  public void setTabStopStyles(int[] tabStopStyles) { mTabStopStyles = tabStopStyles; }

  public void addEmbededObject(String uri, float width, float height,
                               String plugin, String mimeType) {
    mContents.addElement(new EmbedObject(uri, width, height, plugin, mimeType));
  }

  /**
   * Both keep flags default to false and are written as two booleans after the tab arrays.
   */
  public boolean getKeepTogether(){ return mKeepTogether; }
  public void setKeepTogether(boolean keepTogether) { mKeepTogether = keepTogether; }
  public boolean getKeepWithNext(){ return mKeepWithNext; }
  public void setKeepWithNext(boolean keepWithNext) { mKeepWithNext = keepWithNext; }

  /**
   * Reads fields in exactly the order writeData writes them. Any field added, removed or reordered
   * in one method must change in the other, or every later value is read from the wrong bytes.
   */
  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    mDirection = in.readInt();    
    mAlignment = in.readInt();

    // Contents follow right after direction and alignment; the existing mContents vector is passed
    // to LeafNode.readVector.
    LeafNode.readVector(mContents, in, ldFac, null);

    mFirstLineIndent = in.readFloat();
    mSpaceBefore     = in.readFloat();
    mSpaceAfter      = in.readFloat();
    mStartMargin     = in.readFloat();
    mEndMargin       = in.readFloat();
    mLineHeight      = in.readFloat();
    mLineSpacingType = in.readInt();

    mTopBorderType    = in.readInt();
    mBottomBorderType = in.readInt();
    mStartBorderType  = in.readInt();
    mEndBorderType    = in.readInt();

    mTopBorderWidth    = in.readFloat();
    mBottomBorderWidth = in.readFloat();
    mStartBorderWidth  = in.readFloat();
    mEndBorderWidth    = in.readFloat();

    mTopBorderColor    = in.readInt();
    mBottomBorderColor = in.readInt();
    mStartBorderColor  = in.readInt();
    mEndBorderColor    = in.readInt();

    mBackgroundColor = in.readInt();
    mHeaderLevel     = in.readInt();    

    // A negative count stands for a null array and a zero count for an empty one. For example, a
    // stored count of 2 followed by 36.0 and 72.0 gives {36.0f, 72.0f}, while a count of -1 reads
    // nothing more and leaves mTabStops null.
    int stopsSize = in.readInt();
    if(stopsSize < 0) {
      mTabStops = null;
    }
    else {
      mTabStops = new float[stopsSize];
      for(int i=0 ; i<mTabStops.length ; i++) {
        mTabStops[i] = in.readFloat();
      }
    }

    // Types use the same count-then-values scheme, read as ints.
    int typesSize = in.readInt();
    if(typesSize < 0) {
      mTabStopTypes = null;
    }
    else {
      mTabStopTypes = new int[typesSize];
      for(int i=0 ; i<mTabStopTypes.length ; i++) {
        mTabStopTypes[i] = in.readInt();
      }
    }

    // Styles use the same scheme; each of the three arrays has its own count, so their lengths may
    // differ.
    int stylesSize = in.readInt();
    if(stylesSize < 0) {
      mTabStopStyles = null;
    }
    else {
      mTabStopStyles = new int[stylesSize];
      for(int i=0 ; i<mTabStopStyles.length ; i++) {
        mTabStopStyles[i] = in.readInt();
      }
    }

    mKeepTogether = in.readBoolean();
    mKeepWithNext = in.readBoolean();
    
    // Refer to writeData as to why we do this.
    short readMyFont = in.readShort();
    // Any nonzero flag means a Font follows; writeData only ever writes 0 or 1.
    if ( readMyFont != (short) 0 ){
      mCurrentFont = new Font();
      mCurrentFont.readData(in,ldFac);
    }
    else 
      mCurrentFont = null;
    
    // mIsLastLine comes last, so it is read after the optional font bytes.
    mIsLastLine     = in.readInt();
  }

  /**
   * Writes a fixed sequence: direction, alignment, contents, indent and margins, line height and
   * spacing type, border types, widths and colors, background, header level, the three tab arrays,
   * the keep flags, the font flag and font, then mIsLastLine.
   */
  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    out.writeInt(mDirection);
    out.writeInt(mAlignment);

    LeafNode.writeVector(mContents, out, ldFac, null );

    out.writeFloat(mFirstLineIndent);
    out.writeFloat(mSpaceBefore);
    out.writeFloat(mSpaceAfter);
    out.writeFloat(mStartMargin);
    out.writeFloat(mEndMargin);
    out.writeFloat(mLineHeight);
    out.writeInt(mLineSpacingType);

    out.writeInt( mTopBorderType );
    out.writeInt( mBottomBorderType );
    out.writeInt( mStartBorderType );
    out.writeInt( mEndBorderType );
    out.writeFloat( mTopBorderWidth );
    out.writeFloat( mBottomBorderWidth );
    out.writeFloat( mStartBorderWidth );
    out.writeFloat( mEndBorderWidth );
    out.writeInt( mTopBorderColor );
    out.writeInt( mBottomBorderColor );
    out.writeInt( mStartBorderColor );
    out.writeInt( mEndBorderColor );

    out.writeInt( mBackgroundColor );
    out.writeInt( mHeaderLevel );

    // Writing -1 for a null array lets readData restore null instead of an empty array; a non-null
    // array writes its length and then its elements.
    if(mTabStops==null) {
      out.writeInt(-1);
    }
    else {
      out.writeInt( mTabStops.length );
      for(int i=0 ; i<mTabStops.length ; i++) {
        out.writeFloat(mTabStops[i]);
      }
    }

    if(mTabStopTypes==null) {
      out.writeInt(-1);
    }
    else {
      out.writeInt( mTabStopTypes.length );
      for(int i=0 ; i<mTabStopTypes.length ; i++) {
        out.writeInt(mTabStopTypes[i]);
      }
    }

    if(mTabStopStyles==null) {
      out.writeInt(-1);
    }
    else {
      out.writeInt( mTabStopStyles.length );
      for(int i=0 ; i<mTabStopStyles.length ; i++) {
        out.writeInt(mTabStopStyles[i]);
      }
    }

    out.writeBoolean(mKeepTogether);
    out.writeBoolean(mKeepWithNext);    
    
    // Store a flag so that reading does not attempt to read a font
    // when no font was written.
    if ( mCurrentFont == null )
      out.writeShort((short)0);
    else{
      out.writeShort((short)1);
      mCurrentFont.writeData(out,ldFac);
    }
    
    // Must stay the final field to match the end of readData.
    out.writeInt(mIsLastLine);
  }

}
