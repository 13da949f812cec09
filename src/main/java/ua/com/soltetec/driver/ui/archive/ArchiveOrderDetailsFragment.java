/*
 * Displays one archived order and passes the user's taps to OrderDetailsPresenter, which the
 * application component injects in initViews. The fragment only renders: the presenter pushes each
 * field through the OrderDetailsView setters once the order is available, and the rate and report
 * buttons call straight back into it. The order id travels in the arguments bundle under
 * "order_id", written by newInstance and read when the view is attached. Attach happens in
 * onViewCreated and detach in onDestroyView, so the presenter reaches the binding only while it
 * exists.
 */
package ua.com.soltetec.driver.ui.archive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ui.BaseFragment;
import app.ui.binding.ArchiveOrderDetailsBinding;

import base.FragmentContainerActivity;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.core.api.dto.OrderDto;

/**
 * Details of one archived order, shown by ArchiveOrderDetailsActivity. The rating screen is
 * started through the activity, which hands its result back through onActivityResult.
 */
public class ArchiveOrderDetailsFragment extends BaseFragment<ArchiveOrderDetailsBinding>
        implements OrderDetailsPresenter.OrderDetailsView {

    /**
     * Request code for the rating screen; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_RATE = 7301;

    /**
     * Assigned by injection in initViews; onViewCreated and both button listeners dereference it,
     * so it must be set before the view is created.
     */
    public OrderDetailsPresenter presenter;

    /**
     * The only way the order id reaches this fragment; the key must match the one read in
     * onViewCreated, or getLong falls back to 0 and the presenter loads order 0.
     */
    public static ArchiveOrderDetailsFragment newInstance(long orderId) {
        ArchiveOrderDetailsFragment fragment = new ArchiveOrderDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("order_id", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        DriverApplication.getAppComponent().injectArchivePresenter(this);
    }

    @Override
    public ArchiveOrderDetailsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ArchiveOrderDetailsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FragmentContainerActivity<?>) requireActivity()).setupToolbar(binding.toolbarMain, true);
        // Taps that come before the order has loaded reach the presenter, which ignores them while
        // its order is null.
        binding.firstButton.setOnClickListener(v -> presenter.onRateClick());
        binding.secondButton.setOnClickListener(v -> presenter.onReportClick());
        presenter.attachView(this, requireArguments().getLong("order_id"));
    }

    @Override
    public void onDestroyView() {
        // Clearing the presenter's view first means a load or report response that arrives later
        // does not touch a released binding.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful rating that returned data is forwarded; a cancelled rating screen
        // leaves the shown order as it was.
        if (requestCode == REQUEST_RATE && resultCode == Activity.RESULT_OK && data != null) {
            presenter.onOrderRated((OrderDto) data.getSerializableExtra(FeedbackFragment.Companion.getModifiedOrderKey()));
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Overlay shown while the archived order is being fetched, and hidden again whether the
        // fetch succeeded or not.
        binding.frameFourth.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(long orderId) {
        requireActivity().setTitle(getString(R.string.archive_order_title, orderId));
    }

    @Override
    public void setStatus(OrderStatus status) {
        // COMPLETED is checked first; any other status shows as active when isActive() is true,
        // otherwise as canceled.
        int text = status == OrderStatus.COMPLETED ? R.string.archive_status_completed
                : status.isActive() ? R.string.archive_status_active : R.string.archive_status_canceled;
        binding.titleText.setText(text);
    }

    @Override
    public void setDate(String date) {
        binding.subtitleText.setText(date);
    }

    @Override
    public void setFromAddress(String address) {
        binding.textThird.setText(address);
    }

    @Override
    public void setToAddress(String address) {
        // A null address, such as a route with no last place, shows the no_destination text
        // instead of an empty field.
        if (address != null) binding.textFourth.setText(address);
        else binding.textFourth.setText(R.string.no_destination);
    }

    @Override
    public void setCost(String cost, Currency currency) {
        // The cost arrives already formatted, and the localized currency name is appended after a
        // single space.
        binding.valueTextFirst.setText(String.format("%s %s", cost, currency.getLocalizeName(requireContext())));
    }

    @Override
    public void setRating(boolean rated, float rating, String comment) {
        binding.ratingFirst.setVisibility(rated ? View.VISIBLE : View.GONE);
        binding.ratingFirst.setRating(rating);
        // The comment line is hidden for null or empty text, while the stars depend only on the
        // rated flag.
        binding.textFifth.setVisibility(comment != null && !comment.isEmpty() ? View.VISIBLE : View.GONE);
        binding.textFifth.setText(comment);
    }

    @Override
    public void setRateVisible(boolean visible) {
        binding.firstButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReportVisible(boolean visible) {
        binding.secondButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReportEnabled(boolean enabled) {
        // The presenter disables this while a report request runs and re-enables it only when the
        // request fails.
        binding.secondButton.setEnabled(enabled);
    }

    @Override
    public void openReview(long orderId, boolean isVolunteer) {
        // Launched from the activity with REQUEST_RATE, so the result reaches the activity first;
        // the extras carry the order id and the volunteer flag worked out by the presenter.
        requireActivity().startActivityForResult(
                new Intent(requireContext(), ArchiveReviewActivity.class)
                        .putExtra("order_id", orderId)
                        .putExtra("is_volunteer", isVolunteer),
                REQUEST_RATE);
    }

    @Override
    public void showMessage(String message) {
        // Used for messages the presenter's error hooks receive as text.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessageRes(int messageRes) {
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_LONG).show();
    }
}
