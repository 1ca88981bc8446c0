/*
 * Serves the app's endpoints from memory. handle() parses the query and JSON body and answers 503
 * for paths in broken. It then calls answer() under the server's lock, which markPaid also takes,
 * so shared state changes one call at a time. answer() first serves the endpoints that need no
 * sign-in, then maps the token header through sessions to a User. A token with no live session
 * gets the expired message, and no token gets the sign-in message except on the two anonymous
 * screens. Each reply answer() builds goes out as HTTP 200 with its result code inside the body,
 * and all accounts, sessions and orders last only as long as the process.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's HTTP API (".../chx-api2/"), which can't be had here: the JDK's HTTP server
 * on a loopback port, state in memory, answers in the app's envelopes ({code, msg, data}, code 200
 * on success). There is no SMS gateway and no billing: issued codes are logged and kept in
 * {@link #codes}, and nothing over HTTP marks an order paid ({@link #markPaid} is for test code).
 */
public class ApiServer {
    public static final String EXPIRED = "10021token已过期,请重新登录";
    private static final long DAY = 24L * 3600 * 1000;
    /** The id of the app's own "auto" row on the line screen. */
    private static final String AUTO_LINE = "19";

    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, User> users = new HashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Plan> plans = new ArrayList<>();
    public final List<Line> lines = new ArrayList<>();
    public final Map<String, String> regions = new LinkedHashMap<>();
    public final List<Task> tasks = new ArrayList<>();
    public final List<String> feedback = new ArrayList<>();
    public final List<JsonObject> adLogs = new ArrayList<>();
    /** Which ad adCheck answers: 1 reward video, 2 and 3 the local ad pages. */
    public int adType = 1;
    /** Whether showLLian offers the bank card payment. */
    public boolean showLLian = true;
    /** Paths answered with HTTP 503 and no body, as in an outage (for test code). */
    public final Set<String> broken = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    /** How long a new user may claim the free VIP period, in seconds. */
    public long freeVipTtl = 24 * 3600;
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private HttpServer server;
    private int nextUserId = 10001;

    public static class User {
        public int id;
        public String phone;
        public String name;
        public String lastLoginIp;
        public long created = System.currentTimeMillis();
        public long vipEnd;
        public long svipEnd;
        public String region;
        public boolean freeVipGained;
        public int gold;
        public final Set<String> devices = new LinkedHashSet<>();
        public final List<String> deviceNames = new ArrayList<>();
        public final Map<Integer, Integer> todayCounts = new HashMap<>();
        public String countDay = "";
        public final List<JsonObject> goldHistory = new ArrayList<>();
    }

    public static class Session {
        public String phone;
        public String device;
    }

    public static class Order {
        public String no;
        public String phone;
        public Plan plan;
        public String region;
        public boolean paid;
        public long created = System.currentTimeMillis();
    }

    public static class Plan {
        public int id;
        public int productType;
        public int serviceDuration;
        public String salePrice;
        public String originPrice;
        public String name;

        Plan(int id, int productType, int serviceDuration, String salePrice, String originPrice, String name) {
            this.id = id;
            this.productType = productType;
            this.serviceDuration = serviceDuration;
            this.salePrice = salePrice;
            this.originPrice = originPrice;
            this.name = name;
        }
    }

    public static class Line {
        public String id;
        public int vipType;
        public String country;
        public String config;
        public String ip;
        public int latency;

        Line(String id, int vipType, String country, String config, String ip, int latency) {
            this.id = id;
            this.vipType = vipType;
            this.country = country;
            this.config = config;
            this.ip = ip;
            this.latency = latency;
        }
    }

    public static class Task {
        public int id;
        public String name;
        public int gainOrLoss;
        public int goldCoin;
        public int exchangeCount;
        public int vipDays;

        Task(int id, String name, int gainOrLoss, int goldCoin, int exchangeCount, int vipDays) {
            this.id = id;
            this.name = name;
            this.gainOrLoss = gainOrLoss;
            this.goldCoin = goldCoin;
            this.exchangeCount = exchangeCount;
            this.vipDays = vipDays;
        }
    }

