/*
 * Turns an img element into an fo:external-graphic. The constructor keeps src and converts width
 * and height through HTML2FOUtil.getLength, so "50" becomes content-width "37.5pt". The base
 * setters prefix a relative src, and toString writes the graphic with the inherited property
 * attributes.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

import oracle.xdo.template.html.XMLUtil;

/**
 * An image, written as fo:external-graphic; width and height become its
 * content size.
 */
public class IMG extends FormattingObject implements ExternalFileReference
{
  private String mSrc;

  public IMG(Hashtable attrs, StyleSheetManager ssm)
  {
    super("img", attrs, ssm);
    mSrc = (String)attrs.get("src");
    if (attrs.containsKey("width"))
      setAttribute("content-width", HTML2FOUtil.getLength((String)attrs.get("width")));
    if (attrs.containsKey("height"))
      setAttribute("content-height", HTML2FOUtil.getLength((String)attrs.get("height")));
  }

  public void setBaseFilePath(String baseFilePath)
  {
    // A src with a colon (such as http:) or a leading slash stays as it is; otherwise the base is
    // joined with no separator, so base "docs/" and "a.png" give "docs/a.png".
    if (mSrc != null && !mSrc.contains(":") && !mSrc.startsWith("/"))
      mSrc = baseFilePath + mSrc;
  }

  public void setBaseURL(String baseURL)
  {
    if (mSrc != null && !mSrc.contains(":") && !mSrc.startsWith("/"))
      mSrc = baseURL + mSrc;
  }

  public String toString()
  {
    // Without a src nothing is written.
    if (mSrc == null || "none".equals(getAttribute("display")))
      return "";
    return "<fo:external-graphic src=\"url('" + XMLUtil.escape(mSrc) + "')\""
      + getAttributesString() + "/>";
  }
}
