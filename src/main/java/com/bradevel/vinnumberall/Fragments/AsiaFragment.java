/*
 * Shows the Marcas records stored under the "Marcas" child of the "ASIA1" realtime-database node
 * in a RecyclerView, with a search box that filters them by name. onCreateView wires the views,
 * starts a shimmer placeholder, attaches the full-list listener through getMarks and hooks up the
 * search box through buscador. From then on, typed text switches between searchMarcas (filtered)
 * and getMarks (all). Both loaders share the list, the adapter and the ref field, and each builds
 * a new MarcasAdapter on every update; onDestroyView detaches their listeners.
 */
package com.bradevel.vinnumberall.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.bradevel.vinnumberall.Adapters.MarcasAdapter;
import com.bradevel.vinnumberall.PanelActivity;
import com.bradevel.vinnumberall.R;
import com.bradevel.vinnumberall.databinding.FragmentAsiaBinding;
import com.bradevel.vinnumberall.pojo.Marcas;

import java.util.ArrayList;
import java.util.Objects;

public class AsiaFragment extends Fragment{
    MarcasAdapter adapter;
    /**
     * Shared buffer of loaded records: both listeners clear and refill it, so whichever fires last
     * decides what is shown.
     */
    ArrayList<Marcas> list = new ArrayList<>();

    LinearLayoutManager lm;

    DatabaseReference ref;
    /**
     * Kept so a later reload can detach the previous full-list listener instead of stacking
     * another, and so onDestroyView can detach it.
     */
    ValueEventListener marcasListener;
    /**
     * Null until the first non-empty query; kept so each new query replaces the previous search
     * listener.
     */
    ValueEventListener searchListener;
    FirebaseAuth firebaseAuth;

    ShimmerFrameLayout shimmerFrameLayout;
    RecyclerView rvMarcas;
    TextView tvTitleRvMarcas;

    SearchView searchView;

    FragmentAsiaBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAsiaBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        firebaseAuth = FirebaseAuth.getInstance();

        searchView = view.findViewById(R.id.search_barra);
        rvMarcas = view.findViewById(R.id.rvMarcas);
        tvTitleRvMarcas = view.findViewById(R.id.tvTitleRvMarcasSize);

        //Con esto Mostramos la vista en el RecyclerView
        lm = new LinearLayoutManager(getActivity());
        rvMarcas.setLayoutManager(lm);
        rvMarcas.hasFixedSize();
        rvMarcas.setAdapter(adapter);

        shimmerFrameLayout = view.findViewById(R.id.shimmer_layout);
        // The shimmer keeps running until getMarks receives its first non-empty snapshot.
        shimmerFrameLayout.startShimmer();

        // getMarks must run here, before the view is returned: it assigns ref and marcasListener,
        // which onDestroyView uses without a null check.
        getMarks();
        buscador();

        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if(currentUser != null){
            if(currentUser.getEmail().equals("admin@mail.example")){
                binding.btnPanel.setVisibility(View.VISIBLE);
            }
        }

        binding.btnPanel.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PanelActivity.class);
            // Throws NullPointerException instead of starting the activity if the fragment is no
            // longer attached.
            Objects.requireNonNull(this.getActivity()).startActivity(intent);
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the realtime listeners so their callbacks stop touching the destroyed views;
        // both were added on the same ASIA1/Marcas path that ref points to.
        ref.removeEventListener(marcasListener);
        if (searchListener != null) ref.removeEventListener(searchListener);
    }

    private void buscador(){
        // Expands the search field at once, so it appears as an open text box without a tap.
        searchView.onActionViewExpanded();
        searchView.setOnClickListener(v -> {
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and every text change follow the same rule: non-empty text filters, and
                // empty text, including a cleared box, reloads the full list.
                if(!TextUtils.isEmpty(query)){
                    searchMarcas(query);
                }else{
                    getMarks();
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if(!TextUtils.isEmpty(newText)) {
                    searchMarcas(newText);
                }else{
                    getMarks();
                }
                return false;
            }
        });
    }

    /**
     * Attaches a listener on ASIA1/Marcas that rebuilds the list from matching records only, after
     * detaching the listener of the previous query.
     */
    private void searchMarcas(String query) {
        ref = FirebaseDatabase.getInstance().getReference("ASIA1").child("Marcas");
        if (searchListener != null) ref.removeEventListener(searchListener);
        // addValueEventListener stays attached until the next query or the end of the view, so
        // this callback runs again, with the same query, each time the node changes.
        searchListener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                list.clear();
                if(snapshot.exists()){
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                        Marcas marcas = dataSnapshot.getValue(Marcas.class);
                        // Case-insensitive substring match: for example, the query "yo" keeps
                        // "Toyota", since "toyota" contains "yo".
                        if (marcas.getNombre().toLowerCase().contains(query.toLowerCase())){
                            list.add(marcas);
                        }
                        adapter = new MarcasAdapter(getActivity(), list, getActivity(), tvTitleRvMarcas);
                        rvMarcas.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Shown when the read is cancelled or denied; prefixing "" turns a null message
                // into the text "null" instead of failing.
                Toast.makeText(getActivity(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Attaches a listener that reloads every child of ASIA1/Marcas into the list on each change,
     * replacing any earlier full-list listener.
     */
    private void getMarks(){
        //Con este metodo obtenemos los datos de la base de datos en tiempo real
        ref = FirebaseDatabase.getInstance().getReference("ASIA1").child("Marcas");
        if (marcasListener != null) ref.removeEventListener(marcasListener);
        marcasListener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                list.clear();
                // When the node is empty or missing, the RecyclerView is not rebuilt and the
                // shimmer keeps running.
                if(snapshot.exists()){
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                        Marcas marcas = dataSnapshot.getValue(Marcas.class);
                        // No filter here: every child is added in snapshot order.
                        list.add(marcas);
                    }
                    adapter = new MarcasAdapter(getActivity(), list, getActivity(), tvTitleRvMarcas);

                    rvMarcas.hasFixedSize();
                    rvMarcas.setAdapter(adapter);

                    // The shimmer is swapped for the RecyclerView only once data has arrived;
                    // later updates repeat these calls.
                    shimmerFrameLayout.hideShimmer();
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    rvMarcas.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getActivity(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