    /**
     * The plan catalogue, regions, lines and coin tasks are fixed here and are the same for every
     * user; prices, addresses and latencies are set values, not looked up anywhere.
     */
    public ApiServer() {
        plans.add(new Plan(1, 1, 30, "19.90", "30.00", "月卡会员"));
        plans.add(new Plan(2, 1, 90, "49.90", "90.00", "季卡会员"));
        plans.add(new Plan(3, 1, 365, "168.00", "360.00", "年卡会员"));
        plans.add(new Plan(4, 2, 30, "39.90", "60.00", "独享IP月卡"));
        plans.add(new Plan(5, 2, 90, "99.90", "180.00", "独享IP季卡"));
        plans.add(new Plan(6, 3, 7, "9.90", "14.00", "独享IP升级7天"));
        plans.add(new Plan(7, 3, 30, "29.90", "40.00", "独享IP升级30天"));
        plans.add(new Plan(8, 3, 90, "79.90", "120.00", "独享IP升级90天"));
        regions.put("1", "香港");
        regions.put("2", "日本");
        regions.put("3", "美国");
        lines.add(new Line("1", 1, "香港", "config_HK_1", "203.0.113.10", 38));
        lines.add(new Line("2", 1, "日本", "config_JP_1", "203.0.113.20", 66));
        lines.add(new Line("3", 2, "美国独享", "config_US_s", "203.0.113.30", 152));
        tasks.add(new Task(5, "每日签到", 1, 10, 1, 0));
        tasks.add(new Task(6, "看视频领金币", 1, 20, 5, 0));
        tasks.add(new Task(7, "分享好友", 1, 30, 1, 0));
        tasks.add(new Task(11, "1天", 2, 100, 0, 1));
        tasks.add(new Task(12, "7天", 2, 600, 0, 7));
    }

