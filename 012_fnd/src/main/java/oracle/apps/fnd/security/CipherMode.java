package oracle.apps.fnd.security;

/**
 * The chaining mode of a block cipher: it prepares each block before the cipher runs on it
 * (process) and keeps what the next block needs afterwards (postprocess). The noop mode chains
 * nothing: the cipher runs once over the whole data.
 */
public abstract class CipherMode
{
  /** A mode by name: "CBC" (cipher block chaining), "ECB" (each block alone) or "NONE". */
  public static CipherMode getInstance(String name)
  {
    if ("CBC".equalsIgnoreCase(name))
      return new CBC();
    if ("ECB".equalsIgnoreCase(name))
      return new ECB();
    if ("NONE".equalsIgnoreCase(name))
      return new Noop();
    throw new IllegalArgumentException("Unknown cipher mode " + name);
  }

  public boolean isNoop()
  {
    return false;
  }

  /** Starts a new message with this initialisation vector. */
  public abstract void init(byte[] iv);

  /** Prepares the block at offset for the cipher, in place, and returns the buffer to cipher. */
  public abstract byte[] process(byte[] data, int offset);

  /** Takes what the next block needs from the ciphered block at offset. */
  public abstract void postprocess(byte[] data, int offset);

  private static class CBC extends CipherMode
  {
    private byte[] mChain;

    public void init(byte[] iv)
    {
      mChain = iv.clone();
    }

    public byte[] process(byte[] data, int offset)
    {
      for (int i = 0; i < mChain.length; i++)
        data[offset + i] ^= mChain[i];
      return data;
    }

    public void postprocess(byte[] data, int offset)
    {
      System.arraycopy(data, offset, mChain, 0, mChain.length);
    }
  }

  private static class ECB extends CipherMode
  {
    public void init(byte[] iv)
    {
    }

    public byte[] process(byte[] data, int offset)
    {
      return data;
    }

    public void postprocess(byte[] data, int offset)
    {
    }
  }

  private static class Noop extends ECB
  {
    public boolean isNoop()
    {
      return true;
    }
  }
}
