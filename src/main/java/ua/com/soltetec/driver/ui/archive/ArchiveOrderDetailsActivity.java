/*
 * Hosts a single ArchiveOrderDetailsFragment in the coordinator layout, built from the order_id
 * extra that ArchiveActivity sets; a missing extra gives id 0. The base class calls setupToolbar
 * to install the action bar, and the home button acts like back.
 */
package ua.com.soltetec.driver.ui.archive;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import base.FragmentContainerActivity;

import app.ui.binding.ScreenCoordinatorBinding;

import ua.com.soltetec.driver.DriverApplication;

public class ArchiveOrderDetailsActivity extends FragmentContainerActivity<ScreenCoordinatorBinding> {

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectArchiveOrderDetails(this);
    }

    @Override
    protected int getContainerId() {
        return binding.coordinatorLayout.getId();
    }

    @Override
    public void setupToolbar(Toolbar toolbar, boolean homeUp) {
        setSupportActionBar(toolbar);
        if (homeUp) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public ScreenCoordinatorBinding createBinding() {
        return ScreenCoordinatorBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the hosted fragment first, then to the default handling.
        getFragment().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id is read as a long, matching the long that ArchiveActivity puts into the intent.
        showFragment(
                ArchiveOrderDetailsFragment.newInstance(
                        getIntent().getLongExtra("order_id", 0)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, so it behaves exactly like the back key.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
