package oracle.apps.fnd.common;

import java.awt.Color;
import java.util.Hashtable;

/**
 * An example class intended to illustrate the Poolable interface.  The intent
 * of this class is an example class that demonstrates the methods that are
 * used when an object is managed in a component-level pool.
 *
 * @see Poolable
 */
public class PoolableExample implements Poolable {

  //---------------------------------------------------------------------------
  //
  //   Constants
  //
  //---------------------------------------------------------------------------
  /** A string containing the CVS revision of this class. */
  public final static String RCS_ID =
      "$Header: PoolableExample.java 120.0 2005/05/07 09:29:03 builder ship $";
  /** Boolean indicating whether version has been recorded. */
  public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  //---------------------------------------------------------------------------
  //
  //   Variables
  //
  //---------------------------------------------------------------------------
  /** The shape of this example object as a String.  */
  private String shape;

  /** The size of this pooled object as an int. */
  private int size;

  /** The color of this pooled object. */
  private Color color;

  /** The Thread that borrowed this object. */
  private Thread borrowingThread;

  //---------------------------------------------------------------------------
  //
  //   Constructors
  //
  //---------------------------------------------------------------------------
  /**
   * The template constructor that is called to instantiate a new example
   * object as a pooled resource.
   */
  public PoolableExample() {
    this.setShape("circle");
    this.setSize(3);
    this.setColor(Color.yellow);
  }

  /**
   * A second template constructor that is used to show an example in which
   * multiple template constructors exist.
   */
  public PoolableExample(String pShape) {
    this.setShape(pShape);
    this.setSize(3);
    this.setColor(Color.yellow);
  }

  /**
   * Borrowing Constructor.
   * @throws IllegalArgumentException if any of the initialization parameters
   *               do not meet your expectations.
   */
   public PoolableExample(Hashtable pAttributes)
       throws IllegalArgumentException {

    // Initialize the attributes of the object to default values.
    this();

    // Do type checking, and if one of the dependent parameters (shape) is
    // not the type you expect it to be, throw new IllegalArgumentException.
    // Unspecified parameters keep their default initialization values.
    // Initialize type-specific attributes.
    Object tShape = pAttributes.get("SHAPE");
    if (null != tShape) {
      if (tShape instanceof String) {
        this.setShape((String)tShape);
      } else {
        throw new IllegalArgumentException("Shape parameter is not a string");
      }
    }

    // Initialize non-type-specific parameters.
    this.initialize(pAttributes);
  }

  /**
   * Recycles this instance so that it may be reused by a third party.
   * @param  pAttributes  a hashtable containing initialization parameters
   * to set values of this borrowed object to.
   * @return boolean indicating whether this an object could be
   * initialized with the specified attributes.  Return false
   * if this object cannot be initialized with the argument
   * parameters and a borrow request cannot be serviced
   * by this object.
   */
  public boolean initialize(Hashtable pAttributes)
      throws IllegalArgumentException {
    Object tShape = pAttributes.get("SHAPE");
    Object tSize = pAttributes.get("SIZE");
    Object tColor = pAttributes.get("COLOR");
    // Do type checking, and if your type-specific parameter (shape) is
    // not the type you expect it to be, throw new IllegalArgumentException.
    // Unspecified parameters are left unchanged.

    // Check that the identifying parameters of the object are correct.
    if (null != tShape) {
      if (!(tShape instanceof String)) {
        // Throw new IllegalArgumentException.
        throw new IllegalArgumentException("Shape parameter is not a String");
      } else if (!this.shape.equalsIgnoreCase((String)tShape)) {
        // Return false if parameter do not match.
        return false;
      }
    }
    // If your identifying parameters satisfy the initialization parameters
    // set them.  Note that since we have already confirmed that the object
    // meets the initialization criteria.  We are free to set any other
    // parameters.
    if (null != tSize) {
      if (tSize instanceof Integer) {
        this.setSize(((Integer)tSize).intValue());
      } else {
        throw new IllegalArgumentException("Size parameter is not an Integer");
      }
    }
    if (null != tColor) {
      if (tColor instanceof Color) {
        this.setColor((Color)tColor);
      } else {
        throw new IllegalArgumentException("Color parameter is not a Color");
      }
    }

    // Return true to indicate a successful initialization.
    return true;
  }

