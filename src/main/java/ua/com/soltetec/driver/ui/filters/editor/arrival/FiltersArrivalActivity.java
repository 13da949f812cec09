/*
 * Search screen for picking an arrival place, acting as the view for FiltersArrivalPresenter.
 * Every edit of the search field goes to the presenter, which searches or lists recent places and
 * calls the setters here; PlacesAdapter draws the rows from the presenter's data. A chosen place
 * leaves as the "place_key" extra with RESULT_OK, while any other way out ends with
 * RESULT_CANCELED.
 */
package ua.com.soltetec.driver.ui.filters.editor.arrival;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.BaseActivity2;

import app.ui.binding.SearchListBinding;

import javax.inject.Inject;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.core.Place;

public class FiltersArrivalActivity extends BaseActivity2<SearchListBinding> implements FiltersArrivalPresenter.FiltersArrivalView {
    @Inject
    FiltersArrivalPresenter presenter;

    private PlacesAdapter adapter;

    @Override
    public void setClearButtonVisible(boolean visible) {
        binding.image.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshList(boolean invalidateAll) {
        // The flag also decides whether rows show their remove icon; the presenter passes true
        // only when it lists recent places.
        adapter.setRemovable(invalidateAll);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCursorPosition(int length) {
        binding.searchInput.setSelection(length);
    }

    @Override
    public void setSearchText(String s) {
        // Setting text fires the TextWatcher added in onCreate, so this also starts a search
        // through onQueryChanged.
        binding.searchInput.setText(s);
    }

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectFiltersArrivalActivity(this);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        binding.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        binding.subtitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Any ordinary close, including the toolbar home button, reports a cancel; returnPlace avoids
     * this by calling super.finish().
     */
    @Override
    public void finish() {
        setResult(RESULT_CANCELED);
        super.finish();
    }

    @Override
    public SearchListBinding createBinding() {
        return SearchListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setNoResultsVisible(boolean visible) {
        binding.titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void returnPlace(Place place) {
        // Calls super.finish() directly, because this class's finish() would replace RESULT_OK
        // with RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putExtra("place_key", place));
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootView());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before attach, because attach runs an empty query that ends in
        // refreshList on this adapter.
        adapter = new PlacesAdapter(presenter);
        binding.recycler.setAdapter(adapter);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                presenter.onQueryChanged(editable.toString());
            }
        });
        binding.image.setOnClickListener(v -> presenter.clearSearch());
        // Attached last so every view the presenter may touch is ready; attach loads the recent
        // places and shows them at once.
        presenter.attach(this);
    }


    @Override
    protected void onDestroy() {
        // Detach swaps in a do-nothing view, so a search reply arriving after destruction touches
        // no views.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard(binding.searchInput);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showKeyboard(binding.searchInput);
    }

}
