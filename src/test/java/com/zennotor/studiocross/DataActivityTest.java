/*
 * Robolectric tests of the data screen: loading the last record into the form, saving a new row or
 * updating today's, the IMC class shown as weight and height change, the number field watchers and
 * required-field errors. Records go to the database through PessoaData, and the screen's save
 * method is called directly, as a click would. Each test starts from an empty database, which the
 * null checks at the end rely on.
 */
package com.zennotor.studiocross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.Spinner;

import com.zennotor.studiocross.database.PessoaData;
import com.zennotor.studiocross.helpers.Helper;
import com.zennotor.studiocross.models.Pessoa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {
    /**
     * One day in milliseconds, used to date records on earlier days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Uses the application context, so it reads and writes the same database the activity uses.
     */
    private final PessoaData _data = new PessoaData(RuntimeEnvironment.getApplication());

    private static DataActivity open() {
        // setup runs create, start and resume, so the form is filled and its watchers are added
        // before a test touches it.
        return Robolectric.buildActivity(DataActivity.class).setup().get();
    }

    private static EditText field(DataActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Spinner and circumference are left as they are; only the four required fields are set.
     */
    private static void fill(DataActivity activity, String nome, String idade, String altura, String peso) {
        field(activity, R.id.editTextNome).setText(nome);
        field(activity, R.id.editTextIdade).setText(idade);
        field(activity, R.id.editTextAltura).setText(altura);
        field(activity, R.id.editTextPeso).setText(peso);
    }

    private void saveRecord(long dtInclusao) {
        // id 0 for a new row; the IMC label is stored as given, not computed.
        _data.save(new Pessoa(0, "Ana", 30, 170, 65.5, 80, "Mais de 1 ano", "Peso ideal", new Date(dtInclusao)));
    }

    @Test
    public void opensWithLastRecordAndUpdatesTodaysRecord() {
        // Two records, one three days ago and one today, so the form must load today's as the last
        // one.
        saveRecord(System.currentTimeMillis() - 3 * DAY);
        saveRecord(System.currentTimeMillis());
        DataActivity activity = open();
        assertEquals("Ana", field(activity, R.id.editTextNome).getText().toString());
        assertEquals("170", field(activity, R.id.editTextAltura).getText().toString());
        assertEquals("65.5", field(activity, R.id.editTextPeso).getText().toString());
        assertEquals("Mais de 1 ano", ((Spinner) activity.findViewById(R.id.spinnerTempoTreino)).getSelectedItem());

        field(activity, R.id.editTextPeso).setText("64");
        // Saving twice on the same day must update today's row, not add rows, so two rows remain.
        activity.save(null);
        activity.save(null);
        List<Pessoa> pessoas = _data.get(true);
        assertEquals(2, pessoas.size());
        // get(true) puts the newest first, which holds the edited weight 64.
        assertEquals(64, pessoas.get(0).getPeso(), 0);
    }

    @Test
    public void recordFromEarlierDayIsSavedAsNewRow() {
        saveRecord(System.currentTimeMillis() - DAY);
        DataActivity activity = open();
        activity.save(null);
        activity.save(null);
        List<Pessoa> pessoas = _data.get(true);
        assertEquals(2, pessoas.size());
        assertEquals(0, Helper.isToday(pessoas.get(0).getDtInclusao()));
        // signum turns any earlier-day result into -1, whatever the size of the gap.
        assertEquals(-1, Integer.signum(Helper.isToday(pessoas.get(1).getDtInclusao())));
    }

    @Test
    public void imcClassFollowsHeightAndWeightWithInclusiveBounds() {
        DataActivity activity = open();
        // With height 200, the weights 76, 100 and 140 fall in the lower class at each bound, and
        // the next tenth falls in the higher one.
        field(activity, R.id.editTextAltura).setText("200");
        String[][] cases = {{"76", "Abaixo do Peso"}, {"76.1", "Peso ideal"}, {"100", "Peso ideal"},
                {"100.1", "Acima do Peso"}, {"120", "Acima do Peso"}, {"140", "Obesidade Leve"},
                {"140.1", "Obesidade"}, {"0.9", ""}};
        for (String[] c : cases) {
            field(activity, R.id.editTextPeso).setText(c[0]);
            // c[0] is the failure message, so a failing case names its weight.
            assertEquals(c[0], c[1], field(activity, R.id.editTextIMC).getText().toString());
        }
        field(activity, R.id.editTextPeso).setText("70");
        // Clearing the height also clears the class.
        field(activity, R.id.editTextAltura).setText("");
        assertEquals("", field(activity, R.id.editTextIMC).getText().toString());
    }

    @Test
    public void numberFieldsDropInputThatIsNotAPositiveNumber() {
        DataActivity activity = open();
        EditText idade = field(activity, R.id.editTextIdade);
        EditText peso = field(activity, R.id.editTextPeso);
        idade.setText("30");
        for (String typed : new String[] {"-", "a", ".", "0"}) {
            // Inserting at the start makes "-30", "a30", ".30" and "030", which all fail the
            // whole-number pattern and are undone.
            idade.getText().insert(0, typed);
            assertEquals("30", idade.getText().toString());
        }
        idade.append("5");
        // Appending a digit keeps the pattern, so it stays.
        assertEquals("305", idade.getText().toString());

        peso.setText("72.5");
        // "72.5." and then "-72.5" both fail the decimal pattern and are undone.
        peso.append(".");
        peso.getText().insert(0, "-");
        assertEquals("72.5", peso.getText().toString());
        // ".5" fails because a digit must come first, so setText is undone too.
        peso.setText(".5");
        assertEquals("72.5", peso.getText().toString());
    }

    @Test
    public void saveStoresValidInputWithSpinnerClassAndToday() {
        DataActivity activity = open();
        fill(activity, "Bia", "41", "160", "70.4");
        ((Spinner) activity.findViewById(R.id.spinnerTempoTreino)).setSelection(2);
        activity.save(null);

        assertEquals("Dados registrados!", ShadowToast.getTextOfLatestToast());
        Pessoa saved = _data.last();
        assertEquals("Bia", saved.getNome());
        assertEquals(41, saved.getIdade());
        assertEquals(160, saved.getAltura());
        assertEquals(70.4, saved.getPeso(), 1e-9);
        // No circumference was typed, so 0 is stored.
        assertEquals(0, saved.getCircunferenciaAbdominal(), 0);
        assertEquals(activity.getResources().getStringArray(R.array.array_tempo_treino)[2], saved.getTempoTreino());
        // Height 160 with weight 70.4 gives the "Acima do Peso" class.
        assertEquals("Acima do Peso", saved.getImc());
        assertEquals(0, Helper.isToday(saved.getDtInclusao()));
    }

    @Test
    public void saveMarksEachEmptyRequiredFieldAndSavesNothing() {
        DataActivity activity = open();
        int[] required = {R.id.editTextNome, R.id.editTextIdade, R.id.editTextPeso, R.id.editTextAltura};
        // With the form empty, all four fields are marked at once.
        activity.save(null);
        for (int id : required)
            assertEquals("Campo obrigat\u00f3rio", field(activity, id).getError().toString());

        for (int empty : required) {
            fill(activity, "Ana", "30", "170", "70");
            // A name of spaces counts as empty, since values are trimmed.
            field(activity, empty).setText(empty == R.id.editTextNome ? "  " : "");
            activity.save(null);
            // Only the emptied field keeps an error; the other three had theirs cleared.
            for (int id : required)
                assertEquals(id == empty ? "Campo obrigat\u00f3rio" : null,
                        field(activity, id).getError() == null ? null : field(activity, id).getError().toString());
        }
        // No save went through, so there is no record and no toast.
        assertNull(_data.last());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
