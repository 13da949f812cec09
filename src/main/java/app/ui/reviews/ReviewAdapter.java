/*
 * Shows a presenter-driven list of reviews in a RecyclerView: the presenter supplies the item
 * count and fills each row through ReviewViewHolder, which implements its item-view callbacks. Row
 * controls report back to the presenter by adapter position. The icon opens a popup menu to delete
 * or edit the comment, the edit path shows a dialog with keyboard handling, and the checkbox sets
 * the published flag, shown inverted in both directions.
 */
package app.ui.reviews;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import base.BindingActivity;
import app.ui.binding.MapPanelBinding;
import receipts.ReceiptRepository;

import kotlin.jvm.internal.Intrinsics;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.utils.ImageLoader;

public final class ReviewAdapter extends RecyclerView.Adapter {
	private final BindingActivity<?> activity;
	private final ReceiptRepository presenter;

	public ReviewAdapter(BindingActivity<?> activity, ReceiptRepository presenter) {
		super();
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(presenter, "presenter");
		this.activity = activity;
		this.presenter = presenter;
	}

	/**
	 * Listeners are rebound on every bind because holders are recycled; the lambdas read
	 * getAdapterPosition at click time, so they act on the row's current position after inserts or
	 * removals rather than the one it was bound at.
	 */
	public void bindItem(ReviewViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		holder.getBinding().iconImage.setOnClickListener(view -> showItemMenu(ReviewAdapter.this, holder, view));
		holder.getBinding().checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(ReviewAdapter.this, holder, buttonView, isChecked));
		// Listeners are attached before bindView, so a setChecked during binding that changes the
		// box also fires onSwitchChanged, which hands the same published value back to the
		// presenter.
		presenter.bindView(holder, holder.getAdapterPosition());
	}

	@Override
	public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToRoot is false because RecyclerView adds the row view itself; inflating from the
		// activity gives the row the activity's theme.
		MapPanelBinding binding = MapPanelBinding.inflate(LayoutInflater.from(activity), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026activity), parent, false)");
		return new ReviewViewHolder(binding);
	}

	@Override
	public int getItemCount() {
		// The count comes straight from the presenter, so its data must change before the
		// fragment's notify calls.
		return presenter.getCount();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ReviewViewHolder) holder, position);
	}

	private static final void showItemMenu(ReviewAdapter this$0, ReviewViewHolder holder, View v) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(holder, "$holder");
		PopupMenu popupMenu = new PopupMenu(this$0.activity, v);
		popupMenu.setGravity(Gravity.BOTTOM | Gravity.END);
		popupMenu.inflate(R.menu.review_item);
		popupMenu.setOnMenuItemClickListener(item -> handleMenuItem(this$0, holder, item));
		popupMenu.show();
	}

	private static final boolean handleMenuItem(ReviewAdapter this$0, ReviewViewHolder holder, MenuItem item) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(holder, "$holder");

		// Returning true consumes the click; ids other than the two handled fall through to false.
		switch (item.getItemId()) {
			case R.id.delete_comment:
				this$0.presenter.deleteComment(holder.getAdapterPosition());

				return true;
			case R.id.edit_comment:
				final View dialogView = LayoutInflater.from(this$0.activity).inflate(R.layout.dialog_edit_comment, null);
				final EditText editText = dialogView.findViewById(R.id.phone_text);
				// The comment must be non-null, since its length is used to place the cursor at
				// the end of the prefilled text.
				String comment = this$0.presenter.getComment(holder.getAdapterPosition());

				editText.setText(comment);
				editText.setSelection(comment.length());

				new AlertDialog.Builder(this$0.activity).setTitle(R.string.edit_comment).setView(dialogView).setPositiveButton(android.R.string.ok, (dialog, which) -> saveEditedComment(this$0, editText, holder, dialog, which)).setNegativeButton(R.string.cancel, (dialog, which) -> cancelEdit(this$0, editText, dialog, which)).show();

				// Both dialog buttons later call hideKeyboard on the same field.
				this$0.activity.toggleKeyboard();

				return true;
		}
		return false;
	}

	/**
	 * OK button: hides the keyboard, then sends the edited text to the presenter for the row's
	 * current position; an empty field is sent as an empty string.
	 */
	private static final void saveEditedComment(ReviewAdapter this$0, EditText editText, ReviewViewHolder holder, DialogInterface dialog, int which) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(holder, "$holder");
		this$0.activity.hideKeyboard(editText);
		Intrinsics.checkNotNullExpressionValue(editText, "editText");
		String comment = editText.getText().toString();
		this$0.presenter.updateComment(holder.getAdapterPosition(), comment);
	}

	/**
	 * The Cancel button only hides the keyboard; the presenter is not told.
	 */
	private static final void cancelEdit(ReviewAdapter this$0 , EditText editText, DialogInterface dialog, int which) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.activity.hideKeyboard(editText);
	}

	private static final void onSwitchChanged(ReviewAdapter this$0, ReviewViewHolder holder, CompoundButton buttonView, boolean isChecked) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(holder, "$holder");
		// Inverted like setChecked: checking the box sends published false, and unchecking it
		// sends true.
		this$0.presenter.setPublished(holder.getAdapterPosition(), !isChecked);
	}

	/**
	 * Row view the presenter fills through the item-view callbacks; it keeps the inflated binding
	 * so the adapter can wire listeners to its controls.
	 */
	public static final class ReviewViewHolder extends RecyclerView.ViewHolder implements ReceiptRepository.View.ItemView {
		private final MapPanelBinding binding;

		public ReviewViewHolder(MapPanelBinding itemBinding) {
			super(itemBinding.getRoot());
			Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
			this.binding = itemBinding;
		}

		public final MapPanelBinding getBinding() {
			return this.binding;
		}

		@Override
		public void setName(String name) {
			Intrinsics.checkNotNullParameter(name, "name");
			this.binding.subtitleText.setText(name);
		}

		@Override
		public void showAnonymousName() {
			this.binding.subtitleText.setText(R.string.anonymous);
		}

		@Override
		public void showAvatar(boolean isShow, String value) {
			// The avatar must be non-null even when isShow is false.
			Intrinsics.checkNotNullParameter(value, "avatar");
			if (isShow) {
				this.binding.imageView.setVisibility(View.VISIBLE);
				ImageLoader imageLoader = ImageLoader.INSTANCE;
				ImageView imageView = this.binding.imageView;
				Intrinsics.checkNotNullExpressionValue(imageView, "itemBinding.avatarImage");
				imageLoader.loadCircle(value, imageView);
			} else {
				this.binding.imageView.setVisibility(View.GONE);
			}
		}

		@Override
		public void setRating(float rating) {
			this.binding.ratingBar.setRating(rating);
			// The text shows the float as String.valueOf renders it, e.g. 4.5 gives "4.5" and 4
			// gives "4.0".
			this.binding.countText.setText(String.valueOf(rating));
		}

		@Override
		public void setComment(String comment) {
			Intrinsics.checkNotNullParameter(comment, "comment");
			this.binding.titleText.setText(comment);
		}

		@Override
		public void setChecked(boolean isChecked) {
			// The box is checked when the flag is false; e.g. setChecked(true) leaves it
			// unchecked.
			this.binding.checkBox.setChecked(!isChecked);
		}
	}
}
