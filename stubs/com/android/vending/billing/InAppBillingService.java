// Stand-in for the Play Store's in-app billing service (package com.android.vending, action com.android.vending.billing.InAppBillingService.BIND) that the billing library 4.0.0 binds through its interface com.google.android.gms.internal.play_billing.zzd: product details from products.json beside it; every purchase answers unpaid (user cancelled), so no purchase is ever owned.
package com.android.vending.billing;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.google.android.gms.internal.play_billing.zzd;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;

public class InAppBillingService extends Binder implements zzd {
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";

    /** The SkuDetails JSON of each product, by product id. */
    private final Map<String, JsonObject> products = new LinkedHashMap<>();

    public InAppBillingService() {
        attachInterface(this, "com.android.vending.billing.IInAppBillingService"); // the library's queryLocalInterface
        JsonObject catalogue = load();
        String currency = catalogue.get("currency").getAsString();
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(currency));
        for (String type : new String[] {"subs", "inapp"}) {
            for (JsonElement e : catalogue.getAsJsonArray(type)) {
                JsonObject p = e.getAsJsonObject();
                BigDecimal price = new BigDecimal(p.get("price").getAsString());
                JsonObject details = new JsonObject();
                details.addProperty("productId", p.get("id").getAsString());
                details.addProperty("type", type);
                details.addProperty("title", p.get("title").getAsString());
                details.addProperty("name", p.get("title").getAsString());
                details.addProperty("description", p.get("title").getAsString());
                details.addProperty("price", format.format(price));
                details.addProperty("price_amount_micros", price.movePointRight(6).longValueExact());
                details.addProperty("price_currency_code", currency);
                products.put(p.get("id").getAsString(), details);
            }
        }
    }

    /** What binds a component's binder for an intent (Robolectric's ShadowApplication does on this host). */
    public interface Binding {
        void bind(Intent intent, ComponentName component, IBinder binder);
    }

    /**
     * Makes the service resolvable and bindable as Android would: [resolver] gets the resolve info
     * for the library's bind intent, [binding] this service's binder for that intent to its component.
     */
    public static void register(BiConsumer<Intent, ResolveInfo> resolver, Binding binding) {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = PACKAGE;
        info.serviceInfo.name = InAppBillingService.class.getName();
        Intent intent = new Intent(ACTION).setPackage(PACKAGE);
        resolver.accept(intent, info);
        ComponentName component = new ComponentName(PACKAGE, info.serviceInfo.name);
        binding.bind(new Intent(intent).setComponent(component), component, new InAppBillingService());
    }

    // products.json beside this class, which the build puts on the classpath.
    private static JsonObject load() {
        InputStream in = InAppBillingService.class.getResourceAsStream("products.json");
        if (in == null) throw new IllegalStateException("product list not found: com/android/vending/billing/products.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private JsonObject product(String id, String type) {
        JsonObject details = products.get(id);
        return details != null && details.get("type").getAsString().equals(type) ? details : null;
    }

    private static Bundle answer(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** isBillingSupported: both product types, from API 3 on. */
    @Override
    public int zzb(int apiVersion, String packageName, String type) {
        boolean known = "subs".equals(type) || "inapp".equals(type);
        return apiVersion >= 3 && known ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE;
    }

    /** getSkuDetails: the details of the asked ids that are products of that type. */
    @Override
    public Bundle zzl(int apiVersion, String packageName, String type, Bundle skus, Bundle extraParams) {
        ArrayList<String> ids = skus.getStringArrayList("ITEM_ID_LIST");
        if (ids == null) return answer(BillingResponseCode.DEVELOPER_ERROR, "no ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<>();
        for (String id : ids) {
            JsonObject p = product(id, type);
            if (p != null) details.add(p.toString());
        }
        Bundle bundle = answer(BillingResponseCode.OK, "");
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    /** getBuyIntent: no payment can be made here, so the purchase ends as the user cancelling it. */
    @Override
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        if (product(sku, type) == null) {
            System.out.println("billing stand-in: purchase of " + sku + " answered item unavailable");
            return answer(BillingResponseCode.ITEM_UNAVAILABLE, "no " + type + " product " + sku);
        }
        System.out.println("billing stand-in: purchase of " + sku + " answered unpaid (user cancelled)");
        return answer(BillingResponseCode.USER_CANCELED, "unpaid: no payment on this host");
    }

    /** getPurchases: none was paid, so none is owned. */
    @Override
    public Bundle zzj(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        Bundle bundle = answer(BillingResponseCode.OK, "");
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return bundle;
    }

    /** acknowledgePurchase: no purchase is owned, so no token names one. */
    @Override
    public Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        System.out.println("billing stand-in: acknowledge of " + purchaseToken + " answered item not owned");
        return answer(BillingResponseCode.ITEM_NOT_OWNED, "no purchase owned for this token");
    }

    /** consumePurchase: as acknowledgePurchase. */
    @Override
    public Bundle zze(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        System.out.println("billing stand-in: consume of " + purchaseToken + " answered item not owned");
        return answer(BillingResponseCode.ITEM_NOT_OWNED, "no purchase owned for this token");
    }

    // Not called by the library once zzb answers OK at its highest API version.
    @Override public int zza(int a, String b, String c) { throw new UnsupportedOperationException(); }
    @Override public int zzc(int a, String b, String c, Bundle d) { throw new UnsupportedOperationException(); }
    @Override public Bundle zzf(int a, String b, String c, String d, String e) { throw new UnsupportedOperationException(); }
    @Override public Bundle zzh(int a, String b, String c, String d, Bundle e) { throw new UnsupportedOperationException(); }
    @Override public Bundle zzi(int a, String b, String c, String d) { throw new UnsupportedOperationException(); }
    @Override public Bundle zzk(int a, String b, String c, Bundle d) { throw new UnsupportedOperationException(); }
    @Override public Bundle zzm(int a, String b, String c, String d, Bundle e) { throw new UnsupportedOperationException(); }
}
