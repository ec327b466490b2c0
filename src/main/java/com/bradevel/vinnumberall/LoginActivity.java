/*
 * Full-screen activity that shows a LoginFragment and a RegisterFragment as swipeable ViewPager2
 * pages, each linked to a tab with a label and an icon.
 */
package com.bradevel.vinnumberall;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.bradevel.vinnumberall.Adapters.ViewPagerAdapter;
import com.bradevel.vinnumberall.Fragments.LoginFragment;
import com.bradevel.vinnumberall.Fragments.RegisterFragment;
import com.bradevel.vinnumberall.databinding.ActivityLoginBinding;

public class LoginActivity extends AppCompatActivity {
    ActivityLoginBinding binding;
    ViewPagerAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //ADAPTER
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        // The order of adding sets page positions: 0 is login and 1 is register, which the tab
        // switch below relies on.
        mAdapter.addFragment(new LoginFragment());
        mAdapter.addFragment(new RegisterFragment());
        binding.viewPager2.setAdapter(mAdapter);

        //LINKED THE ADAPTER WITH TAB
        new TabLayoutMediator(binding.tablayout, binding.viewPager2, (tab, position) -> {
            // Called for each tab when attach() runs; a position other than 0 or 1 would get a tab
            // with no text or icon.
            switch(position) {
                case 0:
                    tab.setText(getString(R.string.Login));
                    tab.setIcon(R.drawable.ic_login);
                    break;
                case 1:
                    tab.setText(getString(R.string.Registro));
                    tab.setIcon(R.drawable.ic_register);
                    break;
            }
        }).attach();
    }
}
