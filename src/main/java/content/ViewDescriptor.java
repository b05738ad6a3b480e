/*
 * An empty marker interface; implementing it requires no methods.
 */
package content;

public interface ViewDescriptor {
}
