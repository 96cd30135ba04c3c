// Stand-in for com.android.internal.util.Predicate, which Android dropped after API 25 and which
// Fresco 0.9.0 still calls (not served by any registry).
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
