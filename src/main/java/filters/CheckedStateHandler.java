/*
 * Wraps a presenter callback that sets the card's first switch from a boolean. A true value
 * restores full opacity on the tag chips. A false value dims them only when the second switch is
 * also off.
 */
package filters;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Built by ToggleCallbackHandler for one holder and handed to the presenter's toggleAutoCapture,
 * so the presenter can set that holder's first switch.
 */
final class CheckedStateHandler extends Lambda implements Function1 {
   final FilterAdapter.FilterViewHolder holder;

   CheckedStateHandler(FilterAdapter.FilterViewHolder holder) {
      super(1);
      this.holder = holder;
   }

   public final void handle(boolean checked) {
      // If the value differs from the current state, setChecked also fires the switch's change
      // listener, which reaches the presenter again.
      FilterAdapter.FilterViewHolder.getBinding(this.holder).firstSwitch.setChecked(checked);
      if (checked) {
         FilterAdapter.FilterViewHolder.getBinding(this.holder).tagsLayout.setAlpha(1.0F);
      } else if (!FilterAdapter.FilterViewHolder.getBinding(this.holder).secondSwitch.isChecked()) {
         FilterAdapter.FilterViewHolder.getBinding(this.holder).tagsLayout.setAlpha(0.5F);
      }

   }

   @Override
   public Object invoke(Object value) {
      handle((Boolean) value);
      return Unit.INSTANCE;
   }
}
