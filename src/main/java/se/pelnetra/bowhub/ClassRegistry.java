/*
 * Static, process-wide map from a class to one StringResolver, filled by register and read by
 * lookup.
 */
package se.pelnetra.bowhub;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Maps classes to the resolvers registered for them.
 */
public class ClassRegistry {
 
    private static final Map<Class, StringResolver> registry = Maps.newHashMap();
     
    public static void register(Class clazz, StringResolver resolver) {
 
        // A second registration for the same class replaces the earlier resolver.
        registry.put(clazz, resolver);
    }
 
    public static StringResolver lookup(Class clazz) {
 
        return registry.get(clazz);
    }
}
