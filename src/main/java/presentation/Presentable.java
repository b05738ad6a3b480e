/*
 * An empty interface whose only member is the empty nested Visual interface.
 */
package presentation;

public interface Presentable {
    interface Visual {
    }
}
