package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalrerio.one_time_pass.view.HotpGenerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the sign-in service the app talks to, on 127.0.0.1: the HTTP API under
 * /dynamic-token/NAME and the push socket (its path /ws echoes). It keeps accounts, SMS codes,
 * serials and pending login requests in memory; a serial outlives the accounts bound to it. Replies are {"status":1,...} on success and
 * {"status":N,"message":...} on failure. The game site's part, pushing a login request or its
 * cancel to a serial, is pushLogin and pushCancel, also served as POST /control/login and
 * /control/cancel.
 */
public class StandInServer {

    private static final Pattern JSON_FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"");

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Sockets sockets;
    private final CountDownLatch socketsStarted = new CountDownLatch(1);
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Serial> serials = new HashMap<>();
    private final Map<String, String> refusals = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private int nextUid = 1000;

    /** Seconds added to this machine's clock to give the server's time. */
    public volatile long clockOffset = 0;
    /** The release that Checkforupdates offers. */
    public volatile String version = "1.0";
    public volatile int build = 1;
    public volatile String comment = "";
    public volatile int enforce = 0;

    public StandInServer(int httpPort, int socketPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::handle);
        sockets = new Sockets(new InetSocketAddress(loopback, socketPort));
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        for (int i = 2; i < args.length; i++) {
            String[] account = args[i].split(":");
            server.addAccount(account[0], account[1], account[2]);
        }
        server.start();
        System.out.println("Stand-in server ready. Point the app at it with:");
        System.out.println("  -Dotp.api.url=" + server.apiUrl() + " -Dotp.socket.url=" + server.socketUrl()
                + " -Dotp.echo.url=" + server.socketUrl() + "/ws");
    }

    public void start() throws InterruptedException {
        http.start();
        sockets.setReuseAddr(true);
        sockets.start();
        socketsStarted.await();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        sockets.stop(1000);
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + sockets.getPort();
    }

    public synchronized void addAccount(String username, String password, String phone) {
        accounts.put(username, new Account(username, password, phone, String.valueOf(nextUid++)));
    }

    /** The SMS code last "sent" to this phone. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Until refused again with null, endpoint NAME fails with this message. */
    public synchronized void refuse(String name, String message) {
        if (message == null) {
            refusals.remove(name);
        } else {
            refusals.put(name, message);
        }
    }

    /**
     * Binds the account to a new serial, or with keepOld to the one it has, if any. Returns the
     * serial and its recovery password.
     */
    public synchronized String[] bind(String username, boolean keepOld) {
        Account account = accounts.get(username);
        if (account.serial == null || !keepOld) {
            account.serial = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 16);
            serials.put(account.serial, new Serial(randomText("0123456789", 8)));
        }
        return new String[] {account.serial, serials.get(account.serial).recovery};
    }

    /** Pushes a login request to the serial's socket; returns its random key, or null while it is offline. */
    public synchronized String pushLogin(String serial, String source, String location, int seconds) {
        Serial s = serials.get(serial);
        if (s.socket == null || !s.socket.isOpen()) {
            return null;
        }
        s.rnd = randomText("0123456789", 6);
        s.allow = null;
        long deadline = now() + seconds;
        s.deadline = deadline;
        send(s, "{\"status\":1,\"data\":{\"msgtype\":\"login\",\"rnd\":" + quote(s.rnd) + ",\"source\":" + quote(source)
                + ",\"location\":" + quote(location) + ",\"time\":" + deadline + "}}");
        return s.rnd;
    }

    public synchronized void pushCancel(String serial) {
        Serial s = serials.get(serial);
        s.rnd = null;
        send(s, "{\"status\":1,\"data\":{\"msgtype\":\"login_cancel\"}}");
    }

    /** "1" allowed, "2" refused: the answer the serial gave to its last login request, or null. */
    public synchronized String answer(String serial) {
        return serials.get(serial).allow;
    }

    /** The serial's code at a moment, by the app's rule: HOTP over its reversed, pair-swapped text. */
    public String code(String serial, long seconds) {
        StringBuilder seed = new StringBuilder(serial).reverse();
        for (int i = 0; i + 1 < seed.length(); i += 2) {
            char c = seed.charAt(i);
            seed.setCharAt(i, seed.charAt(i + 1));
            seed.setCharAt(i + 1, c);
        }
        return HotpGenerator.generate(seed.toString(), Long.toHexString(seconds / 40), "8", "HmacSHA1");
    }

    private long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        if (exchange.getRequestURI().getQuery() != null) {
            form.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
        }
        String reply;
        try {
            synchronized (this) {
                reply = refusals.containsKey(name) ? failure(5, refusals.get(name))
                        : answer(name, form, exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (RuntimeException e) {
            reply = failure(500, String.valueOf(e));
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.isEmpty() ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String name, Map<String, String> form, String authorization) {
        switch (name) {
        case "time":
            return success("{\"status\":1,\"time\":" + now() + "}");
        case "Checkforupdates":
            return success("{\"version\":" + quote(version) + ",\"build\":" + build + ",\"url\":"
                    + quote(apiUrl() + "/download/DynamicToken.apk") + ",\"comment\":" + quote(comment)
                    + ",\"enforce\":" + enforce + "}");
        case "Dynamictokenlogin": {
            Account account = accounts.get(form.get("username"));
            if (account == null || !account.password.equals(form.get("password"))) {
                return failure(3, "用户名或密码错误");
            }
            sendSms(account);
            account.token = randomText("0123456789abcdef", 32);
            return success("{\"uid\":" + quote(account.uid) + ",\"token\":" + quote(account.token) + ",\"phone\":"
                    + quote(account.phone) + ",\"isBind\":" + (account.serial == null ? 0 : 1) + "}");
        }
        case "create": {
            Account account = byUid(form.get("uid"));
            if (account == null || account.token == null || !account.token.equals(form.get("token"))
                    || !("Bearer " + account.token).equals(authorization)) {
                return failure(401, "登录已失效，请重新登录");
            }
            if (account.sms == null || !account.sms.equals(form.get("code"))) {
                return failure(3, "验证码错误");
            }
            account.sms = null;
            String[] bound = bind(account.username, "0".equals(form.get("overwrite")));
            return success("{\"serial\":" + quote(bound[0]) + ",\"password\":" + quote(bound[1]) + "}");
        }
        case "recovery": {
            Serial serial = serials.get(form.get("serial"));
            if (serial == null || !serial.recovery.equals(form.get("password"))) {
                return failure(3, "序列号或恢复密码错误");
            }
            return success("{\"count\":\"" + boundAccounts(form.get("serial")) + "\"}");
        }
        case "Unbindallrequest": {
            Account account = firstBound(form.get("serial"));
            if (account == null) {
                return failure(3, "该序列号没有绑定账号");
            }
            sendSms(account);
            if (account.token == null) {
                account.token = randomText("0123456789abcdef", 32);
            }
            return success("{\"uid\":" + quote(account.uid) + ",\"token\":" + quote(account.token) + ",\"phone\":"
                    + quote(account.phone) + ",\"uname\":" + quote(account.username) + "}");
        }
        case "Unbindallconfirm": {
            String serialText = form.get("serial");
            Serial serial = serials.get(serialText);
            Account account = byUid(form.get("uid"));
            if (serial == null || !serial.recovery.equals(form.get("password")) || account == null
                    || !serialText.equals(account.serial) || !form.get("token").equals(account.token)) {
                return failure(3, "解绑信息有误");
            }
            if (account.sms == null || !account.sms.equals(form.get("code"))) {
                return failure(3, "验证码错误");
            }
            for (Account each : accounts.values()) {
                if (serialText.equals(each.serial)) {
                    each.serial = null;
                }
            }
            return "{\"status\":1}";
        }
        case "Loginnotify": {
            Serial serial = serials.get(form.get("serial"));
            if (serial == null || serial.rnd == null || !serial.rnd.equals(form.get("rnd")) || now() > serial.deadline) {
                return failure(401, "登录请求已失效");
            }
            if (!code(form.get("serial"), now()).equals(form.get("totp_code"))) {
                return failure(401, "动态口令错误");
            }
            serial.rnd = null;
            serial.allow = form.get("allow");
            return "{\"status\":1,\"message\":\"ok\"}";
        }
        case "login":
            return "{\"status\":1,\"data\":{\"rnd\":" + quote(pushLogin(form.get("serial"), form.get("source"),
                    form.get("location"), Integer.parseInt(form.get("seconds")))) + "}}";
        case "cancel":
            pushCancel(form.get("serial"));
            return "{\"status\":1}";
        default:
            return "";
        }
    }

    private void sendSms(Account account) {
        account.sms = randomText("0123456789", 6);
        lastSms.put(account.phone, account.sms);
        System.out.println("SMS to " + account.phone + ": " + account.sms);
    }

    private Account byUid(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private Account firstBound(String serial) {
        for (Account account : accounts.values()) {
            if (serial != null && serial.equals(account.serial)) {
                return account;
            }
        }
        return null;
    }

    private int boundAccounts(String serial) {
        int count = 0;
        for (Account account : accounts.values()) {
            if (serial.equals(account.serial)) {
                count++;
            }
        }
        return count;
    }

    private void send(Serial serial, String message) {
        if (serial.socket != null && serial.socket.isOpen()) {
            serial.socket.send(message);
        }
    }

    private String randomText(String alphabet, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    private static String success(String data) {
        return "{\"status\":1,\"data\":" + data + "}";
    }

    private static String failure(int status, String message) {
        return "{\"status\":" + status + ",\"message\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        if (text == null) {
            return "null";
        }
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static final class Account {
        final String username, password, phone, uid;
        String token, sms, serial;

        Account(String username, String password, String phone, String uid) {
            this.username = username;
            this.password = password;
            this.phone = phone;
            this.uid = uid;
        }
    }

    private static final class Serial {
        final String recovery;
        String rnd, allow;
        long deadline;
        WebSocket socket;

        Serial(String recovery) {
            this.recovery = recovery;
        }
    }

    /** The push socket: "reg" ties a connection to its serial, heartbeats are answered; /ws echoes. */
    private final class Sockets extends WebSocketServer {

        Sockets(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            socketsStarted.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(handshake.getResourceDescriptor().startsWith("/ws") ? "echo" : null);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            if ("echo".equals(conn.getAttachment())) {
                conn.send(message);
                return;
            }
            Map<String, String> fields = new HashMap<>();
            Matcher m = JSON_FIELD.matcher(message);
            while (m.find()) {
                fields.put(m.group(1), m.group(2));
            }
            synchronized (StandInServer.this) {
                Serial serial = serials.get(fields.get("serial"));
                if ("reg".equals(fields.get("action")) && serial != null) {
                    serial.socket = conn;
                } else if ("heartbeat".equals(fields.get("action"))) {
                    conn.send("{\"status\":1,\"data\":{\"msgtype\":\"heartbeat\"}}");
                }
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }
}
