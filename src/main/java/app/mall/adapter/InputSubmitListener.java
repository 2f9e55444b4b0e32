/*
 * Works like InputConfirmListener for InputHintHolder rows, but passes the text of the hint view
 * to InputDialog.confirmInput along with the stored position.
 */
package app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

 public final class InputSubmitListener implements View.OnClickListener {


   public InputSubmitListener(InputDialog dialog,InputDialog.InputHintHolder holder, int position) {
      this.dialog = dialog;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick( View it) {
      InputDialog inputDialog = this.dialog;
      // Read at click time; a holder with no hint view makes the click throw a null-pointer
      // exception.
      TextView hintView = this.holder.getHintView();
      if (hintView != null) {
         InputDialog.confirmInput(inputDialog, hintView.getText().toString(), this.position);
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   public final InputDialog dialog;

   public final InputDialog.InputHintHolder holder;

   public final int position;
}
