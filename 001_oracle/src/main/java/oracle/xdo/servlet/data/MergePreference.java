package oracle.xdo.servlet.data;

/**
 * Which object wins when two bound values are merged: thisObject keeps its own values and only
 * takes the missing ones, anotherObject takes every value the other one has.
 */
public enum MergePreference
{
  thisObject,
  anotherObject
}
