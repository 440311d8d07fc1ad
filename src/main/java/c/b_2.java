package c;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Requests several permissions at once and reports a grant flag for each permission name.
 */
public final class b_2 extends c.a_2<String[], Map<String, Boolean>> {

   public static final b_2.a_2 a = new b_2.a_2((DefaultConstructorMarker) null);

   @Override
   public Intent a(Context context, String[] input) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(input, "input");
      return a.a(input);
   }

   @Override
   public Map<String, Boolean> c(int resultCode, Intent intent) {
      // Any code other than RESULT_OK (-1), or a missing Intent, gives a0_2.d() without reading
      // extras.
      if (resultCode != -1 || intent == null) {
         return MapsKt.emptyMap();
      } else {
         String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
         int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         if (intArrayExtra != null && stringArrayExtra != null) {
            // Flags stay in array order, so flag i pairs with permission i. A result counts as
            // granted only when it equals PERMISSION_GRANTED (0).
            Collection arrayList = new ArrayList(intArrayExtra.length);
            int length = intArrayExtra.length;

            for(int index = 0; index < length; ++index) {
               int result = intArrayExtra[index];
               arrayList.add(result == 0);
            }

            return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(stringArrayExtra), arrayList));
         } else {
            return MapsKt.emptyMap();
         }
      }
   }

   @Override
   public c.a_2.a_3<Map<String, Boolean>> b(Context context, String[] input) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(input, "input");
      c.a_2.a_3 synchronousResult;
      // An empty request has its answer up front, a0_2.d(), with nothing to ask.
      if (input.length == 0) {
         synchronousResult = new c.a_2.a_3(MapsKt.emptyMap());
      } else {
         boolean allGranted = false;
         int length = input.length;

         for(int index = 0; index < length; ++index) {
            String permission = input[index];
            boolean granted;
            if (ContextCompat.checkSelfPermission(context, permission) == 0) {
               granted = true;
            } else {
               granted = false;
            }

            // One permission not yet held ends the scan, and the method returns null.
            if (!granted) {
               allGranted = false;
               break;
            }

            allGranted = true;
         }

         if (allGranted) {
            // Reached only when every permission is already held, so each name maps to TRUE.
            Map linkedHashMap = new LinkedHashMap(kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16));

            for(int index = 0; index < length; ++index) {
               Pair pair = TuplesKt.to(input[index], Boolean.TRUE);
               linkedHashMap.put(pair.getFirst(), pair.getSecond());
            }

            synchronousResult = new c.a_2.a_3(linkedHashMap);
         } else {
            synchronousResult = null;
         }
      }

      return synchronousResult;
   }

   public static final class a_2 {

      private a_2() {
      }

      public a_2(DefaultConstructorMarker marker) {
         this();
      }

      public final Intent a(String[] input) {
         Intrinsics.checkNotNullParameter(input, "input");
         // The names go in the same PERMISSIONS extra that c reads back from the result.
         Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
         Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
         return intent;
      }
   }
}
