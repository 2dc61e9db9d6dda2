package oracle.apps.fnd.util.graphics;

/**
 * A graphics context that can pass what is already drawn in a rectangle through a ColorFilter.
 */
public interface FilteringGraphics
{
  void filterRect(int x, int y, int width, int height, ColorFilter filter);
}
