/*
 * Tells whether an object holds nothing: null, a zero-length array or char sequence, or an empty
 * collection, map, or Android/AndroidX sparse or array-map container. Each check falls through to
 * the next when the object is not empty, and an object of any other type returns false.
 */
package com.syvitia.libs.grade;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 针对object的操作工具类
 */
@Deprecated
public final class ObjectUtils {

    /**
     * object对象是否为空
     */
    public static boolean  isEmpty(Object obj){

        if(obj == null){
            return true;
        }
        // 数组类型
        if(obj.getClass().isArray()){
            // Array.getLength works through reflection, so primitive arrays such as an empty int[]
            // count as well as object arrays.
            if(Array.getLength(obj)==0){
                return true;
            }
        }
        // 字符序列
        if(obj instanceof CharSequence){
            // Uses toString length, so a CharSequence is empty only when it has zero characters; "
            // " is not empty.
            if(obj.toString().length() == 0){
                return true;
            }
        }
        if(obj instanceof Collection){
            if(((Collection) obj).isEmpty()){
                return true;
            }
        }
        if(obj instanceof Map){
            if(((Map) obj).isEmpty()){
                return true;
            }
        }

        if(obj instanceof SimpleArrayMap){
            if(((SimpleArrayMap) obj).isEmpty()){
                return true;
            }
        }
        if(obj instanceof SparseArray){
            if(((SparseArray) obj).size() == 0){
                return true;
            }
        }
        if(obj instanceof SparseBooleanArray){
            if(((SparseBooleanArray) obj).size() == 0){
                return true;
            }
        }
        if(obj instanceof SparseIntArray){
            if(((SparseIntArray) obj).size() == 0){
                return true;
            }
        }
        // This check and the android.util.LongSparseArray check below test the API level first, so
        // the platform classes added in API 18 and 16 are only checked on devices that have them.
        if(Build.VERSION.SDK_INT >= 18 && obj instanceof SparseLongArray){
            if(((SparseLongArray) obj).size() == 0){
                return true;
            }
        }
        // The androidx LongSparseArray is a separate class from android.util.LongSparseArray, so
        // each needs its own check.
        if(obj instanceof LongSparseArray){
            if(((LongSparseArray) obj).size() == 0){
                return true;
            }
        }
        if(Build.VERSION.SDK_INT >= 16 && obj instanceof android.util.LongSparseArray){
            if(((android.util.LongSparseArray) obj).size() == 0){
                return true;
            }
        }
        // Reached for any non-empty object, and for objects of unlisted types whatever their
        // content.
        return false;
    }

}
