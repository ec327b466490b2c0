/*
 * Admin form that writes a brand and one WMI code to the Firebase Realtime Database. The four text
 * fields are turned into uppercase, key-safe strings. When all four are non-empty, setFirebase
 * records the brand name under its continent and the WMI under its brand and country, and a
 * ProgressButton shows that a write is pending.
 */
package com.bradevel.vinnumberall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.bradevel.vinnumberall.databinding.ActivityPanelBinding;

import java.util.HashMap;

public class PanelActivity extends AppCompatActivity {
    ActivityPanelBinding b;
    FirebaseDatabase database;
    DatabaseReference myRef;
    View include;
    /** Characters a database key can't hold, and '/', which would make the key a deeper path. */
    private static final String KEY_FORBIDDEN = "[.#$\\[\\]/]";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityPanelBinding.inflate(getLayoutInflater());
        LinearLayout linearLayout = b.getRoot();
        setContentView(linearLayout);

        database = FirebaseDatabase.getInstance();

        include = findViewById(R.id.btnGuardar);
        ProgressButton progressButton = new ProgressButton(this, linearLayout, getString(R.string.por_favor_espere), getString(R.string.guardar), include);

        include.setOnClickListener(v -> {
            // Forbidden characters are removed before trimming, so a field holding only those
            // characters and spaces ends up empty and is rejected; for example " toy.ota " becomes
            // " TOYOTA " and then "TOYOTA".
            String continente = b.tvContinente.getText().toString().toUpperCase().replaceAll(KEY_FORBIDDEN, "").trim();
            String marca = b.tvMarca.getText().toString().toUpperCase().replaceAll(KEY_FORBIDDEN, "").trim();
            String pais = b.tvPais.getText().toString().toUpperCase().replaceAll(KEY_FORBIDDEN, "").trim();
            String wmi = b.tvWmi.getText().toString().toUpperCase().replaceAll(KEY_FORBIDDEN, "").trim();

            if (!TextUtils.isEmpty(continente) && !TextUtils.isEmpty(marca) && !TextUtils.isEmpty(pais) && !TextUtils.isEmpty(wmi))
                setFirebase(continente, marca, pais, wmi, progressButton);

            else
                Toast.makeText(this, R.string.rellene_campos, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Issues two independent updateChildren writes without waiting for either; updateChildren
     * merges, so existing siblings under the same node stay in place. Whichever write completes
     * first re-enables the button, and on a failure both the complete and the failure listeners
     * run.
     */
    private void setFirebase(String continente, String marca, String pais, String wmi, ProgressButton progressButton) {
        myRef = database.getReference(continente).child("Marcas").child(marca);
        progressButton.buttonActivated();

        HashMap<String, Object> addMarca = new HashMap<>();
        addMarca.put("nombre", marca);

        myRef.updateChildren(addMarca)
                .addOnCompleteListener(task -> {
                    progressButton.buttonFinished();
                }).addOnFailureListener(e -> {
            progressButton.buttonFinished();
            Toast.makeText(this, "No se pudo agregar la marca intentalo de nuevo", Toast.LENGTH_SHORT).show();
        });

        // Stores the WMI as both key and value, for example TOYOTA/JAPON with JT2: JT2, so
        // entering the same code again overwrites it instead of adding a duplicate.
        myRef = database.getReference(marca).child(pais);
        HashMap<String, Object> addWmi = new HashMap<>();
        addWmi.put(wmi, wmi);

        myRef.updateChildren(addWmi)
                .addOnCompleteListener(task -> {
                    progressButton.buttonFinished();
                    // The last-added label changes only when this second write succeeds.
                    if (task.isSuccessful()) b.tvUltimoWMI.setText("Ultimo WMI añadido: " + wmi);
                }).addOnFailureListener(e -> {
            progressButton.buttonFinished();
            Toast.makeText(this, "Fallo a en añadir la marca", Toast.LENGTH_SHORT).show();
        });

        // Runs as soon as the writes are issued and leaves the other three fields filled, so the
        // next WMI for the same brand and country can be typed at once.
        b.tvWmi.setText("");
    }
}
