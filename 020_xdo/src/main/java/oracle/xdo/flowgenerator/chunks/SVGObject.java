package oracle.xdo.flowgenerator.chunks;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.common.io.tree.LeafNode;

/**
 * An embedded SVG drawing: an EmbedObject that also carries the SVG text.
 */
public class SVGObject extends EmbedObject {
  private String mSVG;

  public SVGObject() {
    mType = SVG;
  }

  public SVGObject(String uri, float width, float height, String plugin, String mimetype,
                   String svg) {
    super(uri, width, height, plugin, mimetype);
    mType = SVG;
    mSVG = svg;
  }

  public String getSVG() {
    return mSVG;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException {
    super.readData(in, ldFac);
    mSVG = LeafNode.readVarString(in, ldFac);
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException {
    super.writeData(out, ldFac);
    LeafNode.writeVarString(mSVG, out, ldFac);
  }
}
