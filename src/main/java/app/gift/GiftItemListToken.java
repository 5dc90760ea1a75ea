/*
 * Gson type token that keeps the ArrayList<GiftItemBean> generic type for deserialization.
 */
package app.gift;

import com.google.gson.reflect.TypeToken;
import com.pelrito.meet.biz.live.bean.GiftItemBean;

import java.util.ArrayList;

public final class GiftItemListToken extends TypeToken<ArrayList<GiftItemBean>> {
}
