/*
 * Immutable key/value entries for ImmutableMap. Every constructor passes key and value through
 * g.a. The base entry has no successor in either bucket chain. The nested a_2 subclass keeps a
 * link to the next entry in its key bucket.
 */
package com.google.common.collect;

import com.google.common.annotations.GwtIncompatible;

import javax.annotation.Nullable;

@GwtIncompatible
class ImmutableMapEntry<K, V> extends u<K, V> {
  static <K, V> ImmutableMapEntry<K, V>[] a(int size) {
    @SuppressWarnings({"unchecked", "rawtypes"})
    ImmutableMapEntry<K, V>[] result = new ImmutableMapEntry[size];
    return result;
  }

  ImmutableMapEntry(K key, V value) {
    super(key, value);
    g.a(key, value);
  }

  @Nullable ImmutableMapEntry<K, V> nextInKeyBucket() {
    return null;
  }

  @Nullable ImmutableMapEntry<K, V> nextInValueBucket() {
    return null;
  }

  /**
   * The base entry answers true here; a_2 overrides it to answer false.
   */
  boolean c() {
    return true;
  }

  static class a_2<K, V> extends ImmutableMapEntry<K, V> {
    private final transient ImmutableMapEntry<K, V> nextInKeyBucket;

    a_2(K key, V value, ImmutableMapEntry<K, V> nextInKeyBucket) {
      super(key, value);
      this.nextInKeyBucket = nextInKeyBucket;
    }

    @Override @Nullable final ImmutableMapEntry<K, V> nextInKeyBucket() {
      return nextInKeyBucket;
    }

    @Override final boolean c() {
      return false;
    }
  }
}
