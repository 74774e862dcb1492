/*
 * Shows a list of objects as a grid of check boxes and reports which ones are ticked. Each added
 * object gets a check box labelled with its string form and is stored in a map under an integer
 * index assigned in order of addition, starting at 0; the selection getters and index lookups read
 * that map. setList replaces all items, while the addItens overloads append after the existing
 * ones.
 */
package br.inSystem.jPanel.util;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class JPanelListSelecao<E> extends JPanel {

	private static final long serialVersionUID = -6452519534555876567L;
	/**
	 * Keys are the indexes 0 to size-1 assigned as items are added; values pair each check box
	 * with its object.
	 */
	private Map<Integer, Item<E>> map = new HashMap<Integer, Item<E>>();
	/**
	 * Font applied to each new check box; setFontCheckBox also updates the existing ones.
	 */
	private Font font = new Font("Tahoma", Font.PLAIN, 12);

	private class Item<E> {

		private JCheckBox jCheckBox;
		private E object;

		public Item(JCheckBox jCheckBox, E object) {
			this.jCheckBox = jCheckBox;
			this.object = object;
		}

		public void setJCheckBox(JCheckBox jCheckBox) {
			this.jCheckBox = jCheckBox;
		}

		public void setObject(E object) {
			this.object = object;
		}

		public JCheckBox getJCheckBox() {
			return jCheckBox;
		}

		public E getObject() {
			return object;
		}
	}

	public JPanelListSelecao() {
		initComponents();
	}

	public void addItens(List<E> l) {

		if (l == null)
			return;

		addItens(l.iterator());
	}

	private void initComponents() {
		setBorder(javax.swing.BorderFactory.createTitledBorder("Nome"));
		// Six rows, with the column count derived from the number of components; setGridLayaout
		// and setTable replace this layout.
		setLayout(new java.awt.GridLayout(6, 0));
	}

	public void addItens(Iterator<E> it) {

		if (it == null)
			return;

		// Starts one below the map size and pre-increments, so new keys continue the sequence,
		// e.g. with 3 items already present the next ones get 3, 4 and so on.
		int i = map.size() - 1;

		while (it.hasNext()) {

			E object = it.next();

			JCheckBox jCheckBox = new JCheckBox();
			jCheckBox.setText(object + "");
			jCheckBox.setFont(font);
			add(jCheckBox);

			map.put(++i, new Item<E>(jCheckBox, object));
		}

	}

	/**
	 * Compares with equals, so every item equal to object is updated, and nothing changes when
	 * none matches.
	 */
	public void setSelected(E object, boolean isSelect) {

		Collection<Item<E>> l = map.values();

		if (l == null)
			return;

		for (Item<E> item : l) {
			if (item.getObject().equals(object)) {
				item.getJCheckBox().setSelected(isSelect);
			}
		}
	}

	public void setSelecteds(boolean isSelect) {

		Collection<Item<E>> l = map.values();

		if (l == null)
			return;

		for (Item<E> item : l)
			item.getJCheckBox().setSelected(isSelect);
	}

	public void addItens(E object) {

		if (object == null)
			return;

		int i = map.size() - 1;

		JCheckBox jCheckBox = new JCheckBox();
		jCheckBox.setText(object + "");
		jCheckBox.setFont(font);
		add(jCheckBox);

		map.put(++i, new Item<E>(jCheckBox, object));
	}

	/**
	 * Removes all previous items and check boxes before adding; a null list leaves the panel
	 * empty.
	 */
	public void setList(List<E> l) {

		map.clear();
		removeAll();

		if (l == null)
			return;

		addItens(l.iterator());
	}

	public void setGridLayaout(int rows, int cols) {
		setLayout(new java.awt.GridLayout(rows, cols));
	}

	public void setTable(int l, int c) {
		setLayout(new java.awt.GridLayout(l, c));
	}

	public void setFontCheckBox(Font font) {

		this.font = font;

		Set<Integer> col = map.keySet();
		
		for (Integer integer : col)
			map.get(integer).getJCheckBox().setFont(font);
	}

	public Font getFontCheckBox() {
		return font;
	}

	public void setList(Iterator<E> it) {
		map.clear();
		removeAll();
		addItens(it);
	}

	public boolean isSelectionEmpty() {

		for (Item cb : map.values())
			if (cb.getJCheckBox().isSelected())
				return false;

		return true;
	}

	/**
	 * index must be one already assigned when items were added; for an unknown index map.get
	 * returns null and the call throws a NullPointerException.
	 */
	public boolean isSelectedIndex(int index) {
		return map.get(new Integer(index)).jCheckBox.isSelected();
	}

	/**
	 * The order follows HashMap iteration over the keys, which is not documented to match the
	 * order of addition.
	 */
	public List<E> getValues() {
		Collection<Item<E>> c = map.values();

		List<E> l = new ArrayList<E>();

		for (Item<E> item : c) {
			l.add(item.getObject());
		}

		return l;
	}

	public List<E> getSelectedValues() {

		List<E> l = new ArrayList<E>();

		for (Integer i : map.keySet()) {

			Item item = map.get(i);

			if (item.getJCheckBox().isSelected())
				l.add((E) item.getObject());

		}

		return l;
	}

	public E getValues(int index) {
		return map.get(new Integer(index)).getObject();
	}

	/**
	 * Relies on the TitledBorder set in initComponents; with any other border the cast fails.
	 */
	public void setPanelTitle(String title) {
		((javax.swing.border.TitledBorder) getBorder()).setTitle(title);
	}

	public String getPanelTitle() {
		return ((javax.swing.border.TitledBorder) getBorder()).getTitle();
	}
}
