package c;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import c8.g_2;
import c8.i_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import r7.m_2;
import r7.q_2;

import s7.a0_2;
import s7.e_2;
import s7.k_2;

/**
 * Requests several permissions at once and reports a grant flag for each permission name.
 */
public final class b_2 extends c.a_2<String[], Map<String, Boolean>> {

   public static final b_2.a_2 a = new b_2.a_2((g_2) null);

   @Override
   public Intent a(Context context, String[] input) {
      i_2.e(context, "context");
      i_2.e(input, "input");
      return a.a(input);
   }

   @Override
   public Map<String, Boolean> c(int resultCode, Intent intent) {
      // Any code other than RESULT_OK (-1), or a missing Intent, gives a0_2.d() without reading
      // extras.
      if (resultCode != -1 || intent == null) {
         return a0_2.d();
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

            return a0_2.k(k_2.J(e_2.g(stringArrayExtra), arrayList));
         } else {
            return a0_2.d();
         }
      }
   }

   @Override
   public c.a_2.a_3<Map<String, Boolean>> b(Context context, String[] input) {
      i_2.e(context, "context");
      i_2.e(input, "input");
      c.a_2.a_3 synchronousResult;
      // An empty request has its answer up front, a0_2.d(), with nothing to ask.
      if (input.length == 0) {
         synchronousResult = new c.a_2.a_3(a0_2.d());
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
            Map linkedHashMap = new LinkedHashMap(g8.d_2.a(a0_2.a(input.length), 16));

            for(int index = 0; index < length; ++index) {
               m_2 pair = q_2.a(input[index], Boolean.TRUE);
               linkedHashMap.put(pair.c(), pair.d());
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

      public a_2(g_2 marker) {
         this();
      }

      public final Intent a(String[] input) {
         i_2.e(input, "input");
         // The names go in the same PERMISSIONS extra that c reads back from the result.
         Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
         i_2.d(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
         return intent;
      }
   }
}
