/*
 * Plain bean for one revenue source of a plan, keyed by its own id and linked to a plan, with a
 * direct value and an indirect value for each of four years. All values are filled through
 * setters; the one-argument constructor presets only the plan.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

/**
 * Fonte de receita do PPA: valores diretos e indiretos de cada um dos quatro anos.
 */
public class PPA_Fonte implements Table {

	private Integer id_fonte;
	private Integer id_ppa;
	private Integer id_regreceita;
	/**
	 * direta1 to direta4 are the direct values for years one to four, and indireta1 to indireta4
	 * the indirect values for the same years. They are Long, so an unset year is null rather than
	 * zero.
	 */
	private Long direta1;
	private Long direta2;
	private Long direta3;
	private Long direta4;
	private Long indireta1;
	private Long indireta2;
	private Long indireta3;
	private Long indireta4;

	public PPA_Fonte() {
	}

	/**
	 * Presets only the plan id and leaves the id, the receipt link and all eight yearly values
	 * null.
	 */
	public PPA_Fonte(Integer id_ppa) {
		this.id_ppa = id_ppa;
	}

	public Integer getId_fonte() {
		return id_fonte;
	}

	public void setId_fonte(Integer id_fonte) {
		this.id_fonte = id_fonte;
	}

	public Integer getId_ppa() {
		return id_ppa;
	}

	public void setId_ppa(Integer id_ppa) {
		this.id_ppa = id_ppa;
	}

	public Integer getId_regreceita() {
		return id_regreceita;
	}

	public void setId_regreceita(Integer id_regreceita) {
		this.id_regreceita = id_regreceita;
	}

	public Long getDireta1() {
		return direta1;
	}

	public void setDireta1(Long direta1) {
		this.direta1 = direta1;
	}

	public Long getDireta2() {
		return direta2;
	}

	public void setDireta2(Long direta2) {
		this.direta2 = direta2;
	}

	public Long getDireta3() {
		return direta3;
	}

	public void setDireta3(Long direta3) {
		this.direta3 = direta3;
	}

	public Long getDireta4() {
		return direta4;
	}

	public void setDireta4(Long direta4) {
		this.direta4 = direta4;
	}

	public Long getIndireta1() {
		return indireta1;
	}

	public void setIndireta1(Long indireta1) {
		this.indireta1 = indireta1;
	}

	public Long getIndireta2() {
		return indireta2;
	}

	public void setIndireta2(Long indireta2) {
		this.indireta2 = indireta2;
	}

	public Long getIndireta3() {
		return indireta3;
	}

	public void setIndireta3(Long indireta3) {
		this.indireta3 = indireta3;
	}

	public Long getIndireta4() {
		return indireta4;
	}

	public void setIndireta4(Long indireta4) {
		this.indireta4 = indireta4;
	}
}
