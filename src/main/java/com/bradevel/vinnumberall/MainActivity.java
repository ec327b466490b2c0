/*
 * Hosts the main three-tab screen: it applies the stored night-mode choice, fills a ViewPager2
 * with three fragments linked to a TabLayout, and asks the Play update service for an immediate
 * update. Each time the activity starts, it checks the Firebase session and hands off to
 * LoginActivity when no user is signed in. The update flow's result comes back through
 * onActivityResult under REQUEST_CODE.
 */
package com.bradevel.vinnumberall;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.bradevel.vinnumberall.Adapters.ViewPagerAdapter;
import com.bradevel.vinnumberall.Fragments.AsiaFragment;
import com.bradevel.vinnumberall.Fragments.EuropaFragment;
import com.bradevel.vinnumberall.Fragments.InstruccionesFragment;
import com.bradevel.vinnumberall.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    /**
     * Tags the update flow so onActivityResult can tell its result apart from results of other
     * requests.
     */
    private final int REQUEST_CODE = 11;
    FirebaseAuth firebaseAuth;
    ViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Night mode is set before super.onCreate so the first inflation already uses the chosen
        // mode; only a stored value of "y" turns it on, and any other value selects day mode.
        DarkMode darkMode = new DarkMode(this, "app", "nocturno", "no", "no");
        Window window = this.getWindow();

        if (darkMode.getData().equals("y")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            window.setStatusBarColor(Color.parseColor("#2C2C2C"));
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        firebaseAuth = FirebaseAuth.getInstance();

        // Fragments are added in display order, and the tab labels below are matched to these
        // positions, so reordering them here means changing the switch as well.
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        mAdapter.addFragment(new AsiaFragment());
        mAdapter.addFragment(new EuropaFragment());
        mAdapter.addFragment(new InstruccionesFragment());

        binding.viewPager2.setAdapter(mAdapter);

        // attach() links each tab to its page; a position outside 0 to 2 would keep an empty
        // label.
        new TabLayoutMediator(binding.tablayout, binding.viewPager2, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText("Marcas");
                    break;
                case 1:
                    tab.setText("AJUSTES");
                    break;
                case 2:
                    tab.setText("Más");
                    break;
            }
        }).attach();

        // Start an immediate in-app update when one is available
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(info -> {
            // The flow starts only when an update is available and the immediate type is allowed;
            // any other state does nothing, and a SendIntentException is printed without stopping
            // the activity.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, MainActivity.this, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

        new DarkMode(this, "suscripcion", "state", "no", "no").setData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user leaving the flow, is logged with its
        // code.
        if (requestCode == REQUEST_CODE) {
            Toast.makeText(this, "Start download", Toast.LENGTH_SHORT).show();
            if (resultCode != RESULT_OK) {
                Log.d("mmm", "Update flow Failed" + resultCode);
            }
        }
    }

    /**
     * Sends a signed-out user to LoginActivity; finish() removes this activity from the back stack
     * so Back does not return to it.
     */
    private void checkUserStatus() {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the check in onStart repeats it every time the activity becomes visible, not
        // only when it is created.
        checkUserStatus();
    }
}
