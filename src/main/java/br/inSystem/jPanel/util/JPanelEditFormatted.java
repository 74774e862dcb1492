/*
 * Wraps one JFormattedTextField in a titled panel and fixes how it parses and shows values through
 * a single formatter chosen by Type. The constructors set type, then build the formatter and
 * starting value through fatory, then create the field. That order matters because initComponents
 * reads both df and object. The setValue overloads convert their argument to fit the type:
 * BigDecimal for numeric types and Date for the others.
 */
package br.inSystem.jPanel.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class JPanelEditFormatted extends JPanel
{	
	private static final long serialVersionUID = -4743094549473490093L;
	/**
	 * These values equal javax.swing.SwingConstants TOP, LEFT, BOTTOM, RIGHT, LEADING and
	 * TRAILING. Only LEFT, RIGHT, LEADING and TRAILING are accepted by the text field's
	 * setHorizontalAlignment.
	 */
	public static final int TOP = 1;
	public static final int LEFT    = 2;
	public static final int BOTTOM  = 3;
	public static final int RIGHT   = 4;
	public static final int LEADING = 10;
	public static final int TRAILING= 11;
	
	/**
	 * The starting value put in the field: BigDecimal zero for numeric types, the current time for
	 * DATE and TIME. It stays null for STRING, so that field starts empty.
	 */
	private Object object;	
	
	public enum Type
	{
		INTEGER,
		NUMBER,
		TIME,
		DATE,
		STRING;
	}
	
	private Type type;
	
	/**
	 * An unchecked inner exception. Because it is non-static, it can only be created through a
	 * JPanelEditFormatted instance.
	 */
	public class ValueInvalidate extends RuntimeException
	{

		private static final long serialVersionUID = 1L;
		public ValueInvalidate(String msg)
		{
			super(msg);						
		}
		

	}
	/**
	 * One formatter instance fills every slot of the field's formatter factory.
	 */
	private DefaultFormatter df;
	
	private JFormattedTextField jFormattedTextField;
	
	/**
	 * STRING gets a plain text formatter that commits on every valid edit, so getValue returns the
	 * typed text.
	 */
	public final void fatory()
	{
		// Picks a default pattern per type and delegates. For example, NUMBER's "#,###,###,##0.00"
		// shows 1234.5 as "1,234.50", and INTEGER's "0" shows no decimals. The STRING branch
		// returns without the overwrite and allows-invalid settings that fatory(String) applies.
		switch(this.type)
		{
			case INTEGER:
			{
				this.fatory("0");
			}
			break;
				
			case NUMBER:
			{
				this.fatory("#,###,###,##0.00");
			}
			break;
			
			case DATE:
			{				
				this.fatory("dd/MM/yyyy");
			}			
			break;
			
			case TIME:
			{
				this.fatory("HH:mm:ss");
			}			
			break;
				
			case STRING:
			{
				this.df = new DefaultFormatter();
				this.df.setCommitsOnValidEdit(true);
			}
			break;
		}
	}
	
	/**
	 * Creates df and the starting value for the field. STRING ignores the pattern and gets a plain
	 * text formatter that commits on every valid edit.
	 */
	public final void fatory(String string)
	{
		NumberFormatter numberFormatter;
		
		switch(this.type)
		{
			case NUMBER:
			case INTEGER:
			{
				numberFormatter = new NumberFormatter(new DecimalFormat(string));
				this.df = numberFormatter;
				this.object = new BigDecimal(0);
				// Setting the value class to BigDecimal makes text parsed from the DecimalFormat
				// come back as BigDecimal rather than Long or Double.
				numberFormatter.setValueClass(BigDecimal.class);				
			}
			break;
			
			case DATE:
			{
				// DATE and TIME differ only in the pattern they are given. Both parse to
				// java.util.Date and start at the current moment.
				this.df = new DateFormatter(new SimpleDateFormat(string));
				this.object = new Date();
			}			
			break;
			
			case STRING:
			{
				this.df = new DefaultFormatter();
				this.df.setCommitsOnValidEdit(true);
			}
			break;

			case TIME:
			{
				this.df = new DateFormatter(new SimpleDateFormat(string));
				this.object = new Date();
			}			
			break;						
		}

		// Overwrite mode makes typed characters replace existing ones. Allowing invalid text lets
		// the field hold unparseable text while editing; the value only changes on a successful
		// commit.
		this.df.setOverwriteMode(true);
		this.df.setAllowsInvalid(true);		
	}

	public Object getValue()
	{
		// Returns the field's last committed value, which can lag behind the visible text for
		// non-STRING types until the edit is committed.
		Object object = this.jFormattedTextField.getValue();
		
		return object;
	}
	
	public void setValue(java.util.Date date) throws ValueInvalidate
	{
		// Numeric types ignore the date and reset the field to zero. Every other type shows the
		// date as given.
		switch(this.type)
		{
			case NUMBER:
			case INTEGER:
			{
				this.jFormattedTextField.setValue(new BigDecimal(0));
			}
			break;
			
			default:
			{
				this.jFormattedTextField.setValue(date);
			}
			break;
		}
	}

	public void setValue(Number longTime) throws ValueInvalidate
	{
		switch(this.type)
		{
			case NUMBER:
			case INTEGER:
			{
				// The conversion goes through double, so new BigDecimal(0.1) keeps the full binary
				// expansion of 0.1, not exactly 0.1.
				this.jFormattedTextField.setValue(new BigDecimal(longTime.doubleValue()));
			}
			break;
			
			default:
			{
				// For DATE, TIME and STRING the number is read as milliseconds since the epoch. A
				// null argument throws NullPointerException.
				this.jFormattedTextField.setValue(
						new java.util.Date(longTime.longValue()));
			}
			break;
		}
	}

	public String getPanelTitle()
	{
		// Assumes the titled border set in initComponents. If another border type replaces it,
		// this cast throws ClassCastException.
		return ((TitledBorder)this.getBorder()).getTitle();
	}
	
	public void setPanelTitle(String list)
	{
		((TitledBorder)this.getBorder()).setTitle(list);
	}
	
	public JPanelEditFormatted(Type type)
	{
		super();
		this.type = type;
		// fatory must run before initComponents, because the field is built from df and object.
		this.fatory();		
		this.initComponents();
	}
	
	public JPanelEditFormatted(Type type, String string)
	{
		super();
		this.type = type;
		this.fatory(string);		
		this.initComponents();
	}


	private void initComponents() 
	{

	        jFormattedTextField = new JFormattedTextField();
	        
	        this.jFormattedTextField.setFormatterFactory(
	        		new DefaultFormatterFactory(df, df, df, df));

	        // "titulo" is a placeholder title until setPanelTitle replaces it.
	        this.setBorder(BorderFactory.createTitledBorder("titulo"));

	        jFormattedTextField.setColumns(10);
	        jFormattedTextField.setValue(object);

	        GroupLayout layout = new GroupLayout(this);

	        this.setLayout(layout);
	        layout.setHorizontalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jFormattedTextField, GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE)
	        );
	        layout.setVerticalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jFormattedTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	        );
	}
	
	public void setHorizontalAlignment(int alignment)
	{
		this.jFormattedTextField.setHorizontalAlignment(alignment);
	}

	public int getHorizontalAlignment()
	{
		return this.jFormattedTextField.getHorizontalAlignment();		
	}
}
