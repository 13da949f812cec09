package ua.com.soltetec.driver.core

/**
 * A car colour: the id the profile stores and its display name.
 */
data class Color(val id: Int, val name: String)
