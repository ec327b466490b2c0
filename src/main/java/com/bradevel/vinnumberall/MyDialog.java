/*
 * Builds a purchase dialog that shows a caller-supplied message above two mutually exclusive
 * choices. Confirming with the first choice starts a one-time purchase through the given
 * BillingManager, and confirming with the second opens SubcribeActivity instead.
 */
package com.bradevel.vinnumberall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public class MyDialog extends AppCompatDialogFragment {
    /**
     * Supplied by the caller and used only when the user confirms with the first option checked.
     */
    private final BillingManager billingManager;
    private final String message;

    public MyDialog(String message, BillingManager billingManager) {
        this.message = message;
        this.billingManager = billingManager;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTheme);
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        RadioGroup radioGroup = new RadioGroup(getActivity());
        radioGroup.setOrientation(RadioGroup.VERTICAL);

        RadioButton default_wmi = new RadioButton(getActivity());
        RadioButton all_wmi = new RadioButton(getActivity());

        default_wmi.setChecked(true);
        default_wmi.setText(R.string.desbloquear_wmi_esta_marca);

        all_wmi.setChecked(false);
        all_wmi.setText(R.string.desbloquear_todas_wmi);

        default_wmi.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        all_wmi.setTextColor(getResources().getColor(R.color.colorSecondaryText));

        // The buttons are added straight to the LinearLayout rather than to a RadioGroup, so these
        // two listeners keep them exclusive: checking one unchecks the other.
        default_wmi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (default_wmi.isChecked()) {
                all_wmi.setChecked(false);
            }
        });

        all_wmi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (all_wmi.isChecked()) {
                default_wmi.setChecked(false);
            }
        });

        linearLayout.addView(default_wmi);
        linearLayout.addView(all_wmi);
        // Padding values are in pixels.
        linearLayout.setPadding(10, 10, 10, 10);

        builder.setTitle(getString(R.string.comprar_creditos_toolbar))
                .setMessage(message)
                .setView(linearLayout)
                .setNegativeButton(getString(R.string.Cancelar), ((dialog, which) -> {
                }))
                .setPositiveButton(getString(R.string.si_quiero_comprar_dialog), ((dialog, which) -> {
                    // The first option starts out checked, so confirming without touching the
                    // choices buys BillingManager.SKU_PREMIUM as an in-app item; the Cancel button
                    // only dismisses the dialog.
                    if (default_wmi.isChecked())
                        billingManager.purchase(BillingManager.SKU_PREMIUM, BillingManager.INAPP);
                    else
                        startActivity(new Intent(getActivity(), SubcribeActivity.class));
                }));
        return builder.create();
    }

}
