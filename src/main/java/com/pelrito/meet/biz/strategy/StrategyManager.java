/*
 * Keeps one process-wide Strategy, a set of server-driven flags and id lists, and refreshes it
 * from the network. getStrategy returns the copy held in memory. Failing that, it reads and parses
 * the cached "strategy" file. If that fails too, it falls back to a Strategy marked isDefault.
 * fetchStrategy loads the cache on the IO scheduler when nothing is held yet. Otherwise it goes
 * straight to requestStrategy, which calls the API, parses the data with parse2, replaces the held
 * strategy on success, stores the update time in Prefs and reports to the callback on the main
 * thread.
 */
package com.pelrito.meet.biz.strategy;

import app.account.util.ContentLengthResolver;

import app.common.AppContextHolder;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.i_2;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrito.meet.network.BaseResponse;


import app.dispatch.ServiceFactory;

import functions.RxFunctions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import app.live.CallbackDispatcherFive;
import app.live.CallbackDispatcherFour;

import io.reactivex.android.schedulers.AndroidSchedulers;

import observers.CallbackObserver;

import observable.ObservableCreate;

import org.jetbrains.annotations.NotNull;

import plugins.RxCreator;

import prefs.Prefs;

import io.reactivex.Observable;

import schedulers.IoScheduler;

import app.network2.ApiService;
import app.network2.BaseResponseHandler;

public final class StrategyManager {

    /**
     * Prefs key for the time of the last request. It is written after a response with data and in
     * onError, but not when the response or its data is null.
     */
    private static final String ST_LAST_UPDATE_TIME = "ST_LAST_UPDATE_TIME";

    /**
     * Null until getStrategy or a parsed response fills it. Once getStrategy has stored its
     * default here, fetchStrategy skips the disk load and requests at once.
     */
    public Strategy strategy;


    /**
     * Public, so extra instances can be made; each one keeps its own strategy field, apart from
     * the shared instance.
     */
    public StrategyManager() {
    }

    /**
     * The one instance, under the names its callers reach it by. It is made here, not read from
     * SingletonHolder: a caller that loads SingletonHolder first would find these null otherwise.
     */
    public static final StrategyManager instance = new StrategyManager();
    public static final StrategyManager INSTANCE = instance;

    /**
     * Reads through SingletonHolder, which is set from instance when that class initializes, so it
     * returns the same object as instance unless SingletonHolder.instance is reassigned.
     */
    public static StrategyManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Never returns null, because getStrategy falls back to a default Strategy.
     */
    public static Strategy currentStrategy() {
        return SingletonHolder.instance.getStrategy();
    }

    /**
     * Aliases copied from SingletonHolder.instance when this class first loads; a later
     * reassignment there does not reach them.
     */
    public static final class Holder {
        public static final StrategyManager INSTANCE = SingletonHolder.instance;
        public static final StrategyManager instance = SingletonHolder.instance;
    }

    public static final class InstanceHolder {
        public static final StrategyManager instance = SingletonHolder.instance;
    }

