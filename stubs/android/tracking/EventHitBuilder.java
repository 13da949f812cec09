// Stand-in for the event tracker library's event hit builder (the shape of Google Analytics v4's
// HitBuilders.EventBuilder), which is not served here. Only the members the app calls.
package tracking;

import java.util.HashMap;
import java.util.Map;

public final class EventHitBuilder {
    private final Map<String, String> hit = new HashMap<>();

    public EventHitBuilder() {
        hit.put("&t", "event");
    }

    public EventHitBuilder setCategory(String category) {
        hit.put("&ec", category);
        return this;
    }

    public EventHitBuilder setAction(String action) {
        hit.put("&ea", action);
        return this;
    }

    public EventHitBuilder setLabel(String label) {
        hit.put("&el", label);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(hit);
    }
}
