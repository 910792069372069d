/*
 * Holds one TrnGameEvent row; -1 and null mark fields not yet read.
 */
package com.game.sh_crew.rebuildingsaga.RsData;

public class TrnGameEventData {
    public Integer _id = -1;
    public String gameevent_id = null;
    public Integer talk_end = -1,
        complete = -1;
}
