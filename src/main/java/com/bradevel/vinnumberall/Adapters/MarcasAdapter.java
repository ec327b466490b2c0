/*
 * Lists car brands in a RecyclerView. Tapping a brand name or its details button opens a bottom
 * sheet with that brand's data from Firebase Realtime Database. Each brand name serves as three
 * keys: lowercased with spaces removed, it names both the logo drawable and the purchase SKU, and
 * as written it names the database node read into the sheet. A ChildEventListener fills the
 * sheet's header list and child map, and a MyExpandableAdapter holds the same two objects by
 * reference, so it redraws from them on notifyDataSetChanged. Purchase results come back through
 * the TheController methods, because the adapter hands itself to BillingManager.
 */
package com.bradevel.vinnumberall.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.bradevel.vinnumberall.BillingManager;
import com.bradevel.vinnumberall.DarkMode;
import com.bradevel.vinnumberall.MyDialog;
import com.bradevel.vinnumberall.R;
import com.bradevel.vinnumberall.TheController;
import com.bradevel.vinnumberall.Utils.Suscripcion;
import com.bradevel.vinnumberall.pojo.Marcas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarcasAdapter extends RecyclerView.Adapter<MarcasAdapter.viewHolderMarcas> implements TheController {

    Context context;
    View bottomSheetView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    ExpandableListView expandableListView;
    MyExpandableAdapter expandableAdapter;
    List<Marcas> marcasList;
    Activity activity;
    TextView tvTitleRvMarcas;
    Button desbloquearWMI;
    /**
     * Purchase flag written by update. MyExpandableAdapter receives a copy of this boolean when a
     * sheet opens, so later changes do not reach an adapter that is already built.
     */
    private boolean marcaComprada = false;
    private String marcaSave = "";

    FirebaseDatabase database;
    DatabaseReference myRef;
    ChildEventListener childEventListener;
    private BillingManager billingManager;

    public MarcasAdapter(Context context, List<Marcas> marcasList, Activity activity, TextView tvTitleRvMarcas) {

        this.context = context;
        this.marcasList = marcasList;
        this.activity = activity;
        this.tvTitleRvMarcas = tvTitleRvMarcas;
    }

    @NonNull
    @Override
    public viewHolderMarcas onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marcas, parent, false);
        return new viewHolderMarcas(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolderMarcas holder, @SuppressLint("RecyclerView") int position) {
        final Marcas marcas = marcasList.get(position);
        holder.marca.setText(marcas.getNombre());
        String marca = marcas.getNombre();
        // getIdentifier returns 0 when no drawable has this name, for example when "Land Rover" is
        // looked up as "landrover". A 0 falls back to the generic ic_card image.
        int resources = context.getResources().getIdentifier(
                marca.toLowerCase().replaceAll(" ", ""),
                "drawable", activity.getPackageName());

        if (resources == 0)
            Glide.with(activity).load(context.getDrawable(R.drawable.ic_card)).centerInside().into(holder.logo);

        else {
            Drawable drawable = activity.getResources().getDrawable(resources);
            Glide.with(context).load(drawable).centerInside().into(holder.logo);
        }
        // Rewritten on every bind as the localized title with the list size appended, so 12 brands
        // give the title followed by "12".
        tvTitleRvMarcas.setText(context.getString(R.string.todas_las_marcas).concat(String.valueOf(marcasList.size())));
        // The name and the details button open the same sheet for this row's brand.
        holder.marca.setOnClickListener(view -> mButtomShee(holder, marcas));
        holder.detalles.setOnClickListener(view -> mButtomShee(holder, marcas));
    }

    /**
     * Builds a new BottomSheetDialog on each tap. When DarkMode's getData returns "y", the
     * app-wide default night mode is set and the sheet gets its night background and colors;
     * otherwise the day ones are used.
     */
    private void mButtomShee(@NonNull viewHolderMarcas holder, Marcas marcas) {
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        bottomSheetView = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.layout_bottom_sheet, holder.linearLayout);
        DarkMode darkMode = new DarkMode(bottomSheetView.getContext(), "app", "nocturno", "", "no");

        LinearLayout linearLayout = bottomSheetView.findViewById(R.id.bottomSheetRecovery);
        TextView txtTittle = bottomSheetView.findViewById(R.id.tvBottomSheetTittleMarca);
        TextView txtSubtitle = bottomSheetView.findViewById(R.id.tvBottomSheetSubtitle);
        Button btn_shared = bottomSheetView.findViewById(R.id.btnShared);
        if (darkMode.getData().equals("y")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            linearLayout.setBackgroundResource(R.drawable.bottom_sheet_background_nigth);
            txtTittle.setTextColor(context.getResources().getColor(R.color.textWhiteNoChange));
            txtSubtitle.setTextColor(context.getResources().getColor(R.color.textWhiteNoChange));
            btn_shared.setBackgroundResource(R.drawable.button_background_acent);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            linearLayout.setBackgroundResource(R.drawable.bottom_sheet_background);
            txtTittle.setTextColor(context.getResources().getColor(R.color.textBlackNoChange));
            txtSubtitle.setTextColor(context.getResources().getColor(R.color.textBlackNoChange));
            btn_shared.setBackgroundResource(R.drawable.button_background_blue_no_change);
        }
        // Content and listeners are wired before show. The sheet is forced into the expanded state
        // so it opens at full height instead of peeking.
        contenidoBottomSheeView(bottomSheetView, marcas, bottomSheet);

        bottomSheetView.findViewById(R.id.btnShared).setOnClickListener(view -> bottomSheet.dismiss());
        bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.setContentView(bottomSheetView);
        bottomSheet.show();
    }

    /**
     * Wires one sheet in order: it starts the brand's database listener, sets the brand as the
     * billing SKU, and builds the expandable list adapter over the shared lists. It then decides
     * whether the unlock button shows.
     */
    private void contenidoBottomSheeView(View bottomSheetView, Marcas marcas, BottomSheetDialog bottomSheetDialog) {
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference();
        Suscripcion suscripcion = new Suscripcion(context);
        suscripcion.setupBillingClient();
        expandableListView = bottomSheetView.findViewById(R.id.expandList);
        SetStandardGroups(marcas);
        // Removing the listener on dismiss stops database events from changing the lists after the
        // sheet closes. It removes whichever listener childEventListener holds at that moment.
        bottomSheetDialog.setOnDismissListener(dialog -> myRef.child(marcas.getNombre()).removeEventListener(childEventListener));

        String nombre = marcas.getNombre();
        // SKU_PREMIUM is static, so it is reassigned to this brand before this brand's
        // BillingManager is built, and again on the unlock tap.
        BillingManager.SKU_PREMIUM = nombre.toLowerCase().replaceAll(" ", "");
        billingManager = new BillingManager(activity, MarcasAdapter.this, nombre);

        // The two lists passed here are the same objects the database listener keeps filling. The
        // expandableAdapter argument is the previous sheet's adapter, or null on the first open,
        // because it is read before this assignment.
        expandableAdapter = new MyExpandableAdapter(context, listDataHeader, listDataChild, billingManager, marcas.getNombre(), marcaComprada, expandableAdapter, bottomSheetDialog);
        expandableListView.setAdapter(expandableAdapter);

        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> false);

        // While a finger is down the parent is told not to intercept touches, so vertical drags
        // scroll the list instead of moving the bottom sheet. Returning true after forwarding the
        // event keeps the whole gesture in the list.
        expandableListView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }

            v.onTouchEvent(event);
            return true;
        });


        // Keeps at most one group open: expanding a new group collapses the one expanded before
        // it. previousItem starts at -1 for each new sheet.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousItem)
                    expandableListView.collapseGroup(previousItem);
                previousItem = groupPosition;
            }
        });
        expandableListView.setOnGroupCollapseListener(groupPosition -> {
        });

        TextView titletMarca = bottomSheetView.findViewById(R.id.tvBottomSheetTittleMarca);
        ImageView logoMarca = bottomSheetView.findViewById(R.id.ivLogoBottomSheet);
        desbloquearWMI = bottomSheetView.findViewById(R.id.btnDesbloquearWMI);

        titletMarca.setText(marcas.getNombre());
        setImagenBottonSheet(marcas, logoMarca);


        marcaSave = marcas.getNombre();
        // Visibility is decided once, when the sheet opens; later purchase results change it
        // through update.
        if (billingManager.isPremium()) {
            desbloquearWMI.setVisibility(View.GONE);
        } else desbloquearWMI.setVisibility(View.VISIBLE);

        // Points the static SKU back at this brand in case another sheet changed it, then asks for
        // confirmation through MyDialog.
        desbloquearWMI.setOnClickListener(v -> {
            String nombre1 = marcas.getNombre();
            BillingManager.SKU_PREMIUM = nombre1.toLowerCase().replaceAll(" ", "");
            Toast.makeText(context, "" + nombre1.toLowerCase().replaceAll(" ", ""), Toast.LENGTH_SHORT).show();
            expandableAdapter = new MyExpandableAdapter(context, listDataHeader, listDataChild, billingManager, nombre1, billingManager.isPremium(), expandableAdapter, bottomSheetDialog);
            openDialog();
        });
    }

    private void setImagenBottonSheet(Marcas marcas, ImageView logoMarca) {
        String marca = marcas.getNombre();
        int resources = context.getResources().getIdentifier(
                marca.toLowerCase().replaceAll(" ", ""),
                "drawable", activity.getPackageName());

        if (resources == 0)
            Glide.with(activity).load(context.getDrawable(R.drawable.ic_card)).centerInside().into(logoMarca);
        else {
            Drawable drawable = activity.getResources().getDrawable(resources);
            Glide.with(context).load(drawable).centerInside().into(logoMarca);

        }
    }

    /**
     * Starts from empty lists. The listener then receives one onChildAdded for each child already
     * under the brand node, and more as children are added. Each child's key becomes a group
     * header, and the string forms of its own children's values become that group's items. For
     * example, a child "X" holding two values adds header "X" mapped to a two-item list.
     */
    private void SetStandardGroups(Marcas marcas) {
        listDataChild = new HashMap<>();
        listDataHeader = new ArrayList<>();
        childEventListener = myRef.child(marcas.getNombre()).addChildEventListener(new ChildEventListener() {
            List<String> childItem;
            // counter is the index of the header just appended, equal to listDataHeader's size
            // minus one while only additions arrive.
            int counter = 0;

            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                listDataHeader.add(snapshot.getKey());
                Log.e("TAG", listDataHeader.get(counter));
                childItem = new ArrayList<String>();

                for (DataSnapshot data : snapshot.getChildren()) {
                    String childNames = String.valueOf(data.getValue());
                    Log.e("TAG", "childNames :" + childNames);
                    childItem.add(childNames);
                }
                listDataChild.put(listDataHeader.get(counter), childItem);
                counter++;
                Log.e("TAG", "counter :" + counter);
                // The adapter reads these same lists, so a notify is enough to show the new group.
                expandableAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                // Removes by key from both the header list and the map, so the group count and the
                // map lookups stay in step.
                listDataHeader.remove(snapshot.getKey());
                listDataChild.remove(snapshot.getKey());
                counter--;
                expandableAdapter.notifyDataSetChanged();

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return marcasList.size();
    }

    @Override
    public void update(boolean status) {
        if (status) {
            desbloquearWMI.setVisibility(View.INVISIBLE);
            marcaComprada = true;
        } else {
            desbloquearWMI.setVisibility(View.VISIBLE);
            marcaComprada = false;
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Holds one brand row. linearLayout is also the parent passed when the sheet layout is
     * inflated.
     */
    public static class viewHolderMarcas extends RecyclerView.ViewHolder {
        TextView marca;

        LinearLayout linearLayout;
        ImageView logo;
        Button detalles;

        public viewHolderMarcas(@NonNull View itemView) {
            super(itemView);
            marca = itemView.findViewById(R.id.tvMarca);
            linearLayout = itemView.findViewById(R.id.bottomSheetRecovery);
            detalles = itemView.findViewById(R.id.btnDetalles);
            logo = itemView.findViewById(R.id.ivLogo);
        }
    }

    /**
     * Shows the unlock confirmation with this brand's BillingManager. The activity must be a
     * FragmentActivity, or the cast throws ClassCastException.
     */
    private void openDialog() {
        MyDialog myDialog = new MyDialog(context.getString(R.string.desea_desbloquear_wmi), billingManager);
        myDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }
}
