/*
 * Data holder implementing Table with twenty fields, eighteen Strings and two java.util.Date
 * values, each reached through a getter and setter that store and return values unchanged. Four
 * constructors fill none, one or two of the id fields and leave the rest null. Only the String
 * constructor does any work: it parses its text into id_exercicio. No equals or hashCode is
 * defined, so instances compare by identity.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

import java.util.Date;

public class Exercicio implements Table {

    private Integer id_exercicio;
    private String id_portaria;
    private String aut_despesa;
    private String cargo_despesa;
    private String contador;
    private String cargo_contador;
    private String tesoureiro;
    private String cargo_tesoureiro;
    private String aut_pagto;
    private String cargo_pagto;
    private String assinatura1;
    private String cargo_assina1;
    private String assinatura2;
    private String cargo_assina2;
    private String assinatura3;
    private String cargo_assina3;
    private String nu_lei;
    private String nu_ldo;
    private Date dt_lei;
    private Date dt_ldo;

    /**
     * Both ids are stored as given, null included; every other field starts null.
     */
    public Exercicio(Integer id_exercicio, String id_portaria) {
        this.id_exercicio = id_exercicio;
        this.id_portaria = id_portaria;
    }

    public Exercicio(Integer id_exercicio) {
        this.id_exercicio = id_exercicio;
    }

    public Exercicio(String id_exercicio) {
        try {
            // new Integer(String) parses signed decimal text, e.g. "123" becomes 123.
            this.id_exercicio = new Integer(id_exercicio);
        } catch (Exception ex) {
            // Any failure, such as null, non-numeric text or a value beyond the int range, leaves
            // id_exercicio at 0, which cannot be told apart from parsing the text "0".
            this.id_exercicio = 0;
        }
    }

    public Exercicio() {
    }

    public void setAssinatura1(String assinatura1) {
        this.assinatura1 = assinatura1;
    }

    public void setAssinatura2(String assinatura2) {
        this.assinatura2 = assinatura2;
    }

    public void setAssinatura3(String assinatura3) {
        this.assinatura3 = assinatura3;
    }

    public void setAut_despesa(String aut_despesa) {
        this.aut_despesa = aut_despesa;
    }

    public void setAut_pagto(String aut_pagto) {
        this.aut_pagto = aut_pagto;
    }

    public void setCargo_assina1(String cargo_assina1) {
        this.cargo_assina1 = cargo_assina1;
    }

    public void setCargo_assina2(String cargo_assina2) {
        this.cargo_assina2 = cargo_assina2;
    }

    public void setCargo_assina3(String cargo_assina3) {
        this.cargo_assina3 = cargo_assina3;
    }

    public void setCargo_contador(String cargo_contador) {
        this.cargo_contador = cargo_contador;
    }

    public void setCargo_despesa(String cargo_despesa) {
        this.cargo_despesa = cargo_despesa;
    }

    public void setCargo_pagto(String cargo_pagto) {
        this.cargo_pagto = cargo_pagto;
    }

    public void setCargo_tesoureiro(String cargo_tesoureiro) {
        this.cargo_tesoureiro = cargo_tesoureiro;
    }

    public void setContador(String contador) {
        this.contador = contador;
    }

    /**
     * Stores the caller's Date reference, not a copy, so later changes to that Date object show
     * through getDt_ldo; setDt_lei behaves the same way.
     */
    public void setDt_ldo(Date dt_ldo) {
        this.dt_ldo = dt_ldo;
    }

    public void setDt_lei(Date dt_lei) {
        this.dt_lei = dt_lei;
    }

    public void setId_exercicio(Integer id_exercicio) {
        this.id_exercicio = id_exercicio;
    }

    public void setId_portaria(String id_portaria) {
        this.id_portaria = id_portaria;
    }

    public void setNu_ldo(String nu_ldo) {
        this.nu_ldo = nu_ldo;
    }

    public void setNu_lei(String nu_lei) {
        this.nu_lei = nu_lei;
    }

    public void setTesoureiro(String tesoureiro) {
        this.tesoureiro = tesoureiro;
    }

    public String getAssinatura1() {
        return assinatura1;
    }

    public String getAssinatura2() {
        return assinatura2;
    }

    public String getAssinatura3() {
        return assinatura3;
    }

    public String getAut_despesa() {
        return aut_despesa;
    }

    public String getAut_pagto() {
        return aut_pagto;
    }

    public String getCargo_assina1() {
        return cargo_assina1;
    }

    public String getCargo_assina2() {
        return cargo_assina2;
    }

    public String getCargo_assina3() {
        return cargo_assina3;
    }

    public String getCargo_contador() {
        return cargo_contador;
    }

    public String getCargo_despesa() {
        return cargo_despesa;
    }

    public String getCargo_pagto() {
        return cargo_pagto;
    }

    public String getCargo_tesoureiro() {
        return cargo_tesoureiro;
    }

    public String getContador() {
        return contador;
    }

    /**
     * Returns the stored mutable Date itself, so a caller that changes it changes this object's
     * value.
     */
    public Date getDt_ldo() {
        return dt_ldo;
    }

    public Date getDt_lei() {
        return dt_lei;
    }

    /**
     * Returns null when the object was built with the no-argument constructor and never set;
     * unboxing it to int then throws NullPointerException.
     */
    public Integer getId_exercicio() {
        return id_exercicio;
    }

    public String getId_portaria() {
        return id_portaria;
    }

    public String getNu_ldo() {
        return nu_ldo;
    }

    public String getNu_lei() {
        return nu_lei;
    }

    /**
     * Like every getter here, returns null for a field never set, since no constructor gives
     * tesoureiro a value.
     */
    public String getTesoureiro() {
        return tesoureiro;
    }
}
