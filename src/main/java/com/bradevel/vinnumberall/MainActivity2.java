/*
 * Shows two cards that each open a purchase screen, one for a single in-app item and one for a
 * subscription; nothing is passed to either activity, and this one stays on the back stack
 * underneath.
 */
package com.bradevel.vinnumberall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bradevel.vinnumberall.databinding.ActivityMain2Binding;

public class MainActivity2 extends AppCompatActivity {
    ActivityMain2Binding b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityMain2Binding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        b.cardPurchaseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity2.this, PurchaseItemActivity.class));
            }
        });

        b.cardSuscribeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity2.this, SubcribeActivity.class));
            }
        });
    }
}
