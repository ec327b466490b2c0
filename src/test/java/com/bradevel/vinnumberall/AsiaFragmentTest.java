/*
 * Checks the brand list on the first page of MainActivity's pager against database contents
 * written through brand(): a shimmer shows while no data has arrived, then rows appear in name
 * order with a count title and a loaded logo. Search is checked for matches on any part of a name,
 * for an empty query restoring every row and for a query matching nothing. The last case destroys
 * the activity and checks that data written afterwards no longer reaches the list.
 */
package com.bradevel.vinnumberall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AsiaFragmentTest extends AppTest {
    /**
     * Kept as a controller rather than the bare activity, so a test can drive pause, stop and
     * destroy.
     */
    private ActivityController<MainActivity> main;
    private View marcas;

    private void openMarcas() {
        signUp("ana@mail.example", "secreto1");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        marcas = page(main.get(), 0).getView();
    }

    /**
     * Reads the attached child views, not adapter items, so it reflects only rows that have been
     * laid out.
     */
    private List<String> rows() {
        RecyclerView list = marcas.findViewById(R.id.rvMarcas);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvMarca)).getText().toString());
        }
        return names;
    }

    private void search(String query) {
        ((SearchView) marcas.findViewById(R.id.search_barra)).setQuery(query, false);
        idle();
    }

    @Test
    public void theListShowsEachBrandOnceTheDataArrives() throws InterruptedException {
        openMarcas();
        assertEquals(View.VISIBLE, marcas.findViewById(R.id.shimmer_layout).getVisibility());
        assertEquals(View.GONE, marcas.findViewById(R.id.rvMarcas).getVisibility());

        // Written after the page opened, so the switch from shimmer to list is seen; HONDA is
        // expected first although TOYOTA was written first.
        brand("TOYOTA", "JAPON", "JT1");
        brand("HONDA", "JAPON", "JHM");

        assertEquals(View.GONE, marcas.findViewById(R.id.shimmer_layout).getVisibility());
        assertEquals(Arrays.asList("HONDA", "TOYOTA"), rows());
        assertEquals("Todas las marcas: 2", ((TextView) marcas.findViewById(R.id.tvTitleRvMarcasSize)).getText());
        ImageView logo = ((RecyclerView) marcas.findViewById(R.id.rvMarcas)).getChildAt(0).findViewById(R.id.ivLogo);
        // Polls up to 50 times, 20 ms apart plus an idle each time, about one second in all,
        // because the logo arrives later than what a single idle() runs.
        for (int i = 0; i < 50 && logo.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(logo.getDrawable());
    }

    @Test
    public void searchFiltersByAnyPartOfTheNameAndAnEmptyQueryShowsAll() {
        brand("TOYOTA", "JAPON", "JT1");
        brand("HONDA", "JAPON", "JHM");
        openMarcas();

        // "yo" occurs inside TOYOTA but not HONDA, and only in lower case, so a match here shows
        // both substring matching and that the query is compared without regard to case.
        search("yo");
        assertEquals(Arrays.asList("TOYOTA"), rows());

        search("");
        assertEquals(Arrays.asList("HONDA", "TOYOTA"), rows());
    }

    @Test
    public void aQueryMatchingNoBrandEmptiesTheList() {
        brand("TOYOTA", "JAPON", "JT1");
        openMarcas();

        search("zzz");

        assertEquals(0, ((RecyclerView) marcas.findViewById(R.id.rvMarcas)).getAdapter().getItemCount());
    }

    @Test
    public void aClosedListNoLongerFollowsTheDataHoweverMuchWasTyped() {
        brand("TOYOTA", "JAPON", "JT1");
        openMarcas();
        // Several queries are typed before closing, so the list being checked has been filtered
        // and reset more than once.
        search("t");
        search("to");
        search("");

        main.pause().stop().destroy();
        brand("NISSAN", "JAPON", "JN1");

        // NISSAN was written after destroy, so an adapter still holding one item shows the closed
        // list did not take it in.
        assertEquals(1, ((RecyclerView) marcas.findViewById(R.id.rvMarcas)).getAdapter().getItemCount());
    }
}
