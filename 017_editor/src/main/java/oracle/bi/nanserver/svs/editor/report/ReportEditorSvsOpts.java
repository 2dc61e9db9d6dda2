/*
 * Extends the view editor call options with three report flags, all false by default, and
 * serializes them via Externalizable. writeExternal and readExternal handle the three flags in the
 * same order and only then delegate to the superclass, so these fields come before the inherited
 * ones in the stream.
 */
package oracle.bi.nanserver.svs.editor.report;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.util.ClassUtil;
import oracle.bi.nanserver.fwk.util.remoting.Serializer;
import oracle.bi.nanserver.svs.editor.view.ViewEditorSvsOpts;

/**
 * Service call options for reports.
 *
 */
@ClientModel
public class ReportEditorSvsOpts extends ViewEditorSvsOpts implements Externalizable {

  public boolean createDefaultViews = false;

  public boolean parseAllModels = false;
  
  public boolean stateful = false;

  @Override
  public String toString() {
    return ClassUtil.toStr(this);
  }

  @Override
  public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
    // The reads must mirror writeExternal field for field; swapping any two would silently give
    // each flag the other's value, since all three are booleans.
    this.createDefaultViews = Serializer.readBoolean(objectInput, false);
    this.parseAllModels = Serializer.readBoolean(objectInput, false);
    this.stateful = Serializer.readBoolean(objectInput, false);
    super.readExternal(objectInput);
  }

  @Override
  public void writeExternal(ObjectOutput objectOutput) throws IOException {
    Serializer.writeBoolean(objectOutput, createDefaultViews, false);
    Serializer.writeBoolean(objectOutput, parseAllModels, false);
    Serializer.writeBoolean(objectOutput, stateful, false);
    super.writeExternal(objectOutput);
  }
}
