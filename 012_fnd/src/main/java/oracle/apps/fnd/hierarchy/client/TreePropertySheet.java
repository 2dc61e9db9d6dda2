package oracle.apps.fnd.hierarchy.client;

import java.awt.Font;

import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.lwAWT.LWContainer;

/**
 * A sheet showing the properties of one node; BasePropertySheet implements it.
 */
public interface TreePropertySheet
{
  LWContainer getPanel();
  TreeData getCurrentData();
  void update(TreeData data);
  void clear();
  void setFont(Font f);
  void addTreeNodeListener(TreeNodeEventListener listener);
  void removeTreeNodeListener(TreeNodeEventListener listener);
}
