/*
 * A holder class that cannot be instantiated and exists only for its nested listener type.
 */
package com.brirotec.android;

import com.brirotec.android.model.JoyGameInfoModel;

import java.util.List;

/**
 * Callbacks of the game room's set-up: the room list of games arrives through
 * {@link OnInitCompleteListener} once the games are initialised.
 */
public final class JoyCallBackListener {

    private JoyCallBackListener() {
    }

    /** Told once when initialising the games ends: with the game list, or with an error code. */
    public abstract static class OnInitCompleteListener {
        public abstract void onError(int code);

        /**
         * The code comes together with the game list.
         */
        public abstract void onComplete(int code, List<JoyGameInfoModel> games);
    }
}
