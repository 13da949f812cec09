/*
 * Opens a photo gallery fragment built from the launching intent's extras: an image list, a titles
 * list, a starting position and a QR flag. The fragment goes into the container whose id
 * getContainerId returns. The toolbar home item finishes the activity.
 */
package ua.com.soltetec.driver.ui.gallery;

import app.ui.BaseActivity3;

import android.os.Bundle;
import android.view.MenuItem;

import app.ui.binding.FrameContainerBinding;
import gallery.PhotoGalleryFragment;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;

public class GalleryActivity extends BaseActivity3<FrameContainerBinding> {

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectGalleryActivity(this);
    }

    // id of the view that hosts the fragment
    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    @Override
    public FrameContainerBinding createBinding() {
        return FrameContainerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With extras absent, both lists come back null, the position defaults to 0 and the QR
        // flag to false.
        showFragment(PhotoGalleryFragment.newInstance(getIntent().getStringArrayListExtra("images"),
                getIntent().getStringArrayListExtra("titles"),
                getIntent().getIntExtra("position", 0),
                getIntent().getBooleanExtra("is_qr", false)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, yet the item is still passed to the superclass and its
        // result returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
