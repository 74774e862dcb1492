/*
 * Turns a sequence of Itens into a JFreeChart category dataset and renders it as a 300 by 300
 * image in one of six chart styles. Each create method takes the same path: it builds the dataset
 * with getDefaultCategoryDataset, has ChartFactory create the chart, gives it a black border, and
 * draws it into a BufferedImage. The static constants set the size, the border color and, for the
 * charts with axes, the vertical orientation. Any exception during these steps is rethrown wrapped
 * in a plain Exception.
 */
package br.inSystem.chart;

import br.inSystem.interfaces.Itens;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.event.ChartProgressEvent;
import org.jfree.chart.event.ChartProgressListener;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.util.TableOrder;

public class ChartUtil {

    /**
     * COLOR and PLOT are set in the static block below, which runs before any method of the class
     * can use them.
     */
    private static final Color COLOR;
    private static final PlotOrientation PLOT;
    public static final int HEIGHT = 300;
    private static final int WIDTH = 300;

    static {
        COLOR = Color.black;
        PLOT = PlotOrientation.VERTICAL;
    }

    /**
     * Each item becomes one cell, with getValue stored under row key getKey and column key
     * getCollumn. addValue overwrites an existing value for the same row and column pair, so a
     * later duplicate wins. Rows and columns appear in the order their keys are first seen, and an
     * empty iterator yields an empty dataset.
     */
    public static DefaultCategoryDataset getDefaultCategoryDataset(Iterator<Itens> it) {
        DefaultCategoryDataset defaultCategoryDataset = new DefaultCategoryDataset();
        Itens i;
        while (it.hasNext()) {
            i = it.next();
            defaultCategoryDataset.addValue(i.getValue(), i.getKey(), i.getCollumn());
        }
        return defaultCategoryDataset;
    }

    /**
     * Unlike the other methods, the 3D bar chart turns off tooltips and URLs. It also renders with
     * a ChartRenderingInfo, though only the image is returned.
     */
    public static Image createBarChart3D(String tituloGrafico, String tituloEixoX, String tituloEixoY, Iterable<Itens> arrayValores) throws Exception {
        BufferedImage buf = null;
        try {
            DefaultCategoryDataset defaultCategoryDataset = getDefaultCategoryDataset(arrayValores.iterator());
            JFreeChart chart = ChartFactory.createBarChart3D(tituloGrafico, tituloEixoX, tituloEixoY, defaultCategoryDataset, PLOT, true, false, false);
            // JFreeChart calls this listener on each progress event of this chart, including those
            // fired while createBufferedImage draws, and each call writes a line to standard
            // output.
            chart.addProgressListener(new ChartProgressListener() {
                @Override
                public void chartProgress(ChartProgressEvent cpe) {
                    System.out.println("helho");
                }
            });

            chart.setBorderVisible(true);
            chart.setBorderPaint(COLOR);

            // The StandardEntityCollection gathers the areas of the drawn chart items during
            // rendering. The info object is discarded when the method returns.
            ChartRenderingInfo cri = new ChartRenderingInfo(new StandardEntityCollection());
            buf = chart.createBufferedImage(WIDTH, HEIGHT, cri);

            return buf;
        } catch (Exception e) {
            // The original failure is available to callers through getCause().
            throw new Exception(e);
        }

    }

    public static BufferedImage createBarChart(String tituloGrafico, String tituloEixoX, String tituloEixoY, Iterable<Itens> arrayValores) throws Exception {
        BufferedImage buf = null;
        try {
            DefaultCategoryDataset defaultCategoryDataset = getDefaultCategoryDataset(arrayValores.iterator());
            // The three flags turn on the legend, tooltips and URL generation. Here the image is
            // drawn without keeping any rendering info.
            JFreeChart chart = ChartFactory.createBarChart(tituloGrafico, tituloEixoX, tituloEixoY, defaultCategoryDataset, PLOT, true, true, true);
            chart.setBorderVisible(true);
            chart.setBorderPaint(COLOR);

            buf = chart.createBufferedImage(WIDTH, HEIGHT);
            return buf;
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public static BufferedImage createLineChart(String tituloGrafico, String tituloEixoX, String tituloEixoY, Iterable<Itens> arrayValores) throws Exception {
        BufferedImage buf = null;
        try {
            DefaultCategoryDataset defaultCategoryDataset = getDefaultCategoryDataset(arrayValores.iterator());
            // Same steps as createBarChart, but values are joined by lines across the column keys.
            JFreeChart chart = ChartFactory.createLineChart(tituloGrafico, tituloEixoX, tituloEixoY, defaultCategoryDataset, PLOT, true, true, true);
            chart.setBorderVisible(true);
            chart.setBorderPaint(COLOR);

            buf = chart.createBufferedImage(WIDTH, HEIGHT);
            return buf;
        } catch (Exception e) {
            throw new Exception(e);
        }

    }

    public static BufferedImage createLineChart3D(String tituloGrafico, String tituloEixoX, String tituloEixoY, Iterable<Itens> arrayValores) throws Exception {
        BufferedImage buf = null;
        try {
            DefaultCategoryDataset defaultCategoryDataset = getDefaultCategoryDataset(arrayValores.iterator());
            // The 3D line variant uses the same dataset, orientation, border and size.
            JFreeChart chart = ChartFactory.createLineChart3D(tituloGrafico, tituloEixoX, tituloEixoY, defaultCategoryDataset, PLOT, true, true, true);
            chart.setBorderVisible(true);
            chart.setBorderPaint(COLOR);

            buf = chart.createBufferedImage(WIDTH, HEIGHT);
            return buf;
        } catch (Exception e) {
            throw new Exception(e);
        }

    }

    public static BufferedImage createAreaChart(String tituloGrafico, String tituloEixoX, String tituloEixoY, Iterable<Itens> arrayValores) throws Exception {
        BufferedImage buf = null;
        try {
            DefaultCategoryDataset defaultCategoryDataset = getDefaultCategoryDataset(arrayValores.iterator());
            // The area chart fills the region under each row's values, in the same layout as the
            // line chart.
            JFreeChart chart = ChartFactory.createAreaChart(tituloGrafico, tituloEixoX, tituloEixoY, defaultCategoryDataset, PLOT, true, true, true);
            chart.setBorderVisible(true);
            chart.setBorderPaint(COLOR);

            buf = chart.createBufferedImage(WIDTH, HEIGHT);
            return buf;
        } catch (Exception e) {
            throw new Exception(e);
        }

    }

    public static BufferedImage createMultiplePieChart(String tituloGrafico, String tituloEixoX, String tituloEixoY, Iterable<Itens> arrayValores) throws Exception {
        BufferedImage buf = null;
        try {
            DefaultCategoryDataset defaultCategoryDataset = getDefaultCategoryDataset(arrayValores.iterator());
            // The pie chart ignores the axis titles and the orientation. TableOrder.BY_COLUMN
            // draws one pie per column key, with each pie split by the row keys' values in that
            // column.
            JFreeChart chart = ChartFactory.createMultiplePieChart(tituloGrafico, defaultCategoryDataset, TableOrder.BY_COLUMN, true, true, true);
            chart.setBorderVisible(true);
            chart.setBorderPaint(COLOR);

            buf = chart.createBufferedImage(WIDTH, HEIGHT);
            return buf;
        } catch (Exception e) {
            throw new Exception(e);
        }

    }
}
