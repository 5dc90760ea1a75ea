// Stand-in for the app's own backend server (its Retrofit endpoints and its socket.io long
// connection), which can't be had here. An OkHttp MockWebServer on this machine answers each
// POST/GET path from the data file stubs/standin/server-data.json, and speaks socket.io over
// HTTP long-polling (engine.io 3 and 4) under /socket.io/, pushing the data file's "socket"
// events once a client has connected. start() points the app's host setting ("meet.host") at it.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import com.google.gson.JsonArray;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInServer extends Dispatcher {

    /** The system property that names the data file; else meet.root/stubs/standin/server-data.json. */
    public static final String DATA_PROPERTY = "meet.server.data";
    /** The app's host setting, read by RetrofitProvider.resolveHost. */
    public static final String HOST_PROPERTY = "meet.host";

    private static final long PING_INTERVAL_MS = 25000;
    private static final long PING_TIMEOUT_MS = 20000;

    private final JsonObject routes;
    private final JsonElement fallback;
    private final JsonArray socketEvents;
    /** The events the data file pushes when a client sends an event, by the client's event name (e.g. a live room message). */
    private final JsonObject socketAnswers;
    /** Packets waiting for each socket.io session's next poll, by session id. */
    private final Map<String, BlockingQueue<String>> sessions = new ConcurrentHashMap<>();
    /** Set once stop begins: polls then answer at once, so the server's threads can end. */
    private volatile boolean stopping;
    private final MockWebServer server = new MockWebServer();
    /** Order statuses a test has set (2 = paid, 3 = failed), by order number; others stay as the data file says. */
    private final Map<String, Integer> orderStatuses = new ConcurrentHashMap<>();

    /** The order-status query (ApiService.downloadNetworkPrice), answered per order number. */
    public static final String ORDER_STATUS_PATH = "/api_base/v3/network_price/download";
    /** A store purchase reported for checking (ApiService.postNetworkAverage): true once its order is paid. */
    public static final String PURCHASE_PATH = "/api_base/network_average_value/post";
    /** The coin balance (ApiService.deleteActivityString), which paid purchases raise. */
    public static final String COINS_PATH = "/api_base/res/activity_min_string/del";
    /** The signed-in user's details (ApiService.addDiagramAverageHash, uploadMoneyGroup), which carry the balance too. */
    public static final java.util.List<String> USER_PATHS = java.util.Arrays.asList(
            "/api_base/v0/diagram_average_hash/add", "/api_base/money_group/upload");
    /** The goods list whose codes and coins a checked purchase is credited by. */
    public static final String GOODS_PATH = "POST /api_base/stock_second_array/patch";
    /** A gift sent from a chat (GiftApi.reportLastItem): its price is taken off the balance. */
    public static final String GIFT_PATH = "/api_base/v2/report_last_item/get";
    /** The gift list (GiftApi.getAgentFirstValue) whose codes and coin prices a sent gift is charged by. */
    public static final String GIFTS_PATH = "POST /api_base/v0/agent_first_value/get";
    /** Gifts sent in a live room (LiveRoomApi.sendGifts): a list of sends, each charged in diamonds. */
    public static final String LIVE_GIFT_PATH = "/e130f6c7-b1fe-48ee-98d4-f77d943c9b2c";
    /** The live gift list (LiveRoomApi.getGiftList): each gift's diamond price and type (1 = lucky). */
    public static final String LIVE_GIFTS_PATH = "GET /c0499a1a-535b-42f8-b66d-9ec8e11450c6";
    /** The diamond account (LiveRoomApi.getDiamondAccount), which live gifts lower. */
    public static final String DIAMONDS_PATH = "/43a96845-e95c-4018-98b3-bbf7c5cf44dd";
    /** The signed-in user's not-disturb switches (ApiService.removeHarddiskTopValue), which the user details carry. */
    public static final String NOT_DISTURB_PATH = "/api_base/resource/harddisk_top_value/remove";
    /** The third-party pay page that the orders' answers point at ("$self/pay"): a page only; the order stays unpaid. */
    public static final String PAY_PAGE_PATH = "/pay";
    /** The served URLs of stored picture paths (WallApi.fetchProductTopHash): each asked path gets its URL under MEDIA_PATH. */
    public static final String MEDIA_URLS_PATH = "/api_base/resource/product_top_hash/post";
    /** The pictures the data names ("$self/media/..."): every path answers the same placeholder picture. */
    public static final String MEDIA_PATH = "/media/";
    /** The not-disturb switches last set (isSwitchNotDisturbCall, isSwitchNotDisturbIm), else none. */
    private final JsonObject notDisturb = new JsonObject();
    /** The diamond balance, once live gifts have changed it (else the data file's). */
    private Long diamonds;
    /** The balance, once a paid purchase or a sent gift has changed it (else the data file's). */
    private Integer coins;
    /** The profile edit's save (UserService.updateUserInfo): the details it sends are kept. */
    public static final String PROFILE_UPDATE_PATH = "/user/info/update";
    /** The signed-in user's own details (ApiService.getProfile, pollHomeStatus), which answer the save too. */
    public static final String PROFILE_PATH = "/api_base/v2/coin_last_rank/post";
    /** The evaluation's call result (ApiService.removeGoodsSecondGroup) for an asked channel. */
    public static final String CALL_RESULT_PATH = "/api_base/goods_second_group/remove";
    /** The signed-in user's extra details (LiveRoomApi.getUserInfoExtra: lucky wins, contribution); another user asked gets "default". */
    public static final String EXTRA_PATH = "/82e94b25-c304-4dd7-8213-8f6a0eb5fb94";
    /** The users the signed-in user follows (ApiService.deleteConfigTopResult), whose count the user's own details carry. */
    public static final String FOLLOWED_PATH = "POST /api_base/v1/config_top_result/delete";
    /** A user's online status (DocumentApi.fetchDocTopJson, the profile's): the asked user's status on the wall's list. */
    public static final String STATUS_PATH = "/api_base/v3/doc_top_json/get";
    /** A decoration put on (LiveRoomApi.reportRoom, {"userId", "code"}): from then on in use in DECORATORS_PATH's answer. */
    public static final String EQUIP_PATH = "/180732fa-f057-45dc-bf02-124ce49d643d";
    /** The signed-in user's decorations (LiveRoomApi.getDecoratorList), each in use or not ("decorated" 1 or 0). */
    public static final String DECORATORS_PATH = "POST /d53522cc-25f8-4b3c-8a44-6d3ec13ab820";
    /** The sign-in (FollowApi.login), whose answer is the signed-in user's account with its token. */
    public static final String LOGIN_PATH = "/api_base/v1/oauth/login";
    /** The start's sign-in with the token kept from the last login (FollowApi.tokenLogin): that account again, when the token is its. */
    public static final String TOKEN_LOGIN_PATH = "/api_base/v1/token/login";
    /** Other users' details by id (the data file's "users"); USER_PATHS' own answers are the signed-in user's. */
    private final JsonObject users;
    /** A fast match's partner for a user short of coins (ApiService.getVirtualUser): one of the broadcasters of "users". */
    public static final String VIRTUAL_USER_PATH = "/api_base/video_call/virtual_user";
    /** The calls this server places (the wall's call, the fast match): their answers name the channel. */
    public static final java.util.List<String> PLACED_PATHS = java.util.Arrays.asList(
            "/api_base/v1/link_first_key/set", "/api_base/v3/game_maximum_string/add");
    /** An incoming call's pick-up and a call's hang-up (ApiService.pickUp, hangup), each naming its channel. */
    public static final String PICKUP_PATH = "/api_base/video_call/pickup";
    public static final String HANGUP_PATH = "/api_base/video_call/hangup";
    /** A finished call's duration in seconds (ApiService.deleteUserOrderMaxHash) for an asked channel. */
    public static final String DURATION_PATH = "/api_base/userorder_max_hash/delete";
    /** When each channel's call was picked up and hung up, as this server saw them, by channel name. */
    private final Map<String, Long> pickedUp = new ConcurrentHashMap<>();
    private final Map<String, Long> hungUp = new ConcurrentHashMap<>();
    /** The details the profile edit saved, which the signed-in user's details then carry. */
    private final JsonObject profile = new JsonObject();
    /** Orders already credited, so that a purchase reported twice counts once. */
    private final java.util.Set<String> creditedOrders = ConcurrentHashMap.newKeySet();

    public StandInServer(JsonObject data) {
        JsonObject r = data.getAsJsonObject("routes");
        routes = r != null ? r : new JsonObject();
        fallback = data.has("default") ? data.get("default") : null;
        users = data.has("users") ? data.getAsJsonObject("users") : new JsonObject();
        JsonObject socket = data.getAsJsonObject("socket");
        socketEvents = socket != null && socket.has("onConnect") ? socket.getAsJsonArray("onConnect") : new JsonArray();
        socketAnswers = socket != null && socket.has("onEvent") ? socket.getAsJsonObject("onEvent") : new JsonObject();
    }

    /** Loads the data file, starts the server and sets the host setting to its URL. */
    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer(loadData());
        standIn.server.setDispatcher(standIn);
        standIn.server.start();
        System.setProperty(HOST_PROPERTY, standIn.url());
        return standIn;
    }

    public static JsonObject loadData() throws IOException {
        String named = System.getProperty(DATA_PROPERTY);
        Path path;
        if (named != null) {
            path = Paths.get(named);
        } else {
            String root = System.getProperty("meet.root", ".");
            path = Paths.get(root, "stubs", "standin", "server-data.json");
            if (!Files.exists(path)) {
                path = Paths.get(root).toAbsolutePath().getParent().resolve("stubs/standin/server-data.json");
            }
        }
        try (InputStream in = Files.newInputStream(path);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The base URL the app's services are to use, ending in "/". */
    public String url() {
        return server.url("/").toString();
    }

    public MockWebServer getServer() {
        return server;
    }

    /** Sets what the order-status query answers for one order; only a test calls this. */
    public void setOrderStatus(String orderNo, int status) {
        orderStatuses.put(orderNo, status);
    }

    public void stop() throws IOException {
        stopping = true;
        // wakes the long polls still waiting, so the server's threads can end
        for (BlockingQueue<String> queue : sessions.values()) {
            queue.add("6");
        }
        sessions.clear();
        server.shutdown();
        if (url().equals(System.getProperty(HOST_PROPERTY))) {
            System.clearProperty(HOST_PROPERTY);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        String path = request.getRequestUrl() != null ? request.getRequestUrl().encodedPath() : "/";
        if (path.startsWith("/socket.io/")) {
            return socketIo(request);
        }
        if (path.equals(PAY_PAGE_PATH)) {
            System.out.println("STAND-IN SERVER " + request.getMethod() + " " + path);
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><h1>Pay your order</h1><p>Stand-in pay page: nothing is charged here.</p></body></html>");
        }
        if (path.startsWith(MEDIA_PATH)) {
            System.out.println("STAND-IN SERVER " + request.getMethod() + " " + path);
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(picture());
        }
        JsonElement answer = find(request.getMethod(), path);
        System.out.println("STAND-IN SERVER " + request.getMethod() + " " + path + (answer == null ? " -> 404" : ""));
        if (answer == null) {
            return new MockResponse().setResponseCode(404)
                    .setHeader("Content-Type", "application/json")
                    .setBody("{\"code\":404,\"msg\":\"no such endpoint: " + path + "\"}");
        }
        if (path.equals(PROFILE_UPDATE_PATH)) {
            keepProfile(request);
            answer = find("POST", PROFILE_PATH);
        }
        JsonElement other = USER_PATHS.contains(path) && answer.isJsonObject() ? otherUser(request, answer.getAsJsonObject()) : null;
        if (other != null) {
            // another user's details, without the signed-in user's balance and switches
            return json(request, other);
        }
        if ((USER_PATHS.contains(path) || path.equals(PROFILE_PATH) || path.equals(PROFILE_UPDATE_PATH)) && answer.isJsonObject()) {
            answer = withKept(answer.getAsJsonObject(), profile);
            if (answer.getAsJsonObject().get("data").isJsonObject() && routes.has(FOLLOWED_PATH)) {
                answer.getAsJsonObject().getAsJsonObject("data").addProperty("followingNum", routes.getAsJsonObject(FOLLOWED_PATH).getAsJsonArray("data").size());
            }
        }
        if (path.equals(EXTRA_PATH) && answer.isJsonObject() && answer.getAsJsonObject().get("data").isJsonObject()
                && !answer.getAsJsonObject().getAsJsonObject("data").get("userId").getAsString().equals(request.getRequestUrl().queryParameter("userId"))) {
            answer = fallback;
        }
        if (path.equals(ORDER_STATUS_PATH) && answer.isJsonObject()) {
            answer = orderStatus(request, answer.getAsJsonObject());
        }
        if (path.equals(MEDIA_URLS_PATH)) {
            answer = mediaUrls(request);
        } else if (path.equals(PURCHASE_PATH)) {
            answer = purchase(request);
        } else if (path.equals(LIVE_GIFT_PATH) && answer.isJsonObject()) {
            answer = sendLiveGifts(request, answer.getAsJsonObject());
        } else if (path.equals(DIAMONDS_PATH) && answer.isJsonObject() && diamonds != null) {
            answer = answer.deepCopy();
            answer.getAsJsonObject().getAsJsonObject("data").addProperty("availableDiamond", diamonds);
        } else if (("GET " + path).equals(LIVE_GIFTS_PATH) && "lucky".equals(request.getRequestUrl().queryParameter("tag"))) {
            // the lucky tab's gifts: the lucky (type 1) ones
            JsonArray lucky = new JsonArray();
            for (JsonElement gift : answer.getAsJsonObject().getAsJsonArray("data")) {
                if (gift.getAsJsonObject().get("type").getAsInt() == 1) lucky.add(gift);
            }
            answer = ok(lucky);
        } else if (path.equals(GIFT_PATH)) {
            answer = sendGift(request);
        } else if (path.equals(EQUIP_PATH)) {
            answer = equip(request);
        } else if (path.equals(TOKEN_LOGIN_PATH)) {
            answer = tokenLogin(request);
        } else if (path.equals(STATUS_PATH)) {
            answer = status(request);
        } else if (path.equals(CALL_RESULT_PATH) && answer.isJsonObject()) {
            answer = callResult(request, answer.getAsJsonObject());
        } else if (path.equals(VIRTUAL_USER_PATH)) {
            answer = virtualUser();
        } else if (path.equals(DURATION_PATH)) {
            answer = ok(new com.google.gson.JsonPrimitive(duration(channelOf(request))));
        } else if (PLACED_PATHS.contains(path) && answer.isJsonObject() && answer.getAsJsonObject().get("data").isJsonObject()) {
            callSeen(path, answer.getAsJsonObject().getAsJsonObject("data").get("channelName").getAsString());
        } else if (path.equals(PICKUP_PATH) || path.equals(HANGUP_PATH)) {
            callSeen(path, channelOf(request));
        } else if ((path.equals(COINS_PATH) || USER_PATHS.contains(path) || path.equals(PROFILE_PATH) || path.equals(PROFILE_UPDATE_PATH)) && answer.isJsonObject()) {
            answer = balance(answer.getAsJsonObject());
        }
        if (path.equals(NOT_DISTURB_PATH)) {
            keepNotDisturb(request);
        } else if (USER_PATHS.contains(path) && answer.isJsonObject()) {
            answer = withKept(answer.getAsJsonObject(), notDisturb);
        }
        return json(request, answer);
    }

    /** An answer as sent: "$now" becomes the current time in ms, "$self/" this server's own URL. */
    private static MockResponse json(RecordedRequest request, JsonElement answer) {
        String body = answer.toString().replace("\"$now\"", String.valueOf(System.currentTimeMillis())).replace("$self/", request.getRequestUrl().resolve("/").toString());
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body);
    }

    /** A successful answer (code 0, no message) carrying data. */
    private static JsonObject ok(JsonElement data) {
        return envelope(0, "", data);
    }

    /** An answer in the server's envelope: code (0 = success), message and data. */
    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    /** Each asked picture path ({"list": [{"avatar": path}]}) with its URL on this server ("$self/media/" + path). */
    private static JsonElement mediaUrls(RecordedRequest request) {
        JsonArray urls = new JsonArray();
        try {
            for (JsonElement item : JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject().getAsJsonArray("list")) {
                JsonObject asked = item.getAsJsonObject();
                if (asked.has("avatar") && !asked.get("avatar").isJsonNull()) {
                    JsonObject url = new JsonObject();
                    url.add("avatar", asked.get("avatar"));
                    url.add("userId", asked.get("userId"));
                    url.addProperty("remoteUrl", "$self/media/" + asked.get("avatar").getAsString());
                    urls.add(url);
                }
            }
        } catch (RuntimeException e) {
            // a body without a list asks for no picture
        }
        return ok(urls);
    }

    /**
     * The result of a call this server placed (the outgoing call answers name their channel and
     * callee): the callee, its duration as this server saw it (duration), and the other
     * broadcasters of "users" as recommendations. Another channel has no result (data null).
     */
    private JsonElement callResult(RecordedRequest request, JsonObject answer) {
        String channel = channelOf(request);
        JsonObject call = null;
        for (String placed : PLACED_PATHS) {
            JsonObject data = find("POST", placed).getAsJsonObject().getAsJsonObject("data");
            if (data.get("channelName").getAsString().equals(channel)) {
                call = data;
            }
        }
        if (call == null) {
            return answer;
        }
        String hostId = call.get("toUserId").getAsString();
        JsonObject result = new JsonObject();
        result.addProperty("broadcasterId", hostId);
        result.add("broadcasterName", users.getAsJsonObject(hostId).get("nickname"));
        result.addProperty("channelName", channel);
        result.addProperty("duration", duration(channel));
        JsonArray recommends = new JsonArray();
        for (String id : users.keySet()) {
            JsonObject user = users.getAsJsonObject(id);
            if (!id.equals(hostId) && user.get("userType").getAsInt() == 2) {
                JsonObject recommend = new JsonObject();
                recommend.addProperty("broadcasterId", id);
                recommend.add("broadcasterName", user.get("nickname"));
                recommend.add("avatarMapPath", user.get("avatar"));
                recommend.add("gender", user.get("gender"));
                recommend.add("unitPrice", user.get("unitPrice"));
                recommends.add(recommend);
            }
        }
        result.add("recommendList", recommends);
        result.add("tagList", new JsonArray());
        JsonObject done = answer.deepCopy();
        done.add("data", result);
        return done;
    }

    /** The channel a request names ({"channelName": ...}), else null. */
    private static String channelOf(RecordedRequest request) {
        return asked(request, "channelName");
    }

    /** The text of one field of a request's JSON body, else null (no body, no such field). */
    private static String asked(RecordedRequest request, String field) {
        try {
            return JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject().get(field).getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Notes a channel's hang-up, or its pick-up: an incoming call's, or the placing of a call this
     * server places (its callee's pick-up comes from the server's side, with no request to see).
     */
    private void callSeen(String path, String channel) {
        if (channel == null) {
            return;
        }
        if (path.equals(HANGUP_PATH)) {
            hungUp.putIfAbsent(channel, System.currentTimeMillis());
        } else {
            pickedUp.put(channel, System.currentTimeMillis());
            hungUp.remove(channel);
        }
    }

    /**
     * The seconds (rounded up) from the channel's pick-up to its hang-up as this server saw them; a
     * call with no hang-up seen ends when first asked (kept, so later answers agree); 0 for a call
     * never picked up.
     */
    private long duration(String channel) {
        Long start = channel == null ? null : pickedUp.get(channel);
        if (start == null) {
            return 0;
        }
        return (hungUp.computeIfAbsent(channel, c -> System.currentTimeMillis()) - start + 999) / 1000;
    }

    /** A broadcaster (userType 2) of "users", at random, as a fast match's partner; data null when there is none. */
    private JsonElement virtualUser() {
        java.util.List<JsonElement> broadcasters = new java.util.ArrayList<>();
        for (String id : users.keySet()) {
            if (users.getAsJsonObject(id).get("userType").getAsInt() == 2) {
                broadcasters.add(users.get(id));
            }
        }
        return ok(broadcasters.isEmpty() ? com.google.gson.JsonNull.INSTANCE
                : broadcasters.get(new java.util.Random().nextInt(broadcasters.size())));
    }

    /** The placeholder picture of the app's data archive that every media path answers. */
    private static okio.Buffer picture() {
        String root = System.getProperty("meet.root", ".");
        String name = "src/main/assets/lorsavio/drawable/_head_nor_famale_360x360.png";
        Path path = Paths.get(root, name);
        if (!Files.exists(path)) {
            path = Paths.get(root).toAbsolutePath().getParent().resolve(name);
        }
        try {
            return new okio.Buffer().write(Files.readAllBytes(path));
        } catch (IOException e) {
            return new okio.Buffer();
        }
    }

    /** The data file's order answer for the asked order number, with the status a test set, if any. */
    private JsonElement orderStatus(RecordedRequest request, JsonObject template) {
        String orderNo = "";
        try {
            JsonObject asked = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            if (asked.has("orderNo") && !asked.get("orderNo").isJsonNull()) {
                orderNo = asked.get("orderNo").getAsString();
            }
        } catch (RuntimeException e) {
            // a body that is not a JSON object asks for no order in particular
        }
        JsonObject answer = template.deepCopy();
        JsonObject data = answer.has("data") && answer.get("data").isJsonObject()
                ? answer.getAsJsonObject("data") : new JsonObject();
        data.addProperty("orderNo", orderNo);
        Integer status = orderStatuses.get(orderNo);
        if (status != null) {
            data.addProperty("status", status);
        }
        answer.add("data", data);
        return answer;
    }

    /**
     * Checks a reported store purchase: it passes only when a test has set its order paid (status 2);
     * the first time, the goods' coins (exchangeCoin and extraCoin) are added to the balance.
     */
    private synchronized JsonElement purchase(RecordedRequest request) {
        String orderNo = "";
        String product = "";
        try {
            JsonObject asked = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            orderNo = asked.has("orderNo") && !asked.get("orderNo").isJsonNull() ? asked.get("orderNo").getAsString() : "";
            JsonObject data = JsonParser.parseString(asked.get("purchaseData").getAsString()).getAsJsonObject();
            product = data.has("productId") ? data.get("productId").getAsString()
                    : data.getAsJsonArray("productIds").get(0).getAsString();
        } catch (RuntimeException e) {
            // a report without order or purchase data is not a paid purchase
        }
        Integer status = orderStatuses.get(orderNo);
        boolean paid = status != null && status == 2;
        if (paid && creditedOrders.add(orderNo)) {
            JsonElement goods = routes.has(GOODS_PATH) ? routes.getAsJsonObject(GOODS_PATH).get("data") : null;
            if (goods != null && goods.isJsonArray()) {
                for (JsonElement item : goods.getAsJsonArray()) {
                    JsonObject g = item.getAsJsonObject();
                    if (g.has("code") && product.equals(g.get("code").getAsString())) {
                        int add = (g.has("exchangeCoin") ? g.get("exchangeCoin").getAsInt() : 0)
                                + (g.has("extraCoin") ? g.get("extraCoin").getAsInt() : 0);
                        coins = currentCoins() + add;
                    }
                }
            }
        }
        return ok(new com.google.gson.JsonPrimitive(paid));
    }

    /**
     * Charges a sent gift: its coin price (times num) comes off the balance when the balance
     * covers it; the answer carries the balance left ("coins"), or code 1 when it falls short.
     */
    private synchronized JsonElement sendGift(RecordedRequest request) {
        String code = "";
        int num = 1;
        try {
            JsonObject asked = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            code = asked.has("giftCode") && !asked.get("giftCode").isJsonNull() ? asked.get("giftCode").getAsString() : "";
            num = asked.has("num") && !asked.get("num").isJsonNull() ? asked.get("num").getAsInt() : 1;
        } catch (RuntimeException e) {
            // a body without a gift code charges nothing
        }
        int price = -1;
        JsonElement gifts = routes.has(GIFTS_PATH) ? routes.getAsJsonObject(GIFTS_PATH).get("data") : null;
        if (gifts != null && gifts.isJsonArray()) {
            for (JsonElement item : gifts.getAsJsonArray()) {
                JsonObject g = item.getAsJsonObject();
                if (g.has("code") && code.equals(g.get("code").getAsString())) {
                    price = g.has("coinPrice") ? g.get("coinPrice").getAsInt() * num : 0;
                }
            }
        }
        int balance = currentCoins();
        boolean charged = price >= 0 && balance >= price;
        if (charged) {
            coins = balance - price;
        }
        JsonObject data = new JsonObject();
        data.addProperty("coins", currentCoins());
        return envelope(charged ? 0 : 1, charged ? "" : "not enough coins or no such gift", data);
    }

    /**
     * Charges each live send (giftCode times amount) in diamonds, as far as the balance goes, and
     * answers each with its combo and room; a lucky gift (type 1) that was paid brings the data
     * file's wins (the answer's first luckWinList).
     */
    private synchronized JsonElement sendLiveGifts(RecordedRequest request, JsonObject template) {
        JsonArray sends = new JsonArray();
        try {
            sends = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonArray();
        } catch (RuntimeException e) {
            // a body that is not a list sends nothing
        }
        JsonElement wins = null;
        if (template.get("data") != null && template.get("data").isJsonArray() && template.getAsJsonArray("data").size() > 0) {
            wins = template.getAsJsonArray("data").get(0).getAsJsonObject().get("luckWinList");
        }
        if (diamonds == null) {
            JsonElement account = find("GET", DIAMONDS_PATH);
            diamonds = account != null && account.isJsonObject() && account.getAsJsonObject().get("data").isJsonObject()
                    ? account.getAsJsonObject().getAsJsonObject("data").get("availableDiamond").getAsLong() : 0L;
        }
        JsonElement gifts = routes.has(LIVE_GIFTS_PATH) ? routes.getAsJsonObject(LIVE_GIFTS_PATH).get("data") : null;
        JsonArray answers = new JsonArray();
        for (JsonElement item : sends) {
            JsonObject send = item.getAsJsonObject();
            String code = send.has("giftCode") ? send.get("giftCode").getAsString() : "";
            long amount = send.has("amount") ? send.get("amount").getAsLong() : 0;
            long price = 0;
            boolean lucky = false;
            if (gifts != null && gifts.isJsonArray()) {
                for (JsonElement g : gifts.getAsJsonArray()) {
                    if (code.equals(g.getAsJsonObject().get("giftCode").getAsString())) {
                        price = g.getAsJsonObject().get("price").getAsLong();
                        lucky = g.getAsJsonObject().has("type") && g.getAsJsonObject().get("type").getAsInt() == 1;
                    }
                }
            }
            boolean paid = amount > 0 && diamonds >= price * amount;
            if (paid) {
                diamonds -= price * amount;
            }
            JsonObject answer = new JsonObject();
            answer.add("channelId", send.get("channelId"));
            answer.add("comboId", send.get("comboId"));
            answer.addProperty("successAmount", paid ? amount : 0);
            answer.addProperty("failAmount", paid ? 0 : amount);
            answer.add("luckWinList", lucky && paid && wins != null ? wins : new JsonArray());
            answers.add(answer);
        }
        return ok(answers);
    }

    /** The balance answer: the data file's, with the balance that paid purchases have raised; once one is credited, the user has recharged. */
    private synchronized JsonElement balance(JsonObject template) {
        JsonObject answer = template.deepCopy();
        JsonObject data = answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
        data.addProperty("availableCoins", currentCoins());
        if (!creditedOrders.isEmpty()) {
            data.addProperty("isRecharge", true);
        }
        answer.add("data", data);
        return answer;
    }

    private int currentCoins() {
        if (coins != null) {
            return coins;
        }
        JsonElement template = find("POST", COINS_PATH);
        if (template != null && template.isJsonObject() && template.getAsJsonObject().get("data") != null
                && template.getAsJsonObject().get("data").isJsonObject()
                && template.getAsJsonObject().getAsJsonObject("data").has("availableCoins")) {
            return template.getAsJsonObject().getAsJsonObject("data").get("availableCoins").getAsInt();
        }
        return 0;
    }

    /** Keeps the not-disturb switches a request sets. */
    private synchronized void keepNotDisturb(RecordedRequest request) {
        try {
            JsonObject asked = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            for (String name : new String[] {"isSwitchNotDisturbCall", "isSwitchNotDisturbIm"}) {
                if (asked.has(name)) {
                    notDisturb.add(name, asked.get(name));
                }
            }
        } catch (RuntimeException e) {
            // a body that is not a JSON object sets nothing
        }
    }

    /** The answer with the fields kept (the not-disturb switches, a profile's saved details) in its data. */
    private synchronized JsonElement withKept(JsonObject template, JsonObject kept) {
        JsonObject answer = template.deepCopy();
        if (answer.get("data") != null && answer.get("data").isJsonObject()) {
            for (String name : kept.keySet()) {
                answer.getAsJsonObject("data").add(name, kept.get(name));
            }
        }
        return answer;
    }

    /**
     * The details of the user a request asks for by id, when that is not the signed-in user (the
     * route's own answer): the data file's "users" entry, else code 1; null for the signed-in user.
     */
    private JsonElement otherUser(RecordedRequest request, JsonObject own) {
        // a body without a user id asks for the signed-in user
        String asked = asked(request, "userId");
        JsonElement data = own.get("data");
        String ownId = data != null && data.isJsonObject() && data.getAsJsonObject().has("userId")
                ? data.getAsJsonObject().get("userId").getAsString() : null;
        if (asked == null || asked.equals(ownId)) {
            return null;
        }
        return users.has(asked) ? ok(users.get(asked)) : envelope(1, "no such user", com.google.gson.JsonNull.INSTANCE);
    }

    /**
     * Puts on the asked decoration: it is in use in the decorations answer from now on, and the
     * others of its decoratorType are not; data true, or false for a code the list lacks.
     */
    private synchronized JsonElement equip(RecordedRequest request) {
        // a body without a code puts nothing on
        String code = asked(request, "code");
        JsonArray items = routes.has(DECORATORS_PATH) ? routes.getAsJsonObject(DECORATORS_PATH).getAsJsonArray("data") : new JsonArray();
        JsonObject asked = null;
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("code").getAsString().equals(code)) {
                asked = item.getAsJsonObject();
            }
        }
        for (JsonElement item : items) {
            if (asked != null && item.getAsJsonObject().get("decoratorType").equals(asked.get("decoratorType"))) {
                item.getAsJsonObject().addProperty("decorated", item == asked ? 1 : 0);
            }
        }
        return ok(new com.google.gson.JsonPrimitive(asked != null));
    }

    /** The signed-in user's account (the login's answer) for its own token, else code 1. */
    private JsonElement tokenLogin(RecordedRequest request) {
        JsonElement account = find("POST", LOGIN_PATH);
        try {
            if (account.getAsJsonObject().getAsJsonObject("data").get("token").getAsString().equals(asked(request, "token"))) {
                return account;
            }
        } catch (RuntimeException e) {
            // no account to match it
        }
        return envelope(1, "unknown token", com.google.gson.JsonNull.INSTANCE);
    }

    /** The status ("Online", "Busy", "Offline") that the wall's list shows for the asked userId, else data null. */
    private JsonElement status(RecordedRequest request) {
        JsonElement status = com.google.gson.JsonNull.INSTANCE;
        try {
            String asked = asked(request, "userId");
            for (JsonElement card : find("POST", "/api_base/wall/popular/list").getAsJsonObject().getAsJsonArray("data")) {
                if (asked.equals(card.getAsJsonObject().get("userId").getAsString()) && card.getAsJsonObject().has("status")) {
                    status = card.getAsJsonObject().get("status");
                }
            }
        } catch (RuntimeException e) {
            // no wall list or no asked user: the status stays unknown
        }
        return ok(status);
    }

    /** Keeps the details a profile save sends (nickname, birthday, language, about). */
    private synchronized void keepProfile(RecordedRequest request) {
        try {
            JsonObject asked = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            for (String name : asked.keySet()) {
                profile.add(name, asked.get(name));
            }
        } catch (RuntimeException e) {
            // a body that is not a JSON object saves nothing
        }
    }

    /** The answer for "METHOD /path" or "/path" (leading slash optional in the data), else the default. */
    private JsonElement find(String method, String path) {
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        String[] keys = {method + " /" + trimmed, method + " " + trimmed, "/" + trimmed, trimmed};
        for (String key : keys) {
            if (routes.has(key)) {
                return routes.get(key);
            }
        }
        return fallback;
    }

    /** One engine.io long-polling request: a handshake, a client's packets (POST) or a poll (GET). */
    private MockResponse socketIo(RecordedRequest request) throws InterruptedException {
        String eio = request.getRequestUrl().queryParameter("EIO");
        boolean v4 = !"3".equals(eio);
        // Only the long-polling transport is served: a standard engine.io server also takes
        // websocket requests, which get 400 here, and the handshake below offers no upgrade to
        // them.
        if (!"polling".equals(request.getRequestUrl().queryParameter("transport"))) {
            return new MockResponse().setResponseCode(400).setBody("{\"code\":3,\"message\":\"Bad request\"}");
        }
        String sid = request.getRequestUrl().queryParameter("sid");
        if (sid == null) {
            sid = UUID.randomUUID().toString().replace("-", "");
            BlockingQueue<String> queue = new LinkedBlockingQueue<>();
            sessions.put(sid, queue);
            if (!v4) {
                // socket.io 2 joins the client to the main namespace without its asking
                connected(queue, false);
            }
            JsonObject open = new JsonObject();
            open.addProperty("sid", sid);
            open.add("upgrades", new JsonArray());
            open.addProperty("pingInterval", PING_INTERVAL_MS);
            open.addProperty("pingTimeout", PING_TIMEOUT_MS);
            return text(encode(v4, new String[] {"0" + open}));
        }
        BlockingQueue<String> queue = sessions.get(sid);
        if (queue == null) {
            return new MockResponse().setResponseCode(400).setBody("{\"code\":1,\"message\":\"Session ID unknown\"}");
        }
        if ("POST".equals(request.getMethod())) {
            for (String packet : decode(v4, request.getBody().readUtf8())) {
                if (packet.startsWith("40")) {
                    connected(queue, true);
                } else if (packet.startsWith("42") && packet.indexOf('[') > 0) {
                    String name = JsonParser.parseString(packet.substring(packet.indexOf('['))).getAsJsonArray().get(0).getAsString();
                    if (socketAnswers.has(name)) {
                        for (JsonElement event : socketAnswers.getAsJsonArray(name)) {
                            queue.add("42" + event);
                        }
                    }
                } else if (packet.equals("2")) {
                    queue.add("3");
                } else if (packet.startsWith("1") || packet.startsWith("41")) {
                    sessions.remove(sid);
                    queue.add("6");
                }
            }
            return text("ok");
        }
        // GET: the next packets, or a ping (engine.io 4) / noop once the poll has waited long enough
        String first = stopping ? queue.poll() : queue.poll(v4 ? PING_INTERVAL_MS : PING_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        if (first == null) {
            first = v4 ? "2" : "6";
        }
        java.util.List<String> packets = new java.util.ArrayList<>();
        packets.add(first);
        queue.drainTo(packets);
        return text(encode(v4, packets.toArray(new String[0])));
    }

    /** Acknowledges the client's join of the main namespace, then queues the data file's events. */
    private void connected(BlockingQueue<String> queue, boolean v4) {
        queue.add(v4 ? "40{\"sid\":\"" + UUID.randomUUID().toString().replace("-", "") + "\"}" : "40");
        for (JsonElement event : socketEvents) {
            JsonElement sent = event.deepCopy();
            JsonElement body = sent.getAsJsonArray().size() > 1 ? sent.getAsJsonArray().get(1) : null;
            // the balance push carries the current balance, as the balance answers do
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has("command")
                    && "availableCoins".equals(body.getAsJsonObject().get("command").getAsString())) {
                body.getAsJsonObject().getAsJsonObject("data").addProperty("coins", currentCoins());
            }
            queue.add("42" + sent);
        }
    }

    private static MockResponse text(String body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "text/plain; charset=UTF-8")
                .setBody(body);
    }

    /** engine.io payload framing: packets joined by a record separator (4), or length-prefixed (3). */
    private static String encode(boolean v4, String[] packets) {
        StringBuilder out = new StringBuilder();
        for (String packet : packets) {
            if (v4) {
                if (out.length() > 0) {
                    out.append('\u001e');
                }
                out.append(packet);
            } else {
                out.append(packet.length()).append(':').append(packet);
            }
        }
        return out.toString();
    }

    private static String[] decode(boolean v4, String payload) {
        if (v4) {
            return payload.split("\u001e");
        }
        java.util.List<String> packets = new java.util.ArrayList<>();
        int i = 0;
        while (i < payload.length()) {
            int colon = payload.indexOf(':', i);
            if (colon < 0) {
                break;
            }
            int length = Integer.parseInt(payload.substring(i, colon));
            packets.add(payload.substring(colon + 1, colon + 1 + length));
            i = colon + 1 + length;
        }
        return packets.toArray(new String[0]);
    }
}
