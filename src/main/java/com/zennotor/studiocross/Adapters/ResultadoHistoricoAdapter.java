/*
 * Turns a list of Pessoa records into rows of the resultado_row_historico layout, one row per
 * record, showing weight, abdominal circumference, the stored IMC text and the inclusion date as
 * text from Helper.toString. getView either reuses the row the list hands back or inflates a new
 * one, then setValue writes each string into the TextView found by id inside that row.
 */
package com.zennotor.studiocross.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zennotor.studiocross.R;
import com.zennotor.studiocross.helpers.Helper;
import com.zennotor.studiocross.models.Pessoa;

import java.util.List;

/**
 * ResultadoHistoricoAdapter é responsável por popular
 * o ListView de pessoa exibindo na lista as colunas:
 * * Peso
 * * Circunferência
 * * IMC
 * * Data de cadastro do dado
 */
public class ResultadoHistoricoAdapter extends ArrayAdapter<Pessoa> {

    public ResultadoHistoricoAdapter(Context context, List<Pessoa> pessoas) {
        super(context, R.layout.resultado_row_historico, pessoas);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View customView;
        // A recycled row already holds the inflated layout, so inflation happens only when the
        // list has no row to reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            customView = inflater.inflate(R.layout.resultado_row_historico, parent, false);
        } else {
            customView = convertView;
        }
        Pessoa pessoa = getItem(position);
        // Weight and circumference are numbers turned into text with String.valueOf, while the IMC
        // is already stored as text and goes in unchanged.
        setValue(String.valueOf(pessoa.getPeso()), R.id.textPeso, customView);
        setValue(String.valueOf(pessoa.getCircunferenciaAbdominal()), R.id.textCircunferencia, customView);
        setValue(pessoa.getImc(), R.id.textIMC, customView);
        setValue(Helper.toString(pessoa.getDtInclusao()), R.id.textData, customView);

        return customView;
    }

    /**
     * Finds the TextView by id inside the given row and replaces its text; the id must exist in
     * resultado_row_historico, since findViewById gives null otherwise.
     */
    private void setValue(String value, int id, View convertView){
        TextView textView = convertView.findViewById(id);
        textView.setText(value);
    }
}
