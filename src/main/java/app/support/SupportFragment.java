/*
 * Shows the support screen: a toolbar, an unread-message counter, the support email and a list of
 * active orders, all filled by SupportPresenter through the SupportView callbacks. After attaching
 * to a MainActivity, onViewCreated builds the list with the presenter as its item source, attaches
 * to the presenter and wires two click targets to the email and phone actions. onDetach detaches
 * again, so presenter callbacks stop once the fragment leaves its activity.
 */
package app.support;

import orders.TariffListAdapter;
import app.ui.BaseFragment;
import app.ui.binding.ToolbarScreenBinding2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import support.dialog.SupportDialogs;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.ui.MainActivity;

public class SupportFragment extends BaseFragment<ToolbarScreenBinding2> implements SupportPresenter.SupportView
{
	/**
	 * Package-private so PresenterInjector.injectPresenter can set it; it must be set before
	 * onViewCreated, which hands it to the adapter and attaches to it.
	 */
	SupportPresenter presenter;
	private MainActivity activity;
	private LinearLayoutManager layoutManager;
	private TariffListAdapter adapter;

	/**
	 * The address is stored under "city" and version under "car_info"; sendEmail reads these keys
	 * back into the email body.
	 */
	public static SupportFragment newInstance(String phone, String address, String name, String version, boolean isContractSigned)
	{
		SupportFragment fragment = new SupportFragment();
		Bundle args = new Bundle();
		args.putString("phone", phone);
		args.putString("name", name);
		args.putString("city", address);
		args.putString("car_info", version);
		args.putBoolean("show_lawyer", isContractSigned);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void showPhones(List phones)
	{
		SupportDialogs.INSTANCE.showPhoneChooser(activity, phones, () -> null);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		binding.hint.setSelected(true);
	}

	@Override
	public void initViews()
	{
		DriverApplication.getAppComponent().injectAnalyticsTracker(this);
	}

	@Override
	public void onViewCreated(View v, Bundle bundle)
	{
		super.onViewCreated(v, bundle);
		binding.toolbar.setTitle("");
		// activity comes from onAttach, which runs before onViewCreated, so it is set here.
		activity.setupToolbar(binding.toolbar, false);
		binding.hint.setText(R.string.ui_muted_hint);
		layoutManager = new LinearLayoutManager(activity);
		adapter = new TariffListAdapter(activity, presenter);
		binding.header.recyclerView.setLayoutManager(layoutManager);
		binding.header.recyclerView.setAdapter(adapter);
		// Attaching after the adapter exists lets the counter, order count and email that the
		// presenter pushes at once land on built views.
		presenter.attachView(this);
		binding.bottomBar.setOnClickListener(v1 -> presenter.showSupportEmail());
		binding.content.setOnClickListener(v2 -> presenter.showSupportPhones());
	}

	@Override
	public ToolbarScreenBinding2 createBinding(LayoutInflater inflater, ViewGroup container)
	{
		return ToolbarScreenBinding2.inflate(inflater, container, false);
	}

	@Override
	public void showOrder(Order order)
	{
		activity.showOrderDetails(order, true);
	}

	@Override
	public void sendEmail(String email)
	{
		try {
			// SENDTO with a bare mailto: URI limits handlers to mail clients; recipient, subject
			// and body travel as extras.
			Intent intent = new Intent("android.intent.action.SENDTO");
			intent.setData(Uri.parse("mailto:"));
			intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
			intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.support_email_subject));
			Bundle bundle = getArguments();
			// Needs the arguments from newInstance; a missing bundle throws and ends in the catch
			// below.
			intent.putExtra("android.intent.extra.TEXT", getString(R.string.support_email_body_text) + " " + bundle.getString("phone") + "\n" + getString(R.string.city_ui) + ": " + bundle.getString("city") + "\n" + getString(R.string.ui_title_name_1) + ": " + bundle.getString("name") + "\n" + getString(R.string.support_email_version) + " " + bundle.getString("car_info") + "\n" + getString(R.string.driver_version) + " 2.48.0");
			startActivity(Intent.createChooser(intent, getString(R.string.secure_email_intent)));
		}
		catch (Exception e)
		{
			Toast.makeText(activity, R.string.unknown_error_ui, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void setOrderCount(int count)
	{
		adapter.setCount(count);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Throws ClassCastException if the host is not a MainActivity.
		activity = (MainActivity)context;
	}

	@Override
	public void onDetach()
	{
		// Passing this lets the presenter clear its view only if it is still this fragment.
		presenter.detachView(this);
		super.onDetach();
	}

	@Override
	public void setCounter(boolean visible, String value)
	{
		binding.subtitle.setText(value);
		binding.subtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showEmail(String email)
	{
		binding.footer.setText(email);
	}

	@Override
	public void setEmptyVisible(boolean visible)
	{
		binding.header.emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
	}
}
