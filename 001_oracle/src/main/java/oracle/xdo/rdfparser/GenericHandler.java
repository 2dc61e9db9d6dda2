package oracle.xdo.rdfparser;

import oracle.xdo.saw2bip.metadata.layout.Component;

/**
 * Converts one object of a report layout into a layout component.
 */
public interface GenericHandler {

  /**
   * @param obj the object to convert
   * @param Parent the object that holds it
   */
  public Component handle(Object obj, Object Parent) throws Exception;
}
