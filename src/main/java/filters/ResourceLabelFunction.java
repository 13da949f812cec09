package filters;

import n6.Function1;

import o6.Intrinsics;
import o6.Lambda;

/**
 * Maps a string resource id, passed as a Number, to its text in the adapter's context; used to
 * label payment types.
 */
final class ResourceLabelFunction extends Lambda implements Function1 {
   final FilterAdapter adapter;

   ResourceLabelFunction(FilterAdapter adapter) {
      super(1);
      this.adapter = adapter;
   }

   public final CharSequence getLabel(int stringRes) {
      String label = FilterAdapter.getContext(this.adapter).getString(stringRes);
      Intrinsics.e(label, "context.getString(it)");
      return label;
   }

   @Override
   public Object invoke(Object value) {
      return getLabel(((Number) value).intValue());
   }
}
