// Stand-in for the chart library's data (value) axis, which is not served: its line and its scale.
// A minimum or maximum that is not automatic is the one the graph draws its values against.
package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;

public class BaseDataAxis extends BaseBorderLine
{
  private double minValue;
  private double maxValue;
  private boolean minAuto = true;
  private boolean maxAuto = true;
  private boolean autoFromZero = true;
  private double majorTickStep;
  private boolean majorTickStepAuto = true;
  private double minorTickStep;
  private boolean logarithmic;
  private boolean maxLabelVisible = true;

  private double autoMin;
  private double autoMax = 1;
  private double minAutoMajorTickStep;
  private GraphConstants.MinorGridStepType minorTickStepType = GraphConstants.MinorGridStepType.ABSOLUTE;
  private final ViewFormat viewFormat = new ViewFormat();

  public ViewFormat getViewFormat()
  {
    return viewFormat;
  }

  /** Sets the scale the data asks for; the automatic ends follow it. */
  void setAutoRange(double min, double max)
  {
    autoMin = autoFromZero ? Math.min(0, min) : min;
    autoMax = autoFromZero ? Math.max(0, max) : max;
    if (autoMax == autoMin)
      autoMax = autoMin + 1;
    if (minAuto)
      minValue = autoMin;
    if (maxAuto)
      maxValue = autoMax;
  }

  public double getAxisMaxAutoValue()
  {
    return autoMax;
  }

  public void setMinAutoMajorTickStep(double step)
  {
    minAutoMajorTickStep = step;
  }

  public void setMinorTickStepType(GraphConstants.MinorGridStepType type)
  {
    minorTickStepType = type;
  }

  public double getAxisMinValue()
  {
    return minValue;
  }

  public void setAxisMinValue(double v)
  {
    minValue = v;
    minAuto = false;
  }

  public double getAxisMaxValue()
  {
    return maxValue;
  }

  public void setAxisMaxValue(double v)
  {
    maxValue = v;
    maxAuto = false;
  }

  public boolean isAxisMinAutoScaled()
  {
    return minAuto;
  }

  public void setAxisMinAutoScaled(boolean b)
  {
    minAuto = b;
  }

  public boolean isAxisMaxAutoScaled()
  {
    return maxAuto;
  }

  public void setAxisMaxAutoScaled(boolean b)
  {
    maxAuto = b;
  }

  public void setAxisAutoScaledFromZero(boolean b)
  {
    autoFromZero = b;
  }

  public double getMajorTickStep()
  {
    return majorTickStep;
  }

  public void setMajorTickStep(double step)
  {
    majorTickStep = step;
    majorTickStepAuto = false;
  }

  public void setMajorTickStepAutomatic(boolean b)
  {
    majorTickStepAuto = b;
  }

  public void setMinorTickStep(double step)
  {
    minorTickStep = step;
  }

  public boolean isScaledLogarithmic()
  {
    return logarithmic;
  }

  public void setScaledLogarithmic(boolean b)
  {
    logarithmic = b;
  }

  public void setAxisMaxLabelVisible(boolean b)
  {
    maxLabelVisible = b;
  }
}
