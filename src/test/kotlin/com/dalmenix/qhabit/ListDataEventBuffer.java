/*
 * Feeds a fixed list of data events to code that iterates a DataEventBuffer. The superclass gets a
 * null holder, which WearTest's constructor shadow never touches, and iteration comes from the
 * list alone.
 */
package com.dalmenix.qhabit;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;

import java.util.Iterator;
import java.util.List;

/** The data events that Play services hands the listener service, from a plain list (Kotlin can't subclass it). */
public class ListDataEventBuffer extends DataEventBuffer {
    private final List<DataEvent> events;

    public ListDataEventBuffer(List<DataEvent> events) {
        super(null);
        this.events = events;
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }
}
