/*
 * Captures Strategy.BroadcasterWallTagListDTO as a Gson Type through its generic superclass.
 */
package com.pelrito.meet.biz.strategy;

import com.google.gson.reflect.TypeToken;

class WallTagDtoListTypeToken extends TypeToken<Strategy.BroadcasterWallTagListDTO> {
    public WallTagDtoListTypeToken() {
    }
}
