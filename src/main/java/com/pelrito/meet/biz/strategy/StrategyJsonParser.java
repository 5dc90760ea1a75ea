/*
 * Fills parts of a Strategy from JSON. parseUserInvitation copies the six string fields of a
 * config's userInvitation object into a new UserInvitationData, and leaves the strategy alone when
 * the key is absent. loadDefaultWallTags parses a built-in one-element tag array with Gson and
 * appends each tag to the strategy's wallTags.
 */
package com.pelrito.meet.biz.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrito.meet.biz.entity.UserInvitationData;

public final class StrategyJsonParser {

    public static void parseUserInvitation(JsonObject configJsonObject, Strategy strategy) {
        // A JSON null or non-object userInvitation, or a field holding an object or null, throws
        // here and is only printed; a throw after the assignment below leaves a partly filled
        // userInvitation.
        try {
            JsonObject userInvitationObject = null;
            if (configJsonObject.has("userInvitation")) {
                userInvitationObject = configJsonObject.get("userInvitation").getAsJsonObject();
            }
            if (userInvitationObject == null) {
                return;
            }
            // Once this is set, Strategy.getInviteHidden returns false even when none of the keys
            // below is present.
            strategy.userInvitation = new UserInvitationData();
            if (userInvitationObject.has("tipsTitle")) {
                strategy.userInvitation.setTipsTitle(userInvitationObject.get("tipsTitle").getAsString());
            }
            if (userInvitationObject.has("tipsContent")) {
                strategy.userInvitation.setTipsContent(userInvitationObject.get("tipsContent").getAsString());
            }
            if (userInvitationObject.has("popUpTitle")) {
                strategy.userInvitation.setPopUpTitle(userInvitationObject.get("popUpTitle").getAsString());
            }
            if (userInvitationObject.has("popUpContent")) {
                strategy.userInvitation.setPopUpContent(userInvitationObject.get("popUpContent").getAsString());
            }
            if (userInvitationObject.has("popUpBottom")) {
                strategy.userInvitation.setPopUpBottom(userInvitationObject.get("popUpBottom").getAsString());
            }
            if (userInvitationObject.has("shareContent")) {
                strategy.userInvitation.setShareContent(userInvitationObject.get("shareContent").getAsString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Appends rather than replaces, so each call adds another Live tag to wallTags.
     */
    public static void loadDefaultWallTags(Strategy strategy) {
        String wallTagJson =
                "[\n" +
                        "        {\n" +
                        "            \"tagName\":\"Live\",\n" +
                        "            \"subTagList\":[\n" +
                        "                \"All\",\n" +
                        "                \"Hot\",\n" +
                        "                \"Nearby\",\n" +
                        "                \"New\",\n" +
                        "                \"Follow\"\n" +
                        "            ]\n" +
                        "        }\n" +
                        "    ]";

        JsonElement jsonElement = new JsonParser().parse(wallTagJson);
        JsonArray wallTagListArray = jsonElement.getAsJsonArray();
        for (int i = 0; i < wallTagListArray.size(); i++) {
            JsonElement wallTagElement = wallTagListArray.get(i);
            // The one element becomes tagName "Live" with sub tags All, Hot, Nearby, New and
            // Follow; showTag stays null, so getShowTagName falls back to "Live".
            Strategy.BroadcasterWallTagListDTO wallTag = new Gson().fromJson(wallTagElement, new WallTagDtoTypeToken().getType());
            strategy.wallTags.add(wallTag);
        }
    }
}
