package com.valsafen.android.internal.reflection;

import android.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A class to use Java Reflection, with utility methods.
 */
public class ReflectionUtils {
    /**
     * Caches resolved classes by name. Two threads may both resolve a missing name, and the later
     * put simply overwrites the entry.
     */
    private static Map<String, Class> classMap = Collections.synchronizedMap(new HashMap<String, Class>());

    public static Class getClassForName(String name) throws ReflectionException {
        try {
            if (classMap.containsKey(name)) {
                Class clazz = classMap.get(name);
                if(null != clazz) {
                    return clazz;
                }
            }
            Class clazz = Class.forName(name);
            classMap.put(name, clazz);
            return clazz;
        }
        catch (ClassNotFoundException cnfe) {
            throw new ReflectionException("Cannot find class " + name, cnfe);
        }
    }

    public static Object callMethod(Object object, String methodName, Object... args) throws ReflectionException {
        Class[] argTypes;
        // Null types are treated by getDeclaredMethod as no parameters, so a null array matches
        // only a no-argument method.
        if (args == null) {
            argTypes = null;
        }
        else {
            argTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                // Types come from the runtime classes of the arguments. A null argument throws
                // NullPointerException, and an Integer will not match an int parameter. Use the
                // Pair overload to give exact types.
                argTypes[i] = args[i].getClass();
            }
        }

