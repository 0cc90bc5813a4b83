/*
 * Key-set view of an ImmutableMap that stores only a reference to the map. Size and contains go to
 * the map. Iteration uses the map's keyIterator over its entry set. Indexed access reads the key
 * at that position of the entry set's list form.
 */
package com.google.common.collect;

import com.google.common.annotations.GwtCompatible;
import com.google.j2objc.annotations.Weak;

import java.util.Iterator;

import javax.annotation.Nullable;

/**
 * Key set backed by an {@link ImmutableMap}.
 */
@GwtCompatible(emulated = true)
final class ImmutableMapKeySet<K, V> extends ab.a_2<K> {
  @Weak private final ImmutableMap<K, V> map;

  @Override
  public Iterator<K> iterator() {
    return a();
  }

  ImmutableMapKeySet(ImmutableMap<K, V> map) {
    this.map = map;
  }

  @Override
  public int size() {
    return map.size();
  }

  @Override
  public bf<K> a() {
    return map.keyIterator();
  }

  @Override
  public boolean contains(@Nullable Object object) {
    return map.containsKey(object);
  }

  @Override
  K a(int index) {
    return map.f().f().get(index).getKey();
  }

  @Override
  boolean e() {
    return true;
  }
}
