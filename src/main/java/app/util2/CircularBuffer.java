/*
 * Fixed-capacity List whose slots form a ring: add(E) writes at a cursor taken modulo capacity and
 * overwrites the oldest slot once the buffer is full, and indexed access wraps in the same way.
 * Empty slots hold null, so size, isEmpty and toArray count non-null slots instead of keeping a
 * length. Removal nulls a slot without shifting the others. Iterators share the backing array and
 * start at the write cursor.
 */
package app.util2;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class CircularBuffer<E> implements List<E> {

  /** Size of the buffer. This does not change. */
  public final int capacity;
  /** List elements. */
  public final E[] elements;
  /** The index to store the next element. */
  public int cursor = 0;

  /**
   * Construct an empty circular buffer.
   *
   * @param capacity How many elements to keep in this buffer.
   * @param clazz Type of elements in this buffer.
   */
  public CircularBuffer(int capacity, Class<E> clazz) {
    // Capacity must be positive because every index is reduced modulo it, and a zero capacity
    // would divide by zero.
    if (capacity <= 0) {
      throw new IllegalArgumentException("Expecting capacity larger then 0");
    } else {
      this.capacity = capacity;
      // Array.newInstance builds an array of the real element class, so the copies made by subList
      // keep that component type.
      this.elements = (E[]) Array.newInstance(clazz, capacity);
      this.clear();
    }
  }

  @Override
  public final void add(int cos, E cosi) {
    // The index wraps, e.g. with capacity 4, add(6, x) writes slot 2 and replaces what was there;
    // the cursor does not move.
    this.elements[cos % this.capacity] = cosi;
  }

  @Override
  public final boolean addAll(int arg0, Collection<? extends E> arg1) {
    throw new UnsupportedOperationException("addAll(int index, Collection<? extends E> c)");
  }

  @Override
  public final void clear() {
    for (int i = 0; i < this.capacity; i++) {
      this.elements[i] = null;
    }
    this.cursor = 0;
  }

  @Override
  public final boolean contains(Object obj) {
    return indexOf(obj) > -1;
  }

  @Override
  public final boolean containsAll(Collection<?> collection) {
    for (Object o : collection) {
      if (indexOf(o) == -1) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final E get(int cos) {
    return this.elements[cos % this.capacity];
  }

  @Override
  public final int indexOf(Object obj) {
    for (int i = 0; i < this.capacity; i++) {
      if (obj.equals(this.elements[i])) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final boolean isEmpty() {
    return this.size() == 0;
  }

  @Override
  public final Iterator<E> iterator() {
    return this.listIterator(0);
  }

  @Override
  public final int lastIndexOf(Object obj) {
    for (int i = capacity - 1; i >= 0; i--) {
      if (obj.equals(this.elements[i])) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final ListIterator<E> listIterator() {
    return this.listIterator(0);
  }

  @Override
  public final E remove(int cos) {
    E ret = this.get(cos);
    this.elements[cos % this.capacity] = null;
    return ret;
  }

  @Override
  public final boolean removeAll(Collection<?> collection) {
    boolean ret = true;
    Iterator<?> iterator = collection.iterator();
    while (iterator.hasNext()) {
      Object o = (Object) iterator.next();
      if (!this.remove(o)) {
        ret = false;
      }
    }
    return ret;
  }

  @Override
  public final boolean retainAll(Collection<?> collection) {
    boolean ret = false;
    for (int i = 0; i < capacity; i++) {
      // Nulls each slot whose value the given collection does not contain.
      ret = !collection.contains(elements[i]);
      if (ret)
        elements[i] = null;
    }
    return ret;
  }

  @Override
  public final E set(int cos, E cosi) {
    E ret = this.get(cos);
    this.add(cos, cosi);
    return ret;
  }

  @Override
  public final int size() {
    int ret = 0;

    // Counts non-null slots, so a null stored through add or set leaves that slot counted as
    // empty.
    for (E e : this.elements) {
      if (e != null) {
        ret++;
      }
    }

    return ret;
  }

  @Override
  public final List<E> subList(int from, int to) {
    // Both bounds wrap, but to is reduced modulo capacity+1 so that a bound equal to capacity
    // survives and the copy can include the last slot, e.g. with capacity 4, subList(1, 4) copies
    // slots 1 to 3. The result is a fixed-size copy, not a view.
    from %= this.capacity;
    to %= (this.capacity + 1);
    return Arrays.asList(Arrays.copyOfRange(this.elements, from, to));
  }

  @Override
  public final Object[] toArray() {
    Object[] ret = new Object[this.size()];
    int ctr = 0;
    for (Object o : this.elements) {
      if (o != null) {
        ret[ctr] = o;
        ctr++;
      }
    }
    return ret;
  }

  @Override
  public final boolean add(E e) {
    // The post-increment makes the cursor count every add ever made; with capacity 3 the fourth
    // add goes to slot 0 and overwrites the first element.
    this.elements[cursor++ % this.capacity] = e;
    return true;
  }

  @Override
  public final boolean addAll(Collection<? extends E> collection) {
    for (E e : collection) {
      this.add(e);
    }
    return true;
  }

  @Override
  public final boolean remove(Object obj) {
    int pos = this.indexOf(obj);
    if (pos > -1) {
      this.elements[pos] = null;
      return true;
    }
    return false;
  }

  @Override
  public final <T> T[] toArray(T[] ret) {
    // Fills the given array with the non-null elements, or a new one of the same type if too small.
    int n = this.size();
    if (ret.length < n) {
      ret = (T[]) Array.newInstance(ret.getClass().getComponentType(), n);
    }
    int ctr = 0;
    for (E e : this.elements) {
      if (e != null) {
        ret[ctr++] = (T) e;
      }
    }
    // When the given array is longer than the element count, the slot just after the last element
    // is set to null, as the Collection contract describes.
    if (ret.length > n) {
      ret[n] = null;
    }
    return ret;
  }

  @Override
  public final ListIterator<E> listIterator(int cursor) {
    // The iterator works on the buffer's own slots, so removals and writes through it reach the
    // buffer; iteration begins at the write cursor, which is the oldest slot once the buffer has
    // wrapped.
    return new CircularIterator<E>(cursor, this.capacity, this.cursor, this.elements);
  }

  /**
   * Maps its logical position to slot (offset + position) % size, so position 0 is the slot at
   * offset, and it reads and writes the caller's array directly.
   */
  public static final class CircularIterator<T> implements ListIterator<T> {
    public final T[] ia;
    public final int offset;
    public final int size;
    public int position;
    /** The slot of the element that next() or previous() returned last. */
    public int lastReturned;
    public CircularIterator(int position, int size, int offset, Object[] ia) {
      this.position = position;
      this.ia = (T[]) ia;
      this.size = size;
      this.offset = offset;
    }

    @Override
    public final void add(T cosi) {
      // Position advances before the write, so the value lands one slot past the current position.
      this.position++;
      this.ia[(this.offset + this.position) % this.size] = cosi;
    }

    @Override
    public final boolean hasNext() {
      // Iteration ends after size steps, so each slot is visited once, null slots included.
      return (this.position < this.size);
    }

    @Override
    public final boolean hasPrevious() {
      return (this.position > 0);
    }

    @Override
    public final T next() {
      // Example: with size 4 and offset 3, successive next calls read slots 3, 0, 1, 2.
      return this.ia[this.lastReturned = (this.offset + this.position++) % this.size];
    }

    @Override
    public final int nextIndex() {
      return this.position + 1;
    }

    @Override
    public final T previous() {
      return this.ia[this.lastReturned = (this.offset + --this.position) % this.size];
    }

    @Override
    public final int previousIndex() {
      return this.position - 1;
    }

    @Override
    public final void remove() {
      // Acts on the slot recorded by the last next or previous, writing straight into the buffer's
      // array.
      this.ia[this.lastReturned] = null;
    }

    @Override
    public final void set(T cosi) {
      this.ia[this.lastReturned] = cosi;
    }
  }
}
