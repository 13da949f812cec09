/*
 * Maps a config string to one of three offer modes, with DISABLED as the fallback.
 */
package fraud

/**
 * How orders marked by the fraud label are offered, read from the remote config key
 * "orderFraudLabelStatus".
 */
enum class FraudLabelStatus {
    DISABLED,
    ALWAYS,
    FIRST_ORDER_ONLY;

    companion object {
        // The value is matched to a constant name ignoring case; an empty value (nothing fetched
        // and no default) or an unknown one means DISABLED.
        fun fromValue(value: String?): FraudLabelStatus {
            // Names are tried in declaration order; null matches none, so it too gives DISABLED,
            // while "always" or "Always" both give ALWAYS.
            return entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: DISABLED
        }
    }
}
