/*
 * Answers null-or-empty questions for Java and Android container types. isEmpty(Object) checks, in
 * order: null, a zero-length array, an empty CharSequence, Collection, Map, SimpleArrayMap, then
 * the sparse array types, with SparseLongArray needing API 18 and the platform LongSparseArray API
 * 16. Any other type, and any non-empty container, counts as not empty. The CharSequence and
 * Collection overloads are picked by the argument's static type.
 */
package com.pelrivik.android.base.utils;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {

    public static boolean isEmpty(@Nullable Object obj) {
        if (obj == null) {
            return true;
        } else if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        } else if (obj instanceof CharSequence && ((CharSequence) obj).toString().length() == 0) {
            return true;
        } else if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        } else if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        } else if (obj instanceof SimpleArrayMap && ((SimpleArrayMap) obj).isEmpty()) {
            return true;
        } else if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        } else if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        } else if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        } else if (Build.VERSION.SDK_INT >= 18 && obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) {
            return true;
        } else if (obj instanceof LongSparseArray && ((LongSparseArray) obj).size() == 0) {
            return true;
        } else {
            // The last branch returns false for any type not listed above, for example an Integer.
            return Build.VERSION.SDK_INT >= 16 && obj instanceof android.util.LongSparseArray && ((android.util.LongSparseArray) obj).size() == 0;
        }
    }

    /**
     * The overload is chosen at compile time. A String typed as Object goes through isEmpty(Object),
     * which gives the same answer.
     */
    public static boolean isNotEmpty(@Nullable Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNotEmpty(@Nullable CharSequence sequence) {
        return !isEmpty(sequence);
    }

    public static boolean isNotEmpty(@Nullable Collection collection) {
        return !isEmpty(collection);
    }

    /**
     * Only length counts, so a string of spaces is not empty.
     */
    public static boolean isEmpty(@Nullable CharSequence sequence) {
        return sequence == null || sequence.toString().length() == 0;
    }

    public static boolean isEmpty(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }

}
