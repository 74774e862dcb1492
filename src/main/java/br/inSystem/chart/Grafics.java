/*
 * Demonstrates all six ChartUtil chart styles side by side in a Swing window, each built from its
 * own fresh copy of a fixed sample data set. ComposicaoDadosItemGrafico keeps its samples in a
 * HashSet, so the order in which items reach the dataset is set by the set's iteration, not by the
 * order of the add calls. main renders each chart to an image, wraps it in a label and adds it to
 * a three-column grid.
 */
package br.inSystem.chart;

import br.inSystem.interfaces.Itens;

import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Grafics {

    public static class ComposicaoDadosItemGrafico {

        protected Set<Itens> array = new HashSet<Itens>();

        public ComposicaoDadosItemGrafico() {
            // The samples include a negative value and a zero value. The "HD" entries cover only
            // two of the values used with "CD" and "DVD".
            array.add(new Item(2, "DVD", 140));
            array.add(new Item(0, "CD", -20));
            array.add(new Item(1, "CD", 30));
            array.add(new Item(3, "DVD", 10));
            array.add(new Item(2, "CD", 0));
            array.add(new Item(3, "CD", 50));
            array.add(new Item(4, "CD", 60));
            array.add(new Item(5, "CD", 70));
            array.add(new Item(0, "DVD", 10));
            array.add(new Item(1, "DVD", 70));
            array.add(new Item(4, "DVD", 54));
            array.add(new Item(5, "DVD", 23));
            array.add(new Item(5, "HD", 28));
            array.add(new Item(4, "HD", 54));
        }

        public Set<Itens> getArray() {
            Arrays.sort(array.toArray());
            return array;
        }

        /**
         * Replaces the held reference, so the caller's set is then shared with this object rather
         * than copied.
         */
        public void setArray(Set<Itens> array) {
            this.array = array;
        }
    }

    public Grafics() {
    }

    public static void main(String[] args) throws Exception {
        // criando frame para conter graficos
        JFrame frame = new JFrame();
        // A row count of zero lets the rows grow as needed with three columns, so the six charts
        // fill two rows.
        frame.setLayout(new GridLayout(0, 3));

        // inserido grafico de barras bidmencional
        final ImageIcon imageIcon = new ImageIcon(ChartUtil.createBarChart("Teste", "x", "y", new ComposicaoDadosItemGrafico().getArray()), "");
        // The label is declared final so the anonymous listener below can capture it.
        final JLabel jl = new JLabel(imageIcon);
        jl.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseMoved(MouseEvent me) {
                // The point is in the label's own coordinates. It is printed to the console and
                // also set as the label's tooltip text.
                System.out.println(me.getPoint());
                jl.setToolTipText(me.getPoint() + "");
            }
        });
        frame.add(jl);
        // inserindo grafico de barras tridimensional
        JLabel jl1 = new JLabel(new ImageIcon(ChartUtil.createBarChart3D("Teste", "x", "y", new ComposicaoDadosItemGrafico().getArray()), ""));
        frame.add(jl1);
        // inserido grafico de linhas bidimensional
        JLabel jl2 = new JLabel(new ImageIcon(ChartUtil.createLineChart("Teste", "x", "y", new ComposicaoDadosItemGrafico().getArray()), ""));
        frame.add(jl2);
        // inserido grafico de linhas tridimensional
        JLabel jl3 = new JLabel(new ImageIcon(ChartUtil.createLineChart3D("Teste", "x", "y", new ComposicaoDadosItemGrafico().getArray()), ""));
        frame.add(jl3);

        // inserido grafico de Area bidmencional
        JLabel jl4 = new JLabel(new ImageIcon(ChartUtil.createAreaChart("Teste", "x", "y", new ComposicaoDadosItemGrafico().getArray()), ""));
        frame.add(jl4);

        // inserido grafico de pizza bidmencional
        JLabel jl5 = new JLabel(new ImageIcon(ChartUtil.createMultiplePieChart("Teste", "x", "y", new ComposicaoDadosItemGrafico().getArray()), ""));
        frame.add(jl5);


        // exibir imagem
        frame.setVisible(true);
    }
}
