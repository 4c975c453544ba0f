/*
 * Stand-in for the com.pelmeria JavaScript runtime (a NativeScript-style engine) that runs the valsafen player's
 * JavaScript core, player.bundle.js, which is not part of this tree. The Java classes that the core implements
 * (CoreContentPlayerBridge, CoreSourceCacherBridge, the com.pelmeria.gen proxies) forward their calls here. With no
 * script loaded, every call is answered as JavaScript answers a call to a missing function, undefined, converted to
 * the Java return type: null, zero or false; an interface-typed result (a bridge the core would hand out) is an empty
 * JavaScript object, whose own calls are answered the same way, and a collection is empty. Callbacks handed to the
 * core are never called. So the Java side of the player runs, and adaptive streams stay unloaded.
 */
package com.pelmeria;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Runtime {
    private static volatile boolean initialized;

    private Runtime() {
    }

    /** Called by {@link RuntimeHelper#initRuntime} once the runtime is started. */
    static void setInitialized() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Binds a Java object to its JavaScript implementation; with no script loaded there is nothing to bind.
     */
    public static void initInstance(Object instance) {
    }

    /**
     * Calls the JavaScript implementation of a method of a JavaScript-backed object.
     *
     * @return the result converted to {@code returnType}: here always JavaScript's undefined, converted.
     */
    public static Object callJSMethod(Object instance, String methodName, Class<?> returnType, Object[] args) {
        return undefined(returnType);
    }

    private static Object undefined(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == double.class) {
            return 0.0;
        } else if (type == float.class) {
            return 0f;
        } else if (type == long.class) {
            return 0L;
        } else if (type == int.class) {
            return 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == char.class) {
            return (char) 0;
        } else if (type.isAssignableFrom(ArrayList.class)) {
            return new ArrayList<>();
        } else if (type.isAssignableFrom(HashMap.class) && Map.class.isAssignableFrom(type)) {
            return new HashMap<>();
        } else if (type.isInterface()) {
            return emptyObject(type);
        }
        return null;
    }

    private static Object emptyObject(final Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == Object.class) {
                        return proxy == args[0];
                    }
                    break;
                case "hashCode":
                    if (method.getParameterCount() == 0) {
                        return System.identityHashCode(proxy);
                    }
                    break;
                case "toString":
                    if (method.getParameterCount() == 0) {
                        return "[object " + type.getSimpleName() + "]";
                    }
                    break;
                default:
                    break;
            }
            return undefined(method.getReturnType());
        });
    }
}
