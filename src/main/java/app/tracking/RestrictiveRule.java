/*
 * Holds a process-wide set of named rules, each a keyword list plus a value, parsed from a JSON
 * string that SdkInitializer passes in after a settings fetch. updateRules empties the shared set
 * and refills it from that JSON, and readers take snapshots through getRulesCopy or getNames. The
 * set is copy-on-write, so iterating it during an update works on a snapshot instead of throwing.
 * Each accessor first checks CrashGuard.isReported for the class or instance and returns null when
 * it is true.
 */
package app.tracking;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.crash.CrashGuard;

import org.json.JSONException;
import org.json.JSONObject;

public final class RestrictiveRule {
    /**
     * Single parser instance through which every rule update and snapshot in this package goes.
     */
    public static final RulesParser Companion = new RulesParser(null);
    /**
     * Clearing and refilling in updateRules are separate steps, so a reader running between them
     * can see the set empty or partly refilled.
     */
    private static final Set rules = new CopyOnWriteArraySet();
    private final String name;
    private final String value;
    /**
     * Strings from splitting the "k" field on commas, in their original order, with duplicates and
     * empty entries kept.
     */
    private final List keywords;

    /**
     * Returns the live shared set, not a copy, so callers can clear or add to it; returns null
     * once CrashGuard reports the class.
     */
    public static final Set getRules() {
        if (CrashGuard.isReported(RestrictiveRule.class)) {
            return null;
        }
        try {
            return rules;
        } catch (Throwable th) {
            CrashGuard.report(th, RestrictiveRule.class);
            return null;
        }
    }

    private RestrictiveRule(String name, List keywords, String value) {
        this.name = name;
        this.value = value;
        this.keywords = keywords;
    }

    /**
     * Builds a new list on each call, so callers cannot change the stored keywords through the
     * result.
     */
    public final List getKeywords() {
        if (CrashGuard.isReported(this)) {
            return null;
        }
        try {
            return new ArrayList(this.keywords);
        } catch (Throwable th) {
            CrashGuard.report(th, this);
            return null;
        }
    }

    public final String getName() {
        if (CrashGuard.isReported(this)) {
            return null;
        }
        try {
            return this.name;
        } catch (Throwable th) {
            CrashGuard.report(th, this);
            return null;
        }
    }

    public final String getValue() {
        if (CrashGuard.isReported(this)) {
            return null;
        }
        try {
            return this.value;
        } catch (Throwable th) {
            CrashGuard.report(th, this);
            return null;
        }
    }

    /**
     * Forwards to the private constructor; the marker argument is ignored, and parseRules passes
     * null for it.
     */
    public /* synthetic */ RestrictiveRule(String name, List keywords, String value, DefaultConstructorMarker defaultConstructorMarker) {
        this(name, keywords, value);
    }

    public static final class RulesParser {
        private RulesParser() {
        }

        public /* synthetic */ RulesParser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Adds each rule's name to a new set; equal names collapse into one entry, and a null name
         * is added as is.
         */
        public final Set getNames() {
            Set names = new HashSet();
            Iterator it = RestrictiveRule.getRules().iterator();
            while (it.hasNext()) {
                names.add(((RestrictiveRule) it.next()).getName());
            }
            return names;
        }

        /**
         * Snapshot copy, so callers can iterate or test emptiness without seeing later updates.
         */
        public final Set getRulesCopy() {
            return new HashSet(RestrictiveRule.getRules());
        }

        /**
         * The set is cleared before parsing, so malformed JSON caught below leaves it empty rather
         * than keeping the previous rules.
         */
        public final void updateRules(String rulesFromServer) {
            Intrinsics.checkNotNullParameter(rulesFromServer, "rulesFromServer");
            try {
                RestrictiveRule.getRules().clear();
                parseRules(new JSONObject(rulesFromServer));
            } catch (JSONException e) {
            }
        }

        // Each entry maps a rule name to an object with comma-separated keys ("k") and a value ("v").
        private final void parseRules(JSONObject json) {
            // Entries whose value is not a JSON object are skipped.
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject ruleJson = json.optJSONObject(key);
                if (ruleJson != null) {
                    // A missing "k" field makes k empty, and the rule is skipped; a missing "v"
                    // still produces a rule.
                    String k = ruleJson.optString("k");
                    String v = ruleJson.optString("v");
                    Intrinsics.checkNotNullExpressionValue(k, "k");
                    if (k.length() != 0) {
                        Set rules = RestrictiveRule.getRules();
                        Intrinsics.checkNotNullExpressionValue(key, "key");
                        // Splits on every comma with no limit and no trimming, e.g. "a, b" gives
                        // ["a", " b"].
                        List kList = StringsKt.split$default(k, new String[]{","}, false, 0, 6, null);
                        Intrinsics.checkNotNullExpressionValue(v, "v");
                        // equals is not overridden here, so rules are held by identity and equal
                        // content does not collapse.
                        rules.add(new RestrictiveRule(key, kList, v, null));
                    }

                }
            }
        }
    }
}
