package c;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * The single-permission form. The request reuses b_2's Intent with a one-element array.
 */
public final class c_2 extends a_2<String, Boolean> {

   @Override
   public Intent a(Context context, String permission) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(permission, "input");
      return b_2.a.a(new String[]{permission});
   }

   @Override
   public Boolean c(int resultCode, Intent intent) {
      boolean granted;
      // A code other than RESULT_OK, no Intent, or no result array all give false.
      if (intent != null && resultCode == -1) {
         int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         granted = false;
         if (intArrayExtra != null) {
            int length = intArrayExtra.length;

            for(int index = 0; index < length; ++index) {
               int result = intArrayExtra[index];
               boolean isGranted;
               if (result == 0) {
                  isGranted = true;
               } else {
                  isGranted = false;
               }

               // Returns true at the first PERMISSION_GRANTED (0). With one permission asked, that
               // is its own result.
               if (isGranted) {
                  granted = true;
                  return granted;
               }
            }
         }

         return granted;
      } else {
         return false;
      }
   }

   @Override
   public a_2.a_3<Boolean> b(Context context, String permission) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(permission, "input");
      boolean granted;
      if (ContextCompat.checkSelfPermission(context, permission) == 0) {
         granted = true;
      } else {
         granted = false;
      }

      a_2.a_3 synchronousResult;
      // A permission already held gives TRUE up front; otherwise the result is null.
      if (granted) {
         synchronousResult = new a_2.a_3(Boolean.TRUE);
      } else {
         synchronousResult = null;
      }

      return synchronousResult;
   }
}
