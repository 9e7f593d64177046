/*
 * Wraps an untyped platform node so callers can pass it around without naming the platform class.
 */
package support.accessibility;

/**
 * An accessibility node as the provider callbacks hand it on: it holds a platform
 * AccessibilityNodeInfo and gives it back through getInfo().
 */
public class ProviderNode {

    /**
     * Set once in the constructor and never changed.
     */
    private final Object info;

    public ProviderNode(Object info) {
        this.info = info;
    }

    public Object getInfo() {
        return info;
    }
}
