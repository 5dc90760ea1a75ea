/*
 * Keeps the signed-in account in one static volatile field, which many getters read; saveAccount
 * sets it and persists it as JSON in shared preferences. updateAccount and fetchVipChannel run
 * their requests on the IO scheduler and return to the main thread before touching state or the
 * handler. updateUserInfo merges a fetched user only when it matches the signed-in id. logout
 * clears the account before notifying and relaunching, and deleteAccount logs out once the server
 * replies.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.Media;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.strategy.StrategyManager;
import com.pelrito.meet.network.BaseResponse;

import java.util.List;

import app.account.util.EventStreams;
import app.common.AppContextHolder;
import app.dispatch.ServiceFactory;
import app.json.GsonHolder;
import app.network2.ApiService;
import app.network2.BaseResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import prefs.Prefs;

/**
 * The signed-in account: set after login (and after the cached login is confirmed at start),
 * kept in "SUGAR_5"/"loginAccount" so the next start can resume it, cleared on logout.
 */
public final class AccountManager {

    public static final AccountManager INSTANCE = new AccountManager();

    private static final String PREFS = "SUGAR_5";
    private static final String KEY = "loginAccount";
    private static final String HOST = "https://app.host.example";

    /** The current account; null while nobody is signed in. */
    public static volatile AccountInfo accountInfo;

    private AccountManager() {
    }

    public static AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public static AccountInfo accountInfo() {
        return accountInfo;
    }

    public UserInfo getUserInfo() {
        // Reads the volatile field once into a local, so the null check and the call see the same
        // account even if another thread swaps it; the other getters do the same.
        AccountInfo info = accountInfo;
        return info == null ? null : info.getUserInfo();
    }

    private static UserInfo user() {
        return INSTANCE.getUserInfo();
    }

    public static String getToken() {
        AccountInfo info = accountInfo;
        return info == null ? null : info.getToken();
    }

    public static String getUserId() {
        UserInfo user = user();
        return user == null ? null : user.getUserId();
    }

    public static String getUid() {
        return getUserId();
    }

    public static String currentUserId() {
        return getUserId();
    }

    public static String getNickname() {
        UserInfo user = user();
        return user == null ? null : user.getNickname();
    }

    public static String getAvatarUrl() {
        UserInfo user = user();
        return user == null ? null : user.getAvatarUrl();
    }

    public static boolean isVip() {
        UserInfo user = user();
        return user != null && user.isVip();
    }

    /** Gender 1 is male, 2 female (as the launcher reads it). */
    public static boolean isMale() {
        UserInfo user = user();
        // A null gender counts as not male, the same as having no user.
        return user != null && user.getGender() != null && user.getGender() == 1;
    }

    public static String getVipExpiryTime() {
        UserInfo user = user();
        return user == null ? null : user.getVipExpiryTime();
    }

    public static List<Media> getMediaList() {
        UserInfo user = user();
        return user == null ? null : user.getMediaList();
    }

    /** Makes [info] the current account and keeps it for the next start. */
    public static void saveAccount(AccountInfo info) {
        accountInfo = info;
        Context context = AppContextHolder.context;
        // The field is set before the write; a null account is stored as an empty string rather
        // than as JSON.
        Prefs.putString(context, PREFS, KEY, info == null ? "" : GsonHolder.INSTANCE.getDefaultGson().toJson(info));
    }

    /**
     * Takes fresh details of the signed-in user (others' are ignored) into the account, keeps
     * them, and tells the userInfoEvents subscribers.
     */
    public static void updateUserInfo(UserInfo user) {
        AccountInfo info = accountInfo;
        // Returns early on null input, on no current account, or on a user whose id differs from
        // the signed-in one, so a fetch for someone else never overwrites the account.
        // TextUtils.equals treats two null ids as equal.
        if (user == null || info == null || info.getUserInfo() == null
                || !TextUtils.equals(user.getUserId(), info.getUserInfo().getUserId())) {
            return;
        }
        // Changes the current AccountInfo in place and saves it, so the stored JSON matches,
        // before the subscribers are told.
        info.setUserInfo(user);
        saveAccount(info);
        EventStreams.userInfoEvents.accept(user);
    }

    /**
     * Reloads the signed-in user's details from the server into the current account, keeps
     * them, and hands the response on to [handler] when there is one.
     */
    public static void updateAccount(final BaseResponseHandler handler) {
        // Without a signed-in user nothing is sent and the handler is never called.
        final String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Gson quotes and escapes the id as a JSON string; for example, the id 42 gives
        // {"userId":"42"}.
        String body = "{\"userId\":" + GsonHolder.INSTANCE.getDefaultGson().toJson(userId) + "}";
        api().uploadMoneyGroup(RequestBody.create(MediaType.parse("application/json"), body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The reply reaches the handler whatever its code; only code 0 updates the
                    // account, and then only through updateUserInfo's id check.
                    if (response != null && response.getCode() == 0) {
                        updateUserInfo(response.getData());
                    }
                    if (handler != null) {
                        handler.onResponseBase(response);
                    }
                }, error -> {
                    if (handler != null) {
                        handler.onError(error);
                    }
                });
    }

    /** Loads the VIP plans into the strategy, where the VIP screens read their prices. */
    public static void fetchVipChannel(final BaseResponseHandler handler) {
        api().deleteHarddiskHash(RequestBody.create(MediaType.parse("application/json"), "{}"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A reply without data leaves the earlier plans in the strategy; the handler
                    // is still called on every reply, with the data or with null.
                    if (response != null && response.getCode() == 0 && response.getData() != null) {
                        StrategyManager.getInstance().getStrategy().vipList = response.getData();
                        StrategyManager.getInstance().getStrategy().vipInfos = response.getData();
                    }
                    if (handler != null) {
                        // Unlike updateAccount, this passes the unwrapped data through onResponse
                        // rather than the whole reply.
                        handler.onResponse(response == null ? null : response.getData());
                    }
                }, error -> {
                    if (handler != null) {
                        handler.onError(error);
                    }
                });
    }

    public static void logout() {
        logout(null);
    }

    /**
     * Signs out on this device: the account and its cached login are dropped, the logout
     * subscribers (the IM) are told, and the app starts again from the launcher, which then routes
     * to login.
     */
    public static void logout(BaseResponseHandler handler) {
        // The account is cleared first, so the logout subscribers and the relaunched launcher both
        // find no account.
        saveAccount(null);
        EventStreams.logoutStream.accept(true);
        Context context = AppContextHolder.context;
        // The launch intent is null when the package has no launcher activity; then nothing
        // restarts, but the handler is still answered.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK lets the start run from a context that is not an activity, and CLEAR_TASK
            // drops the screens already open.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        if (handler != null) {
            // The handler gets a code 0 reply with null fields, as if the server had confirmed.
            handler.onResponse(new BaseResponse<>(0, null, null, null));
        }
    }

    /** Sends the account deletion request (ApiService.postLinkString), then logs out as a logout does. */
    public static void deleteAccount(BaseResponseHandler handler) {
        api().postLinkString()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> logout(handler), error -> {
                    if (handler != null) {
                        handler.onError(error);
                    }
                });
    }

    private static ApiService api() {
        // A service is built through ServiceFactory on every call, with HOST passed in both host
        // positions.
        return ServiceFactory.create(HOST, "HOST", HOST, ApiService.class);
    }
}
