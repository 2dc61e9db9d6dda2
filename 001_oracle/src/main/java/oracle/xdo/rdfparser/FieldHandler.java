package oracle.xdo.rdfparser;

import oracle.xdo.rdfparser.io.Field;
import oracle.xdo.saw2bip.metadata.layout.Component;
import oracle.xdo.saw2bip.metadata.layout.DataField;

/**
 * Converts a field into a data field bound to the field's source column, in the field's font.
 */
public class FieldHandler implements GenericHandler {

  public Component handle(Object obj, Object Parent) throws Exception {
    Field field = (Field)obj;
    DataField dataField = new DataField(field.getSource());
    if (field.getFont() != null) {
      dataField.setProperty("font-family", field.getFont().getFace());
      dataField.setProperty("font-size", field.getFont().getSize() + "pt");
    }
    return dataField;
  }
}
