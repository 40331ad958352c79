/*
 * Form screen that loads the most recent Pessoa record, shows it in edit fields and a spinner, and
 * saves the edited values back through PessoaData. setup attaches the input watchers and a live
 * IMC classifier to height and weight, then loads the last record; when Helper.isToday gives
 * anything other than 0 for its date, the id is set to 0 before the values are shown. save checks
 * the required fields, copies every field into the shared _pessoa through setPessoa, which also
 * computes the IMC category and stamps the current date, and keeps the object PessoaData returns.
 */
package com.zennotor.studiocross;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zennotor.studiocross.database.PessoaData;
import com.zennotor.studiocross.helpers.DoublePositiveTextWatcher;
import com.zennotor.studiocross.helpers.Helper;
import com.zennotor.studiocross.helpers.IntPositiveTextWatcher;
import com.zennotor.studiocross.helpers.ViewValidation;
import com.zennotor.studiocross.models.Pessoa;

import java.util.Date;

/**
 * Mostra e atualiza a entidade Pessoa para imc e outros cálculos
 */
public class DataActivity extends BaseActivity {

    private EditText _editTextNome;
    private EditText _editTextIdade;
    private EditText _editTextPeso;
    private EditText _editTextAltura;
    private EditText _editTextImc;
    private EditText _editTextCircunferenciaAbdominal;
    private Spinner _spinnerTempoTreino;

