// Stand-in for the chart library, which is not served: the callback its XML writer asks for
// the interactive properties of each component of a view. Answers nothing by default.
package oracle.dss.dataView;

public class XMLWriterCallback
{
  /** The ID written for the view, or null. */
  public String getId()
  {
    return null;
  }

  /** A property written with the current component, or null. */
  public String getCustomProperty()
  {
    return null;
  }

  /** Script run when the current component is clicked, or null. */
  public String getOnClickJavaScript()
  {
    return null;
  }
}
