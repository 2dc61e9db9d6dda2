package oracle.xdo.generator;

/**
 * This abstract class defines the abstract methods of an image. An image contains 
 * meta information such as width, height, and resolution. It also contains the 
 * URI of the image. 
 * <p/>
 * An ID can be assigned to each image instance.
 */
public abstract class Image {

    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/generator/Image.java /bipub_11.1.1.7.0/1 2013/04/12 17:25:14 builder Exp $";

    /**
     * getType returns one of these codes. The values are not contiguous, so compare against the
     * constants, never a range.
     */
    public final static int UNKNOWN = -1;
    public final static int JPEG = 0;
   	public final static int GIF = 1;
    public final static int PNG = 2;
    public final static int BMP = 3;	
    public final static int DIB = 4;
    public final static int SVG = 7;

    /**
     * Returns the URI of the image.
     * @return the URI of the image.
     */
    public abstract String getURI();

    /**
     * Returns the width of the image.
     * @return the width.
     */
    public abstract int getWidth();

    /**
     * Returns the height of the image.
     * @return the height.
     */
    public abstract int getHeight();

    /**
     * Returns the X resolution of the image in dpi.
     * @return the X resolution in dpi.
     */
    public abstract int getXResolution();

    /**
     * Returns the Y resolution of the image in dpi.
     * @return the Y resolution in dpi.
     */
    public abstract int getYResolution();


    /**
     * Returns the type of the image. Possible values are defined as UNKNOWN, JPEG, GIF,
     * PNG, BMP, DIB, or SVG.
     * @return the type of the image.
     */
    public abstract int getType();

    /**
     * The ID is optional and stays null until setID is called.
     */
    private String mID;

    /**
     * Sets the ID of the image. 
     * @param id the ID of the image
     */
    public void setID(String id) {
        mID = id;
    }

    /**
     * Returns the ID of this image.
     * @return the ID of this image.
     */
    public String getID() {
        return mID;
    }
}
