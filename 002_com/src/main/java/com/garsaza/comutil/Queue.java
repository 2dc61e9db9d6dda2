package com.garsaza.comutil;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 *  Class to implement a Queue of Objects
  */
public class Queue {

    private static int INCREMENT     = 10;
    private static int INITIAL_SIZE  = 50;

    /**
     * Objects stay in m_objs, and only their slot index travels through the pipe. The pipe's byte
     * order therefore gives FIFO order, and get blocks until an index arrives.
     */
    private PipedInputStream m_reader;
    private PipedOutputStream m_writer;
    private Object[] m_objs;
    private java.lang.Class m_class;
    private final Object m_lock = new Object();

    /**
     * Constructor with Class Name - class is checked against list of
     * objects it can hold.
     *
     * @param clazz Class Name
     * @exception IOException
     * @exception ClassNotFoundException
    */
    public Queue(String clazz)
        throws IOException, ClassNotFoundException {
        init(clazz);
    }

    /**
     * Constructor with Class - class is checked against list of
     * objects it can hold.
     *
     * @param clazz Class
     * @exception IOException
    */
    public Queue(Class clazz)
        throws IOException  {
        init(clazz);
    }

    /**
     * Generic constructor - class is not checked.
     *
     * @exception IOException
    */
    public Queue()
        throws IOException  {
        init((Class)null);
    }

    /**
     * Initialize the Queue.
     *
     * @param clazz class name
     * @exception IOException
     * @exception ClassNotFoundException
    */
    private void init(String clazz)
        throws IOException, ClassNotFoundException {
        init(Class.forName(clazz));
    }

    /**
     * Initialize the Queue.
     *
     * @param clazz class of the objects held, or null for any
     * @exception IOException
    */
    private void init(Class clazz)
        throws IOException {
        m_reader = new PipedInputStream();
        m_writer = new PipedOutputStream(m_reader);
        m_class = clazz;
        m_objs = new Object[INITIAL_SIZE];
    }

    /**
     * Return if object is available in the queue
     *
     * @return object available
     * @exception IOException
    */
    public boolean available()
        throws IOException  {
        // Reports pending indices without blocking, unlike get.
        if (m_reader.available() > 0)
            return true;
        return false;
    }

    /**
     * Return the next object in the queue
     *
     * @return next object
     * @exception IOException
    */
    public synchronized Object get()
        throws IOException  {
        // Blocks until put has written an index.
        int index = 0;
        for (int n = 0; n < 4; n++)
            index = (index << 8) | m_reader.read();
        Object obj;
        synchronized(m_lock) {
            obj = m_objs[index];
            // Clearing the slot frees it for reuse by put.
            m_objs[index] = null;
        }
        return obj;
    }

    /**
     * Place the next object in the queue
     *
     * @param o object to place in the queue
     * @exception IOException
     * @exception IllegalArgumentException
    */
    public void put(Object o)
        throws IOException, IllegalArgumentException {
        // isInstance(null) is false, so a queue with a class rejects null.
        if (m_class != null && ! m_class.isInstance(o))
            throw new IllegalArgumentException("Expecting " + m_class.getName());
        int i;
        synchronized(m_lock) {
            boolean found = false;
            // The first free slot is reused.
            for (i=0; i< m_objs.length; i++)
                if (m_objs[i] == null) {
                    m_objs[i] = o;
                    found = true;
                    break;
                }
            // After a full scan i equals the old length, so the new object takes the first added
            // slot. For example, 50 slots grow to 60 and the object goes in slot 50.
            if (! found) {
                Object[] tmp = new Object[m_objs.length + INCREMENT];
                System.arraycopy(m_objs, 0, tmp, 0, m_objs.length);
                m_objs = tmp;
                m_objs[i] = o;
            }
        }
        // The slot is filled before its index is written, so a reader woken by the index finds
        // the object.
        synchronized(m_writer) {
            m_writer.write(i >>> 24);
            m_writer.write(i >>> 16);
            m_writer.write(i >>> 8);
            m_writer.write(i);
            m_writer.flush();
        }
    }
    /**
     * Simple test of the queue
     *
     * @param argv not used
    */
    public static void main(String[] argv) {
        try {
            Queue q = new Queue("java.lang.String");
            q.put("1");
            q.put("2");
            System.out.println(q.get());
            System.out.println(q.get());
        } catch (Exception e) {
        }
    }
}
