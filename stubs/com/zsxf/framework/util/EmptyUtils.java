// Stand-in for the app maker's backend client (not served): null/empty checks.
package com.zsxf.framework.util;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {
    /** True for null and for an empty CharSequence, Collection or Map. */
    public static boolean isEmpty(Object obj) {
        return obj == null
                || obj instanceof CharSequence && ((CharSequence) obj).length() == 0
                || obj instanceof Collection && ((Collection<?>) obj).isEmpty()
                || obj instanceof Map && ((Map<?, ?>) obj).isEmpty();
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
