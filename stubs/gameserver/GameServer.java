/*
 * Stand-in for the game's server (not part of the app): a small HTTP server on this machine that
 * answers the SDK's login, token login and ad-config requests from what they carry, keeping its
 * accounts in memory. Ad placements come from ad_config.json beside this file.
 */
package gameserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class GameServer {
    private static final File AD_CONFIG = new File("stubs/gameserver/ad_config.json");

    private final HttpServer server;
    /** Accounts by game, login type and device. */
    private final Map<String, JSONObject> accounts = new HashMap<>();
    /** The same accounts by uid. */
    private final Map<String, JSONObject> users = new HashMap<>();

    public GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sdk/login", exchange -> answer(exchange, this::login));
        server.createContext("/sdk/token_login", exchange -> answer(exchange, this::tokenLogin));
        server.createContext("/sdk/ad_config", exchange -> answer(exchange, this::adConfig));
        server.start();
    }

    /** The base URL to give the app's ServerUrl setting. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JSONObject login(JSONObject request) {
        String deviceId = request.getString("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            return reply(10001, "deviceId is required", null);
        }
        String tp = request.getString("tp");
        String key = request.getString("gameId") + "|" + tp + "|" + deviceId;
        JSONObject account = accounts.get(key);
        JSONObject last = account == null ? null : account.getJSONObject("combSdkInfo");
        if (account == null) {
            account = new JSONObject();
            account.put("uid", UUID.randomUUID().toString());
            accounts.put(key, account);
            users.put(account.getString("uid"), account);
        }
        account.put("token", UUID.randomUUID().toString());
        account.put("timestamp", System.currentTimeMillis() / 1000);

        JSONObject combUser = new JSONObject();
        combUser.put("uid", account.getString("uid"));
        combUser.put("token", account.getString("token"));
        combUser.put("timestamp", account.getLongValue("timestamp"));
        JSONObject info = new JSONObject();
        info.put("uniqueId", account.getString("uid"));
        info.put("isNewUser", last == null);
        info.put("loginTp", tp);
        String channel = request.getString("channel");
        info.put("originalChannel", channel == null || channel.isEmpty() ? "default" : channel);
        info.put("realName", false);
        info.put("birthday", "");
        account.put("combSdkInfo", info);

        JSONObject data = new JSONObject();
        data.put("combUser", combUser);
        data.put("combSdkInfo", info);
        if (last != null) {
            data.put("envCombSdkInfo", last);
        }
        return reply(0, "ok", data);
    }

    /** True only when the user the request carries is stored with that token. */
    private synchronized JSONObject tokenLogin(JSONObject request) {
        JSONObject loginInfo = request.getJSONObject("loginInfo");
        JSONObject combUser = loginInfo == null ? null : loginInfo.getJSONObject("combUser");
        JSONObject account = combUser == null ? null : users.get(combUser.getString("uid"));
        return reply(0, "ok", account != null && account.getString("token").equals(combUser.getString("token")));
    }

    private JSONObject adConfig(JSONObject request) {
        try {
            JSONObject config = JSON.parseObject(new String(Files.readAllBytes(AD_CONFIG.toPath()), StandardCharsets.UTF_8));
            JSONObject placements = config.getJSONObject(request.getString("key"));
            return placements == null ? reply(10002, "no ad config for this key", null) : reply(0, "ok", placements);
        } catch (IOException e) {
            return reply(500, e.toString(), null);
        }
    }

    private static JSONObject reply(int errCode, String message, Object data) {
        JSONObject meta = new JSONObject();
        meta.put("errCode", errCode);
        meta.put("message", message);
        JSONObject answer = new JSONObject();
        answer.put("meta", meta);
        answer.put("data", data);
        return answer;
    }

    /** A body is JSON, or JSON that went through Base64 twice. */
    private static JSONObject parse(String body) {
        String text = body.trim();
        if (!text.startsWith("{")) {
            Base64.Decoder decoder = Base64.getDecoder();
            text = new String(decoder.decode(decoder.decode(text)), StandardCharsets.UTF_8);
        }
        return JSON.parseObject(text);
    }

    private static void answer(HttpExchange exchange, Function<JSONObject, JSONObject> handler) throws IOException {
        byte[] out;
        int status = 200;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            out = handler.apply(parse(body)).toJSONString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            out = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
