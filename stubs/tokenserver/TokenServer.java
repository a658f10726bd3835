package tokenserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import wwc.jp.token.wallet.constant.Constant;

/**
 * Stand-in for the token server, which is not to be had here. It serves the three POST endpoints
 * of ApiService on this machine only: login checks stubs/tokenserver/users.properties and opens a
 * session, get_token answers a new six-digit token for an open session, logout closes it. A body
 * without a nonce answers RESPONSE_NO_NONCE; messages follow the "lang" header (en, cn, jp).
 */
public class TokenServer {

    /** The port that the app's api_base_url names. */
    public static final int DEFAULT_PORT = 8089;

    private static final String LOGIN = "/api/token/login", GET_TOKEN = "/api/token/get_token", LOGOUT = "/api/token/logout";
    private static final int LOGIN_FAILED = 2;
    private static final int MESSAGE_OK = 0, MESSAGE_LOGIN_FAILED = 1, MESSAGE_SESSION_ERROR = 2, MESSAGE_NO_NONCE = 3;
    private static final Map<String, String[]> MESSAGES = Map.of(
            "en", new String[]{"OK", "Wrong username or password", "Your session has ended, please sign in again", "The request has no nonce"},
            "cn", new String[]{"成功", "用户名或密码错误", "会话已结束，请重新登录", "请求缺少随机数"},
            "jp", new String[]{"成功", "ユーザー名またはパスワードが違います", "セッションが終了しました。もう一度ログインしてください", "リクエストにノンスがありません"});

    private final HttpServer mServer;
    private final Properties mUsers = new Properties();
    private final Set<String> mSessions = ConcurrentHashMap.newKeySet();
    private final SecureRandom mRandom = new SecureRandom();

    public TokenServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/tokenserver/users.properties"))) {
            mUsers.load(reader);
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        };
        for (String path : new String[]{LOGIN, GET_TOKEN, LOGOUT}) {
            mServer.createContext(path, handler);
        }
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject body;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            body = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String lang = exchange.getRequestHeaders().getFirst("lang");
        String[] messages = MESSAGES.getOrDefault(lang == null ? "jp" : lang, MESSAGES.get("jp"));
        String path = exchange.getRequestURI().getPath();
        String session = text(body.get("session"));
        JsonObject data = new JsonObject();
        int status = Constant.RESPONSE_SUCCESS;
        int message = MESSAGE_OK;
        if (!body.has("nonce") || body.get("nonce").getAsLong() == 0) {
            status = Constant.RESPONSE_NO_NONCE;
            message = MESSAGE_NO_NONCE;
        } else if (path.equals(LOGIN)) {
            String password = mUsers.getProperty(text(body.get("username")));
            if (password != null && password.equals(text(body.get("password")))) {
                session = UUID.randomUUID().toString();
                mSessions.add(session);
                data.addProperty("session", session);
            } else {
                status = LOGIN_FAILED;
                message = MESSAGE_LOGIN_FAILED;
            }
        } else if (!mSessions.contains(session)) {
            status = Constant.RESPONSE_SESSION_ERROR;
            message = MESSAGE_SESSION_ERROR;
        } else if (path.equals(GET_TOKEN)) {
            data.addProperty("token", String.format("%06d", mRandom.nextInt(1000000)));
        } else {
            mSessions.remove(session);
        }
        JsonObject response = new JsonObject();
        response.addProperty("status", status);
        response.addProperty("message", messages[message]);
        response.add("data", data);
        byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
