package oracle.xdo.rdfparser;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.rdfparser.io.Body;
import oracle.xdo.saw2bip.metadata.layout.Component;
import oracle.xdo.saw2bip.metadata.layout.Page;

/**
 * Converts the body of the main section: its frame, graphs and repeating frames go into one grid
 * added to the page body.
 */
public class BodyHandler implements GenericHandler {

  private Page.Body body = null;

  public void setBody(Page.Body body) {
    this.body = body;
  }

  public Component handle(Object obj, Object Parent) throws Exception {
    Body rdfBody = (Body)obj;
    List<Object> children = new ArrayList<Object>();
    if (rdfBody.getFrame() != null)
      children.add(rdfBody.getFrame());
    children.addAll(rdfBody.getGraph());
    children.addAll(rdfBody.getRepeatingFrame());
    body.addComponent(ConversionUtil.createGrid(ConversionUtil.getComponents(children), rdfBody));
    return body;
  }
}
