/*
 * Renders a string containing <name>…</name> markers as styled text: the markers are removed, and
 * each tagged run gets a CharacterStyle built by the caller's function for that tag name.
 * setTaggedText stores the source and the map, then rebuildText parses the source into plain and
 * tagged segments, appends them in order to a SpannableStringBuilder and spans the tagged ones.
 */
package ua.com.soltetec.driver.ui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.util.AttributeSet

class UITaggedText @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : RobotoTextView(context, attrs, defStyleAttr) {

   private var text: String = ""
   private var tagBuilders: Map<String, (String) -> CharacterStyle> = emptyMap()

   /**
    * Both the text and the map are replaced before rendering. A tag with no entry in the map still
    * loses its markers but gets no style.
    */
   fun setTaggedText(
      text: String,
      tagBuilders: Map<String, (String) -> CharacterStyle>
   ) {
      this.text = text
      this.tagBuilders = tagBuilders
      rebuildText()
   }

   private data class Segment(val content: String, val tagName: String? = null) {

      fun hasTag(): Boolean = tagName != null

      companion object {

         fun plainSegment(text: String): Segment = Segment(text, null)

         fun taggedSegment(tag: String, text: String): Segment = Segment(text, tag)
      }
   }

   // Tags are not nested: while a tag is open, other opening tags and non-matching closing tags are ignored
   private fun parseSegments(input: String): List<Segment> {
      val result = mutableListOf<Segment>()
      // Only names that start with a letter and sit directly inside angle brackets match. Forms
      // such as "< b>" are left in the text as literal characters.
      val tagPattern = Regex("<(/?)([a-zA-Z][a-zA-Z0-9_-]*)>")
      var lastEnd = 0
      var currentTagStart = 0
      var openTag: String? = null

      for (match in tagPattern.findAll(input)) {
         val isClosing = match.groups[1]?.value == "/"
         val tagName = match.groups[2]?.value

         // Trace for "a<b>x</b>c": the opening marker emits plain "a" and sets the start to 4, the
         // closing marker emits b:"x", and the remainder emits plain "c".
         if (!isClosing && openTag == null) {
            if (match.range.first > lastEnd) {
               val plainText = input.substring(lastEnd, match.range.first)
               result.add(Segment.plainSegment(plainText))
            }
            currentTagStart = match.range.last + 1
            openTag = tagName
            lastEnd = match.range.last + 1
         } else if (isClosing && openTag == tagName) {
            val tagContent = input.substring(currentTagStart, match.range.first)
            result.add(Segment.taggedSegment(tagName!!, tagContent))
            lastEnd = match.range.last + 1
            openTag = null
         }
      }

      // For an unclosed tag such as "a<b>xy", lastEnd already points past "<b>", so "xy" is added
      // as plain text and the opening marker disappears.
      if (lastEnd < input.length) {
         val remaining = input.substring(lastEnd)
         result.add(Segment.plainSegment(remaining))
      }

      return result
   }

   private fun rebuildText() {
      val segments = parseSegments(text)
      val sb = SpannableStringBuilder()
      segments.forEach { segment ->
         val span = if (!segment.hasTag() || !tagBuilders.containsKey(segment.tagName)) null
         else tagBuilders[segment.tagName]?.invoke(segment.content)

         val start = sb.length
         sb.append(segment.content)
         // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the run does not
         // take on the style.
         if (span != null) sb.setSpan(span, start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      setText(sb)
   }
}
