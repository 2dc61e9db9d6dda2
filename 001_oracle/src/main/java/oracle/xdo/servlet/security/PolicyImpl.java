/*
 * Collects a policy's subjects and actions in two growable lists. The add methods skip null
 * arguments, and the getters return typed arrays built from those lists.
 */
package oracle.xdo.servlet.security;

import java.util.ArrayList;

/**
 * An implementation of Policy.
 *
 */
public class PolicyImpl implements Policy
{
  protected ArrayList m_subjects;
  protected ArrayList m_actions;

  public PolicyImpl()
  {
    m_subjects = new ArrayList(5);
    m_actions = new ArrayList(5);
  }

  /**
   * Each call builds a new array, so changing it leaves the policy's list alone; an empty policy
   * gives a zero-length array.
   */
  public Subject[] getSubjects()
  {
    return (Subject[])m_subjects.toArray(new Subject[0]);
  }

  public Action[] getActions()
  {
    return (Action[])m_actions.toArray(new Action[0]);
  }

  public void addSubject(Subject s)
  {
    if (s != null)
      m_subjects.add(s);
  }

  public void addAction(Action a)
  {
    if (a != null)
      m_actions.add(a);
  }
}
