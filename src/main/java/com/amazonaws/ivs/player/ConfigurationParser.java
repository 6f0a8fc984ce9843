/*
 * Maps between JSON objects and plain Java objects by reflection, driven by the Json annotation on
 * public fields. Reading walks a class's public fields and takes each annotated field's JSON key,
 * the annotation value or the field name when that is empty. It then routes the value to array,
 * basic-type or nested-object handling, recursing for nested objects and object arrays. Writing
 * reverses this, turning field values into JSON and recursing into nested objects. Field lists are
 * cached per class in one static map shared by both directions.
 */
package com.amazonaws.ivs.player;

import com.amazonaws.ivs.player.json.Json;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConfigurationParser {
    /**
     * Holds getFields results per class: public fields, inherited ones included. Each entry is
     * filled on the first use of a class and never cleared.
     */
    static HashMap<Class, Field[]> classToFieldMap = new HashMap<>();

    interface Encodable {
        // Takes a JSONObject, parses the values and reflects on it
        void updateWithJson(JSONObject json) throws JSONException;
        // Will reflect on itself, and parse it into a JSONObject
        JSONObject toJson() throws JSONException;
    }

    /**
     * The type needs a no-arg constructor reachable through newInstance. Instantiation failure
     * returns null rather than throwing, while JSON errors from filling the instance still
     * propagate.
     */
    static <T> T createConfigurationFromJson(JSONObject json, Class<T> type) throws JSONException {
        T typeInstance;
        try {
            typeInstance = type.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            return null;
        }
        updateConfigurationFromJson(json, typeInstance);
        return typeInstance;
    }

    /**
     * Fields whose keys are missing from the JSON keep their current values. A missing required
     * key throws midway, leaving fields handled earlier already set; the order of getFields is not
     * specified.
     */
    static <T> void updateConfigurationFromJson(JSONObject json, T objectInstance) throws JSONException {
        // Load fields from map, the implementor must provide an instance to be filled from the json
        Field[] declaredFields;
        if (classToFieldMap.containsKey(objectInstance.getClass())) {
            declaredFields = classToFieldMap.get(objectInstance.getClass());
        } else {
            // cache the class fields in the map
            declaredFields = objectInstance.getClass().getFields();
            classToFieldMap.put(objectInstance.getClass(), declaredFields);
        }

        for (Field declaredField : declaredFields) {
            // only fields annotated with @Json are handled
            Json configField = declaredField.getAnnotation(Json.class);
            if (configField == null) {
                continue;
            }
                // looks first for the json key, but if not found will use the classes field name
                String key = configField.value();
                if (key.isEmpty()) {
                    key = declaredField.getName();
                }
                // skip if not required and was not found in the json
                boolean required = configField.required();
                if (!required && !json.has(key)) {
                    continue;
                }
                // If the field was marked required but was not found in the json, throw
                if (required && !json.has(key)) {
                    throw new JSONException("Field " + declaredField.getName() + " marked required, but was not found in json");
                }

                // depending on the fields type, we will parse the field differently
                if (declaredField.getType().isArray()) {
                    handleArray(declaredField, key, json, objectInstance);
                } else {
                    Class<?> typeClass = declaredField.getType();
                    // checks if the type is a basic type
                    if (isBasicType(typeClass)) {
                        // handle primitive fields
                        handlePrimitive(declaredField, key, typeClass, json, objectInstance);
                    } else {
                        // the fields is believed to be an object that can be parsed
                        handleComposite(declaredField, key, typeClass, json, objectInstance);
                    }
                }
        }
    }

    /**
     * Null non-required fields are left out of the output, and a required null field throws.
     * isContained is true when the field value is null.
     */
    static <T> JSONObject createJsonFromConfiguration(T configuration) throws JSONException {
        JSONObject json = new JSONObject();

        Field[] declaredFields;
        if (classToFieldMap.containsKey(configuration.getClass())) {
            declaredFields = classToFieldMap.get(configuration.getClass());
        } else {
            declaredFields = configuration.getClass().getFields();
            classToFieldMap.put(configuration.getClass(), declaredFields);
        }

        for (Field declaredField : declaredFields) {
            String fieldName = declaredField.getName();
            Json configField = declaredField.getAnnotation(Json.class);
            if (configField == null) {
                continue;
            }

            String key = configField.value();
            if (key.isEmpty()) {
                key = fieldName;
            }
            boolean isRequired = configField.required();
            boolean isContained = GetFieldValue(declaredField, configuration) == null;

            // skip if not required and the field value is null
            if (!isRequired && isContained) {
                continue;
            }

            // If the field was marked required but is null, throw
            if (isRequired && isContained) {
                throw new JSONException("Field " + declaredField.getName() + " marked required, but was null");
            }

            if (declaredField.getType().isArray()) {
                Class<?> typeClass = declaredField.getType().getComponentType();
                if (isBasicType(typeClass)) {
                    // The JSONArray array constructor copies each element, so primitive arrays
                    // such as int[] are accepted as well as boxed ones.
                    json.put(key, new JSONArray(GetFieldValue(declaredField, configuration)));
                } else {
                    // handle class that is to be converted
                    Object[] array = (Object[]) GetFieldValue(declaredField, configuration);

                    JSONArray jsonArray = new JSONArray();
                    // Each element is converted recursively, and a null element makes
                    // requireNonNull throw NullPointerException.
                    for (int i = 0; i < Objects.requireNonNull(array).length; i++) {
                        Object o = Objects.requireNonNull(typeClass.cast(array[i]));
                        jsonArray.put(createJsonFromConfiguration(o));
                    }
                    json.put(key, jsonArray);
                }
            } else {
                Class<?> typeClass = declaredField.getType();
                // checks if the type is a basic type
                if (isBasicType(typeClass)) {
                    json.put(key, GetFieldValue(declaredField, configuration));
                } else {
                    // the fields is believed to be an object that can be parsed, recursively convert
                    json.put(key, createJsonFromConfiguration(GetFieldValue(declaredField, configuration)));
                }
            }
        }

        return json;
    }

    /**
     * A non-array JSON value, or any element of the wrong type, leaves an empty array of the
     * component type in the field instead of throwing. For example, an int[] field with JSON [1,
     * "2"] gets new int[0]. The type check runs before allocation, so a bad element never leaves a
     * partly filled array.
     */
    private static <T> void handleArray(Field declaredField, String key, JSONObject json, T configurationInstance) throws JSONException {
        Class<?> typeClass = declaredField.getType();
        Class<?> arrayTypeClass = typeClass.getComponentType();
        if (!(json.get(key) instanceof JSONArray)) {
            // Use an empty array if the json value is not an array
            SetFieldValue(declaredField, Array.newInstance(arrayTypeClass, 0), configurationInstance);
            return;
        }
        JSONArray jsonArray = json.getJSONArray(key);
        Object value;
        // Primitive and boxed int arrays share this branch, and Array.set boxes or unboxes each
        // value to fit the component type.
        if (typeClass == int[].class || typeClass == Integer[].class) {
            if (!checkJsonArrayType(jsonArray, Integer.class)) {
                // Cant handle other arrays
                SetFieldValue(declaredField, Array.newInstance(arrayTypeClass, 0), configurationInstance);
                return;
            }

            value = Array.newInstance(arrayTypeClass, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                Array.set(value, i, jsonArray.getInt(i));
            }
        } else if (typeClass == long[].class || typeClass == Long[].class) {
            // JSON integers pass the Long check and are widened by getLong, so [1, 2] becomes {1L,
            // 2L}.
            if (!checkJsonArrayType(jsonArray, Long.class)) {
                // Cant handle other arrays
                SetFieldValue(declaredField, Array.newInstance(arrayTypeClass, 0), configurationInstance);
                return;
            }

            value = Array.newInstance(arrayTypeClass, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                Array.set(value, i, jsonArray.getLong(i));
            }
        } else if (typeClass == double[].class || typeClass == Double[].class) {
            // Integers are accepted here too, so [1, 2.5] becomes {1.0, 2.5}.
            if (!checkJsonArrayType(jsonArray, Double.class)) {
                // Cant handle other arrays
                SetFieldValue(declaredField, Array.newInstance(arrayTypeClass, 0), configurationInstance);
                return;
            }

            value = Array.newInstance(arrayTypeClass, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                Array.set(value, i, jsonArray.getDouble(i));
            }
        } else if (typeClass == boolean[].class || typeClass == Boolean[].class) {
            if (!checkJsonArrayType(jsonArray, Boolean.class)) {
                // Cant handle other arrays
                SetFieldValue(declaredField, Array.newInstance(arrayTypeClass, 0), configurationInstance);
                return;
            }

            value = Array.newInstance(arrayTypeClass, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                Array.set(value, i, jsonArray.getBoolean(i));
            }
        } else if (typeClass == String[].class) {
            if (!checkJsonArrayType(jsonArray, String.class)) {
                // Cant handle other arrays
                SetFieldValue(declaredField, Array.newInstance(arrayTypeClass, 0), configurationInstance);
                return;
            }

            value = Array.newInstance(arrayTypeClass, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                Array.set(value, i, jsonArray.getString(i));
            }
        } else {
            // Handle array of objects
            if (!checkJsonArrayType(jsonArray, JSONObject.class)) {
                // Cant handle other arrays
                SetFieldValue(declaredField, Array.newInstance(arrayTypeClass, 0), configurationInstance);
                return;
            }

            value = Array.newInstance(arrayTypeClass, jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Each element is built by createConfigurationFromJson, so the component type
                // needs a no-arg constructor; when instantiation fails, that slot holds null.
                Array.set(value, i, createConfigurationFromJson(jsonArray.getJSONObject(i), arrayTypeClass));
            }
        }

        SetFieldValue(declaredField, value, configurationInstance);
    }

    /**
     * Every element must be an instance of type, and an empty array passes. isNumber is true when
     * type accepts 0d or 0L, that is for Double or Long, and then Integer elements are let through
     * as well. For Long, element 5 as Integer is accepted and 1.5 as Double is rejected.
     */
    private static <T> boolean checkJsonArrayType(JSONArray array, Class<T> type) throws JSONException {
        for (int i = 0; i < array.length(); ++i) {
            boolean isInteger = array.get(i) instanceof Integer;
            boolean isNumber = type.isInstance(0d) || type.isInstance(0L);
            if (!type.isInstance(array.get(i)) && !(isInteger && isNumber)) {
                return false;
            }
        }
        return true;
    }

    /**
     * int fields accept only an Integer. long and double fields also accept an Integer and widen
     * it, so 3 fills a double field as 3.0. A mismatch throws JSONException naming the key and the
     * class found. isBasicType admits every primitive, so float, short, byte and char fields reach
     * the last branch and throw.
     */
    private static <T> void handlePrimitive(Field declaredField, String key, Class<?> typeClass, JSONObject json, T configurationInstance) throws JSONException {
        Object value = json.get(key);
        if (typeClass == int.class || typeClass == Integer.class) {
            if (!(value instanceof Integer)) {
                throw new JSONException("Found json element {" + key + "} expected type integer, found " + value.getClass().getName());
            }
            int intValue = (int)value;
            SetFieldValue(declaredField, intValue, configurationInstance);
        } else if (typeClass == long.class || typeClass == Long.class) {
            if (value instanceof Long) {
                long intValue = (long) value;
                SetFieldValue(declaredField, intValue, configurationInstance);
            } else if (value instanceof Integer) {
                // accept integers as long value
                SetFieldValue(declaredField, (long)(int)value, configurationInstance);
            } else {
                throw new JSONException("Found json element {" + key + "} expected type Long, found " + value.getClass().getName());
            }
        } else if (typeClass == double.class || typeClass == Double.class) {
            if (value instanceof Double) {
                double intValue = (double) value;
                SetFieldValue(declaredField, intValue, configurationInstance);
            } else if (value instanceof Integer) {
                // accept integers as double value
                SetFieldValue(declaredField, (double)(int)value, configurationInstance);
            } else {
                throw new JSONException("Found json element {" + key + "} expected type Double, found " + value.getClass().getName());
            }
        } else if (typeClass == boolean.class || typeClass == Boolean.class) {
            // Only a real Boolean is accepted; a JSON string "true" throws.
            if (!(value instanceof Boolean)) {
                throw new JSONException("Found json element {" + key + "} expected type Boolean, found " + value.getClass().getName());
            }
            boolean intValue = (boolean) value;
            SetFieldValue(declaredField, intValue, configurationInstance);
        } else if (typeClass == String.class) {
            if (!(value instanceof String)) {
                throw new JSONException("Found json element {" + key + "} expected type String, found " + value.getClass().getName());
            }
            SetFieldValue(declaredField, (String) value, configurationInstance);
        } else {
            throw new JSONException("Unhandled primitive case for json");
        }
    }

    /**
     * getJSONObject throws when the value is not a JSON object.
     */
    private static <T> void handleComposite(Field declaredField, String key, Class<?> typeClass, JSONObject json, T configurationInstance) throws JSONException {
        JSONObject nestedJson = json.getJSONObject(key);

        // so the object either needs to be created anew, or updated
        Object fieldValue = GetFieldValue(declaredField, configurationInstance);
        // An object already in the field is updated in place, keeping its values for keys the JSON
        // lacks. Otherwise a new instance is built, and the field is set even when that returns
        // null.
        if (fieldValue == null) {
            fieldValue = createConfigurationFromJson(nestedJson, typeClass);
        } else {
            updateConfigurationFromJson(nestedJson, fieldValue);
        }
        SetFieldValue(declaredField, fieldValue, configurationInstance);
    }

    /**
     * Wrappers other than these four, such as Float, count as composite, so such a field is parsed
     * as a nested object.
     */
    private static <T> boolean isBasicType(Class<T> type) {
        return type.isPrimitive() ||
                type == String.class ||
                type == Integer.class ||
                type == Long.class ||
                type == Double.class ||
                type == Boolean.class;
    }

    /**
     * Only IllegalAccessException becomes JSONException; other reflection errors from field.set
     * propagate unchanged.
     */
    private static <T> void SetFieldValue(Field field, T value, Object classInstance) throws JSONException {
        try {
            field.set(classInstance, value);
        } catch (IllegalAccessException e) {
            throw new JSONException("Couldn't set " + field.getName() + " with value " + value);
        }
    }

    /**
     * An inaccessible field is reported as JSONException so callers handle a single exception
     * type.
     */
    private static Object GetFieldValue(Field field, Object classInstance) throws JSONException {
        try {
            return field.get(classInstance);
        } catch (IllegalAccessException e) {
            throw new JSONException("Couldn't get " + field.getName() + " value");
        }
    }
}
