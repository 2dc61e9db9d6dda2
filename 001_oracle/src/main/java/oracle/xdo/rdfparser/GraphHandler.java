package oracle.xdo.rdfparser;

import oracle.xdo.saw2bip.metadata.layout.Component;
import oracle.xdo.saw2bip.metadata.layout.TextBox;

/**
 * A graph's definition has no counterpart in the layout model: its place in the grid is kept by
 * an empty text box.
 */
public class GraphHandler implements GenericHandler {

  public Component handle(Object obj, Object Parent) throws Exception {
    return new TextBox("", false);
  }
}
