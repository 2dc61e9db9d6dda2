package oracle.xdo.rdfparser;

import oracle.xdo.rdfparser.io.RepeatingFrame;
import oracle.xdo.saw2bip.metadata.layout.Component;
import oracle.xdo.saw2bip.metadata.layout.LayoutGrid;
import oracle.xdo.saw2bip.metadata.layout.RepeatSection;
import oracle.xdo.saw2bip.util.Length;

/**
 * Converts a repeating frame into a section repeated for each row of its source group. With a
 * header (and footer) frame, these go above (and below) the section in a one-column grid.
 */
public class RepeatingFrameHandler implements GenericHandler {

  public Component handle(Object obj, Object Parent) throws Exception {
    if (!(obj instanceof RepeatingFrameWithFrame))
      return section((RepeatingFrame)obj);
    RepeatingFrameWithFrame rfwf = (RepeatingFrameWithFrame)obj;
    LayoutGrid grid = new LayoutGrid(rfwf.getFooter() == null ? 2 : 3, 1);
    grid.setColumnWidth(0, new Length(rfwf.getWidth(), Length.Unit.IN));
    grid.getCell(0, 0).addComponent(rfwf.getFrame().getHandler().handle(rfwf.getFrame(), rfwf));
    grid.getCell(1, 0).addComponent(section(rfwf.getrFrame()));
    if (rfwf.getFooter() != null)
      grid.getCell(2, 0).addComponent(rfwf.getFooter().getHandler().handle(rfwf.getFooter(), rfwf));
    return grid;
  }

  private static Component section(RepeatingFrame rFrame) throws Exception {
    RepeatSection section = new RepeatSection(rFrame.getSource());
    section.addComponent(ConversionUtil.createGrid(ConversionUtil.getComponents(rFrame.getGeometryInfoOrGeneralLayoutOrVisualSettings()), rFrame));
    return section;
  }
}
