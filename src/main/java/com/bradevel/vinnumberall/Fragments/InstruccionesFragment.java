/*
 * Only displays the fragment_instrucciones layout; it holds no state and attaches no listeners.
 */
package com.bradevel.vinnumberall.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradevel.vinnumberall.R;

public class InstruccionesFragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_instrucciones, container, false);
    }
}
