package com.google.common.collect;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.concurrent.LazyInit;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * A {@link Map} whose contents will never change.
 */
@GwtCompatible(serializable = true, emulated = true)
public abstract class ImmutableMap<K, V> implements Map<K, V>, Serializable {
  /**
   * Returns the empty map.
   */
  public static <K, V> ImmutableMap<K, V> of() {
    return s.a();
  }

  /**
   * Returns an immutable map containing a single entry.
   */
  public static <K, V> ImmutableMap<K, V> of(K k1, V v1) {
    return s.a(k1, v1);
  }

  /**
   * Creates an ImmutableMapEntry with the specified key and value.
   */
  static <K, V> ImmutableMapEntry<K, V> entryOf(K key, V value) {
    return new ImmutableMapEntry<K, V>(key, value);
  }

  /**
   * Throws an {@link IllegalArgumentException} naming both entries unless {@code noConflict} is
   * true.
   */
  static void a(boolean noConflict, String variableName, Map.Entry<?, ?> entry1, Map.Entry<?, ?> entry2) {
    // Throws only when noConflict is false; the message names both clashing entries by their
    // toString.
    if (!noConflict) {
      throw new IllegalArgumentException("Multiple entries with same " + variableName + ": "
              + entry1 + " and " + entry2);
    }
  }

  static final Map.Entry<?, ?>[] EMPTY_ENTRY_ARRAY = new Map.Entry<?, ?>[0];

  /**
   * The three views are built on first use and cached; they are transient, so they are not
   * serialized and get rebuilt on demand.
   */
  @LazyInit
  private transient ab<Map.Entry<K, V>> b;
  @LazyInit
  private transient ab<K> c;
  @LazyInit
  private transient t<V> d;

  ImmutableMap() {
  }

  /**
   * Guaranteed to throw an exception and leave the map unmodified.
   *
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @CanIgnoreReturnValue
  @Deprecated
  @Override
  public final V put(K k, V v) {
    throw new UnsupportedOperationException();
  }

  /**
   * Guaranteed to throw an exception and leave the map unmodified.
   *
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @CanIgnoreReturnValue
  @Deprecated
  @Override
  public final V remove(Object o) {
    throw new UnsupportedOperationException();
  }

  /**
   * Guaranteed to throw an exception and leave the map unmodified.
   *
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @Deprecated
  @Override
  public final void putAll(Map<? extends K, ? extends V> map) {
    throw new UnsupportedOperationException();
  }

  /**
   * Guaranteed to throw an exception and leave the map unmodified.
   *
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @Deprecated
  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Override public boolean isEmpty() {
    return size() == 0;
  }

  @Override public boolean containsKey(@Nullable Object key) {
    // A null from get counts as absent, so this is exact only when no key maps to null.
    return get(key) != null;
  }

  @Override public boolean containsValue(@Nullable Object value) {
    return d().contains(value);
  }

  @Override public abstract V get(@Nullable Object key);

  /**
   * Returns an immutable set of the mappings in this map.
   */
  @Override
  public Set<Map.Entry<K, V>> entrySet() {
    return f();
  }

  public ab<Map.Entry<K, V>> f() {
    // The field is read once into a local, so the method cannot return null even if another thread
    // writes the field between the check and the return.
    ab<Map.Entry<K, V>> es = b;
    return es == null ? (b = createEntrySet()) : es;
  }

  abstract ab<Map.Entry<K, V>> createEntrySet();

  /**
   * Returns an immutable set of the keys in this map, in the same order that they appear in {@link
   * #entrySet}.
   */
  @Override
  public Set<K> keySet() {
    return h();
  }

  public ab<K> h() {
    ab<K> ks = c;
    return (ks == null) ? (c = createKeySet()) : ks;
  }

  ab<K> createKeySet() {
    // An empty map gets ab.g() instead of a view tied to this map.
    return isEmpty() ? ab.g() : new ImmutableMapKeySet<>(this);
  }

  // Walks the entry set and yields each entry's key.
  bf<K> keyIterator() {
    // Keys are taken from the entry set's iterator, so key order always matches entrySet order.
    final bf<Map.Entry<K, V>> entryIterator = f().a();
    return new bf<K>() {
      @Override
      public boolean hasNext() {
        return entryIterator.hasNext();
      }

      @Override
      public K next() {
        return entryIterator.next().getKey();
      }
    };
  }

  /**
   * Returns an immutable collection of the values in this map.
   */
  @Override
  public Collection<V> values() {
    return d();
  }

  public t<V> d() {
    t<V> v = d;
    return (v == null) ? (d = createValues()) : v;
  }

  t<V> createValues() {
    return new aa<K, V>(this);
  }

  @Override
  public boolean equals(@Nullable Object object) {
    return ak.a(this, object);
  }

  @Override
  public int hashCode() {
    // The hash is computed from the entry set, not the key or value views.
    return ay.a(f());
  }

  @Override
  public String toString() {
    return ak.a(this);
  }

  abstract boolean isPartialView();

  boolean isHashCodeFast() {
    return false;
  }

  /**
   * Builder for {@link ImmutableMap} instances.
   */
  public static class Builder<K, V> {
    /**
     * When null, build keeps insertion order; otherwise entries are sorted by value.
     */
    Comparator<? super V> valueComparator;
    ImmutableMapEntry<K, V>[] entries;
    int size;
    /**
     * True after build handed over an array that was exactly full. The next put then goes through
     * ensureCapacity into a new array, and a sort swaps the array first.
     */
    boolean entriesUsed;

    /**
     * Creates a new builder.
     */
    public Builder() {
      // The default capacity is 4; the array grows in ensureCapacity.
      this(4);
    }

    Builder(int initCapacity) {
      entries = new ImmutableMapEntry[initCapacity];
      size = 0;
      entriesUsed = false;
    }

    private void ensureCapacity(int minCapacity) {
      if (minCapacity > entries.length) {
        // A new, larger array replaces the old one, so a map built earlier keeps its own. The new
        // array has not been handed out.
        entries = ao.b(
                entries, t.b_2.a(entries.length, minCapacity));
        entriesUsed = false;
      }
    }

    /**
     * Associates {@code key} with {@code value} in the built map.
     */
    @CanIgnoreReturnValue
    public Builder<K, V> put(K key, V value) {
      // Makes room for one more entry before writing at index size.
      ensureCapacity(size + 1);
      ImmutableMapEntry<K, V> entry = entryOf(key, value);
      entries[size++] = entry;
      return this;
    }

    /**
     * Returns an immutable map holding the added entries.
     */
    public ImmutableMap<K, V> build() {
      // Empty and single-entry maps come from of() and never take the builder's array.
      switch (size) {
        case 0:
          return of();
        case 1:
          return of(entries[0].getKey(), entries[0].getValue());
        default:
          if (valueComparator != null) {
            if (entriesUsed) {
              // The sort reorders in place, and the current array went to an earlier built map, so
              // it is swapped for ao.b(entries, size) first.
              entries = ao.b(entries, size);
            }
            // Only the first size slots are sorted. Arrays.sort on objects is stable, so entries
            // with equal values keep insertion order.
            Arrays.sort(entries, 0, size, Ordering.from(valueComparator).onResultOf(ak.b()));
          }
          // The array is shared with the new map only when it is full; otherwise later puts write
          // past size.
          entriesUsed = size == entries.length;
          return au.a(size, entries);
      }
    }
  }

}
