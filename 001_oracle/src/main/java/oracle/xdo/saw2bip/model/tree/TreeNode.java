package oracle.xdo.saw2bip.model.tree;
//SKEL
public interface TreeNode
{
}
