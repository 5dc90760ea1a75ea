/*
 * Gson type token for deserializing a GiftTabResp.
 */
package app.gift;

import com.google.gson.reflect.TypeToken;
import com.pelrito.meet.biz.live.GiftTabResp;

public final class GiftTabRespToken extends TypeToken<GiftTabResp> {
}
