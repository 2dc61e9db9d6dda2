// Stand-in for the chart library's fill effects of a chart part, which is not served: a fill type
// and a gradient of colour stops; the drawing uses the first stop's colour as the background.
package oracle.dss.graph;

import java.awt.Color;

public class SFX
{
  private int fillType;
  private short gradientDirection;
  private Color[] stopColors = { Color.WHITE, Color.WHITE };
  private double[] stopPositions = { 0, 100 };

  public void setFillType(int type)
  {
    fillType = type;
  }

  public short getGradientDirection()
  {
    return gradientDirection;
  }

  public void setGradientDirection(short direction)
  {
    gradientDirection = direction;
  }

  public int getGradientNumStops()
  {
    return stopColors.length;
  }

  /** Keeps the stops there were, as far as they go; new stops are spread evenly. */
  public void setGradientNumStops(int n)
  {
    Color[] colors = new Color[n];
    double[] positions = new double[n];
    for (int i = 0; i < n; i++)
    {
      colors[i] = i < stopColors.length ? stopColors[i] : Color.WHITE;
      positions[i] = n == 1 ? 0 : i * 100.0 / (n - 1);
    }
    stopColors = colors;
    stopPositions = positions;
  }

  public void setGradientStopColor(Color color, int stop)
  {
    stopColors[stop] = color;
  }

  public void setGradientStopPosition(double position, int stop)
  {
    stopPositions[stop] = position;
  }

  public double getGradientStopPosition(int stop)
  {
    return stopPositions[stop];
  }
}
