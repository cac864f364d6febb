/*
 * Checks the inventory chart pieces: it renders a one-row chart and samples pixels where bars
 * should and should not be, looks up event modes by name, compares legend item colours with
 * COLORS_MAP, and checks that cloning a task copies its dates.
 */
package esac.archive.csa.dl.components.utils.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.LegendItemSource;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.SymbolAxis;
import org.junit.jupiter.api.Test;

import esac.archive.csa.dl.components.utils.chart.InventoryChartConstants.EventMode;
import esac.archive.csa.dl.components.utils.chart.InventoryChartConstants.TelemetryMode;

/**
 * Tests of drawing an inventory chart and of copying its tasks.
 */
class InventoryChartTest {

	@Test
	void eachTaskIsDrawnInTheColourOfItsZValueInTheMiddleOfItsRow() {
		CsaXYZTaskDataset dataset = new CsaXYZTaskDataset();
		// Two adjacent tasks, 0 to 1000 ms with z 1 and 1000 to 2000 ms with z 0, so x 500 and x
		// 1500 fall in the middle of one each.
		dataset.addSeries("data", Arrays.asList(new InventoryTaskBean(new Date(0), new Date(1000), 1),
				new InventoryTaskBean(new Date(1000), new Date(2000), 0)));
		DateAxis time = new DateAxis();
		SymbolAxis rows = new SymbolAxis("", new String[] { "data" });
		CsaXYPlot plot = new CsaXYPlot(dataset, time, rows, new CsaXYZRenderer());
		ChartRenderingInfo info = new ChartRenderingInfo();

		// The rendering info records the data area, which the axes need to turn data values into
		// pixel positions.
		BufferedImage image = new JFreeChart(null, null, plot, false).createBufferedImage(400, 200, info);

		Rectangle2D area = info.getPlotInfo().getDataArea();
		int dataX = (int) time.valueToJava2D(500, area, plot.getDomainAxisEdge());
		int gapX = (int) time.valueToJava2D(1500, area, plot.getDomainAxisEdge());
		int rowY = (int) rows.valueToJava2D(0, area, plot.getRangeAxisEdge());
		// Row 0's bar is centred on y 0; y 0.4 is still inside the row's span but outside the bar,
		// so the pixel there must not take the bar's colour.
		int besideY = (int) rows.valueToJava2D(0.4, area, plot.getRangeAxisEdge());
		assertEquals(Color.BLUE.getRGB(), image.getRGB(dataX, rowY));
		assertEquals(Color.MAGENTA.getRGB(), image.getRGB(gapX, rowY));
		assertNotEquals(Color.BLUE.getRGB(), image.getRGB(dataX, besideY));
	}

	@Test
	void eventModesAreFoundByTheirConstantNames() {
		assertEquals(EventMode.BS, EventMode.getValidMode("bs"));
		assertNull(EventMode.getValidMode("Bow shock"));
		// A constant's name matches even in lower case, while other text and the empty string give
		// null.
		assertNull(EventMode.getValidMode(""));
	}

	private static void assertLegendColours(LegendItemSource legend, List<Integer> values) {
		LegendItemCollection items = legend.getLegendItems();
		// Each legend has one more item than there are modes; item 0 is not compared, and the
		// items from 1 on must carry the mode colours in enum order.
		assertEquals(values.size() + 1, items.getItemCount());
		for (int i = 0; i < values.size(); i++) {
			assertEquals(InventoryChartConstants.COLORS_MAP.get(values.get(i)), items.get(i + 1).getLabelPaint());
		}
	}

	@Test
	void legendsCarryTheColoursOfTheirModes() {
		assertLegendColours(new InventoryChartConstants.EventLegend(),
				Arrays.stream(EventMode.values()).map(EventMode::getValue).toList());
		assertLegendColours(new InventoryChartConstants.TelemetryLegend(),
				Arrays.stream(TelemetryMode.values()).map(TelemetryMode::getValue).toList());
	}

	@Test
	void aCopiedTaskHasEqualDatesThatAreNotShared() {
		InventoryTaskBean task = new InventoryTaskBean(new Date(1000), new Date(2000), 1);

		InventoryTaskBean copy = (InventoryTaskBean) task.clone();

		assertEquals(task.getStartTime(), copy.getStartTime());
		assertNotSame(task.getStartTime(), copy.getStartTime());
		assertEquals(task.getEndTime(), copy.getEndTime());
		assertNotSame(task.getEndTime(), copy.getEndTime());
	}

}
