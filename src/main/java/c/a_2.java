package c;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * a builds the launch Intent; c turns the result code and Intent into O.
 */
public abstract class a_2<I,O> {

   public abstract Intent a(Context context, I input);

   public abstract O c(int resultCode, Intent intent);

   /**
    * Gives no immediate result unless a subclass overrides it.
    */
   public a_2.a_3<O> b(Context context, I input) {
      Intrinsics.checkNotNullParameter(context, "context");
      return null;
   }

   public static final class a_3<T> {

      private final T a;

      public a_3(T value) {
         this.a = value;
      }

      public final T a() {
         return this.a;
      }
   }
}
