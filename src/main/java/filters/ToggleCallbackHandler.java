/*
 * Handles changes of a card's first switch by calling presenter.toggleAutoCapture with the
 * holder's filter, the new state and a CheckedStateHandler.
 */
package filters;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ToggleCallbackHandler extends Lambda implements Function1 {
   final FilterAdapter adapter;
   final FilterAdapter.FilterViewHolder holder;

   ToggleCallbackHandler(FilterAdapter adapter, FilterAdapter.FilterViewHolder holder) {
      super(1);
      this.adapter = adapter;
      this.holder = holder;
   }

   public final void handle(boolean checked) {
      FilterPresenter presenter = FilterAdapter.getPresenter(this.adapter);
      // A new CheckedStateHandler per call gives the presenter a way to set this holder's first
      // switch.
      presenter.toggleAutoCapture(this.holder.getModel(), checked, new CheckedStateHandler(this.holder));
   }

   @Override
   public Object invoke(Object value) {
      handle((Boolean) value);
      return Unit.INSTANCE;
   }
}