    /**
     * Any exception thrown while setting up is printed and swallowed, and the callback is then not
     * called from this method.
     */
    public final void fetchStrategy(StrategyCallback callback) {
        try {
            if (strategy == null) {
                // load the cached strategy off the main thread, then continue on the main thread
                com.appsflyer.internal.d loader = new com.appsflyer.internal.d(this, 3);
                // The loader runs on the IO scheduler, so the file read stays off the calling
                // thread; observeOn moves the result back to the main thread.
                Observable observable = RxCreator.onAssembly(new ObservableCreate<>(loader))
                        .subscribeOn(IoScheduler.IO)
                        .observeOn(AndroidSchedulers.mainThread());
                f_2 onLoaded = new f_2(this, callback);
                com.facebook.login.i_2 onLoadFailed = new com.facebook.login.i_2(this, callback);
                RxFunctions.EmptyAction onComplete = RxFunctions.EMPTY_ACTION;
                RxFunctions.EmptyConsumer onSubscribe = RxFunctions.EMPTY_CONSUMER;
                observable.subscribe(new CallbackObserver<>(onLoaded, onLoadFailed, onComplete, onSubscribe));
            } else {
                Objects.toString(strategy);
                // A strategy is already in memory, so the disk copy is skipped and only the server
                // is asked.
                requestStrategy(callback);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every failure is printed and turned into null: a missing file, a read error, text that is
     * not a JSON object, or a parse that fails. Callers must handle null.
     */
    public static Strategy loadFromFile() {
        try {
            File f = new File(AppContextHolder.context.getFilesDir(), "strategy");
            FileReader fileReader = new FileReader(f);

            BufferedReader br = new BufferedReader(fileReader);

            StringBuilder sb = new StringBuilder();
            String output;
            while ((output = br.readLine()) != null) {
                // A newline goes after every line, the last one included. The JSON parser ignores
                // that whitespace.
                sb.append(output).append("\n");
            }
            br.close();
            String json = sb.toString();
            // getAsJsonObject throws when the top-level value is an array or primitive, which the
            // catch below turns into null.
            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
            return StrategyManager.parse2(jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lazy: the first call may read and parse the file on the caller's thread; later calls return
     * the stored object.
     */
    public final Strategy getStrategy() {
        if (strategy != null) {
            return strategy;
        }
        Strategy strategyCache = loadFromFile();
        this.strategy = strategyCache;
        // Both a missing file and an unparsable one end here. The default is stored in the field,
        // so the file is not read again on later calls.
        if (strategy == null) {
            strategy = new Strategy();
            strategy.isDefault = true;
        }
        return strategy;
    }

    public final void requestStrategy(StrategyCallback callback) {
        class JsonObjectResponseHandler extends BaseResponseHandler {
            @Override
            public final void onResponse(Object o) {
                BaseResponse response = (BaseResponse) o;
                // A null response or null data takes the failure branch at the else.
                if (response != null && response.getData() != null) {
                    JsonObject jsonObject = (JsonObject) response.getData();
                    Objects.toString(jsonObject);
                    Strategy strategyCache = parse2(jsonObject);
                    // parse2 returns null only when an exception escapes its outer try. The old
                    // strategy is then kept, yet the steps below still run and the success task is
                    // still scheduled.
                    if (strategyCache != null) {
                        strategy = strategyCache;
                        // the pay channels belong to the strategy but come by their own request
                        app.store3.GoodsRepository.Companion.loadChannelInfo();
                    }
                    // Gets the raw response object rather than the parsed Strategy; it runs on the
                    // IO scheduler and is observed on the main thread.
                    RxCreator.onAssembly(new ObservableCreate<>(new h_2(StrategyManager.this, jsonObject)))
                            .subscribeOn(IoScheduler.IO)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new i_2(jsonObject, 3));

                    long currentTimeMillis1 = System.currentTimeMillis();
                    // Recorded only on this branch, after the response has been handled.
                    Prefs.putLong2(AppContextHolder.context, ST_LAST_UPDATE_TIME, currentTimeMillis1);
                    AndroidSchedulers.mainThread().scheduleDirect(
                            new com.google.android.exoplayer2.source.ads.b_2(callback, 2));
                } else {
                    // Failure path for an empty response; unlike onError, it leaves
                    // ST_LAST_UPDATE_TIME unchanged.
                    AndroidSchedulers.mainThread().scheduleDirect(new com.appsflyer.internal.g_2(callback, 3));

                }
            }

            @Override
            public final void onError(@NotNull Throwable e) {
                Object localizedMessage = e.getMessage();
                // The callback task is queued first, then the time is stored, so an error also
                // counts as an update attempt.
                AndroidSchedulers.mainThread().scheduleDirect(new com.appsflyer.internal.g_2(callback, 4));
                long currentTimeMillis = System.currentTimeMillis();
                Prefs.putLong2(AppContextHolder.context, ST_LAST_UPDATE_TIME, currentTimeMillis);
            }
        }
        JsonObjectResponseHandler handler = new JsonObjectResponseHandler();
        // subscribeOn runs the request on IO. observeOn then delivers to the handler on the main
        // thread, where strategy is replaced.
        Observable result = ServiceFactory.create("https://api.service.example", "HOST",
                "https://api.service.example", ApiService.class).deleteProductMaximumTable()
                .subscribeOn(IoScheduler.IO)
                .observeOn(AndroidSchedulers.mainThread());
        // Both dispatchers wrap the same handler, so onResponse and onError share the callback
        // captured above.
        CallbackDispatcherFour onNext = new CallbackDispatcherFour(4, handler);
        CallbackDispatcherFive onError = new CallbackDispatcherFive(4, handler);
        RxFunctions.EmptyAction onComplete = RxFunctions.EMPTY_ACTION;
        RxFunctions.EmptyConsumer onSubscribe = RxFunctions.EMPTY_CONSUMER;
        result.subscribe(new CallbackObserver<>(onNext, onError, onComplete, onSubscribe));
    }

    /**
     * Every key is optional, and a missing key leaves the Strategy default in place. Field names
     * often differ from JSON keys, so follow the assignments, not the names. An exception outside
     * the inner try blocks drops all work and returns null.
     */
    public static Strategy parse2(JsonObject jsonObject) {
        try {
            Strategy strategy = new Strategy();
            if (!ContentLengthResolver.isTypeTwoAccount()) {
                int tabType = jsonObject.has("tabType") ?
                        jsonObject.get("tabType").getAsInt() :
                        0;
            }

            if (jsonObject.has("isMatchCallFree")) {
                boolean isMatchCallFree = jsonObject.get("isMatchCallFree").getAsBoolean();
            }
            if (jsonObject.has("isReviewPkg")) {
                boolean isReviewPkg = jsonObject.get("isReviewPkg").getAsBoolean();
                // isReviewPkg() reads the review flag back from this field.
                strategy.useLocalWallTags = isReviewPkg;
            }

            if (jsonObject.has("isDisplayNotDisturbCall")) {
                boolean isDisplayNotDisturbCall = jsonObject.get("isDisplayNotDisturbCall").getAsBoolean();
                strategy.callNotDisturbEnabled = isDisplayNotDisturbCall;
            }

            if (jsonObject.has("isDisplayNotDisturbIm")) {
                boolean isDisplayNotDisturbIm = jsonObject.get("isDisplayNotDisturbIm").getAsBoolean();
                strategy.imNotDisturbEnabled = isDisplayNotDisturbIm;
            }

            if (jsonObject.has("isRearCamera")) {
                boolean isRearCamera = jsonObject.get("isRearCamera").getAsBoolean();
                // One key drives two fields, so they always agree after parsing.
                strategy.enableVip = isRearCamera;
                strategy.cameraEnabled = isRearCamera;
            }

            if (jsonObject.has("isCallRearCamera")) {
                boolean isCallRearCamera = jsonObject.get("isCallRearCamera").getAsBoolean();
                strategy.enableBanner = isCallRearCamera;
                strategy.cameraRedDotEnabled = isCallRearCamera;
            }

            if (jsonObject.has("isNewTppUsable")) {
                boolean isNewTppUsable = jsonObject.get("isNewTppUsable").getAsBoolean();
                strategy.enableFollow = isNewTppUsable;
            }


            if (jsonObject.has("isShowBroadcasterRank")) {
                boolean showBroadcasterRank = jsonObject.get("isShowBroadcasterRank").getAsBoolean();
                strategy.enableGift = showBroadcasterRank;
            }


            if (jsonObject.has("lpDiscount")) {
                int lpDiscount = jsonObject.get("lpDiscount").getAsInt();
            }
            if (jsonObject.has("lpPromotionDiscount")) {
                int lpPromotionDiscount = jsonObject.get("lpPromotionDiscount").getAsInt();
            }
            if (jsonObject.has("initTab")) {
                int initTab = jsonObject.get("initTab").getAsInt();
                // "initTab" is stored in maxRetry.
                strategy.maxRetry = initTab;
            }
            if (jsonObject.has("isShowMatchGender")) {
                boolean isShowMatchInfo = jsonObject.get("isShowMatchGender").getAsBoolean();
            }

            // Everything from here to the end is read only when "genderMatchCoin" is present.
            // Without it, the tags, id lists, invitation data and flash chat settings keep their
            // defaults, and loadDefaultWallTags is not called.
            if (jsonObject.has("genderMatchCoin")) {
                if (jsonObject.has("activityCategory")) {
                    String activityCategory = jsonObject.get("activityCategory").getAsString();
                }
                if (jsonObject.has("activityCategoryImageUrl")) {
                    String imageUrl = jsonObject.get("activityCategoryImageUrl").getAsString();
                }
                if (jsonObject.has("isSwitchStrongGuide")) {
                    boolean isOpen = jsonObject.get("isSwitchStrongGuide").getAsBoolean();
                    strategy.hasInvitation = isOpen;
                }

                // If "genderMatchCoin" holds anything but an object, this cast throws and the
                // whole parse returns null.
                JsonObject genderMatchCoinObj = jsonObject.getAsJsonObject("genderMatchCoin");
                if (genderMatchCoinObj != null) {
                    if (genderMatchCoinObj.has("maleCoins")) {
                        int maleCoins = genderMatchCoinObj.get("maleCoins").getAsInt();
                    }
                    if (genderMatchCoinObj.has("femaleCoins")) {
                        int femaleCoins = genderMatchCoinObj.get("femaleCoins").getAsInt();
                        // Only femaleCoins is kept; it goes into pageLimit.
                        strategy.pageLimit = femaleCoins;
                    }
                    if (genderMatchCoinObj.has("bothCoins")) {
                        int bothCoins = genderMatchCoinObj.get("bothCoins").getAsInt();
                    }
                }

                // Null when "flashChatConfig" is absent, and then its fields keep their defaults.
                JsonObject rpChatObj = jsonObject.getAsJsonObject("flashChatConfig");
                if (rpChatObj != null) {
                    if (rpChatObj.has("isSwitch")) {
                        boolean isSwitch = rpChatObj.get("isSwitch").getAsBoolean();
                        strategy.fastMatchButton = isSwitch;
                    }
                    if (rpChatObj.has("isFreeCall")) {
                        boolean isFreeCall = rpChatObj.get("isFreeCall").getAsBoolean();
                    }
                    if (rpChatObj.has("residueFreeCallTimes")) {
                        int residueFreeCallTimes = rpChatObj.get("residueFreeCallTimes").getAsInt();
                        // The remaining free call count is stored in vipLevel.
                        strategy.vipLevel = residueFreeCallTimes;
                    }
                }

                // 默认客服账号
                if (jsonObject.has("userServiceAccountId")) {
                    String accountId = jsonObject.get("userServiceAccountId").getAsString();
                    // Stored as defaultChannelId.
                    strategy.defaultChannelId = accountId;
                }

                // 默认标签
                if (jsonObject.has("broadcasterWallTagList")) {
                    JsonArray jsonArray = jsonObject.getAsJsonArray("broadcasterWallTagList");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonElement element = jsonArray.get(i);
                        // A new Gson and type token per element. defaultWallTags is added to
                        // without being created here, so Strategy must create it.
                        Gson gson = new Gson();
                        Type wallTagDto = new WallTagDtoTypeToken().getType();
                        Strategy.BroadcasterWallTagListDTO broadcasterWallTagListDTO = gson.fromJson(element, wallTagDto);
                        // Elements are appended in array order.
                        strategy.defaultWallTags.add(broadcasterWallTagListDTO);
                    }
                }

                // wall live 标签
                if (jsonObject.has("liveWallTagList")) {
                    JsonArray jsonArray = jsonObject.getAsJsonArray("liveWallTagList");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonElement element = jsonArray.get(i);
                        Gson gson = new Gson();
                        Type wallTagDto = new WallTagDtoListTypeToken().getType();
                        Strategy.BroadcasterWallTagListDTO broadcasterWallTagListDTO = gson.fromJson(element, wallTagDto);
                        // wallTags, like defaultWallTags, must already exist in a new Strategy.
                        strategy.wallTags.add(broadcasterWallTagListDTO);
                    }
                }

                // Called after both tag arrays are read, so it sees them filled. It sits outside
                // an inner try, so a failure here makes parse2 return null.
                StrategyJsonParser.loadDefaultWallTags(strategy);

                if (jsonObject.has("imSessionBalance")) {
                    int rwDefaultCount = jsonObject.get("imSessionBalance").getAsInt();
                    // "imSessionBalance" is stored in rewardCount.
                    strategy.rewardCount = rwDefaultCount;
                }


                try {
                    if (jsonObject.has("broadcasterWallTags")) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("broadcasterWallTags");

                        // An empty array leaves bannerList as Strategy created it. A non-empty one
                        // replaces it.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            strategy.bannerList = new ArrayList<>();

                            // The list is assigned before the loop. For ["a", {}], getAsString
                            // throws on the object, the catch below logs it, and bannerList stays
                            // ["a"] while parsing goes on.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonElement element = jsonArray.get(i);
                                String img = element.getAsString();

                                if (img != null) {
                                    strategy.bannerList.add(img);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (jsonObject.has("payChannels")) {

                        JsonArray jsonArray = jsonObject.getAsJsonArray("payChannels");

                        if (jsonArray != null && jsonArray.size() > 0) {
                            // "payChannels" fills rankList, with the same partial-fill behaviour
                            // on a bad element.
                            strategy.rankList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonElement element = jsonArray.get(i);
                                String uid = element.getAsString();
                                strategy.rankList.add(uid);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (jsonObject.has("topOfficialUserIds")) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("topOfficialUserIds");

                        if (jsonArray != null && jsonArray.size() > 0) {
                            // "topOfficialUserIds" fills giftList.
                            strategy.giftList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonElement element = jsonArray.get(i);
                                String uid = element.getAsString();
                                strategy.giftList.add(uid);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (jsonObject.has("officialBlacklistUserIds")) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("officialBlacklistUserIds");

                        if (jsonArray != null && jsonArray.size() > 0) {
                            // "officialBlacklistUserIds" fills rechargeList.
                            strategy.rechargeList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonElement element = jsonArray.get(i);
                                String uid = element.getAsString();
                                strategy.rechargeList.add(uid);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (jsonObject.has("reviewOfficialBlacklistUserIds")) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("reviewOfficialBlacklistUserIds");

                        if (jsonArray != null && jsonArray.size() > 0) {
                            // "reviewOfficialBlacklistUserIds" fills vipList.
                            strategy.vipList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonElement element = jsonArray.get(i);
                                String uid = element.getAsString();
                                strategy.vipList.add(uid);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Not wrapped in its own try, so an exception here aborts the whole parse.
                StrategyJsonParser.parseUserInvitation(jsonObject, strategy);


                try {
                    if (jsonObject.has("imSessionBroadcasterIds")) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("imSessionBroadcasterIds");

                        if (jsonArray != null && jsonArray.size() > 0) {
                            // "imSessionBroadcasterIds" fills pendingItems.
                            strategy.pendingItems = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonElement element = jsonArray.get(i);
                                String tag = element.getAsString();
                                strategy.pendingItems.add(tag);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (jsonObject.has("broadcasterWallRegions")) {
                        JsonArray jsonArray = jsonObject.getAsJsonArray("broadcasterWallRegions");

                        if (jsonArray != null && jsonArray.size() > 0) {
                            // Built in a local list and assigned only after the loop. A bad
                            // element therefore leaves tagNames as it was, unlike the lists above.
                            ArrayList<String> filterItems = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                String filterId = jsonArray.get(i).getAsString();
                                filterItems.add(filterId);
                            }
                            strategy.tagNames = filterItems;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            // Reached only if no exception escaped the outer try; inner failures were already
            // logged.
            return strategy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final boolean isReviewPkg() {
        // Goes through getStrategy, so it may read the file and never sees null. With no cache and
        // no response, it returns the default Strategy's value.
        Strategy strategy1 = getStrategy();
        boolean c2 = strategy1.useLocalWallTags;
        return c2;
    }

    /**
     * True when the server marked this install for review ("isReviewPkg"): the home screen then
     * opens on the wall, always has the fast match tab and hides the coin entry.
     */
    public final boolean isStrategyReady() {
        // Same result and cost as isReviewPkg, including a possible first disk read.
        return isReviewPkg();
    }

    /**
     * requestStrategy passes this callback to tasks it queues on the main thread, both for a
     * response and for an error.
     */
    public interface StrategyCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Holds the class's one instance; code using it shares one strategy per process.
     */
    public static final class SingletonHolder {
        /**
         * Public and not final. Reassigning it changes what getInstance and currentStrategy use,
         * but not instance or INSTANCE.
         */
        public static StrategyManager instance = StrategyManager.instance;
    }


}
