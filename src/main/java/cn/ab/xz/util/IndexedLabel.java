/*
 * Immutable pair of a label string and its integer index.
 */
package cn.ab.xz.util;

public class IndexedLabel {
    public final String label;
    public final int index;

    public IndexedLabel(String label, int index) {
        this.label = label;
        this.index = index;
    }
}
