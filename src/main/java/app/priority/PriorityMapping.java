/*
 * Two-way lookup between datatransport Priority values and the integers 0–2, built once in the
 * static block. toValue throws IllegalStateException for a Priority with no entry, and fromValue
 * throws IllegalArgumentException for an integer with no entry, such as 5.
 */
package app.priority;

import android.util.SparseArray;

import app.core.Utils;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public abstract class PriorityMapping {

    public static final SparseArray priorityByValue;
    public static final HashMap valueByPriority;

    public static int toValue(Priority priority) {
        Integer value = (Integer) valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        } else {
            return value;
        }
    }

    public static Priority fromValue(int value) {
        Priority priority = (Priority) priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException(Utils.appendInt("Unknown Priority for value ", value));
        } else {
            return priority;
        }
    }

    static {
        priorityByValue = new SparseArray();
        HashMap hashMap = new HashMap();
        valueByPriority = hashMap;
        // Mapping is DEFAULT→0, VERY_LOW→1, HIGHEST→2, so fromValue(2) returns HIGHEST and
        // toValue(Priority.DEFAULT) returns 0.
        hashMap.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        // The reverse SparseArray is filled from the forward map, so both directions hold the same
        // pairs; SparseArray.append falls back to an ordered insert when keys arrive out of order,
        // so HashMap iteration order does not matter.
        for (Priority priority : ((HashMap<Priority, Integer>) valueByPriority).keySet()) priorityByValue.append((Integer) valueByPriority.get(priority), priority);
    }
}
