package oracle.xdo.template.html.html2fo;

/**
 * An element that refers to another file (a link, an image), whose
 * relative reference is resolved against the document's location.
 */
public interface ExternalFileReference
{
  public void setBaseFilePath(String baseFilePath);

  public void setBaseURL(String baseURL);
}
