/*
 * Binds ChatMessage items to a single row layout whose bubble is aligned by sender and whose
 * content is text, an image or a map point, depending on type. setItems copies the list and
 * redraws every row, and setMapTheme also redraws so visible maps pick up the style. Each bind
 * first releases any MapView left in the recycled holder, then creates a fresh one for a location
 * message, so a holder owns at most one map. Failed messages get a bubble click that opens a
 * popup, and the popup's choice goes to the MessageActionListener.
 */
package ua.com.soltetec.driver.ui.orders.orderdetails.chat

import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatMessage
import app.chat.ChatMessage.MessageStatus
import app.chat.ChatMessage.MessageType
import app.chat.ChatMessage.Sender
import app.maps.CameraUpdates
import app.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.api.DriverRequest
import java.text.DateFormat

/**
 * The messages of an order chat, newest first: the driver's on the right, the client's on the left,
 * system notes in the middle. A message that failed to send offers to send it again or delete it.
 * Location messages show a small map with the point.
 */
class ChatAdapter : RecyclerView.Adapter<ChatAdapter.MessageHolder>() {

    /**
     * Called from the retry popup: item 1 resends, any other item deletes.
     */
    interface MessageActionListener {
        fun onResend(message: ChatMessage)
        fun onDelete(message: ChatMessage)
    }

    /**
     * Readable from outside but replaced only through setItems.
     */
    var items: List<ChatMessage> = emptyList()
        private set

    private var listener: MessageActionListener? = null

    /** Raw map style resource for the location previews. */
    private var mapTheme: Int = 0

    fun setItems(messages: List<ChatMessage>) {
        // The copy keeps later changes to the caller's list from putting items out of step with
        // the count the view was told about.
        items = ArrayList(messages)
        notifyDataSetChanged()
    }

    fun setListener(listener: MessageActionListener) {
        this.listener = listener
    }

    /**
     * 0 means no custom style. The notify rebinds rows so map previews are recreated with the new
     * style.
     */
    fun setMapTheme(styleRes: Int) {
        mapTheme = styleRes
        notifyDataSetChanged()
    }

    /**
     * A recycled location row lets its map go, so the next message bound to it starts clean.
     */
    fun releaseMap(holder: RecyclerView.ViewHolder) {
        (holder as? MessageHolder)?.map?.let {
            // onDestroy runs before the view leaves mapFrame. holder.map is then nulled, so a
            // second call does nothing.
            it.onDestroy()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        (holder as? MessageHolder)?.map = null
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder =
        MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = items[position]
        val context = holder.itemView.context
        // The bubble's parent must be a FrameLayout for this cast. The when covers every Sender,
        // so each row gets a gravity.
        holder.bubble.layoutParams = (holder.bubble.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = when (message.sender) {
                Sender.Driver -> Gravity.END
                Sender.Client -> Gravity.START
                Sender.System -> Gravity.CENTER_HORIZONTAL
            }
        }
        // Both content views are hidden and any old map is dropped, so recycled rows start empty
        // before the type shows one of them.
        holder.text.visibility = View.GONE
        holder.image.visibility = View.GONE
        releaseMap(holder)
        when (message.type) {
            MessageType.Image -> {
                holder.image.visibility = View.VISIBLE
                val image = message.image
                // A pending Picasso load for this recycled view is cancelled so it cannot land on
                // the new message. A local file wins over the server id, and with neither the
                // image is cleared.
                Picasso.get().cancelRequest(holder.image)
                if (image?.localPath != null) {
                    holder.image.setImageBitmap(BitmapFactory.decodeFile(image.localPath))
                } else if (image?.serverId != null) {
                    Picasso.get().load(DriverRequest.ImageRef(image.serverId, "512x512").buildUrl()).into(holder.image)
                } else {
                    holder.image.setImageDrawable(null)
                }
            }
            MessageType.Location -> {
                val point = message.location
                // A location message without a point leaves mapFrame empty.
                if (point != null) {
                    val map = MapView(context)
                    // The height is 150 dp in pixels, e.g. 300 px at density 2.0.
                    holder.mapFrame.addView(map, ViewGroup.LayoutParams.MATCH_PARENT,
                        (150 * context.resources.displayMetrics.density).toInt())
                    holder.map = map
                    // Paired with onDestroy in releaseMap, which runs on the next bind of this
                    // holder.
                    map.onCreate(null)
                    map.getMapAsync { wrapper ->
                        if (mapTheme != 0) {
                            wrapper.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, mapTheme))
                        }
                        wrapper.addMarker(MarkerOptions().position(point))
                        // Centres the camera on the point at zoom 15, under the single marker.
                        wrapper.moveCamera(CameraUpdates.newCameraPosition(CameraPosition.fromLatLngZoom(point, 15f)))
                    }
                }
            }
            else -> {
                // Every type other than image and location is shown as text, with null text as
                // empty.
                holder.text.visibility = View.VISIBLE
                holder.text.text = message.text ?: ""
            }
        }
        // Short time format of the default locale.
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(message.created)
        // While sending, an ellipsis follows the time. A failed message shows the not-sent text
        // instead of the time.
        holder.status.text = when (message.status) {
            MessageStatus.Sending -> "$time \u2026"
            MessageStatus.Error -> context.getString(R.string.ao_chat_not_sent)
            else -> time
        }
        // Non-failed rows get a null listener, so a recycled row cannot keep an old retry handler.
        holder.bubble.setOnClickListener(
            if (message.status == MessageStatus.Error) View.OnClickListener { showRetry(it, message) } else null)
    }

    /**
     * Builds a two-item popup with ids 1 and 2 in that order. Returning true marks the choice as
     * handled.
     */
    private fun showRetry(anchor: View, message: ChatMessage) {
        val popup = android.widget.PopupMenu(anchor.context, anchor)
        popup.menu.add(0, 1, 0, R.string.ao_chat_resend)
        popup.menu.add(0, 2, 1, R.string.ao_chat_delete)
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == 1) listener?.onResend(message) else listener?.onDelete(message)
            true
        }
        popup.show()
    }

    /**
     * The !! calls fail at creation if the layout lacks any of these ids. map is set only by a
     * location bind and cleared by releaseMap.
     */
    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bubble: View = view.findViewById<View>(R.id.chat_bubble)!!
        val text: TextView = view.findViewById<TextView>(R.id.chat_text)!!
        val image: ImageView = view.findViewById<ImageView>(R.id.chat_image)!!
        val mapFrame: FrameLayout = view.findViewById<FrameLayout>(R.id.chat_map)!!
        val status: TextView = view.findViewById<TextView>(R.id.chat_status)!!
        var map: MapView? = null
    }
}
