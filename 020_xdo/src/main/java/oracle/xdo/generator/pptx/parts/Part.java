package oracle.xdo.generator.pptx.parts;

import java.io.IOException;

import oracle.xdo.generator.util.ZIPWriter;

/**
 * One part of an Open XML package: its name as the content-type listing
 * gives it, its content type, and the writing of its entry into the package.
 */
public interface Part
{
  public String getPartName();

  public String getContentType();

  public void outputTo(ZIPWriter out) throws IOException;
}
