/*
 * Holds settings actions: a switch that stores and applies the night-mode choice, a button that
 * opens SubcribeActivity, and a rating button that starts the in-app review. Each toggle saves the
 * new value, sets the app-wide night mode and recreates the activity. The review runs in two
 * asynchronous steps: requestReviewFlow, then launchReviewFlow once that request succeeds.
 */
package com.bradevel.vinnumberall.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.bradevel.vinnumberall.DarkMode;
import com.bradevel.vinnumberall.SubcribeActivity;
import com.bradevel.vinnumberall.databinding.FragmentEuropaBinding;

import java.util.Objects;

public class EuropaFragment extends Fragment {
    ReviewManager manager;
    FragmentEuropaBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEuropaBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        DarkMode darkMode = new DarkMode(getContext(), "app", "nocturno", "y", "no");

        binding.btnSuscripcion.setOnClickListener(v -> startActivity(new Intent(getActivity(), SubcribeActivity.class)));

        // The switch starts checked only when the stored value is exactly "y"; any other value
        // leaves it off.
        if (darkMode.getData().equals("y")) {
            binding.swicht.setChecked(true);
        } else {
            binding.swicht.setChecked(false);
        }

        binding.swicht.setOnClickListener(v -> {
            // The switch has already toggled by the time this click listener runs, so isChecked()
            // gives the new choice.
            if(!binding.swicht.isChecked()){
                new DarkMode(getContext(), "app", "nocturno", "n", null).setData();
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                // recreate() rebuilds the activity so the new night mode is applied to the visible
                // screen.
                Objects.requireNonNull(getActivity()).recreate();
            } else{
                new DarkMode(getContext(), "app", "nocturno", "y", null).setData();
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                Objects.requireNonNull(getActivity()).recreate();
            }
        });

        binding.rating.setOnClickListener(v -> {
            // manager is assigned here, before launchReviewFlow reads it.
            manager = ReviewManagerFactory.create(Objects.requireNonNull(getContext()));
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                // A failed request is dropped without any message.
                if(task.isSuccessful()){
                    ReviewInfo reviewInfo = task.getResult();
                    launchReviewFlow(reviewInfo);
                }
            });
        });
        return view;
    }

    private void launchReviewFlow(ReviewInfo reviewInfo){
        Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
        // Nothing follows the flow; the screen behaves the same whatever the outcome.
        flow.addOnCompleteListener(task -> { });
    }
}
