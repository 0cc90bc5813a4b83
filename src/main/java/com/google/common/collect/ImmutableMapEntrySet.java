/*
 * Entry-set views over an ImmutableMap that get their size, membership, hash code and partial-view
 * flags from the backing map returned by map(). RegularEntrySet supplies that map along with an
 * array of entries. It builds both its iterator and its list form directly from that array.
 */
package com.google.common.collect;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.j2objc.annotations.Weak;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

/** Entry set backed by an {@link ImmutableMap}. */
@GwtCompatible(emulated = true)
abstract class ImmutableMapEntrySet<K, V> extends ab<Map.Entry<K, V>> {
  abstract ImmutableMap<K, V> map();

  @Override
  public int size() {
    return map().size();
  }

  @Override
  public boolean contains(@Nullable Object object) {
    if (object instanceof Map.Entry) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
      // Membership looks up the entry's key in the map and compares the stored value with the
      // entry's value. A null lookup counts as absent, so an entry with a null value is never
      // contained.
      V value = map().get(entry.getKey());
      return value != null && value.equals(entry.getValue());
    }
    return false;
  }

  @Override
  boolean e() {
    return map().isPartialView();
  }

  @GwtIncompatible
  @Override
  boolean e_() {
    return map().isHashCodeFast();
  }

  @Override
  public int hashCode() {
    return map().hashCode();
  }

  static final class RegularEntrySet<K, V> extends ImmutableMapEntrySet<K, V> {
    @Weak private final transient ImmutableMap<K, V> map;
    private final transient Map.Entry<K, V>[] entries;

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
      return a();
    }

    RegularEntrySet(ImmutableMap<K, V> map, Map.Entry<K, V>[] entries) {
      this.map = map;
      this.entries = entries;
    }

    @Override
    ImmutableMap<K, V> map() {
      return map;
    }

    @Override
    public bf<Map.Entry<K, V>> a() {
        return af.a(entries);
    }

    @Override
    v<Map.Entry<K, V>> d() {
      return new ar<Map.Entry<K, V>>(this, entries);
    }
  }

}
