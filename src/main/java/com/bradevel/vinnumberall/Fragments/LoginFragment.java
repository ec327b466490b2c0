/*
 * Signs a user in with email and password through FirebaseAuth and offers a password-reset bottom
 * sheet. Both forms check the email against Android's EMAIL_ADDRESS pattern before any network
 * call, and login also needs a password of at least six characters. A ProgressButton wraps each
 * submit control: buttonActivated when a request starts, and buttonFinished on every outcome. A
 * successful login opens MainActivity and finishes the host activity; a sent reset email closes
 * the sheet.
 */
package com.bradevel.vinnumberall.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.bradevel.vinnumberall.MainActivity;
import com.bradevel.vinnumberall.ProgressButton;
import com.bradevel.vinnumberall.R;
import com.bradevel.vinnumberall.databinding.FragmentLoginBinding;

public class LoginFragment extends Fragment{
    FragmentLoginBinding binding;

    View include;
    ConstraintLayout constraintLayout;

    FirebaseAuth firebaseAuth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        firebaseAuth = FirebaseAuth.getInstance();
        // The included view acts as the submit button and is also handed to ProgressButton.
        include = view.findViewById(R.id.btnInclude);

        ProgressButton progressButton = new ProgressButton(getActivity(), view,
                getResources().getString(R.string.por_favor_espere),
                getResources().getString(R.string.login),
                include);

        constraintLayout = view.findViewById(R.id.bottomSheetRecovery);

        include.setOnClickListener(v -> {
            String email = binding.edtEmailLogin.getText().toString().trim();
            String password = binding.edtPasswordLogin.getText().toString();
            // Checks run in order and stop at the first failure, so only one field shows an error
            // at a time.
            if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                binding.edtEmailLogin.setError(getResources().getString(R.string.email_invalido));
                binding.edtEmailLogin.setFocusable(true);
            } else if(password.length() < 6){
                binding.edtPasswordLogin.setError(getString(R.string.contrasena_corta));
                binding.edtPasswordLogin.setFocusable(true);
            } else{
                loginUser(email, password, progressButton);
            }
        });

        binding.tvRecuperarPasswordLogin.setOnClickListener(v -> {
            // A new dialog and a new ProgressButton are built on each tap of the recovery link.
            BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDialogTheme);
            View bottomSheetView = LayoutInflater.from(getContext()).inflate(R.layout.bottomsheet_recovery_password, constraintLayout);

            ProgressButton button = new ProgressButton(getActivity(), bottomSheetView,
                    getResources().getString(R.string.por_favor_espere),
                    getResources().getString(R.string.recuperar),
                    bottomSheetView.findViewById(R.id.btnInclude));

            // btnShared only closes the sheet, without sending anything.
            bottomSheetView.findViewById(R.id.btnShared)
                    .setOnClickListener(v1 -> dialog.dismiss());
            bottomSheetView.findViewById(R.id.btnInclude)
                    .setOnClickListener(v1 -> {
                        EditText edtCorreo = bottomSheetView.findViewById(R.id.edtEmailRecoveryPassword);
                        View btn = bottomSheetView.findViewById(R.id.btnInclude);
                        // The progress state starts before validation, so an invalid email must
                        // call buttonFinished to undo it.
                        button.buttonActivated();

                        String email = edtCorreo.getText().toString().trim();
                        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                            Toast.makeText(getContext(), getString(R.string.email_invalido), Toast.LENGTH_SHORT).show();
                            button.buttonFinished();
                        } else {
                            // Disabled while the request is pending so repeated taps cannot send
                            // more reset emails; both outcomes below enable it again.
                            btn.setEnabled(false);
                            firebaseAuth.sendPasswordResetEmail(email)
                                    .addOnCompleteListener(task -> {
                                        // An unsuccessful task does nothing here; the failure
                                        // listener below shows its message and resets the button.
                                        if(task.isSuccessful()){
                                            button.buttonFinished();
                                            Toast.makeText(getContext(), R.string.email_enviado, Toast.LENGTH_LONG).show();
                                            btn.setEnabled(true);
                                            dialog.dismiss();
                                        }
                                    })
                                    .addOnFailureListener(e -> {
                                        button.buttonFinished();
                                        Toast.makeText(getContext(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                                        btn.setEnabled(true);
                                    });
                        }
                    });

            // Opens the sheet fully expanded rather than partly shown.
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            dialog.setContentView(bottomSheetView);
            dialog.show();
        });
        return view;
    }

    /**
     * Starts the progress state and signs in; the completion listener resets the button on either
     * outcome, while the failure listener adds the error message.
     */
    private void loginUser(String email, String password, ProgressButton progressButton){
        progressButton.buttonActivated();
        firebaseAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(task -> {
                    if(task.isSuccessful()){
                        progressButton.buttonFinished();
                        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                        // Finishing the host activity keeps the back button from returning to the
                        // login screen.
                        getActivity().finish();
                    }else{
                        progressButton.buttonFinished();
                    }
                })
                .addOnFailureListener(e -> {
                    progressButton.buttonFinished();
                    Toast.makeText(getContext(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }
}
