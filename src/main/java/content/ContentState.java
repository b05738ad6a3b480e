/*
 * A marker interface with no members, so any class can implement it.
 */
package content;

public interface ContentState {
}
