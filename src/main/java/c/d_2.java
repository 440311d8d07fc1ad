package c;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Launches the given Intent unchanged and wraps whatever code and Intent come back, with no check
 * on either.
 */
public final class d_2 extends c.a_2<Intent, ActivityResult> {

   public static final d_2.a_2 a = new d_2.a_2((DefaultConstructorMarker) null);

   @Override
   public Intent a(Context context, Intent input) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(input, "input");
      return input;
   }

   @Override
   public ActivityResult c(int resultCode, Intent intent) {
      return new ActivityResult(resultCode, intent);
   }

   public static final class a_2 {

      private a_2() {
      }

      public a_2(DefaultConstructorMarker marker) {
         this();
      }
   }
}
