/*
 * Holds the options of the view editors as a client model. It is Externalizable, but readExternal
 * and writeExternal are empty, so an instance writes and reads none of its own data.
 */
package oracle.bi.nanserver.svs.editor.view;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.service.SvsOpts;

/** Options of the view editors; the report editor's options extend them. */
@ClientModel
public class ViewEditorSvsOpts extends SvsOpts implements Externalizable {

  public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
  }

  public void writeExternal(ObjectOutput objectOutput) throws IOException {
  }
}
