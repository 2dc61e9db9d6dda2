/*
 * Names the fields of a record key with their values and type codes, and gives them as raw strings
 * and as bytes. get, set and getType can fail with RecordException.
 */
package oracle.xdo.servlet.resources.mbase;

import java.io.IOException;

/**
 * The key of a record of the metadata base.
 */
public interface Key
{
  public void set(String fieldName, Object fieldValue) throws RecordException;

  public Object get(String fieldName) throws RecordException;

  public int getType(String fieldName) throws RecordException;

  public String[] getFieldNames();

  public Object[] getFieldValues();

  public int[] getFieldTypes();

  public String[] getRawKeyValues();

  public byte[] getKeyBytes() throws IOException;
}
