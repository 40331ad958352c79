/*
 * Fills the history tab's list with every stored record, read once when the fragment's view is
 * created, through ResultadoHistoricoAdapter.
 */
package com.zennotor.studiocross.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zennotor.studiocross.Adapters.ResultadoHistoricoAdapter;
import com.zennotor.studiocross.R;
import com.zennotor.studiocross.database.PessoaData;

/**
 * ResultadoFragmentHistorico é responsável por
 * listar todos os dados registrados, do mais recente ao mais antigo
 */
public class ResultadoFragmentHistorico extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is looked up in the inflated layout, which is returned unchanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ListView listView = getView(R.id.listHistorico);
        // get(true) gives the newest record first; the list is not refreshed later, so records
        // saved after this point appear only when the view is created again.
        listView.setAdapter(new ResultadoHistoricoAdapter(getActivity(), new PessoaData(getActivity()).get(true)));
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resultado_fragment_historico;
    }
}
