// Stand-in for the app's own back end (the REST API under /api/ and the OAuth token endpoint) and
// for the reverse-geocoding service (/geocode/json): neither can be had here. A small JDK HTTP
// server on 127.0.0.1 that keeps its data in memory, starts from the seed data in
// stubs/backend/seed.json and computes every answer from what it is sent. Config reads the
// "fearless.server" system property that start() sets, so the app's base URLs point here.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class StubBackend {

    /** The system property Config reads: the base URL, ending in "/". */
    public static final String SERVER_PROPERTY = "fearless.server";

    /** The server this class loader started, if any. */
    private static StubBackend running;

    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject client;
    private final String verificationKey;
    private final int pageSize;
    private final long tokenLifetime;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final List<JsonObject> policies = new ArrayList<>();
    private final List<JsonObject> followUps = new ArrayList<>();
    /** Every payment received, each a sale: a new period's or an extension's contribution. */
    private final List<JsonObject> payments = new ArrayList<>();
    private final JsonArray quotes;
    private final JsonArray objections;
    /** Seeded objections taken off the training list. */
    private final Set<Long> unlistedObjections = new HashSet<>();
    private final JsonArray videos;
    private final JsonArray places;
    private final Map<String, JsonObject> accessTokens = new HashMap<>();
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> resetCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1000;
    private String lastVerificationCode;
    private String lastResetCode;
    private int failNextStatus;

    /**
     * Starts the server once per JVM, points {@link #SERVER_PROPERTY} at it and returns its base
     * URL. Robolectric loads this class once per sandbox, so a server another class loader started
     * (found through the property) is reused, and the helpers below ask the server itself for its
     * state. Call it before the app's object graph builds its first web service.
     */
    public static synchronized String start() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (running == null && url != null && control(url, "GET", "ping") != null) {
            return url;
        }
        if (running == null) {
            try {
                running = new StubBackend(0);
            } catch (IOException e) {
                throw new IllegalStateException("Unable to start the stand-in back end", e);
            }
        }
        System.setProperty(SERVER_PROPERTY, running.baseUrl);
        return running.baseUrl;
    }

    /** Runs the server on the port given (or a free one) until the process ends. */
    public static void main(String[] args) throws IOException, InterruptedException {
        StubBackend backend = new StubBackend(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl);
        Thread.currentThread().join();
    }

    /** The code last sent by SMS to a customer's phone through "verification". */
    public static String lastVerificationCode() {
        String code = control(start(), "GET", "last-verification-code");
        return code == null || code.isEmpty() ? null : code;
    }

    /** The password reset code last sent through "forgot-password". */
    public static String lastResetCode() {
        String code = control(start(), "GET", "last-reset-code");
        return code == null || code.isEmpty() ? null : code;
    }

    /** The next request to the app's endpoints fails with this HTTP status, as a server fault would. */
    public static void failNextRequest(int status) {
        control(start(), "POST", "fail-next?status=" + status);
    }

    /** Takes the seeded objection with this id off the training list (listed false) or puts it back. */
    public static void listObjection(long id, boolean listed) {
        control(start(), "POST", "list-objection?id=" + id + "&listed=" + listed);
    }

    /** Calls one of the test controls under /stub/; null when the server does not answer. */
    private static String control(String baseUrl, String method, String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "stub/" + path).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }

    private StubBackend(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = StubBackend.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stub/backend/seed.json is not on the class path");
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        client = seed.getAsJsonObject("client");
        verificationKey = seed.get("verificationKey").getAsString();
        pageSize = seed.get("pageSize").getAsInt();
        tokenLifetime = seed.get("tokenLifetimeSeconds").getAsLong();
        for (JsonElement user : seed.getAsJsonArray("users")) users.add(user.getAsJsonObject());
        for (JsonElement product : seed.getAsJsonArray("products")) products.add(product.getAsJsonObject());
        quotes = seed.getAsJsonArray("quotes");
        objections = seed.getAsJsonArray("objections");
        videos = seed.getAsJsonArray("videos");
        for (JsonElement video : videos) {
            JsonObject v = video.getAsJsonObject();
            // As many bytes as the listed size (in KB), the same each time.
            byte[] bytes = new byte[(int) (v.get("fileSize").getAsDouble() * 1024)];
            new Random(v.get("id").getAsLong()).nextBytes(bytes);
            files.put(v.get("file").getAsString(), bytes);
            files.put(v.get("screenshot").getAsString(),
                    Base64.getDecoder().decode(v.remove("screenshotPng").getAsString()));
            v.addProperty("remoteFileLocation", baseUrl + "files/" + v.get("file").getAsString());
            v.addProperty("screenshotRemoteLocation", baseUrl + "files/" + v.get("screenshot").getAsString());
        }
        places = seed.getAsJsonArray("places");
        for (JsonElement policy : seed.getAsJsonArray("policies")) {
            JsonObject p = policy.getAsJsonObject();
            createPolicy(findUser(p.get("agent").getAsString()), p.getAsJsonObject("details"));
        }
        for (JsonElement followUp : seed.getAsJsonArray("followUps")) {
            JsonObject f = followUp.getAsJsonObject();
            saveFollowUp(findUser(f.get("agent").getAsString()), null, f.getAsJsonObject("details"));
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    // ------ HTTP -----------------------------------------------------------------------------

    private static final class Reply extends RuntimeException {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    /** A 422 answer in the shape NetworkUtil reads: each field with its messages. */
    private static Reply invalid(String field, String message) {
        JsonObject body = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add(message);
        body.add(field, messages);
        return new Reply(422, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] bytes;
        String type = "application/json";
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                if (failNextStatus != 0 && !path.startsWith("/stub/")) {
                    int fail = failNextStatus;
                    failNextStatus = 0;
                    throw error(fail, "Server Error");
                }
                if (path.startsWith("/stub/")) {
                    type = "text/plain";
                    bytes = control(path.substring("/stub/".length()), query).getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/files/")) {
                    type = path.endsWith(".png") ? "image/png" : "video/mp4";
                    bytes = files.get(path.substring("/files/".length()));
                    if (bytes == null) throw error(404, "No file " + path);
                } else {
                    JsonElement answer = route(exchange, path, query, body);
                    bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Reply reply) {
            status = reply.status;
            bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            bytes = error(500, "Server Error").body.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The test controls: the codes last sent, a fault for the next request, objections taken off the list. */
    private String control(String name, Map<String, String> query) {
        switch (name) {
            case "ping": return "ok";
            case "last-verification-code": return lastVerificationCode == null ? "" : lastVerificationCode;
            case "last-reset-code": return lastResetCode == null ? "" : lastResetCode;
            case "fail-next":
                failNextStatus = Integer.parseInt(query.get("status"));
                return "ok";
            case "list-objection":
                if (Boolean.parseBoolean(query.get("listed"))) unlistedObjections.remove(Long.valueOf(query.get("id")));
                else unlistedObjections.add(Long.valueOf(query.get("id")));
                return "ok";
            default: throw error(404, "Not Found");
        }
    }

    private JsonElement route(HttpExchange exchange, String path, Map<String, String> query, byte[] body) {
        String method = exchange.getRequestMethod();
        if (path.equals("/oauth/token") && method.equals("POST")) {
            return token(exchange.getRequestHeaders().getFirst("Authorization"), query);
        }
        if (path.equals("/geocode/json") && method.equals("GET")) {
            return geocode(query);
        }
        if (!path.startsWith("/api/")) throw error(404, "Not Found");
        String[] parts = path.substring("/api/".length()).split("/");
        String resource = parts[0];
        String sub = parts.length > 1 ? parts[1] : null;
        String call = method + " " + resource + (sub == null ? "" : isNumber(sub) ? "/{id}" : "/" + sub);

        // The password reset calls come from a user who cannot log in.
        if (call.equals("POST forgot-password")) return forgotPassword(json(body));
        if (call.equals("POST reset-password")) return resetPassword(json(body));

        JsonObject user = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
        switch (call) {
            case "GET account": return publicUser(user);
            case "PUT account": return updatePassword(user, json(body));
            case "POST my-policies": return createPolicy(user, json(body));
            case "PUT my-policies/{id}": return updatePolicy(user, Long.parseLong(sub), json(body));
            case "GET my-policies": return listPolicies(user, query);
            case "GET my-policies/search": return searchPolicies(query);
            case "GET customer": return findCustomers(query);
            case "GET policy": return productList();
            case "GET policy/{id}": return product(Long.parseLong(sub));
            case "GET follow-up/agent": return listFollowUps(user, query);
            case "POST follow-up": return saveFollowUp(user, null, json(body));
            case "PUT follow-up/{id}": return saveFollowUp(user, Long.parseLong(sub), json(body));
            case "GET sales/agent": return listSales(user, query);
            case "POST verification": return sendVerificationCode(json(body));
            case "GET training/quote": return page(list(quotes), query);
            case "GET training/objection": return page(list(objections).stream()
                    .filter(o -> !unlistedObjections.contains(o.get("id").getAsLong())).collect(Collectors.toList()), query);
            case "GET training/video": return page(list(videos), query);
            case "GET training/video/{id}": return byId(list(videos), Long.parseLong(sub));
            default: throw error(404, "Not Found");
        }
    }

    // ------ OAuth and account ----------------------------------------------------------------

    private JsonElement token(String authorization, Map<String, String> params) {
        String expected = client.get("id").getAsString() + ":" + client.get("secret").getAsString();
        if (!("Basic " + Base64.getEncoder().encodeToString(expected.getBytes(StandardCharsets.UTF_8)))
                .equals(authorization)) {
            throw oauthError(401, "invalid_client", "Client authentication failed");
        }
        String grant = params.get("grant_type");
        JsonObject user;
        if ("password".equals(grant)) {
            user = users.stream()
                    .filter(u -> u.get("username").getAsString().equals(params.get("username")))
                    .findFirst().orElse(null);
            if (user == null || !user.get("password").getAsString().equals(params.get("password"))
                    || !user.get("enabled").getAsBoolean()) {
                throw oauthError(401, "invalid_credentials", "The user credentials were incorrect.");
            }
        } else if ("refresh_token".equals(grant)) {
            user = refreshTokens.remove(String.valueOf(params.get("refresh_token")));
            if (user == null) {
                throw oauthError(401, "invalid_request", "The refresh token is invalid.");
            }
        } else {
            throw oauthError(400, "unsupported_grant_type",
                    "The authorization grant type is not supported by the authorization server.");
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        session.addProperty("username", user.get("username").getAsString());
        session.addProperty("expiresAt", System.currentTimeMillis() + tokenLifetime * 1000);
        accessTokens.put(access, session);
        refreshTokens.put(refresh, user);

        JsonObject token = new JsonObject();
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", tokenLifetime);
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("scope", params.get("scope"));
        return token;
    }

    private static Reply oauthError(int status, String error, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    private JsonObject authenticate(String authorization) {
        JsonObject session = authorization != null && authorization.startsWith("Bearer ")
                ? accessTokens.get(authorization.substring("Bearer ".length())) : null;
        if (session == null || session.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
            throw error(401, "Unauthenticated.");
        }
        return findUser(session.get("username").getAsString());
    }

    private JsonObject findUser(String username) {
        return users.stream().filter(u -> u.get("username").getAsString().equals(username))
                .findFirst().orElseThrow(() -> error(404, "No such user " + username));
    }

    /** The account as the app sees it: everything but the password. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private JsonElement updatePassword(JsonObject user, JsonObject details) {
        if (!user.get("password").getAsString().equals(string(details, "code"))) {
            throw invalid("code", "The current password is incorrect.");
        }
        setPassword(user, details);
        return publicUser(user);
    }

    private static void setPassword(JsonObject user, JsonObject details) {
        String password = string(details, "password");
        if (password == null || password.length() < 6) {
            throw invalid("password", "The password must be at least 6 characters.");
        }
        if (!password.equals(string(details, "passwordConfirmation"))) {
            throw invalid("password", "The password confirmation does not match.");
        }
        user.addProperty("password", password);
        user.addProperty("changePassword", false);
    }

    private JsonElement forgotPassword(JsonObject details) {
        String username = string(details, "username");
        JsonObject user = users.stream().filter(u -> u.get("username").getAsString().equals(username))
                .findFirst().orElseThrow(() -> invalid("username", "We can't find a user with that user name."));
        lastResetCode = digits(6);
        resetCodes.put(lastResetCode, user);
        return null;
    }

    private JsonElement resetPassword(JsonObject details) {
        JsonObject user = resetCodes.get(string(details, "code"));
        if (user == null) throw invalid("code", "The password reset code is invalid.");
        setPassword(user, details);
        resetCodes.remove(string(details, "code"));
        return null;
    }

    // ------ Products and policies ------------------------------------------------------------

    private JsonElement productList() {
        JsonArray list = new JsonArray();
        for (JsonObject product : products) list.add(product);
        return list;
    }

    private JsonObject product(long id) {
        return products.stream().filter(p -> p.get("id").getAsLong() == id).findFirst()
                .orElseThrow(() -> error(404, "No query results for policy " + id));
    }

    private JsonObject productOfPackage(long packageId) {
        for (JsonObject product : products) {
            for (JsonElement pkg : product.getAsJsonArray("packages")) {
                if (pkg.getAsJsonObject().get("id").getAsLong() == packageId) return product;
            }
        }
        return null;
    }

    /** A new policy from the details the app sends (CheckoutDetails), sold by this agent. */
    private JsonObject createPolicy(JsonObject agent, JsonObject details) {
        long packageId = details.has("packageId") ? details.get("packageId").getAsLong() : 0;
        JsonObject product = productOfPackage(packageId);
        if (product == null) throw invalid("packageId", "The selected package is invalid.");
        JsonObject pkg = null;
        for (JsonElement each : product.getAsJsonArray("packages")) {
            if (each.getAsJsonObject().get("id").getAsLong() == packageId) pkg = each.getAsJsonObject().deepCopy();
        }
        pkg.addProperty("productId", product.get("id").getAsLong());

        long now = System.currentTimeMillis();
        JsonObject policy = new JsonObject();
        policy.addProperty("id", nextId++);
        JsonObject agentRef = new JsonObject();
        agentRef.addProperty("id", agent.get("id").getAsLong());
        policy.add("agent", agentRef);
        policy.add("customer", customer(object(details, "customer"), "customer"));
        if (details.has("giftPolicy") && details.get("giftPolicy").getAsBoolean()) {
            policy.add("giftReceiver", customer(object(details, "giftReceiver"), "giftReceiver"));
        }
        policy.add("productPackage", pkg);
        policy.addProperty("productName", product.get("name").getAsString());

        JsonArray family = new JsonArray();
        double monthlyCharge = pkg.get("price").getAsDouble();
        if (details.has("family") && details.get("family").isJsonArray()) {
            for (JsonElement each : details.getAsJsonArray("family")) {
                JsonObject member = each.getAsJsonObject();
                JsonObject saved = new JsonObject();
                saved.addProperty("id", nextId++);
                saved.addProperty("name", required(member, "name", "family"));
                saved.addProperty("age", member.has("age") ? member.get("age").getAsInt() : 0);
                saved.addProperty("cost", pkg.get("familyMemberCost").getAsDouble());
                monthlyCharge += pkg.get("familyMemberCost").getAsDouble();
                family.add(saved);
            }
        }
        policy.add("familyMembers", family);
        policy.addProperty("monthlyCharge", monthlyCharge);

        JsonArray nextOfKins = new JsonArray();
        JsonObject kin = object(details, "nextOfKin");
        if (kin != null) {
            JsonObject saved = new JsonObject();
            saved.addProperty("id", nextId++);
            saved.addProperty("name", required(kin, "name", "nextOfKin"));
            saved.addProperty("relationship", string(kin, "relationship"));
            saved.addProperty("phoneNumber", string(kin, "phoneNumber"));
            saved.addProperty("age", kin.has("age") ? kin.get("age").getAsInt() : 0);
            nextOfKins.add(saved);
        }
        policy.add("nextOfKins", nextOfKins);

        policy.addProperty("verified", details.has("verified") && details.get("verified").getAsBoolean());
        String number = string(details, "policyNumber");
        policy.addProperty("policyNumber", number != null ? number
                : agent.get("policyNumberToken").getAsString() + "-" + policy.get("id").getAsLong());
        policy.addProperty("location", string(details, "location"));
        policy.addProperty("createdAt", now);
        policy.add("coverPeriods", new JsonArray());
        long start = details.has("startDateTimestamp") && !details.get("startDateTimestamp").isJsonNull()
                ? details.get("startDateTimestamp").getAsLong() : now;
        addContribution(policy, object(details, "contribution"), start, pkg.get("duration").getAsInt());
        policy.addProperty("updatedAt", now);
        policies.add(policy);
        return policy;
    }

    /**
     * Records a payment (the app's Contribution) as PolicyManagementModel does on the phone. Sent
     * for the start of a period the policy holds, it extends that period to duration months and
     * moves the policy to the product's package of that duration; otherwise it is a new cover
     * period from start, a renewal when the policy had one. As on the phone, totalPayments is all
     * the money paid and amountPaid the part of it no cover period has spent.
     */
    private void addContribution(JsonObject policy, JsonObject contribution, long start, int duration) {
        if (contribution == null) return;
        JsonArray periods = policy.getAsJsonArray("coverPeriods");
        double amount = contribution.get("amount").getAsDouble();
        JsonObject payment = new JsonObject();
        payment.addProperty("id", nextId++);
        payment.addProperty("policyId", policy.get("id").getAsLong());
        payment.addProperty("amount", amount);
        payment.add("paymentDate", contribution.get("paymentDate"));
        payment.addProperty("createdAt", System.currentTimeMillis());
        payments.add(payment);
        // As CoverPeriod.setStartDate: a period starts at the start of its day.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(start);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        start = day.getTimeInMillis();
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        JsonObject period = null;
        for (JsonElement each : periods) {
            if (each.getAsJsonObject().get("startDate").getAsLong() == start) period = each.getAsJsonObject();
        }
        if (period != null) {
            period.addProperty("amount", period.get("amount").getAsDouble() + amount);
            period.addProperty("topOff", amount);
            JsonObject product = product(policy.getAsJsonObject("productPackage").get("productId").getAsLong());
            for (JsonElement each : product.getAsJsonArray("packages")) {
                if (each.getAsJsonObject().get("duration").getAsInt() != duration) continue;
                JsonObject pkg = each.getAsJsonObject().deepCopy();
                pkg.addProperty("productId", product.get("id").getAsLong());
                policy.add("productPackage", pkg);
            }
            policy.addProperty("extendedOn", System.currentTimeMillis());
        } else {
            if (periods.size() > 0) policy.addProperty("renewalDate", System.currentTimeMillis());
            period = new JsonObject();
            period.addProperty("id", nextId++);
            period.addProperty("startDate", start);
            period.addProperty("amount", amount);
            period.addProperty("topOff", 0);
            period.addProperty("flyerNumber", string(contribution, "flyerNumber"));
            period.addProperty("createdAt", System.currentTimeMillis());
            periods.add(period);
        }
        // As PolicyManagementModel.calculateEndDate and CoverPeriod.setEndDate: the end of the day
        // before the start's day of the month (or the month's last day), duration months on.
        day.add(Calendar.MONTH, duration);
        day.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, day.getActualMaximum(Calendar.DAY_OF_MONTH)));
        period.addProperty("endDate", day.getTimeInMillis() - 1);
        period.addProperty("duration", duration);
        period.add("paymentDate", contribution.get("paymentDate"));

        double paid = (policy.has("totalPayments") ? policy.get("totalPayments").getAsDouble() : 0) + amount;
        double spent = 0;
        long lastEnd = 0;
        for (JsonElement each : periods) {
            spent += each.getAsJsonObject().get("amount").getAsDouble();
            lastEnd = Math.max(lastEnd, each.getAsJsonObject().get("endDate").getAsLong());
        }
        policy.addProperty("totalPayments", paid);
        policy.addProperty("amountPaid", paid - spent);
        policy.addProperty("startDate", periods.get(0).getAsJsonObject().get("startDate").getAsLong());
        policy.addProperty("endDate", lastEnd);
    }

    /** Applies PolicyUpdateDetails: verification, policy number and a new payment if any. */
    private JsonObject updatePolicy(JsonObject agent, long id, JsonObject details) {
        JsonObject policy = agentsPolicy(agent, id);
        if (details.has("verified")) policy.addProperty("verified", details.get("verified").getAsBoolean());
        if (string(details, "policyNumber") != null) {
            policy.addProperty("policyNumber", string(details, "policyNumber"));
        }
        JsonObject contribution = object(details, "contribution");
        if (contribution != null) {
            // PolicyUpdateDetails sends a contribution with the start of its cover period.
            addContribution(policy, contribution, details.get("startDateTimestamp").getAsLong(),
                    details.get("duration").getAsInt());
        }
        policy.addProperty("updatedAt", System.currentTimeMillis());
        return policy;
    }

    private JsonObject agentsPolicy(JsonObject agent, long id) {
        return policies.stream()
                .filter(p -> p.get("id").getAsLong() == id)
                .filter(p -> p.getAsJsonObject("agent").get("id").getAsLong() == agent.get("id").getAsLong())
                .findFirst().orElseThrow(() -> error(404, "No query results for my-policies " + id));
    }

    private JsonElement listPolicies(JsonObject agent, Map<String, String> query) {
        long from = dateParam(query, "lastModifiedFrom");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject policy : policies) {
            if (policy.getAsJsonObject("agent").get("id").getAsLong() == agent.get("id").getAsLong()
                    && policy.get("updatedAt").getAsLong() >= from) {
                mine.add(policy);
            }
        }
        return page(mine, query);
    }

    private JsonElement searchPolicies(Map<String, String> query) {
        Predicate<JsonObject> matches = customerMatcher(query);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject policy : policies) {
            if (matches.test(policy.getAsJsonObject("customer"))) found.add(policy);
        }
        return page(found, query);
    }

    private JsonElement findCustomers(Map<String, String> query) {
        Predicate<JsonObject> matches = customerMatcher(query);
        Map<Long, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject policy : policies) {
            JsonObject customer = policy.getAsJsonObject("customer");
            if (matches.test(customer)) found.put(customer.get("id").getAsLong(), customer);
        }
        return page(new ArrayList<>(found.values()), query);
    }

    private static Predicate<JsonObject> customerMatcher(Map<String, String> query) {
        String text = query.get("nameOrPhone");
        // The import screen opens with an empty search: it finds nothing rather than failing.
        if (text == null || text.trim().isEmpty()) return customer -> false;
        String needle = text.trim().toLowerCase(Locale.ENGLISH);
        // A number typed with a leading 0 also matches its international form, as Customer reads it.
        String international = needle.startsWith("0") ? "+233" + needle.substring(1) : needle;
        return customer -> customer.get("name").getAsString().toLowerCase(Locale.ENGLISH).contains(needle)
                || customer.get("phoneNumber").getAsString().contains(needle)
                || customer.get("phoneNumber").getAsString().contains(international);
    }

    private JsonObject customer(JsonObject sent, String field) {
        if (sent == null) throw invalid(field, "The " + field + " is required.");
        JsonObject customer = new JsonObject();
        customer.addProperty("id", nextId++);
        customer.addProperty("name", string(sent, "name"));
        customer.addProperty("phoneNumber", required(sent, "phoneNumber", field));
        customer.addProperty("age", sent.has("age") ? sent.get("age").getAsInt() : 0);
        customer.addProperty("gender", sent.has("gender") && !sent.get("gender").isJsonNull()
                ? sent.get("gender").getAsString() : "M");
        return customer;
    }

    /** Every payment made on this agent's policies is a sale. */
    private JsonElement listSales(JsonObject agent, Map<String, String> query) {
        long from = dateParam(query, "createdAtStart");
        List<JsonObject> sales = new ArrayList<>();
        for (JsonObject payment : payments) {
            JsonObject policy = policies.stream()
                    .filter(p -> p.get("id").getAsLong() == payment.get("policyId").getAsLong()).findFirst().orElse(null);
            if (policy == null || payment.get("createdAt").getAsLong() < from
                    || policy.getAsJsonObject("agent").get("id").getAsLong() != agent.get("id").getAsLong()) continue;
            JsonObject sale = new JsonObject();
            sale.addProperty("id", payment.get("id").getAsLong());
            sale.addProperty("amount", payment.get("amount").getAsDouble());
            sale.add("paymentDate", payment.get("paymentDate"));
            sale.add("purchase", policy);
            sales.add(sale);
        }
        return page(sales, query);
    }

    // ------ Follow-ups, verification, training, files, geocoding -----------------------------

    private JsonElement listFollowUps(JsonObject agent, Map<String, String> query) {
        long from = dateParam(query, "from");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject followUp : followUps) {
            if (followUp.get("agent_id").getAsLong() == agent.get("id").getAsLong()
                    && followUp.get("updatedAt").getAsLong() >= from) {
                mine.add(followUp);
            }
        }
        return page(mine, query);
    }

    /** Creates (id null) or updates one of this agent's leads from the FollowUpDetails sent. */
    private JsonElement saveFollowUp(JsonObject agent, Long id, JsonObject details) {
        JsonObject followUp;
        if (id == null) {
            followUp = new JsonObject();
            followUp.addProperty("id", nextId++);
            followUp.addProperty("agent_id", agent.get("id").getAsLong());
            followUps.add(followUp);
        } else {
            followUp = followUps.stream()
                    .filter(f -> f.get("id").getAsLong() == id)
                    .filter(f -> f.get("agent_id").getAsLong() == agent.get("id").getAsLong())
                    .findFirst().orElseThrow(() -> error(404, "No query results for follow-up " + id));
        }
        followUp.addProperty("name", required(details, "name", "name"));
        followUp.addProperty("phoneNumber", required(details, "phoneNumber", "phoneNumber"));
        for (String field : new String[]{"personal", "dueOn", "createdOn", "completedOn", "location", "comment"}) {
            followUp.add(field, details.has(field) ? details.get(field) : null);
        }
        followUp.addProperty("updatedAt", System.currentTimeMillis());
        return followUp;
    }

    /**
     * Sends a new code to the customer's phone (here: keeps it for lastVerificationCode) and
     * answers with the token the app keeps to check the code the customer reads back.
     */
    private JsonElement sendVerificationCode(JsonObject request) {
        String phone = required(request, "phoneNumber", "phoneNumber");
        required(request, "fullName", "fullName");
        if (!phone.matches("^(0|\\+233)[25][\\d]{8}$")) throw invalid("phoneNumber", "The phone number is invalid.");
        lastVerificationCode = digits(4);
        JsonObject response = new JsonObject();
        try {
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(verificationKey.getBytes(StandardCharsets.UTF_8))));
            response.addProperty("token", Base64.getEncoder().encodeToString(
                    cipher.doFinal(lastVerificationCode.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return response;
    }

    /** The nearest place in the table within about 50 km, in the shape of the real service. */
    private JsonElement geocode(Map<String, String> query) {
        JsonObject response = new JsonObject();
        JsonArray results = new JsonArray();
        response.add("results", results);
        String[] latLng = String.valueOf(query.get("latlng")).split(",");
        // Any key that is not empty is accepted here; the real service also answers REQUEST_DENIED
        // for a key it does not recognise, and adds an error_message to that answer.
        if (query.get("key") == null || query.get("key").isEmpty()) {
            response.addProperty("status", "REQUEST_DENIED");
            return response;
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latLng[0]);
            lng = Double.parseDouble(latLng[1]);
        } catch (RuntimeException e) {
            response.addProperty("status", "INVALID_REQUEST");
            return response;
        }
        // Only the single nearest place from the seeded table is returned, with nothing but its
        // formatted_address; the real service answers with several results, from the most precise
        // address out to the country, each with address components, geometry, place_id and types.
        JsonObject nearest = null;
        double best = 0.5;
        for (JsonElement each : places) {
            JsonObject place = each.getAsJsonObject();
            double distance = Math.hypot(place.get("lat").getAsDouble() - lat, place.get("lng").getAsDouble() - lng);
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        if (nearest == null) {
            // A point farther than the cut-off from every seeded place gets ZERO_RESULTS here,
            // where the real service would usually still find a locality or a country.
            response.addProperty("status", "ZERO_RESULTS");
        } else {
            JsonObject result = new JsonObject();
            result.addProperty("formatted_address", nearest.get("name").getAsString());
            results.add(result);
            response.addProperty("status", "OK");
        }
        return response;
    }

    // ------ Helpers ---------------------------------------------------------------------------

    /** Page "page" (from 1) of the items, in the shape network.Page reads. */
    private JsonObject page(List<JsonObject> items, Map<String, String> query) {
        int number = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        if (number < 1) throw invalid("page", "The page must be at least 1.");
        int totalPages = Math.max(1, (items.size() + pageSize - 1) / pageSize);
        JsonArray content = new JsonArray();
        for (int i = (number - 1) * pageSize; i < Math.min(items.size(), number * pageSize); i++) {
            content.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("number", number);
        page.addProperty("size", pageSize);
        page.addProperty("numberOfElements", content.size());
        page.addProperty("totalElements", items.size());
        page.addProperty("totalPages", totalPages);
        page.addProperty("first", number == 1);
        page.addProperty("last", number >= totalPages);
        return page;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement each : array) list.add(each.getAsJsonObject());
        return list;
    }

    private static JsonObject byId(List<JsonObject> items, long id) {
        return items.stream().filter(i -> i.get("id").getAsLong() == id).findFirst()
                .orElseThrow(() -> error(404, "No query results for " + id));
    }

    private static long dateParam(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) return Long.MIN_VALUE;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(value).getTime();
        } catch (ParseException e) {
            throw invalid(name, "The " + name + " does not match the format Y-m-d H:i:s.");
        }
    }

    private String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) code.append(random.nextInt(10));
        return code.toString();
    }

    private static JsonObject json(byte[] body) {
        if (body.length == 0) throw error(400, "A JSON body is required.");
        try {
            return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw error(400, "The body is not a JSON object.");
        }
    }

    private static JsonObject object(JsonObject json, String field) {
        JsonElement value = json.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsJsonObject();
    }

    private static String string(JsonObject json, String field) {
        JsonElement value = json.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String required(JsonObject json, String field, String errorField) {
        String value = string(json, field);
        if (value == null || value.trim().isEmpty()) throw invalid(errorField, "The " + field + " field is required.");
        return value;
    }

    private static boolean isNumber(String text) {
        return text.matches("\\d+");
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
