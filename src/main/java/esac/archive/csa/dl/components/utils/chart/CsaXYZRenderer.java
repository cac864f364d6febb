package esac.archive.csa.dl.components.utils.chart;

import java.awt.Paint;

import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.xy.XYZDataset;

/**
 * Draws each task of an inventory chart as a flat bar over its x and y intervals, in the colour
 * that InventoryChartConstants.COLORS_MAP gives its z value.
 */
public class CsaXYZRenderer extends XYBarRenderer {

	private static final long serialVersionUID = 1L;

	public CsaXYZRenderer() {
		setUseYInterval(true);
		setBarPainter(new StandardXYBarPainter());
		setShadowVisible(false);
	}

	public Paint getItemPaint(int series, int item) {
		XYZDataset dataset = (XYZDataset) getPlot().getDataset(getPlot().getIndexOf(this));
		return InventoryChartConstants.COLORS_MAP.get(dataset.getZ(series, item).intValue());
	}

}
