/*
 * Gives Gson the BroadcasterWallTagListDTO type for loadDefaultWallTags' per-element parsing.
 */
package com.pelrito.meet.biz.strategy;

import com.google.gson.reflect.TypeToken;

class WallTagDtoTypeToken extends TypeToken<Strategy.BroadcasterWallTagListDTO> {
    public WallTagDtoTypeToken() {
    }
}
