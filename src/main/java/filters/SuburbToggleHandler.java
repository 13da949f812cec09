/*
 * Handles the card's footer toggle by passing the new state and the holder's filter to
 * presenter.setFilterEnabled.
 */
package filters;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SuburbToggleHandler extends Lambda implements Function1 {
   final FilterAdapter adapter;
   final FilterAdapter.FilterViewHolder holder;

   SuburbToggleHandler(FilterAdapter adapter, FilterAdapter.FilterViewHolder holder) {
      super(1);
      this.adapter = adapter;
      this.holder = holder;
   }

   public final void handle(boolean enabled) {
      FilterPresenter presenter = FilterAdapter.getPresenter(this.adapter);
      // getModel is read at click time, so a reused holder reports the filter bound most recently,
      // and it throws if none was bound.
      presenter.setFilterEnabled(this.holder.getModel(), enabled);
   }

   @Override
   public Object invoke(Object value) {
      handle((Boolean) value);
      return Unit.INSTANCE;
   }
}
