package oracle.xdo.rdfparser;

import oracle.xdo.rdfparser.io.Frame;
import oracle.xdo.saw2bip.metadata.layout.Component;

/**
 * Converts a frame into a grid of the objects it holds.
 */
public class FrameHandler implements GenericHandler {

  public Component handle(Object obj, Object Parent) throws Exception {
    Frame frame = (Frame)obj;
    return ConversionUtil.createGrid(ConversionUtil.getComponents(frame.getGeometryInfoOrGeneralLayoutOrVisualSettings()), frame);
  }
}
