/* Stand-in for the channel's platform server (sign-in, account data, notices, guides, coupons, billing),
 * which cannot be had here: a small HTTP server on 127.0.0.1 that answers from a data folder. Billing
 * answers unpaid unless a test's own call sets it paid. */
package com.valnonor.platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valnonor.sdk.util.Md5Util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Data folder: accounts.json (username, password, RealNameType, ptb, djq), coupons.json (username and
 * the coupon's fields), notices.json (game id to title and url), redpoint.json (the counts) and
 * guides.json (pageSize and lists).
 */
public class PlatformServer {
    private final File dataDir;
    private HttpServer http;
    private volatile boolean paid;

    public PlatformServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port of 127.0.0.1 and returns the base address, ending in '/'. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JsonElement answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1), query);
        } catch (RuntimeException e) {
            answer = error(500, String.valueOf(e));
        }
        byte[] body = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String path, Map<String, String> query) throws IOException {
        String username = query.get("username");
        switch (path) {
            case "login": {
                JsonObject account = account(username);
                if (account == null) {
                    return error(1002, "账号不存在");
                }
                if (!account.get("password").getAsString().equals(query.get("password"))) {
                    return error(1001, "密码错误");
                }
                JsonObject user = new JsonObject();
                user.addProperty("code", 1);
                user.addProperty("username", username);
                user.addProperty("sign", Md5Util.md5("username=" + username + "&logintime=" + System.currentTimeMillis() / 1000));
                user.add("RealNameType", account.get("RealNameType"));
                return user;
            }
            case "userinfo": {
                JsonObject account = account(username);
                if (account == null) {
                    return error(1002, "账号不存在");
                }
                JsonObject info = new JsonObject();
                info.add("ptb", account.get("ptb"));
                info.add("djq", account.get("djq"));
                return info;
            }
            case "coupons": {
                JsonArray mine = new JsonArray();
                for (JsonElement coupon : read("coupons.json").getAsJsonArray()) {
                    if (coupon.getAsJsonObject().get("username").getAsString().equals(username)) {
                        mine.add(coupon);
                    }
                }
                return mine;
            }
            case "pay": {
                JsonObject result = paid ? new JsonObject() : error(2001, "订单未支付");
                if (paid) {
                    result.addProperty("code", 1);
                    result.addProperty("msg", "支付成功");
                }
                result.addProperty("money", Double.parseDouble(query.get("money")));
                return result;
            }
            case "notice": {
                JsonElement notice = read("notices.json").getAsJsonObject().get(query.get("gameid"));
                return notice == null ? new JsonObject() : notice;
            }
            case "redpoint":
                return read("redpoint.json");
            case "gonglue": {
                JsonObject guides = read("guides.json").getAsJsonObject();
                JsonArray all = guides.getAsJsonArray("lists");
                int size = guides.get("pageSize").getAsInt();
                int page = Integer.parseInt(query.get("page"));
                JsonArray lists = new JsonArray();
                for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
                    lists.add(all.get(i));
                }
                JsonObject result = new JsonObject();
                result.addProperty("total_page", (all.size() + size - 1) / size);
                result.addProperty("now_page", page);
                result.add("lists", lists);
                return result;
            }
            default:
                return null;
        }
    }

    private JsonObject account(String username) throws IOException {
        for (JsonElement account : read("accounts.json").getAsJsonArray()) {
            if (account.getAsJsonObject().get("username").getAsString().equals(username)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement read(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static JsonObject error(int code, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("msg", msg);
        return error;
    }
}
