/*
 * Pairs an event identifier with the Activity it belongs to, both fixed at construction and read
 * through two getters.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.EventId;

public class Event {
    private EventId id = EventId.RS_DEFAULT;
    private Activity activity = null;

    /**
     * Private, so instances come only from the two-argument constructor.
     */
    private Event() {

    }
    public Event(EventId id, Activity activity) {
        this.id = id;
        this.activity = activity;
    }

    public EventId getEventId(){ return this.id; }
    public Activity getActivity() { return this.activity;}
}
