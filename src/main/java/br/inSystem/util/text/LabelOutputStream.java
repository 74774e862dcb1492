package br.inSystem.util.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JLabel;

public class LabelOutputStream extends OutputStream {

	
	//attributes
	private JLabel label;
	private ByteArrayOutputStream line = new ByteArrayOutputStream();
	private String prefix;
	
	//constructor
	public LabelOutputStream(JLabel textArea) {
		this.label = textArea;
	}

	//Methods
	public void flush() throws IOException {
		super.flush();
	}

	public void write(int b) {
		// The bytes of the current line are decoded together, so multi-byte characters stay whole;
		// a newline replaces the label text, keeping only the current line.
		String ch = new String( new byte[] { (byte)b});
		if(ch.equals("\n")){
			line.reset();
			label.setText(ch);
		}else{
			if(line.size() == 0){
				prefix = label.getText();
			}
			line.write(b);
			label.setText(prefix+new String(line.toByteArray()));
		}
	}
}
