package oracle.xdo.template.online.dms.api.internal;

import oracle.xdo.template.online.dms.common.IDataView;

/**
 * The data view of a whole report, in the document's own context.
 */
public interface IDataDocumentView extends IDataView
{
}
