/*
 * Abstract Presentable.Visual that leaves the boolean isVisible to its subclasses.
 */
package app.glance.resources;

import presentation.Presentable;

public abstract class VisibilitySource implements Presentable.Visual {
    public abstract boolean isVisible();
}
