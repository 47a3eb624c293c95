/*
 * Immutable string holder that can only be constructed from inside Label.
 */
package se.pelnetra.bowhub;

public class Label {

    private final String text;

    private Label(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

}
