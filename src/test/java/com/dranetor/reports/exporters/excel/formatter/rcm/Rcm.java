/*
 * Builds dynamic proxies of record-content interfaces from name and value pairs, so formatters can
 * be handed such objects without real report data. field also wraps a value type in a field
 * definition.
 */
package com.dranetor.reports.exporters.excel.formatter.rcm;

import com.dranetor.reports.recordcontentmodel.IRCMFieldDefinition;
import com.jalrolor.reports.common.value.ValueType;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Record content objects as the report engine would hand them in: each getter named in the
 * pairs gives its value, the others 0, false or null.
 */
final class Rcm
{
    private Rcm()
    {
    }

    /**
     * Pairs are read as name, value, name, and so on. An odd count throws
     * ArrayIndexOutOfBoundsException, a non-String name throws ClassCastException, and a repeated
     * name keeps its last value.
     */
    static <T> T of(Class<T> type, Object... namesAndValues)
    {
        final Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            values.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            final Class<?> r = method.getReturnType();
            // A named method returns its value even when its return type is primitive, and an
            // unnamed one with an object return type gives null. Object's equals, hashCode and
            // toString also pass through here, giving false, 0 and null unless they are named.
            if (values.containsKey(method.getName()) || !r.isPrimitive())
            {
                return values.get(method.getName());
            }
            // Unnamed primitive getters give false for boolean, 0 for int, 0f for float and a
            // double 0.0 for anything else.
            return r == boolean.class ? (Object) Boolean.FALSE : r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : (Object) 0.0;
        }));
    }

    static <T> T field(Class<T> type, ValueType valueType, Object... namesAndValues)
    {
        // Appends a getFieldDefinition pair at the end, so it overrides any getFieldDefinition
        // among the given pairs.
        final Object[] all = java.util.Arrays.copyOf(namesAndValues, namesAndValues.length + 2);
        all[namesAndValues.length] = "getFieldDefinition";
        all[namesAndValues.length + 1] = of(IRCMFieldDefinition.class, "getValueType", valueType);
        return of(type, all);
    }
}