    /**
     * Shared by setup, show, getImc, setPessoa and save; it stays null until a record is loaded or
     * setPessoa creates one.
     */
    private PessoaData _data;
    private Pessoa _pessoa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data;
    }

    @Override
    protected int getNavMenuId() {
        return R.id.nav_data;
    }

    private void setup(){
        _editTextNome = (EditText)getView(R.id.editTextNome);
        _editTextAltura = (EditText)getView(R.id.editTextAltura);
        _editTextIdade = (EditText)getView(R.id.editTextIdade);
        _editTextImc = (EditText)getView(R.id.editTextIMC);
        _editTextCircunferenciaAbdominal = (EditText)getView(R.id.editTextCircunferenciaAbdominal);
        _editTextPeso = (EditText)getView(R.id.editTextPeso);
        _spinnerTempoTreino = (Spinner)getView(R.id.spinnerTempoTreino);

        // Each field gets its own watcher bound to that EditText: integer watchers for height and
        // age, double watchers for circumference and weight.
        _editTextAltura.addTextChangedListener(new IntPositiveTextWatcher(_editTextAltura));
        _editTextIdade.addTextChangedListener(new IntPositiveTextWatcher(_editTextIdade));
        _editTextCircunferenciaAbdominal.addTextChangedListener(new DoublePositiveTextWatcher(_editTextCircunferenciaAbdominal));
        _editTextPeso.addTextChangedListener(new DoublePositiveTextWatcher(_editTextPeso));

        // Two separate IMC watchers, one on each field, so the label is recomputed when either
        // height or weight changes; each one reads both fields itself.
        _editTextAltura.addTextChangedListener(setImcTextWatcher());
        _editTextPeso.addTextChangedListener(setImcTextWatcher());

        _data = new PessoaData(this);
        // last() may give null; the form then stays empty and _pessoa stays null until setPessoa
        // builds a new one.
        _pessoa  = _data.last();
        if (_pessoa != null){
            if (Helper.isToday(_pessoa.getDtInclusao()) != 0) {
                _pessoa.setId(0);
            }
            show();
        }
    }

    /**
     * Runs only with a non-null _pessoa. Weight is written after the IMC text, and that setText
     * fires the IMC watcher, so the IMC field ends up with the category recomputed from the shown
     * height and weight.
     */
    private void show(){
        _editTextNome.setText(_pessoa.getNome());
        _editTextAltura.setText(String.valueOf(_pessoa.getAltura()));
        _editTextCircunferenciaAbdominal.setText(String.valueOf(_pessoa.getCircunferenciaAbdominal()));
        _editTextImc.setText(_pessoa.getImc());
        _editTextPeso.setText(String.valueOf(_pessoa.getPeso()));
        _editTextIdade.setText(String.valueOf(_pessoa.getIdade()));

        // Picks the spinner entry whose text equals the stored training time; when none matches,
        // the spinner keeps its current selection.
        String[] temposTreinos = getResources().getStringArray(R.array.array_tempo_treino);
        for (int i = 0; i < temposTreinos.length ; i++) {
            if (temposTreinos[i].equals(_pessoa.getTempoTreino())){
                _spinnerTempoTreino.setSelection(i);
                break;
            }
        }
    }

    /**
     * Checks every required field instead of stopping at the first, so all empty fields get their
     * error at once; circumference is not required.
     */
    private boolean isValid(){
        boolean result = true;
        if (ViewValidation.isEmptyOrWhiteSpace(_editTextNome)){
            result = false;
            _editTextNome.setError("Campo obrigat\u00f3rio");
        }
        if (ViewValidation.isEmptyOrWhiteSpace(_editTextIdade)){
            result = false;
            _editTextIdade.setError("Campo obrigat\u00f3rio");
        }
        if (ViewValidation.isEmptyOrWhiteSpace(_editTextPeso)){
            result = false;
            _editTextPeso.setError("Campo obrigat\u00f3rio");
        }
        if (ViewValidation.isEmptyOrWhiteSpace(_editTextAltura)){
            result = false;
            _editTextAltura.setError("Campo obrigat\u00f3rio");
        }

        return result;
    }

    /**
     * Uses the height in centimetres and the weight already copied into _pessoa, so it must run
     * after both are set. For example, 175 cm and 70 kg give 70 / 1.75² ≈ 22.9, which is "Peso
     * ideal". Each upper bound is inclusive: exactly 25 still counts as "Peso ideal".
     */
    private String getImc(){
        double alturaEmMetros = _pessoa.getAltura() / 100.0;
        double imc = _pessoa.getPeso() / (alturaEmMetros * alturaEmMetros);
        return imc <= 19 ? "Abaixo do Peso" :
                imc <= 25 ? "Peso ideal" :
                        imc <= 30 ? "Acima do Peso" :
                                imc <= 35 ? "Obesidade Leve" : "Obesidade";
    }

    /**
     * A new Pessoa is created only when none was loaded, so a loaded record keeps the id that
     * setup left on it.
     */
    private void setPessoa(){
        if (_pessoa  == null)
            _pessoa  = new Pessoa();

        _pessoa.setNome(_editTextNome.getText().toString());
        _pessoa.setIdade(getInt(_editTextIdade));
        _pessoa.setAltura(getInt(_editTextAltura));
        _pessoa.setPeso(getDouble(_editTextPeso));
        // Circumference is read with a fallback of 0 because isValid lets it stay empty.
        _pessoa.setCircunferenciaAbdominal(getDouble(_editTextCircunferenciaAbdominal, 0));
        _pessoa.setTempoTreino(_spinnerTempoTreino.getSelectedItem().toString());
        // Runs after height and weight are set, since getImc reads them from _pessoa.
        _pessoa.setImc(getImc());
        // The date is replaced on every save, so a record always carries the time it was last
        // saved.
        _pessoa.setDtInclusao(new Date());
    }

    /**
     * Takes the clicked View, as layout click handlers do. _pessoa is replaced by the object
     * PessoaData returns, so any later save in this screen works on that object.
     */
    public void save(View view){
        if (isValid()){
            setPessoa();
            _pessoa = _data.save(_pessoa);
            Toast.makeText(this, "Dados registrados!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new watcher on each call; only afterTextChanged does any work.
     */
    private TextWatcher setImcTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read with a fallback of 0, so an empty field, or a value below
                // 1, clears the IMC field instead of producing a category.
                int altura = getInt(_editTextAltura,0);
                double peso = getDouble(_editTextPeso,0);
                if (altura < 1 || peso < 1){
                    _editTextImc.setText("");
                    return;
                }

                // Uses the same thresholds as getImc. For example, 180 cm and 100 kg give 100 /
                // 3.24 ≈ 30.9, which is "Obesidade Leve".
                double alturaEmMetros = altura / 100.0;
                double imc = peso / (alturaEmMetros * alturaEmMetros);
                if (imc <= 19)
                    _editTextImc.setText("Abaixo do Peso");
                else if (imc <= 25)
                    _editTextImc.setText("Peso ideal");
                else if (imc <=30)
                    _editTextImc.setText("Acima do Peso");
                else if (imc <= 35)
                    _editTextImc.setText("Obesidade Leve");
                else
                    _editTextImc.setText("Obesidade");
            }
        };
    }
}
