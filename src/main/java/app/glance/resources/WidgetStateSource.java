/*
 * Abstract Stateful type whose subclasses must return a ContentState from getState.
 */
package app.glance.resources;

import presentation.Stateful;
import content.ContentState;

public abstract class WidgetStateSource implements Stateful {
    public abstract ContentState getState();
}
