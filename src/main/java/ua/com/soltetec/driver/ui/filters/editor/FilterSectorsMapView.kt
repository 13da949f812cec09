/*
 * Draws selectable map sectors as polygons, each with an optional text label, and reports every
 * selection change through a listener. addSector builds a polygon from a flat coordinate array
 * and, when a name is given, adds a hidden label marker at the centre of the sector's bounds. The
 * polygon and its label share the sector id as tag. Clicking a polygon, or a label whose tag
 * matches a polygon, toggles that polygon's fill and calls OnSectorClickListener with the id and
 * the new state, while a camera-idle listener shows labels only above zoom 12.
 */
package ua.com.soltetec.driver.ui.filters.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.maps.CameraUpdates
import app.mapmodel.MarkerWrapper
import app.mapmodel.PolygonWrapper

import ua.com.soltetec.driver.core.api.dto.LatLngDto
import ua.com.soltetec.driver.ui.view.BaseMapView
import ua.com.soltetec.driver.utils.DimensionUtils

class FilterSectorsMapView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : BaseMapView(context, attrs, defStyle) {

    /**
     * Entries are nullable because addMarker may return null; clearMap replaces the list rather
     * than clearing it, and setMarkersVisibility skips null entries.
     */
    private var markers: MutableList<MarkerWrapper?> = ArrayList()
    private val polygons: MutableList<PolygonWrapper> = ArrayList()
    /**
     * This is the fill applied when a sector is toggled on. Each addSector call overwrites it, so
     * every toggle uses the fill passed with the most recently added sector.
     */
    private var fillColor: Int = 0
    private var sectorClickListener: OnSectorClickListener? = null
    private var mapReadyListener: OnMapReadyListener? = null

    override fun clearMap() {
        // Polygons are dropped from the list here too, so marker clicks only match tags of
        // polygons still on the map.
        markers = ArrayList()
        polygons.clear()
        map?.clear()
    }

    /**
     * addSector does nothing while map is null, so only sectors added from the OnMapReadyListener
     * callback or later reach the map.
     */
    override fun onMapReady() {
        map.setOnCameraIdleListener { onCameraMoved() }
        mapReadyListener?.onMapReady()
        map.setOnPolygonClickListener { polygon -> onPolygonClicked(polygon) }
        map.setOnMarkerClickListener { marker -> onMarkerClicked(marker) }
    }

    override fun onCameraChanged() {

    }

    /**
     * Zoom is taken as a whole level and converted to float, so only integer zoom levels can be
     * set through here.
     */
    fun moveCamera(point: LatLngDto, zoom: Int) {
        map.moveCamera(CameraUpdates.newCameraPosition(
                CameraPosition.Builder().target(point.getLatLng()).zoom(zoom.toFloat()).build()
        ))
    }

    /**
     * points holds latitude and longitude pairs one after another: [50.0, 30.0, 50.1, 30.2] gives
     * the vertices (50.0, 30.0) and (50.1, 30.2). An odd length would put points[i + 1] out of
     * range on the last step. selected sets the initial fill, and unselected sectors start with
     * the transparent value that toggleSector tests for.
     */
    fun addSector(points: DoubleArray, strokeColor: Int, fillColor: Int, selected: Boolean, strokeWidth: Float, name: String?, id: Int) {
        this.fillColor = fillColor
        if (map != null) {
            val polygonOptions = PolygonOptions()
                    .fillColor(if (selected) fillColor else android.R.color.transparent)
                    .strokeWidth(strokeWidth)
                    .clickable(true)
                    .strokeColor(strokeColor)
                    .geodesic(true)
            val bounds = LatLngBounds.Builder()
            for (i in points.indices step 2) {
                val point = LatLng(points.get(i), points.get(i+1))
                polygonOptions.add(point)
                bounds.include(point)
            }
            // bounds.build() needs at least one included point, so a named sector needs a
            // non-empty points array. Null and empty names get no label.
            if (name?.isNotEmpty() == true) {
                // Labels start hidden and only the next camera-idle event shows them, so a label
                // added while the map is already zoomed in stays hidden until the camera settles
                // again.
                val labelOptions = MarkerOptions()
                        .position(bounds.build().center)
                        .anchor(0.5f, 0.5f)
                        .visible(false)
                        .icon(createLabelIcon(name, strokeColor))
                val marker = map.addMarker(labelOptions)
                // The label marker and the polygon of a sector share the sector id as tag
                marker?.tag = id
                markers.add(marker)
            }
            val polygon: PolygonWrapper = map.addPolygon(polygonOptions)
            polygon.tag = id
            polygons.add(polygon)
        }
    }

    /**
     * Renders the text at 14sp in the given colour into a bitmap that is one text size high and as
     * wide as the measured text. Translating by the height puts the baseline on the bottom edge.
     */
    private fun createLabelIcon(text: String, color: Int): BitmapDescriptor {
        val textPaint = Paint()
        textPaint.color = color
        textPaint.textSize = DimensionUtils.spToPx(14)
        val width = textPaint.measureText(text).toInt()
        val height = textPaint.textSize.toInt()
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvasText = Canvas(b)
        canvasText.translate(0f, height.toFloat())
        canvasText.drawText(text, 0f, 0f, textPaint)
        val scaled = Bitmap.createScaledBitmap(b, width, height, false)
        return BitmapDescriptorFactory.fromBitmap(scaled)
    }

    fun setOnMapReadyListener(onMapReadyListener: OnMapReadyListener) {
        this.mapReadyListener = onMapReadyListener
    }

    fun setOnSectorClickListener(onSectorClickListener: OnSectorClickListener) {
        this.sectorClickListener = onSectorClickListener
    }

    fun moveToBounds(bounds: LatLngBounds, padding: Int) {
        map.moveCamera(CameraUpdates.newLatLngBounds(bounds, padding))
    }

    private fun onPolygonClicked(polygon: PolygonWrapper) {
        toggleSector(polygon)
    }

    /**
     * Every polygon whose tag equals the label's tag is toggled, so tapping a label has the same
     * effect as tapping its polygon. False is returned whether or not a polygon matched.
     */
    private fun onMarkerClicked(marker: MarkerWrapper): Boolean {
        for (polygon in polygons) {
            if (polygon.tag == marker.tag) {
                toggleSector(polygon)
            }
        }
        return false
    }

    /**
     * Runs on each camera idle: at zoom 12.0 labels stay hidden, and at 12.5 they are shown.
     */
    private fun onCameraMoved() {
        // Sector labels are only shown when the map is zoomed in far enough
        setMarkersVisibility(map.getCameraPosition().zoom > 12)
    }

    /**
     * Selection is read from the current fill, where the transparent value means unselected. The
     * tag can be cast to Int because addSector stores the sector id there.
     */
    private fun toggleSector(polygon: PolygonWrapper) {
        if (polygon.getFillColor() == android.R.color.transparent) {
            polygon.setFillColor(fillColor)
            sectorClickListener?.onSectorClick(polygon.tag as Int, true)
        } else {
            polygon.setFillColor(android.R.color.transparent)
            sectorClickListener?.onSectorClick(polygon.tag as Int, false)
        }
    }

    private fun setMarkersVisibility(visible: Boolean) {
        for (marker in markers) {
            marker?.setVisible(visible)
        }
    }

    fun interface OnSectorClickListener {
        fun onSectorClick(sectorId: Int, selected: Boolean)
    }

    fun interface OnMapReadyListener {
        fun onMapReady()
    }
}
