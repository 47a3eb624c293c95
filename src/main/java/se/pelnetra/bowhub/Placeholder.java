/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package se.pelnetra.bowhub;

class Placeholder {
}
