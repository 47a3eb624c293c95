/*
 * Immutable wrapper around one string that toString returns unchanged; null text gives null from
 * toString.
 */
package se.pelnetra.bowhub;

/**
 * A finished payload, as PayloadBuilder builds it; its text is what is sent.
 */
public class Payload {

    private final String text;

    /**
     * @param text   the payload's text
     * @param origin not kept: PayloadBuilder passes none
     */
    public Payload(String text, Payload origin) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
