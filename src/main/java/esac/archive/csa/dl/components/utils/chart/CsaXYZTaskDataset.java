package esac.archive.csa.dl.components.utils.chart;

import java.util.ArrayList;
import java.util.List;

import org.jfree.data.xy.AbstractIntervalXYDataset;
import org.jfree.data.xy.XYZDataset;

/**
 * Inventory chart dataset: each series is a row of tasks, x spans a task's start to end time, y is
 * the row and z the task's value.
 */
public class CsaXYZTaskDataset extends AbstractIntervalXYDataset implements XYZDataset {

	private static final long serialVersionUID = 1L;

	private List<Comparable> seriesKeys = new ArrayList<Comparable>();

	private List<List<InventoryTaskBean>> seriesTasks = new ArrayList<List<InventoryTaskBean>>();

	/**
	 * Adds a row of tasks under the given key, below the rows already added.
	 */
	public void addSeries(Comparable key, List<InventoryTaskBean> tasks) {
		seriesKeys.add(key);
		seriesTasks.add(tasks);
		fireDatasetChanged();
	}

	private InventoryTaskBean getTask(int series, int item) {
		return seriesTasks.get(series).get(item);
	}

	public int getSeriesCount() {
		return seriesKeys.size();
	}

	public Comparable getSeriesKey(int series) {
		return seriesKeys.get(series);
	}

	public int getItemCount(int series) {
		return seriesTasks.get(series).size();
	}

	public Number getX(int series, int item) {
		return getStartX(series, item);
	}

	public Number getStartX(int series, int item) {
		return getTask(series, item).getStartTime().getTime();
	}

	public Number getEndX(int series, int item) {
		return getTask(series, item).getEndTime().getTime();
	}

	public Number getY(int series, int item) {
		return series;
	}

	// The bar fills the middle half of the row's unit span, centred on the row.
	public Number getStartY(int series, int item) {
		return series - 0.5 + InventoryChartConstants.BAR_START_REDUCED;
	}

	public Number getEndY(int series, int item) {
		return series - 0.5 + InventoryChartConstants.BAR_END_REDUCED;
	}

	public Number getZ(int series, int item) {
		return getTask(series, item).getzValue();
	}

	public double getZValue(int series, int item) {
		return getZ(series, item).doubleValue();
	}

}
