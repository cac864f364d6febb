/*
 * Builds a JFreeChart XY plot from the given dataset, axes and renderer, then styles its range
 * gridlines as visible, black and dashed.
 */
package esac.archive.csa.dl.components.utils.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;

public class CsaXYPlot extends XYPlot {

	private static final long serialVersionUID = 4411676833672968073L;

	/**
	 * Width 0.9 with a repeating dash pattern of 2.0 drawn and 2.0 skipped, starting at phase 0.
	 */
	public static final Stroke INVENTORY_GRIDLINE_STROKE = new BasicStroke(0.9f,
			BasicStroke.CAP_SQUARE,
		BasicStroke.JOIN_BEVEL,
		0.0f , new float[] { 2.0f, 2.0f } , 0.0f );
	
	public CsaXYPlot(CsaXYZTaskDataset data, ValueAxis domainAxis, ValueAxis rangeAxis,
		CsaXYZRenderer renderer) {
		
		// The superclass must be built first; the gridline setters below then replace its gridline
		// settings.
		super( data, domainAxis, rangeAxis, renderer );
		
		setRangeGridlinesVisible( true );
		setRangeGridlinePaint( Color.BLACK);
		setRangeGridlineStroke( INVENTORY_GRIDLINE_STROKE);
		
	}

}
