/*
 * Maps a string resource id to its text, using the adapter's context.
 */
package filters;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passed as the joinToString transform in setPaymentTypes, so each element there must be a Number
 * holding a resource id.
 */
final class ResourceLabelFunction extends Lambda implements Function1 {
   final FilterAdapter adapter;

   ResourceLabelFunction(FilterAdapter adapter) {
      super(1);
      this.adapter = adapter;
   }

   public final CharSequence getLabel(int stringRes) {
      String label = FilterAdapter.getContext(this.adapter).getString(stringRes);
      Intrinsics.checkNotNullExpressionValue(label, "context.getString(it)");
      return label;
   }

   @Override
   public Object invoke(Object value) {
      return getLabel(((Number) value).intValue());
   }
}
