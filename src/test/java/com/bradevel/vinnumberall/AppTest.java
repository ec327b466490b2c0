package com.bradevel.vinnumberall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONException;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Starts each test on empty stand-ins, and drives the app as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String ADMIN = "admin@mail.example";

    @Before
    public void emptyStandIns() {
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        BillingClient.clearOwned();
    }

    /** Runs what the main looper has due, and a few frames more. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void signUp(String email, String password) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        idle();
    }

    /** A brand as the admin panel writes it: its name under ASIA1/Marcas, its WMIs by country. */
    static void brand(String name, String country, String... wmis) {
        Map<String, Object> nombre = new HashMap<>();
        nombre.put("nombre", name);
        FirebaseDatabase.getInstance().getReference("ASIA1/Marcas").child(name).setValue(nombre);
        for (String wmi : wmis) {
            FirebaseDatabase.getInstance().getReference(name).child(country).child(wmi).setValue(wmi);
        }
        idle();
    }

    /** What the database holds at the path, as a listener of the app would hear it. */
    static Object stored(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    static Purchase purchase(String sku, int jsonState, boolean acknowledged) throws JSONException {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku
                + "\",\"purchaseState\":" + jsonState + ",\"acknowledged\":" + acknowledged + "}", "c2lnbmF0dXJl");
    }

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** The activity that the given one started, started in turn. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    static String nextName(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".", "");
    }

    /** The fragment of a ViewPager2 page, after the pager has moved to it. */
    static Fragment page(FragmentActivity activity, int position) {
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        pager.setCurrentItem(position, false);
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** Every shown text under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
