/*
 * A marker interface with no members or methods to implement.
 */
package presentation;

public interface Stateful {
}
