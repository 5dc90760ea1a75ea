/*
 * Holds two string arrays that are filled once, when the class is first loaded: ten call slogans
 * and one call card tip, all read from string resources. CallingView picks one of the arrays for
 * its rolling banner.
 */
package app.calling;

import strings.StringResources;

public final class CallSlogans {

    public static String[] callSlogans = new String[]{
            StringResources.getString("call_slogan_1"),
            StringResources.getString("call_slogan_2"),
            StringResources.getString("call_slogan_3"),
            StringResources.getString("call_slogan_4"),
            StringResources.getString("call_slogan_5"),
            StringResources.getString("call_slogan_6"),
            StringResources.getString("call_slogan_7"),
            StringResources.getString("call_slogan_8"),
            StringResources.getString("call_slogan_9"),
            StringResources.getString("call_slogan_10")
    };

    /**
     * Holds a single entry, so the banner shows only this tip when it is chosen over the slogans.
     */
    public static String[] callCardTips = new String[]{
            StringResources.getString("calling_use_call_card")
    };
}
