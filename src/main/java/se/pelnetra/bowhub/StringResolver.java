/*
 * Declares one lookup that maps a name to any object.
 */
package se.pelnetra.bowhub;

public interface StringResolver {

    Object resolve(String name);
}
