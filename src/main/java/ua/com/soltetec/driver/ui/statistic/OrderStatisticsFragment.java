/*
 * Shows order statistics on a map and implements the presenter's view interface, so the presenter
 * decides what to draw, which snackbar to show and when to refresh. The fragment forwards each
 * MapView lifecycle callback. The presenter is attached in onStart and detached in onStop. It is
 * initialized only once the map reports ready. Refreshes are delayed callbacks on a Handler that
 * call presenter.loadCityGrid. markerColor, set through setMapColor, shades both the hexagon fills
 * on the map and the legend bitmap built when the refresh button is tapped.
 */
package ua.com.soltetec.driver.ui.statistic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.ui.BaseFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding.HeaderBinding;
import app.ui.binding.MainTabsBinding;

import tooltip.BottomDialog;

import java.util.List;

import kotlin.Unit;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.utils.DimensionUtils;

public class OrderStatisticsFragment extends BaseFragment<MainTabsBinding> implements OrderStatisticsPresenter.OrderStatisticsView {
    /**
     * Package-private so OrderStatisticsPresenterInjector can assign it from the same package.
     */
    OrderStatisticsPresenter presenter;
    private OrderStatisticsActivity activity;
    private Handler handler;
    private Snackbar snackbar;
    private BottomDialog popup;
    /**
     * Stays 0 until the presenter calls setMapColor during initialize.
     */
    private int markerColor = 0;

