// Stand-in for the app's backend (not the real service): a small HTTPS + WebSocket server (Jetty)
// that answers every route DriverRequest builds, in the app's envelope, from the in-memory State.
// Listens on 127.0.0.1:443 with its own self-signed certificate for rides.example and its image hosts;
// the app's JVM reaches it through -Djdk.net.hosts.file=stubs/server/hosts and the generated trust store.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.http.MultiPart;
import org.eclipse.jetty.http.MultiPartConfig;
import org.eclipse.jetty.http.MultiPartFormData;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.Fields;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

  /** Password of the generated key store and trust store. */
  public static final String PASSWORD = "changeit";
  /** Host names the certificate covers (the app's API host, its branches and image hosts). */
  static final String SAN = "dns:rides.example,dns:*.rides.example,dns:image.rides.example,dns:*.image.rides.example,dns:localhost,ip:127.0.0.1";

  private static StubServer running;

  private final Server server;
  private final State state;
  private final int port;

  private StubServer(Server server, State state, int port) {
    this.server = server;
    this.state = state;
    this.port = port;
  }

  // ---------------------------------------------------------------- start / stop

  /** Starts the stand-in with the default seed, or returns the one already listening. */
  public static StubServer start() throws Exception {
    return start(null);
  }

  /**
   * Starts the stand-in seeded from {@code seedFile} (null: -Dstub.seed or stubs/server/seed.json).
   * Idempotent: a second call returns the running instance. When another process already listens on
   * the port (e.g. the shell command), returns a handle to it whose {@link #state()} is null.
   * Settings: -Dstub.host (127.0.0.1), -Dstub.port (443), -Dstub.dir (target/stub-server: key stores).
   */
  public static synchronized StubServer start(String seedFile) throws Exception {
    if (running != null) return running;
    Path dir = Path.of(System.getProperty("stub.dir", "target/stub-server"));
    String host = System.getProperty("stub.host", hostsAddress(dir));
    int port = Integer.getInteger("stub.port", 443);
    ensureKeyStores(dir);
    if (!listening(host, port) && "Conscrypt".equals(java.security.Security.getProviders()[0].getName()))
      return running = startProcess(seedFile, host, port);
    State state = new State(Seed.load(seedFile));

    Server server = new Server();
    SslContextFactory.Server ssl = new SslContextFactory.Server();
    ssl.setKeyStorePath(dir.resolve("keystore.p12").toString());
    ssl.setKeyStoreType("PKCS12");
    ssl.setKeyStorePassword(PASSWORD);
    HttpConfiguration config = new HttpConfiguration();
    SecureRequestCustomizer secure = new SecureRequestCustomizer();
    secure.setSniHostCheck(false);
    config.addCustomizer(secure);
    ServerConnector connector = new ServerConnector(server, new SslConnectionFactory(ssl, "http/1.1"), new HttpConnectionFactory(config));
    connector.setHost(host);
    connector.setPort(port);
    server.addConnector(connector);

    ContextHandler context = new ContextHandler("/");
    Api api = new Api(state, seedFile);
    WebSocketUpgradeHandler ws = WebSocketUpgradeHandler.from(server, context, container -> {
      container.setIdleTimeout(Duration.ofMinutes(5));
      container.addMapping("/api/v1/driver/ws", (request, response, callback) -> new DriverSocket(api.s, request));
    });
    ws.setHandler(api);
    context.setHandler(ws);
    server.setHandler(context);
    try {
      server.start();
    } catch (IOException e) {
      server.stop();
      if (!(e instanceof BindException || e.getCause() instanceof BindException) || !listening(host, port)) throw e;
      System.out.println("[stub-server] " + host + ":" + port + " is already served by another process; using it");
      return running = new StubServer(null, null, port);
    }
    System.out.println("[stub-server] listening on https://" + host + ":" + port + " (rides.example), seed "
        + (seedFile != null ? seedFile : System.getProperty("stub.seed", Seed.DEFAULT)));
    return running = new StubServer(server, state, port);
  }

  /**
   * Under Robolectric the JVM's first security provider is Conscrypt, which the server side can't
   * use; the stand-in then runs in a JVM of its own, on the same class path, for as long as this one.
   */
  private static StubServer startProcess(String seedFile, String host, int port) throws Exception {
    List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
    for (String key : List.of("stub.dir", "stub.seed", "stub.host", "stub.port"))
      if (System.getProperty(key) != null) cmd.add("-D" + key + "=" + System.getProperty(key));
    cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), StubServer.class.getName()));
    if (seedFile != null) cmd.add(seedFile);
    Path log = Path.of(System.getProperty("stub.dir", "target/stub-server"), "server.log");
    Process process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    // The next test JVM (one a test class) starts its own: wait until this one has let the port go.
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      process.destroy();
      try {
        process.waitFor();
      } catch (InterruptedException ignored) {
        // exiting anyway
      }
    }));
    for (int i = 0; i < 600 && process.isAlive() && !listening(host, port); i++) Thread.sleep(100);
    if (!listening(host, port)) throw new IOException("the stand-in server did not start");
    return new StubServer(null, null, port);
  }

  /** The address the build's hosts file in the key stores' folder gives rides.example (127.0.0.1 without one). */
  private static String hostsAddress(Path dir) throws IOException {
    Path hosts = dir.resolve("hosts");
    return Files.exists(hosts) ? Files.readString(hosts).split(" ", 2)[0] : "127.0.0.1";
  }

  private static boolean listening(String host, int port) {
    try (Socket s = new Socket()) {
      s.connect(new InetSocketAddress(host, port), 1000);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /** Stops this instance (a handle to another process's server only forgets it). */
  public void stop() throws Exception {
    synchronized (StubServer.class) {
      if (server != null) server.stop();
      if (running == this) running = null;
    }
  }

  /** The live state (null when the server belongs to another process). */
  public State state() {
    return state;
  }

  public int port() {
    return port;
  }

  public static void main(String[] args) throws Exception {
    // The build makes the key stores before the tests run, so that no test's TLS set-up precedes them.
    if (args.length > 0 && args[0].equals("--key-stores")) {
      Path dir = Path.of(System.getProperty("stub.dir", "target/stub-server"));
      ensureKeyStores(dir);
      // A loopback address of this build's own (127.0.0.0/8 is all loopback on Linux), so that builds
      // in other folders can run their tests at the same time; the tests' JVM reads this hosts file.
      int h = dir.toAbsolutePath().normalize().toString().hashCode();
      Files.writeString(dir.resolve("hosts"), "127." + (1 + (h >>> 16 & 0x7f)) + "." + (h >>> 8 & 0xff) + "." + (1 + (h & 0x7f))
          + " rides.example image.rides.example\n127.0.0.1 localhost\n");
      return;
    }
    StubServer s = start(args.length > 0 ? args[0] : null);
    if (s.server == null) return;
    Path dir = Path.of(System.getProperty("stub.dir", "target/stub-server")).toAbsolutePath();
    Path hosts = Files.exists(dir.resolve("hosts")) ? dir.resolve("hosts") : Path.of("stubs/server/hosts").toAbsolutePath();
    System.out.println("[stub-server] app JVM flags: -Djdk.net.hosts.file=" + hosts
        + " -Djavax.net.ssl.trustStore=" + dir.resolve("truststore.p12") + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD);
    System.out.println("[stub-server] curl: curl --resolve rides.example:" + s.port + ":" + hostsAddress(dir) + " --cacert " + dir.resolve("stub-cert.pem")
        + " https://rides.example/api/v1/driver/countries");
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      try {
        s.stop();
      } catch (Exception ignored) {
        // exiting anyway
      }
    }));
    s.server.join();
  }

  /**
   * Makes target/stub-server/keystore.p12 (the server's key and self-signed certificate for the
   * app's host names), truststore.p12 (that certificate only, for the app's JVM) and stub-cert.pem
   * (for curl --cacert) with the JDK's keytool, unless they exist already.
   */
  static void ensureKeyStores(Path dir) throws IOException, InterruptedException {
    Path keystore = dir.resolve("keystore.p12"), truststore = dir.resolve("truststore.p12"), pem = dir.resolve("stub-cert.pem");
    if (Files.exists(keystore) && Files.exists(truststore) && Files.exists(pem)) return;
    Files.createDirectories(dir);
    Files.deleteIfExists(keystore);
    Files.deleteIfExists(truststore);
    Files.deleteIfExists(pem);
    keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
        "-dname", "CN=rides.example, O=Stand-in backend", "-ext", "SAN=" + SAN,
        "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
    keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", keystore.toString(), "-storepass", PASSWORD, "-file", pem.toString());
    keytool("-importcert", "-noprompt", "-alias", "stub", "-file", pem.toString(),
        "-keystore", truststore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
  }

  private static void keytool(String... args) throws IOException, InterruptedException {
    List<String> cmd = new ArrayList<>();
    cmd.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
    cmd.addAll(List.of(args));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) throw new IOException("keytool " + args[0] + " failed: " + out);
  }

  // ---------------------------------------------------------------- WebSocket api/v1/driver/ws

  /** One driver socket (public: Jetty calls its listener methods reflectively): checks the Bearer session (close 4001 when bad), pushes state changes, reads driver frames. */
  public static final class DriverSocket implements Session.Listener.AutoDemanding {
    private final State state;
    private final String authorization, orderIds, orderVersions;
    private final Map<String, String> params;
    private Session session;
    private final Consumer<String> out = text -> {
      Session s = session;
      if (s != null && s.isOpen()) s.sendText(text, org.eclipse.jetty.websocket.api.Callback.NOOP);
    };

    DriverSocket(State state, Request request) {
      this.state = state;
      this.authorization = request.getHeaders().get(HttpHeader.AUTHORIZATION);
      this.orderIds = request.getHeaders().get("X-ORDER-IDS");
      this.orderVersions = request.getHeaders().get("X-ORDER-VERSIONS");
      this.params = first(Request.extractQueryParameters(request));
      for (String h : new String[] {"X-LAT", "X-LON"}) if (request.getHeaders().get(h) != null) params.put(h, request.getHeaders().get(h));
    }

    @Override
    public void onWebSocketOpen(Session session) {
      this.session = session;
      if (!state.openSocket(out, authorization, params, orderIds, orderVersions)) {
        session.close(4001, "Unauthorized", org.eclipse.jetty.websocket.api.Callback.NOOP);
      }
    }

    @Override
    public void onWebSocketText(String message) {
      state.socketFrame(message);
    }

    @Override
    public void onWebSocketClose(int statusCode, String reason, org.eclipse.jetty.websocket.api.Callback callback) {
      state.closeSocket(out);
      callback.succeed();
    }
  }

  private static Map<String, String> first(Fields fields) {
    Map<String, String> m = new HashMap<>();
    for (Fields.Field f : fields) m.put(f.getName(), f.getValue());
    return m;
  }

  // ---------------------------------------------------------------- REST routes

  /** What a route handler sees of a request. */
  static final class Call {
    Matcher path;
    Map<String, String> query = new HashMap<>();
    Map<String, String> form = new HashMap<>();
    JsonObject json = new JsonObject();
    byte[] file;
    Request request;

    String p(int group) {
      return path.group(group);
    }

    long id(int group) {
      try {
        return Long.parseLong(path.group(group));
      } catch (NumberFormatException e) {
        return -1;
      }
    }

    /** A parameter from the form body or the query. */
    String param(String name) {
      return form.containsKey(name) ? form.get(name) : query.get(name);
    }
  }

  /** A non-envelope answer (image bytes, the card page). */
  record Raw(int status, String type, byte[] body, String location) {
    Raw(int status, String type, byte[] body) {
      this(status, type, body, null);
    }
  }

  private record Route(String method, Pattern path, boolean auth, Function<Call, Object> handler) {}

  static final class Api extends Handler.Abstract {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String A = "/api/driver/", V = "/api/v1/driver/";
    private State s;
    private final List<Route> routes = new ArrayList<>();

    Api(State state, String seedFile) {
      this.s = state;
      // test control: a fresh state from the seed, so that each test starts from it
      on("POST", "/stub/reset", false, c -> {
        try {
          s = s.reset(Seed.load(seedFile));
        } catch (IOException e) {
          throw new java.io.UncheckedIOException(e);
        }
        return State.Reply.ok(null);
      });
      // account, login, profile (api/driver/...)
      on("POST", A + "account/auth", false, c -> s.requestCode(c.json));
      on("POST", A + "account/auth/proceed", false, c -> s.proceed(c.json));
      on("GET", A + "account", true, c -> s.getAccount());
      on("POST", A + "account/logout", true, c -> s.logout(c.request.getHeaders().get(HttpHeader.AUTHORIZATION)));
      on("DELETE", V + "account", true, c -> s.deleteAccount());
      on("GET", A + "profile", true, c -> s.getProfile());
      on("PUT", A + "profile/group/([^/]+)", true, c -> s.editGroup(c.p(1), null, c.json));
      on("GET", A + "vehicle/([^/]+)", true, c -> s.getVehicle(c.p(1)));
      on("PUT", A + "vehicle/([^/]+)", true, c -> s.editGroup(null, c.p(1), c.json));
      on("PUT", A + "profile/email", true, c -> s.setEmail(c.json));
      on("PUT", A + "profile/phone", true, c -> s.changePhone(c.json));
      on("PUT", A + "profile/phone/confirm", true, c -> s.confirmPhone(c.json));
      on("PUT", A + "profile/privacypolicy", true, c -> s.setPrivacyPolicy(c.json));
      on("GET", A + "profile/inviteCode", true, c -> s.getInviteCode());
      on("POST", A + "profile/inviteCode", true, c -> s.applyInviteCode(c.param("promoId")));
      on("GET", A + "location/bounds", true, c -> s.cityBounds());
      on("GET", A + "places/reverse/new", true, c -> s.reverse(dbl(c.query.get("lat")), dbl(c.query.get("lon"))));
      on("GET", A + "challenge", true, c -> s.challenges(c.query));
      on("GET", A + "challenge/totalreward", true, c -> s.totalReward());
      on("PUT", A + "challenge/([^/]+)/takereward", true, c -> s.takeReward(c.p(1)));
      // order chat
      on("GET", A + "order/chat/(\\d+)", true, c -> s.chatMessages(c.id(1), c.query.get("token")));
      on("POST", A + "order/chat/(\\d+)", true, c -> s.sendChat(c.id(1), c.json));
      on("POST", A + "order/chat/(\\d+)/read", true, c -> s.readChat(c.id(1), c.json));
      on("POST", A + "order/chat/(\\d+)/lock", true, c -> s.lockChat(c.id(1)));
      // orders: the ten actions share one route, chosen by X-ACTION
      on("POST", V + "orders/(\\d+)", true, c -> s.orderAction(c.id(1), c.request.getHeaders().get("X-ACTION"), c.form));
      on("POST", V + "orders/(\\d+)/blacklist", true, c -> s.orderToBlacklist(c.id(1), c.param("comment")));
      on("GET", V + "orders/(\\d+)/mutual", true, c -> s.mutual(c.id(1)));
      on("GET", V + "orders/(\\d+)/route", true, c -> s.route(c.id(1)));
      on("GET", V + "orders/(\\d+)/client/reviews", true, c -> s.clientReviews(c.id(1), c.query));
      on("GET", V + "cancelreasons", true, c -> s.cancelReasons());
      on("GET", V + "archive", true, c -> s.archive(c.query));
      on("GET", V + "archive/(\\d+)", true, c -> s.archivedOrder(c.id(1)));
      on("GET", V + "archive/(\\d+)/report", true, c -> s.archiveReport(c.id(1)));
      on("GET", V + "reviews", true, c -> s.reviews(c.query));
      // balance, cards, IBANs, payment links
      on("GET", V + "balance", true, c -> s.balance());
      on("GET", V + "balance/transactions", true, c -> s.transactions(c.query.get("token")));
      on("POST", V + "balance/writeoff", true, c -> s.withdraw(c.form));
      on("GET", V + "balance/writeoff", true, c -> s.withdrawals(c.query.get("token")));
      on("GET", V + "balance/refill", true, c -> s.refillData());
      on("POST", V + "balance/refill", true, c -> s.refill(c.form));
      on("GET", V + "cards", true, c -> s.cards());
      on("POST", V + "cards/([^/]+)", true, c -> s.saveCard(c.p(1), c.param("name")));
      on("DELETE", V + "cards/([^/]+)", true, c -> s.deleteCard(c.p(1)));
      on("GET", V + "payment/card", false, c -> cardPage(c.query.get("s"), null));
      on("POST", V + "payment/card", false, c -> cardPage(c.query.get("s"), s.addCardFromForm(c.form.get("number"), c.form.get("name"))));
      on("GET", V + "iban", true, c -> s.ibans());
      on("POST", V + "iban", true, c -> s.saveIban(null, c.form));
      on("PUT", V + "iban/([^/]+)", true, c -> s.saveIban(c.p(1), c.form));
      on("DELETE", V + "iban/([^/]+)", true, c -> s.deleteIban(c.p(1)));
      on("GET", V + "paymentlinks", true, c -> s.paymentLinks());
      on("POST", V + "paymentlinks", true, c -> s.savePaymentLink(null, c.json));
      on("PUT", V + "paymentlinks/([^/]+)", true, c -> s.savePaymentLink(c.p(1), c.json));
      on("DELETE", V + "paymentlinks/([^/]+)", true, c -> s.deletePaymentLink(c.p(1)));
      // filters, sectors, city data
      on("GET", V + "filters", true, c -> s.getFilters());
      on("POST", V + "filters", true, c -> s.saveFilter(null, c.json));
      on("POST", V + "filters/basic", true, c -> s.saveBasicFilter(c.json));
      on("PUT", V + "filters/([^/]+)", true, c -> s.saveFilter(c.p(1), c.json));
      on("DELETE", V + "filters/([^/]+)", true, c -> s.deleteFilter(c.p(1)));
      on("GET", V + "sectors", true, c -> s.sectors(!"false".equals(c.query.get("polylines"))));
      on("GET", V + "citygrid", true, c -> s.listOf("cityGrid"));
      on("GET", V + "tariffs", true, c -> s.listOf("tariffs"));
      on("GET", V + "promos", true, c -> s.listOf("promos"));
      on("GET", V + "places", true, c -> s.searchPlaces(c.query.get("name")));
      on("GET", V + "cities", false, c -> s.listOf("cities"));
      on("GET", V + "countries", false, c -> s.listOf("countries"));
      on("GET", V + "carbrands", false, c -> s.listOf("carBrands"));
      on("GET", V + "stats", true, c -> s.stats(c.query.get("period")));
      // misc
      on("GET", V + "blacklist", true, c -> s.blacklist(c.query.get("token")));
      on("POST", V + "blacklist/([^/]+)", true, c -> s.addToBlacklist(c.p(1), c.form));
      on("DELETE", V + "blacklist/([^/]+)", true, c -> s.removeFromBlacklist(c.p(1)));
      on("GET", V + "helpdesk/messages", true, c -> s.messages(c.query.get("token"), c.query.get("limit")));
      on("PUT", V + "helpdesk/messages/read", true, c -> s.readMessages(c.param("ids")));
      on("GET", V + "helpdesk/messages/([^/]+)", true, c -> s.message(c.p(1)));
      on("GET", V + "support", false, c -> s.listOf("support"));
      on("GET", V + "rules", false, c -> s.listOf("rules"));
      on("GET", V + "external", true, c -> s.listOf("external"));
      on("POST", V + "photocontrol", true, c -> s.photoControl(c.form));
      on("POST", V + "push/token", false, c -> s.pushToken(c.json));
      on("POST", V + "push/pong", true, c -> s.pushPong(c.param("payload")));
      // image host and the base host
      on("POST", "/api/v1/image", true, c -> s.uploadImage(c.file));
      on("GET", "/api/v1/image/([^/]+)(?:/.*)?", false, c -> image(s.image(c.p(1))));
      on("GET", "/f4a664b0/?", false, c -> s.listOf("driverInfo"));
      // test control: State.putOrder for tests whose stand-in runs in another JVM (Robolectric), where state() is null
      on("POST", "/stub/orders", false, c -> { s.putOrder(c.json); return State.Reply.ok(null); });
      // test control: account fields (e.g. locked, verified) as an admin would set them; pushed to the sockets
      on("POST", "/stub/account", false, c -> s.setAccountFields(c.json));
      on("GET", "/stub/push", false, c -> s.pushState());
      // test control: a blacklist entry of the driver's own (form: comment, showInEther), as POST blacklist/{id} stores it
      on("POST", "/stub/blacklist/([^/]+)", false, c -> s.addToBlacklist(c.p(1), c.form));
      // test control: a client's chat message (JSON {text}), pushed to the sockets with the unread count
      on("POST", "/stub/chat/(\\d+)", false, c -> s.clientChat(c.id(1), c.json));
      // test control: a challenge of the driver's (JSON as in the seed), listed by GET challenge
      on("POST", "/stub/challenges", false, c -> { s.putChallenge(c.json); return State.Reply.ok(null); });
    }

    private void on(String method, String path, boolean auth, Function<Call, Object> handler) {
      routes.add(new Route(method, Pattern.compile(path), auth, handler));
    }

    private static double dbl(String v) {
      try {
        return Double.parseDouble(v);
      } catch (RuntimeException e) {
        return 0;
      }
    }

    private static String enc(String v) {
      return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private static Raw image(byte[] bytes) {
      return bytes == null ? new Raw(404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8)) : new Raw(200, "image/png", bytes);
    }

    /**
     * The card form the app opens in a WebView; a POST with a card number adds the card and
     * redirects to the form's address with the card's id, type and number, which the app's
     * WebView client reads as the result.
     */
    private static Raw cardPage(String secret, JsonObject added) {
      if (secret != null && !secret.isEmpty() && added != null) {
        String query = "s=" + enc(secret);
        for (String k : new String[] {"id", "type", "number"}) query += "&" + k + "=" + enc(added.get(k).getAsString());
        return new Raw(303, "text/html; charset=utf-8", new byte[0], V + "payment/card?" + query);
      }
      String html = secret == null || secret.isEmpty() ? "<p>Missing s</p>"
          : "<form method=\"post\"><input name=\"number\" placeholder=\"Card number\"><input name=\"name\" placeholder=\"Name\">"
            + "<button type=\"submit\">Add card</button></form>";
      return new Raw(200, "text/html; charset=utf-8", ("<!doctype html><title>Card</title>" + html).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean handle(Request request, Response response, Callback callback) throws Exception {
      String method = request.getMethod();
      String override = request.getHeaders().get("X-HTTP-Method-Override");
      if (override != null) method = override.toUpperCase();
      String path = Request.getPathInContext(request);
      Call call = new Call();
      call.request = request;
      call.query = first(Request.extractQueryParameters(request));
      byte[] body = Content.Source.asInputStream(request).readAllBytes();
      String type = request.getHeaders().get(HttpHeader.CONTENT_TYPE);
      type = type == null ? "" : type.toLowerCase();
      if (type.startsWith("application/x-www-form-urlencoded")) {
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
          int eq = pair.indexOf('=');
          if (pair.isEmpty()) continue;
          String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
          call.form.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
      } else if (type.contains("json") && body.length > 0) {
        try {
          JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
          if (j.isJsonObject()) call.json = j.getAsJsonObject();
        } catch (RuntimeException e) {
          return send(response, callback, 400, State.Reply.error("INTERNAL_ERROR", "Invalid JSON body"));
        }
      } else if (type.startsWith("multipart/form-data")) {
        MultiPartConfig config = new MultiPartConfig.Builder().location(System.getProperty("java.io.tmpdir")).maxSize(body.length + 1L).build();
        try (MultiPartFormData.Parts parts = MultiPartFormData.getParts(Content.Source.from(ByteBuffer.wrap(body)), request,
            request.getHeaders().get(HttpHeader.CONTENT_TYPE), config)) {
          MultiPart.Part file = parts.getFirst("file");
          if (file != null) call.file = Content.Source.asInputStream(file.getContentSource()).readAllBytes();
        }
      }
      boolean pathKnown = false;
      for (Route r : routes) {
        Matcher m = r.path.matcher(path);
        if (!m.matches()) continue;
        pathKnown = true;
        if (!r.method.equals(method)) continue;
        call.path = m;
        synchronized (s) {
          if (r.auth && !s.authorized(request.getHeaders().get(HttpHeader.AUTHORIZATION))) {
            return send(response, callback, 401, State.Reply.error("UNAUTHORIZED", "Missing or unknown session"));
          }
          Object result = r.handler.apply(call);
          s.flush();
          return send(response, callback, 200, result);
        }
      }
      return send(response, callback, pathKnown ? 405 : 404, State.Reply.error("INTERNAL_ERROR", "No route " + method + " " + path));
    }

    private static boolean send(Response response, Callback callback, int status, Object result) {
      Raw raw = result instanceof Raw ? (Raw) result
          : new Raw(status, "application/json; charset=utf-8", GSON.toJson(((State.Reply) result).envelope()).getBytes(StandardCharsets.UTF_8));
      response.setStatus(raw.status());
      response.getHeaders().put(HttpHeader.CONTENT_TYPE, raw.type());
      if (raw.location() != null) response.getHeaders().put(HttpHeader.LOCATION, raw.location());
      response.write(true, ByteBuffer.wrap(raw.body()), callback);
      return true;
    }
  }
}
