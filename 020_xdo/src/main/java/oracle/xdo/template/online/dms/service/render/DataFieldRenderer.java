/*
 * Writes a data field's records as XML. preRender fills the field view, and render writes the
 * records, either those kept by the filter or all of them, as r elements. Each r holds one v
 * element per field view, tagged with the field id. The XML writer is never created here, so it
 * must already be set when render runs.
 */
package oracle.xdo.template.online.dms.service.render;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.CompositeFieldTemplate;
import oracle.xdo.template.online.dms.api.internal.ICompositeFieldView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.IFieldView;

/**
 * Writes the values of a data field for the interactive viewer: one r element per row that
 * passes the filters, holding a v element with each field's value.
 */
public class DataFieldRenderer extends Renderer
{
  ICompositeFieldView mFieldView;
  CompositeFieldTemplate mTemplate;

  public DataFieldRenderer(ICompositeFieldView fieldView, CompositeFieldTemplate template)
  {
    super(fieldView.getBusinessContext());
    mFieldView = fieldView;
    mTemplate = template;
    mContextPath = fieldView.getContextPath();
  }

  public IRenderer.OUTPUT_TYPE getOutputType()
  {
    return IRenderer.OUTPUT_TYPE.DATA_FIELD;
  }

  void preRender(IViewContext viewContext) throws XDODmsException
  {
    mFieldView.populateView(viewContext);
  }

  void render(IViewContext viewContext) throws XDODmsException
  {
    try
    {
      // A null list means no filter, so every record from 0 to the record count minus 1 is written
      // in order. An empty list writes no rows.
      List<Integer> indices = mFieldView.getFilteredIndices();
      if (indices == null)
      {
        indices = new ArrayList<Integer>();
        for (int i = 0; i < mFieldView.getRecordCount(); i++)
        {
          indices.add(i);
        }
      }
      mXmlStreamWriter.writeStartDocument("UTF-8", "1.0");
      mXmlStreamWriter.writeStartElement("datafield");
      mXmlStreamWriter.writeAttribute("id", mTemplate.getTemplateID());
      List<IFieldView> fields = mFieldView.getFieldViews();
      for (int index : indices)
      {
        mXmlStreamWriter.writeStartElement("r");
        if (fields != null)
        {
          for (IFieldView fv : fields)
          {
            mXmlStreamWriter.writeStartElement("v");
            mXmlStreamWriter.writeAttribute("field", fv.getFieldID());
            // Empty cells and null strings both come out as empty text, so every field has a v
            // element in every row.
            String s = fv.isEmptyOrNull(index) ? "" : fv.getString(index);
            mXmlStreamWriter.writeCharacters(s == null ? "" : s);
            mXmlStreamWriter.writeEndElement();
          }
        }
        mXmlStreamWriter.writeEndElement();
      }
      mXmlStreamWriter.writeEndElement();
      mXmlStreamWriter.writeEndDocument();
    }
    catch (XMLStreamException e)
    {
      throw new XDODmsException("Writing the data field failed", e);
    }
  }

  void postRender(IViewContext viewContext) throws XDODmsException
  {
    try
    {
      mXmlStreamWriter.flush();
    }
    catch (XMLStreamException e)
    {
      throw new XDODmsException("Writing the data field failed", e);
    }
  }
}
