package oracle.apps.fnd.util.graphics;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  This class provides functions for generating derived colors for disabled,
 *  hinted, and 3-D highlighting, etc.
 */
public class ColorUtils
{
  public static final String RCS_ID = "$Header: ColorUtils.java 120.0 2005/05/07 11:20:37 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");
  /**
      Get a color to be used to indicate the dimmed (un-animated) state
      of some component. This uses a fixed algorithm to come up with
      reasonable colors not only for dark and light colors but for
      colors in between.
   */
  static public Color getDimmedColor(Color c)
  {
    // RGBtoHSB takes red, green, blue in that order, so the order of these local declarations does
    // not matter; hsb receives hue, saturation and brightness, each from 0 to 1.
    int r = c.getRed();
    int b = c.getBlue();
    int g = c.getGreen();

    float hsb[] = new float[3];
    Color.RGBtoHSB(r, g, b, hsb);

    getIntensity(c);

    // Saturation drops to 30%, and brightness above 0.5 keeps only half its excess: 1.0 becomes
    // 0.75 and 0.7 becomes 0.6, while 0.4 is unchanged.
    hsb[1] = 0.3f * hsb[1]; // saturation
    if (hsb[2] > 0.5f)
    {
      hsb[2] = 0.5f + (hsb[2] - 0.5f) * 0.5f;
    }

    return Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
  }

  /**
      Get a color to be used to indicate the disabled state
      of some component. This uses a fixed algorithm to come up with
      reasonable colors not only for dark and light colors but for
      colors in between.
   */
  static public Color getDisabledColor(Color c)
  {
    int r = c.getRed();
    int b = c.getBlue();
    int g = c.getGreen();

    float hsb[] = new float[3];
    Color.RGBtoHSB(r, g, b, hsb);

    getIntensity(c);

    // Saturation drops to 10%. Bright colors are pulled toward 0.5 (1.0 becomes 0.65) and very
    // dark ones are lifted (0.0 becomes 0.4, 0.1 becomes 0.46), so disabled colors sit near mid
    // brightness. Brightness from 0.2 to 0.5 is left as is.
    hsb[1] = 0.1f * hsb[1]; // saturation
    if (hsb[2] > 0.5f)
    {
      hsb[2] = 0.5f + (hsb[2] - 0.5f) * 0.3f;
    }
    else if (hsb[2] < 0.2f)
    {
      hsb[2] = 1f - ((1f - hsb[2]) * 0.6f); 
    }

    return Color.getHSBColor(hsb[0], hsb[1], hsb[2]);
  }

  /**
      Get a color to be used to indicate the hinted (highlighted)
      state of some component. This uses a fixed algorithm to come up
      with reasonable colors not only for dark and light colors but
      for colors in between.
   */
  static public Color getHintedColor(Color c)
  {
    int r = c.getRed();
    int b = c.getBlue();
    int g = c.getGreen();

    float hsb[] = new float[3];
    Color.RGBtoHSB(r, g, b, hsb);

    getIntensity(c);

    float ZERO_X_POINT = 0.3f;
    hsb[1] = 0.5f * hsb[1]; // saturation
    // Brightness becomes 0.3 plus 0.7 × 1.21 × b², capped at 1. Dividing by (1/1.1)² supplies the
    // 1.21, so inputs of 1/1.1 (about 0.91) or more reach full brightness. For example, 0.5 gives
    // about 0.51 and 0 gives 0.3.
    hsb[2] = Math.min(1.0f, 0.3f +
                    (float) Math.pow((double)hsb[2], 2) * 0.7f /
                    (float) Math.pow(1f / 1.1f, 2));
    Color.getHSBColor(hsb[0], hsb[1], hsb[2]);

    // Dark inputs, with weighted intensity below 0.4, get a further 1.5× brightness boost, still
    // capped at 1.
    if (getIntensity(c) < 0.4)
    {
      hsb[2] = Math.min(1f, hsb[2] * 1.5f);
    }

    return Color.getHSBColor(hsb[0], hsb[1], hsb[2]);

  }

  /**
      Get a color to be used to 3-D highlight some component, given the
      component's current highlight color.  This method gets a hinted
      color and then hints again.
   */
  static public Color getThreeDHighlightColor(Color c)
  {
    return getHintedColor(getHintedColor(c));
  }

  /**
   * Get the gray intensity of the color, as if converted to
   * grayscale using RGB intensity weighting.
   */
  static public float getIntensity(Color c)
  {
    int r = c.getRed();
    int b = c.getBlue();
    int g = c.getGreen();

    final float RED_INTENSITY = 0.3f;
    final float GREEN_INTENSITY = 0.588f;
    final float BLUE_INTENSITY = 0.112f;

    // The weights sum to 1.0, so the result runs from 0 for black to 1 for white. Pure red gives
    // 0.3.
    return ((RED_INTENSITY * r
           + GREEN_INTENSITY * g
           + BLUE_INTENSITY * b )
           / 255f);
  }
}