    /** Starts on a free loopback port; the app's base URL is then {@link #baseUrl()}. */
    public ApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/chx-api2/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/chx-api2/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Billing is not here: test code marks an order paid, which extends the membership. */
    public synchronized void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        order.paid = true;
        User user = users.get(order.phone);
        if (order.plan.productType == 1) {
            user.vipEnd = extend(user.vipEnd, order.plan.serviceDuration);
        } else {
            user.svipEnd = extend(user.svipEnd, order.plan.serviceDuration);
            if (order.plan.productType == 2) {
                user.vipEnd = Math.max(user.vipEnd, user.svipEnd);
            }
            user.region = order.region;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/chx-api2/".length());
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        if (broken.contains(path)) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        JsonObject body = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            if (!text.isEmpty()) {
                body = JsonParser.parseString(text).getAsJsonObject();
            }
        }
        JsonObject reply;
        synchronized (this) {
            reply = answer(path, query, body, exchange.getRequestHeaders().getFirst("token"),
                    exchange.getRemoteAddress().getAddress().getHostAddress());
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, Map<String, String> query, JsonObject body, String token, String ip) {
        switch (path) {
            case "msg/sp/send/code":
                return sendCode(query.get("mobile"));
            case "api/sp/login":
                String mobile = str(body, "mobile");
                if (mobile == null || !str(body, "verifyCode").equals(codes.get(mobile))) {
                    return fail(500, "验证码错误");
                }
                codes.remove(mobile);
                return ok(signIn(mobile, body, ip));
            case "api/sp/one/key/login":
                // The login token is read as the Base64 of the phone number, the form the
                // JVerification stub in this program produces, so the number comes straight out of
                // it; with the real service the app's server has to exchange the token with the
                // SDK provider to learn the number.
                String number = new String(Base64.getDecoder().decode(str(body, "loginToken")), StandardCharsets.UTF_8);
                return ok(signIn(number, body, ip));
            case "api/sp/channelJudge/android":
                return ok(obj("channel", "android_" + str(body, "ua")));
            case "api/speed/spproduct/list":
                return ok(plans(body.get("productType").getAsInt()));
            case "api/sproutelink/getRegion":
                return ok(gson.toJsonTree(regions));
            case "api/LLianPayUnify/showLLian":
                return ok(obj("showLLian", showLLian ? "1" : "0"));
            case "api/sproutelink/getList":
                return ok(page(lineList()));
            case "api/sproutelink/showSpeed":
                // In the line screen's order: its auto row first, then the lines.
                JsonArray speed = new JsonArray();
                // Latencies are not measured: each is the line's fixed latency plus a random 0 to
                // 9.
                speed.add(autoLine().latency + random.nextInt(10));
                for (Line line : lines) {
                    speed.add(line.latency + random.nextInt(10));
                }
                return ok(obj("speed", speed));
            case "adCheck":
                return ok(new com.google.gson.JsonPrimitive(adType));
            default:
                break;
        }
        User user = null;
        Session session = token == null ? null : sessions.get(token);
        if (session != null) {
            user = users.get(session.phone);
        }
        if (token != null && user == null) {
            return fail(401, EXPIRED);
        }
        // Anonymous screens still show the free VIP offer and the coin tasks.
        if (user == null && path.equals("api/welfare/showVip")) {
            return ok(null);
        }
        if (user == null && path.equals("api/goldCoin/showAllService")) {
            return ok(goldTasks(new User()));
        }
        if (user == null) {
            return fail(401, "请先登录");
        }
        switch (path) {
            case "api/speed/spusermanage/info":
                return ok(vipInfo(user));
            case "api/speed/spusermanage/logout":
                sessions.remove(token);
                user.devices.remove(session.device);
                return ok("退出成功");
            case "api/speed/spusermanage/cancellation/account":
                String phone = users.remove(session.phone).phone;
                sessions.values().removeIf(s -> s.phone.equals(phone));
                return ok("注销成功");
            case "api/welfare/showVip":
                return ok(freeVip(user));
            case "api/welfare/popUp":
                // The daily sign-in prompt, until the sign-in task (id 5) is done today; the app
                // passes the message "10020" silently.
                return todayCount(user, 5) == 0 ? ok(null) : fail(10020, "10020");
            case "api/welfare/gainVip":
                if (user.freeVipGained || freeVipLeft(user) <= 0) {
                    return fail(500, "已领取或已过领取时间");
                }
                user.freeVipGained = true;
                user.vipEnd = extend(user.vipEnd, 1);
                return ok(obj("vipEndTime", time(user.vipEnd)));
            case "api/aliPayUnify/order":
                Order ali = newOrder(user, body);
                // The order string carries only the order number, amount and subject, with no app
                // id or signature, so the Alipay SDK could not pay it; the PayTask stub here
                // answers 6001 whatever it is given.
                return ali == null ? fail(500, "套餐不存在") : ok(new com.google.gson.JsonPrimitive(
                        "out_trade_no=" + ali.no + "&total_amount=" + ali.plan.salePrice + "&subject=" + ali.plan.name));
            case "api/wxPayUnify/order":
                Order wx = newOrder(user, body);
                if (wx == null) {
                    return fail(500, "套餐不存在");
                }
                JsonObject req = obj("appid", "wx_app");
                req.addProperty("partnerid", "1900000001");
                req.addProperty("prepayid", wx.no);
                req.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // appid and partnerid are fixed values, and sign is only a hex Java hash of order
                // number and price, not the WeChat Pay signature computed over the request fields.
                req.addProperty("sign", Integer.toHexString((wx.no + wx.plan.salePrice).hashCode()));
                return ok(req);
            case "api/LLianPayUnify/order":
                Order card = newOrder(user, body);
                if (card == null) {
                    return fail(500, "套餐不存在");
                }
                JsonObject gateway = obj("no_order", card.no);
                // The gateway URL points at a placeholder host, and checkOrder reports payStatus 1
                // only after test code calls markPaid.
                gateway.addProperty("gateway_url", "https://pay.example/gateway?no_order=" + card.no + "&amount=" + card.plan.salePrice);
                return ok(gateway);
            case "api/LLianPayUnify/checkOrder":
                Order checked = orders.get(str(body, "noOrder"));
                if (checked == null || !checked.phone.equals(user.phone)) {
                    return fail(500, "订单不存在");
                }
                return ok(obj("payStatus", checked.paid ? "1" : "0"));
            case "api/speed/spordermanage/getList":
                List<JsonObject> rows = new ArrayList<>();
                for (Order order : paidOrders(user, Long.MAX_VALUE)) {
                    JsonObject row = obj("serviceName", order.plan.name);
                    row.addProperty("payTime", time(order.created));
                    row.addProperty("serviceDuration", order.plan.serviceDuration);
                    row.addProperty("payAmount", order.plan.salePrice);
                    rows.add(row);
                }
                return ok(page(paged(rows, body)));
            case "api/statics/UserInfoDetail":
                return ok(userInfo(user, body.get("timeRange").getAsLong()));
            case "api/goldCoin/showAllService":
                return ok(goldTasks(user));
            case "api/goldCoin/changeGold":
                return changeGold(user, body.get("taskId").getAsInt());
            case "api/goldCoin/goldDetails":
                List<JsonObject> history = new ArrayList<>(user.goldHistory);
                java.util.Collections.reverse(history);
                return ok(page(paged(history, body)));
            case "api/goldCoin/adLog":
                adLogs.add(body);
                return ok("记录成功");
            case "api/spopenvpn/getSSRConfig":
                return ssrConfig(user, str(body, "lineId"));
            case "api/sug/save":
                String content = str(body, "content");
                if (content == null || content.trim().isEmpty()) {
                    return fail(500, "反馈内容不能为空");
                }
                feedback.add(content);
                return ok("提交成功");
            default:
                return fail(404, "接口不存在");
        }
    }

