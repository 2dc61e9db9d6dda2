package oracle.xdo.template.rtf.util;

/**
 * An ordering of two objects: negative when the first comes before the
 * second, zero when they rank the same, positive otherwise.
 */
public interface Comparable
{
  public int compare(Object o1, Object o2);
}
