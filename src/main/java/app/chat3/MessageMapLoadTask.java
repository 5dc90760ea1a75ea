/*
 * Runs one of two startup jobs, chosen by taskType. Type 0 reads the saved translation map from
 * prefs and merges it into TranslationCache. Any other type requests recharge promotions and
 * prefetches goods.
 */
package app.chat3;

import android.text.TextUtils;

import app.store3.GoodsRepository;
import app.json.GsonHolder;
import app.live.recharge.RechargeGoodsManager;
import prefs.Prefs;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class MessageMapLoadTask implements Runnable {
	public final int taskType;

	@Override
	public final void run() {
		switch (taskType) {
			case 0:
				try {
					String jsonMap = Prefs.getString2(app.common.AppContextHolder.context, "SUGAR_Setting", "translation_msg_map_key", "");
					// An empty or missing pref skips parsing, so the cache stays as it was.
					if (!TextUtils.isEmpty(jsonMap)) {
						// The TypeToken subclass keeps the HashMap<String,String> type, so Gson
						// builds string entries.
						Type type = (new MessageMapTypeToken()).getType();
						HashMap map = GsonHolder.noEscapeGson.fromJson(jsonMap, type);
						TranslationCache.translationMap.putAll(map);
						TranslationCache.translationMap.size();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
		}

    // Every taskType other than 0 reaches here.
    RechargeGoodsManager alias = RechargeGoodsManager.INSTANCE;
    alias.requestPromotion(null, false);
    GoodsRepository rep = GoodsRepository.SingletonHolder.instance;
		// Only fills the goods cache for the recharge dialog; nothing waits for the list here.
		rep.fetchGoods(Boolean.FALSE, goods -> { }, false);
	}

	public MessageMapLoadTask(int type) {
		taskType = type;
	}
}
