package oracle.xdo.excel.api;

/**
 * A formula of a cell as the BIFF8 FORMULA record holds it: its parsed
 * tokens, the data that follows them, the option flags and the cached
 * result (8 bytes; a string result comes as text).
 */
public interface Formula
{
  public byte[] getFormulaData();

  public byte[] getAdditionalData();

  public int getOptionFlags();

  public byte[] getResultBytes();

  /** Returns the result when it is a string, else null. */
  public String getResultString();
}
