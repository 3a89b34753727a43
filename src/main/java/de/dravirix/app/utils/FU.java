/*
 * Offers copy-on-write operations on maps from String keys to values, where nested maps are
 * reached by a list of keys. The path operations turn each path element into a key with the
 * private toString, walk down through the intermediate maps, and hand the last step to has, get,
 * update or remove. update and remove never change the map passed in: they return it unchanged
 * when nothing differs and otherwise return a modified HashMap copy, so updateIn and removeIn
 * rebuild only the maps along the path. A private read-only map backed by one alternating
 * key/value array is also defined here.
 */
package de.dravirix.app.utils;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper functions for nested maps
 *
 * <h3>Features</h3>
 * <ul>
 * <li>Keys will be serialized by {@link #toString(Object)}</li>
 * <li>Some convience methods for using nested HashMaps</li>
 * </ul>
 */
public class FU {

  /**
   * @param keysAndValues Alternation {@link String} and {@link Object}
   */
  @SuppressWarnings("unchecked")
  public static Map<String, Object> mapOf(Object... keysAndValues) {
    final Map<String, Object> map;

    // Odd argument counts throw. Keys are cast to String without going through toString, so a
    // non-String key fails with ClassCastException, and a repeated key keeps its last value.
    // Example: mapOf("a", 1, "b", 2) has four arguments and builds a two-entry map with initial
    // capacity 2.
    if (keysAndValues.length % 2 != 0) {
      throw new IllegalArgumentException();
    } else if (keysAndValues.length == 0) {
      return new HashMap<>();
    } else {
      map = new HashMap<>(keysAndValues.length / 2);
      for (int i = 0; i < keysAndValues.length; i += 2) {
        map.put((String) keysAndValues[i], keysAndValues[i + 1]);
      }
      return map;
    }
  }

  public static boolean has(Map<String, Object> map, String key) {
    return map.containsKey(key);
  }

  public static boolean hasIn(Map<String, Object> map, List<Object> keys) {
    // limit is the index of the last key; an empty path gives -1 and is rejected. Example: keys
    // ["a", 2] look up "a", cast its value to a map and test that map for "2.0".
    final int limit = keys.size() - 1;

    if (limit < 0) {
      throw new IllegalArgumentException();
    }

    for (int i = 0; i < limit; i++) {
      String key = toString(keys.get(i));

      if (map.containsKey(key)) {
        @SuppressWarnings("unchecked")
        Map<String, Object> _map = (Map<String, Object>) map.get(key);
        map = _map;
      } else {
        return false;
      }
    }

    return has(map, toString(keys.get(limit)));
  }

  public static Object get(Map<String, Object> map, String key) {
    // Returns null for a null map, a null key, a missing key or a key stored with null, so callers
    // cannot tell these cases apart.
    if (map != null && key != null && map.containsKey(key)) {
      return map.get(key);
    }
    return null;
  }

  public static Object getIn(Map<String, Object> map, List<Object> keys) {
    // Same walk as hasIn, but a missing intermediate key yields null instead of false, and an
    // absent last key also yields null through get.
    final int limit = keys.size() - 1;

    if (limit < 0) {
      throw new IllegalArgumentException();
    }

    for (int i = 0; i < limit; i++) {
      String key = toString(keys.get(i));

      if (map.containsKey(key)) {
        @SuppressWarnings("unchecked")
        Map<String, Object> _map = (Map<String, Object>) map.get(key);
        map = _map;
      } else {
        return null;
      }
    }

    return get(map, toString(keys.get(limit)));
  }

  public static Map<String, Object> update(Map<String, Object> map, String key, Object value) {
    // Returns the same instance when the key already maps to a value Compat.equals accepts, so
    // callers can compare by identity to detect a change; otherwise the input is copied and left
    // untouched.
    if (map.containsKey(key) && Compat.equals(map.get(key), value)) {
      return map;
    }

    final Map<String, Object> copy = new HashMap<>(map);
    copy.put(key, value);

    return copy;
  }

  public static Map<String, Object> updateIn(Map<String, Object> map,
      List<Object> keys,
      Object value) {

    final String key;

    if (keys.isEmpty()) {
      throw new IllegalArgumentException();
    } else {
      key = toString(keys.get(0));
    }

    if (keys.size() == 1) {
      return update(map, key, value);
    }

    // A missing or null submap is replaced by a fresh empty map, so updateIn creates the path.
    // Example: updateIn of an empty map with ["a", "b"] and 1 first turns a new empty map into
    // {b=1}, then returns a copy of the outer map holding a={b=1}.
    Object submap = map.get(key);
    @SuppressWarnings("unchecked")
    Map<String, Object> _map = (Map<String, Object>) ((submap != null) ? submap : new
        HashMap<String, Object>());

    return update(map, key, updateIn(_map, keys.subList(1, keys.size()),
        value));
  }

  public static Map<String, Object> remove(Map<String, Object> map, String key) {
    if (!map.containsKey(key)) {
      return map;
    } else if (map.size() == 1) {
      // Removing the only entry returns a new empty map instead of copying.
      return new HashMap<>();
    } else {
      final Map<String, Object> copy = new HashMap<>(map);
      copy.remove(key);

      return copy;
    }
  }

  public static Map<String, Object> removeIn(Map<String, Object> map, List<Object> keys) {
    final String key;

    if (keys.isEmpty()) {
      throw new IllegalArgumentException();
    } else {
      key = toString(keys.get(0));
    }

    if (keys.size() == 1) {
      return remove(map, key);
    }

    Object submap = map.get(key);

    // A missing or null intermediate means there is nothing to remove, so the original map is
    // returned; a present non-map value fails the cast below.
    if (submap == null) {
      return map;
    } else {
      @SuppressWarnings("unchecked")
      Map<String, Object> submapMap = (Map<String, Object>) submap;
      // The parent is rebuilt through update, which returns the parent itself when Compat.equals
      // finds the nested result equal to the current submap.
      return update(map, key, removeIn(submapMap, keys.subList(1, keys.size())));
    }
  }

  private static String toString(Object key) {
    // Numbers are keyed by their double value, so 1, 1L and 1.0 all become "1.0" and will not
    // match a key stored as "1"; a null path element becomes the text "null".
    if (key == null) {
      return "null";
    } else if (key instanceof Number) {
      return String.valueOf(((Number) key).doubleValue());
    } else {
      return key.toString();
    }
  }

  /**
   * Read-only Map over one array laid out as key, value, key, value; every mutating method throws
   * UnsupportedOperationException. The array length must be even, and lookups scan it linearly.
   */
  private static class ArrayMap<K, V> implements Map<K, V> {
    private final Object[] keysAndValues;

    private ArrayMap(Object[] keysAndValues) {
      this.keysAndValues = keysAndValues;
    }

    @Override
    public void clear() {
      throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(Object key) {
      // Scans only even slots. A null key matches a null stored key and other keys use equals;
      // with duplicate keys, get likewise returns the value of the first match.
      final Object[] buffer = keysAndValues;
      final int length = buffer.length;

      if (key == null) {
        for (int i = 0; i < length; i += 2) {
          if (buffer[i] == null) {
            return true;
          }
        }
      } else {
        for (int i = 0; i < length; i += 2) {
          if (key.equals(buffer[i])) {
            return true;
          }
        }
      }

      return false;
    }

    @Override
    public boolean containsValue(Object value) {
      final Object[] buffer = keysAndValues;
      final int length = buffer.length;

      if (value == null) {
        for (int i = 1; i < length; i += 2) {
          if (buffer[i] == null) {
            return true;
          }
        }
      } else {
        for (int i = 1; i < length; i += 2) {
          if (value.equals(buffer[i])) {
            return true;
          }
        }
      }

      return false;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
      return new AbstractSet<Entry<K, V>>() {
        @Override
        public Iterator<Entry<K, V>> iterator() {
          return new Iterator<Entry<K, V>>() {
            private int index = 0;

            @Override
            public boolean hasNext() {
              return index < keysAndValues.length;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Entry<K, V> next() {
              // Java evaluates the arguments left to right, so the first index++ reads the key and
              // the second reads the value after it, leaving index on the next key.
              return new AbstractMap.SimpleImmutableEntry<>((K) keysAndValues[index++],
                  (V) keysAndValues[index++]);
            }

            @Override
            public void remove() {
              throw new UnsupportedOperationException();
            }
          };
        }

        @Override
        public int size() {
          return ArrayMap.this.size();
        }
      };
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
      final Object[] buffer = keysAndValues;
      final int length = buffer.length;

      if (key == null) {
        for (int i = 0; i < length; i += 2) {
          if (buffer[i] == null) {
            return (V) buffer[i + 1];
          }
        }
      } else {
        for (int i = 0; i < length; i += 2) {
          if (key.equals(buffer[i])) {
            return (V) buffer[i + 1];
          }
        }
      }

      return null;
    }

    @Override
    public boolean isEmpty() {
      return keysAndValues.length == 0;
    }

    @Override
    public Set<K> keySet() {
      return new AbstractSet<K>() {
        @Override
        public Iterator<K> iterator() {
          return new Iterator<K>() {
            private int index = 0;

            @Override
            public boolean hasNext() {
              return index < keysAndValues.length;
            }

            @Override
            @SuppressWarnings("unchecked")
            public K next() {
              K key = (K) keysAndValues[index];
              index += 2;

              return key;
            }

            @Override
            public void remove() {
              throw new UnsupportedOperationException();
            }
          };
        }

        @Override
        public int size() {
          return ArrayMap.this.size();
        }
      };
    }

    @Override
    public V put(K key, V value) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
      throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
      throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
      // Counts pairs, so a length of 6 gives 3; duplicate keys are counted separately and are all
      // returned by the iterators.
      return keysAndValues.length / 2;
    }

    @Override
    public Collection<V> values() {
      return new AbstractCollection<V>() {
        @Override
        public Iterator<V> iterator() {
          return new Iterator<V>() {
            // Starts at the first value slot and then skips each key.
            private int index = 1;

            @Override
            public boolean hasNext() {
              return index < keysAndValues.length;
            }

            @Override
            @SuppressWarnings("unchecked")
            public V next() {
              V value = (V) keysAndValues[index];
              index += 2;

              return value;
            }

            @Override
            public void remove() {
              throw new UnsupportedOperationException();
            }
          };
        }

        @Override
        public int size() {
          return ArrayMap.this.size();
        }
      };
    }
  }
}
