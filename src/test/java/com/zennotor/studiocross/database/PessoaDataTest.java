/*
 * Exercises PessoaData under Robolectric: batch and single saves, reads by id, last, ordered
 * lists, removal, and how save treats an id that is stored versus one that is not. Both tests
 * expect the store to be empty when they start, and their counts depend on that.
 */
package com.zennotor.studiocross.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zennotor.studiocross.models.Pessoa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PessoaDataTest {
    private final PessoaData _data = new PessoaData(RuntimeEnvironment.getApplication());

    /**
     * Only name, weight and the inclusion time in milliseconds vary. The times rise in insertion
     * order, so the newest-first check cannot tell ordering by time from ordering by id.
     */
    private static Pessoa pessoa(String nome, double peso, long dtInclusao) {
        return new Pessoa(0, nome, 30, 170, peso, 81.5, "Mais de 1 ano", "Peso ideal", new Date(dtInclusao));
    }

    @Test
    public void savesReadsOrdersAndRemoves() {
        // An empty store gives null from last and an empty list from get, not an exception.
        assertNull(_data.last());
        assertTrue(_data.get(true).isEmpty());

        List<Pessoa> saved = _data.save(Arrays.asList(pessoa("Ana", 70.5, 1000), pessoa("Bia", 60, 2000)));
        Pessoa caio = _data.save(pessoa("Caio", 90, 3000));
        // Ids come back positive and rising in insertion order, across the batch and the later
        // single save.
        assertTrue(saved.get(0).getId() > 0 && saved.get(1).getId() > saved.get(0).getId());
        assertTrue(caio.getId() > saved.get(1).getId());

        Pessoa ana = _data.get(saved.get(0).getId());
        assertEquals("Ana", ana.getNome());
        assertEquals(70.5, ana.getPeso(), 0);
        assertEquals(81.5, ana.getCircunferenciaAbdominal(), 0);
        assertEquals(1000, ana.getDtInclusao().getTime());
        assertEquals("Caio", _data.last().getNome());

        List<Pessoa> newestFirst = _data.get(true);
        assertEquals(Arrays.asList("Caio", "Bia", "Ana"),
                Arrays.asList(newestFirst.get(0).getNome(), newestFirst.get(1).getNome(), newestFirst.get(2).getNome()));

        // After the newest record is removed, last falls back to Bia; get(false) is checked only
        // for its count.
        _data.remove(caio.getId());
        assertEquals("Bia", _data.last().getNome());
        assertEquals(2, _data.get(false).size());
    }

    @Test
    public void saveUpdatesAnExistingIdAndInsertsAnUnknownOne() {
        Pessoa ana = _data.save(pessoa("Ana", 70, 1000));
        ana.setPeso(68);
        // Saving a record whose id is stored updates that row and keeps its id.
        assertEquals(ana.getId(), _data.save(ana).getId());
        assertEquals(68, _data.get(ana.getId()).getPeso(), 0);

        Pessoa unknown = pessoa("Bia", 60, 2000);
        unknown.setId(999);
        // In one batch, Ana's known id updates her row while the unknown id 999 becomes a new row
        // with a fresh id, so the store holds 2 records, not 3.
        List<Pessoa> list = _data.save(Arrays.asList(ana, unknown));
        assertEquals(2, _data.get(true).size());
        assertTrue(list.get(1).getId() != 999);
    }
}
