/*
 * Contract for a service that loads its data and then gives out its data-set context.
 */
package oracle.xdo.template.online.dms.api;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;

public interface IDataSetService extends IData {

    public void loadData() throws XDODmsException;

    public IDataSetContext getDataSetContext();
}
