/*
 * Keeps the renderer as its only child and queues getMapAsync callbacks until onCreate has made
 * it. Every delivery is posted to the main looper and, when it runs, checks that the renderer it
 * captured is still current, so an onDestroy or a fresh onCreate in between drops it silently. The
 * other lifecycle calls do nothing and the saved state is never read.
 */
package app.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import maphost.StandInMap;

/**
 * The view that shows a map: it holds the renderer's view and hands out the map once the renderer
 * exists (after onCreate). The renderer here is the stand-in of stubs/android/maphost.
 */
public class MapView extends FrameLayout {

    public interface OnMapReadyCallback {
        void onMapReady(MapWrapper map);
    }

    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private StandInMap renderer;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Made only when absent, so a repeated onCreate keeps the same renderer and doesn't add a
        // second child.
        if (renderer == null) {
            renderer = new StandInMap(getContext());
            addView(renderer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    /**
     * The map is handed to the callback on the main thread, never during this call.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (renderer == null) {
            waiting.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        StandInMap map = renderer;
        mainHandler.post(() -> {
            if (renderer == map && map != null) {
                // Each delivery gets its own MapWrapper around the same renderer.
                callback.onMapReady(new MapWrapper(map));
            }
        });
    }

    // The stand-in renderer holds no tiles, threads or GL surface, so there is nothing to start,
    // stop, trim or save between these calls.
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (renderer != null) {
            removeView(renderer);
            renderer = null;
        }
        // Queued callbacks are dropped; one registered after this waits for the next onCreate.
        waiting.clear();
    }
}
