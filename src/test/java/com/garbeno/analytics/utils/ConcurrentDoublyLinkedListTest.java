/*
 * Checks that iterators of ConcurrentDoublyLinkedList stay tied to their entries while other calls
 * add and remove around them. items copies the list in iteration order so that whole contents can
 * be compared.
 */
package com.garbeno.analytics.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class ConcurrentDoublyLinkedListTest
{
  private static List<String> items(ConcurrentDoublyLinkedList<String> l)
  {
    List<String> ret = new ArrayList<String>();
    for (String s : l)
      ret.add(s);
    return ret;
  }

  @Test
  public void returnedIteratorRemovesItsOwnEntryAfterOtherChanges()
  {
    ConcurrentDoublyLinkedList<String> l = new ConcurrentDoublyLinkedList<String>();
    l.add("a");
    // The returned iterator sits just before "b", so its first next yields "b" and its remove
    // later deletes that entry.
    Iterator<String> pos = l.addFirstReturnIterator("b");
    assertEquals("b", pos.next());
    l.push("c");
    l.addLast("d");
    pos.remove();
    // Trace: add a gives [a]; addFirst b gives [b, a]; push c gives [c, b, a]; addLast d gives [c,
    // b, a, d]; removing b leaves [c, a, d].
    assertEquals(Arrays.asList("c", "a", "d"), items(l));
    assertEquals(3, l.size());
  }

  @Test
  public void iterationSurvivesRemovalOfTheCurrentEntry()
  {
    ConcurrentDoublyLinkedList<String> l = new ConcurrentDoublyLinkedList<String>();
    l.add("a");
    l.add("b");
    l.add("c");
    Iterator<String> outer = l.iterator();
    assertEquals("a", outer.next());
    Iterator<String> other = l.iterator();
    other.next();
    // This deletes "a", the entry outer last returned, yet outer must still move on to "b".
    other.remove();
    assertEquals("b", outer.next());
    outer.remove();
    // Outer's own removal of "b" does not stop it from reaching "c", which is all that remains.
    assertEquals("c", outer.next());
    assertEquals(Arrays.asList("c"), items(l));
  }
}
