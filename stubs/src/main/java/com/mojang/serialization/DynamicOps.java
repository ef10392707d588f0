// Stand-in for the serialization library's DynamicOps: the small set of reads/writes the codecs need over one data format.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public interface DynamicOps<T> {
    T createString(String value);
    DataResult<String> getStringValue(T input);
    T createNumeric(Number value);
    DataResult<Number> getNumberValue(T input);
    T createBoolean(boolean value);
    DataResult<Boolean> getBooleanValue(T input);
    T createList(List<T> values);
    DataResult<List<T>> getList(T input);
    T createMap(Map<String, T> entries);
    DataResult<Map<String, T>> getMap(T input);
}
