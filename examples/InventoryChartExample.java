/*
 * Builds a two-row inventory chart from fixed hour-based tasks and saves it as a PNG.
 * CsaXYZTaskDataset holds the rows, a SymbolAxis names them, CsaXYZRenderer colours each bar by
 * its task's z value, and two legend subtitles explain the colours.
 */
import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.chart.title.LegendTitle;

import esac.archive.csa.dl.components.utils.chart.CsaXYPlot;
import esac.archive.csa.dl.components.utils.chart.CsaXYZRenderer;
import esac.archive.csa.dl.components.utils.chart.CsaXYZTaskDataset;
import esac.archive.csa.dl.components.utils.chart.InventoryChartConstants;
import esac.archive.csa.dl.components.utils.chart.InventoryChartConstants.TelemetryMode;
import esac.archive.csa.dl.components.utils.chart.InventoryTaskBean;

/**
 * Draws an inventory chart of a data set with a gap and a row of telemetry modes into the PNG file
 * named on the command line.
 */
public class InventoryChartExample {

	/**
	 * Milliseconds per hour, so task(5, 7, 0) spans 18,000,000 to 25,200,000 ms from the epoch.
	 */
	private static final long HOUR = 3600000L;

	private static InventoryTaskBean task(long fromHour, long toHour, Integer zValue) {
		return new InventoryTaskBean(new Date(fromHour * HOUR), new Date(toHour * HOUR), zValue);
	}

	public static void main(String[] args) throws Exception {
		String[] rowNames = { "C1_CP_FGM_SPIN", "C1" + InventoryChartConstants.TELEMETRY_DATASET };
		CsaXYZTaskDataset dataset = new CsaXYZTaskDataset();
		// Series go in rowNames order, because each task's y is its series index and the
		// SymbolAxis labels index 0 and 1 with rowNames[0] and rowNames[1].
		dataset.addSeries(rowNames[0], Arrays.asList(task(0, 5, 1), task(5, 7, 0), task(7, 12, 1)));
		dataset.addSeries(rowNames[1], Arrays.asList(
				task(0, 4, TelemetryMode.NM1.getValue()), task(4, 6, TelemetryMode.BM1.getValue()),
				task(6, 12, TelemetryMode.OFF.getValue())));

		SymbolAxis rows = new SymbolAxis("Data set", rowNames);
		rows.setTickLabelFont(InventoryChartConstants.SYMBOLS_FONT);
		CsaXYPlot plot = new CsaXYPlot(dataset, new DateAxis("Time"), rows, new CsaXYZRenderer());

		// Passing false leaves out the built-in legend, so the two LegendTitle subtitles stand in
		// for it.
		JFreeChart chart = new JFreeChart("Inventory", JFreeChart.DEFAULT_TITLE_FONT, plot, false);
		chart.addSubtitle(new LegendTitle(new InventoryChartConstants.DataLegend()));
		chart.addSubtitle(new LegendTitle(new InventoryChartConstants.TelemetryLegend()));

		ChartUtilities.saveChartAsPNG(new File(args[0]), chart, 800, 300);
	}

}