        return invokeMethod(object, methodName, argTypes, args);
    }

    /**
     * Each pair gives the declared parameter type and the value, which allows primitives,
     * supertypes and null values.
     */
    public static Object callMethod(Object object, String methodName, Pair<Class, Object>... argsPairs) throws ReflectionException {
        Class[] argTypes;
        Object[] argValues;

        if (argsPairs == null) {
            argTypes = null;
            argValues = null;
        }
        else {
            argTypes = new Class[argsPairs.length];
            argValues = new Object[argsPairs.length];
            for (int i = 0; i < argsPairs.length; i++) {
                Pair<Class, Object> pair = argsPairs[i];
                argTypes[i] = pair.first;
                argValues[i] = pair.second;
            }
        }

        return invokeMethod(object, methodName, argTypes, argValues);
    }

    public static Object callStaticMethod(String className, String methodName, Object... args) throws ReflectionException {
        Class clazz = getClassForName(className);
        return callStaticMethod(clazz, methodName, args);
    }

    public static Object callStaticMethod(Class clazz, String methodName, Object... args) throws ReflectionException {
        Class[] argTypes;
        Object[] argValues;
        if (args == null) {
            argTypes = null;
            argValues = null;
        }
        else {
            argTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                argTypes[i] = args[i].getClass();
            }
            argValues = args;
        }

        try {
            // Only methods declared on this exact class are found, not inherited ones. Invoking an
            // instance method with a null target throws NullPointerException, which is not
            // wrapped.
            Method method = clazz.getDeclaredMethod(methodName, argTypes);
            method.setAccessible(true);
            return method.invoke(null, argValues);
        }
        catch (NoSuchMethodException nsme) {
            throw new ReflectionException("There is no such " + methodName + " method in " + clazz.getCanonicalName());
        }
        catch (InvocationTargetException ite) {
            throw new ReflectionException("Exception happend in " + methodName + " method in " + clazz.getCanonicalName() + ". " + ite.getMessage(), ite);
        }
        catch (IllegalAccessException iae) {
            throw new ReflectionException("Cannot get access to " + methodName + " method in " + clazz.getCanonicalName() + ". " + iae.getMessage(), iae);
        }
    }

    public static Object callFirstMethod(Object object, String methodName, Object... args) throws ReflectionException {
        Class clazz = object.getClass();
        try {
            // Takes the first method with this name whatever its parameters. With overloads, the
            // choice follows the unspecified order of getDeclaredMethods.
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getName().equals(methodName)) {
                    method.setAccessible(true);
                    return method.invoke(object, args);
                }
            }

            throw new ReflectionException("There is no such " + methodName + " method in " + clazz.getCanonicalName());
        }
        catch (InvocationTargetException ite) {
            throw new ReflectionException("Exception happend in " + methodName + " method in " + clazz.getCanonicalName() + ". " + ite.getMessage(), ite);
        }
        catch (IllegalAccessException iae) {
            throw new ReflectionException("Cannot get access to " + methodName + " method in " + clazz.getCanonicalName() + ". " + iae.getMessage(), iae);
        }
    }

    public static Object invokeMethod(Object object, String methodName, Class[] argTypes, Object[] argValues) throws ReflectionException {
        Class clazz = object.getClass();
        try {
            // Searches only the object's own class, so methods inherited from parents are not
            // found.
            Method method = clazz.getDeclaredMethod(methodName, argTypes);
            method.setAccessible(true);
            return method.invoke(object, argValues);
        }
        catch (NoSuchMethodException nsme) {
            throw new ReflectionException("There is no such " + methodName + " method in " + clazz.getCanonicalName());
        }
        catch (InvocationTargetException ite) {
            throw new ReflectionException("Exception happend in " + methodName + " method in " + clazz.getCanonicalName() + ". " + ite.getMessage(), ite);
        }
        catch (IllegalAccessException iae) {
            throw new ReflectionException("Cannot get access to " + methodName + " method in " + clazz.getCanonicalName() + ". " + iae.getMessage(), iae);
        }
    }

    public static Object getStaticField(Class clazz, String fieldName) throws ReflectionException {
        try {
            // getField finds only public fields, including inherited ones. For a non-static field,
            // get with a null target throws NullPointerException.
            final Field field = clazz.getField(fieldName);
            return getFieldValue(null, field);
        }
        catch (NoSuchFieldException nsfe) {
            throw new ReflectionException("Cannot get field " + fieldName + " from class " + clazz, nsfe);
        }
    }

    /**
     * Get the value of the first private field that can be found in the class or the one of its parent classes.
     * @param object the object from which to get the field value.
     * @param fieldName the field name to get.
     * @return the value for the field.
     * @throws ReflectionException if the field could not be retrieved.
     */
    public static Object getFieldValue(Object object, String fieldName) throws ReflectionException {
        // Walks the superclasses, so private fields declared higher up can be reached.
        final Field field = getFirstPrivateField(object.getClass(), fieldName);
        return getFieldValue(object, field);
    }

    public static Object getFieldValue(Object object, Field field) throws ReflectionException {
        try {
            // Access is not granted here; the field must already be accessible, or the
            // IllegalAccessException is wrapped.
            return field.get(object);
        }
        catch (IllegalAccessException iae) {
            throw new ReflectionException("Cannot get field value " + field + ", on object " + object.getClass().getCanonicalName(), iae);
        }
    }

    public static Object getStaticField(String className, String fieldName) throws ReflectionException {
        final Class clazz = getClassForName(className);
        return getStaticField(clazz, fieldName);
    }

    /**
     * Set the value of the public field with the given name.
     * @param object the object on which to set the field value.
     * @param fieldName the field name to set.
     * @param value the value for the field.
     * @throws ReflectionException if the field could not be set.
     */
    public static void setFieldValue(Object object, String fieldName, Object value) throws ReflectionException {
        try {
            // Only public fields are looked up here, including inherited ones; private fields are
            // not found.
            final Field field = object.getClass().getField(fieldName);
            field.setAccessible(true);
            setFieldValue(object, field, value);
        }
        catch (NoSuchFieldException nsfe) {
            throw new ReflectionException("Cannot find field  " + fieldName + ", on object " + object.getClass().getCanonicalName(), nsfe);
        }
    }

    /**
     * Get the first private field that can be found in the class or the one of its parent classes.
     * @param clazz the class on which to get the field.
     * @param fieldName the field name to get.
     * @return the field with the given name.
     * @throws ReflectionException if the field could not be found.
     */
    public static Field getFirstPrivateField(Class clazz, String fieldName) throws ReflectionException {
        Field field;
        Class searchType = clazz;
        while (searchType != null) {
            try {
                // Classes are tried from the given one upward. The first match wins, so a subclass
                // field hides a parent field of the same name.
                field = searchType.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // should go to super class to find the private field
                searchType = searchType.getSuperclass();
            }
        }
        // Reached only after Object has been searched; the message names the starting class.
        throw new ReflectionException("Cannot find private field " + fieldName + " in class " + clazz.getCanonicalName());
    }

    public static void setFieldValue(Object object, Field field, Object value) throws ReflectionException {
        try {
            // Access is not granted here; callers must pass a public field or one already made
            // accessible.
            field.set(object, value);
        }
        catch (IllegalAccessException iae) {
            throw new ReflectionException("Cannot set field value " + field + ", on object " + object.getClass().getCanonicalName(), iae);
        }
    }
}
