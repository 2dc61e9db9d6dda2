package oracle.xdo.servlet.ui;

/**
 * The parameter region of the report viewer in its normal place, in the header above the report:
 * the base layout of the parameter renderer.
 */
public class NormalViewerParameterRenderer extends ParameterRenderer
{
  public NormalViewerParameterRenderer()
  {
    super();
  }
}
