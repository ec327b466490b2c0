/*
 * Feeds an ExpandableListView from a list of group headers and a map from each header to its item
 * strings. Both are filled elsewhere and read live on every call. An item's text is shown only
 * when BillingManager reports premium, the stored subscription state reads "yes", or the signed-in
 * user's email equals ADMIN; otherwise a hidden-information placeholder string appears. For that
 * same user each item also gets a button that deletes it under brand and header in Firebase
 * Realtime Database, then closes the sheet.
 */
package com.bradevel.vinnumberall.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.bradevel.vinnumberall.BillingManager;
import com.bradevel.vinnumberall.DarkMode;
import com.bradevel.vinnumberall.R;

import java.util.HashMap;
import java.util.List;

public class MyExpandableAdapter extends BaseExpandableListAdapter {


    private final Context context;
    private final List<String> headers;
    private final HashMap<String, List<String>> headeritems;
    private BillingManager billingManager;
    private String marca;
    private boolean marcaComprada;
    private MyExpandableAdapter expandableAdapter;
    private BottomSheetDialog bottomSheetDialog;
    private FirebaseAuth firebaseAuth;
    protected static final String ADMIN = "admin@mail.example";

    public MyExpandableAdapter(Context context, List<String> headers, HashMap<String, List<String>> headeritems,
                               BillingManager mBillingManager, String marca, boolean marcaComprada, MyExpandableAdapter expandableAdapter, BottomSheetDialog bottomSheetDialog) {

        this.context = context;
        this.headers = headers;
        this.headeritems = headeritems;
        this.billingManager = mBillingManager;
        this.marca = marca;
        this.marcaComprada = marcaComprada;
        this.expandableAdapter = expandableAdapter;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    /**
     * Looks up the group's header in the map. Every header needs a map entry, or this throws
     * NullPointerException; the same holds for getChildrenCount.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return headeritems.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String childtext = String.valueOf(getChild(groupPosition, childPosition));

        // Reuses a recycled row when one is given and inflates list_item only for new rows.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item, null);
        }

        TextView txtListChild = convertView.findViewById(R.id.headerItem);
        Button btnBuyChild = convertView.findViewById(R.id.btnBuy);
        // firebaseAuth is assigned here and then read by verificarCompras, so that call must stay
        // after this line.
        firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null && firebaseUser.getEmail().equals(ADMIN)) {
            btnBuyChild.setVisibility(View.VISIBLE);
            btnBuyChild.setOnClickListener(view -> {
                String headers = String.valueOf(getGroup(groupPosition));
                FirebaseDatabase root = FirebaseDatabase.getInstance();
                DatabaseReference ref = root.getReference().child(marca).child(headers);
                // The path is brand, then group header, then the item's text as the key. On error
                // the message is shown and the sheet stays open; on success the sheet closes.
                ref.child(childtext).removeValue((error, ref1) -> {
                    if (error != null) {
                        Toast.makeText(context, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, childtext + " Borrado con exito", Toast.LENGTH_SHORT).show();
                    bottomSheetDialog.dismiss();
                });
            });
        }

        verificarCompras(txtListChild, childtext);

        return convertView;
    }

    /**
     * Reads the subscription flag through DarkMode with the same arguments that SubcribeActivity
     * passes to setData once a subscription is confirmed.
     */
    private void verificarCompras(TextView txtListChild, String childtext) {
        DarkMode darkMode = new DarkMode(context, "suscripcion", "state", "yes", "no");
        String data = darkMode.getData();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (billingManager.isPremium() || data.equals("yes") || (firebaseUser != null && firebaseUser.getEmail().equals(ADMIN))) {
            txtListChild.setText(childtext);
        } else txtListChild.setText(R.string.informacion_oculta);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return headeritems.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which shift when a group is removed, so hasStableIds returns false.
        return groupPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String headertext = String.valueOf(getGroup(groupPosition));

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }

        TextView txtListHeader = convertView.findViewById(R.id.expandheader);
        txtListHeader.setText(headertext);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
