package oracle.xdo.servlet.resources;

/**
 * An exclusive lock on a repository file, held until release().
 */
public abstract class FileLock
{
  public abstract String getFilePath();

  public abstract void release();
}
