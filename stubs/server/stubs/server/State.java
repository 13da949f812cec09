// Stand-in for the app's backend (not the real service): the in-memory state of the stand-in server
// and every operation the app's requests ask for. Seeded from seed.json by Seed; each answer is built
// from this state, and changes are pushed to the open driver sockets as InMessageDto JSON.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Answers each request by reading and changing the seed's JSON tree in place (db, its driver
 * object and the orders map built from db.orders), and wraps every result in a Reply whose
 * envelope() gives the wire shape. Handlers that change what the app shows mark it in
 * pendingOrders (through touch(), which also bumps the order's version), in the pending flags or
 * in pendingChat. flush() then folds these into one message for every registered socket and clears
 * them, so changes reach already open sockets only when flush() runs. Money in the account and its
 * transactions is kept in minor units.
 */
public final class State {

  /** The app's date text (GsonUTCDateAdapter): yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC. */
  static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

  /** One answer in the app's envelope {ok, data, error, errorMessage}. */
  public static final class Reply {
    final boolean ok;
    final JsonElement data;
    final String error;
    final String message;

    private Reply(boolean ok, JsonElement data, String error, String message) {
      this.ok = ok;
      this.data = data;
      this.error = error;
      this.message = message;
    }

    static Reply ok(JsonElement data) {
      return new Reply(true, data == null ? JsonNull.INSTANCE : data, null, null);
    }

    static Reply error(String error, String message) {
      return new Reply(false, JsonNull.INSTANCE, error, message);
    }

    static Reply error(String error, String message, JsonElement data) {
      return new Reply(false, data, error, message);
    }

    JsonObject envelope() {
      JsonObject e = new JsonObject();
      e.addProperty("ok", ok);
      e.add("data", data);
      e.addProperty("error", error);
      e.addProperty("errorMessage", message);
      return e;
    }
  }

  private final JsonObject db;
  private final JsonObject driver;
  private final Map<Long, JsonObject> orders = new LinkedHashMap<>();
  private final Map<String, byte[]> images = new HashMap<>();
  private final Set<String> sessions = new LinkedHashSet<>();
  private final Map<String, String> codes = new HashMap<>();
  private final Map<String, String> codeTypes = new HashMap<>();
  private final List<Consumer<String>> sockets = new CopyOnWriteArrayList<>();
  private final JsonObject driverStatus = new JsonObject();
  private final Random random = new Random();
  private long seq = 100000;
  private boolean accountDeleted;

  // What changed during the current request; flush() sends it to the sockets.
  private final Map<Long, JsonObject> pendingOrders = new LinkedHashMap<>();
  private boolean pendingAccount, pendingProfile, pendingOther;
  private JsonObject pendingChat;

  State(JsonObject seed) {
    this.db = seed;
    this.driver = seed.getAsJsonObject("driver");
    for (JsonElement e : arr(db, "orders")) {
      JsonObject o = e.getAsJsonObject();
      for (String k : new String[] {"flags", "boosts", "options", "route"}) {
        if (!o.has(k) || o.get(k).isJsonNull()) o.add(k, new JsonObject());
      }
      addOptionsCost(o);
      addClientAndPlaceData(o);
      orders.put(o.get("id").getAsLong(), o);
    }
    JsonObject imgs = obj(db, "images");
    for (String k : imgs.keySet()) images.put(k, Base64.getDecoder().decode(imgs.get(k).getAsString()));
    recomputeRequiredItems();
  }

  /** A fresh state from the seed that keeps the sessions (a test's reset, while earlier tests' apps may still be connected). */
  State reset(JsonObject seed) {
    State fresh = new State(seed);
    fresh.sessions.addAll(sessions);
    return fresh;
  }

  // ---------------------------------------------------------------- helpers

  static String now() {
    return DATE.format(Instant.now());
  }

  static long millis(JsonElement date) {
    if (date == null || date.isJsonNull()) return 0;
    try {
      return Instant.from(DATE.parse(date.getAsString())).toEpochMilli();
    } catch (RuntimeException e) {
      return 0;
    }
  }

  /** The app reads optionsCost as a number in every order: when absent, the sum of the order's services. */
  private static void addOptionsCost(JsonObject order) {
    if (order.has("optionsCost")) return;
    double sum = 0;
    for (JsonElement service : arr(obj(order, "options"), "services")) sum += num(service.getAsJsonObject(), "cost");
    order.addProperty("optionsCost", sum);
  }

  /** The app reads the client's preferences as a list, and tells stops apart by their hash (the same place, the same hash). */
  private static void addClientAndPlaceData(JsonObject order) {
    if (order.get("client") instanceof JsonObject client) arr(client, "preferences");
    for (String route : new String[] {"route", "changeRoute"}) {
      for (int i = 1; i <= 5; i++) {
        if (order.get(route) instanceof JsonObject r && r.get("place" + i) instanceof JsonObject p && !p.has("hash")) {
          p.addProperty("hash", Integer.toHexString((str(p, "name1") + "|" + str(p, "name2") + "|" + num(p, "lat") + "|" + num(p, "lon")).hashCode()));
        }
      }
    }
  }

  /** An auto-accepted order carries cancelationTimer: what is left of its cancelationTimeout since it was accepted. */
  private static JsonObject withTimer(JsonObject o) {
    if (bool(obj(o, "flags"), "autoAccept") && o.has("accepted")) {
      o.addProperty("cancelationTimer", Math.max(0, (long) num(o, "cancelationTimeout") - (System.currentTimeMillis() - millis(o.get("accepted")))));
    }
    return o;
  }

  static JsonArray arr(JsonObject o, String key) {
    if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
    return o.getAsJsonArray(key);
  }

  static JsonObject obj(JsonObject o, String key) {
    if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
    return o.getAsJsonObject(key);
  }

  static String str(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  static double num(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
  }

  static boolean bool(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e != null && !e.isJsonNull() && e.getAsBoolean();
  }

  static boolean empty(String s) {
    return s == null || s.isEmpty();
  }

  static String digits(String s) {
    return s == null ? "" : s.replaceAll("\\D", "");
  }

  private String nextId(String prefix) {
    return prefix + (++seq);
  }

  private JsonObject account() {
    return obj(driver, "account");
  }

  private JsonObject profile() {
    return obj(driver, "profile");
  }

  private static JsonObject find(JsonArray list, String key, String value) {
    for (JsonElement e : list) {
      if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
    }
    return null;
  }

  private static boolean remove(JsonArray list, String key, String value) {
    JsonObject item = find(list, key, value);
    return item != null && list.remove(item);
  }

  /** A page of a list: token is the offset of the first item; the next token is null at the end. */
  private static JsonObject page(List<JsonElement> all, String token, int limit, String itemsKey, String tokenKey) {
    int from = 0;
    try {
      from = empty(token) ? 0 : Math.max(0, Integer.parseInt(token));
    } catch (NumberFormatException ignored) {
      // an unknown token starts at the beginning
    }
    int to = Math.min(all.size(), from + Math.max(1, limit));
    JsonArray items = new JsonArray();
    for (int i = from; i < to; i++) items.add(all.get(i));
    JsonObject p = new JsonObject();
    p.add(itemsKey, items);
    p.addProperty(tokenKey, to < all.size() ? String.valueOf(to) : null);
    return p;
  }

  private static List<JsonElement> list(JsonArray a) {
    List<JsonElement> l = new ArrayList<>();
    a.forEach(l::add);
    return l;
  }

  static double distance(double lat1, double lon1, double lat2, double lon2) {
    double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return 2 * r * Math.asin(Math.sqrt(a));
  }

  // ---------------------------------------------------------------- sessions and login

  /** True when the Authorization header carries a session this server issued. */
  public synchronized boolean authorized(String authorization) {
    return authorization != null && authorization.startsWith("Bearer ")
        && sessions.contains(authorization.substring(7).trim());
  }

  private boolean samePhone(String phone) {
    String sent = digits(phone), own = digits(str(driver, "phone")), full = digits(str(profile(), "phone"));
    return sent.length() >= 6 && (sent.equals(own) || full.endsWith(sent) || sent.endsWith(own));
  }

  /** The code last issued for this phone (what an SMS would carry), or null. */
  public synchronized String issuedCode(String phone) {
    return codes.get(digits(phone));
  }

  private String issueCode(String phone, String type) {
    JsonObject auth = obj(db, "auth");
    String code = empty(str(auth, "code")) ? String.valueOf(1000 + random.nextInt(9000)) : str(auth, "code");
    codes.put(digits(phone), code);
    codeTypes.put(digits(phone), type);
    System.out.println("[stub-server] code for " + phone + " (" + type + "): " + code);
    return code;
  }

  /** POST api/driver/account/auth: issues a login code. */
  Reply requestCode(JsonObject body) {
    String phone = str(body, "phone");
    if (empty(phone)) return Reply.error("MISSING_PHONE", "Phone is required");
    if (accountDeleted || !samePhone(phone)) return Reply.error("ACCOUNT_NOT_FOUND", "No driver with this phone");
    String type = str(body, "type");
    if (type == null || !List.of("Call", "Sms", "Email", "Telegram").contains(type)) type = "Sms";
    issueCode(phone, type);
    JsonObject auth = obj(db, "auth"), dto = new JsonObject();
    dto.addProperty("type", type);
    dto.addProperty("limitSameMethod", (int) num(auth, "limitSameMethod"));
    dto.addProperty("limitOtherMethod", (int) num(auth, "limitOtherMethod"));
    return Reply.ok(dto);
  }

  /** POST api/driver/account/auth/proceed: checks the code and opens a session. */
  Reply proceed(JsonObject body) {
    String phone = str(body, "phone"), code = str(body, "code");
    String issued = codes.get(digits(phone)), type = codeTypes.getOrDefault(digits(phone), "Sms");
    JsonObject status = new JsonObject();
    status.addProperty("type", type);
    if (issued == null) {
      status.addProperty("status", "Error");
      return Reply.error("INVALID_PHONE_OR_CODE", "No code was requested for this phone", status);
    }
    if (empty(code)) {
      status.addProperty("status", "Requested");
      return Reply.ok(status);
    }
    if (!issued.equals(code.trim())) {
      status.addProperty("status", "Error");
      return Reply.ok(status);
    }
    codes.remove(digits(phone));
    String session = UUID.randomUUID().toString();
    sessions.add(session);
    JsonObject login = new JsonObject();
    login.addProperty("sessionId", session);
    login.addProperty("uid", str(driver, "uid"));
    login.add("account", account());
    login.add("profile", profile());
    status.addProperty("status", "Authorized");
    status.add("driver", login);
    return Reply.ok(status);
  }

  Reply logout(String authorization) {
    sessions.remove(authorization.substring(7).trim());
    return Reply.ok(null);
  }

  Reply deleteAccount() {
    accountDeleted = true;
    sessions.clear();
    return Reply.ok(null);
  }

  // ---------------------------------------------------------------- account and profile

  Reply getAccount() {
    JsonObject dto = new JsonObject();
    dto.add("account", account());
    return Reply.ok(dto);
  }

  Reply getProfile() {
    return Reply.ok(profile());
  }

  Reply getVehicle(String id) {
    JsonObject v = obj(driver, "vehicles").getAsJsonObject(id);
    if (v == null) return Reply.error("INTERNAL_ERROR", "No vehicle " + id);
    JsonObject dto = new JsonObject();
    dto.add("vehicle", v);
    return Reply.ok(dto);
  }

  /** PUT profile/group/{id} and vehicle/{id}: body {items:[{id, val?}]}; a null val leaves the item as it is. */
  Reply editGroup(String groupId, String vehicleId, JsonObject body) {
    JsonArray groups;
    if (vehicleId == null) {
      groups = arr(profile(), "groups");
    } else {
      JsonObject v = obj(driver, "vehicles").getAsJsonObject(vehicleId);
      if (v == null) return Reply.error("INTERNAL_ERROR", "No vehicle " + vehicleId);
      groups = arr(v, "groups");
    }
    List<JsonObject> targets = new ArrayList<>();
    for (JsonElement g : groups) {
      if (vehicleId != null || groupId.equals(str(g.getAsJsonObject(), "id"))) targets.add(g.getAsJsonObject());
    }
    if (targets.isEmpty()) return Reply.error("INTERNAL_ERROR", "No profile group " + groupId);
    for (JsonElement e : arr(body, "items")) {
      JsonObject sent = e.getAsJsonObject();
      JsonObject item = null;
      for (JsonObject g : targets) if (item == null) item = find(arr(g, "items"), "id", str(sent, "id"));
      if (item == null) return Reply.error("INTERNAL_ERROR", "No profile item " + str(sent, "id"));
      if (bool(item, "readonly")) return Reply.error("ACCOUNT_UPDATES_LOCKED", "Item " + str(sent, "id") + " is read-only");
      String val = str(sent, "val");
      if (val == null) continue;
      item.addProperty("val", val);
      item.remove("valNew");
      item.addProperty("new", false);
      String id = str(item, "id");
      if (vehicleId != null && vehicleId.equals(str(obj(profile(), "car"), "activeVehicleId"))
          && List.of("brand", "model", "number", "year").contains(id)) {
        if (id.equals("year")) obj(profile(), "car").addProperty("year", Integer.parseInt(digits(val).isEmpty() ? "0" : digits(val)));
        else obj(profile(), "car").addProperty(id, val);
      }
    }
    JsonObject personal = find(arr(profile(), "groups"), "id", "personal");
    if (personal != null) {
      String first = str(find(arr(personal, "items"), "id", "firstName"), "val");
      String last = str(find(arr(personal, "items"), "id", "lastName"), "val");
      if (first != null || last != null) profile().addProperty("name", ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim());
    }
    recomputeRequiredItems();
    pendingProfile = pendingAccount = true;
    if (vehicleId == null) return Reply.ok(profile());
    return getVehicle(vehicleId);
  }

  private void recomputeRequiredItems() {
    boolean filled = true;
    for (JsonElement g : arr(profile(), "groups")) {
      for (JsonElement i : arr(g.getAsJsonObject(), "items")) {
        if (bool(i.getAsJsonObject(), "required") && empty(str(i.getAsJsonObject(), "val"))) filled = false;
      }
    }
    account().addProperty("requiredItemsFilled", filled);
  }

  Reply setEmail(JsonObject body) {
    String email = str(body, "email");
    if (empty(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.error("INVALID_EMAIL", "Invalid email");
    profile().addProperty("emailNew", email);
    account().addProperty("email", email);
    account().addProperty("emailConfirmed", false);
    pendingProfile = pendingAccount = true;
    return Reply.ok(null);
  }

  Reply changePhone(JsonObject body) {
    String phone = str(body, "phone");
    if (empty(phone)) return Reply.error("MISSING_PHONE", "Phone is required");
    if (digits(phone).length() < 6) return Reply.error("INVALID_PHONE", "Invalid phone");
    // the app sends the number within its country: stored with the country's dial code, as the seed holds phones
    String iso = empty(str(body, "country")) ? str(driver, "country") : str(body, "country");
    JsonObject dial = find(arr(obj(db, "countries"), "phoneCodes"), "iso", iso);
    if (!phone.startsWith("+") && dial != null) phone = "+" + str(dial, "code") + digits(phone);
    profile().addProperty("phoneNew", phone);
    issueCode(phone, "Sms");
    pendingProfile = true;
    return Reply.ok(null);
  }

  Reply confirmPhone(JsonObject body) {
    String phoneNew = str(profile(), "phoneNew");
    if (phoneNew == null) return Reply.error("MISSING_PHONE", "No phone change was requested");
    String code = str(body, "code");
    if (empty(code)) return Reply.error("MISSING_CODE", "Code is required");
    if (!code.equals(codes.get(digits(phoneNew)))) return Reply.error("INVALID_CODE", "Wrong code");
    codes.remove(digits(phoneNew));
    profile().addProperty("phone", phoneNew);
    profile().remove("phoneNew");
    driver.addProperty("phone", phoneNew);
    pendingProfile = true;
    return Reply.ok(null);
  }

  Reply setPrivacyPolicy(JsonObject body) {
    int version = (int) num(body, "privacyPolicyVersion");
    account().addProperty("lastPolicyVersion", version);
    pendingAccount = true;
    JsonObject dto = new JsonObject();
    dto.addProperty("privacyPolicyVersion", version);
    return Reply.ok(dto);
  }

  Reply getInviteCode() {
    JsonObject dto = obj(db, "inviteCode").deepCopy();
    dto.addProperty("code", str(account(), "inviteCode"));
    return Reply.ok(dto);
  }

  Reply applyInviteCode(String promoId) {
    if (empty(promoId)) return Reply.error("MISSING_CODE", "Invite code is required");
    if (promoId.equalsIgnoreCase(str(account(), "inviteCode"))) return Reply.error("INVALID_CODE", "That is your own code");
    JsonObject invite = obj(db, "inviteCode");
    if (bool(invite, "referralCodeAdded")) return Reply.error("INVALID_CODE", "An invite code was already applied");
    invite.addProperty("referralCodeAdded", true);
    invite.addProperty("appliedCode", promoId);
    return Reply.ok(null);
  }

  Reply cityBounds() {
    return Reply.ok(obj(db, "cityBounds"));
  }

  Reply photoControl(Map<String, String> form) {
    for (String k : new String[] {"imageFront", "imageBack", "imageSideLeft", "imageSideRight"}) {
      if (empty(form.get(k)) || !images.containsKey(form.get(k))) return Reply.error("INTERNAL_ERROR", k + " is not an uploaded image");
    }
    account().addProperty("initPhotoControl", false);
    JsonObject record = new JsonObject();
    form.forEach(record::addProperty);
    record.addProperty("created", now());
    arr(driver, "photoControls").add(record);
    pendingAccount = true;
    return Reply.ok(record);
  }

  Reply pushToken(JsonObject body) {
    driver.addProperty("pushToken", str(body, "token"));
    return Reply.ok(null);
  }

  Reply pushPong(String payload) {
    driver.addProperty("lastPushPong", payload);
    return Reply.ok(null);
  }

  /** Test control (GET /stub/push): the push token and the last ping payload the app answered. */
  Reply pushState() {
    JsonObject o = new JsonObject();
    o.add("pushToken", driver.get("pushToken"));
    o.add("lastPushPong", driver.get("lastPushPong"));
    return Reply.ok(o);
  }

  // ---------------------------------------------------------------- images

  Reply uploadImage(byte[] bytes) {
    if (bytes == null || bytes.length == 0) return Reply.error("INTERNAL_ERROR", "No file part");
    String uuid = UUID.randomUUID().toString();
    images.put(uuid, bytes);
    JsonObject dto = new JsonObject();
    dto.addProperty("uuid", uuid);
    return Reply.ok(dto);
  }

  byte[] image(String name) {
    return images.get(name);
  }

  // ---------------------------------------------------------------- orders

  private static final List<String> ACTIVE = List.of("ACCEPTED", "ARRIVED", "IN_PROGRESS");
  private static final List<String> FREE = List.of("PROCESSING");

  private static String status(JsonObject o) {
    return str(o, "status");
  }

  private static boolean finished(JsonObject o) {
    return status(o).equals("COMPLETED") || status(o).endsWith("_CANCELED");
  }

  /** Orders the driver sees: the free list and the driver's own active orders. */
  private List<JsonObject> visibleOrders() {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject o : orders.values()) if (FREE.contains(status(o)) || ACTIVE.contains(status(o))) l.add(o);
    return l;
  }

  private void touch(JsonObject o) {
    o.addProperty("version", o.get("version").getAsLong() + 1);
    o.addProperty("updated", now());
    pendingOrders.put(o.get("id").getAsLong(), o);
  }

  /** Adds or replaces an order (e.g. a new free order for a test) and pushes it to the sockets. */
  public synchronized void putOrder(JsonObject order) {
    for (String k : new String[] {"flags", "boosts", "options", "route"}) if (!order.has(k)) order.add(k, new JsonObject());
    if (!order.has("version")) order.addProperty("version", 1);
    addOptionsCost(order);
    addClientAndPlaceData(order);
    if (!order.has("created")) order.addProperty("created", now());
    if (bool(obj(order, "flags"), "autoAccept") && !order.has("accepted")) order.addProperty("accepted", now());
    order.addProperty("updated", now());
    orders.put(order.get("id").getAsLong(), order);
    pendingOrders.put(order.get("id").getAsLong(), order);
    flush();
  }

  /** Test control: sets account fields (e.g. locked, verified) and pushes the account to the sockets. */
  Reply setAccountFields(JsonObject fields) {
    for (Map.Entry<String, JsonElement> e : fields.entrySet()) account().add(e.getKey(), e.getValue());
    pendingAccount = true;
    return Reply.ok(null);
  }

  private Reply outOfSync(JsonObject o) {
    return Reply.error("ORDER_OUT_OF_SYNC", "Order " + str(o, "id") + " is " + status(o), o);
  }

  /** POST api/v1/driver/orders/{id} with X-ACTION. */
  Reply orderAction(long id, String action, Map<String, String> form) {
    JsonObject o = orders.get(id);
    if (o == null) return Reply.error("ORDER_NOT_FOUND", "No order " + id);
    String st = status(o);
    JsonObject flags = obj(o, "flags");
    switch (action == null ? "" : action) {
      case "ACCEPT":
        if (!FREE.contains(st)) return outOfSync(o);
        if (bool(flags, "cashless") && arr(obj(db, "ibans"), "items").isEmpty()) {
          return Reply.error("ORDER_ACCEPT_CASHLESS_NO_IBAN", "Add an IBAN to take cashless orders");
        }
        o.addProperty("status", "ACCEPTED");
        o.addProperty("accepted", now());
        flags.addProperty("canCancel", true);
        break;
      case "ACCEPT_CONFIRM":
        if (!st.equals("ACCEPTED")) return outOfSync(o);
        o.addProperty("isAcceptedPending", false);
        break;
      case "ARRIVE":
        if (!st.equals("ACCEPTED")) return outOfSync(o);
        o.addProperty("status", "ARRIVED");
        o.addProperty("arrived", now());
        break;
      case "IN_PROGRESS":
        if (!st.equals("ACCEPTED") && !st.equals("ARRIVED")) return outOfSync(o);
        if (!o.has("arrived") || o.get("arrived").isJsonNull()) o.addProperty("arrived", now());
        o.addProperty("status", "IN_PROGRESS");
        o.addProperty("inProgress", now());
        break;
      case "COMPLETE":
        if (!st.equals("IN_PROGRESS")) return outOfSync(o);
        if (form.get("cost") != null) {
          double cost;
          try {
            cost = Double.parseDouble(form.get("cost"));
          } catch (NumberFormatException e) {
            return Reply.error("INTERNAL_ERROR", "Invalid cost " + form.get("cost"));
          }
          double old = num(o, "cost");
          if (old > 0) o.addProperty("fee", Math.round(num(o, "fee") * cost / old * 100) / 100.0);
          o.addProperty("cost", cost);
        }
        o.addProperty("status", "COMPLETED");
        o.addProperty("completed", now());
        o.addProperty("paymentStatus", 1);
        o.addProperty("driverCanRate", true);
        o.addProperty("canGetReport", true);
        flags.addProperty("canCancel", false);
        account().addProperty("orderCount", (int) num(account(), "orderCount") + 1);
        String payment = str(obj(o, "options"), "paymentMethodType");
        if (payment == null || payment.equals("CASH")) {
          balanceChange("Order commission", -num(o, "fee"), id);
        } else {
          balanceChange("Order payment", num(o, "cost") - num(o, "fee"), id);
        }
        break;
      case "CANCEL":
        if (!ACTIVE.contains(st)) return outOfSync(o);
        String reason = form.get("cancelReasonId"), comment = form.get("comment");
        JsonObject r = reason == null ? null : find(arr(db, "cancelReasons"), "id", reason);
        if (reason != null && r == null) return Reply.error("INTERNAL_ERROR", "Unknown cancel reason " + reason);
        o.addProperty("status", "DRIVER_CANCELED");
        o.addProperty("driverComment", !empty(comment) ? comment : r != null ? str(r, "reason") : null);
        flags.addProperty("canCancel", false);
        break;
      case "ACCEPT_CLIENT_CHANGES":
      case "DECLINE_CLIENT_CHANGES":
        if (finished(o) || (!o.has("changeOptions") && !o.has("changeRoute"))) return outOfSync(o);
        if (action.startsWith("ACCEPT")) {
          if (o.has("changeOptions")) o.add("options", o.get("changeOptions"));
          if (o.has("changeRoute")) {
            JsonObject route = o.getAsJsonObject("changeRoute");
            route.remove("points");
            o.add("route", route);
          }
          if (o.has("changeCost")) o.add("cost", o.get("changeCost"));
        }
        o.remove("changeOptions");
        o.remove("changeRoute");
        o.remove("changeCost");
        break;
      case "IDLE_PAID":
        if (!st.equals("ARRIVED") && !st.equals("IN_PROGRESS")) return outOfSync(o);
        flags.addProperty("idlePaid", Boolean.parseBoolean(form.get("paid")));
        break;
      case "FEEDBACK":
        if (!finished(o) || !bool(o, "driverCanRate")) return outOfSync(o);
        double rating;
        try {
          rating = Double.parseDouble(form.getOrDefault("rating", ""));
        } catch (NumberFormatException e) {
          return Reply.error("INVALID_RATING", "Rating is required");
        }
        if (rating < 1 || rating > 5) return Reply.error("INVALID_RATING", "Rating must be 1..5");
        o.addProperty("driverRating", rating);
        o.addProperty("driverComment", form.get("comment"));
        try {
          o.addProperty("driverCommentOptions", Integer.parseInt(form.getOrDefault("options", "0")));
        } catch (NumberFormatException e) {
          o.addProperty("driverCommentOptions", 0);
        }
        o.addProperty("driverCanRate", false);
        // the rating is one of the driver's own reviews among that client's reviews, newest first
        String client = o.get("client") instanceof JsonObject c ? str(c, "phone") : null;
        if (client != null) {
          JsonObject review = new JsonObject();
          review.addProperty("name", String.valueOf(str(profile(), "name")).split(" ")[0]);
          review.addProperty("comment", form.get("comment"));
          review.addProperty("created", now());
          review.addProperty("isMine", true);
          review.add("options", o.get("driverCommentOptions"));
          review.addProperty("rating", rating);
          JsonArray reviews = new JsonArray();
          reviews.add(review);
          reviews.addAll(arr(obj(db, "clientReviews"), client));
          obj(db, "clientReviews").add(client, reviews);
        }
        break;
      default:
        return Reply.error("INTERNAL_ERROR", "Unknown X-ACTION " + action);
    }
    touch(o);
    return Reply.ok(withTimer(o));
  }

  Reply orderToBlacklist(long id, String comment) {
    JsonObject o = orders.get(id);
    if (o == null) return Reply.error("ORDER_NOT_FOUND", "No order " + id);
    JsonObject client = obj(o, "client");
    String clientId = digits(str(client, "phone"));
    JsonObject item = find(arr(db, "blacklist"), "id", clientId);
    if (item == null) {
      item = new JsonObject();
      item.addProperty("id", clientId);
      arr(db, "blacklist").add(item);
    }
    item.addProperty("name", str(client, "name"));
    item.addProperty("avatar", str(client, "avatar"));
    item.addProperty("rating", num(client, "rating"));
    item.addProperty("comment", comment);
    item.addProperty("showInEther", true);
    setClientBlacklisted(clientId, true, comment);
    return Reply.ok(null);
  }

  private void setClientBlacklisted(String clientId, boolean on, String comment) {
    for (JsonObject o : orders.values()) {
      if (clientId.equals(digits(str(obj(o, "client"), "phone"))) && bool(o, "clientInBlacklist") != on) {
        o.addProperty("clientInBlacklist", on);
        o.addProperty("blackListComment", on ? comment : null);
        touch(o);
      }
    }
  }

  Reply mutual(long id) {
    JsonObject o = orders.get(id);
    if (o == null) return Reply.error("ORDER_NOT_FOUND", "No order " + id);
    JsonObject client = obj(o, "client");
    int count = 0, rated = 0, ratedMe = 0;
    for (JsonObject a : orders.values()) {
      if (a != o && finished(a) && digits(str(client, "phone")).equals(digits(str(obj(a, "client"), "phone")))) {
        count++;
        if (num(a, "driverRating") > 0) rated++;
      }
    }
    for (JsonElement r : arr(db, "reviews")) if (str(client, "name") != null && str(client, "name").equals(str(r.getAsJsonObject(), "name"))) ratedMe++;
    JsonObject dto = new JsonObject();
    dto.addProperty("orderCount", count);
    dto.addProperty("clientRatingCount", rated);
    dto.addProperty("driverRatingCount", ratedMe);
    return Reply.ok(dto);
  }

  /** GET orders/{id}/route: encoded polylines (Google polyline format) through the route's places. */
  Reply route(long id) {
    JsonObject o = orders.get(id);
    if (o == null) return Reply.error("ORDER_NOT_FOUND", "No order " + id);
    List<double[]> route = places(obj(o, "route")), change = o.has("changeRoute") ? places(o.getAsJsonObject("changeRoute")) : null;
    List<double[]> toA = new ArrayList<>(), toFinish = new ArrayList<>();
    if (driverStatus.has("lat") && !route.isEmpty()) {
      double[] me = {num(driverStatus, "lat"), num(driverStatus, "lon")};
      toA.add(me);
      toA.add(route.get(0));
      toFinish.add(me);
      toFinish.addAll(ACTIVE.contains(status(o)) && !status(o).equals("ACCEPTED") ? route.subList(1, route.size()) : route);
    }
    JsonObject dto = new JsonObject();
    dto.addProperty("routeToA", toA.isEmpty() ? null : polyline(toA));
    dto.addProperty("routeFromA", polyline(route));
    dto.addProperty("routeToFinish", toFinish.isEmpty() ? null : polyline(toFinish));
    dto.addProperty("changedRouteFromA", change == null ? null : polyline(change));
    return Reply.ok(dto);
  }

  private static List<double[]> places(JsonObject route) {
    List<double[]> l = new ArrayList<>();
    for (int i = 1; i <= 5; i++) {
      JsonElement p = route.get("place" + i);
      if (p != null && p.isJsonObject()) l.add(new double[] {num(p.getAsJsonObject(), "lat"), num(p.getAsJsonObject(), "lon")});
    }
    return l;
  }

  static String polyline(List<double[]> points) {
    StringBuilder s = new StringBuilder();
    long lastLat = 0, lastLon = 0;
    for (double[] p : points) {
      long lat = Math.round(p[0] * 1e5), lon = Math.round(p[1] * 1e5);
      for (long v : new long[] {lat - lastLat, lon - lastLon}) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
          s.append((char) ((0x20 | (v & 0x1f)) + 63));
          v >>= 5;
        }
        s.append((char) (v + 63));
      }
      lastLat = lat;
      lastLon = lon;
    }
    return s.toString();
  }

  /** GET orders/{id}/client/reviews: {@code all=false} keeps only the driver's own reviews. */
  Reply clientReviews(long id, Map<String, String> q) {
    JsonObject o = orders.get(id);
    if (o == null) return Reply.error("ORDER_NOT_FOUND", "No order " + id);
    JsonObject byClient = obj(db, "clientReviews");
    String phone = str(obj(o, "client"), "phone");
    List<JsonElement> all = new ArrayList<>();
    for (String k : byClient.keySet()) if (digits(k).equals(digits(phone))) all.addAll(list(byClient.getAsJsonArray(k)));
    boolean everyone = !"false".equals(q.get("all")), withComment = "true".equals(q.get("withComment"));
    all.removeIf(r -> (!everyone && !bool(r.getAsJsonObject(), "isMine")) || (withComment && empty(str(r.getAsJsonObject(), "comment"))));
    return Reply.ok(page(all, q.get("token"), 20, "reviews", "nextPageToken"));
  }

  Reply reviews(Map<String, String> q) {
    List<JsonElement> all = list(arr(db, "reviews"));
    if ("true".equals(q.get("withComment"))) all.removeIf(r -> empty(str(r.getAsJsonObject(), "comment")));
    all.sort(Comparator.comparingLong((JsonElement r) -> millis(r.getAsJsonObject().get("created"))).reversed());
    return Reply.ok(page(all, q.get("token"), 20, "reviews", "nextPageToken"));
  }

  Reply cancelReasons() {
    return Reply.ok(arr(db, "cancelReasons"));
  }

  private List<JsonObject> archive() {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject o : orders.values()) if (finished(o)) l.add(o);
    l.sort(Comparator.comparingLong((JsonObject o) -> millis(o.get("created"))).reversed());
    return l;
  }

  Reply archive(Map<String, String> q) {
    List<JsonElement> all = new ArrayList<>();
    for (JsonObject o : archive()) {
      boolean completed = status(o).equals("COMPLETED");
      if (q.get("completed") == null || Boolean.parseBoolean(q.get("completed")) == completed) all.add(o);
    }
    return Reply.ok(page(all, q.get("token"), 20, "orders", "nextPageToken"));
  }

  Reply archivedOrder(long id) {
    JsonObject o = orders.get(id);
    if (o == null || !finished(o)) return Reply.error("ORDER_NOT_FOUND", "No archived order " + id);
    return Reply.ok(o);
  }

  Reply archiveReport(long id) {
    JsonObject o = orders.get(id);
    if (o == null || !finished(o)) return Reply.error("ORDER_NOT_FOUND", "No archived order " + id);
    if (!bool(o, "canGetReport")) return Reply.error("INTERNAL_ERROR", "No report for order " + id);
    o.addProperty("reportSent", now());
    return Reply.ok(null);
  }

  Reply stats(String period) {
    long to = System.currentTimeMillis();
    long day = 86400000L;
    long from = "day".equals(period) || "today".equals(period) ? to - to % day
        : "week".equals(period) ? to - 7 * day : "month".equals(period) ? to - 30 * day
        : "year".equals(period) ? to - 365 * day : 0;
    // the previous day, week and month end where the current ones start
    if ("yesterday".equals(period) || "last_week".equals(period) || "last_month".equals(period)) {
      to = "yesterday".equals(period) ? to - to % day : "last_week".equals(period) ? to - 7 * day : to - 30 * day;
      from = "yesterday".equals(period) ? to - day : "last_week".equals(period) ? to - 7 * day : to - 30 * day;
    }
    int completed = 0, canceled = 0;
    long distance = 0, duration = 0;
    double total = 0, cash = 0, fee = 0, tips = 0;
    for (JsonObject o : archive()) {
      long when = millis(o.get(status(o).equals("COMPLETED") ? "completed" : "updated"));
      if (when < from || when > to) continue;
      if (!status(o).equals("COMPLETED")) {
        canceled++;
        continue;
      }
      completed++;
      distance += (long) num(obj(o, "route"), "distance");
      duration += (long) num(obj(o, "route"), "duration");
      total += num(o, "cost");
      if ("CASH".equals(str(obj(o, "options"), "paymentMethodType"))) cash += num(o, "cost");
      fee += num(o, "fee");
      tips += num(o, "feedbackTips");
    }
    JsonObject s = new JsonObject();
    s.addProperty("completed", completed);
    s.addProperty("canceledPercent", completed + canceled == 0 ? 0 : 100.0 * canceled / (completed + canceled));
    s.addProperty("autoAcceptCanceledPercent", 0);
    s.addProperty("noClient", 0);
    s.addProperty("distance", distance);
    s.addProperty("duration", duration);
    // the money figures in minor units (the app divides them by 100)
    s.addProperty("costTotal", Math.round(total * 100));
    s.addProperty("costTotalCash", Math.round(cash * 100));
    s.addProperty("fee", Math.round(fee * 100));
    s.addProperty("feedbackTips", Math.round(tips * 100));
    JsonObject dto = new JsonObject();
    dto.addProperty("start", State.DATE.format(Instant.ofEpochMilli(from)));
    dto.addProperty("end", State.DATE.format(Instant.ofEpochMilli(to)));
    dto.add("stats", s);
    return Reply.ok(dto);
  }

  // ---------------------------------------------------------------- order chat

  private JsonArray chat(long orderId) {
    return arr(obj(db, "chats"), String.valueOf(orderId));
  }

  Reply chatMessages(long orderId, String token) {
    if (!orders.containsKey(orderId)) return Reply.error("ORDER_NOT_FOUND", "No order " + orderId);
    // newest first, as the app keeps them (the next page goes back in time)
    List<JsonElement> all = list(chat(orderId));
    all.sort(Comparator.comparingLong((JsonElement m) -> m.getAsJsonObject().get("id").getAsLong()).reversed());
    return Reply.ok(page(all, token, 50, "messages", "token"));
  }

  Reply sendChat(long orderId, JsonObject body) {
    JsonObject o = orders.get(orderId);
    if (o == null) return Reply.error("ORDER_NOT_FOUND", "No order " + orderId);
    if (!bool(obj(o, "flags"), "chatEnable")) return Reply.error("INTERNAL_ERROR", "Chat is closed for order " + orderId);
    JsonObject m = new JsonObject();
    m.addProperty("id", ++seq);
    m.addProperty("created", System.currentTimeMillis());
    if (body.has("imageIds") && !body.get("imageIds").isJsonNull()) {
      m.add("imageIds", body.get("imageIds"));
      m.addProperty("type", 2);
    } else if (!empty(str(body, "text"))) {
      m.addProperty("text", str(body, "text"));
      m.addProperty("type", 1);
    } else {
      return Reply.error("INVALID_COMMENT", "Empty message");
    }
    m.addProperty("sender", 2);
    m.addProperty("status", 1);
    chat(orderId).add(m);
    JsonObject dto = new JsonObject();
    dto.add("message", m);
    return Reply.ok(dto);
  }

  /** Test control (POST /stub/chat/{orderId}, JSON {text}): the client's message, unread, with the unread count the socket carries. */
  Reply clientChat(long orderId, JsonObject body) {
    if (!orders.containsKey(orderId)) return Reply.error("ORDER_NOT_FOUND", "No order " + orderId);
    if (empty(str(body, "text"))) return Reply.error("INVALID_COMMENT", "Empty message");
    JsonObject m = new JsonObject();
    m.addProperty("id", ++seq);
    m.addProperty("created", System.currentTimeMillis());
    m.addProperty("text", str(body, "text"));
    m.addProperty("type", 1);
    m.addProperty("sender", 1);
    m.addProperty("status", 2);
    chat(orderId).add(m);
    int unread = 0;
    for (JsonElement e : chat(orderId)) if (num(e.getAsJsonObject(), "status") == 2) unread++;
    pendingChat = new JsonObject();
    pendingChat.addProperty("orderId", orderId);
    pendingChat.addProperty("unread", unread);
    pendingChat.add("readMessageIds", new JsonArray());
    return Reply.ok(m);
  }

  Reply readChat(long orderId, JsonObject body) {
    if (!orders.containsKey(orderId)) return Reply.error("ORDER_NOT_FOUND", "No order " + orderId);
    JsonArray read = new JsonArray();
    for (JsonElement id : arr(body, "ids")) {
      for (JsonElement e : chat(orderId)) {
        JsonObject m = e.getAsJsonObject();
        if (m.get("id").getAsLong() == id.getAsLong() && num(m, "status") == 2) {
          m.addProperty("status", 1);
          read.add(id.getAsLong());
        }
      }
    }
    int unread = 0;
    for (JsonElement e : chat(orderId)) if (num(e.getAsJsonObject(), "status") == 2) unread++;
    pendingChat = new JsonObject();
    pendingChat.addProperty("orderId", orderId);
    pendingChat.addProperty("unread", unread);
    pendingChat.add("readMessageIds", read);
    return Reply.ok(null);
  }

  Reply lockChat(long orderId) {
    JsonObject o = orders.get(orderId);
    if (o == null) return Reply.error("ORDER_NOT_FOUND", "No order " + orderId);
    obj(o, "flags").addProperty("chatEnable", false);
    touch(o);
    return Reply.ok(null);
  }

  // ---------------------------------------------------------------- balance, cards, IBANs, payment links

  private void balanceChange(String name, double value, Long orderId) {
    // the account and its transactions carry the balance and the value in minor units (the app divides by 100)
    double balance = Math.round(num(account(), "balance") + value * 100);
    account().addProperty("balance", balance);
    JsonObject t = new JsonObject();
    t.addProperty("active", false);
    t.addProperty("balance", balance);
    t.addProperty("created", now());
    t.addProperty("currencyCode", str(account(), "currencyCode"));
    t.addProperty("orderId", orderId);
    t.addProperty("name", name);
    t.addProperty("value", Math.round(value * 100));
    arr(db, "transactions").add(t);
    pendingAccount = true;
  }

  Reply balance() {
    JsonObject b = obj(db, "balance"), dto = new JsonObject(), withdraw = new JsonObject(), request = new JsonObject();
    double balance = num(account(), "balance") / 100;
    dto.addProperty("amount", balance);
    // the app shows withdraw as the last request awaiting transfer (amount) and when the next
    // withdrawal opens (time), and withdrawRequest.amount as what can be withdrawn now
    withdraw.addProperty("time", (long) (num(b, "lastWithdraw") + num(b, "withdrawInterval")));
    withdraw.addProperty("interval", (long) num(b, "withdrawInterval"));
    withdraw.addProperty("amount", num(b, "lastWithdrawAmount"));
    // only while the last withdrawal awaits transfer
    if (num(b, "lastWithdraw") + num(b, "withdrawInterval") > System.currentTimeMillis()) dto.add("withdraw", withdraw);
    request.addProperty("inProgress", false);
    request.addProperty("amount", Math.max(0, balance));
    request.addProperty("noIbanSelector", arr(obj(db, "ibans"), "items").isEmpty());
    dto.add("withdrawRequest", request);
    dto.addProperty("withdrawType", (int) num(b, "withdrawType"));
    dto.add("withdrawTypesAvailable", arr(b, "withdrawTypesAvailable"));
    return Reply.ok(dto);
  }

  Reply transactions(String token) {
    List<JsonElement> all = list(arr(db, "transactions"));
    all.sort(Comparator.comparingLong((JsonElement t) -> millis(t.getAsJsonObject().get("created"))).reversed());
    JsonObject p = page(all, token, 20, "items", "nextPageToken");
    p.addProperty("balance", Math.round(num(account(), "balance") / 100));
    return Reply.ok(p);
  }

  Reply withdraw(Map<String, String> form) {
    long amount;
    try {
      amount = Long.parseLong(form.getOrDefault("amount", ""));
    } catch (NumberFormatException e) {
      return Reply.error("INTERNAL_ERROR", "Invalid amount");
    }
    if (amount <= 0 || amount > num(account(), "balance") / 100) return Reply.error("ACCOUNT_BALANCE_LIMIT", "Amount exceeds the balance");
    String card = form.get("cardId"), iban = form.get("ibanId");
    if (card != null && find(arr(db, "cards"), "id", card) == null) return Reply.error("PAYMENT_CARD_NOT_FOUND", "No card " + card);
    if (iban != null && find(arr(obj(db, "ibans"), "items"), "id", iban) == null) return Reply.error("PAYMENT_CARD_NOT_FOUND", "No IBAN " + iban);
    balanceChange("Withdrawal", -amount, null);
    JsonObject w = new JsonObject();
    w.addProperty("created", now());
    w.addProperty("status", 0);
    w.addProperty("amount", (double) amount);
    w.addProperty("external", false);
    w.addProperty("currencyCode", str(account(), "currencyCode"));
    arr(db, "withdrawals").add(w);
    obj(db, "balance").addProperty("lastWithdraw", System.currentTimeMillis());
    obj(db, "balance").addProperty("lastWithdrawAmount", amount);
    return Reply.ok(null);
  }

  Reply withdrawals(String token) {
    List<JsonElement> all = list(arr(db, "withdrawals"));
    all.sort(Comparator.comparingLong((JsonElement t) -> millis(t.getAsJsonObject().get("created"))).reversed());
    return Reply.ok(page(all, token, 20, "items", "nextPageToken"));
  }

  Reply refillData() {
    return Reply.ok(obj(db, "refill"));
  }

  Reply refill(Map<String, String> form) {
    long amount;
    try {
      amount = Long.parseLong(form.getOrDefault("amount", ""));
    } catch (NumberFormatException e) {
      return Reply.error("PAYMENT_TRANSACTION_DECLINED", "Invalid amount");
    }
    if (amount <= 0) return Reply.error("PAYMENT_TRANSACTION_DECLINED", "Invalid amount");
    String card = form.get("cardId");
    if (card != null) {
      if (find(arr(db, "cards"), "id", card) == null) return Reply.error("PAYMENT_CARD_NOT_FOUND", "No card " + card);
      balanceChange("Refill by card", amount, null);
    } else if (form.get("googlePayData") != null) {
      balanceChange("Refill by Google Pay", amount, null);
    } else {
      return Reply.error("PAYMENT_METHOD_NOT_AVAILABLE", "No card and no wallet token");
    }
    return Reply.ok(null);
  }

  Reply cards() {
    return Reply.ok(arr(db, "cards"));
  }

  /** POST cards/{id} with name: renames the card, or adds it when the id is new. */
  Reply saveCard(String id, String name) {
    JsonObject card = find(arr(db, "cards"), "id", id);
    if (card == null) {
      card = new JsonObject();
      card.addProperty("id", id);
      card.addProperty("favorite", arr(db, "cards").isEmpty());
      arr(db, "cards").add(card);
    }
    card.addProperty("name", name);
    return Reply.ok(null);
  }

  /** The card form the app opens in a WebView (payment/card): adds a card from its number. */
  JsonObject addCardFromForm(String number, String name) {
    String d = digits(number);
    if (d.length() < 12) return null;
    String id = nextId("card-");
    JsonObject card = new JsonObject();
    card.addProperty("id", id);
    card.addProperty("name", empty(name) ? "Card " + d.substring(d.length() - 4) : name);
    card.addProperty("type", d.startsWith("4") ? "VISA" : d.startsWith("5") ? "MASTERCARD" : "CARD");
    card.addProperty("number", d.substring(0, 4) + " **** **** " + d.substring(d.length() - 4));
    card.addProperty("favorite", arr(db, "cards").isEmpty());
    arr(db, "cards").add(card);
    return card;
  }

  Reply deleteCard(String id) {
    return remove(arr(db, "cards"), "id", id) ? Reply.ok(null) : Reply.error("PAYMENT_CARD_NOT_FOUND", "No card " + id);
  }

  Reply ibans() {
    return Reply.ok(obj(db, "ibans"));
  }

  Reply saveIban(String id, Map<String, String> form) {
    JsonArray items = arr(obj(db, "ibans"), "items");
    JsonObject iban = id == null ? new JsonObject() : find(items, "id", id);
    if (iban == null) return Reply.error("PAYMENT_CARD_NOT_FOUND", "No IBAN " + id);
    // a card-based account (UA) comes with a card number and no bankAccount
    String account = form.get("bankAccount") == null ? "" : form.get("bankAccount");
    if (empty(account) && empty(form.get("cardNumber"))) return Reply.error("INTERNAL_ERROR", "bankAccount or cardNumber is required");
    if (id == null) {
      iban.addProperty("id", nextId("iban-"));
      items.add(iban);
    }
    iban.addProperty("bankAccount", account.replace(" ", ""));
    iban.addProperty("cardNumber", form.get("cardNumber"));
    iban.addProperty("bankAccountName", form.get("bankAccountName"));
    boolean isDefault = Boolean.parseBoolean(form.get("isDefault")) || items.size() == 1;
    if (isDefault) for (JsonElement e : items) e.getAsJsonObject().addProperty("isDefault", false);
    iban.addProperty("isDefault", isDefault);
    return Reply.ok(iban);
  }

  Reply deleteIban(String id) {
    return remove(arr(obj(db, "ibans"), "items"), "id", id) ? Reply.ok(null) : Reply.error("PAYMENT_CARD_NOT_FOUND", "No IBAN " + id);
  }

  Reply paymentLinks() {
    return Reply.ok(arr(db, "paymentLinks"));
  }

  Reply savePaymentLink(String id, JsonObject body) {
    JsonArray links = arr(db, "paymentLinks");
    JsonObject link = id == null ? new JsonObject() : find(links, "id", id);
    if (link == null) return Reply.error("INTERNAL_ERROR", "No payment link " + id);
    if (empty(str(body, "url")) && empty(str(body, "card"))) return Reply.error("INTERNAL_ERROR", "A url or a card is required");
    if (id == null) {
      link.addProperty("id", nextId("link-"));
      links.add(link);
    }
    for (String k : new String[] {"url", "card", "name"}) link.addProperty(k, str(body, k));
    link.addProperty("type", body.has("type") ? (int) num(body, "type") : str(body, "url") != null ? 1 : 2);
    return Reply.ok(link);
  }

  Reply deletePaymentLink(String id) {
    return remove(arr(db, "paymentLinks"), "id", id) ? Reply.ok(null) : Reply.error("INTERNAL_ERROR", "No payment link " + id);
  }

  // ---------------------------------------------------------------- filters

  private JsonObject filters() {
    return obj(db, "filters");
  }

  Reply getFilters() {
    JsonObject dto = new JsonObject();
    dto.add("limits", obj(filters(), "limits"));
    dto.add("basic", obj(filters(), "basic"));
    dto.add("advanced", arr(filters(), "advanced"));
    int locked = (int) num(account(), "featuresLocked");
    dto.addProperty("noAdvancedFilters", locked == 1 || locked == 3);
    return Reply.ok(dto);
  }

  Reply saveFilter(String id, JsonObject body) {
    int locked = (int) num(account(), "featuresLocked");
    if (locked == 1 || locked == 3) return Reply.error("ACCOUNT_UPDATES_LOCKED", "Advanced filters are locked");
    JsonArray list = arr(filters(), "advanced");
    if (id == null) {
      body.addProperty("id", nextId("flt-"));
      if (num(body, "sortKey") == 0) body.addProperty("sortKey", list.size() + 1);
      list.add(body);
    } else {
      JsonObject old = find(list, "id", id);
      if (old == null) return Reply.error("INTERNAL_ERROR", "No filter " + id);
      body.addProperty("id", id);
      list.set(list.asList().indexOf(old), body);
    }
    pendingOther = true;
    return Reply.ok(body);
  }

  Reply deleteFilter(String id) {
    if (!remove(arr(filters(), "advanced"), "id", id)) return Reply.error("INTERNAL_ERROR", "No filter " + id);
    pendingOther = true;
    return Reply.ok(null);
  }

  /** POST filters/basic: stores the basic filter and answers it in the FilterDto shape. */
  Reply saveBasicFilter(JsonObject body) {
    filters().add("basic", body);
    JsonObject f = new JsonObject(), radius = new JsonObject(), tariffs = new JsonObject();
    f.addProperty("id", "basic");
    f.addProperty("enabled", bool(body, "enabled"));
    radius.addProperty("value", (int) num(body, "radius"));
    radius.addProperty("enabled", bool(body, "enabled"));
    f.add("radius", radius);
    tariffs.add("value", arr(body, "tariffs"));
    tariffs.addProperty("enabled", bool(body, "enabled"));
    f.add("tariffs", tariffs);
    pendingOther = true;
    return Reply.ok(f);
  }

  // ---------------------------------------------------------------- city data, places, lists

  Reply listOf(String key) {
    return Reply.ok(db.get(key) == null ? new JsonArray() : db.get(key));
  }

  Reply sectors(boolean polylines) {
    JsonArray out = new JsonArray();
    for (JsonElement e : arr(db, "sectors")) {
      JsonObject s = e.getAsJsonObject().deepCopy();
      if (!polylines) s.remove("polyline");
      out.add(s);
    }
    return Reply.ok(out);
  }

  Reply reverse(double lat, double lon) {
    List<JsonElement> all = list(arr(db, "places"));
    all.sort(Comparator.comparingDouble(p -> distance(lat, lon, num(p.getAsJsonObject(), "lat"), num(p.getAsJsonObject(), "lon"))));
    JsonArray places = new JsonArray();
    all.stream().limit(3).forEach(places::add);
    JsonObject dto = new JsonObject();
    dto.add("places", places);
    dto.addProperty("source", "stub");
    return Reply.ok(dto);
  }

  Reply searchPlaces(String name) {
    String q = name == null ? "" : name.toLowerCase();
    JsonArray places = new JsonArray();
    for (JsonElement p : arr(db, "places")) {
      String text = (str(p.getAsJsonObject(), "name1") + " " + str(p.getAsJsonObject(), "name2")).toLowerCase();
      if (text.contains(q)) places.add(p);
    }
    JsonObject dto = new JsonObject();
    dto.add("places", places);
    dto.addProperty("poweredByGoogle", false);
    return Reply.ok(dto);
  }

  // ---------------------------------------------------------------- challenges

  Reply challenges(Map<String, String> q) {
    boolean active = Boolean.parseBoolean(q.get("active"));
    List<JsonElement> all = list(arr(db, "challenges"));
    Predicate<JsonElement> isActive = c -> List.of("New", "InProgress").contains(str(c.getAsJsonObject(), "status"));
    all.removeIf(c -> isActive.test(c) != active);
    int page = 0, limit = 25;
    try {
      page = Integer.parseInt(q.getOrDefault("page", "0"));
      limit = Integer.parseInt(q.getOrDefault("limit", "25"));
    } catch (NumberFormatException ignored) {
      // defaults
    }
    JsonArray items = new JsonArray();
    all.stream().skip((long) page * limit).limit(limit).forEach(items::add);
    JsonObject dto = new JsonObject();
    dto.add("items", items);
    return Reply.ok(dto);
  }

  /** Test control: adds a challenge at the top of the driver's list. */
  public synchronized void putChallenge(JsonObject challenge) {
    JsonArray list = new JsonArray();
    list.add(challenge);
    list.addAll(arr(db, "challenges"));
    db.add("challenges", list);
  }

  Reply totalReward() {
    double total = 0;
    for (JsonElement c : arr(db, "challenges")) if (bool(c.getAsJsonObject(), "isRewarded")) total += num(c.getAsJsonObject(), "reward");
    JsonObject dto = new JsonObject();
    dto.addProperty("total", total);
    return Reply.ok(dto);
  }

  Reply takeReward(String id) {
    JsonObject c = find(arr(db, "challenges"), "challengeConfigId", id);
    if (c == null) return Reply.error("INTERNAL_ERROR", "No challenge " + id);
    if (bool(c, "isRewarded") || !bool(c, "showRewardButton")) return Reply.error("INTERNAL_ERROR", "No reward to take");
    c.addProperty("isRewarded", true);
    c.addProperty("rewarded", System.currentTimeMillis());
    c.addProperty("showRewardButton", false);
    c.addProperty("status", "Approved");
    if ("balance".equals(str(c, "challengeConfigRewardType"))) balanceChange("Challenge reward", num(c, "reward") / 100, null);
    return Reply.ok(c);
  }

  // ---------------------------------------------------------------- helpdesk messages

  private int unreadMessages() {
    int n = 0;
    for (JsonElement m : arr(db, "messages")) if ("Unread".equals(str(m.getAsJsonObject(), "unread"))) n++;
    return n;
  }

  Reply messages(String token, String limit) {
    List<JsonElement> all = list(arr(db, "messages"));
    all.sort(Comparator.comparingLong((JsonElement m) -> (long) num(m.getAsJsonObject(), "created")).reversed());
    int n = 20;
    try {
      n = Integer.parseInt(limit);
    } catch (NumberFormatException ignored) {
      // default page size
    }
    return Reply.ok(page(all, token, n, "messages", "token"));
  }

  Reply message(String id) {
    JsonObject m = find(arr(db, "messages"), "id", id);
    return m == null ? Reply.error("INTERNAL_ERROR", "No message " + id) : Reply.ok(m);
  }

  /** PUT helpdesk/messages/read: ids is a JSON array text, e.g. ["a","b"]. */
  Reply readMessages(String ids) {
    JsonArray list;
    try {
      list = JsonParser.parseString(ids == null ? "[]" : ids).getAsJsonArray();
    } catch (RuntimeException e) {
      return Reply.error("INTERNAL_ERROR", "ids must be a JSON array");
    }
    for (JsonElement id : list) {
      JsonObject m = find(arr(db, "messages"), "id", id.getAsString());
      if (m != null) m.addProperty("unread", "Read");
    }
    pendingOther = true;
    return Reply.ok(null);
  }

  // ---------------------------------------------------------------- blacklist

  Reply blacklist(String token) {
    return Reply.ok(page(list(arr(db, "blacklist")), token, 20, "items", "token"));
  }

  Reply addToBlacklist(String clientId, Map<String, String> form) {
    JsonObject item = find(arr(db, "blacklist"), "id", clientId);
    if (item == null) {
      item = new JsonObject();
      item.addProperty("id", clientId);
      for (JsonObject o : orders.values()) {
        JsonObject c = obj(o, "client");
        if (clientId.equals(digits(str(c, "phone")))) {
          item.addProperty("name", str(c, "name"));
          item.addProperty("avatar", str(c, "avatar"));
          item.addProperty("rating", num(c, "rating"));
        }
      }
      arr(db, "blacklist").add(item);
    }
    item.addProperty("comment", form.get("comment"));
    item.addProperty("showInEther", Boolean.parseBoolean(form.get("showInEther")));
    setClientBlacklisted(clientId, true, form.get("comment"));
    return Reply.ok(null);
  }

  Reply removeFromBlacklist(String clientId) {
    if (!remove(arr(db, "blacklist"), "id", clientId)) return Reply.error("INTERNAL_ERROR", "Not in the blacklist: " + clientId);
    setClientBlacklisted(clientId, false, null);
    return Reply.ok(null);
  }

  // ---------------------------------------------------------------- driver socket

  /**
   * Opens a driver socket: returns false for a bad session (the caller closes with 4001). Otherwise
   * registers it and sends the first message: account, profile and the visible orders whose
   * version differs from what the app reported (X-ORDER-IDS / X-ORDER-VERSIONS), with the ones it
   * knows but may no longer see as deleted.
   */
  public synchronized boolean openSocket(Consumer<String> out, String authorization, Map<String, String> params,
      String orderIds, String orderVersions) {
    if (!authorized(authorization)) return false;
    for (String k : new String[] {"offline", "noGps", "appForeground", "disableAutoCapture", "autoCapture"}) {
      if (params.get(k) != null) driverStatus.addProperty(k, Boolean.parseBoolean(params.get(k)));
    }
    try {
      double lat = Double.parseDouble(params.getOrDefault("X-LAT", "0")), lon = Double.parseDouble(params.getOrDefault("X-LON", "0"));
      if (lat != 0 || lon != 0) {
        driverStatus.addProperty("lat", lat);
        driverStatus.addProperty("lon", lon);
      }
    } catch (NumberFormatException ignored) {
      // no location yet
    }
    Map<Long, Long> known = new HashMap<>();
    String[] ids = split(orderIds), versions = split(orderVersions);
    for (int i = 0; i < ids.length; i++) {
      try {
        known.put(Long.parseLong(ids[i]), i < versions.length ? Long.parseLong(versions[i]) : -1L);
      } catch (NumberFormatException ignored) {
        // skip a bad id
      }
    }
    List<JsonObject> changed = new ArrayList<>();
    for (JsonObject o : visibleOrders()) {
      Long v = known.remove(o.get("id").getAsLong());
      if (v == null || v != o.get("version").getAsLong()) changed.add(o);
    }
    long[] deleted = known.keySet().stream().mapToLong(Long::longValue).toArray();
    sockets.add(out);
    out.accept(message(changed, deleted, true, true, null).toString());
    return true;
  }

  private static String[] split(String list) {
    String s = list == null ? "" : list.replaceAll("[\\[\\]\\s]", "");
    return s.isEmpty() ? new String[0] : s.split(",");
  }

  public synchronized void closeSocket(Consumer<String> out) {
    sockets.remove(out);
  }

  /** A driver frame: {loc:{lat, lon, accuracy}, offline, noGps, appForeground, disableAutoCapture, autoCapture}. */
  public synchronized void socketFrame(String text) {
    JsonObject f;
    try {
      f = JsonParser.parseString(text).getAsJsonObject();
    } catch (RuntimeException e) {
      return;
    }
    boolean send = bool(f, "autoCapture") != bool(driverStatus, "autoCapture");
    for (String k : new String[] {"offline", "noGps", "appForeground", "disableAutoCapture", "autoCapture"}) {
      if (f.has(k)) driverStatus.addProperty(k, bool(f, k));
    }
    JsonObject loc = f.has("loc") && f.get("loc").isJsonObject() ? f.getAsJsonObject("loc") : null;
    if (loc != null && (num(loc, "lat") != 0 || num(loc, "lon") != 0)) {
      double lat = num(loc, "lat"), lon = num(loc, "lon");
      boolean moved = !driverStatus.has("lat") || distance(lat, lon, num(driverStatus, "lat"), num(driverStatus, "lon")) > 50;
      driverStatus.addProperty("lat", lat);
      driverStatus.addProperty("lon", lon);
      driverStatus.addProperty("accuracy", num(loc, "accuracy"));
      driverStatus.addProperty("time", System.currentTimeMillis());
      send |= moved && !visibleOrders().isEmpty();
    }
    if (send) {
      pendingOther = true;
      flush();
    }
  }

  /** The driver's last location and flags as read from the socket. */
  public synchronized JsonObject driverStatus() {
    return driverStatus.deepCopy();
  }

  /** Sends what changed during the request to every open socket. */
  synchronized void flush() {
    if (pendingOrders.isEmpty() && !pendingAccount && !pendingProfile && !pendingOther && pendingChat == null) return;
    String text = message(new ArrayList<>(pendingOrders.values()), new long[0], pendingAccount, pendingProfile, pendingChat).toString();
    pendingOrders.clear();
    pendingAccount = pendingProfile = pendingOther = false;
    pendingChat = null;
    for (Consumer<String> s : sockets) s.accept(text);
  }

  /** The app's InMessageDto. */
  private JsonObject message(List<JsonObject> changed, long[] deleted, boolean accountChanged, boolean profileChanged, JsonObject chat) {
    JsonObject m = new JsonObject();
    m.addProperty("partnerPrivacyPolicyVersion", (int) num(driver, "partnerPrivacyPolicyVersion"));
    m.add("profile", profile());
    m.add("orderChat", chat);
    m.addProperty("profileChanged", profileChanged);
    m.addProperty("accountChanged", accountChanged);
    m.addProperty("updateAvailable", false);
    m.addProperty("suspended", bool(account(), "locked"));
    m.add("account", account());
    JsonObject orders = new JsonObject();
    JsonArray directions = new JsonArray(), ch = new JsonArray(), del = new JsonArray();
    if (driverStatus.has("lat")) {
      for (JsonObject o : visibleOrders()) {
        JsonElement p1 = obj(o, "route").get("place1");
        if (p1 == null || !p1.isJsonObject()) continue;
        double d = distance(num(driverStatus, "lat"), num(driverStatus, "lon"), num(p1.getAsJsonObject(), "lat"), num(p1.getAsJsonObject(), "lon"));
        JsonObject dir = new JsonObject();
        dir.addProperty("orderId", o.get("id").getAsLong());
        dir.addProperty("distance", Math.round(d * 1.3));
        dir.addProperty("duration", Math.round(d * 1.3 / 8.0));
        directions.add(dir);
      }
    }
    changed.forEach(o -> ch.add(withTimer(o)));
    for (long id : deleted) del.add(new JsonPrimitive(id));
    orders.add("directions", directions);
    orders.add("filters", new JsonArray());
    orders.add("changed", ch);
    boolean busy = false;
    for (JsonObject o : visibleOrders()) busy |= ACTIVE.contains(status(o));
    orders.addProperty("overlay", busy);
    orders.add("deleted", del);
    m.add("orders", orders);
    m.addProperty("unreadMsgCount", unreadMessages());
    int enabled = 0, auto = 0;
    for (JsonElement f : arr(filters(), "advanced")) {
      if (bool(f.getAsJsonObject(), "enabled")) enabled++;
      if (bool(f.getAsJsonObject(), "enabled") && bool(f.getAsJsonObject(), "autoCaputre")) auto++;
    }
    m.addProperty("filtersEnabled", enabled);
    m.addProperty("filtersAutoCapture", auto);
    m.addProperty("inactivityTime", 0);
    m.addProperty("inactivityTimeAutoAccept", 0);
    m.addProperty("donations", false);
    m.addProperty("autoCapture", bool(driverStatus, "autoCapture"));
    return m;
  }
}
