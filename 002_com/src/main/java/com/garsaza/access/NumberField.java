package com.garsaza.access;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 *  The NumberField class represents a number.
 */
public abstract class NumberField extends Field implements Serializable
{

  private int         m_precision;
  private int         m_scale;


  /**
   *  Creates a NumberField with the specified name, length, precision, scale and nullability.
   */
  public NumberField(
    String             name,
    int                maxlen,
    int                precision,
    int                scale,
    int                isNullable
  )
  {

    super(name, 3, maxlen, isNullable);
    m_precision = precision;
    m_scale     = scale;
  }

  public NumberField(
    String             name,
    int                maxlen,
    int                precision,
    int                scale
  )
  {

    // Same as the five-argument constructor with isNullable set to 1.
    super(name, 3, maxlen, 1);
    m_precision = precision;
    m_scale     = scale;
  }


  /**
   *  Read the object from an input stream.
   */
  public void readObject(ObjectInputStream pIn)
    throws IOException, ClassNotFoundException 
  {

    // Read the superclass data, then the primitives.
    super.readObject(pIn);
    m_precision     = pIn.readInt();
    // Scale is read after precision, the order writeObject uses.
    m_scale         = pIn.readInt();
  }


  /**
   *  Write the object to an output stream.
   */
  public void writeObject(ObjectOutputStream pOut)
    throws IOException
  {

    // Write the superclass data, then the primitives.
    super.writeObject(pOut);
    pOut.writeInt(m_precision);
    // These methods are public, so Java serialization does not call them on its own. Callers must
    // invoke them directly.
    pOut.writeInt(m_scale);
  }
    
    
  /**
   *  Returns the number's precision.
   */
  public int getPrecision()
  {
    return(m_precision);
  }


  /**
   *  Returns the number's scale.
   */
  public int getScale()
  {
    return(m_scale);
  }


  /**
   *  Returns the integer value of this object's data.
   */
  public abstract int intValue();


  /**
   *  Returns the double value of this object's data.
   */
  public abstract double doubleValue();


  /**
   *  Returns the BigDecimal value of this object's data.
   */
  public abstract BigDecimal decimalValue();


}
