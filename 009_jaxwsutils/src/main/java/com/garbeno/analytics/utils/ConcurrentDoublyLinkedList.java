package com.garbeno.analytics.utils;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A doubly linked list that many threads may change while others iterate over it. Changes are
 * made under the list's lock; an iterator keeps its place on a node, so it survives removals of
 * other nodes, and its remove() unlinks exactly the node it returned last.
 */
public class ConcurrentDoublyLinkedList<E> extends AbstractCollection<E>
{
	private static final class Node<E>
	{
		E m_value;
		Node<E> m_prev;
		Node<E> m_next;
		boolean m_bDeleted;

		Node(E value)
		{
			m_value = value;
		}
	}

	/** Sentinel: m_head.m_next is the first node, m_head.m_prev the last. */
	private final Node<E> m_head = new Node<E>(null);
	private int m_nSize;

	public ConcurrentDoublyLinkedList()
	{
		m_head.m_next = m_head;
		m_head.m_prev = m_head;
	}

	private class Itr implements Iterator<E>
	{
		private Node<E> m_pos;		// node returned last, or the node the iterator starts after
		private Node<E> m_lastReturned;

		Itr(Node<E> start)
		{
			m_pos = start;
		}

		public boolean hasNext()
		{
			synchronized (ConcurrentDoublyLinkedList.this)
			{
				return advance(false) != null;
			}
		}

		public E next()
		{
			synchronized (ConcurrentDoublyLinkedList.this)
			{
				Node<E> n = advance(true);
				if (n == null)
					throw new NoSuchElementException();
				m_lastReturned = n;
				return n.m_value;
			}
		}

		/** Finds the next live node after m_pos, skipping nodes removed meanwhile. */
		private Node<E> advance(boolean bMove)
		{
			Node<E> n = m_pos.m_next;
			while (n != m_head && n.m_bDeleted)
				n = n.m_next;
			if (n == m_head)
				return null;
			if (bMove)
				m_pos = n;
			return n;
		}

		public void remove()
		{
			synchronized (ConcurrentDoublyLinkedList.this)
			{
				if (m_lastReturned == null)
					throw new IllegalStateException();
				unlink(m_lastReturned);
				m_lastReturned = null;
			}
		}
	}

	private void unlink(Node<E> n)
	{
		if (n.m_bDeleted)
			return;
		n.m_bDeleted = true;
		n.m_prev.m_next = n.m_next;
		n.m_next.m_prev = n.m_prev;
		// n keeps its m_next so that iterators standing on it can go on
		--m_nSize;
	}

	private Node<E> linkAfter(Node<E> pred, E value)
	{
		Node<E> n = new Node<E>(value);
		n.m_prev = pred;
		n.m_next = pred.m_next;
		pred.m_next.m_prev = n;
		pred.m_next = n;
		++m_nSize;
		return n;
	}

	public synchronized void addFirst(E value)
	{
		linkAfter(m_head, value);
	}

	public synchronized void addLast(E value)
	{
		linkAfter(m_head.m_prev, value);
	}

	public void push(E value)
	{
		addFirst(value);
	}

	@Override
	public boolean add(E value)
	{
		addLast(value);
		return true;
	}

	/**
	 * Adds the value at the front and returns an iterator placed just before it: its next()
	 * returns the new value, and a following remove() unlinks it wherever it is by then.
	 */
	public synchronized Iterator<E> addFirstReturnIterator(E value)
	{
		Node<E> n = linkAfter(m_head, value);
		Itr it = new Itr(m_head);
		// a node added in front later must not come between the iterator and its value
		Node<E> before = new Node<E>(null);
		before.m_next = n;
		before.m_bDeleted = true;
		it.m_pos = before;
		return it;
	}

	@Override
	public Iterator<E> iterator()
	{
		return new Itr(m_head);
	}

	@Override
	public synchronized int size()
	{
		return m_nSize;
	}

	@Override
	public synchronized void clear()
	{
		Node<E> n = m_head.m_next;
		while (n != m_head)
		{
			Node<E> next = n.m_next;
			unlink(n);
			n = next;
		}
	}
}
