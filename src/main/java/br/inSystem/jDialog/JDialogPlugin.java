package br.inSystem.jDialog;

import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.text.FixedStyledEditorKit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class JDialogPlugin extends JDialog
{

	public void setParagraphAttributes(int align)
	{
	  StyleConstants.setAlignment(sas, align);
	  jTextPaneDescricao.setParagraphAttributes(sas, false);
	  jTextPaneDescricao.repaint();
	}	

	private SimpleAttributeSet sas = new SimpleAttributeSet();

	private ActionListener onClickMenuSair = new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			JDialogPlugin.this.setVisible(false);
			JDialogPlugin.this.dispose();
		}
	};
	
	private ActionListener onClickButtonVisualizar = new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
		}
	};
	
	private ActionListener onClickButtonCancelar = new ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      setVisible(false);
      dispose();
    }
  };

	private Plugin plugin;
	
	private String path;
	
	public String getPath()
	{
		return path;
	}

	public static final String PROP_PLUGIN = "plugin";
	  
	private static final long serialVersionUID = -5570804290653319721L;
	
	public JDialogPlugin()
  {
    super((JFrame) ConstanteParamentro.get("frame"), false);
    initComponents();
    setPlugin(new Plugin());
  }

	private void onPropertyChangePlugin(PropertyChangeEvent evt)
	{
		Plugin pn = (Plugin) evt.getNewValue();
		jTextPaneDescricao.setText('\u0009' + pn.getNome());
		jLabelVersao.setText(pn.getVersao());
		setTitle(pn.getNome() + " - " + pn.getVersao());
		pn.addPropertyChangeListener(listenerField);
		Plugin po = (Plugin) evt.getOldValue();
		if (po != null)
			po.removePropertyChangeListener(listenerField);
	}
	
	private PropertyChangeListener listenerField = new PropertyChangeListener()
	{
		public void propertyChange(PropertyChangeEvent evt)
		{
			Plugin p = (Plugin) evt.getNewValue();
			String propertyName = evt.getPropertyName();
			
			if ("versao".equals(propertyName))
				setTitle(p.getNome() + " - " + p.getVersao());

			if ("nome".equals(propertyName))
      {
        jTextPaneDescricao.setText('\u0009' + p.getNome());
        setTitle(p.getNome() + " - " + p.getVersao());
      }
		}
	};
	
  private javax.swing.JButton jButtonCancelar;
  private javax.swing.JButton jButtonVisualizar;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabelDuvida;
  private javax.swing.JLabel jLabelTitle;
  private javax.swing.JLabel jLabelVersao;
  private javax.swing.JMenu jMenuAjuda;
  private javax.swing.JMenuBar jMenuBar;
  private javax.swing.JMenuItem jMenuItemSair;
  private javax.swing.JMenuItem jMenuItemSobre;
  private javax.swing.JMenuItem jMenuItemVisualizar;
  private javax.swing.JMenu jMenuSair;
  private javax.swing.JPanel jPanelBotton;
  private javax.swing.JPanel jPanelCenter;
  private javax.swing.JPanel jPanelTop;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JSeparator jSeparator1;
  private javax.swing.JTextPane jTextPaneDescricao;

	public JDialogPlugin(Frame parent, Plugin plugin)
  {
    super(parent);
    initComponents();
    setPlugin(plugin);
  }
	public JDialogPlugin(Frame parent, boolean modal)
  {
    super(parent, modal);
    initComponents();
    if (plugin == null)
    {
      setPlugin(new Plugin());
    }
  }

	public void setPanelCenter(JComponent jPanelCenter)
  {
    this.jPanelCenter.add(jPanelCenter, BorderLayout.CENTER);
  }

	private void initComponents()
	{

		jPanelTop = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jLabelTitle = new javax.swing.JLabel();
		jLabelVersao = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		jTextPaneDescricao = new javax.swing.JTextPane();
		jPanelBotton = new javax.swing.JPanel();
		jButtonVisualizar = new javax.swing.JButton();
		jButtonCancelar = new javax.swing.JButton();
		jLabelDuvida = new javax.swing.JLabel();
		jPanelCenter = new javax.swing.JPanel();
		jMenuBar = new javax.swing.JMenuBar();
		jMenuAjuda = new javax.swing.JMenu();
		jMenuItemVisualizar = new javax.swing.JMenuItem();
		jSeparator1 = new javax.swing.JSeparator();
		jMenuItemSobre = new javax.swing.JMenuItem();
		jMenuSair = new javax.swing.JMenu();
		jMenuItemSair = new javax.swing.JMenuItem();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		setMinimumSize(new java.awt.Dimension(330, 200));
		setName("DialogPlugin");

		jPanelTop.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanelTop.setToolTipText("");

		jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/br/inSystem/img/impressora_42.png")));
		jLabel1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

		jLabelTitle.setFont(jLabelTitle.getFont().deriveFont(jLabelTitle.getFont().getStyle() | java.awt.Font.BOLD, jLabelTitle.getFont().getSize() + 1));
		jLabelTitle.setText("Relatório");

		jLabelVersao.setFont(jLabelVersao.getFont().deriveFont(jLabelVersao.getFont().getSize() - 2f));
		jLabelVersao.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabelVersao.setText("jLabel2");

		jTextPaneDescricao.setBackground(javax.swing.UIManager.getDefaults().getColor("EditorPane.disabledBackground"));
		jTextPaneDescricao.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jTextPaneDescricao.setEditable(false);
		jTextPaneDescricao.setFont(jTextPaneDescricao.getFont().deriveFont(jTextPaneDescricao.getFont().getStyle() | java.awt.Font.BOLD, jTextPaneDescricao.getFont().getSize() - 1));
		jTextPaneDescricao.setText("S");
		jScrollPane1.setViewportView(jTextPaneDescricao);
		jTextPaneDescricao.setEditorKit(new FixedStyledEditorKit());
		setParagraphAttributes(StyleConstants.ALIGN_JUSTIFIED);

		GroupLayout jPanelTopLayout = new GroupLayout(
				jPanelTop);
		jPanelTop.setLayout(jPanelTopLayout);
		jPanelTopLayout.setHorizontalGroup(jPanelTopLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanelTopLayout.createSequentialGroup().addContainerGap().addGroup(
						jPanelTopLayout.createParallelGroup(
								GroupLayout.Alignment.LEADING).addGroup(
								jPanelTopLayout.createParallelGroup(
										GroupLayout.Alignment.LEADING).addGroup(
										jPanelTopLayout.createSequentialGroup().addComponent(jLabelTitle,
												GroupLayout.DEFAULT_SIZE, 341,
												Short.MAX_VALUE).addContainerGap()).addGroup(
										jPanelTopLayout.createSequentialGroup().addComponent(jScrollPane1,
												GroupLayout.DEFAULT_SIZE, 284,
												Short.MAX_VALUE).addGap(18, 18, 18).addComponent(jLabel1).addGap(7, 7,
												7))).addComponent(
								jLabelVersao,
								GroupLayout.Alignment.TRAILING, 
				        GroupLayout.PREFERRED_SIZE, 
				        68, 
				        GroupLayout.PREFERRED_SIZE))));
		jPanelTopLayout.setVerticalGroup(jPanelTopLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanelTopLayout.createSequentialGroup().addContainerGap().addComponent(jLabelTitle).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelTopLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(
						jScrollPane1, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE).addComponent(jLabel1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabelVersao,
            GroupLayout.PREFERRED_SIZE, 
            11, 
            GroupLayout.PREFERRED_SIZE)));
		addPropertyChangeListener("plugin", new java.beans.PropertyChangeListener()
    {
		public void propertyChange(java.beans.PropertyChangeEvent evt)
    {
			onPropertyChangePlugin(evt);
		}
		});

		getContentPane().add(jPanelTop, java.awt.BorderLayout.PAGE_START);

		jPanelBotton.setBorder(javax.swing.BorderFactory.createEtchedBorder());

		jButtonVisualizar.setMnemonic(java.awt.event.KeyEvent.VK_V);
		jButtonVisualizar.setText("F7 - Visualizar");
		jButtonVisualizar.setToolTipText("Visualizar o relatório");
		jButtonVisualizar.addActionListener(new java.awt.event.ActionListener()
    {
			public void actionPerformed(java.awt.event.ActionEvent evt)
      {
				jButtonVisualizarActionPerformed(evt);
			}
		});

		jButtonCancelar.setMnemonic(java.awt.event.KeyEvent.VK_S);
		jButtonCancelar.setText("Cancelar");
		jButtonCancelar.addActionListener(new java.awt.event.ActionListener()
    {
			public void actionPerformed(java.awt.event.ActionEvent evt)
      {
				jButtonCancelarActionPerformed(evt);
			}
		});

		jLabelDuvida.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/duvida.png")));
		jLabelDuvida.setToolTipText("Informação...");
		jLabelDuvida.addMouseListener(new java.awt.event.MouseAdapter()
    {
			public void mouseClicked(java.awt.event.MouseEvent evt)
      {
				jLabelDuvidaMouseClicked(evt);
			}
		});

		GroupLayout jPanelBottonLayout = new GroupLayout(
				jPanelBotton);
		jPanelBotton.setLayout(jPanelBottonLayout);
		jPanelBottonLayout.setHorizontalGroup(jPanelBottonLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelBottonLayout.createSequentialGroup().addContainerGap().addComponent(
						jLabelDuvida).addPreferredGap(
            LayoutStyle.ComponentPlacement.RELATED, 
            72, 
            Short.MAX_VALUE).addComponent(jButtonVisualizar, 
            GroupLayout.PREFERRED_SIZE, 
            118, 
            GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addComponent(jButtonCancelar).addContainerGap()));
		jPanelBottonLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {
				jButtonCancelar, jButtonVisualizar });
		jPanelBottonLayout.setVerticalGroup(jPanelBottonLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelBottonLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
						jLabelDuvida,
						GroupLayout.PREFERRED_SIZE, 33,
						GroupLayout.PREFERRED_SIZE).addComponent(jButtonVisualizar).addComponent(
						jButtonCancelar)));

		getContentPane().add(jPanelBotton, java.awt.BorderLayout.SOUTH);

		jPanelCenter.setLayout(new java.awt.BorderLayout());

		getContentPane().add(jPanelCenter, java.awt.BorderLayout.CENTER);

		jMenuAjuda.setText("Ajuda");

		jMenuItemVisualizar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F7, 0));
		jMenuItemVisualizar.setText("Visualizar");
		jMenuItemVisualizar.addActionListener(new java.awt.event.ActionListener()
    {
			public void actionPerformed(java.awt.event.ActionEvent evt)
      {
				jMenuItemVisualizarActionPerformed(evt);
			}
		});
		jMenuAjuda.add(jMenuItemVisualizar);

		jMenuAjuda.add(jSeparator1);

		jMenuItemSobre.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
		jMenuItemSobre.setText("Sobre...");
		jMenuItemSobre.addActionListener(new java.awt.event.ActionListener()
    {
			public void actionPerformed(java.awt.event.ActionEvent evt)
      {
				jMenuItemSobreActionPerformed(evt);
			}
		});
		jMenuAjuda.add(jMenuItemSobre);

		jMenuBar.add(jMenuAjuda);

		jMenuSair.setMnemonic(java.awt.event.KeyEvent.VK_S);
		jMenuSair.setText("Sair");

		jMenuItemSair.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0));
		jMenuItemSair.setText("Sair");
		jMenuItemSair.addActionListener(new java.awt.event.ActionListener()
    {
			public void actionPerformed(java.awt.event.ActionEvent evt)
      {
				jMenuItemSairActionPerformed(evt);
			}
		});
		jMenuSair.add(jMenuItemSair);

		jMenuBar.add(jMenuSair);

		setJMenuBar(jMenuBar);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int xbase = (screenSize.width - 381) / 2;
		int ybase = (screenSize.height - 191) / 2;
		setBounds(xbase, ybase, 381, 191);

	}

	private void jMenuItemSobreActionPerformed(java.awt.event.ActionEvent evt)
	{
		BeanFormPlugin.showMessagerPlugin(plugin);
	}

	private void jButtonVisualizarActionPerformed(java.awt.event.ActionEvent evt)
	{
		onClickButtonVisualizar.actionPerformed(evt);
		jMenuItemVisualizar.setVisible(false);
		jSeparator1.setVisible(false);
	}

	private void jButtonCancelarActionPerformed(java.awt.event.ActionEvent evt)
	{
		onClickButtonCancelar.actionPerformed(evt);
	}

	private void jMenuItemSairActionPerformed(java.awt.event.ActionEvent evt)
	{
		onClickMenuSair.actionPerformed(evt);
	}

	private void jMenuItemVisualizarActionPerformed(
			java.awt.event.ActionEvent evt)
	{
		onClickButtonVisualizar.actionPerformed(evt);
		jMenuItemVisualizar.setVisible(false);
		jSeparator1.setVisible(false);
	}

	private void jLabelDuvidaMouseClicked(java.awt.event.MouseEvent evt)
	{
		jMenuItemSobreActionPerformed(null);
	}

	public Plugin getPlugin()
	{
		return this.plugin;
	}
	
	public void setLabelTitle(String label)
	{
		jLabelTitle.setText(label);
	}
	
	public void setImage(String uri)
	{
		jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				uri)));
	}
	
	public void setLabelVisualizar(String label)
	{
		jButtonVisualizar.setText(label);
		jButtonVisualizar.setToolTipText(label);
		jMenuItemVisualizar.setText(label);
	}
	
	public final void setPlugin(Plugin plugin)
	{
		Object old = this.plugin;
		this.plugin = plugin;
		super.firePropertyChange(PROP_PLUGIN, old, plugin);
	}
	
	public void addPanelCenter(JComponent jComponente)
	{
		jPanelCenter.add(jComponente);
	}
	
	public void setPanelCenter(JPanel jPanelCenter)
	{
		this.jPanelCenter.add(jPanelCenter, java.awt.BorderLayout.CENTER);
	}

	public JPanel getPanelTop()
	{
		return this.jPanelTop;
	}
	public JPanel getPanelBotton()
	{
		return this.jPanelBotton;
	}
	public void setPanelButtonVisible(Boolean aFlag)
	{
		jPanelBotton.setVisible(aFlag);
	}
	public JPanel getPanelCenter()
	{
		return this.jPanelCenter;
	}
	
	public void setPath(String path)
	{
		this.path = path;
	}
	
	public void setOnClickButtonVisualizar(ActionListener onClickButtonVisualizar)
	{
		this.onClickButtonVisualizar = onClickButtonVisualizar;
	}
	
	public void setOnClickButtonCancelar(ActionListener onClickButtonCancelar)
	{
		this.onClickButtonCancelar = onClickButtonCancelar;
	}
	
	public void setOnClickMenuSair(ActionListener onClickMenuSair)
	{
		this.onClickMenuSair = onClickMenuSair;
	}
	
	public void setButtonVisualizarEnabled(boolean aFlag)
	{
		jButtonVisualizar.setEnabled(aFlag);
	}
	
	public void setButtonCancelarEnabled(boolean aFlag)
	{
		jButtonCancelar.setEnabled(aFlag);
	}
	
	public void setTextPaneDescricao(String text)
	{
		jTextPaneDescricao.setText(text);
	}
}
