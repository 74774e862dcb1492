package br.inSystem.interfaces;

/**
 * Marca um bean que representa uma tabela do banco: o DAO usa o nome simples da classe como
 * tabela e os métodos get/set como campos.
 */
public interface Table {
}
