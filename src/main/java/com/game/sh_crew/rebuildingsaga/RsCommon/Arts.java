/*
 * Pairs an arts type, which defaults to DEFAULT, with an integer rate, and the constructor sets
 * both.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import com.game.sh_crew.rebuildingsaga.RsCommon.Enum.ArtsType;

public class Arts {

    private ArtsType type = ArtsType.DEFAULT;

    private int rate;

    public Arts(ArtsType type, int rate) {
        this.type = type;
        this.rate = rate;
    }
}
