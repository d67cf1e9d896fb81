/*
 * Converts order states, packaging options and item sales-tax lists to and from strings, and also
 * offers a main-thread check, an activity-resolution check and a value provider. The
 * string-to-enum methods compare the input exactly and fall back to a default constant instead of
 * throwing. The sales-tax methods go through kotlinx JSON with a list serializer. Their empty
 * cases meet: a null list is written as "[]", and null text, unparsable text or "[]" all read back
 * as an empty list.
 */
package data.transactions;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.app.tgtg.model.remote.item.response.ItemsSalesTax;
import com.app.tgtg.model.remote.item.response.PackagingOptions;
import com.app.tgtg.model.remote.order.OrderState;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import rd.q9_2;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public class AlertDialogBuilder implements ValueProvider, com.braintreepayments.api.o0_2 {
   public static AlertDialogBuilder instance;
   /**
    * Shared instance that is created eagerly when the class loads.
    */
   public static final AlertDialogBuilder INSTANCE = new AlertDialogBuilder();

   /**
    * A thread that has no Looper gets null from myLooper(), so it reports false just as any
    * non-main looper thread does.
    */
   public static final boolean isMainThread() {
      return Looper.myLooper() == Looper.getMainLooper();
   }

   /**
    * Flags of 0 add no match filter, and the result is true as soon as at least one activity can
    * take the intent.
    */
   public boolean hasActivityFor(Context context, Intent intent) {
      return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
   }

   public String orderStateToString(OrderState state) {
      Intrinsics.checkNotNullParameter(state, "state");
      // The enum constant's name() is the stored form, so it round-trips through
      // stringToOrderState for every name that has its own case.
      return state.name();
   }

   public OrderState stringToOrderState(String s) {
      Intrinsics.checkNotNullParameter(s, "value");
      // Unknown text falls back to ACTIVE and never throws. CANCEL_INITIATED has no constant of its
      // own and maps to CAPTURE_INITIATED.
      switch (s) {
         case "ADDITIONAL_AUTHORIZATION_INITIATED":
            return OrderState.ADDITIONAL_AUTHORIZATION_INITIATED;
         case "AUTHORIZATION_EXTENDED":
            return OrderState.AUTHORIZATION_EXTENDED;
         case "REAUTHORIZATION_REQUIRED":
            return OrderState.REAUTHORIZATION_REQUIRED;
         case "CAPTURE_INITIATED":
            return OrderState.CAPTURE_INITIATED;
         case "CANCEL_INITIATED":
            return OrderState.CAPTURE_INITIATED;
         case "REFUNDED_OR_CANCELLED":
            return OrderState.REFUNDED_OR_CANCELLED;
         case "CANCELLED":
            return OrderState.CANCELLED;
         case "AUTHORIZED":
            return OrderState.AUTHORIZED;
         case "PARTIAL_REFUND_INITIATED":
            return OrderState.PARTIAL_REFUND_INITIATED;
         case "REDEEMED":
            return OrderState.REDEEMED;
         case "PARTIALLY_REFUNDED":
            return OrderState.PARTIALLY_REFUNDED;
         case "ADDITIONAL_AUTHORIZATION_REQUIRED":
            return OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED;
         case "CAPTURED":
            return OrderState.CAPTURED;
         case "FULL_REFUND_INITIATED":
            return OrderState.FULL_REFUND_INITIATED;
         case "CREATED":
            return OrderState.CREATED;
         case "FULLY_REFUNDED":
            return OrderState.FULLY_REFUNDED;
         case "AUTHORIZATION_INITIATED":
            return OrderState.AUTHORIZATION_INITIATED;
         case "FAILED":
            return OrderState.FAILED;
         case "EXTEND_AUTHORIZATION_INITIATED":
            return OrderState.EXTEND_AUTHORIZATION_INITIATED;
         default:
            return OrderState.ACTIVE;
      }
   }

   @Override
   public void a(String s, Exception exception) {
   }

   @Override
   public Object getValue() {
      ConfigKey key = ConfigKeys.DEFAULT_KEY;
      // The cast narrows the result to int, so callers receive a boxed Integer.
      return (int) q9_2.b.e().v();
   }

   public PackagingOptions stringToPackagingOptions(String s) {
      Intrinsics.checkNotNullParameter(s, "value");
      PackagingOptions options;
      // Each branch assigns a constant and compares the input with its name(), and the first match
      // wins. For example "BAG_ALLOWED" returns BAG_ALLOWED, while "bag_allowed" or an empty
      // string falls through to UNKNOWN.
      if (Intrinsics.areEqual(s, (options = PackagingOptions.CANT_BRING_ANYTHING).name())) {
         return options;
      } else if (Intrinsics.areEqual(s, (options = PackagingOptions.BAG_ALLOWED).name())) {
         return options;
      } else if (Intrinsics.areEqual(s, (options = PackagingOptions.MUST_BRING_BAG).name())) {
         return options;
      } else if (Intrinsics.areEqual(s, (options = PackagingOptions.MUST_BRING_PACKAGING).name())) {
         return options;
      } else if (Intrinsics.areEqual(s, (options = PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY).name())) {
         return options;
      } else if (Intrinsics.areEqual(s, (options = PackagingOptions.ADDITIONAL_CHARGES_MANDATED).name())) {
         return options;
      } else {

         return PackagingOptions.UNKNOWN;
      }
   }


   public ArrayList parseItemsSalesTax(String s) {
      ArrayList itemsSalesTaxes;
      try {
         // The decoded list is copied into a new ArrayList, so the caller gets a list it can
         // change whatever list type the decoder returns.
         itemsSalesTaxes = s != null ? new ArrayList((Collection) Json.Default.decodeFromString(BuiltinSerializersKt.ListSerializer(ItemsSalesTax.Companion.serializer()), s)) : new ArrayList();
      } catch (Throwable e) {
         itemsSalesTaxes = new ArrayList();
      }
      return itemsSalesTaxes;
   }

   public String itemsSalesTaxToString(ArrayList itemssalestaxes) {
      // Writing null as "[]" keeps the stored text valid JSON, and parseItemsSalesTax turns it
      // back into an empty list.
      return itemssalestaxes == null ? "[]" : Json.Default.encodeToString(BuiltinSerializersKt.ListSerializer(ItemsSalesTax.Companion.serializer()), (java.util.List<ItemsSalesTax>) itemssalestaxes);
   }
}
