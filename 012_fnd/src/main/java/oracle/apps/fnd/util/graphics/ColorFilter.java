package oracle.apps.fnd.util.graphics;

import java.awt.Color;

/**
 * Maps a colour to the colour it is painted in.
 */
public interface ColorFilter
{
  Color getColor(Color color);
}
