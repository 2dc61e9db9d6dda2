package oracle.xdo.saw2bip.metadata.expression;
//SKEL
public interface Expression
{
}
