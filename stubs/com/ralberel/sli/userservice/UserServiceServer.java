/*
 * Stand-in for the user-service API, which can't be had: a small HTTP server on 127.0.0.1 that
 * checks HTTP Digest credentials (RFC 2617, MD5, qop=auth) against the users of a JSON file and
 * answers each request from that user's data. For tests and manual runs; not used by the app.
 *
 * JSON: {"users": [{"userName": "alice", "password": "...",
 *   "config": {"phoneNumber": "...", "geoLocUpdateLimit": "...", "providerDomain": "...",
 *              "userProfile": 8, "useMinuteCounter": true, "geoLocEmergencyNumbers": "..."},
 *   "contacts": [{"id": 1, "displayName": "...", "numbers": ["..."]}],
 *   "callHistory": [{"id": 1, "displayName": "...", "number": "...", "callType": "missed",
 *                    "callDateTime": "...", "callDuration": "..."}],
 *   "messages": [{"id": 1, "displayName": "...", "number": "...", "messageDateTime": "...", "viewed": false}],
 *   "directory": [{"id": 1, "displayName": "...", "number": "..."}],
 *   "callBalance": {"minutes": 30}}]}
 *
 * Paths: GET /config, /contacts, /callhistory, /callhistory/missed ({"count": n} of "missed" calls),
 * /messages, /directory, /callbalance/{userName} (403 for another user's name); POST /messages/enable
 * (sets "messageBoxEnabled" on the user). A missing part of a user answers 404.
 */
package com.ralberel.sli.userservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserServiceServer {
    private static final String REALM = "user-service";
    private static final Pattern PARAM = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");

    private final JSONObject data;
    private final Set<String> nonces = ConcurrentHashMap.newKeySet();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public UserServiceServer(String json) throws JSONException {
        data = new JSONObject(json);
    }

    public UserServiceServer(File usersJson) throws IOException, JSONException {
        this(new String(Files.readAllBytes(usersJson.toPath()), StandardCharsets.UTF_8));
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The requests answered so far, each as "METHOD /path STATUS", e.g. "GET /config 200"; a
     * digest challenge shows as "GET /config 401".
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        int status;
        String body = "";
        try {
            JSONObject user = authenticate(exchange);
            if (user == null) {
                status = 401;
            } else {
                Object answer = answer(user, method, path);
                if (answer instanceof Integer) {
                    status = (Integer) answer;
                } else {
                    status = 200;
                    body = answer.toString();
                }
            }
        } catch (JSONException e) {
            status = 500;
        }
        requests.add(method + " " + path + " " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The user's JSON answer, or an Integer status when there is none. */
    private Object answer(JSONObject user, String method, String path) throws JSONException {
        if (method.equals("POST")) {
            if (!path.equals("/messages/enable")) return 404;
            user.put("messageBoxEnabled", true);
            return new JSONObject().put("enabled", true);
        }
        if (path.equals("/callhistory/missed")) {
            JSONArray calls = user.optJSONArray("callHistory");
            int count = 0;
            for (int i = 0; calls != null && i < calls.length(); i++) {
                if ("missed".equals(calls.getJSONObject(i).optString("callType"))) count++;
            }
            return new JSONObject().put("count", count);
        }
        if (path.startsWith("/callbalance/")) {
            if (!path.substring("/callbalance/".length()).equals(user.getString("userName"))) return 403;
            return user.has("callBalance") ? user.get("callBalance") : 404;
        }
        Map<String, String> parts = new HashMap<>();
        parts.put("/config", "config");
        parts.put("/contacts", "contacts");
        parts.put("/callhistory", "callHistory");
        parts.put("/messages", "messages");
        parts.put("/directory", "directory");
        String key = parts.get(path);
        return key != null && user.has(key) ? user.get(key) : 404;
    }

    /**
     * The user whose digest checks out, or null after sending a challenge (stale=true when the
     * digest is right but the nonce is not one of this server's).
     */
    private JSONObject authenticate(HttpExchange exchange) throws JSONException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        boolean stale = false;
        if (header != null && header.startsWith("Digest ")) {
            Map<String, String> params = new HashMap<>();
            Matcher m = PARAM.matcher(header.substring(7));
            while (m.find()) {
                params.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            }
            JSONObject user = findUser(params.get("username"));
            String uri = exchange.getRequestURI().toString();
            if (user != null && uri.equals(params.get("uri")) && "auth".equals(params.get("qop"))) {
                String ha1 = md5(params.get("username") + ":" + REALM + ":" + user.getString("password"));
                String ha2 = md5(exchange.getRequestMethod() + ":" + uri);
                String expected = md5(ha1 + ":" + params.get("nonce") + ":" + params.get("nc") + ":"
                        + params.get("cnonce") + ":auth:" + ha2);
                if (expected.equals(params.get("response"))) {
                    if (nonces.contains(params.get("nonce"))) return user;
                    stale = true;
                }
            }
        }
        byte[] nonceBytes = new byte[16];
        random.nextBytes(nonceBytes);
        String nonce = hex(nonceBytes);
        nonces.add(nonce);
        exchange.getResponseHeaders().set("WWW-Authenticate", "Digest realm=\"" + REALM + "\", qop=\"auth\", nonce=\""
                + nonce + "\", algorithm=MD5" + (stale ? ", stale=true" : ""));
        return null;
    }

    private JSONObject findUser(String userName) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("userName").equals(userName)) return user;
        }
        return null;
    }

    private static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    public static void main(String[] args) throws IOException, JSONException {
        UserServiceServer server = new UserServiceServer(new File(args[0]));
        server.start();
        System.out.println(server.getUrl());
    }
}
