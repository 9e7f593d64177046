/*
 * Stand-in for the support library's AccessibilityNodeInfoCompat wrapper as this copy
 * (support.accessibility) calls it: it holds a platform AccessibilityNodeInfo and gives it back
 * through getInfo() (support-v4 r7's own class names that getter getImpl()).
 */
package support.accessibility;

public class ProviderNode {

	private final Object info;

	public ProviderNode(Object info) {
		this.info = info;
	}

	public Object getInfo() {
		return info;
	}
}
