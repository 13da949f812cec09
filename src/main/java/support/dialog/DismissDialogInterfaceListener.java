/*
 * Kotlin no-argument function that dismisses the DialogInterface it was given at construction.
 * Unlike the Ref-based listeners, it has no null check, so the stored dialog must be non-null.
 */
package support.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissDialogInterfaceListener extends Lambda<Unit> implements Function0<Unit> {
  final DialogInterface dialog;

  DismissDialogInterfaceListener(DialogInterface dialog) {
    super(0);
    this.dialog = dialog;
  }

  public final void dismissDialog() {
    this.dialog.dismiss();
  }

  @Override
  public Unit invoke() {
    this.dismissDialog();
    return Unit.INSTANCE;
  }
}
