/*
 * Abstract Presentable.Visual whose subclasses must supply a ViewDescriptor from getContent.
 */
package app.glance.resources;

import presentation.Presentable;
import content.ViewDescriptor;

public abstract class ContentSource implements Presentable.Visual {
    public abstract ViewDescriptor getContent();
}
