package oracle.xdo.flowgenerator.odt;

import java.io.IOException;

import oracle.xdo.generator.util.ZIPWriter;

/**
 * A file of an OpenDocument package: its media type and path as the
 * manifest lists them, and the writing of its entry.
 */
public interface FileEntry
{
  public String getMediaType();

  public String getFullPath();

  public void outputTo(ZIPWriter out) throws IOException;
}
