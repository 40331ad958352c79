/*
 * Plain holder of one body measurement record, filled by PessoaData, the data screen and the tests
 * through the constructor or the setters. It has no logic and checks no values.
 */
package com.zennotor.studiocross.models;

import java.util.Date;

/**
 * Dados corporais de uma pessoa em uma data (uma linha da tabela pessoa)
 */
public class Pessoa {
    /**
     * Tests pass 0 when saving a new record.
     */
    private long id;
    private String nome;
    private int idade;
    /**
     * Whole number, unlike peso and circunferenciaAbdominal, which are doubles.
     */
    private int altura;
    private double peso;
    private double circunferenciaAbdominal;
    /**
     * Holds the text of the chosen training-time spinner item, such as "Mais de 1 ano".
     */
    private String tempoTreino;
    /**
     * A class label such as "Peso ideal", not a number; an empty string when no class applies.
     */
    private String imc;
    /**
     * Day the record was taken; the history order, the chart labels and the same-day update on the
     * data screen all go by it.
     */
    private Date dtInclusao;

    /**
     * Leaves every field at its default, so the setters must fill it.
     */
    public Pessoa() {
    }

    /**
     * Arguments follow the field order; id comes first and dtInclusao last.
     */
    public Pessoa(long id, String nome, int idade, int altura, double peso, double circunferenciaAbdominal,
                  String tempoTreino, String imc, Date dtInclusao) {
        this.id = id;
        this.nome = nome;
        this.idade = idade;
        this.altura = altura;
        this.peso = peso;
        this.circunferenciaAbdominal = circunferenciaAbdominal;
        this.tempoTreino = tempoTreino;
        this.imc = imc;
        this.dtInclusao = dtInclusao;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getIdade() {
        return idade;
    }

    public void setIdade(int idade) {
        this.idade = idade;
    }

    public int getAltura() {
        return altura;
    }

    public void setAltura(int altura) {
        this.altura = altura;
    }

    public double getPeso() {
        return peso;
    }

    public void setPeso(double peso) {
        this.peso = peso;
    }

    public double getCircunferenciaAbdominal() {
        return circunferenciaAbdominal;
    }

    public void setCircunferenciaAbdominal(double circunferenciaAbdominal) {
        this.circunferenciaAbdominal = circunferenciaAbdominal;
    }

    public String getTempoTreino() {
        return tempoTreino;
    }

    public void setTempoTreino(String tempoTreino) {
        this.tempoTreino = tempoTreino;
    }

    public String getImc() {
        return imc;
    }

    public void setImc(String imc) {
        this.imc = imc;
    }

    public Date getDtInclusao() {
        return dtInclusao;
    }

    public void setDtInclusao(Date dtInclusao) {
        this.dtInclusao = dtInclusao;
    }
}
