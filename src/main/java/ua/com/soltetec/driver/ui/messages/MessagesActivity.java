/*
 * Screen that lists helpdesk messages in a reversed vertical list whose rows the presenter binds
 * through the adapter. While scrolling, it reports the visible positions to the presenter, which
 * tracks unread messages that have been seen. When the user scrolls up to the top edge, it asks
 * for the next page, and canLoadMore stops repeat requests until onMessagesLoaded reports a page.
 * The presenter is injected through the application component, attached at the end of onCreate and
 * detached in onDestroy.
 */
package ua.com.soltetec.driver.ui.messages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity2;
import app.ui.binding.RecyclerProgressBinding;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import messages.Message;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.messages.details.MessageDetailsActivity;
import ua.com.soltetec.driver.ui.view.TopSpaceDecoration;

public class MessagesActivity extends BaseActivity2<RecyclerProgressBinding>
        implements MessagesPresenter.MessagesView {

    /**
     * Package-visible so MessagesActivityInjector can assign it.
     */
    MessagesPresenter presenter;

    private MessagesAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Cleared when a scroll starts a load and set again only in onMessagesLoaded, so a load that
     * never reports back keeps scroll loading off; the snackbar retry still calls loadMore
     * directly.
     */
    private boolean canLoadMore = true;

    @Override
    public void showSnackbar(final String text, final int actionRes, final boolean isError) {
        // The snackbar stays up indefinitely; only error snackbars get an action, which retries
        // the page load and closes the snackbar.
        final Snackbar snackbar = Snackbar.make(binding.frame, text, Snackbar.LENGTH_INDEFINITE);
        if (isError) {
            snackbar.setAction(actionRes, v -> {
                presenter.loadMore();
                snackbar.dismiss();
            });
        }
        snackbar.show();
    }

    @Override
    public void showSnackbarRes(int messageRes, int actionRes, boolean isError) {
        showSnackbar(getString(messageRes), actionRes, isError);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onMessagesLoaded(int count, boolean hasMore) {
        // Setting the count already rebinds every row. When more pages exist, one more full rebind
        // runs after 1000 ms.
        adapter.setItemCount(count);
        if (hasMore) {
            new Handler().postDelayed(() -> adapter.notifyDataSetChanged(), 1000);
        }
        canLoadMore = true;
    }

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectMessagesActivity(this);
    }

    @Override
    public RecyclerProgressBinding createBinding() {
        return RecyclerProgressBinding.inflate(getLayoutInflater());
    }

    @Override
    public void openMessageDetails(Message message) {
        Intent intent = new Intent(this, MessageDetailsActivity.class);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    @Override
    public void cancelMessageNotification() {
        // Cancels the notification posted under id 3 once viewed messages were marked read.
        NotificationManagerCompat.from(this).cancel(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(binding.contentPanel.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.messages);
        setContentView(getRootView());
        layoutManager = new LinearLayoutManager(this);
        // With a reversed layout, position 0 sits at the bottom, so later positions, including
        // newly appended pages, appear toward the top.
        layoutManager.setReverseLayout(true);
        binding.recycler.setLayoutManager(layoutManager);
        adapter = new MessagesAdapter(presenter);
        binding.recycler.setAdapter(adapter);
        int dimen = getResources().getDimensionPixelSize(R.dimen.spacing_medium);

        binding.recycler.addItemDecoration(new TopSpaceDecoration(dimen));
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int top = layoutManager.findFirstVisibleItemPosition();
                int bottom = layoutManager.findLastVisibleItemPosition();
                // Both positions are -1 when no row is laid out, and then nothing is tracked.
                if (top == -1 || bottom == -1) return;
                List<Integer> viewedPositions = new ArrayList<>();
                for (int i = top; i <= bottom; i++) {
                    viewedPositions.add(i);
                }
                presenter.trackViewedPositions(viewedPositions);
                // A negative dy means scrolling up. The load fires only when the list can scroll
                // up no further and no earlier scroll load is still waiting.
                boolean isLoadMore = dy < 0;
                if (isLoadMore) {
                    if (!canLoadMore) {
                        return;
                    }
                    // check on top
                    boolean atStart = !recyclerView.canScrollVertically(-1);
                    if (atStart) {
                        canLoadMore = false;
                        presenter.loadMore();
                    }
                }
            }
        });
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Rebinding every row when scrolling stops lets the unread markers reflect the
                // positions tracked during the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Comes after the adapter and listeners are set up, because attach starts the first load,
        // whose callbacks use the binding and the adapter.
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching first unregisters the presenter and sends any pending viewed ids before the
        // activity goes away.
        presenter.detach(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation closes the screen, and the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        binding.progress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyVisible(boolean isVisible) {
        binding.emptyState.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
