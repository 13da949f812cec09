/*
 * Kotlin no-argument function that dismisses the Dialog held in a shared Ref.ObjectRef when the
 * phone chooser opens. It reads the reference at invoke time and does nothing while the element is
 * still null.
 */
package support.dialog;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class DismissPhoneChooserListener extends Lambda<Unit> implements Function0<Unit> {
  final Ref.ObjectRef dialog;

  DismissPhoneChooserListener(Ref.ObjectRef dialog) {
    super(0);
    this.dialog = dialog;
  }

  public final void dismissDialog() {
    Dialog shownDialog = (Dialog) this.dialog.element;
    if (shownDialog != null) {
      shownDialog.dismiss();
    }

  }

  @Override
  public Unit invoke() {
    this.dismissDialog();
    return Unit.INSTANCE;
  }
}