    private JsonObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return fail(500, "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[ApiServer] SMS code for " + mobile + ": " + code);
        return ok("发送成功");
    }

    private JsonObject signIn(String phone, JsonObject body, String ip) {
        User user = users.get(phone);
        boolean isNew = user == null;
        if (isNew) {
            user = new User();
            user.id = nextUserId++;
            user.phone = phone;
            user.name = "用户" + phone.substring(phone.length() - 4);
            users.put(phone, user);
        }
        String device = str(body, "equipmentNo");
        user.devices.add(device);
        if (!user.deviceNames.contains(str(body, "brand"))) {
            user.deviceNames.add(str(body, "brand"));
        }
        user.lastLoginIp = ip;
        String token = UUID.randomUUID().toString();
        Session session = new Session();
        session.phone = phone;
        session.device = device;
        sessions.put(token, session);
        JsonObject login = vipInfo(user);
        login.addProperty("id", user.id);
        login.addProperty("phoneNumber", phone);
        login.addProperty("userName", user.name);
        login.addProperty("isNewUser", isNew ? 0 : 1);
        login.addProperty("currentUserStatus", login.get("vipStatus").getAsInt());
        login.addProperty("multiDevicePop", user.devices.size() > 2);
        login.add("tokenEntity", obj("token", token));
        return login;
    }

    private JsonObject vipInfo(User user) {
        long now = System.currentTimeMillis();
        JsonObject vip = new JsonObject();
        vip.addProperty("status", 1);
        vip.addProperty("vipStatus", user.vipEnd > now ? 1 : 0);
        if (user.vipEnd > 0) {
            vip.addProperty("vipEndTime", time(user.vipEnd));
        }
        vip.addProperty("vipStatusSup", user.svipEnd > now ? 1 : 0);
        if (user.svipEnd > 0) {
            vip.addProperty("vipEndTimeSup", time(user.svipEnd));
        }
        vip.addProperty("region", user.region == null ? "0" : user.region);
        vip.addProperty("regionName", user.region == null ? "" : regions.get(user.region));
        vip.addProperty("userFlag", user.vipEnd == 0 ? "新人专享优惠" : "会员续费优惠");
        return vip;
    }

    private long freeVipLeft(User user) {
        return freeVipTtl - (System.currentTimeMillis() - user.created) / 1000;
    }

    private JsonObject freeVip(User user) {
        JsonObject status = new JsonObject();
        boolean open = !user.freeVipGained && freeVipLeft(user) > 0;
        status.addProperty("userGainStatus", open ? 1 : 2);
        status.addProperty("ttl", Math.max(freeVipLeft(user), 0));
        return status;
    }

    private JsonObject plans(int productType) {
        JsonArray records = new JsonArray();
        for (Plan plan : plans) {
            if (plan.productType != productType) {
                continue;
            }
            JsonObject record = obj("saleTag", plan.name);
            record.addProperty("id", plan.id);
            record.addProperty("productType", plan.productType);
            record.addProperty("serviceDuration", plan.serviceDuration);
            record.addProperty("salePrice", plan.salePrice);
            record.addProperty("originPrice", plan.originPrice);
            java.math.BigDecimal months = java.math.BigDecimal.valueOf(Math.max(plan.serviceDuration / 30, 1));
            record.addProperty("saleMonthPrice", new java.math.BigDecimal(plan.salePrice).divide(months, 2, java.math.RoundingMode.HALF_UP).toPlainString());
            record.addProperty("originalSaleMonthPrice", new java.math.BigDecimal(plan.originPrice).divide(months, 2, java.math.RoundingMode.HALF_UP).toPlainString());
            record.addProperty("totalSaleContent", "总价" + plan.salePrice + "元");
            record.addProperty("discountContent", "立省" + new java.math.BigDecimal(plan.originPrice).subtract(new java.math.BigDecimal(plan.salePrice)).toPlainString() + "元");
            records.add(record);
        }
        return obj("records", records);
    }

    private Order newOrder(User user, JsonObject body) {
        int productId = body.get("productId").getAsInt();
        for (Plan plan : plans) {
            if (plan.id == productId) {
                Order order = new Order();
                order.no = "NO" + System.nanoTime();
                order.phone = user.phone;
                order.plan = plan;
                order.region = str(body, "region");
                orders.put(order.no, order);
                return order;
            }
        }
        return null;
    }

    private List<Order> paidOrders(User user, long days) {
        List<Order> paid = new ArrayList<>();
        long since = days == Long.MAX_VALUE ? 0 : System.currentTimeMillis() - days * DAY;
        for (Order order : orders.values()) {
            if (order.paid && order.phone.equals(user.phone) && order.created >= since) {
                paid.add(order);
            }
        }
        return paid;
    }

    private JsonObject userInfo(User user, long timeRange) {
        JsonObject info = obj("phone", user.phone);
        info.addProperty("userId", String.valueOf(user.id));
        info.addProperty("username", user.name);
        info.addProperty("albumCount", 0);
        info.addProperty("lastLoginIp", user.lastLoginIp);
        info.add("deviceList", gson.toJsonTree(user.deviceNames));
        JsonArray records = new JsonArray();
        for (Order order : paidOrders(user, timeRange)) {
            JsonObject record = obj("productName", order.plan.name);
            record.addProperty("payAmount", order.plan.salePrice);
            record.addProperty("orderTime", time(order.created));
            records.add(record);
        }
        info.add("payRecordList", records);
        return info;
    }

    private int todayCount(User user, int taskId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!today.equals(user.countDay)) {
            user.countDay = today;
            user.todayCounts.clear();
        }
        return user.todayCounts.getOrDefault(taskId, 0);
    }

    private JsonObject goldTasks(User user) {
        JsonArray records = new JsonArray();
        for (Task task : tasks) {
            JsonObject record = obj("taskName", task.name);
            record.addProperty("id", task.id);
            record.addProperty("gainOrLoss", task.gainOrLoss);
            record.addProperty("goldCoin", task.goldCoin);
            record.addProperty("exchangeCount", task.exchangeCount);
            record.addProperty("todayCount", todayCount(user, task.id));
            record.addProperty("buttonWord", task.gainOrLoss == 1 ? "去完成" : "兑换");
            record.addProperty("subhead", task.gainOrLoss == 1 ? "完成可得{" + task.goldCoin + "}金币" : "消耗{" + task.goldCoin + "}金币兑换" + task.name + "会员");
            records.add(record);
        }
        JsonObject all = obj("records", records);
        all.addProperty("userOwnGoldCoin", user.gold);
        return all;
    }

    private JsonObject changeGold(User user, int taskId) {
        Task task = null;
        for (Task t : tasks) {
            if (t.id == taskId) {
                task = t;
            }
        }
        if (task == null) {
            return fail(500, "任务不存在");
        }
        int count = todayCount(user, taskId);
        if (task.exchangeCount != 0 && count >= task.exchangeCount) {
            return fail(500, "今日次数已用完");
        }
        if (task.gainOrLoss == 2 && user.gold < task.goldCoin) {
            return fail(500, "金币不足");
        }
        user.todayCounts.put(taskId, count + 1);
        int change = task.gainOrLoss == 1 ? task.goldCoin : -task.goldCoin;
        user.gold += change;
        if (task.gainOrLoss == 2) {
            user.vipEnd = extend(user.vipEnd, task.vipDays);
        }
        JsonObject record = obj("taskName", task.name);
        record.addProperty("goldCoin", change);
        user.goldHistory.add(record);
        JsonObject result = new JsonObject();
        result.addProperty("userOwnGoldCoin", user.gold);
        result.addProperty("goldCoin", task.gainOrLoss == 1 ? task.goldCoin : 0);
        result.addProperty("lossCoin", task.gainOrLoss == 2 ? task.goldCoin : 0);
        return ok(result);
    }

    /**
     * The config returned is the line's fixed label string, not a usable connection setting.
     */
    private JsonObject ssrConfig(User user, String lineId) {
        if (user.devices.size() > 2) {
            return ok(obj("multiDevicePop", true));
        }
        Line chosen = lineId == null || lineId.equals(AUTO_LINE) ? autoLine() : null;
        for (Line line : lines) {
            if (line.id.equals(lineId)) {
                chosen = line;
            }
        }
        if (chosen == null) {
            return fail(500, "线路不存在");
        }
        if (chosen.vipType == 2 && user.svipEnd <= System.currentTimeMillis()) {
            return fail(500, "请开通独享IP会员");
        }
        JsonObject config = obj("config", chosen.config);
        config.addProperty("ip", chosen.ip);
        config.addProperty("status", 1);
        config.addProperty("multiDevicePop", false);
        return ok(config);
    }

    /** The auto line: the fastest of the lines open to every member. */
    private Line autoLine() {
        Line best = null;
        for (Line line : lines) {
            if (line.vipType == 1 && (best == null || line.latency < best.latency)) {
                best = line;
            }
        }
        return best;
    }

    private JsonArray lineList() {
        JsonArray list = new JsonArray();
        for (Line line : lines) {
            JsonObject row = obj("id", line.id);
            row.addProperty("vipType", line.vipType);
            row.addProperty("country", line.country);
            row.addProperty("config", line.config);
            list.add(row);
        }
        return list;
    }

    private JsonArray paged(List<JsonObject> rows, JsonObject body) {
        int page = body.get("page").getAsInt();
        int limit = body.get("limit").getAsInt();
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            records.add(rows.get(i));
        }
        return records;
    }

    private static long extend(long end, int days) {
        return Math.max(end, System.currentTimeMillis()) + days * DAY;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else {
            o.addProperty(key, (String) value);
        }
        return o;
    }

    private static JsonObject page(JsonArray records) {
        return obj("records", records);
    }

    private JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return reply;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }
}
