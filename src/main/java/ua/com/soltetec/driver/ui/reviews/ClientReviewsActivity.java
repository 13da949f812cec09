/*
 * Shows a client's profile header and review list for one order, taking the order id from the
 * launching intent. The injected presenter drives the screen through the ClientReviewsView
 * callbacks, and attach fills the header. The scroll listener asks for more pages near the end of
 * the list. showGallery stacks a photo gallery fragment over the screen, which the back button
 * removes. onDestroy detaches the presenter so its callbacks stop reaching the activity.
 */
package ua.com.soltetec.driver.ui.reviews;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity2;
import app.ui.binding.CoordinatorLayoutBinding;

import gallery.PhotoGalleryFragment;

import reviews.ReviewsAdapter;

import java.util.ArrayList;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.utils.ImageLoader;

public class ClientReviewsActivity extends BaseActivity2<CoordinatorLayoutBinding> implements
        ClientReviewsPresenter.ClientReviewsView {
    ClientReviewsPresenter presenter;
    private ReviewsAdapter adapter;

    private LinearLayoutManager layoutManager;

    @Override
    public CoordinatorLayoutBinding createBinding() {
        return CoordinatorLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar has to be installed before getSupportActionBar() is used in the next lines.
        this.setSupportActionBar(binding.includedBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.client_reviews);
        // The adapter receives the presenter, so the presenter must already be injected at this
        // point.
        this.adapter = new ReviewsAdapter(this, this.presenter);
        this.layoutManager = new LinearLayoutManager(this);
        this.binding.recyclerView.setLayoutManager(this.layoutManager);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Example: with 20 items and 8 on screen, loading starts once the first visible
                // position reaches 10, since 20 - 8 = 12 <= 10 + 2. findFirstVisibleItemPosition
                // gives -1 when nothing is laid out, and the check excludes that case.
                int visibleCount = layoutManager.getChildCount();
                int totalCount = layoutManager.getItemCount();
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                // Load the next page when the list is scrolled close to its end
                if (totalCount - visibleCount <= firstVisible + 2 && firstVisible >= 0 && !presenter.isBusy() && !presenter.isLastPage()) {
                    presenter.loadMore();
                }
            }
        });
        // The launching intent must carry extras. A missing orderId key reads as 0 under
        // Bundle.getLong.
        long orderId = this.getIntent().getExtras().getLong("orderId");
        binding.imageView.setOnClickListener(view -> this.presenter.showAvatarViewer());
        // attach pushes header values into the views set up above, so it runs after the adapter
        // and the listeners are in place.
        this.presenter.attach(this, orderId);
        // Restarts the list through the presenter and then requests the mutual order count again.
        binding.secondCard.setOnClickListener(view -> {
            presenter.restart();
            presenter.refreshMutualStats();
        });
        binding.secondFrame.setOnClickListener(view -> {
            this.finish();
        });
    }

    @Override
    public void setStatusVisibility(boolean noMusic, boolean silentDriver) {
        // The footer and first card show when either flag is set, while each text shows only for
        // its own flag. The values 0 and 8 are View.VISIBLE and View.GONE.
        this.binding.footerLayout.setVisibility((noMusic || silentDriver) ? 0 : 8);
        binding.firstCard.setVisibility((noMusic || silentDriver) ? 0 : 8);
        binding.seventhText.setVisibility(noMusic ? 0 : 8);
        binding.tenthText.setVisibility(silentDriver ? 0 : 8);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem msg) {
        // android.R.id.home is the toolbar's up button.
        if (msg.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(msg);
    }

    @Override
    public void onBackPressed() {

        // While the gallery fragment is on the back stack, back pops it and restores the default
        // status bar color that showGallery replaced. It also hides the container; otherwise back
        // finishes the activity.
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            this.getSupportFragmentManager().popBackStack();
            this.applyStatusBarColor(this.defaultStatusBarColor());
            this.binding.thirdFrame.setVisibility(View.GONE);
        } else {
            this.finish();
        }
    }

    @Override
    public void setOrderCount(String orderCount) {

        this.binding.eighthText.setText(orderCount);
    }

    @Override
    public void setMutualOrderCount(String count) {
        this.binding.fifthText.setText(count);
    }

    @Override
    public void setEmpty(boolean visible) {
        // true makes the content layout visible, false removes it.
        this.binding.contentLayout.setVisibility(visible ? 0 : 8);
    }

    @Override
    public void setAvatar(boolean hasAvatar, String avatar) {

        // The image is loaded with the placeholder drawable in every case. Without an avatar, it
        // is disabled and hidden and firstFrame shows in its place.
        this.binding.imageView.setEnabled(hasAvatar);
        ImageLoader.INSTANCE.loadCirclePlaceholder(avatar, binding.imageView, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_avatar_placeholder));
        this.binding.imageView.setVisibility(hasAvatar ? 0 : 8);
        this.binding.firstFrame.setVisibility(hasAvatar ? 8 : 0);

    }

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectClientReviewsActivity(this);
    }

    @Override
    public void showGallery(ArrayList mediaUrls, int index) {
        // Opaque black, set behind the gallery.
        applyStatusBarColor(Color.BLACK);
        // Added to the back stack so onBackPressed can pop it. An empty list is passed as the
        // second gallery argument.
        this.getSupportFragmentManager().beginTransaction()
                .add(this.binding.thirdFrame.getId(), PhotoGalleryFragment.newInstance(mediaUrls, new ArrayList(), index, false))
                .addToBackStack(null)
                .commit();
        this.binding.thirdFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean visible) {
        this.binding.progressBar.setVisibility(visible ? 0 : 8);
    }

    @Override
    public void setItemCount(int count) {
        this.adapter.setItemCount(count);
    }

    /**
     * The adapter holds only a count, so the inserted rows show through the new count.
     */
    @Override
    public void insertItems(ArrayList items, int count) {
        this.adapter.setItemCount(count);
    }

    @Override
    public void setCloseVisible(boolean visible) {
        this.binding.secondFrame.setVisibility(visible ? 0 : 8);
    }

    @Override
    public void setPlaceholder(boolean hidden) {

        // true removes the list from the layout (GONE), and false shows it.
        this.binding.recyclerView.setVisibility(hidden ? 8 : 0);
    }

    @Override
    public void setClientName(String clientName) {

        this.binding.thirdText.setText(clientName);
    }

    @Override
    public void setCancelCount(String cancelCount) {

        this.binding.firstText.setText(cancelCount);
    }

    @Override
    public void showNoName() {
        binding.thirdText.setText(R.string.anonymous);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the presenter leaves the event bus and swaps in its
        // EmptyView before the activity is gone.
        this.presenter.detach();
        super.onDestroy();
    }
}