  /**
   * <p>Is this instance of your class equivalent to an instance of your class
   * constructed with the attributes Hashtable?
   * @return true if result of initializationCost(pAttributes) >= 0 </p>
   * @param   pAttributes  a hashtable containing initialization parameters
   * to set values of this borrowed object to.
   */
  public boolean initializable(Hashtable pAttributes) {
    return (initializationCost(pAttributes)>=0);
  }

  /**
   * <p>Get an integer describing how costly it is to return a borrowed
   * PoolableExample initialized with these attributes when taking into
   * account the fields that are differentiated by the pool.  A negative
   * cost indicates an unusable PoolableExample.
   * @param   pAttributes  a hashtable containing the attributes that will be
   *  initialized in the returned PoolableExample.
   * @return  -1 if this uninitialized object could not initialized with these
   *     attributes, 0 if this object can be returned directly, some positive
   *     integer indicating the cost to adapt this uninitialized instance to
   *     return the desired instance.
   */
  public int initializationCost(Hashtable pAttributes) {
    String  tShape = (String)pAttributes.get("SHAPE");
    Integer tSize  = (Integer)pAttributes.get("SIZE");
    Color   tColor = (Color)pAttributes.get("COLOR");

    int tCost = 0;

    // Return -1 if shape parameter does not match.
    if (null != tShape && !tShape.equals(this.shape)) {
      return -1;
    }

    // Discount the reusability of the object if the pooled object must
    // be modified to service the request.  It is OK if other parameters
    // do not match, since this object can still be used to service the request.
    // It might just be more difficult to reset the object to the desired state.
    if ((null != tSize) && (tSize.intValue() != this.size)) {
      tCost += 2;
    }
    if ((null != tColor) && (!tColor.equals(this.color))) {
      tCost +=  5;
    }

    // Return the accumulated cost of adapting this object.
    return tCost;
  }

  /**
   * Called to check whether this resource is in a usable state.
   * @return boolean indicating whether this resource is usable.
   *  Return false if this borrowed resource is not created correctly.
   */
  public boolean isUsable() {
    // Check that your objects are in a usable state.
    if (this.color!=null && this.size >= 0) {
      return true;
    }
    return false;
  }

  /**
   * Called to check whether this instance can be returned to the pool
   * from which it is borrowed.  If the object cannot be returned, return
   * false.
   * @return boolean indicating whether this resource may be reused.
   */
  public boolean isReusable() {
    // Check that your objects are in a reusable state before returning
    // the object to the pool
    if (this.size < 0) {
      return false;
    } else if (color == null) {
      this.setColor(Color.yellow);
    }
    return true;
  }

  /**
   * Clean-up Function.  Since this resource is in use, this method should NOT
   * throw a RuntimeException.
   */
  public void dispose() {
    // Release the color.
    color = null;
  }

  // Attribute Methods.
  private void setShape(String pShape) {
    this.shape = pShape;
  }

  public String getShape() {
    return shape;
  }

  void setSize(int pSize) {
    this.size = pSize;
  }

  public int getSize() {
    return size;
  }

  void setColor(Color pColor) {
    this.color = pColor;
  }

  public Color getColor() {
    return color;
  }

  /**
   * Returns the primary key of the underlying data that this instance
   * represents.
   * @return always null in this example.
   */
  public Object primaryKey() {
    Object tObject = null;

    return tObject;
  }

  /**
   * Returns the primary key for an object initialized with the specified
   * attributes.
   * @param  pAttributes Hashtable containing key/value pairs to be
   * used to initialize the resource.
   * @return always null in this example.
   */
  public Object primaryKey(Hashtable pAttributes) {
    Object tObject = null;

    return tObject;
  }

  /**
   * Set the Thread that's attempting to borrow this object.
   */
  public void setBorrowingThread(Thread pBorrowingThread) {
    borrowingThread = pBorrowingThread;
  }

  /**
   * The Thread that's attempting to borrow this object.
   */
  public Thread getBorrowingThread() {
    return (borrowingThread);
  }
}
