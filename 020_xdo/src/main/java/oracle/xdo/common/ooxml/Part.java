package oracle.xdo.common.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.xdo.common.log.Logger;

/**
 * One part of an Open XML package opened for reading: its contents as a
 * stream or a StAX reader, and the parts its relationships point at.
 */
public class Part
{
  private OOXML mPackage;
  private String mName;
  private Properties mTargets;
  private InputStream mIn;
  private XMLStreamReader mReader;

  Part(OOXML pkg, String name)
  {
    mPackage = pkg;
    mName = name;
  }

  public String getPartName()
  {
    return "/" + mName;
  }

  public InputStream getInputStream() throws IOException
  {
    return mPackage.getZipFile().getInputStream(mPackage.getZipFile().getEntry(mName));
  }

  /**
   * Opens a reader over the part; close() closes it.
   */
  public XMLStreamReader getXMLStreamReader() throws IOException, XMLStreamException
  {
    close();
    mIn = getInputStream();
    mReader = StAXUtil.createReader(mIn);
    return mReader;
  }

  /**
   * Returns the part that the relationship of that id points at.
   */
  public Part getTarget(String rId)
  {
    if (mTargets == null)
      mTargets = readRels();
    String target = mTargets.getProperty(rId);
    if (target == null)
      return null;
    if (target.startsWith("/"))
      return mPackage.getPart(target);
    String dir = mName.lastIndexOf('/') < 0 ? "" : mName.substring(0, mName.lastIndexOf('/') + 1);
    String path = dir + target;
    // resolve "../" steps
    while (path.indexOf("../") > 0)
    {
      int i = path.indexOf("../");
      int j = path.lastIndexOf('/', i - 2);
      path = path.substring(0, j + 1) + path.substring(i + 3);
    }
    return mPackage.getPart(path);
  }

  private Properties readRels()
  {
    Properties targets = new Properties();
    int slash = mName.lastIndexOf('/');
    String rels = mName.substring(0, slash + 1) + "_rels/" + mName.substring(slash + 1) + ".rels";
    Part relsPart = mPackage.getPart(rels);
    if (relsPart == null)
      return targets;
    try
    {
      XMLStreamReader reader = relsPart.getXMLStreamReader();
      while (reader.hasNext())
      {
        if (reader.next() == XMLStreamConstants.START_ELEMENT
            && reader.getLocalName().equals("Relationship"))
        {
          Properties atts = StAXUtil.getAttributes(reader);
          targets.setProperty(atts.getProperty("Id"), atts.getProperty("Target"));
        }
      }
    }
    catch (Exception e)
    {
      Logger.log(e);
    }
    finally
    {
      relsPart.close();
    }
    return targets;
  }

  /**
   * Closes the reader and the stream that getXMLStreamReader opened.
   */
  public void close()
  {
    StAXUtil.safeClose(mReader, mIn);
    mReader = null;
    mIn = null;
  }
}
