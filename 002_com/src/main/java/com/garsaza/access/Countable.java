/*
 * Registers objects in a static slot table, so each gets a key, its slot, and a delta, a
 * generation count; together the pair identifies an object. removeFromCache puts a FreeEntry in
 * the slot and pushes it on a static free list; the next default construction pops the most
 * recently freed slot and continues its delta. Copies made with the two-argument constructor or
 * setReference carry key and delta without taking a slot, and isEqual compares those two values.
 * sendRefCache records in a caller-held Vector which delta has been sent for each key.
 */
package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.Serializable;
import java.util.Vector;

public abstract class Countable implements Access, Serializable
{
   private static final String classname = Countable.class.getName();

   private int key;
   /**
    * Counts how often the slot has been handed out, so a reused key with a new delta differs from
    * the earlier object.
    */
   private int delta;
   /**
    * Shared slot table whose entries are Countable objects, FreeEntry markers or null padding.
    */
   private static Vector cache = new Vector();
   /**
    * Top of a stack of freed slots linked through prev; the last slot freed is reused first.
    */
   private static FreeEntry free = null;

   /**
    * Takes a free or new slot, then increments delta past that of the slot's previous occupant,
    * so a fresh object in a new slot has delta 1.
    */
   public Countable()
   {
      key(-1);
   }

   /**
    * Builds a reference that takes no slot in the cache.
    */
   public Countable(int iKey, int iDelta)
   {
      key = iKey;
      delta = iDelta;
   }

   public int getKey()
   {
      return key;
   }

   public int getDelta()
   {
      return delta;
   }

   protected void delta()
   {
      delta++;
   }

   public synchronized void removeFromCache()
   {
      synchronized(Countable.class)
      {
         // Frees the slot only if it still holds this object, so a copy carrying the same key
         // cannot free another object's slot.
         if((cache.size() > key) && (cache.elementAt(key) == this))
            cache.setElementAt(new FreeEntry(key), key);
      }
   }

   // -1 takes a free or new slot, otherwise the cache is grown up to iKey
   protected int key(int iKey)
   {
      int size;
      int idx;

      synchronized(Countable.class)
      {
         size = cache.size();
         if(iKey == -1)
         {
            if(free == null)
            {
               cache.addElement(this);
               key = cache.size() - 1;
            }
            else
            {
               // FreeEntry reads delta from the removed object, and delta() then adds 1; e.g. an
               // object removed with delta 1 is followed by an occupant with delta 2.
               FreeEntry entry = free;
               key = entry.getEntry();
               delta = entry.getDelta();
               cache.setElementAt(this, key);
            }
            delta();
         }
         else if(size <= iKey)
         {
            // Pads with nulls: with size 2 and iKey 5, nulls go to 2, 3 and 4, then this object
            // goes to 5.
            idx = size;
            while(idx < iKey)
            {
               idx++;
               cache.addElement(null);
            }
            cache.addElement(this);
         }
         else
            cache.setElementAt(this, iKey);
         // Returns the key field, which the explicit-key branches leave as it was.
         return key;
      }
   }

   public void setReference(Countable pCountable)
   {
      key = pCountable.key;
      delta = pCountable.delta;
   }

   public void setReference(int iKey, int iDelta)
   {
      key = iKey;
      delta = iDelta;
   }

   public boolean isEqual(Countable pCountable)
   {
      if((key == pCountable.key) && (delta == pCountable.delta))
         return true;
      return false;
   }

   public static synchronized Countable get(int iKey)
   {
      // Out-of-range keys, null padding and FreeEntry markers all give null.
      Object entry = (cache.size() > iKey) ? cache.elementAt(iKey) : null;
      return (entry instanceof Countable) ? (Countable)entry : null;
   }

   public synchronized Countable add(int iKey)
   {
      // A null return means the slot was empty and this object took it; otherwise the occupant is
      // returned and nothing changes.
      Countable countable = get(iKey);
      if(countable == null)
         key(iKey);
      return countable;
   }

   public Object sendRefCache()
   {
      return new Vector();
   }

   public boolean sendRefCache(Object pCache)
   {
      Vector ref = (Vector)pCache;
      int size = ref.size();
      boolean isref = false;
      Integer value;
      // Example: empty Vector, key 2, delta 1: no value, so nulls fill 0 to 2, index 2 gets 1 and
      // false is returned; the same call again finds 1 and returns true.
      if(size <= key)
         value = null;
      else
         value = (Integer)ref.elementAt(key);
      if((value == null) || (value.intValue() != delta))
      {
         int idx = size;
         while(idx <= key)
         {
            idx++;
            ref.addElement(null);
         }
         ref.setElementAt(new Integer(delta), key);
      }
      else
         isref = true;
      return isref;
   }

   public String toString()
   {
      Debug debug = new Debug(this, classname);
      debug.append("key="+Integer.toString(key));
      debug.append(", delta="+Integer.toString(delta));
      return debug.toString();
   }

   /**
    * Marker for a freed slot; as an inner class it pushes itself on the static free list and reads
    * delta from the object that was removed.
    */
   private class FreeEntry
   {
      int entry;
      FreeEntry prev;

      FreeEntry(int iEntry)
      {
         entry = iEntry;
         prev = free;
         free = this;
      }

      int getEntry()
      {
         // Pops this entry off the free list while returning its slot.
         free = prev;
         return entry;
      }

      int getDelta()
      {
         return delta;
      }

      public String toString()
      {
         Debug debug = new Debug(this, FreeEntry.class.getName());
         debug.append("entry="+Integer.toString(entry));
         debug.append(", prev="+prev);
         return debug.toString();
      }
   }
}