    /**
     * Keeps the marker color's RGB and scales only the alpha to ratio/max, truncated. For example,
     * ratio 5 with max 10 gives (int) 127.5 = 127.
     */
    private int alphaForRatio(double ratio, double max) {
        int alpha = (int) (255 * ratio / max);
        int red = Color.red(markerColor);
        int blue = Color.blue(markerColor);
        int green = Color.green(markerColor);

        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Hands the map's own state to the bundle so the map view can restore it in onCreate.
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void initViews() {
        DriverApplication.getAppComponent().injectOrderStatisticsFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching the view also starts the periodic refresh; detaching in onStop cancels it before
        // the view is swapped out.
        presenter.setView(this);
        binding.mapView.onStart();
    }

    @Override
    public void onStop() {
        // Detaching first makes later presenter callbacks go to the empty view and cancels the
        // pending refresh before the map stops.
        presenter.detachView();
        binding.mapView.onStop();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Deferring initialize until the map is ready ensures that the theme, start position and
        // first hexagons are applied to a usable map.
        binding.mapView.setOnMapReadyListener(() -> {
            presenter.initialize();
        });
        binding.mapView.onCreate(savedInstanceState);

        binding.addButton.setOnClickListener(v -> {
            activity.finish();
        });

        binding.locateButton.setOnClickListener(v -> {
            presenter.moveToUserLocation();
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the hexagon view; any other position switches to sectors.
                if (tab.getPosition() == 0) {
                    presenter.showHexagonsTab();
                } else {
                    presenter.showSectorsTab();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        binding.refreshButton.setOnClickListener(v -> {
            // The legend view and bitmap are rebuilt on every tap, so they always use the current
            // markerColor.
            HeaderBinding headerBinding = HeaderBinding.inflate(LayoutInflater.from(activity));
            TypedValue outValue = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.bottom_sheet_background, outValue, true);

            int stroke = DimensionUtils.dpToPx(2);
            int height = DimensionUtils.dpToPx(32);
            int width = DimensionUtils.dpToPx(48);

            // Legend: ten cells framed by strokes, shading from transparent to the marker color
            Bitmap b = Bitmap.createBitmap(width * 10 + stroke * 11, stroke * 2 + height * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);

            Paint paint = new Paint();
            paint.setColor(markerColor);

            // The strip spans rows top to bottom. The first height rows stay transparent, and one
            // stroke-thick horizontal line runs just above the strip and another just below it.
            int top = stroke + height;
            int bottom = top + height;

            int right = 0;

            // Eleven vertical strokes separate and close ten cells. After the loop, right equals
            // 10*(width+stroke)+stroke, the full bitmap width, which the horizontal lines reuse.
            for (int i = 0; i < 11; i++) {
                int left = i * (width + stroke);
                right = left + stroke;
                canvas.drawRect(new Rect(left, top, right, bottom), paint);
            }

            canvas.drawRect(new Rect(0, height, right, top), paint);
            canvas.drawRect(new Rect(0, stroke + height * 2, right, b.getHeight()), paint);

            // Cell i gets alpha (int)(255*i/10): 0, 25, 51 … 229. The legend therefore runs from
            // transparent to nearly the full marker color, the same scaling drawHexagon applies.
            for (int i = 0; i <= 9; i++) {
                int left = i * (width + stroke);
                paint.setColor(alphaForRatio(i, 10));
                canvas.drawRect(new Rect(left + stroke, top, left + width + stroke, bottom), paint);
            }

            headerBinding.includedRow.imageIcon.setImageBitmap(b);
            headerBinding.iconImage.setColorFilter(markerColor);

            // The dialog is kept in a field so onPause can dismiss it.
            popup = new BottomDialog.BottomSheetBuilder(activity)
                    .setCustomView(headerBinding.getRoot(), 0)
                    .setMargin(R.dimen.spacing_medium)
                    .setAnchor(binding.refreshButton)
                    .setGravity(Gravity.BOTTOM)
                    .setAccentColor(outValue.data)
                    .setCancelable(true)
                    .setDraggable(true)
                    .setDimmed(true)
                    .setSkipCollapsed(true)
                    .setHideOnScroll(true)
                    .build();

            popup.show();
        });

        binding.appBanner.setOnRedirectToInstallListener(() -> {
            DriverApplication.getInstance().logEvent("statistics_new_app_banner_clicked");
            return Unit.INSTANCE;
        });

        // Created before onStart attaches the presenter, because setView immediately calls
        // cancelScheduled and scheduleRefresh on this handler.
        handler = new Handler();
    }

    @Override
    public MainTabsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MainTabsBinding.inflate(inflater, container, false);
    }

    @Override
    public void drawSector(double[] polyline, String text) {
        // Sector outlines use a fixed color resource and an 8f width, independent of markerColor.
        binding.mapView.drawPolyline(polyline, ContextCompat.getColor(activity, R.color.statistic_polygon), 8f, text);
    }

    @Override
    public void clearSectors() {
        // Done by reapplying the map view's camera rather than by removing shapes here.
        binding.mapView.reapplyCamera();
    }

    @Override
    public void hideSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The indefinite snackbar stays until hideSnackbar dismisses it or a message replaces it.
        snackbar = Snackbar.make(binding.frame, R.string.loading, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
    }

    @Override
    public void showMessage(String message) {
        // Dismissing first leaves only one snackbar, the newest, visible.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        snackbar = Snackbar.make(binding.frame, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showMessageRes(int messageRes) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        snackbar = Snackbar.make(binding.frame, messageRes, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void tintControls(int colorRes) {
        int color = ContextCompat.getColor(activity, colorRes);
        binding.addButton.setColorFilter(color);
        binding.locateButton.setColorFilter(color);
        binding.refreshButton.setColorFilter(color);
        binding.tabLayout.setSelectedTabIndicatorColor(color);
        // The same color is passed for normal and selected text, so tabs differ only by the
        // indicator.
        binding.tabLayout.setTabTextColors(color, color);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an OrderStatisticsActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (OrderStatisticsActivity) context;
    }

    @Override
    public void drawHexagon(List<LatLngDto> ll, float value, float maxValue) {
        // The outline is the full marker color at width 3f, and the fill alpha grows with
        // value/maxValue.
        binding.mapView.drawPolygon(ll, markerColor, 3f, alphaForRatio(value, maxValue), value);
    }

    @Override
    public void cancelScheduled() {
        // Passing null removes every callback on this handler, including a pending refresh. Each
        // scheduleRefresh call in the presenter follows this, so at most one refresh is queued.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void clearMap() {
        binding.mapView.clearMap();
    }

    @Override
    public void onDestroy() {
        binding.mapView.onDestroy();
        // Stops a queued loadCityGrid from running after the fragment is destroyed.
        cancelScheduled();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        binding.mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void scheduleRefresh() {
        // Fires once after 10 seconds. The presenter queues the next refresh when the response
        // arrives, so the interval is 10 s plus request time.
        handler.postDelayed(() -> presenter.loadCityGrid(), 10 * 1000);
    }

    @Override
    public void setMapStartPosition(LatLngDto ll) {
        binding.mapView.setMapStartPosition(ll);
        // Both start position and camera move use zoom 13, the same as moveCamera.
        binding.mapView.moveCamera(ll, 13);
    }

    @Override
    public void setMapTheme(int themeRes) {
        binding.mapView.setMapTheme(themeRes);
    }

    @Override
    public void moveCamera(LatLngDto ll) {
        binding.mapView.moveCamera(ll, 13);
    }

    @Override
    public void setMapColor(int colorRes) {
        // Resolves the resource to a color int once; alphaForRatio and the legend read this value.
        markerColor = ContextCompat.getColor(activity, colorRes);
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        // Closes the legend sheet so it does not stay open over a paused screen.
        if (popup != null) {
            popup.dismiss();
        }
        super.onPause();
    }
}
