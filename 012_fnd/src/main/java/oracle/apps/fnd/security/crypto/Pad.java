package oracle.apps.fnd.security.crypto;

/** Fills data up to a whole number of cipher blocks. */
public abstract class Pad
{
  /** PKCS#5: n bytes of value n, 1 to blockSize of them. */
  public static final Pad PKCS5 = new Pad()
  {
    public byte[] pad(byte[] data, int blockSize)
    {
      int n = blockSize - data.length % blockSize;
      byte[] padded = new byte[data.length + n];
      System.arraycopy(data, 0, padded, 0, data.length);
      for (int i = data.length; i < padded.length; i++)
        padded[i] = (byte)n;
      return padded;
    }
  };

  /** A new array with the data and its padding. */
  public abstract byte[] pad(byte[] data, int blockSize);
}
