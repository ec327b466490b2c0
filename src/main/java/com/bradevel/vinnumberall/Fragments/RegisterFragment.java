/*
 * Creates a FirebaseAuth account from a name, email and password, then stores the name and email
 * under Users/<uid> in the realtime database before opening MainActivity. The submit control
 * validates the fields in order, stops at the first failure and only then calls registerUser.
 * registerUser creates the account and, on success, hands off to saveFirebaseData, which writes
 * the profile and navigates. The ProgressButton shows the waiting state from the start of
 * registerUser.
 */
package com.bradevel.vinnumberall.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.bradevel.vinnumberall.MainActivity;
import com.bradevel.vinnumberall.ProgressButton;
import com.bradevel.vinnumberall.R;
import com.bradevel.vinnumberall.databinding.FragmentRegisterBinding;

import java.util.HashMap;

public class RegisterFragment extends Fragment {
    FragmentRegisterBinding binding;

    View include;

    private FirebaseAuth firebaseAuth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegisterBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        include = view.findViewById(R.id.btnInclude);

        ProgressButton progressButton = new ProgressButton(getActivity(), view,
                getResources().getString(R.string.por_favor_espere),
                getResources().getString(R.string.registrar),
                include);

        firebaseAuth = FirebaseAuth.getInstance();

        include.setOnClickListener(v -> {
            // The name is taken as typed; only the email is trimmed.
            String nombre = binding.edtNameRegister.getText().toString();
            String email = binding.edtEmailRegister.getText().toString().trim();
            String password = binding.edtPasswordRegister.getText().toString();

            // Order: email pattern, then a non-empty name, then a password of at least six
            // characters.
            if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                binding.edtEmailRegister.setError(getString(R.string.email_invalido));
                binding.edtEmailRegister.setFocusable(true);
            } else if(nombre.isEmpty()){
                binding.edtNameRegister.setError(getString(R.string.campo_vacio));
                binding.edtNameRegister.setFocusable(true);
            } else if(password.length() < 6){
                binding.edtPasswordRegister.setError(getString(R.string.contrasena_corta));
                binding.edtPasswordRegister.setFocusable(true);
            } else if(password.isEmpty()){
                binding.edtPasswordRegister.setError(getString(R.string.campo_vacio));
                binding.edtPasswordRegister.setFocusable(true);
            } else{
                registerUser(nombre, email, password, progressButton);
            }
        });

        return view;
    }

    private void registerUser(String nombre, String email, String password, ProgressButton progressButton) {
        progressButton.buttonActivated();
        firebaseAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(task -> {
                    // An unsuccessful task does nothing here; the failure listener below shows the
                    // message and resets the button.
                    if(task.isSuccessful()){
                        saveFirebaseData(nombre, email, progressButton);
                        progressButton.buttonFinished();
                    }
                })
                .addOnFailureListener(e -> {
                    progressButton.buttonFinished();
                    Toast.makeText(getActivity(), ""+e.getMessage(), Toast.LENGTH_LONG).show();
                });
    }

    /**
     * Writes a two-entry map, name and email, as the value of Users/<uid> for the account just
     * created, replacing whatever was there.
     */
    private void saveFirebaseData(String nombre, String email, ProgressButton progressButton){
        HashMap<Object, String> datosUsuarios = new HashMap<>();
        datosUsuarios.put("name", nombre);
        datosUsuarios.put("email", email);
        // getUid() is read after account creation succeeded, when FirebaseAuth holds the new user
        // as the current one.
        FirebaseDatabase.getInstance().getReference("Users").child(firebaseAuth.getUid())
                .setValue(datosUsuarios)
                .addOnCompleteListener(task -> {
                    // Runs when the write finishes, successful or not; on a failure the listener
                    // below also shows the error.
                    FirebaseUser currentUser = firebaseAuth.getCurrentUser();

                    Toast.makeText(getActivity(), getString(R.string.registro_exitoso)+"\n"+currentUser.getEmail(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    // Finishing the host activity keeps back navigation from returning to the
                    // registration form.
                    getActivity().finish();
                    progressButton.buttonFinished();
                })
                .addOnFailureListener(e -> {
                    progressButton.buttonFinished();
                    Toast.makeText(getActivity(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }
}
