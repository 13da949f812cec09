// Stand-in for the app's backend (not the real service): loads the stand-in server's starting data
// from one plain JSON file (stubs/server/seed.json unless -Dstub.seed=FILE or an argument names another).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the seed file, drops _comment, and rewrites every matching string in the tree: "now-5m"
 * becomes load time minus 300000 ms as State.DATE text, and "ms:now+2h" becomes load time plus
 * 7200000 as epoch millis.
 */
final class Seed {

  static final String DEFAULT = "stubs/server/seed.json";

  /** "now", "now-5m", "now+2h", "now-3d", "now-30s"; with a "ms:" prefix the value becomes epoch millis. */
  private static final Pattern NOW = Pattern.compile("(ms:)?now(?:([+-])(\\d+)([smhd]))?");
  private static final Map<String, Long> UNIT = Map.of("s", 1000L, "m", 60000L, "h", 3600000L, "d", 86400000L);

  private Seed() {}

  static JsonObject load(String file) throws IOException {
    Path path = Path.of(file == null ? System.getProperty("stub.seed", DEFAULT) : file);
    JsonObject root = JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8)).getAsJsonObject();
    root.remove("_comment");
    return resolve(root, System.currentTimeMillis()).getAsJsonObject();
  }

  private static JsonElement resolve(JsonElement e, long now) {
    if (e.isJsonObject()) {
      JsonObject o = e.getAsJsonObject();
      for (String k : o.keySet()) o.add(k, resolve(o.get(k), now));
    } else if (e.isJsonArray()) {
      JsonArray a = e.getAsJsonArray();
      for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i), now));
    } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
      Matcher m = NOW.matcher(e.getAsString());
      if (m.matches()) {
        long t = now;
        if (m.group(2) != null) t += (m.group(2).equals("-") ? -1 : 1) * Long.parseLong(m.group(3)) * UNIT.get(m.group(4));
        return m.group(1) != null ? new JsonPrimitive(t) : new JsonPrimitive(State.DATE.format(Instant.ofEpochMilli(t)));
      }
    }
    return e;
  }
}
