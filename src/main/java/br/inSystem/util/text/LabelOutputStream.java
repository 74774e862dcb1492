package br.inSystem.util.text;

import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JLabel;

public class LabelOutputStream extends OutputStream {

	
	//attributes
	private JLabel label;
	
	//constructor
	public LabelOutputStream(JLabel textArea) {
		this.label = textArea;
	}

	//Methods
	public void flush() throws IOException {
		super.flush();
	}

	public void write(int b) {
		// Each byte is decoded alone, so multi-byte characters break; a newline replaces the label
		// text, keeping only the current line.
		String ch = new String( new byte[] { (byte)b});
		if(ch.equals("\n")){
			label.setText(ch);
		}else{
			label.setText(label.getText()+ch);
		}
	}
}
