package se.pelnetra.bowhub;

import com.google.common.collect.Maps;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.bukkit.Bukkit;

public class ReflectionUtil {

    /**
     * Invoke a fixed no-argument method on an object.
     *
     * @param o Object to invoke the method on
     * @return The result or null
     */
    public static Object invokeAccessor(Object o) {
        try {
            return ReflectionUtil.findMethod(strings[0], o.getClass(), new Class[0]).invoke(o);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Get a class for the running server version.
     *
     * @param className Class name appended to the versioned prefix
     * @return The class or null
     */
    public static Class getNmsClass(String className) {
        String fullClassName = strings[2] + getVersion() + "" + className;
        Class versionedClass = null;
        try {
            versionedClass = Class.forName(fullClassName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return versionedClass;
    }

    public static Method findMethod(String name, Class clazz, Class... args) {
        Class[] typeArgs = unwrapAll(args);
        for (Method m : clazz.getMethods()) {
            Class[] ptypes = unwrapAll(m.getParameterTypes());
            if (m.getName().equals(name) && isAssignable(ptypes, typeArgs)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Get a method from a class.
     *
     * @param clazz Class to get method from
     * @param methodName Method name
     * @param args Parameter args. If emtpy, no check will be made
     * @return The method
     */
    public static Method getMethod(Class clazz, String methodName, Class... args) {
        for (Method m : clazz.getMethods()) {
            if (m.getName().equals(methodName)) {
                if (args.length == 0 || sameTypes(args, m.getParameterTypes())) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Get field of class
     *
     * @param clazz Class to get field from
     * @param fieldName Field name
     * @return The field
     */
    public static Field getField(Class clazz, String fieldName) {
        try {
            Field field = clazz.getField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Get constructor for a class
     *
     * @param clazz Class to get constructor for
     * @param args Parameters for the constructor
     * @return The constructer
     */
    public static Constructor getConstructor(Class clazz, Class... args) throws NoSuchMethodException {
        Class[] pclasses = unwrapAll(args);
        for (Constructor c : clazz.getConstructors()) {
            if (isAssignable(unwrapAll(c.getParameterTypes()), pclasses)) {
                return c;
            }
        }
        throw new NoSuchMethodException(strings[1]);
    }

    /**
     * Get version string from the server's package name
     *
     * @return The version part of the package name
     */
    public static String getVersion() {
        return Bukkit.getServer().getClass().getPackage().getName().substring(23);
    }

    private static Class unwrap(Class clazz) {
        if (replacements.containsKey(clazz)) {
            return replacements.get(clazz);
        }
        return clazz;
    }

    private static Class[] unwrapAll(Class[] classes) {
        int len = classes != null ? classes.length : 0;
        Class[] rc = new Class[len];
        for (int i = 0; i < len; i++) {
            rc[i] = unwrap(classes[i]);
        }
        return rc;
    }

    private static boolean isAssignable(Class[] methodArgs, Class[] passedArgs) {
        boolean success = true;

        if (methodArgs.length != passedArgs.length) {
            return false;
        }
        for (int i = 0; i < methodArgs.length; i++) {
            if (methodArgs[i].equals(passedArgs[i])) {
                continue;
            }
            if (methodArgs[i].isAssignableFrom(passedArgs[i])) {
                continue;
            }
            success = false;
        }

        return success;
    }

    private static boolean sameTypes(Class[] types1, Class[] types2) {
        boolean same = true;

        if (types1.length != types2.length) {
            return false;
        }
        for (int i = 0; i < types1.length; i++) {
            if (types1[i] != types2[i]) {
                same = false;
                break;
            }
        }
        return same;
    }

    private static final Map<Class, Class> replacements = Maps.newHashMap();
    private static final String[] strings;

    // Decode the encoded string table
    static {
        String[] result = new String[3];
        int index = 0;
        String data = "";
        int length = "".length();
        char partLength = '\t';
        int pos = -1;
        while (true) {
            pos++;
            result[index++] = fromChars(toChars(data.substring(pos, pos + partLength)));
            if ((pos += partLength) >= length) {
                break;
            }
            partLength = data.charAt(pos);
        }
        strings = result;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7b;
        }
        return chars;
    }

    private static String fromChars(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 7;
                    break;
                case 4:
                    key = 121;
                    break;
                case 5:
                    key = 75;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
